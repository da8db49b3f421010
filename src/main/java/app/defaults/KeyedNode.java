package app.defaults;

/**
 * Un nœud identifié par une clé.
 */
public interface KeyedNode extends TreeNode {
    /**
     * Retourne la clé du nœud.
     */
    Object getKey();

    Object getLabel();

    String getTitle();

    /**
     * Retourne les données du nœud.
     */
    Iterable<Object> getData();

    /**
     * Par défaut, l'implémentation renvoie null.
     */
    default Object getMetadata() {
        // Implementations without metadata inherit this null, so callers must handle null.
        return null;
    }
}
