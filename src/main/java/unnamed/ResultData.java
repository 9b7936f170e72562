/*
 * Holds an activity result code and the returned Intent, which the constructor does not check for
 * null.
 */
package unnamed;

import android.content.Intent;

public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        super();
        this.resultCode = resultCode;
        this.data = data;
    }
}
