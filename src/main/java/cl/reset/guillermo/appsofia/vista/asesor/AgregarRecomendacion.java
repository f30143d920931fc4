/*
 * Runs a form screen for creating, editing or viewing one product recommendation stored in the
 * local SQLite table recomendacion_producto. onCreate reads the launch extras, then cargarDatos
 * fills three catalog spinners from tables filtered by the session, each with a prompt at position
 * 0, and, for a nonzero product id, loads the saved row into the form. A product picked on the
 * BuscarProducto screen comes back through the result launcher and is read from bodega_producto
 * into the shared producto field and the form. When the dose field gains focus, a dose is derived
 * from the per-hectare inputs and the hectares. The save button inserts or updates the row and
 * then finishes with RESULT_OK.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import android.app.Activity;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.FormSpinnerBinding;

import kotlin.text.StringsKt;

import app.data.CatalogItem;
import app.data.Product2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.buscar_producto.BuscarProducto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public final class AgregarRecomendacion extends AppCompatActivity {
    /**
     * Assigned in onCreate. Most methods below read this field directly rather than through
     * getBinding, so they rely on onCreate having run first.
     */
    public FormSpinnerBinding binding;
    /**
     * Used only in onCreate, to seed the date picker's starting values.
     */
    public Calendar       calendar;
    private List<CatalogItem> tiposRecomendacion;
    private List<CatalogItem> tiposTratamiento;
    private List<CatalogItem> unidadesMedida;
    /**
     * Product attached to the recommendation, filled from either the saved row or a search result.
     * Its id, name and active ingredient are the values the save writes.
     */
    private Product2       producto;
    /**
     * Area from the hectaria extra. It is zero when the extra is absent, and zero turns the dose
     * autofill off.
     */
    private double             hectares;
    /**
     * Key of the recommendation row. Zero means a new row is inserted on save; any other value
     * loads that row and later updates it.
     */
    private int                productId;
    /**
     * Written only on insert, as fecha_hora. A missing fecha_hora extra becomes the text "null"
     * through String.valueOf.
     */
    private String             fechaHora;
    private int                defaultSelection;
    /**
     * A nonzero value from the noEditar extra makes the screen a viewer: the save, date and search
     * handlers stop acting, and a loaded row's fields are disabled.
     */
    private int                readOnly;
    /**
     * Starting values for the date picker. pickerMonth is 0-based, as Calendar returns it.
     */
    private int                pickerYear;
    private int                pickerMonth;
    private int                pickerDay;
    /**
     * Launched by onBuscarProductoClick; its result is handled by handleActivityResult.
     */
    private ActivityResultLauncher<Intent> buscarProductoLauncher;

    public AgregarRecomendacion() {
        tiposRecomendacion = new ArrayList<CatalogItem>();
        tiposTratamiento   = new ArrayList<CatalogItem>();
        unidadesMedida     = new ArrayList<CatalogItem>();
        producto           = new Product2();
        fechaHora          = "";
        defaultSelection   = 1;

        // Registered in the constructor so the launcher exists before the activity is started,
        // which the Activity Result API requires.
        buscarProductoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        handleActivityResult(result);
                    }

                    public final void handleActivityResult(ActivityResult result) {
                        Intrinsics.checkNotNullParameter(result, "result");
                        // Any other result leaves the current product and fields unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            try {
                                Intent data = result.getData();
                                Intrinsics.checkNotNull(data);
                                Bundle extras = data.getExtras();
                                Intrinsics.checkNotNull(extras);
                                // The search screen returns the chosen warehouse product id as an
                                // int extra named valor2. A missing key reads as 0, and the query
                                // still runs with that value.
                                String idBuscar = String.valueOf(extras.getInt("valor2"));
                                // The query is limited to the current session's campo and fundo,
                                // so a product from another field yields no row and nothing in the
                                // form changes.
                                String sql = "select id_producto,nombre_producto,categoria,stock,stock_min,ing_activo,dias_carencias,hr_reingreso,unidad_medidad  from bodega_producto where id_producto =" + idBuscar
                                        + " and campo = '" + AppSofia.getSesion().getCampo() + "' and fundo = '"
                                        + AppSofia.getSesion().getFundo() + "'";
                                Cursor c = AppSofia.getSQLiteDatabase().rawQuery(sql, (String[]) null);
                                Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQuery(sql, null)");
                                try {
                                if (c.moveToFirst()) {
                                    // Columns 0–7 fill producto. Only the name, active ingredient,
                                    // withholding days and re-entry hours are shown; the stock
                                    // values are kept but not displayed.
                                    producto.setIdProducto(c.getInt(0));
                                    producto.setNombreProducto(c.getString(1));
                                    producto.setCategoria(c.getString(2));
                                    producto.setStock(c.getDouble(3));
                                    producto.setStockMin(c.getDouble(4));
                                    producto.setIngActivo(c.getString(5));
                                    producto.setDiasCarencias(c.getInt(6));
                                    producto.setHrReingreso(c.getInt(7));

                                    binding.titleText.setText(producto.getIngActivo());
                                    binding.totalInput.setText(producto.getNombreProducto());
                                    binding.stateInput.setText(String.valueOf(producto.getHrReingreso()));
                                    binding.nameInput.setText(String.valueOf(producto.getDiasCarencias()));
                                    // Column 8 is the product's unit id. indexOfId returns 0 when
                                    // that unit is not in the loaded list, which leaves the
                                    // spinner on its prompt.
                                    binding.unitSpinner.setSelection(
                                            indexOfId(c.getInt(8), unidadesMedida));
                                }
                                } finally {
                                    // Closed in finally so the cursor is released even if a setter
                                    // or a view update throws.
                                    c.close();
                                }
                            } catch (Exception e) {
                                // Failures, including a missing data intent or missing extras, are
                                // only printed, and the form keeps its previous values.
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Held in a field so every DatePickerDialog reuses the same listener. It forwards to
     * onDateSet, which converts the month to 1-based.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener = (picker, year, month, day) -> {
        onDateSet(this, picker, year, month, day);
    };

    /**
     * Expects a 1-based month. A day or month below 10 gets a leading zero so the field reads
     * year-MM-DD; for example, month 3 and day 9 give year-03-09.
     */
    private final void updateFechaText(int year, int month, int day) {
        String dayOfMonthStr   = "" + day;
        String monthOfYearStr = "" + month;
        if (day < 10) {
            dayOfMonthStr = "0" + dayOfMonthStr;
        }
        if (month < 10) {
            monthOfYearStr = "0" + month;
        }

        String mydate = year + "-" + monthOfYearStr + "-" + dayOfMonthStr;
        binding.zipInput.setText(mydate);
    }

    /**
     * Throws if read before onCreate assigns the binding.
     */
    public final FormSpinnerBinding getBinding() {
        FormSpinnerBinding formSpinnerBinding = this.binding;
        if (formSpinnerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return formSpinnerBinding;
    }

    public final void setBinding(FormSpinnerBinding formSpinnerBinding) {
        Intrinsics.checkNotNullParameter(formSpinnerBinding, "<set-?>");
        this.binding = formSpinnerBinding;
    }

    /**
     * Throws if read before onCreate assigns the calendar.
     */
    public final Calendar getCalendar() {
        Calendar calendar = this.calendar;
        if (calendar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
        }
        return calendar;
    }

    public final void setCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.calendar = calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        FormSpinnerBinding inflate = FormSpinnerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        // The binding must be set before cargarDatos, which writes to the spinners and fields
        // through the field.
        this.setBinding(inflate);
        this.setContentView(this.getBinding().getRoot());

        // Extras are read before cargarDatos because productId decides whether a saved row is
        // loaded. With no extras every value keeps its default, and the screen starts a new
        // recommendation.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.hectares   = extras.getDouble("hectaria");
            this.productId  = extras.getInt("id_producto", 0);
            this.fechaHora  = String.valueOf(extras.getString("fecha_hora"));
            this.readOnly   = extras.getInt("noEditar", 0);
        }

        this.cargarDatos();

        // actionButton opens the product search, photoView saves (or closes in read-only mode),
        // and iconView opens the date picker.
        this.getBinding().actionButton.setOnClickListener((v) -> {
            onBuscarProductoClick(v);
        });

        this.getBinding().photoView.setOnClickListener((v) -> {
            onGuardarClick(v);
        });

        this.getBinding().iconView.setOnClickListener((v) -> {
            onFechaClick(v);
        });

        // MONTH is 0-based. The picker always opens at today's date, not at the date already in
        // the field.
        Calendar calendarInstance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendarInstance, "getInstance()");
        this.setCalendar(calendarInstance);
        this.pickerYear  = this.getCalendar().get(Calendar.YEAR);
        this.pickerMonth = this.getCalendar().get(Calendar.MONTH);
        this.pickerDay   = this.getCalendar().get(Calendar.DAY_OF_MONTH);

        // The dose autofill runs each time the dose field gains focus, using whatever per-hectare
        // values are in the form at that moment.
        this.getBinding().emailInput.setOnFocusChangeListener((v, hasFocus) -> {
            onDosisFocusChange(this, v, hasFocus);
        });

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The back key opens a confirmation dialog instead of leaving, and super is not called for
        // this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.Alerta));
            alertDialogBuilder.setMessage(getResources().getString(R.string.quiere_salir));
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.si_),
                    (dialog, which) -> {
                        onExitConfirm(this, dialog, which);
                    });
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.Cancelar),
                    (dialog, which) -> {
                        onExitCancel(dialog, which);
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow calls onBackPressed directly, which does not pass through onKeyDown, so it
        // leaves without the confirmation dialog.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends to the catalog lists without clearing them; onCreate calls it once.
     */
    public final void cargarDatos() {
        List<String> listTipoRecomendacion = new ArrayList<String>();
        List<String> listTipotratamiento   = new ArrayList<String>();
        List<String> listUnidadDosos       = new ArrayList<String>();

        // Each catalog query is filtered by the session's campo and fundo and sorted by
        // description or name. The resulting order fixes the spinner positions that indexOfId and
        // guardarRecomendacion translate to and from ids.
        Cursor dataTipoRecomendacion = AppSofia.getSQLiteDatabase().rawQuery(
                "select id_tipo_recomendacion,descripcion from tipo_recomendacion where campo ="
                        + AppSofia.getSesion().getCampo() + " and fundo ='"
                        + AppSofia.getSesion().getFundo() + "' ORDER BY descripcion ASC", (String[]) null);
        Intrinsics.checkNotNullExpressionValue(dataTipoRecomendacion, "getSQLiteDatabase().rawQ…           null\n        )");
        // For an empty table, moveToFirst returns false, so the list stays empty and the spinner
        // shows only its prompt.
        if (dataTipoRecomendacion.moveToFirst()) {
            do {
                tiposRecomendacion.add(
                        new CatalogItem(dataTipoRecomendacion.getInt(0), dataTipoRecomendacion.getString(1)));
            } while (dataTipoRecomendacion.moveToNext());
        }
        dataTipoRecomendacion.close();

        Cursor dataTipotratamiento = AppSofia.getSQLiteDatabase().rawQuery(
                "select id_interno,descripcion from tipos_tratamiento where campo ="
                        + AppSofia.getSesion().getCampo() + " and fundo ='"
                        + AppSofia.getSesion().getFundo() + "' ORDER BY descripcion ASC", (String[]) null);
        Intrinsics.checkNotNullExpressionValue(dataTipotratamiento, "getSQLiteDatabase().rawQ…           null\n        )");
        if (dataTipotratamiento.moveToFirst()) {
            do {
                tiposTratamiento.add(
                        new CatalogItem(dataTipotratamiento.getInt(0), dataTipotratamiento.getString(1)));
            } while (dataTipotratamiento.moveToNext());
        }
        dataTipotratamiento.close();

        Cursor dataUnidadDosos = AppSofia.getSQLiteDatabase().rawQuery(
                "select id_unidad_medida,nombre from unidad_medida  where campo ="
                        + AppSofia.getSesion().getCampo() + " and fundo ='"
                        + AppSofia.getSesion().getFundo() + "' ORDER BY nombre ASC", (String[]) null);
        Intrinsics.checkNotNullExpressionValue(dataUnidadDosos, "getSQLiteDatabase().rawQ…           null\n        )");
        if (dataUnidadDosos.moveToFirst()) {
            do {
                unidadesMedida.add(
                        new CatalogItem(dataUnidadDosos.getInt(0), dataUnidadDosos.getString(1)));
            } while (dataUnidadDosos.moveToNext());
        }
        dataUnidadDosos.close();

        String strTipoRecomendacion = getResources().getString(R.string.Seleccione_recomendacion);
        Intrinsics.checkNotNullExpressionValue(strTipoRecomendacion, "resources.getString(R.st…Seleccione_recomendacion)");
        // The prompt is added first, so catalog item i sits at spinner position i + 1. The save
        // code subtracts 1 and compares the selected text to this same prompt string.
        listTipoRecomendacion.add(strTipoRecomendacion);

        for (CatalogItem item : tiposRecomendacion) {
            String valor2 = item.getValor2();
            Intrinsics.checkNotNullExpressionValue(valor2, "item.valor2");
            listTipoRecomendacion.add(valor2);
        }

        ArrayAdapter<String> dataAdapterTipoRecomendacion =
                new ArrayAdapter<String>(this, R.layout.spinner_item_asesor, listTipoRecomendacion);
        binding.typeSpinner.setAdapter(dataAdapterTipoRecomendacion);

        String strTipotratamiento = getResources().getString(R.string.Seleccione_objetivo_control);
        Intrinsics.checkNotNullExpressionValue(strTipotratamiento, "resources.getString(R.st…eccione_objetivo_control)");
        listTipotratamiento.add(strTipotratamiento);

        for (CatalogItem item : tiposTratamiento) {
            String valor2 = item.getValor2();
            Intrinsics.checkNotNullExpressionValue(valor2, "item.valor2");
            listTipotratamiento.add(valor2);
        }

        ArrayAdapter<String> dataAdapterTipotratamiento =
                new ArrayAdapter<String>(this, R.layout.spinner_item_asesor, listTipotratamiento);
        binding.categorySpinner.setAdapter(dataAdapterTipotratamiento);

        String strUnidadDosos = getResources().getString(R.string.Seleccione_unidad);
        Intrinsics.checkNotNullExpressionValue(strUnidadDosos, "resources.getString(R.string.Seleccione_unidad)");
        listUnidadDosos.add(strUnidadDosos);

        for (CatalogItem item : unidadesMedida) {
            String valor2 = item.getValor2();
            Intrinsics.checkNotNullExpressionValue(valor2, "item.valor2");
            listUnidadDosos.add(valor2);
        }

        ArrayAdapter<String> dataAdapterUnidadDosos =
                new ArrayAdapter<String>(this, R.layout.spinner_item_asesor, listUnidadDosos);
        binding.unitSpinner.setAdapter(dataAdapterUnidadDosos);

        // A nonzero productId loads the saved recommendation. If no row matches, the form stays
        // empty, but a later save still runs an update against that id.
        if (this.productId != 0) {
            Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(
                    "select tipo_recomendacion,id_producto_bodega,tipo_tratamiento,codigo_producto_bodega,"
                            + "ingrediente_activo,objetivo,especifico,unidad_medida,dosis,dosis_ha,mojamiento_ha,"
                            + "estado_cultivo,fecha_aplicacion,dias_carencias,hr_reingreso from recomendacion_producto where id_producto = "
                            + this.productId, (String[]) null);
            Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…       null\n            )");
            if (cursor.moveToFirst()) {
                // Catalog ids from the row are mapped back to spinner positions; an id missing
                // from the current catalogs selects the prompt.
                binding.typeSpinner.setSelection(indexOfId(cursor.getInt(0), tiposRecomendacion));
                // Only producto's id, name and active ingredient come from this row; its stock
                // fields are not set here.
                producto.setIdProducto(cursor.getInt(1));
                binding.categorySpinner.setSelection(indexOfId(cursor.getInt(2), tiposTratamiento));
                producto.setNombreProducto(cursor.getString(3));
                producto.setIngActivo(cursor.getString(4));

                binding.titleText.setText(producto.getIngActivo());
                binding.totalInput.setText(producto.getNombreProducto());
                // Columns 5–14 go into the text fields in the same mapping the save uses to write
                // them back.
                binding.amountInput.setText(cursor.getString(5));
                binding.addressInput.setText(cursor.getString(6));
                binding.unitSpinner.setSelection(indexOfId(cursor.getInt(7), unidadesMedida));
                binding.emailInput.setText(cursor.getString(8));
                binding.phoneInput.setText(cursor.getString(9));
                binding.noteInput.setText(cursor.getString(10));
                binding.cityInput.setText(cursor.getString(11));
                binding.zipInput.setText(cursor.getString(12));
                binding.nameInput.setText(cursor.getString(13));
                binding.stateInput.setText(cursor.getString(14));

                // The save button is relabelled to edit for an existing row, and to back in
                // read-only mode.
                binding.photoView.setText(getString(R.string.editar));

                // Reached only when the row exists, so a read-only screen with no matching row
                // keeps its fields enabled. The handlers still block saving, date picking and
                // searching.
                if (this.readOnly != 0) {
                    binding.typeSpinner.setEnabled(false);
                    binding.categorySpinner.setEnabled(false);
                    binding.totalInput.setEnabled(false);
                    binding.amountInput.setEnabled(false);
                    binding.addressInput.setEnabled(false);
                    binding.unitSpinner.setEnabled(false);
                    binding.emailInput.setEnabled(false);
                    binding.phoneInput.setEnabled(false);
                    binding.noteInput.setEnabled(false);
                    binding.cityInput.setEnabled(false);
                    binding.zipInput.setEnabled(false);
                    binding.nameInput.setEnabled(false);
                    binding.stateInput.setEnabled(false);
                    binding.photoView.setText(getString(R.string.volver));
                }
            }
            cursor.close();
        }
    }

    private final void guardarRecomendacion() {
        // The recommendation type is the only required choice. While it still shows its prompt,
        // nothing is saved and a toast is shown instead.
        if (!Intrinsics.areEqual(binding.typeSpinner.getSelectedItem().toString(),
                getString(R.string.Seleccione_recomendacion))) {
            ContentValues values = new ContentValues();

            int tipoRecomendacionId = 0;
            if (!Intrinsics.areEqual(binding.typeSpinner.getSelectedItem().toString(),
                    getString(R.string.Seleccione_recomendacion))) {
                // Position minus one indexes the catalog list because of the prompt at position 0;
                // for example, position 3 reads tiposRecomendacion.get(2).
                tipoRecomendacionId = tiposRecomendacion.get(
                        binding.typeSpinner.getSelectedItemPosition() - 1).getId();
            }
            values.put("tipo_recomendacion", tipoRecomendacionId);
            values.put("id_producto_bodega", producto.getIdProducto());

            // Treatment and unit are optional and are stored as 0 when left on their prompts.
            int tipoTratamientoId = 0;
            if (!Intrinsics.areEqual(binding.categorySpinner.getSelectedItem().toString(),
                    getString(R.string.Seleccione_objetivo_control))) {
                tipoTratamientoId = tiposTratamiento.get(
                        binding.categorySpinner.getSelectedItemPosition() - 1).getId();
            }
            values.put("tipo_tratamiento", tipoTratamientoId);

            String nombre = producto.getNombreProducto().toString();
            if (nombre.length() == 0) nombre = "";
            values.put("codigo_producto_bodega", nombre);

            String ingActivo = producto.getIngActivo().toString();
            if (ingActivo.length() == 0) ingActivo = "";
            values.put("ingrediente_activo", ingActivo);

            values.put("objetivo", String.valueOf(binding.amountInput.getText()));
            values.put("especifico", String.valueOf(binding.addressInput.getText()));

            int unidadMedidaId = 0;
            if (!Intrinsics.areEqual(binding.unitSpinner.getSelectedItem().toString(),
                    getString(R.string.Seleccione_unidad))) {
                unidadMedidaId = unidadesMedida.get(
                        binding.unitSpinner.getSelectedItemPosition() - 1).getId();
            }
            values.put("unidad_medida", unidadMedidaId);

            // Dose values that are empty or not numbers are stored as 0.0 rather than rejected.
            Double dosis = StringsKt.toDoubleOrNull(String.valueOf(binding.emailInput.getText()));
            values.put("dosis", dosis != null ? dosis : 0.0);

            Double dosisHa = StringsKt.toDoubleOrNull(String.valueOf(binding.phoneInput.getText()));
            values.put("dosis_ha", dosisHa != null ? dosisHa : 0.0);

            Double mojamientoHa = StringsKt.toDoubleOrNull(String.valueOf(binding.noteInput.getText()));
            values.put("mojamiento_ha", mojamientoHa != null ? mojamientoHa : 0.0);

            values.put("estado_cultivo", String.valueOf(binding.cityInput.getText()));
            values.put("fecha_aplicacion", String.valueOf(binding.zipInput.getText()));
            // Withholding days and re-entry hours are saved as the field text, without parsing.
            values.put("dias_carencias", String.valueOf(binding.nameInput.getText()));
            values.put("hr_reingreso", String.valueOf(binding.stateInput.getText()));

            // New rows also get the session's campo and fundo and the fecha_hora extra. An update
            // matches on id_producto and does not write those three columns.
            if (this.productId == 0) {
                values.put("campo", AppSofia.getSesion().getCampo());
                values.put("fundo", AppSofia.getSesion().getFundo());
                values.put("fecha_hora", this.fechaHora);
                AppSofia.getSQLiteDatabase().insert("recomendacion_producto", null, values);
            } else {
                AppSofia.getSQLiteDatabase().update("recomendacion_producto", values,
                        "id_producto = " + this.productId, null);
            }

            // -1 is Activity.RESULT_OK, which tells the caller a row was written.
            this.setResult(-1);
            finish();
        } else {
            new WorkerUtils().showToast(getResources().getString(R.string.debe_seleccionar_tipo_recomendacion), 1, this);
        }
    }

    private final void onGuardarClick(View v) {
        // In read-only mode the same button only closes the screen.
        if (this.readOnly == 0) {
            this.guardarRecomendacion();
        } else {
            this.finish();
        }
    }

    private final void onFechaClick(View v) {
        // Read-only mode ignores taps on the date icon. The dialog always opens at the stored
        // starting values.
        if (this.readOnly == 0) {
            new DatePickerDialog(this,
                    dateSetListener,
                    pickerYear, pickerMonth, pickerDay).show();
        }
    }

    private final void onBuscarProductoClick(View v) {
        // opc 3 is passed to BuscarProducto; the chosen product comes back through
        // handleActivityResult. Read-only mode skips the search.
        if (this.readOnly == 0) {
            buscarProductoLauncher.launch(
                    new Intent(this, BuscarProducto.class).putExtra("opc", 3));
        }
    }

    private static final void onDateSet(AgregarRecomendacion finalthis, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are 0-based, so 1 is added before formatting.
        finalthis.updateFechaText(year, monthOfYear + 1, dayOfMonth);
    }

    private static double parseOrZero(String s) {
        // Returns 0.0 for empty or unparseable text, which lets the focus handler test values
        // without catching exceptions.
        Double d = StringsKt.toDoubleOrNull(s);
        return d != null ? d : 0.0;
    }

    // Fills in the dose from the per-hectare values and the field's hectares when the dose field gains focus.
    private static final void onDosisFocusChange(AgregarRecomendacion finalthis, View v, boolean hasFocus) {
        // Nothing happens on focus loss. With positive values in noteInput (saved as
        // mojamiento_ha) and phoneInput (saved as dosis_ha) and positive hectares, dose =
        // mojamiento_ha × dosis_ha / 100 × hectares; for example, 1000 × 0.5 / 100 × 2 = 10.0.
        if (hasFocus) {
            if (String.valueOf(finalthis.binding.noteInput.getText()).length() > 0
                    && parseOrZero(String.valueOf(finalthis.binding.noteInput.getText())) > 0.0) {
                if (String.valueOf(finalthis.binding.phoneInput.getText()).length() > 0
                        && parseOrZero(String.valueOf(finalthis.binding.phoneInput.getText())) > 0.0) {
                    if (finalthis.hectares > 0.0) {
                        double dosis = Double.parseDouble(String.valueOf(finalthis.binding.noteInput.getText()))
                                * Double.parseDouble(String.valueOf(finalthis.binding.phoneInput.getText()))
                                / 100 * finalthis.hectares;
                        // setScale(3, 0) uses rounding mode 0, ROUND_UP, which rounds away from
                        // zero to three decimals: 1.2341 becomes 1.235.
                        double dosisRound = BigDecimal.valueOf(dosis).setScale(3, 0).doubleValue();
                        finalthis.binding.emailInput.setText(String.valueOf(dosisRound));
                    }
                }
            } else {
                // Without a positive mojamiento_ha, the dose is dosis_ha × hectares; for example,
                // 0.5 × 2.5 = 1.25. In either branch, zero hectares or a non-positive dosis_ha
                // leaves the dose field unchanged.
                if (String.valueOf(finalthis.binding.phoneInput.getText()).length() > 0
                        && parseOrZero(String.valueOf(finalthis.binding.phoneInput.getText())) > 0.0) {
                    if (finalthis.hectares > 0.0) {
                        double dosis = Double.parseDouble(String.valueOf(finalthis.binding.phoneInput.getText()))
                                * finalthis.hectares;
                        double dosisRound = BigDecimal.valueOf(dosis).setScale(3, 0).doubleValue();
                        finalthis.binding.emailInput.setText(String.valueOf(dosisRound));
                    }
                }
            }
        }
    }

    private static final void onExitConfirm(AgregarRecomendacion finalthis, DialogInterface dialog, int which) {
        // Finishes the activity, then dismisses the dialog.
        finalthis.finish();
        dialog.cancel();
    }

    private static final void onExitCancel(DialogInterface dialog, int which) {
        // Dismisses the dialog and stays on the form.
        dialog.cancel();
    }

    // Spinner position of the item with the given id; position 0 is the prompt entry.
    private final int indexOfId(int id, List<CatalogItem> list) {
        // Returns the list index plus one for the first matching id, so an id found at index 2
        // gives position 3. An absent id, or an empty list, gives 0, the prompt.
        Iterator<CatalogItem> iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            if (iterator.next().getId() == id) {
                return index + 1;
            }
            index = index + 1;
        }
        return 0;
    }
}
