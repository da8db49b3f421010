/*
 * Submits a constraint barrier to a request sink with both extra arguments zero; unsetValue holds
 * -1.
 */
package app.util.dispatch;

import ui.constraint.ConstraintSetBuilder;
import ui.constraint.RequestSink;

public final class RequestDispatcher {
    public static int unsetValue = -1;

    public static void dispatch(RequestSink requestSink, ConstraintSetBuilder.ConstraintBarrier barrier){
        requestSink.submit(barrier, 0, 0);
    }
}
