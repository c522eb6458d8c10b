/*
 * Robolectric tests for the result tabs. Each test starts MainActivity, enters an address and
 * prefix length, and reads the rows of the tab in the main content container. They cover decimal
 * and binary output, clipboard copies, the /31 and /32 edge cases and the address type label. Row
 * values are compared after removing the label line and non-breaking spaces.
 */
package unnamed;

import static fr.tallanix.ipcalc.TestSupport.enter;
import static fr.tallanix.ipcalc.TestSupport.start;
import static fr.tallanix.ipcalc.TestSupport.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import fr.tallanix.ipcalc.MainActivity;
import fr.tallanix.ipcalc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTabsTest {
    /**
     * Sixteen zero bits, the binary form of one all-zero IPv6 group.
     */
    private static final String Z = "0000000000000000";

    /** A row of the tab in the container (the address field shares the id of the address row). */
    private static TextView view(MainActivity a, int id) {
        return a.findViewById(R.id.id_main_content).findViewById(id);
    }

    private static String text(MainActivity a, int id) {
        return view(a, id).getText().toString();
    }

    /** The value part of a row: the text after the label's line break and indent. */
    private static String row(MainActivity a, int id) {
        String t = text(a, id);
        return t.substring(t.indexOf('\n') + 1).replace("\u00a0", "");
    }

    private static String clip(MainActivity a) {
        return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Values follow the fixed order mask, network, broadcast, first host, last host, host count,
     * type. Passing fewer values checks only the leading rows, as the binary and /31 tests do.
     */
    private static void assertRows(MainActivity a, String... values) {
        int[] ids = {R.id.id_subnet_address, R.id.id_network_address, R.id.id_broadcast_address,
            R.id.id_host_min, R.id.id_host_max, R.id.id_host_count, R.id.id_address_class};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], row(a, ids[i]));
        }
    }

    @Test
    public void ipv4ResultAndSummaryCopy() {
        MainActivity a = start();
        enter(a, "192.168.10.77", 22);
        assertEquals("192.168.10.77", row(a, R.id.id_ip_address));
        assertRows(a, "255.255.252.0", "192.168.8.0", "192.168.11.255", "192.168.8.1", "192.168.11.254", "1,022",
            a.getString(R.string.lbl_classe_private_c));
        View button = a.findViewById(R.id.btn_copy);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Only the start of the copied summary is checked: the IP line followed by the mask line.
        assertTrue(clip(a).startsWith("IP: 192.168.10.77\nMask: 255.255.252.0"));
    }

    @Test
    public void ipv6Result() {
        MainActivity a = start();
        enter(a, "2001:db8::1", 64);
        // IPv6 has no broadcast (N/A). A /64 leaves 64 host bits, so the count is 2^64 with
        // nothing subtracted and no separator. The first host equals the network and the last host
        // has an all-ones host part.
        assertRows(a, "ffff:ffff:ffff:ffff:0:0:0:0", "2001:db8:0:0:0:0:0:0", "N/A", "2001:db8:0:0:0:0:0:0",
            "2001:db8:0:0:ffff:ffff:ffff:ffff", "18446744073709551616", "Global unicast");
    }

    @Test
    public void binaryTab() {
        MainActivity a = start();
        // The binary tab is chosen before the address is entered, so the result is shown in binary
        // from the start.
        tab(a, R.id.nav_binary);
        enter(a, "192.168.10.77", 22);
        // Each octet is eight zero-padded bits joined by " . "; for example, 77 becomes 01001101.
        assertEquals("11000000 . 10101000 . 00001010 . 01001101", row(a, R.id.id_ip_address));
        assertRows(a, "11111111 . 11111111 . 11111100 . 00000000", "11000000 . 10101000 . 00001000 . 00000000",
            "11000000 . 10101000 . 00001011 . 11111111", "11000000 . 10101000 . 00001000 . 00000001",
            "11000000 . 10101000 . 00001011 . 11111110");
        // IPv6 groups become 16 zero-padded bits joined by " : ".
        enter(a, "2001:db8::1", 64);
        String net = "0010000000000001 : 0000110110111000 : " + Z + " : " + Z + " : ";
        assertEquals(net + Z + " : " + Z + " : " + Z + " : 0000000000000001", row(a, R.id.id_ip_address));
        String f = "1111111111111111";
        // In the binary tab the IPv6 mask row shows N/A, unlike the decimal tab, and only the
        // first five rows are checked.
        assertRows(a, "N/A", net + Z + " : " + Z + " : " + Z + " : " + Z, "N/A", net + Z + " : " + Z + " : " + Z + " : " + Z,
            net + f + " : " + f + " : " + f + " : " + f);
    }

    @Test
    public void tappingARowCopiesItsText() {
        MainActivity a = start();
        enter(a, "10.0.0.1", 8);
        // The clipboard is compared with the row's full text, label included, not with the value
        // alone.
        view(a, R.id.id_network_address).performClick();
        assertEquals(text(a, R.id.id_network_address), clip(a));
        tab(a, R.id.nav_binary);
        view(a, R.id.id_host_max).performClick();
        assertEquals(text(a, R.id.id_host_max), clip(a));
    }

    @Test
    public void prefixes31And32HaveNoHosts() {
        MainActivity a = start();
        enter(a, "10.0.0.5", 31);
        assertRows(a, "255.255.255.254", "10.0.0.4", "10.0.0.5", "10.0.0.4", "10.0.0.5", "0");
        enter(a, "10.0.0.5", 32);
        assertRows(a, "255.255.255.255", "10.0.0.5", "10.0.0.5", "10.0.0.5", "10.0.0.5", "0");
    }

    @Test
    public void addressTypes() {
        MainActivity a = start();
        Object[][] v4 = {
            {"11.0.0.0", R.string.lbl_classeA}, {"126.255.255.255", R.string.lbl_classeA},
            {"127.0.0.1", R.string.lbl_classe_loopback}, {"128.0.0.0", R.string.lbl_classeB},
            {"191.255.255.255", R.string.lbl_classeB}, {"192.0.0.0", R.string.lbl_classeC},
            {"223.255.255.255", R.string.lbl_classeC}, {"224.0.0.0", R.string.lbl_classeD},
            {"239.255.255.255", R.string.lbl_classeD}, {"240.0.0.0", R.string.lbl_classeE},
            {"255.255.255.255", R.string.lbl_classeE}, {"10.0.0.1", R.string.lbl_classe_private_a},
            {"172.15.255.255", R.string.lbl_classeB}, {"172.16.0.0", R.string.lbl_classe_private_b},
            {"172.31.255.255", R.string.lbl_classe_private_b}, {"172.32.0.0", R.string.lbl_classeB},
            {"192.167.255.255", R.string.lbl_classeC}, {"192.168.0.0", R.string.lbl_classe_private_c},
            {"192.169.0.0", R.string.lbl_classeC}};
        for (Object[] c : v4) {
            // The prefix is fixed at 24, so only the address changes from case to case.
            enter(a, (String) c[0], 24);
            assertEquals((String) c[0], a.getString((Integer) c[1]), row(a, R.id.id_address_class));
        }
        // IPv6 type labels are compared with literal English text rather than string resources.
        String[][] v6 = {{"::1", "Loopback"}, {"fe80::1", "Link-local"}, {"fec0::1", "Site-local"},
            {"ff02::1", "Multicast"}};
        for (String[] c : v6) {
            enter(a, c[0], 64);
            assertEquals(c[0], c[1], row(a, R.id.id_address_class));
        }
    }
}
