/*
 * Iterates an ArrayStorage by position and returns, for each index, an ElementEntry, the key or
 * the value, depending on kind. Each next call first runs checkModCount, throws
 * NoSuchElementException once index reaches storage.size, and otherwise records the index in
 * lastIndex, bumps index and then calls advance before returning. The constructor captures
 * modCount and calls advance once, so index is already set up before the first next.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator extends IteratorBase implements Iterator {
   // 0: entries, 1: keys, otherwise values
   public final int kind;

   /**
    * The modCount copied here is what checkModCount compares against in next; lastIndex is -1
    * until the first element is returned.
    */
   public IndexedIterator(ArrayStorage storage, int kind) {
      super(0);
      this.kind = kind;
      this.storage = storage;
      this.lastIndex = -1;
      this.expectedModCount = storage.modCount;
      this.advance();
   }

   @Override
   public final Object next() {
      switch(this.kind) {
      case 0:
         this.checkModCount();
         int current = this.index;
         ArrayStorage storage = (ArrayStorage)this.storage;
         if (current >= storage.size) {
            throw new NoSuchElementException();
         } else {
            this.index = current + 1;
            this.lastIndex = current;
            ElementEntry entry = new ElementEntry(storage, current);
            this.advance();
            return entry;
         }
      case 1:
         this.checkModCount();
         current = this.index;
         storage = (ArrayStorage)this.storage;
         if (current >= storage.size) {
            throw new NoSuchElementException();
         } else {
            this.index = current + 1;
            this.lastIndex = current;
            Object key = storage.keys[current];
            this.advance();
            return key;
         }
      default:
         this.checkModCount();
         current = this.index;
         storage = (ArrayStorage)this.storage;
         if (current >= storage.size) {
            throw new NoSuchElementException();
         } else {
            this.index = current + 1;
            this.lastIndex = current;
            Object[] values = storage.values;
            values.getClass();
            // lastIndex was just set to current, so the value is read from the same slot that
            // passed the size check above.
            Object value = values[this.lastIndex];
            this.advance();
            return value;
         }
      }
   }
}
