/*
 * Stores and reads the signed-in user's session in one private SharedPreferences file: identity
 * fields, API tokens, the selected environment, and Gson-encoded user and content models. Saving
 * user data also pushes the id, name, phone and email to an external SDK, and clearing the session
 * resets them there. Tokens and user ids are read with a secondary key preferred over the primary
 * one. Writes mix synchronous commit with asynchronous apply.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.caldanix.android.models.UserDataModel;
import com.caldanix.android.models.course_data.Content;
import com.solsavik.sdk.SolsavikSDK;

import logging.AppLogger;

/**
 * Wraps the private CaldaNix preferences file. One editor is shared by all writes, so a
 * commit in any method also saves edits that another method left pending.
 */
public final class PrefManager {
    public final SharedPreferences prefs;
    /** The same preferences as prefs, under the name other callers read. */
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CaldaNix", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.sharedPreferences = sharedPreferences;
        this.editor = sharedPreferences.edit();
    }

    // Wipes the session but keeps the environment, rating time and banner flags
    public final void clearSession() {
        // The values to keep are read before the clear; when they were never set they come back as
        // 0 and -1, and those defaults are what gets written back.
        long j = this.prefs.getLong("last_rating_shown_time", 0L);
        int selectedEnv = getSelectedEnv();
        SharedPreferences.Editor editor = this.editor;
        // An editor applies clear before its puts when the batch is written, so the four values
        // below survive; apply then writes to disk asynchronously.
        editor.clear();
        editor.putInt("SELECTED_ENV", selectedEnv);
        editor.putLong("last_rating_shown_time", j);
        editor.putBoolean("show_free_live_classes_banner", true);
        editor.putBoolean("show_ncert_banner", true);
        editor.apply();
        // The SDK's user identity is reset to empty strings to match the wiped session.
        SolsavikSDK.setUserPhone("");
        SolsavikSDK.setUserEmail("");
        SolsavikSDK.setUserName("");
        SolsavikSDK.setUserId("");
    }

    /** The session token the app's services take in the jwt-token header: the api token of the sign-in. */
    public final String getJwtToken() {
        return getApiToken();
    }

    public final void putString(String key, String value) {
        // commit writes synchronously on the calling thread; its boolean success result is
        // ignored.
        this.editor.putString(key, value).commit();
    }

    public final void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value).commit();
    }

    // The secondary token, when present, takes precedence
    public final String getApiToken() {
        // Returns null when neither key is stored.
        return this.prefs.getString("api_token_secondary", null) == null ? this.prefs.getString("api_token", null) : this.prefs.getString("api_token_secondary", null);
    }

    public final Content getContent() {
        try {
            // A missing key yields the default empty string, which Gson parses to null, so null
            // means either nothing stored or malformed JSON; the malformed case is caught and
            // logged.
            return new Gson().fromJson(this.prefs.getString("content", ""), Content.class);
        } catch (Exception unused) {
            AppLogger.logger.setTag("PrefManager");
            AppLogger.logger.log("getContents: got content exception");
            return null;
        }
    }

    public final String getInstallSource() {
        return this.prefs.getString("install_source", null);
    }

    public final String getProfilePicUrl() {
        return this.prefs.getString("key_profile_pic", null);
    }

    public final int getSelectedEnv() {
        // -1 is returned when no environment has been saved.
        return this.prefs.getInt("SELECTED_ENV", -1);
    }

    // The secondary user id, when non-zero, takes precedence
    /** Records when the paid status was last refreshed. */
    public final void setLastPaidStatusCheck() {
        // apply, unlike the commits elsewhere, returns immediately and writes in the background.
        this.editor.putLong("last_paid_status_check", System.currentTimeMillis()).apply();
    }

    public final int getUserId() {
        // Example: user_id_secondary 0 and user_id 42 give 42; 0 means neither id is stored.
        return this.prefs.getInt("user_id_secondary", 0) == 0 ? this.prefs.getInt("user_id", 0) : this.prefs.getInt("user_id_secondary", 0);
    }

    public final UserDataModel getUserModel() {
        // Same parsing as getContent: null when no model is stored or when the JSON fails to
        // parse.
        try {
            return new Gson().fromJson(this.prefs.getString("user_model", ""), UserDataModel.class);
        } catch (Exception unused) {
            AppLogger.logger.setTag("PrefManager");
            AppLogger.logger.log("getUserModel: got content exception");
            return null;
        }
    }

    public final String getUserEmail() {
        return this.prefs.getString("user_email", null);
    }

    public final String getUserFirstName() {
        return this.prefs.getString("user_first_name", null);
    }

    public final String getUserMobile() {
        return this.prefs.getString("user_mobile", null);
    }

    public final void saveLoginData(UserDataModel userDataModel) {
        // Only the id, action and email are saved here; the token and names keep their stored
        // values.
        SharedPreferences.Editor editor = this.editor;
        editor.putInt("user_id", userDataModel.getUserId());
        editor.putInt("action", userDataModel.getAction());
        editor.putString("user_email", userDataModel.getEmail());
        editor.commit();
    }

    public final void saveSelectedEnv(int env) {
        SharedPreferences.Editor editor = this.editor;
        editor.putInt("SELECTED_ENV", env);
        editor.commit();
    }

    public final void saveUserData(UserDataModel userDataModel) {
        // SDK fields are set only for non-null values, but null strings are still put, and
        // putString with null removes that key. So a user without an email loses the stored email
        // while the SDK keeps its old one.
        SharedPreferences.Editor editor = this.editor;
        editor.putInt("action", userDataModel.getAction());
        // The integer id is turned into text, for example 42 becomes "42".
        SolsavikSDK.setUserId(userDataModel.getUserId() + "");
        editor.putInt("user_id", userDataModel.getUserId());
        editor.putInt("user_type", userDataModel.getUserType());
        if (userDataModel.getFirstName() != null) {
            SolsavikSDK.setUserName(userDataModel.getFirstName());
        }
        editor.putString("user_first_name", userDataModel.getFirstName());
        editor.putString("key_profile_pic", userDataModel.getProfileImageUrl());
        if (userDataModel.getMobileNumber() != null) {
            SolsavikSDK.setUserPhone(userDataModel.getMobileNumber());
        }
        editor.putString("user_mobile", userDataModel.getMobileNumber());
        if (userDataModel.getEmail() != null) {
            SolsavikSDK.setUserEmail(userDataModel.getEmail());
        }
        editor.putString("user_email", userDataModel.getEmail());
        editor.putString("api_token", userDataModel.getApiToken());
        editor.putInt("emulator", userDataModel.getEmulator());
        editor.putString("subCategoryId", userDataModel.getSubCategoryId());
        editor.putString("categoryId", userDataModel.getExamCategoryId());
        editor.putString("goalId", userDataModel.getGoalId());
        editor.putString("subCategoryIdName", userDataModel.getSubCategory());
        editor.putString("categoryIdName", userDataModel.getExamCategory());
        editor.putString("goalIdName", userDataModel.getGoal());
        editor.putInt("exam_preference", userDataModel.getExamPreference());
        // storeUserModel commits the shared editor, which already persists every put above; the
        // commit after it still saves them if storeUserModel's write fails inside its catch.
        editor.putBoolean("loggedIn", true);
        storeUserModel(userDataModel);
        editor.commit();
    }

    public final void storeContent(Content content) {
        SharedPreferences.Editor editor = this.editor;
        try {
            // A null content is only logged and leaves any stored content in place; commit runs
            // only after a successful encode.
            if (content != null) {
                AppLogger.logger.log("Storing content...!! --> %s", content.toString());
                editor.putString("content", new Gson().toJson(content));
                editor.commit();
            } else {
                AppLogger.logger.log("Store content -> null", new Object[0]);
            }
        } catch (Exception unused) {
            AppLogger.logger.setTag("PrefManager");
            AppLogger.logger.log("storeContent: exception saving content");
        }
    }

    public final void storeUserModel(UserDataModel userDataModel) {
        SharedPreferences.Editor editor = this.editor;
        try {
            // A null model throws at getUserId and lands in the catch, so nothing is written and
            // only the log records it.
            AppLogger.logger.log("Storing UserModel...!! --> %s", userDataModel.getUserId());
            editor.putString("user_model", new Gson().toJson(userDataModel));
            editor.commit();
        } catch (Exception unused) {
            AppLogger.logger.setTag("PrefManager");
            AppLogger.logger.log("storeUserModel: exception saving content");
        }
    }
}
