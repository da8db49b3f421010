/*
 * Wraps a platform AutofillId in an Object field that callers cast back.
 */
package app.platform;

import android.view.autofill.AutofillId;

public final class AutofillIdHolder {
    public final Object autofillId;

    public AutofillIdHolder(AutofillId autofillId) {
        this.autofillId = autofillId;
    }
}
