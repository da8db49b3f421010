/*
 * Bidirectional iterator over a persistent vector stored as a trie of 32-element leaves plus a
 * separate tail array. Positions inside the trie are served by a delegated trie iterator, and
 * positions past it are read from the tail. The index field from the base class tracks the overall
 * position across both parts, and both next and previous keep it in step with whichever part they
 * read.
 */
package app.core3;

import java.util.NoSuchElementException;

import kotlin.ranges.RangesKt;

public final class PersistentVectorIterator<T> extends BaseVectorIterator<T> {
    public final T[] tail;
    public final TrieIterator<T> trieIterator;

    public PersistentVectorIterator(Object[] root, T[] tail, int index, int size, int trieHeight) {
        super(index, size);
        this.tail = tail;
        // Number of elements stored in the trie (everything before the tail)
        int rootSize = (size - 1) & (-32);
        // Clamps the start so the trie iterator never starts past its own range; a start inside
        // the tail leaves it at its end.
        int coerceAtMost = RangesKt.coerceAtMost(index, rootSize);
        this.trieIterator = new TrieIterator<>(root, coerceAtMost, rootSize, trieHeight);
    }

    @Override
    public final T next() {
        if (hasNext()) {
            TrieIterator<T> trieIterator = this.trieIterator;
            // Trie elements come first; once the trie is exhausted, reads continue in the tail.
            if (trieIterator.hasNext()) {
                this.index++;
                return trieIterator.next();
            }
            T[] tail = this.tail;
            int i = this.index;
            this.index = i + 1;
            // The tail slot is the overall index minus the trie iterator's offset.
            return tail[i - trieIterator.offset];
        }
        throw new NoSuchElementException();
    }

    @Override
    public final T previous() {
        if (hasPrevious()) {
            int i = this.index;
            TrieIterator<T> trieIterator = this.trieIterator;
            // An index above the trie iterator's offset still lies in the tail, so stepping back
            // reads the tail; otherwise the trie iterator steps back.
            if (i > trieIterator.offset) {
                T[] tail = this.tail;
                int previousIndex = this.index - 1;
                this.index = previousIndex;
                return tail[previousIndex - trieIterator.offset];
            }
            this.index--;
            return trieIterator.previous();
        }
        throw new NoSuchElementException();
    }
}
