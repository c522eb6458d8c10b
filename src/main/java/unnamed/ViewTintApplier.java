/*
 * Applies one of several view-specific updates, chosen by the type fixed at construction. Type 0
 * resumes determinate progress, type 1 restores visibility after a hide, and other types tint the
 * drawable from a TintableView.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewTintApplier {
    public final int type;
    public final View view;
    public TintListener listener;

    public ViewTintApplier(View view, int type) {
        this.type = type;
        this.view = view;
    }

    public final void applyState(Drawable drawable) {
        switch (type) {
            case 0:
                // Leaves indeterminate mode and reapplies the progress stored on the view; the
                // drawable is not used in this branch.
                ProgressIndicatorView progressIndicatorView = (ProgressIndicatorView) view;
                progressIndicatorView.setIndeterminate(false);
                progressIndicatorView.applyProgress(progressIndicatorView.storedProgress);
                break;
            case 1:
                ProgressIndicatorView progressIndicatorView2 = (ProgressIndicatorView) view;
                // Visibility is restored only when no mode change is pending.
                if (!progressIndicatorView2.modeChangePending) {
                    progressIndicatorView2.setVisibility(progressIndicatorView2.visibilityAfterHide);
                    break;
                }
                break;
            default:
                ColorStateList colorStateList = ((TintableView) view).tintList;
                // Without a tint list, the drawable is left as it is.
                if (colorStateList != null) {
                    drawable.setTintList(colorStateList);
                    break;
                }
                break;
        }
    }

    public final void applyNoop(Drawable drawable) {
    }

    public void applyTintFallback(Drawable drawable) {
        switch (type) {
            case 2:
                TintableView tintableView = (TintableView) view;
                ColorStateList colorStateList = tintableView.tintList;
                if (colorStateList != null) {
                    // Resolves a single colour for the view's tintState, using the list's default
                    // colour when that state has no entry. Only type 2 does anything in this
                    // method.
                    drawable.setTint(colorStateList.getColorForState(tintableView.tintState, tintableView.tintList.getDefaultColor()));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
