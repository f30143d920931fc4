/*
 * Models the outcome of processing a QR code as a small set of nested subclasses. Empty is a
 * singleton, SuccessSimple holds only the code, SuccessWithCrew adds a crew number and name, and
 * Error holds a message and a QrErrorType. Callers tell the variants apart with instanceof checks.
 * Each data variant rejects null fields in its constructor, and its equality compares every field.
 */
package app.spray;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resultado del procesamiento de un código QR.
 */
public abstract class QrResult {

    /**
     * Each subclass below calls this with null; the marker is ignored and construction is done by
     * the private no-arg constructor.
     */
    public QrResult(DefaultConstructorMarker marker) {
        this();
    }

    private QrResult() {
    }

    public static final class Empty extends QrResult {
        /**
         * The constructor is private and there is no equals override, so this is the only Empty
         * and callers can compare against it with ==.
         */
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }

    /**
     * Resultado cuando se procesa un código QR exitosamente sin crew number.
     */
    public static final class SuccessSimple extends QrResult {
        private final String qrCode;

        public SuccessSimple(String qrCode) {
            super(null);
            Intrinsics.checkNotNullParameter(qrCode, "qrCode");
            this.qrCode = qrCode;
        }

        public final String getQrCode() {
            return this.qrCode;
        }

        /**
         * Equal only when both objects are SuccessSimple with equal qrCode; a SuccessWithCrew
         * carrying the same code is never equal to it.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof QrResult.SuccessSimple)) return false;
            QrResult.SuccessSimple rhs = (QrResult.SuccessSimple)other;
            if (!Intrinsics.areEqual(this.qrCode, rhs.qrCode)) return false;
            return true;
        }

        public int hashCode() {
            return this.qrCode.hashCode();
        }

        public String toString() {
            return "SuccessSimple(qrCode=" + this.qrCode + ')';
        }
    }

    /**
     * Resultado cuando se procesa un código QR con crew number.
     */
    public static final class SuccessWithCrew extends QrResult {
        private final String qrCode;
        private final String crewNumber;
        private final String crewName;

        /**
         * All three values must be non-null; an empty crew name still passes.
         */
        public SuccessWithCrew(String qrCode, String crewNumber, String crewName) {
            super(null);
            Intrinsics.checkNotNullParameter(qrCode, "qrCode");
            Intrinsics.checkNotNullParameter(crewNumber, "crewNumber");
            Intrinsics.checkNotNullParameter(crewName, "crewName");
            this.qrCode = qrCode;
            this.crewNumber = crewNumber;
            this.crewName = crewName;
        }

        public final String getQrCode() {
            return this.qrCode;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof QrResult.SuccessWithCrew)) return false;
            QrResult.SuccessWithCrew rhs = (QrResult.SuccessWithCrew)other;
            if (!Intrinsics.areEqual(this.qrCode, rhs.qrCode)) return false;
            if (!Intrinsics.areEqual(this.crewNumber, rhs.crewNumber)) return false;
            if (!Intrinsics.areEqual(this.crewName, rhs.crewName)) return false;
            return true;
        }

        /**
         * Combines the three hashes as ((q * 31) + n) * 31 + c, over the same fields that equals
         * compares.
         */
        public int hashCode() {
            int result = this.qrCode.hashCode();
            result = result * 31 + this.crewNumber.hashCode();
            result = result * 31 + this.crewName.hashCode();
            return result;
        }

        public String toString() {
            return "SuccessWithCrew(qrCode=" + this.qrCode + ", crewNumber=" + this.crewNumber + ", crewName=" + this.crewName + ')';
        }
    }

    /**
     * Resultado cuando se procesa un código QR con error.
     */
    public static final class Error extends QrResult {
        /**
         * Inside QrResult the simple name Error means this class, so code here that needs
         * java.lang.Error must use the full name.
         */
        private final String message;
        private final QrErrorType errorType;

        public Error(String message, QrErrorType errorType) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(errorType, "errorType");
            this.message = message;
            this.errorType = errorType;
        }

        public final QrErrorType getErrorType() {
            return this.errorType;
        }

        public final String getMessage() {
            return this.message;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof QrResult.Error)) return false;
            QrResult.Error rhs = (QrResult.Error)other;
            if (!Intrinsics.areEqual(this.message, rhs.message)) return false;
            // QrErrorType is an enum, so != compares constants by identity; two errors with the
            // same text but different types are unequal.
            if (this.errorType != rhs.errorType) return false;
            return true;
        }

        public int hashCode() {
            int result = this.message.hashCode();
            result = result * 31 + this.errorType.hashCode();
            return result;
        }

        public String toString() {
            return "Error(message=" + this.message + ", errorType=" + this.errorType + ')';
        }
    }
}
