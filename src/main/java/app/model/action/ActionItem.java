/*
 * Immutable action entry with a title, an action id and its JSON action. toString writes the title
 * and id as quoted strings and the action as JSONObject's own text, inside braces spread over
 * several lines.
 */
package app.model.action;

import org.json.JSONObject;

public final class ActionItem {

    public final String title;

    public final String actionId;

    public final JSONObject action;

    public ActionItem(String title, String actionId, JSONObject action) {
        this.title = title;
        this.actionId = actionId;
        this.action = action;
    }

    @Override
    public final String toString() {
        return "{\n" +
                "\"title\": \"" + this.title + "\" ,\n " +
                "\"actionId\": \"" + this.actionId + "\" ,\n " +
                "\"action\": " + this.action + "," +
                "\n}";
    }

}
