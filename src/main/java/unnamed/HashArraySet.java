/*
 * Keeps a set in two parallel arrays: hashes holds each element's hash code (0 for null), and
 * values holds the element at the same index. Only the first size slots are in use. Lookups go
 * through CollectionUtils.indexOf, which yields the slot of a match or, when the element is
 * absent, the bitwise complement of the slot to insert at. add opens that slot and removeAt closes
 * one, and each grows or shrinks the arrays as needed. The array-changing methods compare the size
 * read on entry with the size afterwards and throw ConcurrentModificationException when the two
 * differ.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

public final class HashArraySet implements Collection, Set {
    /**
     * Number of live entries; slots at or beyond this index are not part of the set.
     */
    public int size;
    public int[] hashes = ArrayUtils.EMPTY_INTS;
    public Object[] values = ArrayUtils.EMPTY_OBJECTS;

    /**
     * Removes the entry at index i, which must be below size.
     */
    public final void removeAt(int i) {
        int i2 = this.size;
        Object[] objArr = this.values;
        Object obj = objArr[i];
        // Removing the last remaining element resets both arrays to the shared empty ones through
        // clear.
        if (i2 <= 1) {
            clear();
            return;
        }
        int i3 = i2 - 1;
        int[] iArr = this.hashes;
        int i4 = 8;
        // Shrinks when capacity is over 8 and the old size is under a third of it. Capacity 48
        // with size 15 gives a new capacity of 15 + 7 = 22, while sizes of 8 or less get 8. The
        // entries before and after i are copied across, leaving i out.
        if (iArr.length > 8 && i2 < iArr.length / 3) {
            if (i2 > 8) {
                i4 = i2 + (i2 >> 1);
            }
            int[] iArr2 = new int[i4];
            this.hashes = iArr2;
            this.values = new Object[i4];
            if (i > 0) {
                ArrayCopies.copyInts(0, 0, i, iArr, iArr2);
                ArrayCopies.copyObjectsDefault(objArr, this.values, 0, i, 6);
            }
            if (i < i3) {
                ArrayCopies.copyInts(i, i + 1, i2, iArr, this.hashes);
                ArrayCopies.copyObjects(objArr, this.values, i, i + 1, i2);
            }
        } else {
            // Without shrinking, the entries after i shift down one place. The freed last slot is
            // then nulled so the array no longer references the removed element.
            if (i < i3) {
                ArrayCopies.copyInts(i, i + 1, i2, iArr, iArr);
                Object[] objArr2 = this.values;
                ArrayCopies.copyObjects(objArr2, objArr2, i, i + 1, i2);
            }
            this.values[i3] = null;
        }
        // Detects a change in size made while the arrays were being rebuilt.
        if (i2 != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = i3;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean add(Object obj) {
        int i = this.size;
        // Null is stored with hash 0 and looked up with a null key.
        int i2 = obj == null ? 0 : obj.hashCode();
        int m = obj == null ? CollectionUtils.indexOf(this, null, 0) : CollectionUtils.indexOf(this, obj, i2);
        // If the element is already present, the set stays unchanged and add returns false.
        if (m >= 0) {
            return false;
        }
        int i3 = ~m;
        int[] iArr = this.hashes;
        // Grows only when full. Sizes under 4 get capacity 4, sizes 4 to 7 get 8, and from 8 on
        // the capacity becomes one and a half times the size, so size 8 grows to 12. The old
        // contents are then copied into the new arrays.
        if (i >= iArr.length) {
            int i4 = 4;
            if (i >= 8) {
                i4 = (i >> 1) + i;
            } else if (i >= 4) {
                i4 = 8;
            }
            Object[] objArr = this.values;
            int[] iArr2 = new int[i4];
            this.hashes = iArr2;
            this.values = new Object[i4];
            if (i != this.size) {
                throw new ConcurrentModificationException();
            }
            if (iArr2.length != 0) {
                ArrayCopies.copyInts(0, 0, iArr.length, iArr, iArr2);
                ArrayCopies.copyObjectsDefault(objArr, this.values, 0, objArr.length, 6);
            }
        }
        // When inserting before the end, the entries from the insertion slot onward move up one
        // place to open it.
        if (i3 < i) {
            int i5 = i3 + 1;
            int[] iArr3 = this.hashes;
            ArrayCopies.copyInts(i5, i3, i, iArr3, iArr3);
            Object[] objArr2 = this.values;
            ArrayCopies.copyObjects(objArr2, objArr2, i5, i3, i);
        }
        int i6 = this.size;
        // Checks again that the size has not changed and that the slot lies within the arrays
        // before writing.
        if (i != i6 || i3 >= (iArr = this.hashes).length) {
            throw new ConcurrentModificationException();
        }
        iArr[i3] = i2;
        this.values[i3] = obj;
        this.size = i6 + 1;
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        collection.getClass();
        int i = this.size;
        // Pre-sizes the arrays to the current size plus the incoming count, so the adds that
        // follow do not regrow step by step. Duplicates leave some of that room unused.
        int size = collection.size() + i;
        int i2 = this.size;
        int[] iArr = this.hashes;
        if (iArr.length < size) {
            Object[] objArr = this.values;
            int[] iArr2 = new int[size];
            this.hashes = iArr2;
            this.values = new Object[size];
            if (i2 > 0) {
                ArrayCopies.copyInts(0, 0, i2, iArr, iArr2);
                ArrayCopies.copyObjectsDefault(objArr, this.values, 0, this.size, 6);
            }
        }
        if (this.size != i2) {
            throw new ConcurrentModificationException();
        }
        boolean z = false;
        for (Object obj : collection) {
            // The result is true if at least one element was new.
            z |= add(obj);
        }
        return z;
    }

    @Override // java.util.Set, java.util.Collection
    public final void clear() {
        int i = this.size;
        if (i != 0) {
            // Swaps in the shared empty arrays instead of nulling each slot.
            this.hashes = ArrayUtils.EMPTY_INTS;
            this.values = ArrayUtils.EMPTY_OBJECTS;
            this.size = 0;
            i = 0;
        }
        if (i != 0) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        return (obj == null ? CollectionUtils.indexOf(this, null, 0) : CollectionUtils.indexOf(this, obj, obj.hashCode())) >= 0;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        for (Object obj : collection) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any Set of the same size that contains every element here counts as equal, as the Set
        // contract requires.
        if (!(obj instanceof Set) || this.size != ((Set) obj).size()) {
            return false;
        }
        try {
            int i = this.size;
            for (int i2 = 0; i2 < i; i2++) {
                if (!((Set) obj).contains(this.values[i2])) {
                    return false;
                }
            }
            return true;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        int[] iArr = this.hashes;
        int i = this.size;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            // Sums the stored hash codes, with null counting as 0. This gives the sum of element
            // hashes that Set.hashCode specifies.
            i2 += iArr[i3];
        }
        return i2;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override // java.util.Set, java.util.Collection
    public final Iterator iterator() {
        return new HashSetIterator(this);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean remove(Object obj) {
        int k;
        if (obj == null) {
            k = CollectionUtils.indexOf(this, null, 0);
        } else {
            k = CollectionUtils.indexOf(this, obj, obj.hashCode());
        }
        if (k >= 0) {
            removeAt(k);
            return true;
        }
        return false;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        boolean z = false;
        for (Object obj : collection) {
            z |= remove(obj);
        }
        return z;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        boolean z = false;
        // Walks from the end, so each shift made by removeAt only moves entries that have already
        // been checked.
        for (int i = this.size - 1; -1 < i; i--) {
            if (!collection.contains(this.values[i])) {
                removeAt(i);
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Set, java.util.Collection
    public final int size() {
        return this.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        int i = this.size;
        // An array that is too short is replaced by a new one with the same component type and the
        // exact size. A longer array gets a null right after the last element.
        if (objArr.length < i) {
            Class<?> componentType = objArr.getClass().getComponentType();
            objArr = (Object[]) Array.newInstance(componentType, i);
        } else if (objArr.length > i) {
            objArr[i] = null;
        }
        ArrayCopies.copyObjects(this.values, objArr, 0, 0, this.size);
        return objArr;
    }

    @Override // java.util.Set, java.util.Collection
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // Reserves about 14 characters per element as the starting capacity.
        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            Object obj = this.values[i2];
            // An element that is the set itself prints as a placeholder, which avoids endless
            // recursion through toString.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray() {
        Object[] objArr = this.values;
        int i = this.size;
        IndexChecks.checkRangeEnd(i, objArr.length);
        // Copies only the live slots, so the result has exactly size elements.
        Object[] copyOfRange = Arrays.copyOfRange(objArr, 0, i);
        copyOfRange.getClass();
        return copyOfRange;
    }
}
