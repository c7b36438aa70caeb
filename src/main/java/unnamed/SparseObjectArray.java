/*
 * Maps int keys to objects using two parallel arrays kept sorted by key and searched by binary
 * search. Removal only marks a slot with DELETED and sets mGarbage; compact later squeezes out
 * those slots. size, keyAt, valueAt and indexOfKey compact first, so their indexes count only live
 * entries. put reuses a marked slot when the key lands there, and otherwise shifts entries right,
 * growing the arrays when they are full.
 */
package unnamed;

public final class SparseObjectArray<E> {
	/**
	 * Marks removed slots. It is compared by identity, so no stored value can be mistaken for it.
	 */
	private static final Object DELETED = new Object();
	private int[] mKeys;
	/**
	 * True while some slot below mSize holds DELETED.
	 */
	private boolean mGarbage = false;
	private Object[] mValues;
	/**
	 * Counts used slots, including deleted ones, until compact runs.
	 */
	private int mSize;

	/**
	 * Creates a new SparseArray containing no mappings that will not
	 * require any additional memory allocation to store the specified
	 * number of mappings.
	 */
	private SparseObjectArray(final int initialCapacity) {
		// The default capacity of 10 becomes 13 slots, as traced in idealIntArraySize.
		int initialSize = idealIntArraySize(initialCapacity);

		mKeys = new int[initialSize];
		mValues = new Object[initialSize];
		mSize = 0;
	}

	/**
	 * Creates a new SparseArray containing no mappings.
	 */
	public SparseObjectArray() {
		this(10);
	}
	/**
	 * Gets the Object mapped from the specified key, or <code>null</code>
	 * if no such mapping has been made.
	 */
	@SuppressWarnings("unchecked")
	public final E get(final int key) {
		int i = binarySearch(mKeys, mSize, key);

		// A missing key and a key mapped to null both return null.
		if ((i < 0) || (mValues[i] == DELETED)) {
			return null;
		}
		return (E) mValues[i];
	}

	/**
	 * Removes the mapping from the specified key, if there was any.
	 */
	public final void remove(final int key) {
		int i = binarySearch(mKeys, mSize, key);

		if ((i >= 0) && (mValues[i] != DELETED)) {
			mValues[i] = DELETED;
			mGarbage = true;
		}
	}

	/**
	 * The index is a raw slot and is not compacted first, so after removals it can differ from the
	 * index keyAt uses.
	 */
	public final void removeAt(final int index) {
		if (mValues[index] != DELETED) {
			mValues[index] = DELETED;
			mGarbage = true;
		}
	}

	/**
	 * Garbage collect the array, i.e., remove unused elements.
	 */
	private void compact() {
		int N = mSize;
		int[] keys = mKeys;
		Object[] values = mValues;
		Object value;
		int o = 0;
		// Compacts in place while keeping order: o is the next write slot, so live entries stay in
		// order and the keys stay sorted.
		for (int i = 0; i < N; i++) {
			if ((value = values[i]) != DELETED) {
				if (i != o) {
					keys[o] = keys[i];
					values[o] = value;
				}
				o++;
			}
		}

		mGarbage = false;
		mSize = o;
	}

	/**
	 * Adds a mapping from the specified key to the specified value,
	 * replacing the previous mapping from the specified key if there
	 * was one.
	 */
	public final void put(final int key, final E value) {
		int i = binarySearch(mKeys, mSize, key);

		// Deleted slots keep their keys, so the search still works before compaction. A hit on a
		// deleted slot is simply overwritten and becomes live again.
		if (i >= 0) {
			mValues[i] = value;
		} else {
			i = ~i;

			// A deleted slot exactly at the insertion point can be reused without shifting,
			// because the key fits between its neighbours there.
			if ((i < mSize) && (mValues[i] == DELETED)) {
				mKeys[i] = key;
				mValues[i] = value;
				return;
			}

			// Compaction runs only when the arrays are full and holes exist; it moves entries, so
			// the earlier insertion index is stale.
			if (mGarbage && (mSize >= mKeys.length)) {
				compact();

				// Search again because indices may have changed.
				i = ~binarySearch(mKeys, mSize, key);
			}

			if (mSize >= mKeys.length) {
				// Growing from 13 slots needs 14, which is 56 bytes. That rounds to 116 bytes,
				// giving 29 slots.
				int n = idealIntArraySize(mSize + 1);

				int[] nkeys = new int[n];
				Object[] nvalues = new Object[n];

				System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
				System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

				mKeys = nkeys;
				mValues = nvalues;
			}

			// Opens a gap at i by moving the tail one slot to the right.
			if ((mSize - i) != 0) {
				System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
				System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
			}

			mKeys[i] = key;
			mValues[i] = value;
			mSize++;
		}
	}

	/**
	 * Returns the number of key-value mappings that this SparseArray
	 * currently stores.
	 */
	public final int size() {
		if (this.mGarbage) {
			compact();
		}

		return mSize;
	}

	/**
	 * Given an index in the range <code>0...size()-1</code>, returns
	 * the key from the <code>index</code>th key-value mapping that this
	 * SparseArray stores.
	 * <p>The keys corresponding to indices in ascending order are guaranteed to
	 * be in ascending order, e.g., <code>keyAt(0)</code> will return the
	 * smallest key and <code>keyAt(size()-1)</code> will return the largest
	 * key.</p>
	 */
	public final int keyAt(final int index) {
		if (this.mGarbage) {
			compact();
		}

		return this.mKeys[index];
	}

	/**
	 * Given an index in the range <code>0...size()-1</code>, returns
	 * the value from the <code>index</code>th key-value mapping that this
	 * SparseArray stores.
	 * <p>The values corresponding to indices in ascending order are guaranteed
	 * to be associated with keys in ascending order, e.g.,
	 * <code>valueAt(0)</code> will return the value associated with the
	 * smallest key and <code>valueAt(size()-1)</code> will return the value
	 * associated with the largest key.</p>
	 */
	@SuppressWarnings("unchecked")
	public final E valueAt(final int index) {
		if (this.mGarbage) {
			compact();
		}

		return (E) this.mValues[index];
	}

	/**
	 * Returns the index for which {@link #keyAt} would return the
	 * specified key, or a negative number if the specified
	 * key is not mapped.
	 */
	public final int indexOfKey(final int key) {
		if (mGarbage) {
			compact();
		}

		return binarySearch(mKeys, mSize, key);
	}

	/**
	 * Removes all key-value mappings from this SparseArray.
	 */
	public final void clear() {
		int N = mSize;
		Object[] values = mValues;

		for (int i = 0; i < N; i++) {
			// Values are nulled so the array holds no references. The old keys stay, but they lie
			// beyond mSize.
			values[i] = null;
		}

		mSize = 0;
		mGarbage = false;
	}

	/**
	 * Binary search for a given value in the range <code>[0..len-1]</code>.
	 *
	 * @param array The array to search.
	 * @param len The number of elements in the array, starting at index 0.
	 * @param value The value to find.
	 * @return The index of <code>value</code>, or the one's complement of the
	 *         index where <code>value</code> should be inserted.
	 */
	private static int binarySearch(final int[] array, final int len, final int value) {
		int lo = -1;

		int hi = len;

		// Invariant: array[lo] < value <= array[hi], with lo=-1 and hi=len acting as sentinels.
		// For keys 3,7,9 and value 8, the loop ends with hi=2. Since array[2]=9 differs from 8, ~2
		// = -3 is returned and put inserts at index 2.
		while (hi - lo > 1) {
			int mid = (hi + lo) / 2;

			if (array[mid] < value) {
				lo = mid;
			} else {
				hi = mid;
			}
		}

		if (hi == len) {
			return ~len;
		} else if (array[hi] != value) {
			return ~hi;
		} else {
			return hi;
		}
	}

	/**
	 * Given a requested size, return an ideal size to allocate,
	 * including space for any needed array header data.  The number
	 * returned should be passed to the constructor of an array class.
	 */
	private static int idealIntArraySize(final int need) {
		int objectsSize = 4;
		int arrayHeaderSize = 3 * objectsSize;

		int needSize = need * 4;

		// Rounds the byte need up to a power of two minus a 12-byte header. A need of 10 is 40
		// bytes; 52 is the first fit, at 64, so 13 slots. Needs beyond the loop's range are
		// returned unchanged.
		for (int i = 4; i < 32; i++) {
			if (needSize <= ((1 << i) - arrayHeaderSize)) {
				needSize = (1 << i) - arrayHeaderSize;
				break;
			}
		}

		return needSize / 4;
	}
}
