/*
 * Robolectric tests of the main screen as a user meets it. They cover the address prefill taken
 * from the active network's link addresses, the slider range for IPv4 and IPv6, the switch between
 * placeholder and result on bad input, the prefix texts set by the slider, and the fragment behind
 * each bottom tab. Link state is set with TestSupport.network before start, because the prefill is
 * read at launch. Input goes through enter and tab, which idle the main looper so listeners and
 * fragment transactions have run before each assert.
 */
package fr.tallanix.ipcalc;

import static fr.tallanix.ipcalc.TestSupport.enter;
import static fr.tallanix.ipcalc.TestSupport.network;
import static fr.tallanix.ipcalc.TestSupport.start;
import static fr.tallanix.ipcalc.TestSupport.tab;
import static fr.tallanix.ipcalc.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import fr.tallanix.ipcalc.ui.AppInfo;
import fr.tallanix.ipcalc.ui.LocationInfo;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SubnetDetailsFragment;
import unnamed.SubnetInfoFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The fragment currently in the main container, where SelectionListener puts each tab's
     * fragment.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.id_main_content);
    }

    /** The row's text in the shown tab (the address field has the same id as the address row). */
    private static String row(MainActivity activity, int id) {
        return ((TextView) shown(activity).requireView().findViewById(id)).getText().toString();
    }

    /** True when the tab shows its rows, false when it shows its placeholder. */
    private static boolean result(MainActivity activity) {
        View view = shown(activity).requireView();
        boolean rows = view.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE;
        // Also asserts that the placeholder is hidden exactly when the result is shown.
        assertEquals(rows, view.findViewById(R.id.layout_empty).getVisibility() != View.VISIBLE);
        return rows;
    }

    private static String address(MainActivity activity) {
        return activity.ipAddress.getText().toString();
    }

    @Test
    public void startPrefillsFromActiveNetworkAndShowsResult() throws Exception {
        // The first link address should fill the field, and its prefix should set both the slider
        // and the mask field.
        network("192.168.1.20/24", "127.0.0.1/8");
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof SubnetInfoFragment);
        assertEquals("192.168.1.20", address(activity));
        assertEquals(24f, activity.sliderCidr.getValue(), 0f);
        assertEquals("24", activity.subnetMask.getText().toString());
        assertTrue(result(activity));
        assertTrue(row(activity, R.id.id_subnet_address).contains("255.255.255.0"));
    }

    @Test
    public void prefillPrefersIpv4ThenAGlobalAddress() throws Exception {
        // IPv6, link-local, IPv4 and loopback are all present, and the IPv4 address wins even
        // though it is listed third.
        network("2001:db8::5/64", "fe80::1/64", "10.0.0.7/8", "127.0.0.1/8");
        assertEquals("10.0.0.7", address(start()));

        // With no IPv4 address, the global 2001:db8::5 is preferred over link-local fe80::1 and
        // loopback ::1.
        network("fe80::1/64", "::1/128", "2001:db8::5/64");
        MainActivity activity = start();
        // Compared as InetAddress, so any textual form of the same IPv6 address passes.
        assertEquals(InetAddress.getByName("2001:db8::5"), InetAddress.getByName(address(activity)));
        // An IPv6 address raises the slider's upper bound from 32 to 128, while the mask field
        // keeps the link's 64.
        assertEquals(128f, activity.sliderCidr.getValueTo(), 0f);
        assertEquals("64", activity.subnetMask.getText().toString());
        assertTrue(result(activity));

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With the link properties removed there are no addresses, so the field and mask stay
        // empty and the placeholder shows.
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), null);
        activity = start();
        assertEquals("", address(activity));
        assertEquals("", activity.subnetMask.getText().toString());
        assertFalse(result(activity));

        // With no active network at all, the field is still expected to be empty after start.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("", address(start()));
    }

    @Test
    public void invalidOrEmptyAddressClearsResult() throws Exception {
        network("192.168.1.20/24");
        MainActivity activity = start();
        TextInputLayout helper = activity.findViewById(R.id.subnet_layout);
        // Each bad value follows a valid entry, so the test sees the result turned off rather than
        // a state that was never on.
        for (String bad : new String[]{"192.168.1.256", ""}) {
            enter(activity, "192.168.1.20", 24);
            assertTrue(activity.sliderCidr.isEnabled());
            enter(activity, bad, 24);
            // 256 is outside an octet and the empty string matches neither pattern; both leave a
            // blank helper and a disabled slider.
            assertEquals("", helper.getHelperText().toString().trim());
            assertFalse(activity.sliderCidr.isEnabled());
            assertFalse(result(activity));
        }
    }

    @Test
    public void sliderSetsPrefixTextsAndRecomputes() {
        // The address and prefix are typed with enter rather than taken from the prefill.
        MainActivity activity = start();
        enter(activity, "10.1.2.3", 24);
        assertTrue(row(activity, R.id.id_subnet_address).contains("255.255.255.0"));
        enter(activity, "10.1.2.3", 20);
        assertEquals("/20", text(activity, R.id.tv_cidr_value));
        assertEquals("/20 = 255.255.240.0", text(activity, R.id.tv_cidr_helper));
        assertEquals("20", activity.subnetMask.getText().toString());
        assertTrue(row(activity, R.id.id_subnet_address).contains("255.255.240.0"));

        // For IPv6 the helper shows the prefix with an (IPv6) tag instead of a dotted mask.
        enter(activity, "2001:db8::5", 64);
        assertEquals("/64 (IPv6)", text(activity, R.id.tv_cidr_helper));
    }

    @Test
    public void eachTabShowsItsFragmentWithTheCurrentAddress() {
        MainActivity activity = start();
        enter(activity, "10.1.2.3", 24);
        // The binary tab shows the address bitwise: the first octet 10 appears as 00001010.
        tab(activity, R.id.nav_binary);
        assertTrue(shown(activity) instanceof SubnetDetailsFragment);
        assertTrue(result(activity));
        assertTrue(row(activity, R.id.id_ip_address).contains("00001010"));
        // The about and location tabs are checked only for their fragment type.
        tab(activity, R.id.nav_about);
        assertTrue(shown(activity) instanceof AppInfo);
        tab(activity, R.id.nav_location);
        assertTrue(shown(activity) instanceof LocationInfo);
        tab(activity, R.id.nav_subnet_info);
        assertTrue(shown(activity) instanceof SubnetInfoFragment);
        assertTrue(result(activity));
        assertTrue(row(activity, R.id.id_ip_address).contains("10.1.2.3"));
    }
}
