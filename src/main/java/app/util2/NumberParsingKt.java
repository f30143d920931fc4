package app.util2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.widget.EditText;

public abstract class NumberParsingKt {
    /**
     * Empty or non-numeric text returns d.
     */
    public static final double getDoubleOrDefault(EditText editText, double d) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Double dDoubleOrNull = StringsKt.toDoubleOrNull(editText.getText().toString());
        return dDoubleOrNull != null ? dDoubleOrNull.doubleValue() : d;
    }

    // Default-argument entry point: bit 0 of mask selects 0.0 as default
    public static double getDoubleOrDefault$default(EditText editText, double d, int mask, Object handler) {
        return getDoubleOrDefault(editText, (mask & 1) != 0 ? 0.0 : d);
    }

    public static final boolean isPositiveNumber(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            // Zero also counts: "0" gives true, "-1" and "abc" give false, and "NaN" gives false
            // because NaN >= 0 is false.
            if (Double.parseDouble(str) >= 0.0d) {
                return true;
            }
            return false;
        } catch (NumberFormatException unused) {
            return false;
        }
    }

    public static final double parseDoubleOrDefault(String str, double d) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Double dDoubleOrNull = StringsKt.toDoubleOrNull(str);
        return dDoubleOrNull != null ? dDoubleOrNull.doubleValue() : d;
    }

    // Default-argument entry point: bit 0 of mask selects 0.0 as default
    public static double parseDoubleOrDefault$default(String str, double d, int mask, Object handler) {
        return parseDoubleOrDefault(str, (mask & 1) != 0 ? 0.0 : d);
    }

    public static final int parseIntOrDefault(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // toIntOrNull yields null on overflow, so "3000000000" returns i rather than a wrapped
        // value.
        Integer numIntOrNull = StringsKt.toIntOrNull(str);
        return numIntOrNull != null ? numIntOrNull.intValue() : i;
    }

    // Default-argument entry point: bit 0 of mask selects 0 as default
    public static int parseIntOrDefault$default(String str, int i, int mask, Object handler) {
        return parseIntOrDefault(str, (mask & 1) != 0 ? 0 : i);
    }
}
