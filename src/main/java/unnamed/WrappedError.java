/*
 * A final BaseError subtype whose three constructors take a message, a cause, or both and pass
 * them to BaseError unchanged.
 */
package unnamed;

public final class WrappedError extends BaseError {
   public WrappedError(String message) {
      super(message);
   }

   public WrappedError(String message, Throwable cause) {
      super(message, cause);
   }

   public WrappedError(Throwable cause) {
      super(cause);
   }
}
