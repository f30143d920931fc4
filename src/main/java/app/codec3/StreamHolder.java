/*
 * Owns one StreamBuffer, created with each StreamHolder instance.
 */
package app.codec3;

import stream.StreamBuffer;

public class StreamHolder {
    private StreamBuffer reader = new StreamBuffer();
}
