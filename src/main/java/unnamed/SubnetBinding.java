/*
 * Holds the views of the subnet info layout that callers keep: the scroll root, the button, and
 * the two layouts. The two layouts are switched between the placeholder and the result.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** Views of SubnetInfoFragment's layout; placeholderLayout is layout_empty, resultLayout layout_result. */
public final class SubnetBinding {
    public final ScrollView root;
    public final MaterialButton button;
    /**
     * Exactly one of placeholderLayout and resultLayout is expected to be visible at a time, as
     * MainActivityTest's result check asserts.
     */
    public final LinearLayout placeholderLayout;
    public final LinearLayout resultLayout;

    public SubnetBinding(ScrollView root, MaterialButton button, TextView typeView, TextView broadcastView,
                         TextView hostCountView, TextView hostMaxView, TextView hostMinView, TextView ipView,
                         TextView networkView, TextView maskView, LinearLayout placeholderLayout,
                         LinearLayout resultLayout) {
        this.root = root;
        this.button = button;
        this.placeholderLayout = placeholderLayout;
        this.resultLayout = resultLayout;
    }
}
