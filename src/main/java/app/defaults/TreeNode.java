package app.defaults;

/**
 * Un nœud d'arbre hiérarchique.
 */
public interface TreeNode {
    /**
     * Retourne les nœuds enfants.
     */
    Iterable<KeyedNode> getChildren();
}
