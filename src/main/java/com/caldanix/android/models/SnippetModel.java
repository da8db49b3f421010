package com.caldanix.android.models;

/**
 * One snippet of a lesson video: its title and the time it starts at (as the server writes it).
 */
public class SnippetModel {

    private final String title;
    private final String startTime;

    public SnippetModel(String title, String startTime) {
        this.title = title;
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }
}
