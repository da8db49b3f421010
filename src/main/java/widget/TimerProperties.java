/*
 * Holds two long values, duration and expiry, both fixed at construction, with a named string
 * form.
 */
package widget;

import text.ToStringHelper;

public final class TimerProperties {
    public final long duration;
    public final long expiry;

    public TimerProperties(long duration, long expiry) {
        this.duration = duration;
        this.expiry = expiry;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("TimerProperties(duration=");
        sb.append(this.duration);
        sb.append(", expiry=");
        // The expiry and the closing ')' are passed to ToStringHelper.appendAndClose, and its
        // result is returned.
        return ToStringHelper.appendAndClose(sb, this.expiry, ')');
    }
}
