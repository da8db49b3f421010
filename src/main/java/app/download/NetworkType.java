/*
 * Network requirement settings with int codes: GLOBAL_OFF is -1 and the rest run from 0 to 2.
 */
package app.download;

public enum NetworkType {

    GLOBAL_OFF(-1),

    ALL(0),

    WIFI_ONLY(1),

    UNMETERED(2);

    public final int code;

    NetworkType(int code) {
        this.code = code;
    }

}
