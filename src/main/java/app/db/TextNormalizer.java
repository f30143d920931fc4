/*
 * Strips accents from text through one Companion instance: it decomposes the text with Unicode
 * NFD, then deletes every run of combining diacritical marks.
 */
package app.db;

import java.text.Normalizer;
import java.util.regex.Pattern;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Quita las marcas diacríticas (acentos) de un texto.
 */
public abstract class TextNormalizer {

    public static final class Companion {

        private Companion() {}

        public final String removeAccents(String text) {
            try {
                // NFD splits an accented letter into its base letter and a combining mark. For
                // example, "á" becomes "a" plus U+0301, the pattern removes the mark, and the
                // result is "a".
                String normalize = Normalizer.normalize(text, Normalizer.Form.NFD);
                Pattern compile = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
                String replaceAll = compile.matcher(normalize).replaceAll("");
                return replaceAll;
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return text;
            }
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion companion = new Companion(null);
}
