/*
 * Checks which address and prefix pairs end up in the history database after a sequence of user
 * edits and slider releases. The helpers read rows on a worker thread and advance the main looper
 * by 2 s, so the delayed save has run before the rows are read.
 */
package fr.tallanix.ipcalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.material.slider.Slider;

import fr.tallanix.ipcalc.db.AppDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HistoryEntry;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /** The stored rows as "address/cidr", read off the main thread; waits up to 5 s for at least min rows. */
    private static List<String> rows(int min) throws Exception {
        List<String> rows = new ArrayList<>();
        // Polls every 50 ms until min rows exist or 5 s pass. With min 0 the body runs once.
        long deadline = System.currentTimeMillis() + 5000;
        do {
            rows.clear();
            // Each read runs getAll on a fresh single-thread executor, since Room rejects queries
            // on the main thread.
            for (HistoryEntry entry : Executors.newSingleThreadExecutor().submit(() ->
                    AppDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao().getAll()).get()) {
                rows.add(entry.address + "/" + entry.cidr);
            }
        } while (rows.size() < min && System.currentTimeMillis() < deadline && sleep());
        return rows;
    }

    /**
     * Always returns true, so in the loop condition it only adds the pause.
     */
    private static boolean sleep() throws InterruptedException {
        Thread.sleep(50);
        return true;
    }

    private static void type(MainActivity activity, String... texts) {
        for (String text : texts) {
            activity.ipAddress.setText(text);
        }
        // Two seconds of looper time runs the save posted 1 s after the last text. Each text
        // change removes the earlier post, so a batch of texts saves at most once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A tap at the slider's right end: moves it to its top value and lets go. */
    private static void release(Slider slider) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down then up at x = width and half the height presses the track's right end, and the
            // up fires onStopTrackingTouch.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.getWidth(), slider.getHeight() / 2f, 0));
        }
        TestSupport.idle();
    }

    @Test
    public void storesEachAddressAndPrefixTheUserSettlesOnOnce() throws Exception {
        // Rows left in the shared database are counted, so only rows added here are compared.
        int before = rows(0).size();
        TestSupport.network("192.168.1.20/24");
        MainActivity activity = TestSupport.start();
        // Idling after startup: the prefill is expected to store nothing.
        type(activity);
        // An incomplete address is expected to store nothing.
        type(activity, "10.0.0");
        type(activity, "10.0.0.1", "10.0.0.12");
        type(activity, "10.0.0.12");
        release(activity.sliderCidr);
        release(activity.sliderCidr);
        type(activity, "10.0.0.13");
        List<String> rows = rows(before + 3);
        assertEquals(Arrays.asList("10.0.0.12/24", "10.0.0.12/32", "10.0.0.13/32"), rows.subList(before, rows.size()));
    }
}
