/*
 * Unit tests for the IPV4 and IPV6 patterns in IpPatterns, checked with matches() so the whole
 * string must fit. The inputs sit on both sides of each boundary.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

public class IpPatternsTest {
    /**
     * Each input is passed as the assertion message, so a failure names the exact string that
     * matched or failed wrongly.
     */
    private static void check(Pattern pattern, boolean expected, String... inputs) {
        for (String input : inputs) {
            assertTrue(input, pattern.matcher(input).matches() == expected);
        }
    }

    @Test
    public void ipv4TakesFourDecimalPartsFrom0To255() {
        check(IpPatterns.IPV4, true, "0.0.0.0", "255.255.255.255", "192.168.1.20", "10.249.99.9");
        // Leading zeros, empty parts, values over 255, wrong part counts and IPv6 text must all be
        // rejected.
        check(IpPatterns.IPV4, false, "256.1.1.1", "1.1.1.256", "1.2.3", "1.2.3.4.5", "1..2.3", "1.2.3.",
                ".1.2.3", "01.2.3.4", "-1.2.3.4", "", "2001:db8::5", "::1");
    }

    @Test
    public void ipv6TakesEightGroupsOrOneDoubleColon() {
        check(IpPatterns.IPV6, true, "2001:db8:0:0:0:0:0:5", "2001:DB8::5", "::", "::1", "fe80::", "1::8",
                "1:2:3:4:5:6:7::", "ffff::ffff:ffff");
        // Rejected: two double colons, too many or too few groups, groups over four hex digits,
        // non-hex characters and an embedded IPv4 tail.
        check(IpPatterns.IPV6, false, "1::2::3", ":::", "1:2:3:4:5:6:7:8:9", "1:2:3:4:5:6:7", "12345::1",
                "2001:db8::g", ":1:2:3:4:5:6:7", "", "192.168.1.20", "::ffff:1.2.3.4");
    }
}
