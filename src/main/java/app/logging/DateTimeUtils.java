package app.logging;

import P9.n_2;

import Y.m_2;
import Y.o1_2;
import Y.p_2;
import Y.r0_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtils {
    public static final r0_2 rememberVisualDate(Date date, String str, m_2 composer, int changed, int defaultsMask) {
        // Bit 2 of defaultsMask means the pattern was left out, so "dd-MM-yyyy" is used.
        if ((defaultsMask & 2) != 0) {
            str = "dd-MM-yyyy";
        }
        composer.e(419535644);
        if (p_2.H()) {
            p_2.Q(419535644, changed, -1, "com.example.app.utils.rememberVisualDate (DateTimeUtils.kt:25)");
        }
        // Only date goes into this change check. A new pattern with the same date keeps the old
        // text until the date changes.
        boolean dateChanged = composer.T(date);
        Object cached = composer.f();
        if (dateChanged || cached == m_2.a.a()) {
            // A null date shows as empty text.
            if (date != null) {
                cached = o1_2.g(new SimpleDateFormat(str, Locale.getDefault()).format(date), null, 2, null);
            } else {
                cached = o1_2.g("", null, 2, null);
            }
            composer.J(cached);
        }
        r0_2 value = (r0_2) cached;
        if (p_2.H()) {
            p_2.P();
        }
        composer.Q();
        return value;
    }

    public static final Date parseDate(String str, String pattern) {
        G9.p_2.g(str, "str");
        G9.p_2.g(pattern, "pattern");

        // When n_2.n(str) holds, null is returned without parsing.
        if (n_2.n(str)) {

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
