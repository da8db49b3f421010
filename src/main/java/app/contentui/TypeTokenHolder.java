package app.contentui;

import com.caldanix.android.testseries.models.StoreQuestionData;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type token for the saved question map (question id to its data) of a submitted test.
 */
public final class TypeTokenHolder extends TypeToken<HashMap<Integer, StoreQuestionData>> {
}
