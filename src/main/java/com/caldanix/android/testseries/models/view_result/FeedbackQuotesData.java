/*
 * Read-only pair of a string id and a name. Both stay null until deserialization or reflection
 * sets them, and toString prints them in quotes, null included.
 */
package com.caldanix.android.testseries.models.view_result;

import java.io.Serializable;

public class FeedbackQuotesData implements Serializable {
    private String id;
    private String name;

    @Override
    public String toString() {
        return "FeedbackQuotesData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
