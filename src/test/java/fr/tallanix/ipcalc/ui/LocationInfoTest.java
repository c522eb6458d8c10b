/*
 * Robolectric tests for the location tab, run against a geolocation server process that is started
 * once for the class and destroyed after the last test. Most tests set a network, start
 * MainActivity, enter an address and prefix, open the location tab and wait for the progress bar
 * to stop showing. They then check the filled rows, the flag image, the map button or the snackbar
 * message. Snackbar text is found by searching the whole decor view tree for the material snackbar
 * text id. The unreachable-API case points the ipcalc.api.url system property at a closed port and
 * restores it afterwards.
 */
package fr.tallanix.ipcalc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.tallanix.ipcalc.MainActivity;
import fr.tallanix.ipcalc.R;
import fr.tallanix.ipcalc.TestSupport;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class LocationInfoTest {
    /**
     * Shared by every test in the class: set before the first test runs and destroyed after the
     * last.
     */
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.geoServer();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** Types the address, opens the location tab and waits for the answer. */
    private static MainActivity locate(String address, int prefix) throws Exception {
        TestSupport.network("192.168.1.20/24");
        MainActivity activity = TestSupport.start();
        TestSupport.enter(activity, address, prefix);
        TestSupport.tab(activity, R.id.nav_location);
        View progress = activity.findViewById(R.id.progressBar);
        // The lookup counts as answered once the progress bar is no longer visible; the condition
        // already holds if the bar never shows.
        TestSupport.await(() -> progress.getVisibility() != View.VISIBLE);
        return activity;
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order. It
     * returns the text of the first view carrying the snackbar text id, or null if the subtree has
     * none.
     */
    private static String snackbar(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        // The instanceof test in the loop condition keeps leaf views from being cast; for them the
        // loop runs zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = snackbar(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The shown snackbar's text, once one that an earlier test left has finished hiding. */
    private static String snackbar(MainActivity activity) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        TestSupport.await(() -> {
            // Each poll moves the main looper clock on by 100 ms so snackbar show and hide timings
            // can progress while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return snackbar(decor) != null;
        });
        return snackbar(decor);
    }

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void ipv4AddressFillsRowsLoadsFlagAndOpensMap() throws Exception {
        MainActivity activity = locate("8.8.8.8", 24);
        // Only the end of each row's text is compared, so any leading part of the row is left out
        // of the check.
        assertTrue(TestSupport.text(activity, R.id.id_location_continent_name).endsWith("North America ( NA )"));
        assertTrue(TestSupport.text(activity, R.id.id_location_country_code).endsWith("US"));
        assertTrue(TestSupport.text(activity, R.id.id_location_country_name).endsWith("United States"));
        assertTrue(TestSupport.text(activity, R.id.id_location_country_capital).endsWith("Washington D.C."));
        // Rows with no data for this address are expected to be removed from layout (GONE), not
        // shown empty.
        for (int id : new int[]{R.id.id_location_district, R.id.id_location_zipcode, R.id.id_location_isp,
                R.id.id_location_organization}) {
            assertEquals(View.GONE, visibility(activity, id));
        }
        ImageView flag = activity.findViewById(R.id.id_country_flags);
        // The flag may arrive after the rows, so the test waits for a drawable before asserting.
        TestSupport.await(() -> flag.getDrawable() != null);
        assertNotNull(flag.getDrawable());

        // Registers a fake activity that accepts ACTION_VIEW intents with the geo scheme in the
        // default category, so the map button finds a handler and starts it.
        IntentFilter maps = new IntentFilter(Intent.ACTION_VIEW);
        maps.addCategory(Intent.CATEGORY_DEFAULT);
        maps.addDataScheme("geo");
        ComponentName mapApp = new ComponentName("com.example.maps", "com.example.maps.Map");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mapApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mapApp, maps);
        activity.findViewById(R.id.id_location_map).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().startsWith("geo:"));
    }

    @Test
    public void ipv6AddressFillsRowsAndWithoutMapAppSaysSo() throws Exception {
        MainActivity activity = locate("2001:4860:4860::8888", 64);
        assertTrue(TestSupport.text(activity, R.id.id_location_country_code).endsWith("US"));
        assertEquals(View.GONE, visibility(activity, R.id.id_location_isp));
        // No geo handler is registered in this test, so the click must start nothing and show the
        // no_gmaps message instead.
        activity.findViewById(R.id.id_location_map).performClick();
        TestSupport.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.no_gmaps), snackbar(activity));
    }

    @Test
    public void privateAddressShowsApiMessageAndClearsRows() throws Exception {
        // A public address is looked up first so the rows hold data; the test can then check that
        // entering a private one empties them.
        MainActivity activity = locate("8.8.8.8", 24);
        // Entering a new address while the location tab is open starts another lookup, hence the
        // second wait on the progress bar.
        TestSupport.enter(activity, "192.168.1.20", 24);
        View progress = activity.findViewById(R.id.progressBar);
        TestSupport.await(() -> progress.getVisibility() != View.VISIBLE);
        // The expected snackbar is the service's own message naming the entered address, not a
        // string resource.
        assertEquals("'192.168.1.20' is a bogon IP address or has no location data.",
                snackbar(activity));
        assertEquals("", TestSupport.text(activity, R.id.id_location_ip));
        assertEquals("", TestSupport.text(activity, R.id.id_location_country_code));
        // Without location data the map button is removed from layout.
        assertEquals(View.GONE, visibility(activity, R.id.id_location_map));
    }

    @Test
    public void unreachableApiShowsTheGenericError() throws Exception {
        // Saves the current API URL so the finally block can put it back for later tests.
        String api = System.getProperty("ipcalc.api.url");
        int closedPort;
        // Binding port 0 lets the system pick a free port. Closing the socket at the end of the
        // try block leaves nothing listening there, so connections to it are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The query ends with ip= so that the looked-up address can be appended to it.
        System.setProperty("ipcalc.api.url", "http://127.0.0.1:" + closedPort + "/ipgeo?apiKey=test&ip=");
        try {
            MainActivity activity = locate("8.8.8.8", 24);
            assertEquals(activity.getString(R.string.error_api), snackbar(activity));
        } finally {
            // Restores the saved URL even when the assertion fails, so later tests reach the
            // server again.
            System.setProperty("ipcalc.api.url", api);
        }
    }

    @Test
    public void withoutInternetSaysNotConnectedAndSendsNothing() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Gives the active network an empty capability set, so no internet capability is reported
        // for it.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        MainActivity activity = TestSupport.start();
        TestSupport.enter(activity, "8.8.8.8", 24);
        TestSupport.tab(activity, R.id.nav_location);
        // There is no wait on the progress bar here: the not-connected message must appear and the
        // bar must stay hidden.
        assertEquals(activity.getString(R.string.info_not_connected), snackbar(activity));
        assertEquals(View.GONE, visibility(activity, R.id.progressBar));
    }
}
