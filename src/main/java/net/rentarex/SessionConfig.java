package net.rentarex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

/**
 * Represents the configuration to use for sessions.
 */
public interface SessionConfig {

    Boolean isEnabled();
    Duration getTimeout();
    Double getRatio();

    /**
     * Takes a coroutine continuation, so this is the Java form of a suspending refresh.
     */
    Object refresh(Continuation<? super Unit> continuation);
}
