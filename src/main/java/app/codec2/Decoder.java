/*
 * Decodes bytes through one static DataDecoder shared by all instances and wraps the returned
 * DecodedData in a new ResultHolder.
 */
package app.codec2;

import app.codec3.DataDecoder;
import app.data.DecodedData;

public final class Decoder {

    private static final DataDecoder DELEGATE = new DataDecoder();

    public ResultHolder decode(byte[] data) {
        DecodedData raw = DELEGATE.decode(data);
        return new ResultHolder(raw);
    }
}
