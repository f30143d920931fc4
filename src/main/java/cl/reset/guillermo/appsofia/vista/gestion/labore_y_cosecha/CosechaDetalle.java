/*
 * Shows one work or harvest record, picked by its fecha_hora key, with its workers or crew rows
 * and the totals read from the local SQLite database through AppSofia.getWritableDb. onResume
 * resets the lists and totals, then cargarDatos runs on a background thread. It reads the record's
 * activo state, lets cargarTrabajadores set modoTrabajo from the welnolin extra, loads individual
 * or crew rows, sums them and posts every view change with runOnUiThread. modoTrabajo is shared
 * state: the search box reads it to choose which adapter and Filter to use. The options menu
 * edits, flags or prints the record, and the action button either opens an entry screen (setting
 * activo=1) or clears activo and restarts at Login.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.data.Cuartel;
import app.data.LaborEntry;
import app.data.LogInfo;
import app.data.WorkMode;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.logging.DebugLog;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.material.textfield.TextInputEditText;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CosechaDetalle extends AppCompatActivity {
    /**
     * usaHora and usaHilera come from the launching intent, defaulting to 0, and are only
     * forwarded as extras to ListaLogs and CorregirBins when a row is tapped.
     */
    int usaHora = 0;
    int usaHilera = 0;
    /**
     * tipos "T" selects the labor flow, meaning NuevoLabores and its button texts; any other value
     * selects the harvest flow. unidad is shown as received.
     */
    String tipos, unidad;
    /**
     * Both adapters are rebuilt on each cargarDatos run; the search listener and the filters use
     * whichever instance is current.
     */
    AdaptadorTrabajadores adaptadorIndividual;
    AdaptadorWelnolin adaptadorWelnolin;
    /**
     * fecha is the fecha_hora key that every query and update here uses to select this record.
     * modoTrabajo does not come from the intent; cargarTrabajadores writes "1" or "2" into it.
     * actualizar "0" hides the action button and blocks the edit dialog.
     */
    private String usuario, campo, fecha, cuartel, labor
            , modoTrabajo, fechaInicio, horaInicio, actualizar, registro, welnolin, valor;
    private Button botonAccion;
    private TextView  cuartelView, unidadView, fechaHoraInicioView
            , rendimientoView, valorView, totalView, totalRegistrosView;
    private RecyclerView recyclerView;
    /**
     * Header totals. onResume sets them to 0 before each reload, and cargarDatos overwrites them
     * from its background thread.
     */
    private double sumaRendimiento = 0;
    private double sumaValor = 0;
    /**
     * Each load reassigns these lists instead of refilling them, so an adapter built earlier keeps
     * the list it was given.
     */
    List trabajadores = new ArrayList<>(), trabajadoresWelnolin = new ArrayList<>();
    private int tiposPagos;
    /**
     * When a harvest entry screen opens, "0" chooses NuevaCosecha and any other value chooses
     * NuevaCosechaBins.
     */
    String cosechaBins = "0";
    /**
     * Shared formatter for the two totals; onCreate turns grouping off.
     */
    NumberFormat formato = NumberFormat.getInstance();


    /**
     * Cuartel rows filled by cargarCuarteles in the same order as its spinner labels, minus the
     * first label. actualizarRegistro uses this to map a spinner position back to an id and a
     * cultivo.
     */
    private final List cuarteles = new ArrayList();

    /**
     * Loads the individual rows of this record and, as a side effect, sets the work mode that
     * cargarDatos and the search box depend on. A welnolin value equal to the logInbox string
     * gives mode "1" and the trabajadores_en_labor table; any other value gives mode "2" and the
     * crew table. For each row, RUT, rendimiento and valor_dia are passed to crearTrabajador, with
     * the jornada column as its fourth argument.
     */
    private ArrayList cargarTrabajadores() {
            ArrayList resultado = new ArrayList();
            String busqueda;
            if (this.welnolin.equals(getResources().getString(R.string.logInbox))) {
                this.modoTrabajo = "1";
                busqueda = "SELECT rendimiento, valor_dia, trabajador,jornada FROM trabajadores_en_labor WHERE fecha_hora=?";
            } else {
                this.modoTrabajo = "2";
                busqueda = "SELECT rendimiento, valor_dia,trabajador,jornada  FROM trabajadores_en_labor_welnolin WHERE fecha_hora=?";
            }
            Cursor cursor = AppSofia.getWritableDb().rawQuery(busqueda, new String[]{String.valueOf(this.fecha)});
            if (cursor.moveToFirst()) {
                do {
                    // Rows become entries only in mode "1". In crew mode this returns an empty
                    // list, and the crew rows come from cargarTrabajadoresWelnolin instead.
                    if (this.modoTrabajo.equals("1")) {
                        resultado.add(crearTrabajador(cursor.getString(2), cursor.getString(0), cursor.getString(1), cursor.getString(3)));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            return resultado;
        }
    /**
     * Today's date, captured in onCreate, used as the initial date of the edit dialog's picker.
     * mesActual stays zero-based, as Calendar.MONTH returns it.
     */
    private int anioActual = 0;
    private int mesActual = 0;
    private int diaActual = 0;





    /**
     * Values 1 to 4 each map to a string resource. Any other value, including the 0 read when the
     * tiposPagos extra is missing, gives an empty label.
     */
    private String getTextoTipoPago(int tipoPago) {
        switch (tipoPago) {
            case 1:
                return getResources().getString(R.string.hora_simple);
            case 2:
            return getResources().getString(R.string.tipo_cajon);
            case 3:
            return getResources().getString(R.string.tipo_bin);
            case 4:
            return getResources().getString(R.string.anotado_libre);
            default:
            return "";
        }
    }

    TextView fechaView;

    Calendar calendario;

    /**
     * DatePickerDialog reports months starting from 0, so one is added before formatting.
     */
    private final DatePickerDialog.OnDateSetListener fechaListener = (v, y, m, d) -> mostrarFecha(y, m + 1, d);

    /**
     * Zero-pads day and month below 10, so month 3 and day 5 become "03" and "05" in a
     * year-month-day text. The text goes to whatever fechaView points to, and the edit dialog sets
     * that just before showing the picker.
     */
    private void mostrarFecha(int y, int m, int d) {
        String dia = d + "";
        String mes = m + "";
        if (d < 10) {
            dia = "0" + dia;
        }

        if (m < 10) {
            mes = "0" + mes;
        }

        fechaView.setText(y + "-" + mes + "-" + dia);
    }

    /**
     * Totals rendimiento over the individual entries, read through getPredio, the same accessor
     * the adapter binds to the rendimiento view. An empty list gives 0.
     */
    private synchronized double sumarRendimientos(List trabajadores) {
        double sumaRendimientos = 0;
        DebugLog.logger.log("Sum trabajadores");
        for (Iterator iterator = trabajadores.iterator(); iterator.hasNext(); ) {
            LaborEntry trabajador = (LaborEntry) iterator.next();

            try {
                // The running total is kept as a double, so 1.5 and 1.5 sum to 3. Values that don't
                // parse as numbers are skipped.
                sumaRendimientos += Double.parseDouble(trabajador.getPredio());
            } catch (NumberFormatException e) {
            }
        }

        return sumaRendimientos;
    }

    /**
     * An empty list, or one where no value parses, gives 0.
     */
    private synchronized double sumarValores(List trabajadores) {
        double sumaRendimientos = 0;
        for (Iterator iterator = trabajadores.iterator(); iterator.hasNext(); ) {
            LaborEntry trabajador = (LaborEntry) iterator.next();
            try {
                // Same summing as sumarRendimientos, applied to the value shown as
                // valor_dia.
                sumaRendimientos += Double.parseDouble(trabajador.getCodigoTrato());
            } catch (NumberFormatException e) {
            }
        }
        return sumaRendimientos;
    }

    /**
     * Only runs the edit when actualizar is not "0"; otherwise a toast says the record can't be
     * updated. Each spinner lists the current value first, so an untouched dialog matches the
     * stored fields and Apply shows the no-change toast instead of writing.
     */
    public void mostrarDialogoEditar() {
        if (!this.actualizar.equals("0")) {
            AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialogo_nuevo_registro, null);
            Spinner cuartelView = dialogView.findViewById(R.id.cuartelEdic);
            Spinner labor = dialogView.findViewById(R.id.laborEdic);
            TextView fechaInicio = dialogView.findViewById(R.id.fecha_inicio_modifi);
            Button canelar = dialogView.findViewById(R.id.dialog_boton_cancelar);
            Button aplicar = dialogView.findViewById(R.id.dialog_boton_ir);
            ImageView calendar = dialogView.findViewById(R.id.picker);
            TextInputEditText valor = dialogView.findViewById(R.id.dialog_edit);
            // cargarCuarteles also appends to the cuarteles field that actualizarRegistro indexes,
            // so it has to run before Apply is pressed.
            ArrayAdapter cuarteles = new ArrayAdapter(this, R.layout.spinner_item, this.cargarCuarteles());
            ArrayAdapter labores = new ArrayAdapter(this, R.layout.spinner_item, this.cargarLabores());
            cuartelView.setAdapter(cuarteles);
            labor.setAdapter(labores);
            fechaInicio.setText(this.fechaInicio);
            valor.setText(this.valor);
            dialogo.setView(dialogView);
            AlertDialog builder = dialogo.create();
            builder.show();
            canelar.setOnClickListener(view -> builder.cancel());
            // Pointing fechaView at the dialog's date field makes mostrarFecha write the picked
            // date there rather than on the main screen.
            calendar.setOnClickListener(v -> {
                this.fechaView = fechaInicio;
                DatePickerDialog dateDialog = new DatePickerDialog(this, this.fechaListener, this.anioActual, this.mesActual, this.diaActual);
                dateDialog.show();
            });
            aplicar.setOnClickListener(view -> {
                // All four inputs are compared with the stored values; a difference in any one of
                // them leads to an update.
                if (this.cuartel.equals(cuartelView.getSelectedItem().toString()) && this.labor.equals(labor.getSelectedItem().toString()) && fechaInicio.getText().toString().equals(this.fechaInicio) && valor.getText().toString().equals(this.valor)) {
                    Toast.makeText(this, this.getResources().getString(R.string.cambio_de) + "o Labor", Toast.LENGTH_LONG).show();
                } else {
                    // Passes the cuartel's spinner position rather than its name. Position 0 is
                    // the current cuartel and is treated as no change.
                    this.actualizarRegistro(cuartelView.getSelectedItemPosition(), labor.getSelectedItem().toString(), fechaInicio.getText().toString(), valor.getText().toString());
                    // Reloading right after the update lets the header show the new cuartel at
                    // once.
                    this.cargarDatos();
                    builder.cancel();
                }
            });
            builder.show();
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.app_cannot_update), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On yes, sets actualizar=1 for this fecha_hora in trabajos_agriclas, trabajadores_en_labor
     * and log_app, then closes the screen. Only that flag changes here; the rows stay in the
     * tables.
     */
    public void mostrarDialogoEliminar() {
        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialogo_advertencia, null);
        TextView mensaje = dialogView.findViewById(R.id.mensaje_dialog_adver);
        Button si = dialogView.findViewById(R.id.dialog_boton_ir_adv);
        mensaje.setText(this.getResources().getString(R.string.si_no_eliminar_2));
        Button no = dialogView.findViewById(R.id.dialog_boton_cancelar_adver);
        dialogo.setView(dialogView);
        AlertDialog builder = dialogo.create();
        builder.show();
        no.setOnClickListener(view -> builder.cancel());
        si.setOnClickListener(vi -> {
            builder.cancel();
            AppSofia.getWritableDb().execSQL("update trabajos_agriclas set actualizar=1 where fecha_hora=?", new Object[]{this.fecha});
            AppSofia.getWritableDb().execSQL("update trabajadores_en_labor set actualizar=1 where fecha_hora=?", new Object[]{this.fecha});
            AppSofia.getWritableDb().execSQL("update log_app set actualizar=1 where fecha_hora=?", new Object[]{this.fecha});
            finish();
        });
    }
    /**
     * Opens NuevoLabores when tipos is "T", and otherwise NuevaCosecha or NuevaCosechaBins
     * depending on cosechaBins. User, campo and fundo come from the session, not from this
     * screen's extras. This activity then finishes, so coming back rebuilds it from its intent.
     */
    public void abrirNuevoRegistro()  {
        // This ensures user can edit data
        AppSofia.getWritableDb().execSQL("UPDATE trabajos_agriclas SET activo=1 where fecha_hora=? ", new Object[]{this.fecha});
        Intent ir;
        if(this.tipos.equals("T")){
            ir = new Intent(this, NuevoLabores.class);
        }else{
            ir = new Intent(this, cosechaBins.equals("0") ? NuevaCosecha.class : NuevaCosechaBins.class);
        }
        ir.putExtra("user", AppSofia.getSession().getUser());
        ir.putExtra("campo", AppSofia.getSession().getCampo());
        ir.putExtra("fundo",AppSofia.getSession().getFundo());
        // REORDER_TO_FRONT brings an existing instance of the target screen forward instead of
        // stacking a second one.
        ir.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(ir);
        finish();
    }
    /**
     *
     * 1 = Usuario esta manipulando los datos del detalle de cosecha, en edicion
     * 0 = Usuario esta viendo los datos del detalle de cosecha
     * */
    public String getEstadoActivo()  {
        // Stays "0" when no trabajos_agriclas row has this fecha_hora, or when the query throws.
        String estado="0";
        try {
            Cursor cursorEstado = AppSofia.getWritableDb().rawQuery("SELECT activo FROM trabajos_agriclas where fecha_hora=? LIMIT 1", new String[]{String.valueOf(this.fecha)});
            if (cursorEstado.moveToFirst()){
                estado=cursorEstado.getString(0);
            }
            cursorEstado.close();
        }catch(Exception err){

        }
        return estado;
    }

    /**
     * Each kept row becomes a LogInfo built from trabajador, rendimiento, valor_dia and the row's
     * fecha_hora, in trabajador order; the other constructor arguments are left null or empty.
     */
    public List cargarTrabajadoresWelnolin() {
        List trabajadoresWelnolin = new ArrayList();
        // Reads every crew row without a date filter and relies on getConWelnolin to keep only
        // rows of this record that are marked "si". This costs one extra query per row.
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select trabajador,rendimiento,valor_dia,fecha_hora from  trabajadores_en_labor_welnolin  ORDER BY trabajador", null);
        if (cursor.moveToFirst()) {
            do {
                String trabajdor = cursor.getString(0);
                String rendimiento = cursor.getString(1);
                String valorDia = cursor.getString(2);
                String fecha = cursor.getString(3);
                String esDeWelnolin = this.getConWelnolin(cursor.getString(3));
                if (esDeWelnolin.equals("si")) {
                    LogInfo log = new LogInfo(trabajdor, rendimiento, valorDia, null, null, null, null, null, null, fecha, null, null, null, null, null, null, null, "", 0);
                    trabajadoresWelnolin.add(log);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return trabajadoresWelnolin;
    }

    /**
     * Starts with empty name fields and replaces the entry only if the trabajador table has that
     * RUT. An unknown RUT still shows as a row with its amounts.
     */
    public LaborEntry crearTrabajador(String rut, String rendimiento, String valorDia, String fecha) {
        LaborEntry trabajador = new LaborEntry(null, rut, "", "", "", rendimiento, valorDia, fecha);
        Cursor c = AppSofia.getWritableDb().rawQuery("SELECT nombre,apellido_paterno,apellido_materno FROM trabajador WHERE rut=?", new String[]{String.valueOf(rut)});
        if (c.moveToFirst()) {
            trabajador = new LaborEntry(null, rut, c.getString(0), c.getString(1), c.getString(2), rendimiento, valorDia, fecha);
        }
        c.close();
        return trabajador;
    }
    /**
     * Counts the trabajadores_en_labor rows for this fecha_hora and campo and returns the count as
     * text for the header. It reads that table in both work modes. The "0" default covers a cursor
     * with no row.
     */
    public String contarTrabajadores() {
        String sql = "select ifnull(count(trabajador),0) as total from trabajadores_en_labor where fecha_hora =? and campo =?";
        Cursor c = AppSofia.getWritableDb().rawQuery(sql, new String[]{String.valueOf(this.fecha), String.valueOf(this.campo)});
        String total = "0";
        if (c.moveToFirst()) {
            total = c.getString(0);
        }
        c.close();
        return total;
    }
    /**
     * Sets activo=0 so the next getEstadoActivo returns "0", then starts a fresh task at Login.
     */
    public void desactivarYSalir()  {
        // Marks the record as no longer being edited
        AppSofia.getWritableDb().execSQL("UPDATE trabajos_agriclas SET activo=0 where fecha_hora=? ", new Object[]{this.fecha});
        Intent ir = new Intent(this, Login.class);
        // Clears the stack of activities
        Intent mIntent = Intent.makeRestartActivityTask(ir.getComponent());
        startActivity(mIntent);
    }

    /**
     * Returns true when the code equals any of the three WorkMode codes manual_welnolin,
     * balanza_welnolin or balanza_automatico_welnolin. It decides whether CorregirBins gets
     * tipoLabor=1.
     */
    public boolean esTipoWelnolin(String idTipoLabor){
        boolean siWelnolin=false;

        if (idTipoLabor.equals(WorkMode.manual_welnolin.getCodigo()) || idTipoLabor.equals(WorkMode.balanza_welnolin.getCodigo()) || idTipoLabor.equals(WorkMode.balanza_automatico_welnolin.getCodigo())){
            siWelnolin=true;
        }
        return siWelnolin;
    }
    /**
     * Returns con_welnolin from the trabajos_agriclas row with this fecha_hora, but only when that
     * row's fecha_inicio and hora_inicio equal this screen's; otherwise it returns "". A crew row
     * whose record started at another hour therefore yields "", and cargarTrabajadoresWelnolin
     * skips it.
     */
    public String getConWelnolin(String fecha) {
        String con_welnolin="";

        String sql = "select con_welnolin , fecha_inicio , hora_inicio   from trabajos_agriclas where  fecha_hora=?  ";
        Cursor c = AppSofia.getWritableDb().rawQuery(sql, new String[]{String.valueOf(fecha)});
        if (c.moveToFirst()) {
            if(this.fechaInicio.equals(c.getString(1)) &&
                    this.horaInicio.equals(c.getString(2))){
                con_welnolin=c.getString(0);
            }
        }
        c.close();
        return con_welnolin;
    }
    /**
     * Writes the edited values to trabajos_agriclas for this fecha_hora. It also copies cuartel,
     * labor and fechaInicio into the fields, so the header and the next dialog show the new
     * values.
     */
    public void actualizarRegistro(int cuartel, String labor, String fechaIni, String condiciones) {
        ContentValues updateValues = new ContentValues();
        // cargarCuarteles places the current cuartel at position 0, so only positions 1 and up
        // change cuartel, id_cuartel and cultivo. Position 2 maps to cuarteles index 1, the second
        // row of the query.
        if (cuartel >= 1) {
            updateValues.put("cuartel", ((Cuartel)this.cuarteles.get(cuartel - 1)).getNombreCuartel());
            updateValues.put("id_cuartel", ((Cuartel)this.cuarteles.get(cuartel - 1)).getIdCuartel());
            updateValues.put("cultivo", ((Cuartel)this.cuarteles.get(cuartel - 1)).getCultivo());
            this.cuartel = ((Cuartel)this.cuarteles.get(cuartel - 1)).getNombreCuartel();
        }

        updateValues.put("labor", labor);
        // An empty value is stored as "0" in both valor_trato and valor_cat1; "1500" goes into
        // both unchanged.
        updateValues.put("valor_trato", condiciones.length() > 0 ? condiciones : "0");
        updateValues.put("valor_cat1", condiciones.length() > 0 ? condiciones : "0");
        this.labor = labor;
        // The new start date is kept in the field and written as fecha_inicio. The update below
        // writes cuartel, labor, the start date and the two values, keyed by fecha_hora.
        updateValues.put("fecha_inicio", fechaIni);
        this.fechaInicio = fechaIni;
        AppSofia.getWritableDb().update("trabajos_agriclas", updateValues, "fecha_hora=?", new String[]{this.fecha});
        Toast.makeText(this, "Registro Modificado", Toast.LENGTH_LONG).show();
    }

    /**
     * Reloads the whole screen off the main thread and posts each view change with runOnUiThread.
     * Order matters: the state read picks the button text, cargarTrabajadores sets modoTrabajo,
     * the sums start from the individual list, and crew mode then adds the crew sums. In crew mode
     * the individual list is empty, so the totals come only from crew rows.
     */
    public void cargarDatos() {
        CosechaDetalle trabajador = this;
        (new Thread(()->{
            String estadoRegistro = getEstadoActivo();
            trabajadoresWelnolin.clear();
            runOnUiThread(()->{
                // With state "0", only the labor flow sets a text; the harvest flow keeps the
                // button text from the layout.
                if(estadoRegistro.equals("0")){
                    if(tipos.equals("T")){
                        botonAccion.setText(getResources().getString(R.string.anoante_cortado_libre));
                    }

                }else{
                    if(tipos.equals("T")){
                        botonAccion.setText(getResources().getString(R.string.cerrar_trabajo_transporte));
                    }else{
                        botonAccion.setText(getResources().getString(R.string.detener_transporte));
                    }

                }
                // actualizar "0" hides the button whatever the state.
                if (actualizar.equals("0")) {
                    botonAccion.setVisibility(View.GONE);
                }
            });
            // cargarTrabajadores must run before the modoTrabajo check below, because that call is
            // what sets modoTrabajo to "1" or "2" from welnolin.
            trabajadores = cargarTrabajadores();
            sumaRendimiento = sumarRendimientos(trabajadores);
            sumaValor = sumarValores(trabajadores);
            // modoTrabajo "1" binds the individual adapter; any other value takes the crew path.
            if (modoTrabajo.equals("1")) {
                runOnUiThread(()->{
                    adaptadorIndividual = new AdaptadorTrabajadores(trabajadores);
                    recyclerView.setLayoutManager(new LinearLayoutManager(trabajador));
                    recyclerView.setAdapter(adaptadorIndividual);
                });
            } else {
                trabajadoresWelnolin = cargarTrabajadoresWelnolin();
                // Null or non-numeric crew values are skipped, so a row with "2.5" and a row with
                // "" add 2.5 to the total.
                for (Object o : trabajadoresWelnolin) {
                    LogInfo logWelnolin = (LogInfo) o;
                    try {
                        sumaRendimiento += Double.parseDouble(logWelnolin.getRendimiento());
                    } catch (NumberFormatException | NullPointerException e) {
                    }
                    try {
                        sumaValor += Double.parseDouble(logWelnolin.getValorDia());
                    } catch (NumberFormatException | NullPointerException e) {
                    }
                }
                runOnUiThread(()->{
                    adaptadorWelnolin = new AdaptadorWelnolin(trabajadoresWelnolin);
                    recyclerView.setLayoutManager(new LinearLayoutManager(trabajador));
                    recyclerView.setAdapter(adaptadorWelnolin);
                });
            }
            // Counted on the background thread and posted together with the other header values.
            String totalTrabajadores = contarTrabajadores();
            runOnUiThread(()->{
                // Any individual entry selects the first label, otherwise any crew entry selects
                // the second, otherwise the default label is used.
                if (trabajadores.size() > 0) {
                    totalView.setText(getResources().getString(R.string.trabajadores_cosechando_2));
                } else if (trabajadoresWelnolin.size() > 0) {
                    totalView.setText(getResources().getString(R.string.capataces_cosechando));
                } else {
                    totalView.setText(getResources().getString(R.string.trabajadores_cosechando));
                }

                cuartelView.setText(cuartel);
                unidadView.setText(unidad);
                fechaHoraInicioView.setText(fechaInicio + " " + horaInicio);
                // Because grouping is off, a total such as 12345 shows without a thousands
                // separator; the decimal mark follows the default locale.
                rendimientoView.setText(this.formato.format(sumaRendimiento));
                valorView.setText(this.formato.format(sumaValor));
                totalRegistrosView.setText(totalTrabajadores);
            });
        })).start();
    }
    /**
     * Lists crew rows (LogInfo). Each card shows the worker code twice, once plain and once after
     * the supervisor label; the surname views are not set. Tapping a card opens CorregirBins for
     * that worker.
     */
    public class AdaptadorWelnolin extends RecyclerView.Adapter implements Filterable {
        public List items;
        /**
         * Created on the first getFilter call and then reused. It keeps the adapter's list from
         * that moment as its source, so an empty query brings back the full set.
         */
        CosechaDetalle.FiltroWelnolin filtro;


        /**
         * Uses the same view ids as ViewHolderTrabajadores, because both adapters inflate
         * recycler_view_registros.
         */
        public class ViewHolderWelnolin extends RecyclerView.ViewHolder {
            public TextView rutView, nombreView, apellidoPaternoView, apellidoMaternoView,
                    rendimientoView, valorDiaView, jornadaView;
            public CardView cardView;

            public ViewHolderWelnolin(View view) {
                super(view);
                this.rutView = view.findViewById(R.id.view_label_rut);
                this.nombreView = view.findViewById(R.id.view_label_nombre);
                this.apellidoPaternoView = view.findViewById(R.id.view_label_apellido_paterno);
                this.apellidoMaternoView = view.findViewById(R.id.view_label_apellido_materno);
                this.cardView = view.findViewById(R.id.card_reg_view);
                this.rendimientoView = view.findViewById(R.id.cantidad_real);
                this.valorDiaView = view.findViewById(R.id.view_valor);
                this.jornadaView = view.findViewById(R.id.view_jornada);
            }
        }

        AdaptadorWelnolin(List items) {
            this.items = items;
        }

        @Override
        public CosechaDetalle.AdaptadorWelnolin.ViewHolderWelnolin onCreateViewHolder(ViewGroup parent, int tipoVista) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.recycler_view_registros,parent, false);
            return new ViewHolderWelnolin(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CosechaDetalle.AdaptadorWelnolin.ViewHolderWelnolin holderTrabajador = (CosechaDetalle.AdaptadorWelnolin.ViewHolderWelnolin) holder;
            this.bindTrabajadorWelnolin(holderTrabajador, position);
        }

        public void bindTrabajadorWelnolin(CosechaDetalle.AdaptadorWelnolin.ViewHolderWelnolin holder, final int position) {
            final LogInfo log = (LogInfo) this.items.get(position);
            ((View) holder.jornadaView.getParent()).setVisibility(View.GONE);
            holder.rutView.setText(log.getTrabajador());
            holder.nombreView.setText(CosechaDetalle.this.getResources().getString(R.string.supervisor) + " " + log.getTrabajador());
            holder.rendimientoView.setText(log.getRendimiento());
            holder.valorDiaView.setText(log.getValorDia());
            holder.cardView.setOnClickListener(view -> {

                Intent ir = new Intent(CosechaDetalle.this, CorregirBins.class);
                ir.putExtra("fecha", CosechaDetalle.this.fecha);
                ir.putExtra("user", CosechaDetalle.this.usuario);
                ir.putExtra("campo", CosechaDetalle.this.campo);
                ir.putExtra("rut", log.getTrabajador());
                ir.putExtra("usaHora", CosechaDetalle.this.usaHora);
                ir.putExtra("usaHilera", CosechaDetalle.this.usaHilera);
                // tipoLabor=1 is added only when registro matches one of the welnolin WorkMode
                // codes; otherwise the extra is absent.
                if(esTipoWelnolin(CosechaDetalle.this.registro)) {
                    ir.putExtra("tipoLabor", 1);
                }
                startActivity(ir);
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public Filter getFilter() {
            if (this.filtro == null) {
                this.filtro = new CosechaDetalle.FiltroWelnolin(this.items);
            }
            return this.filtro;
        }

    }

    /**
     * Lists individual entries (LaborEntry) with RUT, name, surnames, rendimiento, value and
     * jornada. Tapping a card opens ListaLogs for that RUT with this record's fecha, campo and
     * user.
     */
    public class AdaptadorTrabajadores extends RecyclerView.Adapter implements Filterable {
        public List items;
        /**
         * Built on the first getFilter call and reused. Its source stays the adapter's list from
         * first use, so clearing the search restores every row.
         */
        CosechaDetalle.FiltroTrabajadores filtro;


        public class ViewHolderTrabajadores extends RecyclerView.ViewHolder {
            public TextView rutView, nombreView, apellidoPaternoView, apellidoMaternoView,
                    rendimientoView, valorDiaView, jornadaView;
            public CardView cardView;

            public ViewHolderTrabajadores(View v) {
                super(v);
                this.rutView = v.findViewById(R.id.view_label_rut);
                this.nombreView = v.findViewById(R.id.view_label_nombre);
                this.apellidoPaternoView = v.findViewById(R.id.view_label_apellido_paterno);
                this.apellidoMaternoView = v.findViewById(R.id.view_label_apellido_materno);
                this.cardView = v.findViewById(R.id.card_reg_view);
                this.rendimientoView = v.findViewById(R.id.cantidad_real);
                this.valorDiaView = v.findViewById(R.id.view_valor);
                this.jornadaView = v.findViewById(R.id.view_jornada);
            }
        }

        AdaptadorTrabajadores(List items) {
            this.items = items;
        }

        @Override
        public CosechaDetalle.AdaptadorTrabajadores.ViewHolderTrabajadores onCreateViewHolder(ViewGroup parent, int tipoVista) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.recycler_view_registros,parent, false);
            return new CosechaDetalle.AdaptadorTrabajadores.ViewHolderTrabajadores(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
            final CosechaDetalle.AdaptadorTrabajadores.ViewHolderTrabajadores holder = (CosechaDetalle.AdaptadorTrabajadores.ViewHolderTrabajadores) h;
            this.bindTrabajadorIndividual(holder, pos);
        }

        /**
         * Binds from the same accessors the totals use: getPredio for rendimiento and
         * getCodigoTrato for the value.
         */
        public void bindTrabajadorIndividual(CosechaDetalle.AdaptadorTrabajadores.ViewHolderTrabajadores holder, final int pos) {
            final LaborEntry log = (LaborEntry) this.items.get(pos);
            holder.rutView.setText(log.getRut());
            holder.nombreView.setText(log.getNombre());
            holder.apellidoPaternoView.setText(log.getApellidoPaterno());
            holder.apellidoMaternoView.setText(log.getApellidoMaterno());
            holder.rendimientoView.setText(log.getPredio());
            holder.valorDiaView.setText(log.getCodigoTrato());
            holder.jornadaView.setText(log.getSueldo());
            holder.cardView.setOnClickListener(v -> {
                Intent ir = new Intent(CosechaDetalle.this, ListaLogs.class);
                ir.putExtra("campo", CosechaDetalle.this.campo);
                ir.putExtra("fecha", CosechaDetalle.this.fecha);
                ir.putExtra("user", CosechaDetalle.this.usuario);
                ir.putExtra("rut", log.getRut());
                ir.putExtra("usaHora", CosechaDetalle.this.usaHora);
                ir.putExtra("usaHilera", CosechaDetalle.this.usaHilera);
                startActivity(ir);
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public Filter getFilter() {
            if (this.filtro == null) {
                this.filtro = new CosechaDetalle.FiltroTrabajadores(this.items);
            }
            return this.filtro;
        }

    }

    /**
     * Narrows AdaptadorTrabajadores by the search text. performFiltering runs on the Filter's
     * worker thread, and publishResults runs on the main thread, where it swaps the adapter's list
     * and redraws it.
     */
    public class FiltroTrabajadores extends Filter {
        CosechaDetalle.AdaptadorTrabajadores adaptador;
        List items;

        FiltroTrabajadores(List items) {
            // Takes the adapter from the outer field when constructed; the search box calls
            // getFilter on that same current adapter.
            this.adaptador = adaptadorIndividual;
            this.items = items;
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence query) {
            Filter.FilterResults fr = new Filter.FilterResults();
            // Matching ignores case: the query is upper-cased, and a row matches if its name, its
            // RUT, or its two surnames joined by a space contain it. For surnames "Ab" and "Cd",
            // "b c" matches through "AB CD". The checks form an else-if chain, so each row is
            // added at most once. A null or empty query returns the whole source list.
            if (query != null && query.length() > 0) {
                query = query.toString().toUpperCase();
                ArrayList filtrados = new ArrayList();

                for (int i = 0; i < this.items.size(); i++) {
                    if (((LaborEntry) this.items.get(i)).getNombre().toUpperCase().contains(query)) {
                        filtrados.add((LaborEntry) this.items.get(i));
                    }else if (((LaborEntry) this.items.get(i)).getRut().toUpperCase().contains(query)) {
                        filtrados.add((LaborEntry) this.items.get(i));
                    }else if ((((LaborEntry) this.items.get(i)).getApellidoPaterno()+" "+((LaborEntry) this.items.get(i)).getApellidoMaterno()).toUpperCase().contains(query))  {
                        filtrados.add((LaborEntry) this.items.get(i));
                    }

                }
                fr.count = filtrados.size();
                fr.values = filtrados;
            } else {
                fr.count = this.items.size();
                fr.values = this.items;
            }

            return fr;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults fr) {
            this.adaptador.items = (List) fr.values;
            this.adaptador.notifyDataSetChanged();
        }
    }
    /**
     * Works like FiltroTrabajadores but for crew rows, matching only the trabajador text.
     */
    public class FiltroWelnolin extends Filter {
        CosechaDetalle.AdaptadorWelnolin adaptador;
        List items;

        FiltroWelnolin(List items) {
            this.adaptador = adaptadorWelnolin;
            this.items = items;
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence query) {
            Filter.FilterResults fr = new Filter.FilterResults();
            if (query != null && query.length() > 0) {
                query = query.toString().toUpperCase();
                ArrayList filtrados = new ArrayList();

                for (int i = 0; i < this.items.size(); i++) {
                    if (((LogInfo) this.items.get(i)).getTrabajador().toUpperCase().contains(query)) {
                        filtrados.add((LogInfo) this.items.get(i));
                    }
                }
                fr.count = filtrados.size();
                fr.values = filtrados;
            } else {
                fr.count = this.items.size();
                fr.values = this.items;
            }

            return fr;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults fr) {
            this.adaptador.items = (List) fr.values;
            this.adaptador.notifyDataSetChanged();
        }
    }

    /**
     * Returns spinner labels: the current cuartel first, then one name per nombre_cuartel for this
     * campo in ascending order. Each query row is also appended to the cuarteles field, so label
     * i+1 lines up with field index i. A failing query is ignored, and the labels built so far are
     * returned.
     */
    public List cargarCuarteles() {
        List cuarteles = new ArrayList();

        try {
            Cursor cursor = AppSofia.getWritableDb().rawQuery("select id_cuartel,nombre_cuartel,cultivo  from cuarteles where campo=? group by nombre_cuartel ORDER BY nombre_cuartel ASC", new String[]{String.valueOf(this.campo)});
            cuarteles.add(this.cuartel);
            if (cursor.moveToFirst()) {
                do {
                    cuarteles.add(cursor.getString(1));
                    Cuartel infoCuartel = new Cuartel(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                    this.cuarteles.add(infoCuartel);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
        }

        return cuarteles;
    }

    /**
     * Returns spinner labels: the current labor first, then the cosecha='T' labors for this user
     * and campo in ascending order. The current labor can appear again among the query results.
     */
    public List cargarLabores() {
        List labores = new ArrayList();
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select labor_agricola from labores where cosecha='T' and user=? and campo =? ORDER BY labor_agricola ASC", new String[]{String.valueOf(this.usuario), String.valueOf(this.campo)});
        labores.add(this.labor);
        if (cursor.moveToFirst()) {
            do {
                labores.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return labores;
    }

    /**
     * Reads the record's key and display values from the intent extras. No rows are loaded here;
     * onResume, which follows, runs cargarDatos.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(CosechaDetalle.this);
        this.setContentView(R.layout.activity_cosecha_detalle);
        // With grouping off, the totals print as plain digits.
        formato.setGroupingUsed(false);
        Bundle progreso = this.getIntent().getExtras();
        if (progreso != null) {
            this.usuario = progreso.getString("user");
            this.campo = progreso.getString("campo");
            this.fecha = progreso.getString("fecha");
            this.cuartel = progreso.getString("cuartel");
            this.labor = progreso.getString("labor");
            this.fechaInicio = progreso.getString("fecha_inicio");
            this.horaInicio = progreso.getString("hora_inicio");
            this.actualizar = progreso.getString("actualizar");
            this.tipos = progreso.getString("tipos");
            this.welnolin = progreso.getString("welnolin");
            this.registro = progreso.getString("registro");
            this.unidad = progreso.getString("unidad");
            this.valor = progreso.getString("valor");
            // A missing usaHora, usaHilera or tiposPagos reads as 0, and tiposPagos 0 gives an
            // empty payment label.
            this.usaHora = progreso.getInt("usaHora",0);
            this.usaHilera = progreso.getInt("usaHilera",0);
            this.tiposPagos = progreso.getInt("tiposPagos");
            // cosecha_bins defaults to "0", the NuevaCosecha path.
            this.cosechaBins = progreso.getString("cosecha_bins", "0");

        }

        recyclerView = findViewById(R.id.cosecha_recyclerview);

        totalView = findViewById(R.id.total_trabajadores_cosecha);

        botonAccion = findViewById(R.id.boton_ir_nueva_cosecha);

        ImageView tipoDeRegistro = findViewById(R.id.tipo_registro_view);

        cuartelView = findViewById(R.id.cuartel_detalle);
        unidadView = findViewById(R.id.unidad_detalle);
        fechaHoraInicioView = findViewById(R.id.fecha_inicio_detalle);
        rendimientoView = findViewById(R.id.rendimiento_detalle);
        valorView = findViewById(R.id.valor_detalle);
        TextView tipo_pago = findViewById(R.id.cosecha_tipo_pago);

        totalRegistrosView = findViewById(R.id.total_registros_cosecha);
        tipo_pago.setText(getTextoTipoPago(tiposPagos));
        // Uses the same welnolin test as cargarTrabajadores, so the icon matches the mode the list
        // loads in.
        if (welnolin.equals(getResources().getString(R.string.logInbox))) {
            tipoDeRegistro.setImageResource(R.drawable.ic_registro_individual);
        } else {
            tipoDeRegistro.setImageResource(R.drawable.ic_registro_welnolin);
        }
        // The state is read again on each tap, so a change made elsewhere is seen. "0" opens a new
        // entry; any other value ends editing and returns to Login.
        botonAccion.setOnClickListener(v -> {
            String estado = getEstadoActivo();
            if(estado.equals("0")){
                this.abrirNuevoRegistro();
            }else{
                this.desactivarYSalir();
            }
        });

        // Seeds the edit dialog's date picker with today's date.
        calendario = Calendar.getInstance();
        anioActual = calendario.get(Calendar.YEAR);
        mesActual = calendario.get(Calendar.MONTH);
        diaActual = calendario.get(Calendar.DAY_OF_MONTH);
        ActionBar actionBar = this.getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Inflates the menu, sets the delete item's visibility from actualizar, and wires a SearchView
     * that filters whichever adapter matches modoTrabajo.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_agregar_labor, menu);
        MenuItem eliminar = menu.findItem(R.id.eliminar_labor);
        if (this.actualizar.equals("0")) {
            eliminar.setVisible(true);
        }

        MenuItem filtrar = menu.findItem(R.id.modo_busqueda_nueva_cosecha);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(filtrar);
        searchView.setQueryHint(this.getResources().getString(R.string.criterio));
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // The text is lower-cased and trimmed here, then upper-cased inside the filter.
                // The adapter for the current mode has to exist, so cargarDatos must have bound it
                // before the user types.
                if (CosechaDetalle.this.modoTrabajo.equals("1")) {
                    CosechaDetalle.this.adaptadorIndividual.getFilter().filter(s.toLowerCase().trim());
                } else {
                    CosechaDetalle.this.adaptadorWelnolin.getFilter().filter(s.toLowerCase().trim());
                }

                CosechaDetalle.this.recyclerView.invalidate();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(filtrar, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Returning true lets the search view both expand and collapse.
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });
        return true;
    }

    /**
     * Each handled item breaks out of the switch, and every item then reaches the superclass
     * handler. Print needs the Bluetooth permission first; without it a permission request is made
     * and nothing opens, so print has to be chosen again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.eliminar_labor:
                this.mostrarDialogoEliminar();
                break;
            case R.id.editar_labor:
                this.mostrarDialogoEditar();
                break;
            case R.id.cosecha_ir_imprimir:
                if(new WorkerUtils().hasBluetoothPermission(this)) {
                    Intent ir = new Intent(this, Historial_imprimir.class);
                    ir.putExtra("fecha", this.fecha);
                    ir.putExtra("user", this.usuario);
                    ir.putExtra("campo", this.campo);
                    ir.putExtra("welnolin", this.welnolin);
                    ir.putExtra("cuartel", this.cuartel);
                    ir.putExtra("labor", this.labor);
                    ir.putExtra("fecha_inicio", this.fechaInicio);
                    ir.putExtra("hora_inicio", this.horaInicio);
                    ir.putExtra("actualizar", this.actualizar);
                    ir.putExtra("unidad",this.unidad);
                    this.startActivity(ir);
                }else {
                    new WorkerUtils().requestBluetoothPermission(this);
                }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate and on every return from a screen opened here, so changes made in
     * ListaLogs, CorregirBins or an entry screen show up. Lists and totals are reset first so the
     * sums restart from 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.trabajadores.size() > 0) {
            this.trabajadores.clear();
        }

        if (this.trabajadoresWelnolin.size() > 0) {
            this.trabajadoresWelnolin.clear();
        }

        this.sumaRendimiento = 0;
        this.sumaValor = 0;
        this.cargarDatos();
    }
}
