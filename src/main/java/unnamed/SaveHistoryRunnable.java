/*
 * When the handler runs it, this task calls saveToHistory on the activity it was built with. The
 * save logic lives entirely in the activity.
 */
package unnamed;

import fr.tallanix.ipcalc.MainActivity;

/** The delayed history save posted by AddressWatcher. */
public final class SaveHistoryRunnable implements Runnable {
    public final MainActivity activity;

    public SaveHistoryRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveToHistory();
    }
}
