/*
 * Reads primitive values from a fixed byte array through a DataInputStream and turns its checked
 * IOExceptions into unchecked ones. Every read delegates to the matching stream method through one
 * shared static mapper. An EOFException becomes EndOfDataException, which ByteParsers.parse turns
 * into a ParseException with a context message. Every other IOException becomes WrappedException.
 * Each read moves the stream's position forward, so calls must follow the byte layout in order.
 */
package datastream;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;

import errors.ExceptionMapper;
import errors.WrappedException;

/**
 * Parse a series of bytes.
 */
public class SafeDataInput implements DataInput {
    private final DataInputStream stream;
    /**
     * The mapper holds no state, so one static instance serves every reader.
     */
    private static final ExceptionMapper EXCEPTION_MAPPER = new ExceptionMapper() {
        @Override
        public RuntimeException map(Exception e) {
            // Running out of bytes is kept apart from other I/O failures so callers can report
            // truncated data in their own words.
            if (e instanceof EOFException) { return new EndOfDataException(); }
            else return new WrappedException(e);
        }
    };

    public SafeDataInput(byte[] bytes) {
        stream = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    public int available() {
        // For a byte array, this is the number of bytes not yet read.
        return EXCEPTION_MAPPER.getInt(stream::available);
    }

    @Override
    public boolean readBoolean() {
        return EXCEPTION_MAPPER.getBoolean(stream::readBoolean);
    }

    @Override
    public byte readByte() {
        // The byte is widened to int for getInt and then narrowed back; the value always fits, so
        // nothing is lost.
        return (byte)EXCEPTION_MAPPER.getInt(stream::readByte);
    }

    @Override
    public char readChar() {
        // Widening a char to int and casting back keeps all 16 bits.
        return (char)EXCEPTION_MAPPER.getInt(stream::readChar);
    }

    @Override
    public double readDouble() {
        return EXCEPTION_MAPPER.getDouble(stream::readDouble);
    }

    @Override
    public float readFloat() {
        return EXCEPTION_MAPPER.get(stream::readFloat);
    }

    @Override
    public void readFully(byte[] b) {
        EXCEPTION_MAPPER.run(() -> stream.readFully(b));
    }

    @Override
    public int readInt() {
        return EXCEPTION_MAPPER.getInt(stream::readInt);
    }

    @Override
    public String readLine() {
        return EXCEPTION_MAPPER.get(stream::readLine);
    }

    @Override
    public long readLong() {
        return EXCEPTION_MAPPER.getLong(stream::readLong);
    }

    @Override
    public short readShort() {
        return (short)EXCEPTION_MAPPER.getInt(stream::readShort);
    }

    @Override
    public String readUTF() {
        return EXCEPTION_MAPPER.get(stream::readUTF);
    }

    @Override
    public int readUnsignedByte() {
        return EXCEPTION_MAPPER.getInt(stream::readUnsignedByte);
    }

    @Override
    public int readUnsignedShort() {
        return EXCEPTION_MAPPER.getInt(stream::readUnsignedShort);
    }

    @Override
    public int skipBytes(int n) {
        // DataInputStream.skipBytes stops at the end of data and returns a smaller count instead
        // of throwing. Check the return value if an exact skip matters.
        return EXCEPTION_MAPPER.getInt(() -> stream.skipBytes(n));
    }

    @Override
    public void readFully(byte[] b, int off, int len) {
        // Needs exactly len bytes. If fewer remain, it ends with EndOfDataException, and bytes
        // already copied stay in b.
        EXCEPTION_MAPPER.run(() -> stream.readFully(b, off, len));
    }
}
