/*
 * Describes one language option mapped by Gson from short JSON keys: id, display name (dpn),
 * locale (loc) and greeting text (grt). The three-argument constructor leaves locale null, so
 * getLocale returns null for such objects until setLocale is called. Serializable lets it pass
 * through Java serialization.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Language implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("dpn")
    private String displayName;
    @SerializedName("loc")
    private String locale;
    @SerializedName("grt")
    private String greetings;

    /**
     * Leaves every field null until Gson or the setters fill them.
     */
    public Language() {
    }

    public Language(String id, String displayName, String greetings) {
        this.id = id;
        this.displayName = displayName;
        this.greetings = greetings;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGreetings() {
        return greetings;
    }

    public String getId() {
        return id;
    }

    public String getLocale() {
        return locale;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGreetings(String greetings) {
        this.greetings = greetings;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public String toString() {
        return "Language{" +
                "id='" + id + '\'' +
                ", displayName='" + displayName + '\'' +
                ", locale='" + locale + '\'' +
                ", greetings='" + greetings + '\'' +
                '}';
    }
}
