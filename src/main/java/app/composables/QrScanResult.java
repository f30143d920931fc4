/*
 * Holds one barcode scan as raw text, display text, an int format code and the barcode object it
 * came from. Only the display text has a getter. equals, hashCode and toString all cover the same
 * four fields, so two results are equal only when every field matches.
 */
package app.composables;

import G9.p_2;
import o7.a_2;

public final class QrScanResult {
    private final String rawValue;         // Valor sin procesar del código QR
    private final String displayValue;     // Valor procesado del código QR para mostrar al usuario
    private final int format;              // Formato del código de barras
    private final a_2 barcode;             // Objeto original del código de barras

    public QrScanResult(String rawValue, String displayValue, int format, a_2 barcode) {
        p_2.g(rawValue, "rawValue");
        p_2.g(displayValue, "displayValue");
        p_2.g(barcode, "barcode");
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.format = format;
        this.barcode = barcode;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QrScanResult)) {
            return false;
        }
        var qrscanresult = (QrScanResult) other;
        // Fields are compared in declaration order, and the first mismatch returns false. format
        // is a primitive, so it uses != directly.
        if (!p_2.c(this.rawValue, qrscanresult.rawValue)) {
            return false;
        }
        if (!p_2.c(this.displayValue, qrscanresult.displayValue)) {
            return false;
        }
        if (this.format != qrscanresult.format) {
            return false;
        }
        if (!p_2.c(this.barcode, qrscanresult.barcode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is the usual multiply-by-31 fold over the same four fields that equals checks, so
        // equal results get equal hashes. For example, with all object parts hashing to 0 and
        // format 1, the result is 1 * 31 = 31.
        return ((((this.rawValue.hashCode() * 31) + this.displayValue.hashCode()) * 31) + Integer.hashCode(this.format)) * 31 + this.barcode.hashCode();
    }

    @Override
    public String toString() {
        return "QRScanResult(rawValue=" + this.rawValue + ", displayValue=" + this.displayValue + ", format=" + this.format + ", barcode=" + this.barcode + ")";
    }
}
