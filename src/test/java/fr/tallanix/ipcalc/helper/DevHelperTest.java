/*
 * Runs show on a /24 IPv4 block under Robolectric, whose ShadowLog captures the DEV-tagged lines
 * so the test can check their count and a few messages by position.
 */
package fr.tallanix.ipcalc.helper;

import static org.junit.Assert.assertEquals;

import com.github.veqryn.net.Cidr4;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DevHelperTest {
    @Test
    public void showLogsEachValueUnderDev() {
        DevHelperKt.show(new Cidr4("192.168.1.0/24"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DEV");
        // These indexes depend on the order in which show logs its values.
        assertEquals(26, logs.size());
        assertEquals("=> 255.255.255.0", logs.get(0).msg);
        assertEquals("=> 192.168.1.0/24", logs.get(3).msg);
        assertEquals("=> 24", logs.get(4).msg);
    }
}
