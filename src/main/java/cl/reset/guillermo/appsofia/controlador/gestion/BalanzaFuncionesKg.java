/*
 * Turns a weight string read from a scale into a kilogram number string, trying a fixed set of
 * text layouts, and checks weights against a configured maximum. opcLectura picks one of two
 * families of layouts. SelecionarBalanza calls kg with layout indexes 1 up to cout and returns the
 * first one whose output parses as a number. That index makes kg repeat the same parse. TopeMaximo
 * and validaCantida compare against the maximum given at construction, which takes effect only
 * when it is above zero.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.widget.Toast;

import cl.reset.guillermo.appsofia.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BalanzaFuncionesKg {

    private final Context context;
    private final int opcLectura;
    private final boolean VCant;

    protected int cout;
    private final double TopeMaximo;
    private final int TipoTopeMaximo;

    public BalanzaFuncionesKg(Context mcontext, int mopcLectura,double mTopeMaximo, int mTipoTopeMaximo){
        this.context = mcontext;
        this.opcLectura = mopcLectura;
        this.TopeMaximo = mTopeMaximo;
        // VCant is true only for a positive maximum; zero or a negative value turns off both
        // checks.
        this.VCant = mTopeMaximo > 0;
        this.TipoTopeMaximo = mTipoTopeMaximo;

        // cout is the index of the last case in each family, which only shows a Toast.
        // SelecionarBalanza reaches it only after every other layout has failed.
        if (this.opcLectura == 0) {
            this.cout = 5;
        } else {
            this.cout = 4;
        }
    }

    /**
     * i selects the layout. An unmatched i or a caught failure returns "", which
     * Double.parseDouble rejects.
     */
    public String kg(String v,int i){

        String kg = "";

        if (opcLectura == 0) {
            switch (i) {
                case 1:
                    try {
                        // Example: "X,GS 3.20" gives the field " GS 3.20", which becomes "GS3.20"
                        // and then "3.20". Cases 1 and 2 of this family do no rounding.
                        String[] peso = v.split(",");
                        kg = peso[1].replaceAll("\\s", "").substring(2);
                        break;
                    } catch (ArrayIndexOutOfBoundsException a) {
                        break;
                    }
                case 2:
                    try {
                        // Example: "ST 12.50k" becomes "ST12.50k", then "12.50k" after the first
                        // two characters go, then "12.50" after the last one goes.
                        String values = v.replaceAll("\\s", "").substring(2);
                        kg = values.substring(0, values.length() - 1);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                case 3:
                    try {
                        // Example: "a,b, 1.235kg" gives the third field "1.235kg", then "1.235"
                        // after the last two characters go. HALF_DOWN rounds it to 1.23 because an
                        // exact half goes down.
                        String[] four = v.split(",");
                        String five = four[2].replaceAll("\\s", "");
                        String lastNumber = five.substring(0, five.length() - 2);
                        BigDecimal elevado33 = new BigDecimal(lastNumber);
                        elevado33 = elevado33.setScale(2, RoundingMode.HALF_DOWN);
                        kg = String.valueOf(elevado33);
                        break;
                    }catch (ArrayIndexOutOfBoundsException e){
                        break;
                    }
                case 4:
                    // There is no try here. A short string or a bad number throws, and
                    // SelecionarBalanza catches that. Example: "S 4.5kg" becomes "4.5kg", then
                    // "4.5", then "4.50".
                    String one = v.substring(2);
                    String two = one.substring(0, one.length() - 2);
                    BigDecimal elevado22 = new BigDecimal(two);
                    elevado22 = elevado22.setScale(2, RoundingMode.HALF_DOWN);
                    kg = String.valueOf(elevado22);
                    break;
                case 5:
                    Toast.makeText(context, "Problema a procesar los kilos de balanza.", Toast.LENGTH_LONG).show();
                    break;
            }
        } else {
                switch (i) {
                    case 1:
                        try {
                            // The first non-empty piece of the first two is used. Example: "=12.3"
                            // splits to "" and "12.3", giving "12.30".
                            String[] values = v.replaceAll("\\s", "").split("=");
                            if (values[0].length() > 0) {
                                kg = values[0];
                            } else {
                                kg = values[1];
                            }
                            BigDecimal elevado1 = new BigDecimal(kg);
                            elevado1 = elevado1.setScale(2, RoundingMode.HALF_DOWN);
                            kg = String.valueOf(elevado1);
                            break;
                        } catch (StringIndexOutOfBoundsException s) {
                            break;
                        }
                    case 2:
                        try {
                            // Splits on single spaces and turns a decimal comma into a dot.
                            // Example: "1,5 kg" becomes "1.5", then "1.50".
                            String[] peso = v.split(" ");
                            if (peso[0].length() > 0) {
                                kg = peso[0];
                                kg = kg.replace(",", ".").trim();
                            } else {
                                kg = peso[1];
                                kg = kg.replace(",", ".").trim();
                            }
                            BigDecimal elevado2 = new BigDecimal(kg);
                            elevado2 = elevado2.setScale(2, RoundingMode.HALF_DOWN);
                            kg = String.valueOf(elevado2);
                            break;
                        } catch (StringIndexOutOfBoundsException s) {
                            break;
                        }
                    case 3:

                        try {
                            // Takes the first token made of digits, dots and minus signs, or a
                            // single operator. Example: "W: 7.456 kg" gives "7.456", rounded to
                            // 7.46. An operator token makes BigDecimal throw; the error is printed
                            // and kg stays "".
                            Pattern pattern = Pattern.compile("([\\d.-]+|[+*/()])");
                            Matcher matcher = pattern.matcher(v);

                            if (matcher.find() && matcher.group(1) != null) {
                                String number = matcher.group();
                                BigDecimal elevado3 = new BigDecimal(number);
                                elevado3 = elevado3.setScale(2, RoundingMode.HALF_DOWN);
                                kg = String.valueOf(elevado3);
                            }

                        } catch (NumberFormatException d) {
                            d.printStackTrace();
                        }

                        break;
                    case 4:
                        Toast.makeText(context, "Problema a procesar los kilos de balanza.", Toast.LENGTH_LONG).show();

                        break;
                }
        }

        return kg;
    }

    public int SelecionarBalanza(String v){
        int i = 1;
        int fin = 0;
        // These two literal replies return 0 at once, without trying any layout.
        if (!v.equals("E400") && !v.equals("OK")) {
            while (i <= cout) {
                try {
                    double value = Double.parseDouble(kg(v, i));
                    fin = i;
                    break;
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    i++;
                    fin = 0;
                }
            }
        }
        return fin;
    }

    public int TopeMaximo(double condicion){
        int Color;
        if (VCant) {
            // Only a value strictly above the maximum gets the danger color. With a maximum of 10,
            // 10.5 is red and 10 stays black.
            if (TopeMaximo < condicion) {
                Color = context.getResources().getColor(R.color.bootstrap_brand_danger);
            } else {
                Color = context.getResources().getColor(R.color.gpvch_black);
            }
        } else {
            Color = context.getResources().getColor(R.color.gpvch_black);
        }
        return Color;
    }

    public boolean validaCantida(double condicion){
        if (VCant) {
            // Only type 2 rejects a value; other types color it but accept it. With a maximum of
            // 10 and type 2, 10.5 gives false and 10 gives true.
            if (TipoTopeMaximo == 2) {
                return condicion <= TopeMaximo;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
