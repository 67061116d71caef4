package org.altadex.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over an array in order, without copying it. Removal is not supported.
 */
public class ArrayIterator implements Iterator {
    private Object[] array;
    private int next;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    public boolean hasNext() {
        return next < array.length;
    }

    public Object next() {
        if(!hasNext()) {
            throw new NoSuchElementException();
        }
        return array[next++];
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
