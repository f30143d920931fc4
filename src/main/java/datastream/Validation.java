package datastream;

import logging.ClassLogger;
import logging.ClassLoggers;
import parsing.ParseException;

/**
 * Methods for validating incoming data.
 */
public abstract class Validation {
    private static ClassLogger log = ClassLoggers.forClass(Validation.class);

    /** Throws a ParseException if condition is false. */
    public static void checkArgument(boolean condition, String message) {
        // Always strict, so a false condition always throws.
        check(condition, true, message);
    }

    /** Validates condition, logging errors instead of throwing if strict is false. */
    public static void check(boolean condition, boolean strict, String message) {
        if (!condition) {
            // When strict is false, a failed check only logs a warning and the caller carries on.
            failIf(strict, message);
        }
    }

    /** Throws a ParseException if fail is true, otherwise logs the message. */
    public static void failIf(boolean fail, String message) {
        if (fail) { throw new ParseException(message); }
        else log.warn(message);
    }

    /** Throws a ParseException if value is outside the indicated range. */
    public static void checkUint14(int unsignedInt, String message) { checkBetween(unsignedInt, 0, 0x3FFF, message); }
    /**
     * Range 0 to 65535 inclusive, the values that fit in two unsigned bytes.
     */
    public static void checkUint16(int unsignedInt, String message) { checkBetween(unsignedInt, 0, 0xFFFF, message); }
    public static void checkUint4(int unsignedInt, String message) { checkBetween(unsignedInt, 0, 0xF, message); }
    public static void checkUint8(int unsignedInt, String message) { checkBetween(unsignedInt, 0, 0xFF, message); }

    /** Throws a ParseException if value == 0. */
    public static void checkNonZero(int unsignedInt, String message) { checkArgument(unsignedInt != 0, message); }

    /** Validates ranges and values. */
    public static void checkNonZeroUint14(int unsignedInt, String message) {
        // Both checks share one message, so the caller cannot tell which one failed.
        checkUint14(unsignedInt, message);
        checkNonZero(unsignedInt, message);
    }

    public static void checkNonZeroUint16(int unsignedInt, String message) {
        checkUint16(unsignedInt, message);
        checkNonZero(unsignedInt, message);
    }

    public static void checkNonZeroUint8(int unsignedInt, String message) {
        checkUint8(unsignedInt, message);
        checkNonZero(unsignedInt, message);
    }


    /** Throws a ParseException if value is not below upperLimit, or outside the uint14 range. */
    public static void checkBelow(int value, int upperLimit, String message) {
        // The uint14 check runs first, so a value above 16383 fails even when upperLimit is
        // larger. Example: value 5 with upperLimit 5 fails; upperLimit 0 fails every value.
        checkUint14(value, message);
        checkBetween(value, 0, upperLimit - 1, message);
    }

    /**
     * Throws a ParseException if value is outside the inclusive range lowerLimit - upperLimit.
     */
    public static void checkBetween(int value, int lowerLimit, int upperLimit, String message) {
        // Both ends are inclusive; if lowerLimit is above upperLimit every value fails.
        checkArgument(value >= lowerLimit && value <= upperLimit, message);
    }

    public static void runChecked(Runnable validation, boolean throwOnFail, String onFailMessage) {
        try {
            validation.run();
        } catch (Throwable t) {
            if (throwOnFail) {
                // Runnable throws nothing checked, so the Throwable can be rethrown without
                // wrapping.
                throw t;
            } else {
                log.error(onFailMessage, t);
            }
        }
    }

    public static void runTemplateCheck(Runnable validation, boolean throwOnFail) {
        runChecked(validation, throwOnFail, "Template failed validation.");
    }
}
