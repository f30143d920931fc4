package app.logging;

import G9.h_2;
import G9.p_2;

import P9.n_2;

import java.text.DecimalFormat;

public abstract class TextFormatter {
    public static final Companion Companion = new Companion((h_2) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(h_2 $constructor_marker) {
            this();
        }

        public String formatNumber(Number self) {
            try {
DecimalFormat format = new DecimalFormat("#.#");
String formatted = format.format(self);
p_2.f(formatted, "df.format(this)");

                return formatted;
            } catch (Exception e) {
                return String.valueOf(self);
            }
        }

        public String escapeQuotes(String self) {
            p_2.g(self, "text");
            return n_2.r(self, "'", "\\'", false, 4, null);
        }
    }

}
