/*
 * Holds one enrolled fingerprint: a numeric id, name, code, optional label, image dimensions and
 * the serialized template bytes. Each non-default constructor parses those bytes once into a
 * SourceAFIS FingerprintTemplate. The parsed template is fixed at construction, so later setters
 * change only the stored fields, never the template that getTemplate returns.
 */
package app.data;

import com.machinezoo.sourceafis.FingerprintTemplate;

public class FingerprintRecord {
    int id;
    String name;
    String code;
    byte[] templateBytes;
    int width;
    int height;
    String label;
    FingerprintTemplate template;

    public FingerprintRecord(int id, String name, String label, String code, byte[] templateBytes, int width, int height) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.templateBytes = templateBytes;
        this.width = width;
        this.height = height;
        this.label = label;

        // An empty byte array leaves template null, so callers of getTemplate must handle null; a
        // null array throws here on the length read.
        if (templateBytes.length > 0) {
            this.template = new FingerprintTemplate(templateBytes);
        }
    }

    public byte[] getTemplateBytes() {
        return this.templateBytes;
    }

    public String getCode() {
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }

    public int getId() {
        return this.id;
    }

    public int getWidth() {
        return this.width;
    }

    public String getName() {
        return this.name;
    }

    public FingerprintTemplate getTemplate() {
        return this.template;
    }

    /**
     * Replaces only the raw bytes; the template parsed in the constructor is not rebuilt.
     */
    public void setTemplateBytes(byte[] templateBytes) {
        this.templateBytes = templateBytes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same as the seven-argument constructor except that label is left null.
     */
    public FingerprintRecord(int id, String name, String code, byte[] templateBytes, int width, int height) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.templateBytes = templateBytes;
        this.width = width;
        this.height = height;

        if (templateBytes.length > 0) {
            this.template = new FingerprintTemplate(templateBytes);
        }
    }

    public FingerprintRecord() {
    }
}
