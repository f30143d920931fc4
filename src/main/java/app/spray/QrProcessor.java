/*
 * Chooses how a scanned QR code is handled from the LaborUnit given at construction. Worker sends
 * the QrProcessData to QrProcessor2.processEmpty, Bins sends it to QrProcessor2.process, and each
 * returns a QrResult.
 */
package app.spray;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Procesador de códigos QR según el tipo de proceso.
 */
public final class QrProcessor {

    public static final int DEFAULT = 0;

    private final LaborUnit typeProcess;

    public QrProcessor(LaborUnit typeProcess) {
        Intrinsics.checkNotNullParameter(typeProcess, "typeProcess");
        this.typeProcess = typeProcess;
    }

    public final LaborUnit getTypeProcess() {
        return this.typeProcess;
    }

    public final QrResult process(QrProcessData qrProcessData) {
        Intrinsics.checkNotNullParameter(qrProcessData, "qrProcessData");
        switch (this.typeProcess) {
            case Worker:
                return QrProcessor2.INSTANCE.processEmpty(qrProcessData);
            case Bins:
                return QrProcessor2.INSTANCE.process(qrProcessData);
        }
        // Reached only for a LaborUnit constant that has no case above; it throws instead of
        // returning null.
        throw new NoWhenBranchMatchedException();
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QrProcessor)) return false;
        QrProcessor rhs = (QrProcessor)other;
        // LaborUnit is an enum, so != compares constants by identity.
        if (this.typeProcess != rhs.typeProcess) return false;
        return true;
    }

    public int hashCode() {
        return this.typeProcess.hashCode();
    }

    public String toString() {
        return "Qr(typeProcess=" + this.typeProcess + ')';
    }
}
