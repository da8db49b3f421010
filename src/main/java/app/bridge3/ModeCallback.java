/*
 * Keeps an integer mode as a registry consumer and, in either switch branch, casts the received
 * object to AttributeType and calls getClass on it, so null or wrong-typed input throws.
 */
package app.bridge3;

public final class ModeCallback implements qi.ListenerRegistry.Consumer
{
    public final int mode;

    public ModeCallback(final int mode, final AttributeType.Details details, final boolean flag) {
        this.mode = mode;
    }

    @Override
    public final void invoke(final Object o) {
        switch (this.mode) {
            case 0: {
                ((AttributeType)o).getClass();
                break;
            }
            default: {
                ((AttributeType)o).getClass();
                break;
            }
        }
    }
}
