package app.linkedmap;

import java.util.HashMap;

/**
 * A {@link LinkedMap} implementation that provides fast (typically *O(1)*) *find-by-key* operation.
 * Note: this is the bottleneck for a plain {@link LinkedMap}.
 *
 * @param <K> - the type of key to be associated with node values.
 * @param <V> - the type of node values.
 *
 */
public final class IndexedLinkedMap<K, V> extends LinkedMap<K, V> {

    /**
     * Must hold exactly the keys that are in the linked list, so every insertion and removal path
     * updates both.
     */
    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public Node<K, V> findNode(K key) {
        return index.get(key);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }

        HashMap<K, Node<K,V>> ndxRef = this.index;
        node = new Node<>(key, value);
        size++;
        Node<K, V> lastNode = this.tail;

        if (lastNode == null) {
            this.head = this.tail = node;
        } else {
            lastNode.next = node;
            node.prev = lastNode;
            this.tail = node;
        }

        // Without this put, findNode would miss the new entry and a later putIfAbsent could append
        // the same key twice.
        ndxRef.put(key, node);
        return null;
    }

    @Override
    public V remove(K key) {
        V result = super.remove(key);
        // Runs after super.remove, which finds the node through this index; removing the key first
        // would make the removal a no-op.
        index.remove(key);
        return result;
    }
}
