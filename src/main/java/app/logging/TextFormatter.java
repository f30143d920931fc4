/*
 * Holds two string helpers on its Companion: one formats a number with at most one decimal digit,
 * the other escapes single quotes with a backslash.
 */
package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.DecimalFormat;

public abstract class TextFormatter {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public String formatNumber(Number self) {
            try {
// The #.# pattern keeps at most one fraction digit and drops a trailing zero; with DecimalFormat's
// default HALF_EVEN rounding, 2.25 becomes 2.2 and 3.0 becomes 3.
DecimalFormat format = new DecimalFormat("#.#");
String formatted = format.format(self);
Intrinsics.checkNotNullExpressionValue(formatted, "df.format(this)");

                return formatted;
            } catch (Exception e) {
                // Any formatting failure falls back to the plain String.valueOf text of the
                // argument.
                return String.valueOf(self);
            }
        }

        public String escapeQuotes(String self) {
            Intrinsics.checkNotNullParameter(self, "text");
            // Every single quote becomes backslash-quote, so "it's" turns into "it\'s"; existing
            // backslashes are left unchanged.
            return StringsKt.replace(self, "'", "\\'", false);
        }
    }

}
