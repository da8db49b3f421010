package app.contentui;

import com.google.gson.reflect.TypeToken;

/**
 * Raw subclass of Gson's TypeToken that supplies no type argument.
 */
public final class TypeTokenHolder extends TypeToken {
}
