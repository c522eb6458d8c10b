/*
 * Helpers shared by the Robolectric tests and AppStart. network shapes the ConnectivityManager
 * shadow, so the app finds phone-like link addresses at launch. geoServer starts the node
 * geolocation server and points the app's API URL at it. start, enter and tab drive MainActivity
 * the way a user would. Each UI helper ends with idle, so listeners and fragment transactions have
 * run before the caller asserts. Delayed posts and replies from other threads need await or a
 * longer idle.
 */
package fr.tallanix.ipcalc;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The device state a phone would have, and the steps a user takes on the main screen. */
public final class TestSupport {
    private TestSupport() {
    }

    /** An active network with internet capability whose link holds the given "address/prefix" entries. */
    public static void network(String... links) throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        LinkProperties properties = new LinkProperties();
        for (String link : links) {
            // An entry without "/" fails at parts[1] with ArrayIndexOutOfBoundsException.
            String[] parts = link.split("/");
            properties.addLinkAddress(new LinkAddress(InetAddress.getByName(parts[0]), Integer.parseInt(parts[1])));
        }
        // Addresses and capabilities go to whichever network the shadow reports as active.
        shadowOf(cm).setLinkProperties(network, properties);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The capabilities object starts empty, and only the internet capability is added.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(network, capabilities);
    }

    /** Starts the geolocation stand-in (stubs/geo-server) on loopback and points the app at it. */
    public static Process geoServer() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed so node can bind
        // that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ProcessBuilder builder = new ProcessBuilder("node", "server.js").directory(new File("stubs/geo-server"));
        builder.environment().put("PORT", String.valueOf(port));
        Process server = builder.redirectErrorStream(true).start();
        // Blocks until the server prints its first line, used as the sign that it is ready. Output
        // from stderr is merged, so an error line also ends the wait.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        // The IP being looked up goes after ip=. This is set before the caller builds any
        // NetworkRequest, which NetworkRequestTest also does.
        System.setProperty("ipcalc.api.url", "http://127.0.0.1:" + port + "/ipgeo?apiKey=test&ip=");
        return server;
    }

    /** Idles the main looper until the condition holds, for answers that come from another thread. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Gives up silently after 10 s, leaving the caller's assertions to report the failure.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            // The sleep gives work on other threads, such as an HTTP reply, time to post back
            // between idles.
            Thread.sleep(20);
        }
    }

    public static MainActivity start() {
        // setup runs the launch lifecycle through resume and makes the activity visible, so its
        // views are laid out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling afterwards runs anything the activity posted during startup.
        idle();
        return activity;
    }

    /** Types an address, then moves the slider to the prefix. */
    public static void enter(MainActivity activity, String address, int prefix) {
        // The text goes first, so the slider's range already fits the address; a prefix above the
        // old upper bound would be refused.
        activity.ipAddress.setText(address);
        activity.sliderCidr.setValue(prefix);
        idle();
    }

    public static void tab(MainActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(itemId);
        idle();
    }

    public static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle() {
        // Runs only the tasks already due. Delayed posts, such as the 1 s history save, need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
