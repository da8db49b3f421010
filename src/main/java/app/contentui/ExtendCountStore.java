/*
 * Keeps a per-id counter map as JSON in the extend_courses preference and changes one entry per
 * call.
 */
package app.contentui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldanix.android.app.AppController;

import logging.AppLogTree;
import logging.AppLogger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

// A class containing helper functions for reading, writing and modifying the package extend count
public final class ExtendCountStore {

    // Adds 'modifierValue' amount of points into the current extend package count of 'packageId'
    // Note: modifierValue can be negative
    public static void addExtendCount(int packageId, int modifierValue) {
        // Reads the whole map, adjusts one entry and writes it all back; a missing preference
        // starts from an empty map. Example: stored {"12":2} with addExtendCount(12, -100) saves
        // {"12":-98}.
        final Gson gson = new Gson();
        final Type type = new TypeToken<HashMap<Integer, Integer>>() {
        }.getType();
        final String extendCourses = AppController.getInstance().getPreferences().sharedPreferences.getString("extend_courses",null);

        AppLogTree tree = AppLogger.tree;
        tree.tag("ExtendDialog");
        tree.log("ExtentList from pref : %s", extendCourses);
        final HashMap<Integer, Integer> extendCountList;

        if (extendCourses != null) {
             extendCountList = gson.fromJson(extendCourses, type);
        }else {
            extendCountList = new HashMap<>();
        }
        tree.tag("ExtendDialog");
        tree.log("ExtentList to Map : %s", extendCountList);

        if(extendCountList.containsKey(packageId)) {
            final int oldCount = Objects.requireNonNull(extendCountList.get(packageId));
            extendCountList.put(packageId,oldCount + modifierValue);
        }else {
            // An id not yet stored starts at modifierValue itself, so a first call with -100
            // stores -100.
            extendCountList.put(packageId, modifierValue);
        }

        tree.tag("ExtendDialog");
        tree.log("ExtentList to Map Modified : %s", extendCountList);
        final String extendList = gson.toJson(extendCountList, type);
        tree.tag("ExtendDialog");
        tree.log("ExtentList Map to String : %s", extendList);
        // commit writes synchronously, so a read right after this call sees the new value.
        AppController.getInstance().getPreferences().editor.putString("extend_courses", extendList).commit();
    }
}
