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
    public static final MutableState rememberVisualDate(Date date, String str, Composer composer, int changed, int defaultsMask) {
        // Bit 2 of defaultsMask means the pattern was left out, so "dd-MM-yyyy" is used.
        if ((defaultsMask & 2) != 0) {
            str = "dd-MM-yyyy";
        }
        composer.startReplaceableGroup(419535644);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(419535644, changed, -1, "com.example.app.utils.rememberVisualDate (DateTimeUtils.kt:25)");
        }
        // Only date goes into this change check. A new pattern with the same date keeps the old
        // text until the date changes.
        boolean dateChanged = composer.changed(date);
        Object cached = composer.rememberedValue();
        if (dateChanged || cached == Composer.Companion.getEmpty()) {
            // A null date shows as empty text.
            if (date != null) {
                cached = SnapshotStateKt.mutableStateOf(new SimpleDateFormat(str, Locale.getDefault()).format(date), SnapshotStateKt.structuralEqualityPolicy());
            } else {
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

    public static final Date parseDate(String str, String pattern) {
        Intrinsics.checkNotNullParameter(str, "str");
        Intrinsics.checkNotNullParameter(pattern, "pattern");

        // When str is blank, null is returned without parsing.
        if (StringsKt.isBlank(str)) {

            return null;
        }

        try {
            // parse reads from the start and may ignore trailing text. Results depend on the
            // default locale.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            // The parse error is passed on unchecked, so callers need not declare it
            throw sneakyThrow(e);
        }

    }

    public static final Date parseDateDefault(String str, String str2, int defaultsMask, Object obj) {
        // Bit 2 means the pattern was left out. This default differs from the display default in
        // rememberVisualDate.
        if ((defaultsMask & 2) != 0) {
            str2 = "yyyy-MM-dd";
        }
        return parseDate(str, str2);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
