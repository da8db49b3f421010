package app.contentui;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.caldanix.android.models.State;

/**
 * Gson type of the states list read from the asset file states.json.
 */
public final class StateListTypeToken extends TypeToken<List<State>> {
}
