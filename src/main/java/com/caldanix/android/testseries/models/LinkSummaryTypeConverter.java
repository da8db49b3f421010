/*
 * Converts a list of LinkSummary to a JSON string and back with Gson, passing null through
 * unchanged in both directions.
 */
package com.caldanix.android.testseries.models;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class LinkSummaryTypeConverter implements Serializable {

    public String fromLinkSummaryList(List<LinkSummary> linkSummaryList) {
        if (linkSummaryList == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<LinkSummary> type at runtime, so
        // Gson builds LinkSummary elements rather than generic maps.
        Type type = new TypeToken<List<LinkSummary>>() {
        }.getType();
        String json = gson.toJson(linkSummaryList, type);
        return json;
    }

    public List<LinkSummary> toLinkSummaryList(String summaryListString) {
        if (summaryListString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<LinkSummary>>() {
        }.getType();
        List<LinkSummary> summaryList = gson.fromJson(summaryListString, type);
        return summaryList;
    }
}
