/*
 * Declares one handler method that takes a raw request map together with session, socket and
 * callback objects and returns an untyped result.
 */
package net.rentarex;

import java.util.Map;

/**
 * Handles a request.
 */
public interface RequestHandler {

    Object handle(Map request, SessionManager sessionManager, RequestServer.ChatSocketClient socket,
                  RequestCallback callback);
}
