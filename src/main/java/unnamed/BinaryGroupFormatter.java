package unnamed;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/** Formats one two-byte group of an address as 16 binary digits, zero-padded. */
public final class BinaryGroupFormatter implements Function1<List<Byte>, CharSequence> {
    @Override
    public CharSequence invoke(List<Byte> group) {
        int value = 0;
        for (byte b : group) {
            value = (value << 8) | (b & 0xFF);
        }
        return String.format(Locale.US, "%16s", Integer.toBinaryString(value)).replace(' ', '0');
    }
}
