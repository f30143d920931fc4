/*
 * Turns failures while reading a byte array into ParseException, and looks up values by their
 * ordinal. parse wraps the bytes in a SafeDataInput and hands it to the caller's parser. Any
 * Throwable is then converted: end of data becomes a ParseException carrying the caller's message,
 * an existing ParseException passes through, and anything else is wrapped. parseExtension and
 * parseTemplate only supply fixed end-of-data messages. findByOrdinal does a linear scan and lets
 * Validation.check decide whether a miss throws or just logs.
 */
package datastream;

import parsing.ParseException;

import java.util.function.Consumer;
import java.util.function.ToIntFunction;

/**
 * Reusable methods for parsing bytes.
 */
public abstract class ByteParsers {
    public static ParseException toParseException(Throwable t) {
        // An existing ParseException is returned as is, so it is never wrapped twice.
        return t instanceof ParseException ? ((ParseException)t) : new ParseException(t);
    }

    private static ParseException wrapWithMessage(Throwable t, String endOfDataMessage) {
        ParseException p;
        // End of data gets the caller's message, and the original exception is dropped.
        if (t instanceof EndOfDataException) {
            p = new ParseException(endOfDataMessage);
        } else p = toParseException(t);
        return p;
    }

    public static void parse(byte[] bytes, String endOfDataMessage, Consumer<SafeDataInput> parser) {
        try {
            parser.accept(new SafeDataInput(bytes));
        } catch (Throwable t) {
            // Catches Throwable, so Errors raised inside the parser are also rethrown as
            // ParseException.
            throw wrapWithMessage(t, endOfDataMessage);
        }
    }

    public static void parseExtension(byte[] value, Consumer<SafeDataInput> parser) {
        parse(value, "Unexpected end of extension block.", parser);
    }

    public static void parseTemplate(byte[] value, Consumer<SafeDataInput> parser) {
        parse(value, "Unexpected end of template data.", parser);
    }

    public static <T extends Enum> Enum findEnumByOrdinal(int ordinal, Class<T> enumType, boolean throwOnFail, String messageOnFail) {
        return (Enum) findByOrdinal(ordinal, enumType.getEnumConstants(), Enum::ordinal, throwOnFail, messageOnFail);
    }

    /**
     * Linear scan where the first match wins if ordinals repeat; an empty array always misses.
     */
    public static <T> T findByOrdinal(int ordinal, T[] array, ToIntFunction<T> ordinalFunction, boolean throwOnFail, String messageOnFail) {
        T result = null;
        for (T t:array) {
            int o = ordinalFunction.applyAsInt(t);
            if (ordinal == o) { result = t; break; }
        }
        // With throwOnFail false a miss only logs a warning, and the method returns null.
        Validation.check(result != null, throwOnFail, messageOnFail);
        return result;
    }
}
