/*
 * Mutable per-request holder whose counters start at zero and whose buffer exists from
 * construction. The three collaborators stay null until they are assigned.
 */
package app.request;

import app.bridge.BridgeHandler;
import app.bridge.CallbackType;
import app.buffer.StateBuffer;
import app.unit.Density;

public final class RequestState {

    public long startTime = 0;
    public int retryCount = 0;

    public final StateBuffer buffer = new StateBuffer();
    public CallbackType connection;
    public BridgeHandler handler;
    public Density requestor;
}
