package app.query;

/** Receives each query the user types, trimmed. */
public interface SearchListener {
    void search(String query);
}
