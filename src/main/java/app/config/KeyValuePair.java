/*
 * Contract for an entry that exposes a string key and its string value.
 */
package app.config;

public interface KeyValuePair {

    public abstract String getKey();

    public abstract String getValue();
}
