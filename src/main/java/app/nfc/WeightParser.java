/*
 * Extracts a numeric weight from a scale's text reading and checks it against an optional maximum.
 * The Slot's task picks one of three parsing families and how many field strategies are tried.
 * findNumericFieldIndex tries the strategies by number until one yields text that parses as a
 * double. Most strategies round with the Slot's index as the scale using HALF_DOWN and reverse the
 * text when the Slot is enabled. Any strategy that ends with an empty result falls back to the
 * last number a regex finds.
 */
package app.nfc;

import app.data.SerialMode;
import app.data.Slot;

import android.content.Context;
import android.widget.Toast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses scale weight data according to the serial mode configuration.
 */
public class WeightParser {

    private final Context context;
    private final Slot config;
    /**
     * A maxWeight of zero or less means there is no limit, and hasMaxWeight records that.
     */
    private final double maxWeight;
    private final boolean hasMaxWeight;
    /**
     * Only mode 2 enforces the limit in isWithinLimit. getWeightColor ignores mode.
     */
    private final int mode;
    protected int fieldCount;

    /**
     * For saltoLinea this constructor sets 5 strategies, so the toast strategy 6 is never tried.
     * Continua sets 4 and the other tasks set 2, and the highest of these is the toast strategy.
     */
    public WeightParser(Context context, Slot config, double maxWeight, int mode) {
        this.context = context;
        this.config = config;
        this.maxWeight = maxWeight;
        this.hasMaxWeight = maxWeight > 0;
        this.mode = mode;

        if (config.getTask() == SerialMode.saltoLinea) {
            fieldCount = 5;
        } else if (config.getTask() == SerialMode.continua) {
            fieldCount = 4;
        } else {
            fieldCount = 2;
        }
    }

    /**
     * Same as above, but it uses the application context and sets 6 saltoLinea strategies, so the
     * last attempt shows the toast.
     */
    public WeightParser(Slot config, double maxWeight, int mode) {
        this.context = AppSofia.getAppContext();
        this.config = config;
        this.maxWeight = maxWeight;
        this.hasMaxWeight = maxWeight > 0;
        this.mode = mode;

        if (config.getTask() == SerialMode.saltoLinea) {
            fieldCount = 6;
        } else if (config.getTask() == SerialMode.continua) {
            fieldCount = 4;
        } else {
            fieldCount = 2;
        }
    }

    /** Returns whether the weight stays within the maximum when mode 2 is active. */
    public boolean isWithinLimit(double weight) {
        // Outside mode 2, or with no maximum, every weight passes. With max 50 in mode 2, 50.0
        // passes and 50.1 fails.
        if (!hasMaxWeight || mode != 2) {
            return true;
        }
        return weight <= maxWeight;
    }


    /** Returns the color resource to display for the given weight. */
    public int getWeightColor(double weight) {
        // A weight above the maximum gets rojo_top. Any other weight gets yutzu, including one
        // equal to the maximum.
        if (hasMaxWeight && maxWeight < weight) {
            return context.getResources().getColor(R.color.rojo_top);
        }
        return context.getResources().getColor(R.color.yutzu);
    }

    /**
     * Finds which field index (1..{@link #fieldCount}) contains a numeric value.
     *
     * @return 1-based index or -1 if no numeric field exists
     */
    public int findNumericFieldIndex(String weightString) {
        if (weightString.equals("E400") || weightString.equals("OK")) {
            return -1;
        }
        // Strategies run in order and the first result that parses as a double wins. An empty
        // result throws NumberFormatException in parseDouble, and the loop moves on. Other
        // exception types escape to the caller. Example with saltoLinea and the Slot not enabled:
        // "ST,GS,+12.5kg" fails strategy 1's own parse, but its fallback yields "12.5", so the
        // result is 1.
        for (int i = 1; i <= fieldCount; i++) {
            try {
                String value = parseWeightField(weightString, i);
                Double.parseDouble(value);
                return i;
            } catch (NumberFormatException ignored) {
                // keep looking for another numeric field
            }
        }
        return -1;
    }

    /**
     * Parses a weight string field according to the configured mode logic.
     */
    public String parseWeightField(String weightString, int numfield) {
        String result = "";
        if (config.getTask() == SerialMode.saltoLinea) {
            switch (numfield) {
                case 1:
                    try {
                        // Treats the trimmed string as one number. With scale 2, "3.455" gives
                        // 3.45, because HALF_DOWN rounds an exact tie toward zero.
                        String value = String.valueOf(Double.valueOf(weightString.trim()));
                        result = String.valueOf(
                                new BigDecimal(value).setScale(config.getIndex(), RoundingMode.HALF_DOWN));
                    } catch (NumberFormatException ignored) {
                    }
                    break;
                case 2:
                    try {
                        // Takes the second comma field, removes its whitespace and drops its first
                        // two characters, without rounding. For example, "ST,NT 12.50,kg" gives
                        // "12.50".
                        result = weightString.split(",")[1].replaceAll("\\s", "").substring(2);
                        if (config.isEnabled()) {
                            result = new StringBuilder(result).reverse().toString();
                        }
                    } catch (ArrayIndexOutOfBoundsException | StringIndexOutOfBoundsException ignored) {
                    }
                    break;
                case 3:
                    try {
                        // Removes all whitespace, then drops the first two characters and the last
                        // one, without rounding. For example, "ST12.5K" gives "12.5". Strings
                        // shorter than 3 characters throw, and the exception is swallowed.
                        String value = weightString.replaceAll("\\s", "").substring(2);
                        result = value.substring(0, value.length() - 1);
                        if (config.isEnabled()) {
                            result = new StringBuilder(result).reverse().toString();
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case 4:
                    try {
                        // Takes the third comma field without whitespace and drops its last two
                        // characters, then rounds. For example, "A,B,12.345kg" gives 12.34 at
                        // scale 2. A non-numeric value throws NumberFormatException out of this
                        // method.
                        String value = weightString.split(",")[2].replaceAll("\\s", "");
                        value = value.substring(0, value.length() - 2);
                        if (config.isEnabled()) {
                            value = new StringBuilder(value).reverse().toString();
                        }
                        result = String.valueOf(
                                new BigDecimal(value).setScale(config.getIndex(), RoundingMode.HALF_DOWN));
                    } catch (ArrayIndexOutOfBoundsException | StringIndexOutOfBoundsException ignored) {
                    }
                    break;
                case 5: {
                    // Nothing is caught here. A non-numeric middle throws NumberFormatException,
                    // and a string shorter than 4 characters goes straight to the regex
                    // fallback.
                    if (weightString.length() < 4) {
                        break;
                    }
                    // Keeps characters 2 through length minus 2. For example, "ST12.3kg" gives
                    // "12.3" before rounding.
                    String value = weightString.substring(2);
                    value = value.substring(0, value.length() - 2);
                    if (config.isEnabled()) {
                        value = new StringBuilder(value).reverse().toString();
                    }
                    result = String.valueOf(
                            new BigDecimal(value).setScale(config.getIndex(), RoundingMode.HALF_DOWN));
                    break;
                }
                case 6:
                    // Only shows a toast. The result stays empty, so the regex fallback below
                    // still runs.
                    Toast.makeText(context, "Problema a procesar los kilos de balanza.", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }else if(config.getTask() == SerialMode.continua) {
            switch (numfield) {
                case 1:
                    try {
                        // This uses the first non-empty side of "=": "=12.5" gives "12.5". Only
                        // index exceptions are caught, so a non-number throws to the
                        // caller.
                        String[] parts = weightString.replaceAll("\\s", "").split("=");
                        String value = "";
                        if (parts[0].length() > 0) {
                            value = parts[0];
                        } else {
                            value = parts[1];
                        }
                        if (config.isEnabled()) {
                            value = new StringBuilder(value).reverse().toString();
                        }

                        result = String.valueOf(
                                new BigDecimal(value).setScale(config.getIndex(), RoundingMode.HALF_DOWN));
                    } catch (StringIndexOutOfBoundsException | ArrayIndexOutOfBoundsException ignored) {
                    }
                    break;
                case 2:
                    try {
                        // Splits on single spaces, takes the first non-empty of the first two
                        // pieces and turns commas into dots. For example, "12,5 kg" gives "12.5".
                        // With two leading spaces both pieces are empty, and BigDecimal("") throws
                        // NumberFormatException to the caller.
                        String[] parts = weightString.split(" ");
                        String value = "";
                        if (parts[0].length() > 0) {
                            value = parts[0].replace(",", ".").trim();
                        } else {
                            value = parts[1].replace(",", ".").trim();
                        }

                        if (config.isEnabled()) {
                            value = new StringBuilder(value).reverse().toString();
                        }

                        result = String.valueOf(
                                new BigDecimal(value).setScale(config.getIndex(), RoundingMode.HALF_DOWN));
                    } catch (StringIndexOutOfBoundsException | ArrayIndexOutOfBoundsException ignored) {
                    }
                    break;
                case 3:
                    try {
                        // The first match is either a run of digits, dots and minus signs or one
                        // operator character. "GS 12.5 kg" returns 12.5 directly and skips the
                        // fallback. For "N +12.5" the first match is "+", BigDecimal throws, and
                        // the catch lets the fallback find "12.5".
                        Pattern pattern = Pattern.compile("([\\d.-]+|[+*/()])");
                        Matcher matcher = pattern.matcher(weightString);
                        if (matcher.find() && matcher.group(1) != null) {
                            String value = matcher.group();
                            if (config.isEnabled()) {
                                value = new StringBuilder(value).reverse().toString();
                            }
                            return String.valueOf(
                                    new BigDecimal(value).setScale(config.getIndex(), RoundingMode.HALF_DOWN));
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    // Only shows a toast. The regex fallback below still runs on the empty result.
                    Toast.makeText(context, "Problema a procesar los kilos de balanza.", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }else {
            switch (numfield) {
                case 1:
                    // The whole string, untrimmed, must be a plain decimal. Anything else throws
                    // NumberFormatException to the caller, and the enabled flag is not applied in
                    // this branch.
                    result = String.valueOf(
                            new BigDecimal(weightString).setScale(config.getIndex(), RoundingMode.HALF_DOWN));
                    break;
                case 2:
                    Toast.makeText(context, "Problema a procesar los kilos de balanza.", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
        // Runs whenever a strategy leaves the result empty, the toast strategies included. The
        // loop keeps the last match, so "12.5 kg 3" yields "3". A comma decimal such as "12,5" is
        // returned unchanged, and Double.parseDouble then rejects it.
        if (result.isEmpty() && !weightString.isEmpty()) {
            Pattern pattern = Pattern.compile("\\d+(?:[.,]\\d+)?");
            Matcher matcher = pattern.matcher(weightString);
            while (matcher.find()) {
                result = matcher.group();
                if (config.isEnabled()) {
                    result = new StringBuilder(result).reverse().toString();
                }
            }
        }
        return result;
    }

}
