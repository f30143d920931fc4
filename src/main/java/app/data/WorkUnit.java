/*
 * Lists two work units, each with an int code; Companion.fromCode maps a code back to its
 * constant.
 */
package app.data;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum WorkUnit {
    JORNADAS(0),
    HORAS(1);

    private final int code;

    public final int getCode() {
        return this.code;
    }

    WorkUnit(int code) {
        this.code = code;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Scans values() in order, so 0 gives JORNADAS and 1 gives HORAS; any other code throws
         * NoSuchElementException instead of returning null.
         */
        public final WorkUnit fromCode(int code) {
            for (WorkUnit unit : WorkUnit.values()) {
                if (unit.getCode() == code) {
                    return unit;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    public static final Companion Companion = new Companion(null);

}
