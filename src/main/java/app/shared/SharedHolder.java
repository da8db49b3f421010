/*
 * A single static, mutable IconPainter slot shared across the process, null until assigned.
 */
package app.shared;

import app.request.IconPainter;

public final class SharedHolder {

    public static IconPainter sharedInstance = null;
}
