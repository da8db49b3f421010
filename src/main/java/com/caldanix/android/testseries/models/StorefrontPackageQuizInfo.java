/*
 * Gson maps the server's package quiz response onto this class: a package plus groups of quizzes.
 * getStorefrontQuizDataListOfPackage flattens the groups into one list. Each quiz is stamped with
 * its group's name, status and level and with the package id.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logging.CrashLogger;

import utils.CollectionUtils;

import com.google.gson.annotations.SerializedName;

public class StorefrontPackageQuizInfo implements Serializable {
    @SerializedName("testInfo")
    public ArrayList<StorefrontQuizInfo> storefrontQuizInfoList;

    @SerializedName("packageInfo")
    public Package mPackage;

    public List<StorefrontQuizData> getStorefrontQuizDataListOfPackage() {
        // A null group list returns null, while groups that yield no quizzes return an empty list.
        // Callers must handle both.
        if (this.storefrontQuizInfoList == null) {
            return null;
        }
        ArrayList<StorefrontQuizData> list = new ArrayList<>();
        Iterator<StorefrontQuizInfo> infoIterator = this.storefrontQuizInfoList.iterator();
        while (infoIterator.hasNext()) {
            StorefrontQuizInfo storefrontQuizInfo = infoIterator.next();
            // A null group, or one with no quizzes, is logged with the package id and skipped.
            // This logging reads mPackage, so the package must be present here as well.
            if (storefrontQuizInfo == null || CollectionUtils.isEmpty(storefrontQuizInfo.storefrontQuizDataList)) {
                CrashLogger logger = CrashLogger.getInstance();
                StringBuilder sb = new StringBuilder();
                sb.append(" Package Id:- ");
                sb.append(this.mPackage.getId());
                sb.append(", Quiz List :-");
                sb.append(this.storefrontQuizInfoList);
                logger.logError("NPE on Storefront Quiz List", sb.toString(), null);
            } else {
                // Each quiz object in the group is changed in place and then added, so the
                // returned list shares its objects with this response.
                for (StorefrontQuizData storefrontQuizData : storefrontQuizInfo.storefrontQuizDataList) {
                    storefrontQuizData.setGroupName(storefrontQuizInfo.getGroupName());
                    storefrontQuizData.setPackageId(this.mPackage.getId());
                    storefrontQuizData.setStatus(storefrontQuizInfo.status);
                    storefrontQuizData.setLevel(storefrontQuizInfo.getLevel());
                    list.add(storefrontQuizData);
                }
            }
        }
        return list;
    }
}
