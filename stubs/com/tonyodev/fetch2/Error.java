// Stand-in for Fetch2 (not served): why a download failed.
package com.tonyodev.fetch2;

public enum Error {
    NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL, FILE_NOT_CREATED, CONNECTION_TIMED_OUT;

    /** What caused the error, as Fetch keeps it beside the error. */
    private Throwable throwable;

    public Throwable getThrowable() { return throwable; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }
}
