/*
 * Gson model listing the video solution paths for one test together with a base CDN URL.
 * getUrlMapPair groups those paths by the question number in each file name and returns the base
 * URL first and the map second in the pair.
 */
package com.caldanix.android.testseries.models;

import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.CrashLogger;

import com.google.gson.annotations.SerializedName;

public class StorefrontTestVideoSol implements Serializable {

    @SerializedName("mappingId")
    public String mappingId;

    @SerializedName("url")
    public String baseCDNUrl;

    @SerializedName("solutionList")
    public ArrayList<String> videoSolutionList;

    /**
     * For each path, the text between the last '/' and the last '.' is trimmed and parsed as the
     * question id, so "sol/12.mp4" goes under 12. "12.mp4", with no slash, also gives 12, since
     * lastIndexOf returns -1 and the start becomes 0. Paths with the same id collect in one set,
     * so duplicates collapse.
     */
    public Pair<String, Map<Integer, Set<String>>> getUrlMapPair() {
        Map<Integer, Set<String>> urlMap = new HashMap<>();
        List<String> possibleUrlList = getVideoSolutionList();

        if(possibleUrlList != null) {
            for (String path : possibleUrlList) {
                try {
                    int dotIndex = path.lastIndexOf(".");
                    // Paths without a dot are skipped and not logged.
                    if(dotIndex == -1) {
                        continue;
                    }
                    String questionIdStr = path.substring(path.lastIndexOf("/") + 1, dotIndex).trim();
                    int questionId = Integer.parseInt(questionIdStr);
                    Set<String> urlsForQuestionId = urlMap.get(questionId);
                    if (urlsForQuestionId == null) {
                        urlsForQuestionId = new HashSet<>();
                    }
                    urlsForQuestionId.add(path);
                    urlMap.put(questionId, urlsForQuestionId);

                } catch (Throwable e) {
                    CrashLogger.getInstance().logException("VideoSol Url Mapping  mappingId : " + mappingId + " , baseCDNUrl : " + baseCDNUrl + ", path :" + path, null, e);
                }
            }
        }
        // A null solution list gives an empty map rather than null.
        return new Pair<>(getBaseCDNUrl(), urlMap);
    }



    @Override
    public String toString() {
        return "StorefrontTestVideoSol{" +
                "videoSolutionList=" + videoSolutionList +
                '}';
    }

    public String getBaseCDNUrl() {
        return baseCDNUrl;
    }

    public ArrayList<String> getVideoSolutionList() {
        return videoSolutionList;
    }
}
