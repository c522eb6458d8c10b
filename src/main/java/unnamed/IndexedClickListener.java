package unnamed;

import android.view.View;

/** The result button: copies the fragment's summary to the clipboard. */
public final class IndexedClickListener implements View.OnClickListener {
    private final SubnetInfoFragment fragment;

    public IndexedClickListener(int action, SubnetInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ViewActionListener.copy(fragment, fragment.summary);
    }
}
