package unnamed;

import java.util.regex.Pattern;

/**
 * The address checks of the app. IPV4 is a dotted quad of four decimal parts, each 0 to 255 with
 * no leading zero or sign. IPV6 is the hex form, full (8 groups) or compressed with one "::", of
 * 1 to 4 hex digits per group; forms with an embedded IPv4 part or a zone are not matched.
 */
public final class IpPatterns {
    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final String GROUP = "[0-9a-fA-F]{1,4}";

    public static final Pattern IPV4 = Pattern.compile(OCTET + "(\\." + OCTET + "){3}");

    public static final Pattern IPV6 = Pattern.compile(
            "(" + GROUP + ":){7}" + GROUP
                    + "|(" + GROUP + ":){1,7}:"
                    + "|(" + GROUP + ":){1,6}:" + GROUP
                    + "|(" + GROUP + ":){1,5}(:" + GROUP + "){1,2}"
                    + "|(" + GROUP + ":){1,4}(:" + GROUP + "){1,3}"
                    + "|(" + GROUP + ":){1,3}(:" + GROUP + "){1,4}"
                    + "|(" + GROUP + ":){1,2}(:" + GROUP + "){1,5}"
                    + "|" + GROUP + ":(:" + GROUP + "){1,6}"
                    + "|:((:" + GROUP + "){1,7}|:)");

    private IpPatterns() {
    }
}
