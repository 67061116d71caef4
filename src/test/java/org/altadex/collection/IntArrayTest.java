/*
 * Tests IntArray both as a growable int list and as a stack: growth, removal by index, rendering,
 * in-place increase, bounds errors, and push, peek and pop.
 */
package org.altadex.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class IntArrayTest {
    @Test
    public void growsRemovesAndRenders() {
        // The argument 1 is below the five values added, so the array must grow.
        IntArray a = new IntArray(1);
        for(int i = 0; i < 5; i++) {
            a.add(i);
        }
        assertEquals(5, a.length());
        a.removeByIndex(0);
        assertEquals("IntArray{0=1, 1=2, 2=3, 3=4}", a.toString());
        // After the removal index 3 holds 4, so adding 10 there makes the last value 14.
        a.increaseBy(3, 10);
        assertEquals(14, a.last());
    }

    @Test
    public void boundsErrors() {
        IntArray a = new IntArray(new int[] {7});
        try {
            a.get(1);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        try {
            // A negative index fails just as one past the end does.
            a.removeByIndex(-1);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void stack() {
        IntArray a = new IntArray(0);
        a.push(1);
        a.push(2);
        assertEquals(2, a.peek());
        assertEquals(2, a.pop());
        assertEquals(1, a.pop());
        assertEquals(0, a.length());
    }
}
