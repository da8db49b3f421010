/*
 * Converts a list of posts to and from a JSON string with Gson; a null input gives null in both
 * directions.
 */
package com.caldanix.android.testseries.models;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class PostTypeConverter implements Serializable {
    public List<PostData> toPostList(String pacc) {
        if (pacc == null) {
            return null;
        }
        Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the generic List<PostData> type, so Gson builds
        // PostData elements instead of plain maps.
        Type listType = new TypeToken<List<PostData>>(){}.getType();
        return gson.fromJson(pacc, listType);
    }

    public String fromPostList(List<PostData> allPostList) {
        if (allPostList == null) {
            return null;
        }
        Gson gson = new Gson();
        Type listType = new TypeToken<List<PostData>>(){}.getType();
        return gson.toJson(allPostList, listType);
    }
}
