/*
 * Resolves the server host. A host stored through setHost takes precedence, environments 2 and 3
 * yield an empty string, and any other environment falls back to the built-in default; setHost is
 * ignored when ModeChecker is enabled and the environment is 3.
 */
package app.config;

import app.util6.ModeChecker;
import app.util6.RuntimeEnv;

public class ServerEndpoint implements Cloneable {

    public static final String getHost() {
        String globalHost = ServerEndpoint.globalHost;
        if (globalHost != null)
            return globalHost;
        if (AppConfig.environment == 2)
            return "";
        if (AppConfig.environment == 3)
            return "";
        return "app.chat.global.xiaomi.net";
    }

    public static final void setHost(String host) {
        if (ModeChecker.isEnabled(RuntimeEnv.context) && AppConfig.environment == 3) {
            return;
        }
        ServerEndpoint.globalHost = host;
    }

    public static String globalHost;
    public String label;
    public boolean enabled;
    public int priority;
    public String tag;
}
