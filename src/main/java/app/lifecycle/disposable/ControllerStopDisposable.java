/*
 * On dispose, sets the controller's t flag to false and then calls its u method, so u always runs
 * after the flag change.
 */
package app.lifecycle.disposable;

import app.navigation.a0_2;
import app.navigation.m_2;

import p1.i0_2;

public final class ControllerStopDisposable implements i0_2 {
    public final a0_2 controller;

    public ControllerStopDisposable(a0_2 controller) {
        this.controller = controller;
    }

    @Override
    public final void dispose() {
        m_2 navController = this.controller;
        navController.t = false;
        navController.u();
    }
}
