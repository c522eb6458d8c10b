/*
 * Click handler that puts the text of one TextView into the system clipboard as a plain-text clip
 * labelled "ipcalc". The static copy helper is shared with CopySummaryListener.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Copies the text of its row to the clipboard. */
public final class CopyRowListener implements View.OnClickListener {
    private final View view;
    private final Fragment fragment;

    public CopyRowListener(View view, Fragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The view stored at construction is read, not the clicked v. It must be a TextView, or
        // the cast throws.
        copy(fragment, ((TextView) view).getText().toString());
    }

    /**
     * The fragment must be attached, since requireContext throws otherwise. Each call replaces the
     * previous primary clip.
     */
    static void copy(Fragment fragment, String text) {
        ClipboardManager clipboard =
            (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("ipcalc", text));
    }
}
