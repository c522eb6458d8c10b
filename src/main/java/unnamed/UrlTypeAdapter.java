/*
 * Reads a URL from the reader. A token of kind 9 is consumed and yields null, as does the literal
 * string "null". Any other string is parsed into a URL.
 */
package unnamed;

import java.net.URL;

public class UrlTypeAdapter extends ho0 {
    @Override
    public final Object b(qy reader) {
        try {
            if (reader.K() == 9) {
                reader.G();
                return null;
            }
            String value = reader.I();
            if (value.equals("null")) {
                return null;
            }
            // A MalformedURLException thrown here escapes unwrapped through sneakyThrow, even
            // though b declares no checked exceptions.
            return new URL(value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original Throwable is thrown as is, and the method never
        // returns normally.
        throw (T) thrown;
    }
}
