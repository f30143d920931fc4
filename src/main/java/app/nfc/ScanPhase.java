package app.nfc;

/**
 * Start and end phases of a process.
 */
public enum ScanPhase {
    /**
     * The codes run 1 to 3 in declaration order.
     */
    Start(1),
    Fin(2),
    FinError(3);

    private final int code;

    private ScanPhase(int code) {
        this.code = code;
    }
}
