/*
 * Tunes a LinearScroller for snapping. It scales the per-pixel speed by display density and caps
 * the scroll time. When the target is found, it asks the owner how far to move to snap it and
 * fills in the ScrollAction.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollSpeedCalculator extends LinearScroller {
    public final RecyclerHost owner;

    public ScrollSpeedCalculator(RecyclerHost owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final float speedPerPixel(DisplayMetrics displayMetrics) {
        // At 400 dpi this gives 100 / 400 = 0.25 per pixel.
        return 100.0F / displayMetrics.densityDpi;
    }

    @Override
    public final int timeForScrolling(int dy) {
        // Long scrolls are capped at 100, whatever the distance.
        return Math.min(100, super.timeForScrolling(dy));
    }

    @Override
    public final void onTargetFound(View view, ScrollAction action) {
        RecyclerHost recyclerHost = this.owner;
        RecyclerView recyclerView = recyclerHost.recyclerView;
        int[] snappedOffset = recyclerHost.distanceToSnap(recyclerView.getLayoutManager(), view);

        int dx = snappedOffset[0];
        int dy = snappedOffset[1];

        int distance = Math.max(Math.abs(dx), Math.abs(dy));
        int time = timeForScrolling(distance);
        // For a capped time of 100, the duration is ceil(100 / 0.3356) = 298. The action is only
        // updated when the duration is positive.
        int duration = (int) Math.ceil(time / 0.3356);

        if (duration > 0) {
            action.dx = dx;
            action.dy = dy;
            action.duration = duration;
            action.interpolator = interpolator;
            action.changed = true;
        }
    }
}
