/*
 * Passes an error to the wrapped ErrorCallback at most once. It does this with an atomic
 * compare-and-swap on an int flag, using an Unsafe field offset that the static initializer
 * resolves once.
 */
package unnamed;

public final class OnceErrorHandler extends AbstractOnceHandler {
   public static final long invokedOffset;
   /**
    * Starts at 0 and is changed only by the compare-and-swap in fail, which sets it to 1 for good.
    */
   private volatile int _invoked$volatile = 0;
   public final ErrorCallback delegate;

   static {
      try {
         // If the field lookup fails, the throwable is rethrown unchecked and class initialization
         // aborts.
         invokedOffset = UnsafeAccess.unsafe.objectFieldOffset(OnceErrorHandler.class.getDeclaredField("_invoked$volatile"));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public OnceErrorHandler(ErrorCallback delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void fail(Throwable error) {
      // Only the first call reaches the delegate.
      if (UnsafeAccess.unsafe.compareAndSwapInt(this, invokedOffset, 0, 1)) {
         // Later calls, concurrent ones included, find the flag at 1 and return without calling
         // the delegate.
         this.delegate.onError(error);
      }

   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
