package ui.actions;

/**
 * An action that navigates to the Settings page.
 */
public final class NavigateToSettingsAction extends action.BaseAction {

    @Override
    public final String toString() {
        // Prefixes the base description with the action name so logs show which action it is.
        return "NavigateToSettingsAction() " + super.toString();
    }

    public NavigateToSettingsAction(final actionmodel.ActionData data) {
        super(data);
    }
}
