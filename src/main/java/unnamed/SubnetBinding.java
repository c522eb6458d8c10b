package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** Views of SubnetInfoFragment's layout; contentLayout is layout_empty, loadingLayout layout_result. */
public final class SubnetBinding {
    public final ScrollView root;
    public final MaterialButton button;
    public final LinearLayout contentLayout;
    public final LinearLayout loadingLayout;

    public SubnetBinding(ScrollView root, MaterialButton button, TextView typeView, TextView broadcastView,
                         TextView hostCountView, TextView hostMaxView, TextView hostMinView, TextView ipView,
                         TextView networkView, TextView maskView, LinearLayout contentLayout,
                         LinearLayout loadingLayout) {
        this.root = root;
        this.button = button;
        this.contentLayout = contentLayout;
        this.loadingLayout = loadingLayout;
    }
}
