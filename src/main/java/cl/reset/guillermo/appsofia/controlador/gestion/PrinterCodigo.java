/*
 * Holds byte command tables for a printer and builds the bytes that store a text for a QR code.
 * Both builders put the same eight-byte store header before the text's bytes. The header's fourth
 * and fifth bytes carry the text length plus three, as a low and a high byte. CrearCodeQR returns
 * the pieces as a list, while qrCode packs them into one array.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrinterCodigo   {
    public final byte[] LINE_FEED = {0x0A};
    public final byte[] PAPER_FEED = {};
    public final byte[] PAPER_CUT = {};
    public final byte[] ALIGN_LEFT = {};
    public final byte[] ALIGN_CENTER = {};
    public final byte[] ALIGN_RIGHT = {};
    public final byte[] BOLD_ON = {};
    public final byte[] BOLD_OFF = {};
    public final byte[] INIT = {0x1B, 0X40};
    public final byte[] STANDARD_MODE = {0x1b, 0x53};
    public final byte[] SWITCH_COMMAND = {};
    public final byte[] FLUSH_COMMAND = {(byte) 0xFF, 0x0c};
    public final byte[] letra_fin = {};
    public final byte[] normalSize = {};
    public final byte[] boldLarge = {};
    public final byte[] boldMedium = {};


    public final byte[] RetornoCarro = {0x0d};
    public final byte[] linea = {0x1B,(byte)50};

    /**
     * Maps 0 to normalSize, 1 to boldMedium and 2 to boldLarge; any other value falls back to
     * normalSize.
     */
    public byte[] size(int opc){
        switch (opc){
            case 0:
                return  normalSize;
            case 1:
                return  boldMedium;
            case 2:
                return  boldLarge;

        }
        return normalSize;
    }

    public List<byte[]> CrearCodeQR(String contenido){
            List<byte[]> bytes=new ArrayList<>();

            // The length and the content both come from getBytes with the default charset, so the
            // header counts exactly the bytes added; e.g. a 300-byte text gives 303, so store_pH
            // is 1 and store_pL is 47.
            int storeLen = contenido.getBytes().length + 3;
            byte store_pH = (byte) (storeLen / 256);
            byte store_pL = (byte) (storeLen % 256);
            byte[] store = {0x1d,0x28,0x6b,store_pL,store_pH,0x31,0x50,0x30};

            byte[] fd = {};
            // The list always holds six entries in this order: three empty arrays, the store
            // header, the text bytes and the empty fd.
            bytes.add(new byte[]{});
            bytes.add(new byte[]{});
            bytes.add(new byte[]{});
            bytes.add(store);
            bytes.add(contenido.getBytes());
            bytes.add(fd);
        return  bytes;
    }

    public byte[] qrCode(String mstring){

        String[] keys={"model","size", "error", "store", "content", "print" };
        //modelo ---------------------------------------------------------------------------------
        byte [] model = {};
        //tamaño---------------------------------------------------------------------------------
        byte [] size = {};

        //error----------------------------------------------------------------------------------
        byte [] error = {};

        //almacena--------------------------------------------------------------------------------
        int store_len = mstring.getBytes().length + 3;
        byte store_pH = (byte) (store_len / 256);
        byte store_pL = (byte) (store_len % 256);
        byte[] store = { 0x1d, 0x28, 0x6b, store_pL, store_pH, 0x31, 0x50, 0x30 };
        //content---------------------------------------------------------------------------------
        byte[] content = mstring.getBytes();
        // The result is sized content length plus 41, but only the 8 store bytes and the content
        // are copied in, since model, size, error and print are empty; a 5-byte text gives 46
        // bytes, 13 written and 33 left zero.
        int lenMax = 33 + content.length;
        //imprimir--------------------------------------------------------------------------------
        byte[] print = {};

        Map<String,byte[]> hashMap=new HashMap<>();
        hashMap.put("model",model);
        hashMap.put("size",size);
        hashMap.put("error",error);
        hashMap.put("store",store);
        hashMap.put("content",content);
        hashMap.put("print",print);

        //tamaño bytes------------------------------------------------------------------------------
        byte[] arraycode = new byte[lenMax + 8];
        int counter=0;
        // Copies each piece in the order of keys, with counter holding the next free index.
        for (int i=0;i<keys.length;i++){
            byte[] byt=hashMap.get(keys[i]);
            int lenByte=byt.length;
            System.arraycopy(byt,0,arraycode,counter,lenByte);
            counter+=lenByte;
        }
        return arraycode;
    }
}
