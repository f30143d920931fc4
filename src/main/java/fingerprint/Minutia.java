/*
 * Holds one minutia record (type, x, y, angle, quality), checks its ranges against an image size,
 * and reads or writes it as two 16-bit words, an angle byte and an optional quality byte.
 */
package fingerprint;

import java.util.Objects;

import datastream.SynchronizedDataOutput;
import datastream.Validation;
import datastream.SafeDataInput;
import datastream.ByteParsers;

public class Minutia {

    public AsistenciaBinding type = AsistenciaBinding.OTHER;

    /**
     * 254 passes validate as a special value, and it stays in place when a record is read without
     * the quality byte.
     */
    public int quality = 254;

    public int x;

    public int y;

    public int angle;

    public Minutia() {
        // Empty.
    }

    void validate(int width, int height) {
        Objects.requireNonNull(type, "Minutia type must be non-null.");
        Validation.checkBelow(x, width, "Minutia X position must be an unsigned 14-bit number less than image width.");
        Validation.checkBelow(y, height, "Minutia Y position must be an unsigned 14-bit number less than image height.");
        Validation.checkUint8(angle, "Minutia angle must be an unsigned 8-bit number.");
        int q = quality;
        Validation.checkArgument((q >= 0 && q <= 100) || q == 254 || q == 255,
                "Minutia quality must be in range 0 through 100 or a special value 254 or 255.");
    }

    void write(SynchronizedDataOutput out, boolean includeQualityField) {
        // The type ordinal fills the top two bits and x the low 14, so ordinal 2 with x 300 gives
        // 0x8000 | 300 = 33068.
        out.writeShort(type.ordinal() << 14 | x);
        out.writeShort(y);
        out.writeByte(angle);

        if (includeQualityField)
            out.writeByte(quality);
    }

    Minutia(SafeDataInput in, boolean includeQualityField, boolean exceptionOnUndefinedTypeCode) {
        type = ByteParsers.findEnumByOrdinal(
                (x = in.readUnsignedShort()) >> 14,
                AsistenciaBinding.class, exceptionOnUndefinedTypeCode, "Unrecognized minutia type code.");
        // Drop the two type bits read above so that x keeps only its 14-bit position.
        x &= 0x3fff;

        y = in.readUnsignedShort();
        angle = in.readUnsignedByte();

        if (includeQualityField)
            quality = in.readUnsignedByte();
    }
}
