// Stand-in for the expo modules core's wrapper of an unexpected throwable as a coded exception.
package expo.modules.kotlin.exception;

public class UnexpectedException extends CodedException {
    public UnexpectedException(Throwable cause) {
        super("ERR_UNEXPECTED", cause.getMessage(), cause);
    }
}
