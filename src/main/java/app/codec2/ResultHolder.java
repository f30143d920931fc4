/*
 * Wraps one DecodedData given to the constructor, and getResult returns that same reference,
 * including null if null was passed in.
 */
package app.codec2;

import app.data.DecodedData;

public final class ResultHolder {

    private static final int[] DEFAULT_COLORS = {255, 255, 255};

    private final DecodedData result;

    public ResultHolder(DecodedData result) {
        this.result = result;
    }

    public DecodedData getResult() {
        return result;
    }
}
