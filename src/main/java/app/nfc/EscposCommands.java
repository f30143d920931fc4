/*
 * Holds fixed command byte sequences as public final arrays and picks one of three size sequences
 * from an integer code.
 */
package app.nfc;

public class EscposCommands {
    public final byte[] lineFeed = {0x0A};
    public final byte[] feedDots = {0x1B, 0x4A, (byte) 0xFF};
    public final byte[] partialCut = {0x1D, 0x56, 0x01};
    public final byte[] alignLeft = {0x1B, 0x61, 0x00};
    public final byte[] alignCenter = {0x1B, 0x61, 0x01};
    public final byte[] alignRight = {0x1B, 0x61, 0x02};
    public final byte[] boldOn = {0x1B, 0x45, 0x01};
    public final byte[] boldOff = {0x1B, 0x45, 0x00};
    public final byte[] initialize = {0x1B, 0x40};
    public final byte[] scrollMode = {0x1B, 0x53};
    public final byte[] fullCut = {0x1B, 0x69, 0x61, 0x00};
    public final byte[] formFeed = {(byte) 0xFF, 0x0C};
    public final byte[] normalText = {0x1B, 0x21, 0x00};
    public final byte[] doubleSize = {0x1B, 0x21, 0x30};
    public final byte[] doubleWidth = {0x1B, 0x21, 0x20};
    public final byte[] doubleHeight = {0x1B, 0x21, 0x10};
    public final byte[] carriageReturn = {0x0D};
    public final byte[] defaultLineSpacing = {0x1B, 0x32};

    /**
     * Maps 0 to doubleSize, 1 to doubleHeight and 2 to doubleWidth. Any other value, negatives
     * included, falls back to doubleSize, so two different inputs give the same result. The shared
     * field array itself is returned, not a copy.
     */
    public byte[] getFontSizeCommand(int fontSize) {
        switch (fontSize) {
            case 0:
                return doubleSize;
            case 1:
                return doubleHeight;
            case 2:
                return doubleWidth;
            default:
                return doubleSize;
        }
    }
}
