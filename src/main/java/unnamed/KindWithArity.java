/*
 * Immutable pair of a function kind and an arity with value equality. Two instances are equal when
 * their kinds are equal and their arities match.
 */
package unnamed;

public final class KindWithArity {
    public final FunctionKind kind;
    public final int arity;

    public KindWithArity(FunctionKind kind, int arity) {
        super();
        this.kind = kind;
        this.arity = arity;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof KindWithArity) {
                KindWithArity that = (KindWithArity) other;
                if (this.kind.equals(that.kind) && this.arity == that.arity) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.kind.hashCode() * 31;
        // The hash is the kind's hash times 31 plus the arity. For example, a kind hash of 2 and
        // an arity of 3 give 65.
        return Integer.hashCode(this.arity) + result;
    }

    @Override
    public String toString() {
        return "KindWithArity(kind=" + this.kind + ", arity=" + this.arity + ")";
    }
}
