/*
 * Mutable holder whose only member is the public int field version.
 */
package app.db.sqlite;

public final class VersionHolder {
    public int version;
}
