/*
 * Keeps a growable list of primitive ints as a backing array plus a count of the slots in use;
 * slots past the count are spare capacity. add and push append the same way, growing by half when
 * full, so the list also works as a stack with peek and pop at the tail. Indexed accessors check
 * the index against the count, not the capacity.
 */
package org.altadex.collection;

import org.altadex.log.StdLog;
import org.altadex.string.IToStringAware;
import org.altadex.string.ToString;

public final class IntArray implements IToStringAware {
	private int[] array;
	private int nextPosition;
	
	public IntArray() {
		this.array = new int [10];
		this.nextPosition = 0;
	}

	public IntArray(int initialCapacity) {
        // A zero or negative request falls back to a capacity of ten.
        initialCapacity = (initialCapacity <= 0) ? 10 : initialCapacity;
		this.array = new int [initialCapacity];
		this.nextPosition = 0;
	}

	public IntArray(int[] array) {
		// The given array becomes the backing store without a copy and counts as full, so writes
		// through either reference are seen by both.
		this.array = array;
		this.nextPosition = this.array.length;
	}	

	public void add(int i) {
		if(nextPosition == array.length) {
			// Grow by half, but always by at least one slot
			int[] newArray = new int[Math.max(nextPosition + 1, ((nextPosition << 1) + nextPosition) >>> 1)];

			System.arraycopy(array, 0, newArray, 0, array.length);
			array = newArray;
		}
		
		array[nextPosition++] = i;
	}
	
	public int length() {
		return nextPosition;
	}
	
	public void removeByIndex(int index) {
		if(index < 0 || index >= nextPosition)
			throw new ArrayIndexOutOfBoundsException("Bad index " + index);
		
		// Shifts the tail left by one over the removed slot; removing index 1 of [0, 1, 2] copies
		// one element to give [0, 2].
		System.arraycopy(array, index + 1, array, index, nextPosition - index - 1);
		nextPosition--;
	}
	
	public int[] array() {
		return array;
	}
	
	public void ensureCapacity(int length) {
		// Only grows the capacity; the length is unchanged and a smaller request does nothing.
		if(length > array.length) {
			int[] newArray = new int[length];
			System.arraycopy(array, 0, newArray, 0, array.length);
			array = newArray;
		}
	}
	
	public void set(int index, int value) {
		if(index < 0 || index >= nextPosition)
			throw new ArrayIndexOutOfBoundsException("Bad index " + index);

		array[index] = value;
	}
	
	public void increase(int index) {
		if(index < 0 || index >= nextPosition)
			throw new ArrayIndexOutOfBoundsException("Bad index " + index);

		array[index]++;
	}
	
	public void decrease(int index) {
		if(index < 0 || index >= nextPosition)
			throw new ArrayIndexOutOfBoundsException("Bad index " + index);

		array[index]--;
	}
	
	public void increaseBy(int index, int value) {
		if(index < 0 || index >= nextPosition)
			throw new ArrayIndexOutOfBoundsException("Bad index " + index);

		array[index] += value;
	}
	
	public void decreaseBy(int index, int value) {
		if(index < 0 || index >= nextPosition)
			throw new ArrayIndexOutOfBoundsException("Bad index " + index);

		array[index] -= value;
	}
	
	public int get(int index) {
		if(index < 0 || index >= nextPosition)
			throw new ArrayIndexOutOfBoundsException("Bad index " + index);

		return array[index];
	}
	
	public int first() {
		return array[0];
	}
	
	public int last() {
		return array[nextPosition - 1];
	}
	
	public void push(int i) {
		if(nextPosition == array.length) {
			// Grow by half, but always by at least one slot
			int[] newArray = new int[Math.max(nextPosition + 1, ((nextPosition << 1) + nextPosition) >>> 1)];
			System.arraycopy(array, 0, newArray, 0, array.length);
			array = newArray;
		}
		
		array[nextPosition++] = i;
	}
	
	public int peek() {
		return array[nextPosition - 1];
	}

	/**
	 * Needs a non-empty list; the popped slot keeps its value until the next push overwrites it.
	 */
	public int pop() {
		int i = array[nextPosition - 1];
		nextPosition--;

		return i;
	}

    public void compact() {
        if(nextPosition < array.length) {
            // Trims capacity to exactly the count; an empty list gets a zero-length array, which
            // the next add grows to one slot.
            int[] newArray = new int[nextPosition];
            System.arraycopy(array, 0, newArray, 0, nextPosition);
            array = newArray;
        }
    }

    public String toString() {
        ToString ts = new ToString(this);
        toStringAware(ts);
        return ts.toString();
    }
    
    public void toStringAware(ToString ts) {
        for(int i = 0; i < nextPosition; i++) {
            ts.add("" + i, array[i]);
        }
    }

	public static void main(String[] args) {
		// A requested capacity of 0 becomes 10; after three adds and removing index 2 the list is
		// [0, 1], and pushing 3 gives first 0 and last 3.
		IntArray a = new IntArray(0);
		a.add(0);
        a.add(1);
        a.add(2);
        StdLog.log("length = " + a.length() + ", a = " + a);
        a.removeByIndex(2);
        StdLog.log("length = " + a.length() + ", a = " + a);
        a.push(3);
        StdLog.log("length = " + a.length() + ", a = " + a);
        StdLog.log("a.first() = " + a.first());
        StdLog.log("a.last() = " + a.last());

	}
}
