// Stand-in for the IVS broadcast SDK (a device, not served): an error the stage reports, with its detail, code and source.
package com.amazonaws.ivs.broadcast;

public class BroadcastException extends Exception {
    private final String detail;
    private final int code;
    private final String source;

    public BroadcastException(String detail, int code, String source) {
        super(detail);
        this.detail = detail;
        this.code = code;
        this.source = source;
    }

    public String getDetail() { return detail; }

    public int getCode() { return code; }

    public String getSource() { return source; }
}
