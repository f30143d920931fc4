/*
 * Formats and parses dates with SimpleDateFormat in the device's default locale.
 * rememberVisualDate is a composable in its compiled form: it keeps the formatted text as
 * remembered state inside a replaceable group and rebuilds it only when the date argument changes.
 * parseDate turns text into a Date, and parseDateDefault supplies the yyyy-MM-dd pattern when its
 * mask says the caller left the pattern out.
 */
package app.logging;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtils {
    public static final MutableState rememberVisualDate(Date date, String pattern, Composer composer, int changed, int defaultsMask) {
        // Bit 2 set means the caller omitted pattern, so the dd-MM-yyyy default is used.
        if ((defaultsMask & 2) != 0) {
            pattern = "dd-MM-yyyy";
        }
        composer.startReplaceableGroup(419535644);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(419535644, changed, -1, "com.example.app.utils.rememberVisualDate (DateTimeUtils.kt:25)");
        }
        boolean dateChanged = composer.changed(date);
        Object cached = composer.rememberedValue();
        // Only a changed date or an empty slot rebuilds the state; otherwise the MutableState
        // remembered earlier is returned as it is.
        if (dateChanged || cached == Composer.Companion.getEmpty()) {
            if (date != null) {
                cached = SnapshotStateKt.mutableStateOf(new SimpleDateFormat(pattern, Locale.getDefault()).format(date), SnapshotStateKt.structuralEqualityPolicy());
            } else {
                // A null date is shown as an empty string instead of failing.
                cached = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            }
            composer.updateRememberedValue(cached);
        }
        MutableState value = (MutableState) cached;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return value;
    }

    public static final Date parseDate(String dateText, String pattern) {
        Intrinsics.checkNotNullParameter(dateText, "str");
        Intrinsics.checkNotNullParameter(pattern, "pattern");

        // When dateText is blank, null is returned without parsing.
        if (StringsKt.isBlank(dateText)) {

            return null;
        }

        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateText);
        } catch (ParseException e) {
            // The parse error is passed on unchecked, so callers need not declare it
            throw sneakyThrow(e);
        }

    }

    public static final Date parseDateDefault(String dateText, String pattern, int defaultsMask, Object marker) {
        // Same mask convention as rememberVisualDate, but the default pattern here is yyyy-MM-dd;
        // the marker argument is not read.
        if ((defaultsMask & 2) != 0) {
            pattern = "yyyy-MM-dd";
        }
        return parseDate(dateText, pattern);
    }

    /**
     * The cast to T is unchecked and erased, so the checked exception leaves without a throws
     * clause; the RuntimeException return type only lets callers write throw sneakyThrow(e), and
     * nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
