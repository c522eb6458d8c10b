package unnamed;

import fr.tallanix.ipcalc.MainActivity;

/** The delayed history save posted by AddressWatcher. The int argument is not used. */
public final class UpdateRunnable implements Runnable {
    public final MainActivity activity;

    public UpdateRunnable(MainActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveToHistory();
    }
}
