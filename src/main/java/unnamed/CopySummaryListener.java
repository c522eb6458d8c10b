package unnamed;

import android.view.View;

/** The result button: copies the fragment's summary to the clipboard. */
public final class CopySummaryListener implements View.OnClickListener {
    private final SubnetInfoFragment fragment;

    public CopySummaryListener(SubnetInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CopyRowListener.copy(fragment, fragment.summary);
    }
}
