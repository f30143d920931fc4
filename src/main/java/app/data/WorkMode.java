/*
 * Lists the work modes, each carrying a display label; getX, getValue, getCodigo and getCode all
 * return that same label. Labels are not unique: manual2 and laborNFC both hold "manual 2", so a
 * label alone does not identify a single constant.
 */
package app.data;

public enum WorkMode {

    manual("manual")
    ,manual2("manual 2")
    ,nfc("nfc")
    ,automatico("automatico")
    ,balanza("balanza")
    ,balanza_manual("balanza manual")
    ,balanza_espera("balanza espera")
    ,cosecha_qr ("cosecha qr")
    ,qrautomatico ("qr automatico")
    ,balanza_qr ("balanza qr")
    ,Manual_Impresora ("Manual Impresora")
    ,balanza_unidad_manual ("balanza unidad manual")
    ,Cosecha_Codigo_Barra ("Cosecha Codigo Barra")
    ,Balanza_Otra_Cantidad ("Balanza Otra Cantidad")
    ,Manual_Otra_Cantidad ("Manual Otra Cantidad")
    ,qr ("qr")
    ,manual_qr2 ("manual_qr2")
    ,qr_otros ("qr_otros")
    ,qr_otros2 ("qr_otros2")
    ,manual_bins ("manual_bins")
    ,manual_bins2 ("manual_bins2")
    ,prorrateo ("Prorrateo")
    ,manual_welnolin ("manual welnolin")
    ,manual_welnolin2 ("manual welnolin 2")
    ,manual_qr ("manual_qr")
    ,unidad_manual_hora ("Unidad Manual + Horas")
    ,balanza_hora ("Balanza + Horas")
    ,unidad_manual_resta ("Unidad Manual + Restar")
    ,balanza_resta ("Balanza + Restar")
    ,balanza_welnolin ("Balanza + Welnolin")
    ,laborNFC ("manual 2")
    ,balanza_automatico_welnolin ("Balanza2 + Welnolin")
    ,qr_otros_trabajador ("qr_otros_trabajador")
    ,sensor_qrfinal ("sensor_qrfinal")
    ,bins_sensor ("bins_sensor")
    ;


    /**
     * Stores the label exactly as written, keeping spaces, capital letters and symbols, as in
     * "Balanza + Horas".
     */
    WorkMode(String x) {
        this.x =x;
    }

    String x;

    public String getX() {
        return this.x;
    }

    // Callers also read the label as getValue(), getCodigo() and getCode().
    public String getValue() {
        return this.x;
    }

    public String getCodigo() {
        return this.x;
    }

    public String getCode() {
        return this.x;
    }
}
