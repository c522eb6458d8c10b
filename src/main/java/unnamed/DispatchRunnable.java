/*
 * A single Runnable that performs one of several deferred actions, chosen by kind when run() is
 * called. The fields first and second hold that action's operands and are cast back to the types
 * the chosen case expects, so every constructor's argument order must match those casts. Kind 0
 * and every kind other than 1 to 3 run a Runnable and then notify a CompletionCallback. Kind 1
 * applies a pending animation's state to its view, kind 2 runs an action and then re-lays out a
 * MaterialButton, and kind 3 hands a Typeface to a FontCallback.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;

   /**
    * Kind 4 falls to the default case, which reads the callback from first and the runnable from
    * second, so they are stored in that order here.
    */
   public DispatchRunnable(Runnable runnable, CompletionCallback callback) {
      this.kind = 4;
      this.second = runnable;
      this.first = callback;
   }

   /**
    * With kind 1, run() acts only if the animation is still in pending, so an animation already
    * removed from the list is skipped.
    */
   public DispatchRunnable(ArrayList pending, PendingAnimation animation, Dispatcher dispatcher) {
      this.kind = 1;
      this.first = pending;
      this.second = animation;
   }

   public DispatchRunnable(Object first, int kind, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object first = this.first;
      Object second = this.second;
      switch(kind) {
      case 0: {
         CompletionCallback callback = (CompletionCallback)first;
         Runnable runnable = (Runnable)second;

         // The finally block makes onComplete run even when the runnable throws; the exception
         // still propagates after the callback returns.
         try {
            runnable.run();
         } finally {
            callback.onComplete();
         }

         return;
      }
      case 1: {
         ArrayList pending = (ArrayList)first;
         PendingAnimation animation = (PendingAnimation)second;
         if (pending.contains(animation)) {
            pending.remove(animation);
            View view = animation.target.view;
            int state = animation.state;
            view.getClass();
            ViewUtils.applyState(view, state);
         }
         break;
      }
      case 2: {
         MaterialButton button = (MaterialButton)first;
         ((Runnable)second).run();
         // When the button holds layout params, they are applied and the field is nulled, so a
         // later run does not apply them again; requestLayout runs in either case.
         LinearLayout.LayoutParams params = button.H;
         if (params != null) {
            button.setLayoutParams(params);
            button.H = null;
            button.E = Integer.MIN_VALUE;
         }

         button.requestLayout();
         break;
      }
      case 3:
         ((FontCallback)first).onFontRetrieved((Typeface)second);
         break;
      default: {
         Runnable runnable = (Runnable)second;
         CompletionCallback callback = (CompletionCallback)first;

         try {
            runnable.run();
         } finally {
            callback.onComplete();
         }

         return;
      }
      }

   }
}
