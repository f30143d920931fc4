/*
 * Ways bins can be read, each tagged with a numeric code 1 to 4.
 */
package app.rendimiento;

public enum BinsReadMethod {
    Manual(1),
    NFC(2),
    QR(3),
    NONE(4);

    private final int code;

    BinsReadMethod(int code) {
        this.code = code;
    }
}
