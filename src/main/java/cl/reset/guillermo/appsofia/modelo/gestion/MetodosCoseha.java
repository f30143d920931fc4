/*
 * Lists the collection methods as enum constants, each carrying a text label. nombreMetodo turns
 * that label into a display name by matching it in a switch and reading a string resource through
 * the given Context. Because the lookup goes through the label and not the constant, two constants
 * that share a label always get the same display name.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;

import cl.reset.guillermo.appsofia.R;

public enum  MetodosCoseha {
    manual("manual"),
    manual2("manual 2"),
    nfc("nfc"),
    automatico("automatico"),
    balanza("balanza"),
    balanza_manual("balanza manual"),
    balanza_espera("balanza espera"),

    cosecha_qr("cosecha qr"),
    balanza_qr("balanza qr"),
    Manual_Impresora("Manual Impresora"),
    balanza_unidad_manual("balanza unidad manual"),
    Cosecha_Codigo_Barra("Cosecha Codigo Barra"),
    Balanza_Otra_Cantidad("Balanza Otra Cantidad"),
    Manual_Otra_Cantidad("Manual Otra Cantidad"),
    qr("qr"),
    manual_bins("manual_bins"),
    manual_qr("manual_qr"),
    unidad_manual_hora("Unidad Manual + Horas"),
    balanza_hora("Balanza + Horas"),
    unidad_manual_resta("Unidad Manual + Restar"),
    balanza_resta("Balanza + Restar"),
    balanza_welnolin("Balanza + Welnolin"),
    /**
     * Shares the label "manual 2" with manual2, so getMetedo returns the same string for both and
     * nombreMetodo treats them identically.
     */
    laborNFC("manual 2"),
    balanza_automatico_welnolin("Balanza2 + Welnolin")

    ;

    /**
     * Package-private and not final, so code in this package can reassign it, and that changes
     * what getMetedo and nombreMetodo return for that constant.
     */
    String metedo;

    MetodosCoseha(String opc) {
        this.metedo = opc;
    }

    public String getMetedo() {
        return metedo;
    }

    public String nombreMetodo(Context context){
        // Every branch, including default, overwrites this starting value.
        String resultado = "";
        // A String switch compares with equals, so the match is exact and case-sensitive. The
        // labels of manual2, qr, manual_bins, manual_qr and laborNFC have no case here, so those
        // five constants fall through to default.
        switch (this.metedo){
            case "cosecha qr":
                // Each branch reads the resource through context.getResources(), so the returned
                // text follows that Context's current language configuration.
                resultado = context.getResources().getString(R.string.QR_Unidad_manual);
                break;
            case "balanza qr":
                resultado = context.getResources().getString(R.string.qr_balanza);
                break;
            case "nfc 2":
                resultado = context.getResources().getString(R.string.Manual);
                break;
            // manual and nfc both map to R.string.PUM, so those two methods display the same name.
            case "manual":
                resultado = context.getResources().getString(R.string.PUM);
                break;
            case "Manual Impresora":
                resultado = context.getResources().getString(R.string.manual_impresora);
                break;
            case "Manual Otra Cantidad":
                resultado = context.getResources().getString(R.string.SensorMO);
                break;
            case "Cosecha Codigo Barra":
                resultado = context.getResources().getString(R.string.manual_cod_barra);
                break;
            case "Manual Otra Cantidad 2":
                resultado = context.getResources().getString(R.string.SensorMO);
                break;
            case "nfc":
                resultado = context.getResources().getString(R.string.PUM);
                break;
            // automatico and the "automatico 2" label both resolve to R.string.PUA.
            case "automatico":
                resultado = context.getResources().getString(R.string.PUA);
                break;
            case "automatico 2":
                resultado = context.getResources().getString(R.string.PUA);
                break;
            case "balanza":
                resultado = context.getResources().getString(R.string.PAB);
                break;
            case "balanza 2":
                resultado = context.getResources().getString(R.string.PAB);
                break;
            case "balanza espera":
                resultado = context.getResources().getString(R.string.PMPause);
                break;
            case "balanza espera 2":
                resultado = context.getResources().getString(R.string.PMPause);
                break;
            case "balanza manual":
                resultado = context.getResources().getString(R.string.PManual);
                break;
            case "balanza manual 2":
                resultado = context.getResources().getString(R.string.PManual);
                break;
            case "balanza unidad manual":
                resultado = context.getResources().getString(R.string.BalanzaUnidadManual);
                break;
            case "Balanza + Horas":
                resultado = context.getResources().getString(R.string.BalanzaUnidadManualHora);
                break;
            case "Unidad Manual + Horas":
                resultado = context.getResources().getString(R.string.UnidadManualHoras);
                break;
            case "Unidad Manual + Restar":
                resultado = context.getResources().getString(R.string.SensorResta);
                break;
            case "Balanza + Restar":
                resultado = context.getResources().getString(R.string.BalanzaResta);
                break;
            case "Balanza + Welnolin":
                resultado = context.getResources().getString(R.string.BalanzaWelnolin);
                break;
            case "Balanza Otra Cantidad":
                resultado = context.getResources().getString(R.string.SensorBO);
                break;
            // Same resource as "Balanza + Welnolin", so the two welnolin methods show the same
            // name.
            case "Balanza2 + Welnolin":
                resultado = context.getResources().getString(R.string.BalanzaWelnolin);
                break;
            // An unmatched label gives an empty string rather than null, so callers can show the
            // result without a null check.
            default:
                resultado = "";
                break;
        }
        return resultado;
    }

}
