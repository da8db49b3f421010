// Stand-in for the IVS broadcast SDK (a device, not served): an object holding device resources until released.
package com.amazonaws.ivs.broadcast;

public interface Releasable {
    void release();
}
