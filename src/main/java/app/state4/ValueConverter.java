/*
 * Two-way converter between an original value and its saveable form.
 */
package app.state4;

public interface ValueConverter<Original, Saveable> {
    Original restore(Saveable value);
    Saveable save(ReelBookmarkAction state, Original value);
}
