/*
 * Compares two objects with one of several orderings, chosen by the kind fixed at construction.
 * This lets one class serve as the Comparator for byte arrays, views, item holders, comparables,
 * ordered items, map entries and keyed values. Each call casts both arguments to the type its kind
 * expects, so passing the wrong type throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

public final class ComparatorByKind implements Comparator {
    /**
     * Selects the branch in compare; any value other than 0 to 8 falls to the default ordering by
     * view top.
     */
    public final int kind;

    public ComparatorByKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        switch (kind) {
            case 0: {
                byte[] bytes1 = (byte[]) object1;
                byte[] bytes2 = (byte[]) object2;
                // Shorter arrays sort first; lengths 3 and 5 give 3 - 5 = -2.
                return bytes1.length - bytes2.length;
            }
            case 1: {
                View view1 = (View) object1;
                View view2 = (View) object2;

                WeakHashMap viewCache = ViewCache.views;
                float z1 = ViewZOrder.getZ(view1);
                float z2 = ViewZOrder.getZ(view2);

                // Higher Z sorts first
                return z1 > z2 ? -1 : (z1 < z2 ? 1 : 0);
            }
            case 2: {
                ItemHolder holder1 = (ItemHolder) object1;
                ItemHolder holder2 = (ItemHolder) object2;

                // Holders with a RecyclerView come before those without one, whatever their other
                // fields hold.
                if ((holder1.recyclerView == null) != (holder2.recyclerView == null)) {
                    return (holder1.recyclerView == null) ? 1 : -1;
                }
                // Among holders on the same side of that test, immediate ones come first.
                if (holder1.immediate != holder2.immediate) {
                    return holder1.immediate ? -1 : 1;
                }

                // Larger velocity sorts first: velocities 5 and 3 give 3 - 5 = -2, so holder1 goes
                // first. Remaining ties are broken in favour of the smaller distance.
                int sizeDiff = holder2.velocity - holder1.velocity;
                if (sizeDiff != 0) {
                    return sizeDiff;
                }

                return holder1.distance - holder2.distance;
            }
            case 3: {
                Comparable comparable1 = (Comparable) object1;
                Comparable comparable2 = (Comparable) object2;
                return comparable1.compareTo(comparable2);
            }
            case 4: {
                OrderedItem item1 = (OrderedItem) object1;
                OrderedItem item2 = (OrderedItem) object2;
                // Ascending by the order field, so orders 2 and 7 give -5.
                return item1.order - item2.order;
            }
            case 5: {
                Map.Entry entry1 = (Map.Entry)object1;
                Integer key1 = (Integer)entry1.getKey();
                Map.Entry entry2 = (Map.Entry)object2;
                Integer key2 = (Integer)entry2.getKey();
                // Entries are ordered by their Integer keys through CollectionUtils.compareValues.
                return CollectionUtils.compareValues(key1, key2);
            }
            case 6: {
                Map.Entry entryA = (Map.Entry)object1;
                Integer keyA = (Integer)entryA.getKey();
                Map.Entry entryB = (Map.Entry)object2;
                Integer keyB = (Integer)entryB.getKey();
                return CollectionUtils.compareValues(keyA, keyB);
            }
            case 7: {
                KeyedValue val1 = (KeyedValue)object1;
                Comparable keyVal1 = val1.key;
                KeyedValue val2 = (KeyedValue)object2;
                Comparable keyVal2 = val2.key;
                // Values are ordered by their key field through the same compareValues helper.
                return CollectionUtils.compareValues(keyVal1, keyVal2);
            }
            case 8: {
                KeyedValueB val1 = (KeyedValueB)object1;
                Comparable keyVal1 = val1.key;
                KeyedValueB val2 = (KeyedValueB)object2;
                Comparable keyVal2 = val2.key;
                return CollectionUtils.compareValues(keyVal1, keyVal2);
            }
            default: {
                View view1 = (View) object1;
                int top1 = view1.getTop();
                View view2 = (View) object2;
                int top2 = view2.getTop();
                // Views sort from the top of their parent downward: tops 40 and 10 give 30, which
                // places view2 first.
                return top1 - top2;
            }
        }
    }
}
