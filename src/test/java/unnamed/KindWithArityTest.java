/*
 * Checks that KindWithArity equality and hash code depend on both the function kind and the arity.
 * The same pair is equal with equal hashes, while a different arity or a different kind is
 * unequal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class KindWithArityTest {
    @Test
    public void equalByKindAndArity() {
        KindWithArity kind = new KindWithArity(FunctionKind.SuspendFunction, 2);
        assertEquals(kind, new KindWithArity(FunctionKind.SuspendFunction, 2));
        assertEquals(kind.hashCode(), new KindWithArity(FunctionKind.SuspendFunction, 2).hashCode());
        assertNotEquals(kind, new KindWithArity(FunctionKind.SuspendFunction, 3));
        assertNotEquals(kind, new KindWithArity(FunctionKind.KSuspendFunction, 2));
    }
}
