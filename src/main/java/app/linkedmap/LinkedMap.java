package app.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * <p>An insertion-ordered <em>thread-unsafe</em> map backed by a doubly linked list of nodes.</p>
 *
 * <p>Lookup by key walks the list; subclasses can override {@link #findNode} to use an index.
 * Iterators are registered as removal listeners, so entries may be removed while iterating.</p>
 *
 * <p>Entries cannot be modified once added: {@link #putIfAbsent} keeps an existing value.</p>
 *
 * @param <K> - the type of key to be associated with node values.
 * @param <V> - the type of node values.
 *
 */
public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * The first element of the iterable map structure. Serves as a starting point of the forward iteration.
     */
    public Node<K, V> head;

    /**
     * The last element of the iterable map structure. Serves as a starting point of the backward iteration.
     */
    public Node<K, V> tail;

    /**
     * Iterators are registered here as keys; the weak map drops each one once it is unreachable,
     * so abandoned iterators stop getting removal callbacks.
     */
    public final WeakHashMap<NodeRemovalListener<K,V>, Boolean> listeners = new WeakHashMap<NodeRemovalListener<K, V>, Boolean>();

    /**
     * Kept by hand in putIfAbsent and remove; it is never recomputed from the list.
     */
    public int size = 0;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof LinkedMap)) {
            return false;
        }

        // Entries are compared pairwise in order, so maps holding the same entries in a different
        // insertion order are not equal.
        final LinkedMap that = (LinkedMap) obj;
        if (this.size != that.size) {
            return false;
        }

        Iterator<Entry<K,V>> lhsNdx = this.iterator();
        Iterator rhsNdx = that.iterator();

        while (lhsNdx.hasNext() && rhsNdx.hasNext()) {
            Entry<K,V> lhsNode = lhsNdx.next();
            Object rhsNode = rhsNdx.next();

            if (lhsNode == null && rhsNode != null || lhsNode != null && !lhsNode.equals(rhsNode)) {
                return false;
            }
        }

        // True only when both iterators ran out at the same step.
        return !(lhsNdx.hasNext() || rhsNdx.hasNext());
    }

    /**
     * Linear walk from head, O(n) per lookup; IndexedLinkedMap overrides this with a hash lookup.
     */
    public Node<K, V> findNode(K key) {
        Node<K, V> node = this.head;

        while (node != null) {
            if (node.key.equals(key)) {
                return node;
            } else {
                node = node.next;
            }
        }

        return null;
    }

    @Override
    public final int hashCode() {
        // A sum of entry hashes, so it ignores order and equal maps get equal hashes. Example:
        // entries 3=5 and 1=1 give (3^5)+(1^1) = 6+0 = 6.
        int result = 0;
        Iterator<Entry<K, V>> iterator = this.iterator();

        while (iterator.hasNext()) {
            Entry<K, V> entry = iterator.next();
            result += entry.hashCode();
        }

        return result;
    }

    public final Iterator<Entry<K,V>> iterator() {
        // The bound is the tail at this moment, so entries appended later are not visited by this
        // iterator.
        AscendingIterator<K, V> ndx = new AscendingIterator<>(head, tail);
        // Registered so remove() can move this iterator's cursor and bound off a node before it is
        // unlinked; equals, hashCode and toString register one too.
        listeners.put(ndx, false);
        return ndx;
    }

    /**
     * Never replaces a value: an existing key returns its current value unchanged. Null means a
     * new node was appended at the tail.
     */
    public V putIfAbsent(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }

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

        return null;
    }

    public V remove(K key) {
        Node<K, V> node = findNode(key);

        if (node == null) {
            return null;
        }
        size--;

        // Listeners run before unlinking so they can still follow node.prev and node.next to step
        // past the node.
        if (!listeners.isEmpty()) {
            for (NodeRemovalListener<K,V> listener : listeners.keySet()) {
                listener.onNodeRemoved(node);
            }
        }

        Node<K,V> prevNode = node.prev;
        Node<K,V> nextNode = node.next;

        if (prevNode != null) {
            prevNode.next = nextNode;
        } else {
            this.head = nextNode;
        }

        if (nextNode != null) {
            nextNode.prev = prevNode;
        } else {
            this.tail = prevNode;
        }

        // With its links cleared, a cursor left on this node could not move on, which is why the
        // listeners were moved off it first.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator<Entry<K, V>> iterator = this.iterator();

        while(iterator.hasNext()) {
            Entry<K, V> node = iterator.next();
            builder.append(node.toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }

        return builder.append("]").toString();
    }

    /**
     * A map entry class.
     *
     * @param <K> - the type of key to be associated with node values.
     * @param <V> - the type of node values.
     *
     */
    public static final class Node<K, V> implements Entry<K, V> {
        /**
         * The key object of an entry associated with a value object.
         */
        public final K key;

        /**
         * The value object of en entry associated with a key object.
         */
        public final V value;

        /**
         * The reference to the next node. If null then this is the tail of the queue.
         */
        public Node<K, V> next;

        /**
         * The reference to the previous node. If null then this is the head of the queue.
         */
        public Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof Node)) {
                return false;
            }

            @SuppressWarnings("unchecked")
            Node<K, V> that = (Node<K, V>) obj;
            // Only another Node can be equal; other Map.Entry implementations with the same key
            // and value compare unequal.
            return this.key.equals(that.key) && this.value.equals(that.value);
        }

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final int hashCode() {
            final int keyHash = this.key.hashCode();
            final int valHash = this.value.hashCode();
            // Example: key 3 and value 5 give 3^5 = 6; a key and value with the same hash give 0.
            return keyHash ^ valHash;
        }

        @Override
        public final V setValue(V value) {
            // Entries cannot change once added; value is final.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public final String toString() {
            return key + "=" + value;
        }
    }

    abstract public static class NodeRemovalListener<K,V> {
        public abstract void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Visits from cursor to end inclusive; end is the last node it returns, and a null cursor
     * means it is exhausted.
     */
    abstract public static class LinkedIterator<K,V> extends NodeRemovalListener<K,V> implements Iterator<Entry<K,V>> {
        public Node<K, V> end, cursor;

        public LinkedIterator(Node<K, V> cursor, Node<K, V> end) {
            this.end = end;
            this.cursor = cursor;
        }

        public abstract Node<K, V> removalNeighbor(Node<K,V> node);

        public abstract Node<K, V> iterationNext(Node<K,V> node);

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // Removing the only node left to visit ends the iteration.
            if (this.end == node && node == this.cursor) {
                this.cursor = this.end = null;
            }

            if (this.end == node) {
                // Moves the bound inward, prev for ascending and next for descending, so the
                // removed node is never returned.
                this.end = removalNeighbor(this.end);
            }

            if (this.cursor == node) {
                // Steps past a removed cursor while its links are still intact; stops if it was
                // the last node in range.
                this.cursor = (this.cursor == this.end || this.end == null) ? null : iterationNext(this.cursor);
            }
        }

        @Override
        public final boolean hasNext() {
            return this.cursor != null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Entry<K, V> next() {
            Node<K,V> node = this.cursor;
            // Reaching end, or an end cleared by a removal, makes this the final element.
            this.cursor = (this.cursor == this.end || this.end == null) ? null : iterationNext(this.cursor);
            return (Entry<K,V>)node;
        }
    }

    final public static class DescendingIterator<K,V> extends LinkedIterator<K,V> {
        public DescendingIterator (Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

        @Override
        public Node<K, V> removalNeighbor(Node<K,V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> iterationNext(Node<K,V> node) {
            return node.prev;
        }
    }

    final public static class AscendingIterator<K,V> extends LinkedIterator<K,V> {
        public AscendingIterator (Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

        @Override
        public Node<K, V> removalNeighbor(Node<K,V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> iterationNext(Node<K,V> node) {
            return node.next;
        }
    }

    /**
     * Has no fixed bound: head and cursor.next are read live, so entries appended during iteration
     * are visited. It gets callbacks only if added to listeners, which iterator() does not do.
     */
    final public class ForwardIterator extends NodeRemovalListener<K,V> implements Iterator<Entry<K,V>> {
        public Node<K, V> cursor;
        public boolean atStart = true;

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            if (node == this.cursor) {
                // Steps back to the predecessor; the next call follows prev.next, which after
                // unlinking is the removed node's successor.
                this.cursor = this.cursor.prev;
                // No predecessor means the removed node was head, so the next call starts again
                // from the new head.
                this.atStart = (this.cursor == null);
            }
        }

        @Override
        public final boolean hasNext() {
            return this.atStart ? (head != null) : (this.cursor != null && this.cursor.next != null);
        }

        @Override
        public final Entry<K, V> next() {
            if (this.atStart) {
                this.atStart = false;
                this.cursor = head;
            } else {
                this.cursor = (this.cursor != null) ? this.cursor.next : null;
            }

            return this.cursor;
        }
    }
}
