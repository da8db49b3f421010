/*
 * Channel contract: report the current result, open with options, and send an object along with a
 * callback.
 */
package app.connection;

import kotlin.Unit;

import results.ChannelResult;
import transport.OpenOptions;
import transport.SendCallback;

public interface Channel<T> {
    ChannelResult current();

    ChannelResult open(OpenOptions openOptions);

    Unit send(Object obj, SendCallback sendCallback);
}
