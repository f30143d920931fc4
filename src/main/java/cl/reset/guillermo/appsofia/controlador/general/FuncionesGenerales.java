/*
 * Collects helpers shared by the app's screens: formatted current date and time strings, lookups
 * in the local SQLite database opened through BD_Sofia, tiered pay arithmetic, QR reuse checks,
 * runtime permission checks and short-lived dialogs and toasts. Methods that receive a Context
 * open a new BD_Sofia helper on each call, while methods that receive an SQLiteDatabase use the
 * caller's handle and never close it. Pay figures flow from rango_precio, which loads one job's
 * bounds and prices, into valor or valor2. The Context constructor binds the MostrarHistorial and
 * UserHora callbacks that the history dialog and IndicarHoraInicio report back through, so those
 * methods need that constructor.
 */
package cl.reset.guillermo.appsofia.controlador.general;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.data.RegistroRecord;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.AdapterCosecha;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;
import cl.reset.guillermo.appsofia.modelo.gestion.MetodosCoseha;
import cl.reset.guillermo.appsofia.modelo.gestion.Tiempo;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajado;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

@SuppressWarnings("ALL")
public class FuncionesGenerales {

    /**
     * Label that the time picker writes into. IndicarHoraInicio sets it when the hour label is
     * tapped, and sacarFecha reads it later from the listener, so it must be set before the picker
     * can report.
     */
    private TextView text_hora;
    /**
     * Hour and minute preselected in the time picker. IndicarHoraInicio loads the current time
     * into them each time it opens.
     */
    private int hora = 0, min = 0;

    /**
     * Receives the row picked in the history dialog. It is the constructor's context cast to
     * MostrarHistorial.
     */
    private MostrarHistorial historial;
    /**
     * Only assigned when the constructor gets opc true. The save button in IndicarHoraInicio calls
     * it, so that dialog needs an instance built that way.
     */
    private UserHora userHora;
    /**
     * Used by HoraTermino, the history and status dialogs and IndicarHoraInicio. Methods that take
     * their own Context ignore it.
     */
    private Context context;


    /**
     * The context must implement MostrarHistorial, and also UserHora when opc is true, or the
     * casts throw ClassCastException.
     */
    public FuncionesGenerales(Context context, boolean opc) {
        historial = (MostrarHistorial) context;
        if (opc)
            userHora = (UserHora) context;
        this.context = context;
    }

    /**
     * Leaves context and both callbacks null, so only methods that take their own Context or
     * database, or need none, can be used. CrearTrabajador uses one of these just to format the
     * date.
     */
    public FuncionesGenerales() {
    }

    /**
     * Pattern yyyy-MM-dd in the default locale. buscarInfoTrabajador compares this text against
     * fecha_inicio, so both must share this exact form.
     */
    public String obtenerFecha() {
        String localDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        localDate = (dateFormat.format(date));
        return localDate;
    }

    /**
     * Four-digit year of the current date as text. The QR checks compare it with SQLite
     * strftime('%Y') output, which uses the same form.
     */
    public String obtenerAnos() {
        String localDate;
        Calendar currentDate = Calendar.getInstance(); //Get the current date
        localDate = String.valueOf(currentDate.get(Calendar.YEAR));
        return localDate;
    }

    /**
     * Date and time joined by an underscore. IndicarHoraInicio splits on that underscore to reach
     * the time part.
     */
    public String obtenerFechaHora() {
        String strDate = "";
        Date now = new Date();
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        strDate = sdfDate.format(now);
        return strDate;
    }

    /**
     * Time of day only, in the HH:mm:ss pattern that obtenerDate parses. SiguenteIngreso uses it
     * as the current time to compare against the log.
     */
    public String obtenerHora() {
        String strDate = "";
        Date now = new Date();
        SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm:ss");
        strDate = sdfDate.format(now);
        return strDate;
    }

    /**
     * Adds milliseconds. VerificarNormativa appends this directly after obtenerFecha with no
     * separator.
     */
    public String obtenerHora2() {
        String strDate = "";
        Date now = new Date();
        SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm:ss.SSS");
        strDate = sdfDate.format(now);
        return strDate;
    }

    /**
     * Date and time joined by a space. This text also fits the looser H:m:s pattern that
     * obtenerHoras uses to parse log rows.
     */
    public String obtenerHora3() {
        String strDate = "";
        Date now = new Date();
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        strDate = sdfDate.format(now);
        return strDate;
    }

    /**
     * Greatest hora_termino logged for this worker in this job, as the descending sort plus LIMIT
     * 1 picks it. Returns "0" when there is no row or no database. The database comes from the
     * context field, so the Context constructor is required.
     */
    public String HoraTermino(String trabajador, String fecha_hora) {
        String hora = "0";
        String sql = "select hora_termino from log_app where fecha_hora = ?" +
                " and trabajador = ? ORDER BY hora_termino desc LIMIT 1;";

        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();

        if (bd != null) {
            Cursor cursor = bd.rawQuery(sql, new String[]{fecha_hora, trabajador});
            if (cursor.moveToFirst())
                hora = cursor.getString(0);
            cursor.close();
            bd.close();
        }
        return hora;
    }

    /**
     * Falls back to the Wi-Fi MAC only when getIMEI returns null. When the permission is missing,
     * getIMEI returns its own text instead of null, so the fallback does not run.
     */
    public String obtenerNumeroSerie(Context contexto) {

        String numerSerie;
        numerSerie = getIMEI(contexto);
        if (numerSerie == null) {
            numerSerie = getMacAddress(contexto);
        }
        return numerSerie;
    }

    /**
     * From Android 10 the method returns ANDROID_ID with no permission check. On older levels
     * getDeviceId is called only when READ_PHONE_STATE is granted. requireNonNull throws if the
     * telephony service is absent.
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    private String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            //ANDROID 10  OO SUPERIOR
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    return ((TelephonyManager) Objects.requireNonNull(context.getSystemService(Context.TELEPHONY_SERVICE))).getDeviceId();
                }
            }
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return ((TelephonyManager) Objects.requireNonNull(context.getSystemService(Context.TELEPHONY_SERVICE))).getDeviceId();
            }
        }

        // Reached only below Android 10 when READ_PHONE_STATE is not granted.
        return "error imei";
    }

    @SuppressLint("HardwareIds")
    private String getMacAddress(Context contexto) {
        // Get Wi-Fi mac adress
        String wlanMacAdress = Objects.requireNonNull((WifiManager) contexto.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        // A null address from the Wi-Fi service is replaced with a readable message, so callers
        // always get text.
        if (wlanMacAdress == null) {
            wlanMacAdress = "No tienes numero de serie";
        }
        return wlanMacAdress;
    }

    /**
     * tipo 1 counts rows in trabajadores_en_labor and any other value counts rows in the welnolin
     * table. Both filter on job and campo. The count comes back as text, and "0" also stands for a
     * missing database.
     */
    public String buscarCantidad_Trabajadores(String fecha_hora, Context context, int tipo, String campo) {
        String cantidad_trabajadores = "0";
        final String SQL_REGISTROS = tipo == 1 ?
                "select count(*) from trabajadores_en_labor where fecha_hora = ? and campo = ?" :
                "select count(*) from trabajadores_en_labor_welnolin where fecha_hora = ? and campo = ?";

        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        if (bd != null) {
            Cursor cursor = bd.rawQuery(SQL_REGISTROS, new String[]{fecha_hora, campo});
            if (cursor.moveToFirst())
                cantidad_trabajadores = cursor.getString(0);
            cursor.close();
            bd.close();
        }

        return cantidad_trabajadores;
    }

    /**
     * Slots 0 to 4 hold the tier bounds cantidad1 to cantidad5, slots 5 to 9 hold the matching
     * prices valor_trato and valor2 to valor5, and slot 10 holds Varios_valores. With no matching
     * row every slot stays 0 before the checks below.
     */
    public double[] rango_precio(String fecha_inicio, String campo, Context context) {
        double[] array = new double[11];

        BD_Sofia conexion = new BD_Sofia(context);
        SQLiteDatabase bd = conexion.getWritableDatabase();
        if (bd != null) {
            Cursor c = bd.rawQuery("select cantidad1," +
                    "cantidad2," +
                    "cantidad3," +
                    "cantidad4," +
                    "cantidad5," +
                    "valor_trato," +
                    "valor2," +
                    "valor3," +
                    "valor4," +
                    "valor5," +
                    "Varios_valores " +
                    "from trabajos_agriclas " +
                    "where fecha_hora=? and campo=?", new String[]{fecha_inicio, campo});
            if (c.moveToFirst()) {
                array[0] = c.getDouble(0);
                array[1] = c.getDouble(1);
                array[2] = c.getDouble(2);
                array[3] = c.getDouble(3);
                array[4] = c.getDouble(4);
                array[5] = c.getDouble(5);
                array[6] = c.getDouble(6);
                array[7] = c.getDouble(7);
                array[8] = c.getDouble(8);
                array[9] = c.getDouble(9);
                array[10] = c.getDouble(10);

            }
            // A tier whose bound and price are both 0 gets its bound pushed to 999999999, so
            // valor's ranges stop there. Example: cantidad 0,100,0 with prices 500,600,0 gives
            // bounds 0,100,999999999, which makes every quantity of 100 or more fall in the second
            // tier.
            if (array[0] == 0 && array[5] == 0)
                array[0] = 999999999;
            if (array[1] == 0 && array[6] == 0)
                array[1] = 999999999;
            if (array[2] == 0 && array[7] == 0)
                array[2] = 999999999;
            if (array[3] == 0 && array[8] == 0)
                array[3] = 999999999;
            if (array[4] == 0 && array[9] == 0)
                array[4] = 999999999;

            c.close();
            bd.close();
        }
        return array;
    }

    /**
     * Pays progressively: each tier pays its own price only for the part of nr inside its band,
     * and the first band counts from zero. Example with bounds 0,100,999999999 and prices 500,600:
     * nr 150 takes the second branch, 100*500 + 50*600 = 80000. When nr is not above
     * rango_precio[0], for example 0 with bound 0, no branch matches and the result is 0.
     */
    public Double valor(Double nr, double[] rango_precio) {
        double valor6 = 0, valor7 = 0, valor8 = 0, valor9 = 0, valor10 = 0;

        if (rango_precio[0] < nr && nr < rango_precio[1]) {
            valor6 = nr * rango_precio[5];
        } else if (rango_precio[1] <= nr && nr < rango_precio[2]) {
            valor6 = rango_precio[1] * rango_precio[5];
            valor7 = (nr - rango_precio[1]) * rango_precio[6];
        } else if (rango_precio[2] <= nr && nr < rango_precio[3]) {
            valor6 = rango_precio[1] * rango_precio[5];
            valor7 = (rango_precio[2] - rango_precio[1]) * rango_precio[6];
            valor8 = (nr - rango_precio[2]) * rango_precio[7];
        } else if (rango_precio[3] <= nr && nr < rango_precio[4]) {
            valor6 = rango_precio[1] * rango_precio[5];
            valor7 = (rango_precio[2] - rango_precio[1]) * rango_precio[6];
            valor8 = (rango_precio[3] - rango_precio[2]) * rango_precio[7];
            valor9 = (nr - rango_precio[3]) * rango_precio[8];
        } else if (rango_precio[4] <= nr) {
            valor6 = rango_precio[1] * rango_precio[5];
            valor7 = (rango_precio[2] - rango_precio[1]) * rango_precio[6];
            valor8 = (rango_precio[3] - rango_precio[2]) * rango_precio[7];
            valor9 = (rango_precio[4] - rango_precio[3]) * rango_precio[8];
            valor10 = (nr - rango_precio[4]) * rango_precio[9];
        }
        return (valor6 + valor7 + valor8 + valor9 + valor10);
    }

    /**
     * Flat rate: the whole quantity is paid at price 5 when it lies strictly inside the first
     * band, and otherwise at price 6. With bounds 0,100 and prices 500,600, nr 150 gives 150*600 =
     * 90000, while valor gives 80000.
     */
    public Double valor2(Double nr, double[] rango_precio) {
        double result = 0.00;
        if (rango_precio[0] < nr && nr < rango_precio[1])
            result = nr * rango_precio[5];
        else {
            result = rango_precio[6] * nr;
        }
        return result;
    }

    /**
     * Text before the first dash, which is the year for yyyy-MM-dd input. A null fecha is caught
     * and yields "".
     */
    public String ano(String fecha) {
        String ano = "";
        try {
            String[] anos = fecha.split("-");
            ano = anos[0];
        } catch (Exception e) {
            ano = "";
        }
        return ano;
    }

    /**
     * Maps the second dash-separated part to a Spanish month name. Input with no dash, a
     * non-numeric month or a number outside 1 to 12 yields "".
     */
    public String mes(String fecha) {
        String mes = "";
        String[] fechas = fecha.split("-");
        try {
            switch (Integer.parseInt(fechas[1])) {
                case 1:
                    mes = "enero";
                    break;
                case 2:
                    mes = "febrero";
                    break;
                case 3:
                    mes = "marzo";
                    break;
                case 4:
                    mes = "abril";
                    break;
                case 5:
                    mes = "mayo";
                    break;
                case 6:
                    mes = "junio";
                    break;
                case 7:
                    mes = "julio";
                    break;
                case 8:
                    mes = "agosto";
                    break;
                case 9:
                    mes = "septiembre";
                    break;
                case 10:
                    mes = "octubre";
                    break;
                case 11:
                    mes = "noviembre";
                    break;
                case 12:
                    mes = "diciembre";
                    break;
            }
        } catch (Exception e) {
            mes = "";
        }
        return mes;
    }

    /**
     * Column totals for one job. Any con_welnolin value other than "no" reads the crew table.
     * With no matching rows the sums come back null, and with no database all seven entries stay
     * null.
     */
    protected String[] mostrartodos(String fecha_hora, String campo, Context context, String con_welnolin) {

        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getReadableDatabase();
        // Slot order follows the SELECT: rendimiento, valor_dia, cant1, cant2, cant3, bandeja,
        // rendimiento_real.
        String[] datos = new String[7];
        if (bd != null) {
            // The comparison is exact and case-sensitive, so "No" or "NO" also go to the crew
            // table.
            if (con_welnolin.equals("no")) {
                Cursor cursor = bd.rawQuery("select Sum(rendimiento),Sum(valor_dia),Sum(cant1),Sum(cant2),Sum(cant3),Sum(bandeja),Sum(rendimiento_real) from trabajadores_en_labor where fecha_hora=? and campo=?", new String[]{fecha_hora, campo});
                if (cursor.moveToFirst()) {
                    datos[0] = cursor.getString(0);
                    datos[1] = cursor.getString(1);
                    datos[2] = cursor.getString(2);
                    datos[3] = cursor.getString(3);
                    datos[4] = cursor.getString(4);
                    datos[5] = cursor.getString(5);
                    datos[6] = cursor.getString(6);
                }
                cursor.close();
            } else {
                Cursor cursor = bd.rawQuery("select Sum(rendimiento),Sum(valor_dia),Sum(cant1),Sum(cant2),Sum(cant3) from trabajadores_en_labor_welnolin where fecha_hora=? and campo=?", new String[]{fecha_hora, campo});
                if (cursor.moveToFirst()) {
                    datos[0] = cursor.getString(0);
                    datos[1] = cursor.getString(1);
                    datos[2] = cursor.getString(2);
                    datos[3] = cursor.getString(3);
                    datos[4] = cursor.getString(4);
                    // The crew query selects no bandeja or rendimiento_real, so these slots are
                    // set to "0" to keep seven entries for callers.
                    datos[5] = "0";
                    datos[6] = "0";
                }
                cursor.close();
            }
            bd.close();

        }

        return datos;
    }

    /**
     * An id_clasificacion of "0" drops the classification filter. Returns "0" when no cuartel
     * matches. When several rows match, the first row SQLite returns wins.
     */
    public String buscarIDCuartel(String cuartel, String campo, String id_clasificacion, Context context) {
        String id = "0";
        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        if (bd != null) {
            Cursor cursor;
            if (!id_clasificacion.equals("0"))
                cursor = bd.rawQuery("select id_cuartel from cuarteles where nombre_cuartel=? and campo=? and clasificacion=?", new String[]{cuartel, campo, id_clasificacion});
            else
                cursor = bd.rawQuery("select id_cuartel from cuarteles where nombre_cuartel=? and campo=?", new String[]{cuartel, campo});

            if (cursor.moveToFirst())
                id = cursor.getString(0);

            cursor.close();
            bd.close();
        }
        return id;
    }

    /**
     * Despite its name, hora is the job's fecha_hora key. Returns true only when exactly one job
     * row has that key and Varios_valores '3', so a count of 0 or 2 or more gives false.
     */
    protected boolean buscarVariedad_valores(String hora, Context context) {
        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        if (bd != null) {
            Cursor cursor = bd.rawQuery("select Count(*) from trabajos_agriclas where fecha_hora = ?" +
                    " and Varios_valores ='3' ", new String[]{hora});

            if (cursor.moveToFirst()) {
                int usa_hora = cursor.getInt(0);
                if (usa_hora == 1) {
                    cursor.close();
                    bd.close();
                    return true;
                }
            }
            cursor.close();
            bd.close();
        }
        return false;
    }

    /**
     * Same exact-count-of-one rule as buscarVariedad_valores, applied to usa_hora = 1.
     */
    protected boolean VerificarUsaHora(String hora, Context context) {
        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        if (bd != null) {
            Cursor cursor = bd.rawQuery("select Count(*) from trabajos_agriclas where fecha_hora = ?" +
                    " and usa_hora =1 ", new String[]{hora});

            if (cursor.moveToFirst()) {
                int usa_hora = cursor.getInt(0);
                if (usa_hora == 1) {
                    cursor.close();
                    bd.close();
                    return true;
                }
            }
            cursor.close();
            bd.close();
        }
        return false;
    }

    /**
     * Same exact-count-of-one rule, applied to usa_hilera = 1.
     */
    protected boolean VerificarUsaHilera(String hora, Context context) {
        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        if (bd != null) {
            Cursor cursor = bd.rawQuery("select Count(*) from trabajos_agriclas where fecha_hora = ?" +
                    " and usa_hilera =1 ", new String[]{hora});

            if (cursor.moveToFirst()) {
                int usa_hilera = cursor.getInt(0);
                if (usa_hilera == 1) {
                    cursor.close();
                    bd.close();
                    return true;
                }
            }
            cursor.close();
            bd.close();
        }
        return false;
    }


    /**
     * Adds up end minus start, in seconds, over every log row of this worker in this job, then
     * formats the total as HH:mm:ss. If any row lacks a start or an end, the whole result is
     * "00:00:00". With no rows or no database the total stays 0.
     */
    protected String obtenerHoras(Context context, String fecha_hora, String trabajador) throws ParseException {
        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        String hora = "";
        int horas = 0;
        int min = 0;
        int seg = 0;
        int sum = 0;
        int min_parcial = 0;
        int seg_parcial = 0;
        if (bd != null) {
            Cursor cursor = bd.rawQuery("select hora_inicio,hora_termino from log_app where fecha_hora = ? and trabajador = ?", new String[]{fecha_hora, trabajador});
            if (cursor.moveToFirst()) {
                do {
                    if (!cursor.getString(1).equals("") && !cursor.getString(0).equals("")) {
                        // Single-letter H, m and s accept both padded and unpadded parts, so both
                        // "07:05:09" and "7:5:9" parse.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s");
                        Date date1 = dateFormat.parse(cursor.getString(0));
                        Date date2 = dateFormat.parse(cursor.getString(1));
                        int fecha = (int) (date2.getTime() - date1.getTime()) / 1000;
                        sum += fecha;
                    } else {
                        cursor.close();
                        bd.close();
                        return "00:00:00";
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
            bd.close();
        }

        // Here min holds seconds already counted, not minutes. Example: sum 3725 gives horas 1,
        // min_parcial (3725-3600)/60 = 2, min 3720 and seg 5, so "01:02:05". Sum 125 takes the
        // else branch and gives "00:02:05". Hours of 100 or more print all their digits.
        horas = (int) (sum / 3600);
        if (sum >= 3600) {
            seg_parcial = 3600 * horas;
            min_parcial = (int) ((sum - (seg_parcial)) / 60);
            min = seg_parcial + min_parcial * 60;
        } else {
            min_parcial = (int) ((sum / 60));
            min = min_parcial * 60;
        }

        seg = (int) (sum - min);
        hora = (horas < 10 ? "0" + horas : horas) + ":" + (min_parcial < 10 ? "0" + min_parcial : min_parcial) + ":" + (seg < 10 ? "0" + seg : seg);
        return hora;
    }

    /**
     * Number of distinct hilera values this worker logged in the job. COUNT(DISTINCT) skips NULLs.
     * Returns "0" only when there is no database.
     */
    protected String obtenerHilera(Context context, String fecha_hora, String trabajador) {
        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        String hilera = "0";
        if (bd != null) {
            Cursor cursor = bd.rawQuery("select count( DISTINCT hilera) from log_app where fecha_hora = ?" +
                    " and trabajador = ?", new String[]{fecha_hora, trabajador});

            if (cursor.moveToFirst()) {
                hilera = cursor.getString(0);
            }
            cursor.close();
            bd.close();
        }
        return hilera;
    }

    /**
     * Returns "0" when the crew number is not found. buscar_numero_welnolin below does the
     * reverse lookup with the same default.
     */
    protected String buscarIDcuadrilla(String n_welnolin, Context context) {
        String id_welnolin = "0";
        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        if (bd != null) {
            Cursor cursor = bd.rawQuery("select id_welnolin from welnolin_de_cosecha where numero_welnolin=? ", new String[]{n_welnolin});
            if (cursor.moveToFirst())
                id_welnolin = cursor.getString(0);
            cursor.close();
            bd.close();
        }
        return id_welnolin;
    }

    protected String buscar_numero_welnolin(String id_welnolin, Context context) {
        String n_welnolin = "0";
        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        if (bd != null) {
            Cursor cursor = bd.rawQuery("select numero_welnolin from welnolin_de_cosecha where id_welnolin=? ", new String[]{id_welnolin});
            if (cursor.moveToFirst())
                n_welnolin = cursor.getString(0);
            cursor.close();
            bd.close();
        }
        return n_welnolin;
    }


    /**
     * True when any job row has this id.
     */
    boolean existeTrabajoPendiente(String id, Context context) {

        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        if (bd != null) {
            Cursor cursor = bd.rawQuery("select id from trabajos_agriclas where id=?", new String[]{id});
            if (cursor.moveToFirst()) {
                cursor.close();
                return true;
            }
            cursor.close();
        }

        return false;
    }

    /**
     * A match needs rut, user and campo together, so the same rut registered under another user or
     * campo counts as absent.
     */
    public boolean existeTrabajador(String rut, Context context, String usuario, String campo) {

        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        if (bd != null) {
            Cursor cursor = bd.rawQuery("select rut from trabajador where rut=? and user=? and campo=? ", new String[]{rut, usuario, campo});
            if (cursor.moveToFirst()) {
                cursor.close();
                bd.close();
                return true;
            }
            cursor.close();
            bd.close();
        }

        return false;
    }

    /**
     * When no labor matches, or there is no database, the name passed in comes back unchanged. The
     * SQLiteDatabase overload returns 0 in that case.
     */
    public String buscarIDLabor(String labor, String campo, Context context) {

        BD_Sofia conectar = new BD_Sofia(context);
        SQLiteDatabase bd = conectar.getWritableDatabase();
        if (bd != null) {
            final Cursor cursor = bd.rawQuery("select id_labor from labores where labor_agricola=? and campo =?", new String[]{labor, campo});
            if (cursor.moveToFirst())
                labor = cursor.getString(0);
            cursor.close();
            bd.close();
        }
        return labor;
    }

    /**
     * tipo 1, 2 or 3 picks the background colour. Any other tipo leaves 0, a fully transparent
     * colour. Any exception while building or showing the toast is swallowed, so callers never see
     * a failure.
     */
    public void notificacion(String mensaje, int tipo, Context contexto) {
        int color = 0;
        switch (tipo) {
            case 1:
                color = -48060;/*#FF4444*/
                break;
            case 2:
                color = -6697984;/*#99CC00*/
                break;
            case 3:
                color = -13388315;/*#33B5E5*/
                break;
        }

        try {
            LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View layout = inflater.inflate(R.layout.custom_toast, null);

            LinearLayout toastRootLayout = layout.findViewById(R.id.toast_layout_root);
            toastRootLayout.setBackgroundColor(color);
            TextView toastText = layout.findViewById(R.id.text_toast);
            toastText.setText(mensaje);
            Toast toast = new Toast(contexto);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            // Pinned to the top and stretched across the width, with an x offset of 50.
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 50, 0);
            toast.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds up rendimiento and valor_dia for one worker over today's jobs, matched by obtenerFecha.
     * tipoModulo 2 selects cosecha "T" and any other value selects "C". With no matching rows the
     * sums come back null. With no database both entries stay null.
     */
    public String[] buscarInfoTrabajador(String rut, SQLiteDatabase bd, int tipoModulo) {
        String info[] = new String[2];
        if (bd != null) {
            Cursor c = bd.rawQuery("select sum(rendimiento),sum(valor_dia) " +
                    "from trabajadores_en_labor tl,trabajos_agriclas ta " +
                    "where tl.trabajador=? " +
                    "and tl.fecha_hora= ta.fecha_hora " +
                    "and ta.cosecha = ? " +
                    "and ta.fecha_inicio =?", new String[]{rut, (tipoModulo == 2 ? "T" : "C"), obtenerFecha()});

            if (c.moveToFirst()) {
                info[0] = c.getString(0);
                info[1] = c.getString(1);

            } else {
                info[0] = "0";
                info[1] = "0";
            }
            c.close();
        }
        return info;
    }

    /**
     * Compares this worker's latest logged hora in the job with the current time of day. Both are
     * parsed by obtenerDate onto the same epoch day, so only the clock times differ. opc 1 treats
     * tiempos as seconds and opc 2 as minutes. Any other opc returns null.
     */
    public Tiempo SiguenteIngreso(String rut, String fecha_hora, SQLiteDatabase bd, int opc, int tiempos) {
        if (bd != null) {

            Cursor c = bd.rawQuery("select hora from log_app where trabajador =? and fecha_hora = ? " +
                    "ORDER BY hora DESC", new String[]{rut, fecha_hora});


            if (c.moveToFirst()) {

                Date FechaMenor = obtenerDate(c.getString(0));
                Date FechaMayor = obtenerDate(obtenerHora());


                long diferencia = FechaMayor.getTime() - FechaMenor.getTime();
                Calendar calendario = Calendar.getInstance();
                calendario.setTimeInMillis(diferencia);

                // These are the minute and second fields of the difference read as an instant in
                // the default time zone, not full totals. For example, 90 seconds gives minutos 1
                // and segundos 30.
                int minutos = calendario.get(Calendar.MINUTE);
                int segundos = calendario.get(Calendar.SECOND);

                c.close();
                switch (opc) {
                    case 1: {

                        long segTR = diferencia / 1000;
                        // Inside the window the first argument is the seconds still to wait.
                        // Example: tiempos 10 and 4 seconds elapsed gives Tiempo(6, 0, true).
                        // Outside the window, including no elapsed time or a negative difference,
                        // the elapsed seconds field is returned with false.
                        if (segTR <= tiempos && segTR > 0) {
                            return new Tiempo(tiempos - segundos, 0, true);
                        } else {
                            return new Tiempo(segundos, 0, false);
                        }
                    }
                    case 2: {
                        long segTR = diferencia / 1000;
                        // Example: tiempos 5 and 90 seconds elapsed means 90 <= 300, so this
                        // returns Tiempo(60-30, 5-1-1, true), which is 3 minutes and 30 seconds
                        // still to wait.
                        if (segTR <= (tiempos * 60) && segTR > 0) {
                            return new Tiempo(60 - segundos, tiempos - minutos - 1, true);
                        } else {
                            return new Tiempo(segundos, minutos, false);
                        }
                    }

                }
            } else {
                c.close();
                return new Tiempo(0, 0, false);
            }
        } else
            return new Tiempo(0, 0, false);

        return null;
    }

    /**
     * Returns false for an empty code or "0". Otherwise it returns true when the code has never
     * been logged, or when its row with the latest year is from a past year, and false when the
     * latest year equals obtenerAnos. So false means the code is already in use this year. A null
     * database gives true.
     */
    public boolean ExisteCodigoQR2(String codigo, SQLiteDatabase bd) {
        if (codigo.length() > 0 && !codigo.equals("0")) {
            if (bd != null) {
                // Sorting by year descending makes the most recent year the one that the first-row
                // check sees.
                Cursor c = bd.rawQuery("select codigo_qr,strftime('%Y',fecha) from log_app where codigo_qr = ? " +
                        "order by CAST(strftime('%Y',fecha) AS INTEGER) desc", new String[]{codigo});

                if (c.moveToFirst()) {
                    String qr = c.getString(0);
                    String anio = c.getString(1);
                    c.close();
                    if (qr.equals(codigo)) {
                        return !anio.equals(obtenerAnos());
                    } else
                        return true;
                } else {
                    c.close();
                    return true;
                }
            } else
                return true;
        }

        return false;
    }

    /**
     * Same rule as ExisteCodigoQR2, limited to log rows of this worker, so a code used this year
     * by another worker still returns true.
     */
    public boolean ExisteCodigoQR(String codigo, String rut, SQLiteDatabase bd) {
        if (codigo.length() > 0 && !codigo.equals("0")) {
            if (bd != null) {
                Cursor c = bd.rawQuery("select codigo_qr,strftime('%Y',fecha) " +
                        "from log_app " +
                        "where codigo_qr = ? and trabajador = ? " +
                        "order by CAST(strftime('%Y',fecha) AS INTEGER) desc", new String[]{codigo, rut});

                if (c.moveToFirst()) {
                    String qr = c.getString(0);
                    String anio = c.getString(1);
                    c.close();
                    if (qr.equals(codigo)) {
                        return !anio.equals(obtenerAnos());
                    } else
                        return true;
                } else {
                    c.close();
                    return true;
                }
            } else
                return true;
        }


        return false;
    }

    /**
     * Same true and false rule as ExisteCodigoQR, on telvorix receptions (recepcion '1') of one
     * welnolin. There is no ORDER BY, so the first row SQLite returns decides the year check.
     */
    public boolean ExisteTelvorixQR(String codigo, String rut, SQLiteDatabase bd) {
        if (codigo.length() > 0 && !codigo.equals("0")) {
            if (bd != null) {
                Cursor c = bd.rawQuery("select codigo_qr,strftime('%Y',fecha) " +
                        "from telvorix " +
                        "where codigo_qr = ? and welnolin = ? and recepcion ='1'", new String[]{codigo, rut});

                if (c.moveToFirst()) {
                    String qr = c.getString(0);
                    String anio = c.getString(1);
                    c.close();
                    if (qr.equals(codigo)) {
                        return !anio.equals(obtenerAnos());
                    } else
                        return true;
                } else {
                    c.close();
                    return true;
                }
            } else
                return true;
        }


        return false;
    }

    /**
     * Same as ExisteTelvorixQR but for dispatch rows, recepcion '0'.
     */
    public boolean ExisteTelvorixQRDespacho(String codigo, String rut, SQLiteDatabase bd) {
        if (codigo.length() > 0 && !codigo.equals("0")) {
            if (bd != null) {
                Cursor c = bd.rawQuery("select codigo_qr,strftime('%Y',fecha) " +
                        "from telvorix " +
                        "where codigo_qr = ? and welnolin = ? and recepcion ='0'", new String[]{codigo, rut});

                if (c.moveToFirst()) {
                    String qr = c.getString(0);
                    String anio = c.getString(1);
                    c.close();
                    if (qr.equals(codigo)) {
                        return !anio.equals(obtenerAnos());
                    } else
                        return true;
                } else {
                    c.close();
                    return true;
                }
            } else
                return true;
        }

        return false;
    }

    /**
     * The pattern is 24-hour "HH". Returns null when horas cannot be parsed.
     */
    public Date obtenerDate(String horas) {
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(horas);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Reads opc_tiempo and tiempo from the active login row. When there is none, or no database,
     * the result is [1, 10].
     */
    public int[] configTiempo(SQLiteDatabase bd) {
        int[] valores = new int[2];
        if (bd != null) {
            Cursor c = bd.rawQuery("Select opc_tiempo,tiempo from login where activo=1", null);
            if (c.moveToFirst()) {
                valores[0] = c.getInt(0);
                valores[1] = c.getInt(1);
            } else {
                valores[0] = 1;
                valores[1] = 10;

            }
            c.close();
        } else {
            valores[0] = 1;
            valores[1] = 10;
        }

        return valores;
    }

    /**
     * Balanza flag for this user and campo, or 0 when there is no row or no database.
     */
    public int configBalanza(SQLiteDatabase bd, String campo, String user) {
        int balanza = 0;
        if (bd != null) {
            Cursor c = bd.rawQuery("Select Balanza from login where user =? and campo =?", new String[]{user, campo});
            if (c.moveToFirst())
                balanza = c.getInt(0);
            c.close();
        }
        return balanza;
    }

    /**
     * Lists this user's jobs of the given type, welnolin flag and registro method that are not
     * por_hacer and still have actualizar = 1, newest first. It shows them in a dialog, and a
     * tapped row goes to historial.Registro before the dialog closes. It needs the Context
     * constructor, and an Activity as context for the adapter cast. Any exception, including a
     * failed cast, is swallowed and no dialog appears.
     */
    public void MostrarHistorial(SQLiteDatabase bd, String fecha_hora, String usuario, String campo,
                                 String esCosecha, MetodosCoseha registro, String ConWelnolin) {

        if (bd != null) {

            try {
                List<RegistroRecord> listDatos = new ArrayList<>();
                // Columns 2 and 7 run the same unit subquery, and the record uses them once as
                // unidadT and once as unidadNombre.
                Cursor c = bd.rawQuery("select fecha_hora, cuartel,(select unidad_trato from labores_del_campo where id_interno=id_unidad), " +
                        "con_welnolin,fecha_inicio,hora_inicio,actualizar,(select unidad_trato from labores_del_campo where id_interno=id_unidad)," +
                        "cant_max,usa_hora,labor,id_unidad,id_cuartel,objetivo_general,tipo_trato,id_clasif,valor_trato,usa_hilera " +
                        "from trabajos_agriclas " +
                        "where user=? and campo=? and por_hacer='no' " +
                        "and cosecha=? and con_welnolin =? " +
                        "and actualizar = 1 and registro =? " +
                        "ORDER BY fecha_hora DESC",
                        new String[]{usuario, campo, esCosecha, ConWelnolin, String.valueOf(registro.getMetedo())});

                if (c.moveToFirst()) {
                    do {
                        String fechaH = c.getString(0);
                        String Cuartel = c.getString(1);
                        String unidadT = c.getString(2);
                        String welnolin = c.getString(3);
                        String fechaInicio = c.getString(4);
                        String HoraInicio = c.getString(5);
                        String actualizar = c.getString(6);
                        String unidadNombre = c.getString(7);
                        // Indexes follow the SELECT list, where cant_max is column 8 and usa_hora
                        // is column 9, so the reads here are out of visual order but match.
                        int usohora = c.getInt(9);
                        double cant_max = c.getDouble(8);
                        int id_labor = c.getInt(10);
                        int id_unidad = c.getInt(11);
                        int id_cuartel = c.getInt(12);
                        String obter_general = c.getString(13);
                        int id_tipo_trato = c.getInt(14);
                        int id_clasif = c.getInt(15);
                        String valortrato = c.getString(16);
                        int usa_hilera = c.getInt(17);

                        // The stored flag "si" becomes the localized welnolin label, and any other
                        // value becomes the worker label.
                        welnolin = welnolin.equals("si") ? context.getResources().getString(R.string.Welnolin) : context.getResources().getString(R.string.Trabajador);

                        // The job passed in as fecha_hora is left out of the list.
                        if (!fechaH.equals(fecha_hora)) {
                            RegistroRecord datos = new RegistroRecord(
                                    Cuartel, unidadT, fechaH,
                                    welnolin, fechaInicio, HoraInicio,
                                    actualizar,
                                    unidadNombre,
                                    cant_max,
                                    usohora,
                                    id_labor,
                                    id_unidad,
                                    id_cuartel,
                                    obter_general,
                                    id_tipo_trato,
                                    id_clasif,
                                    valortrato,
                                    usa_hilera, "", "");
                            listDatos.add(datos);
                        }
                    } while (c.moveToNext());

                }
                c.close();


                AdapterCosecha adapter = new AdapterCosecha((Activity) context, listDatos);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

                View vista = inflater.inflate(R.layout.cargarhistorial, null);

                builder.setView(vista);
                ListView lista = vista.findViewById(R.id.lista);
                TextView salir = vista.findViewById(R.id.salir);
                lista.setAdapter(adapter);
                final AlertDialog dialog = builder.create();

                lista.setOnItemClickListener((adapterView, view, i, l) -> {
                    RegistroRecord dato = adapter.getItem(i);
                    if (dato != null)
                        historial.Registro(dato);
                    dialog.cancel();
                });

                salir.setOnClickListener(view -> dialog.cancel());
                dialog.show();

            } catch (Exception ignored) {

            }

        }
    }

    /**
     * Unit of the field labor with this internal id, or "" when none is found.
     */
    public String buscaUnidad(int labor, SQLiteDatabase bd) {
        String unidad = "";

        if (bd != null) {
            Cursor c = bd.rawQuery("select unidad_trato from labores_del_campo where id_interno=" + labor, null);
            if (c.moveToFirst()) {
                unidad = c.getString(0);
            }
            c.close();
        }
        return unidad;
    }

    /**
     * Same lookup as the Context overload, but returns 0 when not found and leaves the caller's
     * database open.
     */
    public int buscarIDLabor(String labor, String campo, SQLiteDatabase bd) {
        int id_labor = 0;

        if (bd != null) {
            final Cursor cursor = bd.rawQuery("select id_labor from labores where labor_agricola=? and campo=?", new String[]{labor, campo});
            if (cursor.moveToFirst()) {
                id_labor = cursor.getInt(0);
            }
            cursor.close();
        }
        return id_labor;
    }

    /**
     * Shows rut and name with the shared layout and closes the dialog after 2000 ms. new Handler()
     * binds to the calling thread's Looper, so the call must come from a thread that has one, such
     * as the main thread. Uses the context field.
     */
    @SuppressLint("InflateParams")
    public void RegistroGuardado(String rut, String nombre) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        View vista = inflater.inflate(R.layout.layout, null);

        TextView rutv = vista.findViewById(R.id.rut);
        TextView nombrev = vista.findViewById(R.id.nombre);
        rutv.setText(rut);
        nombrev.setText(nombre);

        builder.setView(vista);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(dialog::cancel, 2000);
    }

    /**
     * opc 1 sets the entry title and any other value sets the exit title. Unlike RegistroGuardado,
     * it uses the context passed in.
     */
    @SuppressLint("InflateParams")
    public void RegistroAsistencia(String rut, String nombre, int opc, Context context) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        View vista = inflater.inflate(R.layout.layout, null);
        TextView titulo = vista.findViewById(R.id.titulo);
        TextView rutv = vista.findViewById(R.id.rut);
        TextView nombrev = vista.findViewById(R.id.nombre);
        titulo.setText(opc == 1 ? context.getResources().getString(R.string.Asistencia_entrada) : context.getResources().getString(R.string.Asistencia_salida));
        rutv.setText(rut);
        nombrev.setText(nombre);

        builder.setView(vista);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(dialog::cancel, 2000);
    }

    /**
     * Shows only the name on the error layout, with the same 2000 ms auto-close.
     */
    @SuppressLint("InflateParams")
    public void RegistroProblema(String nombre) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        View vista = inflater.inflate(R.layout.error, null);

        TextView nombrev = vista.findViewById(R.id.nombre);
        nombrev.setText(nombre);

        builder.setView(vista);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        Handler handler = new Handler();
        handler.postDelayed(dialog::cancel, 2000);
    }

    /**
     * An empty acceso_usuario_app table, counting every user, grants everything. With an item, the
     * stored estado of that menu, item and user decides, and a missing row defaults to allowed.
     * With an empty item, the menu is allowed when this user has at least one entry with estado 1
     * under it. bd must be non-null, since EncuentraPermiso queries it unchecked.
     */
    public Boolean PermisoAcceso(String menu, String item, String usuario, SQLiteDatabase bd) {
        int numPermiso = EncuentraPermiso(bd);
        if (numPermiso > 0) {
            int estado = 1;
            if (item.length() > 0) {
                Cursor cursor = bd.rawQuery("select estado from acceso_usuario_app where acceso_principal=? and acceso_segundario =? and usuario=?", new String[]{menu, item, usuario});
                if (cursor.moveToFirst()) {
                    estado = cursor.getInt(0);
                }
                cursor.close();
            } else {
                Cursor cursor = bd.rawQuery("select count(estado) from acceso_usuario_app where acceso_principal=? and estado=1 and usuario=?", new String[]{menu, usuario});
                if (cursor.moveToFirst()) {
                    if (cursor.getInt(0) > 0)
                        estado = 1;
                    else
                        estado = 0;
                }
                cursor.close();
            }

            return estado == 1;
        } else {
            return true;
        }


    }

    /**
     * Total rows across all users. Any row at all switches PermisoAcceso from allow-all to
     * per-user checks.
     */
    private int EncuentraPermiso(SQLiteDatabase bd) {
        int num = 0;
        Cursor cursor = bd.rawQuery("select count(*) from acceso_usuario_app", null);
        if (cursor.moveToFirst()) {
            num = cursor.getInt(0);
        }
        cursor.close();
        return num;
    }

    /**
     * Fixed notice with no text arguments that closes itself after 2000 ms.
     */
    @SuppressLint("InflateParams")
    public void AccesoRestringido(Context context) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        View vista = inflater.inflate(R.layout.acceso_restringido, null);
        builder.setView(vista);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(dialog::cancel, 2000);
    }

    /**
     * Counts pending jobs (actualizar = 1) of this type, welnolin flag and registro method.
     * Returns true only when the count is at least 2, so a single match gives false.
     */
    public boolean CargarItem(SQLiteDatabase bd, MetodosCoseha opcCosecha, String esCosecha, boolean boolconC) {
        boolean cantidad = false;
        if (bd != null) {
            Cursor cursor = bd.rawQuery("select count(*) " +
                    "from trabajos_agriclas " +
                    "where cosecha =? and actualizar=1 " +
                    "and con_welnolin =" + (boolconC ? "'si'" : "'no'") + " and registro = ? ",
                    new String[]{esCosecha, String.valueOf(opcCosecha.getMetedo())});
            if (cursor.moveToFirst()) {
                cantidad = cursor.getInt(0) > 1;
            }
            cursor.close();
        }
        return cantidad;
    }

    /**
     * The worker is built by Trabajado.MostrarDatosPulseta from the scanned data. Nothing is
     * stored when parsing yields null, when rut is "0" or when the worker is flagged not to be
     * saved automatically. bd must be open, because execSQL is called on it directly. The row gets
     * actualizar = 1 and the next id from idTrabajador.
     */
    public void CrearTrabajador(String data, SQLiteDatabase bd, String user, String campo, String fundo, Context context) {

        Trabajado trabajador = new Trabajado().MostrarDatosPulseta(data);

        if (trabajador == null)
            return;

        if (trabajador.getRut().equals("0") || trabajador.isNoGrabarAutomatico())
            return;

        String SQLINSERT = " INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,fundo,sueldo,fecha_ingreso,actualizar,codigo,rut_contratista) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,1,?,?)";

        bd.execSQL(SQLINSERT, new Object[]{String.valueOf(idTrabajador(bd)), trabajador.getRut(), trabajador.getNombre(),
                trabajador.getApellido_paterno(), trabajador.getApellido_materno(), user, campo, fundo,
                trabajador.getSueldo(), (new FuncionesGenerales()).obtenerFecha(), trabajador.getCodigo(),
                trabajador.getRut_contratista()});
        notificacion("un nuevo trabajador registrado.", 2, context);

    }

    /**
     * Same insert as CrearTrabajador from separate fields, with sueldo 0 and empty codigo and
     * rut_contratista.
     */
    public void nuevoTrabajado(String rut, String nombre, String apellido_parteno, String apellido_materno, SQLiteDatabase bd, String user, String campo, String fundo, Context context) {

        String SQLINSERT = " INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,fundo,sueldo,fecha_ingreso,actualizar,codigo,rut_contratista) " +
                "VALUES (?,?,?,?,?,?,?,?,0,?,1,'','')";

        bd.execSQL(SQLINSERT, new Object[]{String.valueOf(idTrabajador(bd)), rut, nombre, apellido_parteno,
                apellido_materno, user, campo, fundo, (new FuncionesGenerales()).obtenerFecha()});
        notificacion("un nuevo trabajador registrado.", 2, context);

    }

    /**
     * Next id is the largest numeric id plus 1. On an empty table MAX returns NULL, which getInt
     * reads as 0, so the first id is 1.
     */
    private int idTrabajador(SQLiteDatabase bd) {
        int idTrabajador = 0;

        if (bd != null) {
            Cursor cursor = bd.rawQuery("select max(CAST(id_trabajador as INTEGER)) from trabajador ", null);
            if (cursor.moveToFirst())
                idTrabajador = cursor.getInt(0);

            cursor.close();

        }

        return (idTrabajador + 1);
    }

    /**
     * For each list created in the app, builds one timestamp and pushes it down through its
     * modules, contents and questions, then stamps the list itself. Each level opens its own
     * BD_Sofia connection.
     */
    void VerificarNormativa(Context context) {
        BD_Sofia conexion = new BD_Sofia(context);
        SQLiteDatabase bd = conexion.getWritableDatabase();
        if (bd != null) {
            // normas_lista
            Cursor c = bd.rawQuery("select id_interno_plataforma from normas_lista where creado_app=1", null);
            if (c.moveToFirst()) {
                do {
                    // Date directly followed by time with milliseconds, with no separator between
                    // them. A new value is made for each list, so every row under one list gets
                    // the same stamp.
                    final String fecha_hora = obtenerFecha() + obtenerHora2();
                    VerificarNormativaModulo(context, c.getString(0), fecha_hora);
                    bd.execSQL("update normas_lista set fecha_hora_sistema='"+fecha_hora+"' where id_interno_plataforma="+c.getString(0));

                } while (c.moveToNext());
            }

            c.close();
            bd.close();
        }
    }

    /**
     * Stamps every module of one list, after first descending into that module's contents.
     */
    private void VerificarNormativaModulo(Context context, String id_interno, String fecha_hora) {
        BD_Sofia conexion = new BD_Sofia(context);
        SQLiteDatabase bd = conexion.getWritableDatabase();
        if (bd != null) {

            // normas_modulo
            Cursor c = bd.rawQuery("select id_interno_plataforma from normas_modulo where id_norma_lista=" + id_interno, null);
            if (c.moveToFirst()) {
                do {
                    VerificarNormativaContenido(context, c.getString(0), fecha_hora);
                    bd.execSQL("update normas_modulo set fecha_hora='"+fecha_hora+"' where id_interno_plataforma="+c.getString(0));
                } while (c.moveToNext());

            }
            c.close();
            bd.close();
        }
    }

    /**
     * Stamps every content row of one module, after first stamping its questions.
     */
    private void VerificarNormativaContenido(Context context, String id_interno, String fecha_hora) {
        BD_Sofia conexion = new BD_Sofia(context);
        SQLiteDatabase bd = conexion.getWritableDatabase();
        if (bd != null) {
            // normas_modulo_contenido
            Cursor c = bd.rawQuery("select id_interno_plataforma from normas_modulo_contenido where id_norma_modulo=" + id_interno, null);
            if (c.moveToFirst()) {
                do {

                    VerificarNormativaPregunta(context, c.getString(0), fecha_hora);
                    bd.execSQL("update normas_modulo_contenido set fecha_hora='"+fecha_hora+"' where id_interno_plataforma="+c.getString(0));

                } while (c.moveToNext());
            }

            c.close();
            bd.close();
        }
    }

    /**
     * Lowest level: stamps every question of one content row.
     */
    private void VerificarNormativaPregunta(Context context, String id_interno, String fecha_hora) {
        BD_Sofia conexion = new BD_Sofia(context);
        SQLiteDatabase bd = conexion.getWritableDatabase();
        if (bd != null) {
            // normas_modulo_pregunta
            Cursor c = bd.rawQuery("select id_interno_plataforma from normas_modulo_pregunta where id_normas_modulo_contenido=" + id_interno, null);
            if (c.moveToFirst()) {
                do {

                    bd.execSQL("update normas_modulo_pregunta set fecha_hora='"+fecha_hora+"' where id_interno_plataforma="+c.getString(0));


                } while (c.moveToNext());
            }

            c.close();
            bd.close();
        }
    }


    /**
     * hora must be in obtenerFechaHora's underscore form. Input with no underscore throws
     * ArrayIndexOutOfBoundsException before any dialog appears. Save sends the label's HH:mm with
     * ":00" added to userHora, so the instance must have been built with opc true.
     */
    @SuppressLint("InflateParams")
    public void IndicarHoraInicio(String hora) {

        Calendar calendar = Calendar.getInstance();
        // this.hora is needed because the parameter hora shadows the field. The picker opens at
        // the current time, not at the time shown in the label.
        this.hora = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        View vista = inflater.inflate(R.layout.hora_inicio_labores, null);

        TextView hora_label = vista.findViewById(R.id.hora);
        // el texto de fecha_hora viene como "fecha_HH:mm:ss"
        String[] h = hora.split("_")[1].split(":");
        // Only hour and minute are shown. The seconds from the input are dropped, and save always
        // sends ":00".
        hora_label.setText(h[0] + ":" + h[1]);
        Button guardar = vista.findViewById(R.id.guardar);
        Button cancelar = vista.findViewById(R.id.salir);

        builder.setView(vista);
        final AlertDialog dialog = builder.create();

        guardar.setOnClickListener(v -> {
            userHora.horaInicio(hora_label.getText().toString() + ":00");
            dialog.cancel();
        });

        cancelar.setOnClickListener(v -> dialog.cancel());

        // editar hora de inicio
        hora_label.setOnClickListener(v -> {
            // Records the target label so the shared listener knows which view to update.
            text_hora = hora_label;
            new TimePickerDialog(context, mytimeListener, this.hora, min, true).show();
        });

        dialog.show();
    }

    /**
     * Built once per instance. It hands the picked 24-hour values to sacarFecha.
     */
    private TimePickerDialog.OnTimeSetListener mytimeListener = (timePicker, hora, minuto) -> sacarFecha(hora, minuto);

    /**
     * Zero-pads both parts. Example: 7 and 5 become "07:05", which save later sends as "07:05:00".
     */
    private void sacarFecha(int h, int m) {
        String hor = "" + h;
        String min = "" + m;

        if (h < 10) {
            hor = "0" + h;
        }
        if (m < 10) {
            min = "0" + m;
        }

        text_hora.setText(hor + ":" + min);

    }

    // PERMISOS EXTERNOS
    public boolean PermissionStorageManager(Context context) {
        // Below Android 6 permissions are granted at install, so the result is true. Otherwise
        // both read and write storage must be granted.
        int currentapiVersion = Build.VERSION.SDK_INT;
        boolean permission = false;
        if (currentapiVersion < Build.VERSION_CODES.M) {
            permission = true;
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                permission = false;
            } else {
                permission = true;
            }

        }

        return permission;
    }

    // PERMISOS DE CAMARA
    public boolean PermissionCamara(Context context) {
        // Same API-level rule as the storage check, for CAMERA alone.
        int currentapiVersion = Build.VERSION.SDK_INT;
        boolean permission = false;
        if (currentapiVersion < Build.VERSION_CODES.M) {
            permission = true;
        } else {

            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permission = false;
            } else {
                permission = true;
            }

        }

        return permission;
    }

    /**
     * Every request method here uses request code 100, so the result callback gets the same code
     * whichever permission was asked for.
     */
    public void requestStorageManager(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                , 100);

    }

    /**
     * Does nothing below Android 6, where there is no runtime request.
     */
    public void requestCamara(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    public boolean PermissionRecordAudio(Context context) {
        // Same API-level rule, for RECORD_AUDIO.
        int currentapiVersion = Build.VERSION.SDK_INT;
        boolean permission = false;
        if (currentapiVersion < Build.VERSION_CODES.M) {
            permission = true;
        } else {

            if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permission = false;
            } else {
                permission = true;
            }

        }

        return permission;
    }

    /**
     * Request code 100, as in the other requests.
     */
    public void requestRecordAudio(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 100);
    }

    /**
     * Shuffles in place by swapping each position with a random position anywhere in the list,
     * then returns the same list. An empty list is returned untouched, and a single item swaps
     * with itself.
     */
    public List<Item> listRandonTrabajador(List<Item> listaTrabajador) {
        for (int index = 0; index < listaTrabajador.size(); index++) {
            final int randomIndex = getRandomNumber(0, listaTrabajador.size() - 1);
            final Item contact = listaTrabajador.get(index);
            listaTrabajador.set(index, listaTrabajador.get(randomIndex));
            listaTrabajador.set(randomIndex, contact);
        }

        return listaTrabajador;
    }

    /**
     * Both bounds are inclusive, because nextInt's upper bound is exclusive and max + 1 is passed.
     * min greater than max throws IllegalArgumentException.
     */
    public static int getRandomNumber(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }

    /**
     * Implemented by the context given to the constructor. It receives the record chosen in the
     * history dialog.
     */
    public interface MostrarHistorial {


        void Registro(RegistroRecord dato);
    }

    /**
     * Receives the chosen start time as HH:mm:00.
     */
    public interface UserHora {

        void horaInicio(String hora);
    }
}
