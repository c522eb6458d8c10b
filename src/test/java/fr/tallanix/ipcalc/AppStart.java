/*
 * Drives the app inside Robolectric for a manual look. It starts the geolocation server process,
 * gives the device a network with a LAN and a loopback address, launches MainActivity, and
 * optionally enters an address and prefix taken from system properties. It then selects each
 * bottom tab in turn, walks the visible view tree, and prints every non-empty text under the tab's
 * title. The subnet info tab is also drawn into a PNG. Once started, the server process is
 * destroyed in finally, whatever happens.
 */
package fr.tallanix.ipcalc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs MainActivity in Robolectric with the phone's network state and the
 * geolocation stand-in, types -Daddress and -Dprefix when given, prints the visible text of each
 * tab and writes target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Process server = TestSupport.geoServer();
        try {
            TestSupport.network("192.168.1.20/24", "127.0.0.1/8");
            MainActivity activity = TestSupport.start();
            String address = System.getProperty("address");
            if (address != null && !address.isEmpty()) {
                // Without -Dprefix, the slider's current value is kept: the /24 prefilled from the
                // network.
                TestSupport.enter(activity, address, Integer.getInteger("prefix", (int) activity.sliderCidr.getValue()));
            }
            int[] tabs = {R.id.nav_subnet_info, R.id.nav_binary, R.id.nav_location, R.id.nav_about};
            for (int tab : tabs) {
                TestSupport.tab(activity, tab);
                // The location tab is filled from a network reply. Waiting until the progress bar
                // is hidden, or 10 s pass, keeps its printed text from being the loading state.
                if (tab == R.id.nav_location) {
                    View progress = activity.findViewById(R.id.progressBar);
                    TestSupport.await(() -> progress.getVisibility() != View.VISIBLE);
                }
                StringBuilder text = new StringBuilder();
                collect(activity.getWindow().getDecorView(), text);
                // The qualifiers give a 360 by 740 dp screen at xhdpi (2 px per dp), so the
                // capture is about 720 by 1480 px.
                if (tab == R.id.nav_subnet_info) {
                    screenshot(activity.getWindow().getDecorView());
                }
                System.out.println("== " + ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                        .findItem(tab).getTitle() + " ==\n" + text);
            }
        } finally {
            server.destroy();
        }
    }

    private static void screenshot(View root) throws Exception {
        // createBitmap throws on a zero width or height, so this needs the decor view already laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden or gone view prunes its whole subtree, so the layout switched off in each tab
        // adds no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts are printed as well; empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
