/*
 * Base for an action tagged with a group id and an order, whose execute receives a
 * SupportSQLiteDatabase to act on.
 */
package app.core.action;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class ToolbarAction {
    public final int groupId;
    public final int order;

    public ToolbarAction(int groupId, int order) {
        this.groupId = groupId;
        this.order = order;
    }

    public abstract void execute(SupportSQLiteDatabase actionHost);
}
