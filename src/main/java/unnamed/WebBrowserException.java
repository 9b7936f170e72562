/*
 * A CodedException whose code is always ERR_WEB_BROWSER; the caller supplies the message and
 * cause.
 */
package unnamed;

import expo.modules.kotlin.exception.CodedException;

public final class WebBrowserException extends CodedException {
    public WebBrowserException(String message, Throwable cause) {
        super("ERR_WEB_BROWSER", message, cause);
    }
}
