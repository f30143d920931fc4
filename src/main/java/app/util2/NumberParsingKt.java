package app.util2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.widget.EditText;

public abstract class NumberParsingKt {
    /**
     * Empty or non-numeric text returns defaultValue.
     */
    public static final double getDoubleOrDefault(EditText editText, double defaultValue) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Double value = StringsKt.toDoubleOrNull(editText.getText().toString());
        return value != null ? value.doubleValue() : defaultValue;
    }

    // Default-argument entry point: bit 0 of mask selects 0.0 as default
    public static double getDoubleOrDefault$default(EditText editText, double defaultValue, int mask, Object handler) {
        return getDoubleOrDefault(editText, (mask & 1) != 0 ? 0.0 : defaultValue);
    }

    public static final boolean isPositiveNumber(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        try {
            // Zero also counts: "0" gives true, "-1" and "abc" give false, and "NaN" gives false
            // because NaN >= 0 is false.
            if (Double.parseDouble(text) >= 0.0d) {
                return true;
            }
            return false;
        } catch (NumberFormatException unused) {
            return false;
        }
    }

    public static final double parseDoubleOrDefault(String text, double defaultValue) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Double value = StringsKt.toDoubleOrNull(text);
        return value != null ? value.doubleValue() : defaultValue;
    }

    // Default-argument entry point: bit 0 of mask selects 0.0 as default
    public static double parseDoubleOrDefault$default(String text, double defaultValue, int mask, Object handler) {
        return parseDoubleOrDefault(text, (mask & 1) != 0 ? 0.0 : defaultValue);
    }

    public static final int parseIntOrDefault(String text, int defaultValue) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // toIntOrNull yields null on overflow, so "3000000000" returns defaultValue rather than a
        // wrapped value.
        Integer value = StringsKt.toIntOrNull(text);
        return value != null ? value.intValue() : defaultValue;
    }

    // Default-argument entry point: bit 0 of mask selects 0 as default
    public static int parseIntOrDefault$default(String text, int defaultValue, int mask, Object handler) {
        return parseIntOrDefault(text, (mask & 1) != 0 ? 0 : defaultValue);
    }
}
