package app.util2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small text helpers: placeholder cleanup, the current date and time as strings in the default
 * time zone, and quote stripping.
 */
public abstract class TextUtilsKt {
    // Maps the placeholder values "00:00:00", "null" and "0000-00-00" to an empty string
    public static final String cleanPlaceholder(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        int hashCode = data.hashCode();
        // The hash is compared first and equals confirms the match, so only the exact placeholders
        // become empty; "null" returns "" while "NULL" is returned unchanged.
        return (hashCode == -887639104 ? !data.equals("00:00:00") : hashCode == 3392903 ? !data.equals("null") : hashCode != 1333954784 || !data.equals("0000-00-00")) ? data : "";
    }

    public static final String cleanPlaceholderOrEmpty(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        int hashCode = text.hashCode();
        // Same mapping and checks as cleanPlaceholder.
        return (hashCode == -887639104 ? !text.equals("00:00:00") : hashCode == 3392903 ? !text.equals("null") : hashCode != 1333954784 || !text.equals("0000-00-00")) ? text : "";
    }

    public static final String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static final String currentTime() {
        // Uses 24-hour hours, so half past two in the afternoon gives "14:30:00".
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    // Removes all single quotes and trims surrounding whitespace
    public static final String trimQuotes(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Quotes are removed before trimming, so " 'a b' " becomes "a b".
        return StringsKt.trim(new Regex("'").replace(text, "")).toString();
    }
}
