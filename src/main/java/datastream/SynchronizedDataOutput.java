/*
 * Collects DataOutput writes in an in-memory byte buffer and exposes them as an array. Each write
 * method delegates to a DataOutputStream layered on the buffer. Every call is run through the
 * DefaultExceptionMapper singleton, so callers never handle the checked IOException. Values are
 * written big-endian in the layout that SafeDataInput reads back.
 */
package datastream;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;

import errors.DefaultExceptionMapper;

/**
 * Writes primitive values into an in-memory byte buffer.
 */
public class SynchronizedDataOutput implements DataOutput {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * DataOutputStream adds no buffering of its own, so each completed write is already in buffer
     * and toByteArray needs no flush.
     */
    private final DataOutputStream dataStream = new DataOutputStream(buffer);

    /**
     * Returns a copy of the bytes written so far, so later writes do not change an array already
     * returned.
     */
    public byte[] toByteArray() { return buffer.toByteArray(); }

    @Override
    public void write(int b) { DefaultExceptionMapper.getInstance().run(() -> dataStream.write(b)); }

    public void writeBoolean(boolean v) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeBoolean(v)); }
    public void writeByte(int v) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeByte(v)); }
    /**
     * Keeps only the low byte of each char, so characters above 0xFF lose their upper bits.
     */
    public void writeBytes(String s) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeBytes(s)); }
    public void writeChar(int v) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeChar(v)); }
    /**
     * Writes two bytes per char, high byte first.
     */
    public void writeChars(String s) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeChars(s)); }
    public void writeDouble(double v) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeDouble(v)); }
    public void writeFloat(float v) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeFloat(v)); }
    public void writeInt(int v) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeInt(v)); }
    public void writeLong(long v) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeLong(v)); }
    public void writeShort(int v) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeShort(v)); }
    /**
     * Writes a 2-byte length and then modified UTF-8. An encoding longer than 65535 bytes throws
     * UTFDataFormatException, which passes through the mapper.
     */
    public void writeUTF(String s) { DefaultExceptionMapper.getInstance().run(() -> dataStream.writeUTF(s)); }
    public void write(byte[] b) { DefaultExceptionMapper.getInstance().run(() -> dataStream.write(b)); }
    public void write(byte[] b, int off, int len) { DefaultExceptionMapper.getInstance().run(() -> dataStream.write(b, off, len)); }
}
