/*
 * Holds a platform LocaleList inside a LocaleListWrapper and builds one from a comma-separated
 * string of language tags. equals compares the wrappers, while hashCode and toString read the
 * wrapper's inner list field directly.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleSet {
    /**
     * Shared result for null or empty input, holding a zero-length LocaleList.
     */
    public static final LocaleSet EMPTY;
    public final LocaleListWrapper list;

    static {
        Locale[] localeArr = new Locale[0];
        LocaleListWrapper localeListWrapper = new LocaleListWrapper(new LocaleList(localeArr));
        EMPTY = new LocaleSet(localeListWrapper);
    }

    public LocaleSet(LocaleListWrapper list) {
        this.list = list;
    }

    public static LocaleSet forLanguageTags(String languageTagString) {
        if (languageTagString == null || languageTagString.isEmpty()) {
            return EMPTY;
        }
        // A limit of -1 keeps trailing empty pieces, so "en,fr," yields three tags, the last one
        // empty, and each piece becomes one entry of the array below.
        String[] languageTags = languageTagString.split(",", -1);
        Locale[] localeArr = new Locale[languageTags.length];
        int length = languageTags.length;
        for (int i = 0; i < length; i++) {
            String languageTag = languageTags[i];
            int i2 = LocaleDefaults.flags;
            Locale forLanguageTag = Locale.forLanguageTag(languageTag);
            localeArr[i] = forLanguageTag;
        }
        LocaleListWrapper localeListWrapper = new LocaleListWrapper(new LocaleList(localeArr));
        return new LocaleSet(localeListWrapper);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof LocaleSet)) {
            return false;
        }
        // Any object that is not a LocaleSet, null included, gives false before this comparison is
        // reached.
        LocaleListWrapper other = ((LocaleSet) o).list;
        return this.list.equals(other);
    }

    @Override
    public final int hashCode() {
        return this.list.list.hashCode();
    }

    @Override
    public final String toString() {
        return this.list.list.toString();
    }

}
