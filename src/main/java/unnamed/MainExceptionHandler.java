/*
 * On API levels below 28, forwards an uncaught error to the handler returned by a static
 * getUncaughtExceptionPreHandler method on Thread, found by reflection. The lookup runs once and
 * its result, which may be null, is cached in _preHandler. On API 28 and above, handleUncaught
 * does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class MainExceptionHandler extends CoroutineContextBase implements UncaughtHandler {
   // Cached pre-handler lookup; holds this object until the lookup has been done.
   private volatile Object _preHandler = this;

   public MainExceptionHandler() {
      super(DefaultDispatcher.KEY);
   }

   public final void handleUncaught(Throwable error) throws IllegalAccessException, InvocationTargetException {
      if (Build.VERSION.SDK_INT < 28) {
         Object cached = this._preHandler;
         Thread.UncaughtExceptionHandler handler = null;
         Method method;
         // Comparing with this rather than null lets a failed lookup be cached as null and never
         // retried.
         if (cached != this) {
            method = (Method)cached;
         } else {
            try {
               method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
               // A method that is not both public and static counts as absent, so the invoke below
               // with a null receiver is only tried on a static method.
               if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                  method = null;
               }
            } catch (Throwable lookupError) {
               method = null;
            }

            this._preHandler = method;
         }

         Object result = null;
         if (method != null) {
            result = method.invoke((Object)null, (Object[])null);
         }

         // instanceof also rejects a null result, so no handler is called when there is none.
         if (result instanceof Thread.UncaughtExceptionHandler) {
            handler = (Thread.UncaughtExceptionHandler)result;
         }

         if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), error);
         }

      }
   }
}
