/*
 * Contract mapping values of type T to and from float fractions, with bounds, size and validity
 * checks.
 */
package app.compose;

public interface ValueRange<T> {
    float getMaxFraction();

    float getMinFraction();

    int getSize();

    boolean isValid(T value);

    T toAnchor(float f);

    float toFraction(T value);

    T toValue(float f, boolean z);
}
