/*
 * Models the outcome of an operation as one of two subtypes: Success carrying any value, or Error
 * carrying a required message and an optional numeric code. Both compare by value in the style of
 * Kotlin data classes, so results with equal contents are equal and hash alike. The base class has
 * no state of its own; its marker constructor only exists so the nested subtypes can call the
 * private one.
 */
package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result {

    public static final class Success<T> extends Result {
        private final T data;

        public Success(T data) {
            super((DefaultConstructorMarker) null);
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success that = (Success) other;
            // Intrinsics.areEqual treats two nulls as equal, so Success(null) equals
            // Success(null).
            if (!Intrinsics.areEqual(this.data, that.data)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A null payload hashes to 0, in line with the null-safe equals.
            if (this.data == null) {
                return 0;
            }
            return this.data.hashCode();
        }

        public String toString() {
            return "Success(data=" + this.data + ")";
        }
    }

    public static final class Error extends Result {
        private final Integer code;
        private final String message;

        public Error(String message, Integer code) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.code = code;
        }

        // Bit 2 of the mask means the code was left out and defaults to null
        public Error(String message, Integer code, int mask, DefaultConstructorMarker $constructor_marker) {
            // Example: mask 2 with code 7 still gives a null code, while mask 0 keeps 7.
            this(message, (mask & 2) != 0 ? null : code);
        }

        public final String getMessage() {
            return this.message;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            Error that = (Error) other;
            if (!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.code, that.code)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // The hash is the message hash times 31 plus the code hash, with 0 for a null code, so
            // equal errors always hash equal.
            int result = this.message.hashCode();
            return (result * 31) + (this.code == null ? 0 : this.code.hashCode());
        }

        public String toString() {
            return "Error(message=" + this.message + ", code=" + this.code + ")";
        }
    }

    private Result() {
    }

    public Result(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
