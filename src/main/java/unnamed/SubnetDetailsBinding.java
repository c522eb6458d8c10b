/*
 * Keeps the scroll root of the binary details layout and its two switchable layouts, the
 * placeholder and the result. Only one of the two is expected to be shown at a time.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** Views of SubnetDetailsFragment's layout; placeholderLayout is layout_empty, resultLayout layout_result. */
public final class SubnetDetailsBinding {
    public final ScrollView root;
    public final LinearLayout placeholderLayout;
    public final LinearLayout resultLayout;

    public SubnetDetailsBinding(ScrollView root, TextView broadcastView, TextView hostMaxView, TextView hostMinView,
                                TextView ipAddressView, TextView networkView, TextView subnetView,
                                LinearLayout placeholderLayout, LinearLayout resultLayout) {
        this.root = root;
        this.placeholderLayout = placeholderLayout;
        this.resultLayout = resultLayout;
    }
}
