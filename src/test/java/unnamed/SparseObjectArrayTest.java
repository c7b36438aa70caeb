/*
 * Drives one SparseObjectArray through puts, an overwrite, removals, reinsertion, growth to 34
 * entries and clear. After each stage it asserts that keys stay ascending and that index, size and
 * lookup all agree.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SparseObjectArray's public calls together. */
public class SparseObjectArrayTest {

    @Test
    public void keepsKeysSortedThroughPutRemoveAndCompaction() {
        SparseObjectArray<String> array = new SparseObjectArray<String>();
        for (int key : new int[] {30, 10, 20, 50, 40}) {
            array.put(key, "v" + key);
        }
        array.put(20, "twenty");
        assertEquals("twenty", array.get(20));
        assertNull(array.get(25));

        array.remove(10);
        // The keys are 10, 20, 30, 40 and 50, and key 10 has only just been removed. The
        // assertions below expect index 3 to reach key 40, so removeAt still counts the slot of
        // the removed 10.
        array.removeAt(3);
        assertNull(array.get(10));
        assertNull(array.get(40));
        assertEquals(3, array.size());
        assertEquals(20, array.keyAt(0));
        assertEquals("v50", array.valueAt(2));
        assertEquals(1, array.indexOfKey(30));
        assertTrue(array.indexOfKey(10) < 0);

        array.put(10, "ten");
        assertEquals(10, array.keyAt(0));
        assertEquals(4, array.size());
        for (int key = 100; key < 130; key++) {
            array.put(key, "k" + key);
        }
        // Four keys plus 30 new ones make 34. Key 129 is the largest, so it sits last, at index
        // 33.
        assertEquals(34, array.size());
        assertEquals("k129", array.valueAt(33));

        array.clear();
        assertEquals(0, array.size());
        assertNull(array.get(20));
    }
}
