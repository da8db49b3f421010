/*
 * Database.Callback subclass whose protected constructor passes null to its superclass
 * constructor.
 */
package app.db.sqlite;

public final class RoomDatabaseStub extends Database.Callback {
    protected RoomDatabaseStub() {
        super(null);
    }
}
