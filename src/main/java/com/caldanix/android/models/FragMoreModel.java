/*
 * Describes one entry of a menu-style list by an int thumb, a title and a string id. Values come
 * from the three-argument constructor or the setters, not from JSON.
 */
package com.caldanix.android.models;

public class FragMoreModel {
    private String id;
    private int thumb;
    private String title;

    /**
     * Arguments come in the order thumb, title, id, which differs from the field order.
     */
    public FragMoreModel(int thumb, String title, String id) {
        this.thumb = thumb;
        this.title = title;
        this.id = id;
    }

    public FragMoreModel() {
    }

    public String getId() {
        return id;
    }

    public int getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
