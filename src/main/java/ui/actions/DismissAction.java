package ui.actions;

/**
 * An action that dismisses the current screen.
 */
public final class DismissAction extends action.BaseAction {

    @Override
    public final String toString() {
        // Prefixes the base description with the action name so logs show which action it is.
        return "DismissAction() " + super.toString();
    }

    public DismissAction(final actionmodel.ActionData data) {
        super(data);
    }
}
