/*
 * Runs the screen where workers are signed into a safety talk. onCreate turns the intent extras
 * into a CharlaData and builds a FactoryHistoryRecord whose callbacks load, show, sign and delete
 * attendance rows in charlas_trabajador. Picking a worker goes through the launcher: the returned
 * rut is looked up, stored as selectedTrabajador and passed to registerTrabajador.
 * registerTrabajador either inserts the row at once or opens the signature modal, whose save
 * button inserts it later. Two Compose state flags, showFirma and showTerminar, drive the
 * signature and end-of-talk modals drawn by ContenidoBotones.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.data.Worker;
import app.database.WorkerUtils;
import app.model2.TalkWorkerSignature;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryInputConfig;
import factory.history.FactoryHistoryRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.StateDataReader;

public final class CharlaSeguridadTrabajador2 extends AppCompatActivity {
    /**
     * Held in Compose state so the modal in ContenidoBotones redraws when setShowFirma changes it;
     * it starts false, so no modal shows at launch.
     */
    private final MutableState showFirma = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState showTerminar = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Set once at the end of onCreate; getFactory throws until then.
     */
    public FactoryHistoryRecord factory;
    /**
     * Registered in the constructor, since AndroidX requires registration before the activity is
     * started; AbrirListaTrabajadores launches through it.
     */
    private final ActivityResultLauncher launcher;
    /**
     * Set in onCreate only when the intent has extras; without them the first getData call throws.
     */
    public CharlaData data;
    /**
     * Written by the result callback just before registerTrabajador runs, and read by the
     * signature modal and GuardarFirma; it is null when findTrabajador finds no match.
     */
    private Worker selectedTrabajador;

    public CharlaSeguridadTrabajador2() {
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                handleResult((ActivityResult) result);
            }

            // A cancelled or empty result has no intent or no extras, which leaves rut null and
            // ends the callback with no change.
            public final void handleResult(ActivityResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Intent intent = it.getData();
                String rut = null;
                BaseBundle extras;
                if (intent != null) {
                    extras = intent.getExtras();
                } else {
                    extras = null;
                }
                if (extras != null) {
                    rut = extras.getString("valor2");
                }
                if (rut != null) {
                    // The worker must be stored first, because registerTrabajador builds the full
                    // name from selectedTrabajador and not from its rut argument.
                    setSelectedTrabajador(findTrabajador(rut));
                    registerTrabajador(rut);
                }
            }
        });
        this.launcher = registerForActivityResult;
    }

    /**
     * Default-argument helper. When bit 4 of mask is set, firma is replaced by null; unused is
     * ignored. For example, mask = 4 inserts with no signature, whatever firma holds.
     */
    public static void insertTrabajadorDefault(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2, String rut, String name, String firma, int mask, Object unused) {
        charlaSeguridadTrabajador2.insertTrabajador(rut, name, (mask & 4) != 0 ? null : firma);
    }

    /**
     * Checks the worker table, not the talk, for this rut in the talk's campo; a null database
     * counts as not found.
     */
    public final boolean existsTrabajador(String rut) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        SQLiteDatabase db = AppSofia.getWritableDb();
        if (db != null) {
            String select = "select nombre,apellido_paterno,apellido_materno from trabajador where rut = ? and campo = ?";
            Cursor row = db.rawQuery(select, new String[]{rut, getData().getCampo()});
            Intrinsics.checkNotNullExpressionValue(row, "db.rawQuery(\n           \u2026       null\n            )");
            // The selected columns are never read; only whether a first row exists matters.
            if (row.moveToFirst()) {
                row.close();
                return true;
            }
            row.close();
        }
        return false;
    }

    /**
     * True when this rut already has a row in the talk identified by fecha_hora;
     * registerTrabajador uses it to refuse a second row for the same worker.
     */
    public final boolean existsInCharla(String rut) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        SQLiteDatabase db = AppSofia.getWritableDb();
        if (db != null) {
            String select = "select rut from charlas_trabajador where rut = ? and fecha_hora = ?";
            Cursor row = db.rawQuery(select, new String[]{rut, getData().getFechaHora()});
            Intrinsics.checkNotNullExpressionValue(row, "db.rawQuery(\n           \u2026       null\n            )");
            boolean exists = row.moveToFirst();
            row.close();
            return exists;
        }
        return false;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException while data is unset, so the return null
     * after it is never reached.
     */
    public final CharlaData getData() {
        CharlaData charlaData = this.data;
        if (charlaData != null) {
            return charlaData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("data");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt gives 0 for id_charla, tipo and estado when the key is absent, and each
            // string extra defaults to "".
            int idCharla = extras.getInt("id_charla");
            String campo = extras.getString("campo", "");
            String usuario = extras.getString("usuario", "");
            String fecha = extras.getString("fecha", "");
            String fechaHora = extras.getString("fecha_hora", "");
            int tipo = extras.getInt("tipo");
            // firma and firma_digital arrive as ints, and only 1 means true; 0, 2 or a missing key
            // all give false.
            int firma = extras.getInt("firma", 0);
            int firmaDigital = extras.getInt("firma_digital", 0);
            int estado = extras.getInt("estado");
            String tematica = extras.getString("t_tematica", "");
            setData(new CharlaData(idCharla, usuario, campo, fecha, fechaHora, tipo, firma == 1, firmaDigital == 1, estado, tematica));
        }
        String title = getString(R.string.charla_seguridad);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.charla_seguridad)");
        // Each callback set here captures this activity, so all of them read the same data,
        // launcher and state flags.
        final class Configurar extends Lambda implements Function1 {
            public final void invoke(FactoryInputConfig config) {
                Intrinsics.checkNotNullParameter(config, "$this$$receiver");
                config.setEnabled(CharlaSeguridadTrabajador2.this.hasTipo());
                config.setOnDismiss(new AbrirListaTrabajadores(CharlaSeguridadTrabajador2.this));
                config.setRowContent(new ContenidoBotones(CharlaSeguridadTrabajador2.this).getContent());
                config.setOnClear(new CargarTrabajadores(CharlaSeguridadTrabajador2.this));
                config.setOnInputChanged(new ColumnasTrabajador(CharlaSeguridadTrabajador2.this));
            }

            @Override
            public Object invoke(Object config) {
                invoke((FactoryInputConfig) config);
                return Unit.INSTANCE;
            }

            Configurar() {
                super(1);
            }
        }
        Configurar configurar = new Configurar();
        AbrirLista abrirLista = AbrirLista.INSTANCE;
        // Rewrites the firma column of the row matched by id_charla and rut. A missing "firma"
        // value is stored as "", a null item puts rut "" in the where clause, and the result is
        // always TRUE.
        final class GuardarFirmaTrabajador extends Lambda implements Function3 {
            public final Boolean invoke(StateDataReader reader, int posicion, TalkWorkerSignature item) {
                Intrinsics.checkNotNullParameter(reader, "$this$submit");
                String firma = java.util.Objects.toString(reader.getString("firma"), "");
                SQLiteDatabase db = AppSofia.getWritableDb();
                ContentValues dat = new ContentValues();
                dat.put("firma", firma);
                String id = String.valueOf(CharlaSeguridadTrabajador2.this.getData().getIdCharla());
                String rut;
                if (item != null) {
                    rut = item.getRut();
                } else {
                    rut = null;
                }
                db.update("charlas_trabajador", dat, "id_charla = ? and rut = ?",
                        new String[]{id, rut == null ? "" : rut});
                return Boolean.TRUE;
            }

            @Override
            public Object invoke(Object reader, Object posicion, Object item) {
                return invoke((StateDataReader) reader, ((Number) posicion).intValue(), (TalkWorkerSignature) item);
            }

            GuardarFirmaTrabajador() {
                super(3);
            }
        }
        GuardarFirmaTrabajador guardarFirma = new GuardarFirmaTrabajador();
        // Allows selecting an item under the same rule that enables the input: estado must not be
        // 0.
        final class PuedeSeleccionar extends Lambda implements Function1 {
            public final Boolean invoke(TalkWorkerSignature it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return CharlaSeguridadTrabajador2.this.hasTipo();
            }

            @Override
            public Object invoke(Object item) {
                return invoke((TalkWorkerSignature) item);
            }

            PuedeSeleccionar() {
                super(1);
            }
        }
        PuedeSeleccionar puedeSeleccionar = new PuedeSeleccionar();
        // Deletes every row of this talk's fecha_hora with the item's rut; String.valueOf turns a
        // null rut into the text "null".
        final class EliminarTrabajador extends Lambda implements Function1 {
            public final void invoke(TalkWorkerSignature it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SQLiteDatabase db = AppSofia.getWritableDb();
                db.execSQL("delete from charlas_trabajador where fecha_hora = ? and rut = ?",
                        new Object[]{CharlaSeguridadTrabajador2.this.getData().getFechaHora(), String.valueOf(it.getRut())});
                db.close();
            }

            @Override
            public Object invoke(Object item) {
                invoke((TalkWorkerSignature) item);
                return Unit.INSTANCE;
            }

            EliminarTrabajador() {
                super(1);
            }
        }
        EliminarTrabajador eliminarTrabajador = new EliminarTrabajador();
        // The lambdas are passed by position, so their order has to match FactoryHistoryRecord's
        // constructor parameters.
        setFactory(new FactoryHistoryRecord(this, title, configurar, abrirLista, guardarFirma, puedeSeleccionar,
                eliminarTrabajador, R.drawable.img_charla_trabajadores));
    }

    public final FactoryHistoryRecord getFactory() {
        FactoryHistoryRecord factoryHistoryRecord = this.factory;
        if (factoryHistoryRecord != null) {
            return factoryHistoryRecord;
        }
        Intrinsics.throwUninitializedPropertyAccessException("factory");
        return null;
    }

    public final boolean getShowFirma() {
        return ((Boolean) this.showFirma.getValue()).booleanValue();
    }

    public final boolean getShowTerminar() {
        return ((Boolean) this.showTerminar.getValue()).booleanValue();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The home option is handled before the superclass sees the item.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }

    public final ActivityResultLauncher getLauncher() {
        return this.launcher;
    }

    public final Worker getSelectedTrabajador() {
        return this.selectedTrabajador;
    }

    /**
     * Returns a Worker built from the first matching worker row in the talk's campo, or null when
     * there is none.
     */
    public final Worker findTrabajador(String rut) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        SQLiteDatabase db = AppSofia.getWritableDb();
        String select = "select nombre,apellido_paterno,apellido_materno from trabajador where rut = ? and campo = ?";
        Cursor res = db.rawQuery(select, new String[]{rut, getData().getCampo()});
        Intrinsics.checkNotNullExpressionValue(res, "db.rawQuery(\n           \u2026           null\n        )");
        if (res.moveToFirst()) {
            // The name parts are read in query order: nombre, apellido_paterno, apellido_materno.
            Worker it = new Worker(rut, res.getString(0), res.getString(1), res.getString(2), "0", "0", null, null);
            res.close();
            return it;
        }
        res.close();
        return null;
    }

    /**
     * Inserts one attendance row with estado 1 for the current talk, then shows the confirmation
     * dialog. A null firma (a talk without signatures) is stored as "", which the upload reads as
     * no signature.
     */
    public final void insertTrabajador(String rut, String nombreCompleto, String firma) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(nombreCompleto, "nombreCompleto");
        SQLiteDatabase db = AppSofia.getWritableDb();
        ContentValues dat = new ContentValues();
        dat.put("rut", rut);
        dat.put("fecha_hora", getData().getFechaHora());
        dat.put("estado", Integer.valueOf(1));
        dat.put("id_charla", Integer.valueOf(getData().getIdCharla()));
        dat.put("nombre", nombreCompleto);
        dat.put("firma", java.util.Objects.toString(firma, ""));
        db.insert("charlas_trabajador", null, dat);
        // The confirmation dialog follows the insert on every call.
        showConfirmDialog(rut, nombreCompleto);
    }

    /**
     * Reads estado, not tipo: estado 0 disables the input and item selection, and any other value
     * enables them.
     */
    public final boolean hasTipo() {
        return getData().getEstado() != 0;
    }

    /**
     * True only for estado 2, which makes ContenidoEstado show the button that opens the
     * end-of-talk modal.
     */
    public final boolean isTipoDigital() {
        return getData().getEstado() == 2;
    }

    public final void setData(CharlaData charlaData) {
        Intrinsics.checkNotNullParameter(charlaData, "<set-?>");
        this.data = charlaData;
    }

    public final void setFactory(FactoryHistoryRecord factoryHistoryRecord) {
        Intrinsics.checkNotNullParameter(factoryHistoryRecord, "<set-?>");
        this.factory = factoryHistoryRecord;
    }

    public final void setShowFirma(boolean show) {
        this.showFirma.setValue(Boolean.valueOf(show));
    }

    public final void setShowTerminar(boolean show) {
        this.showTerminar.setValue(Boolean.valueOf(show));
    }

    public final void setSelectedTrabajador(Worker worker) {
        this.selectedTrabajador = worker;
    }

    /**
     * Called from the delayed Runnable to close the confirmation dialog.
     */
    private static final void showConfirmDialog$lambda$6(AlertDialog $dialog) {
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        $dialog.cancel();
    }

    /**
     * Shows the saved confirmation with the rut and name, then cancels it 2000 ms later.
     */
    public final void showConfirmDialog(String rut, String nombreCompleto) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(nombreCompleto, "nombreCompleto");
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialogo_registro_trabajador, null);
        TextView rTxt = (TextView) mView.findViewById(R.id.textView2_6);
        TextView nTxt = (TextView) mView.findViewById(R.id.titleText_7);
        TextView cTxt = (TextView) mView.findViewById(R.id.textView_5);
        rTxt.setText(rut);
        nTxt.setText(nombreCompleto);
        cTxt.setText(getResources().getString(R.string.Guardado));
        mBuilder.setView(mView);
        final AlertDialog mDialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(mDialog, "mBuilder.create()");
        mDialog.show();
        // A Handler built with no looper binds to the calling thread's looper, here the main
        // thread that called insertTrabajador.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                CharlaSeguridadTrabajador2.showConfirmDialog$lambda$6(mDialog);
            }
        }, 2000L);
    }

    /**
     * Handles a picked rut. A rut missing from the worker table does nothing, and one already in
     * the talk shows a toast. With both firma and firma digital set, it opens the signature modal
     * and leaves the insert to GuardarFirma. Otherwise it inserts the row with an empty signature
     * and refreshes the list.
     */
    public final void registerTrabajador(String rut) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Worker worker = this.selectedTrabajador;
        String nombre = worker != null ? worker.getNombre() : null;
        Worker worker2 = this.selectedTrabajador;
        String apellidoPaterno = worker2 != null ? worker2.getApellidoPaterno() : null;
        Worker worker3 = this.selectedTrabajador;
        // Null name parts become the text "null"; with no selected worker the name is "null null
        // null".
        String nombreCompleto = nombre + " " + apellidoPaterno + " " + (worker3 != null ? worker3.getApellidoMaterno() : null);
        if (existsTrabajador(rut)) {
            if (!existsInCharla(rut)) {
                if (getData().getFirma() && getData().getFirmaDigital()) {
                    setShowFirma(true);
                    return;
                }
                // Mask 4 forces the signature to null, which insertTrabajador stores as "".
                insertTrabajadorDefault(this, rut, nombreCompleto, null, 4, null);
                // Runs after the insert, so the refresh can include the new row.
                getFactory().refreshItems();
                return;
            }
            new WorkerUtils().showToast("Trabajador ya está en la charla", 1, this);
        }
    }

    /**
     * Immutable snapshot of the talk taken from the intent extras. equals and hashCode cover all
     * ten fields, so two instances are equal only when every field matches.
     */
    public static final class CharlaData {
        private final int estado;
        private final String campo;
        private final String fecha;
        private final String fechaHora;
        private final boolean firma;
        private final boolean firmaDigital;
        private final int idCharla;
        private final int tipo;
        private final String tematica;
        private final String usuario;

        public CharlaData(int id_charla, String usuario, String campo, String fecha, String fecha_hora, int tipo, boolean firma, boolean firmaDigital, int estado, String tematica) {
            Intrinsics.checkNotNullParameter(usuario, "usuario");
            Intrinsics.checkNotNullParameter(campo, "campo");
            Intrinsics.checkNotNullParameter(fecha, "fecha");
            Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
            Intrinsics.checkNotNullParameter(tematica, "tematica");
            this.idCharla = id_charla;
            this.usuario = usuario;
            this.campo = campo;
            this.fecha = fecha;
            this.fechaHora = fecha_hora;
            this.tipo = tipo;
            this.firma = firma;
            this.firmaDigital = firmaDigital;
            this.estado = estado;
            this.tematica = tematica;
        }

        public final String getCampo() {
            return this.campo;
        }

        public final int getEstado() {
            return this.estado;
        }

        public final String getFecha() {
            return this.fecha;
        }

        public final String getFechaHora() {
            return this.fechaHora;
        }

        public final boolean getFirma() {
            return this.firma;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Strings are compared with Intrinsics.areEqual, which accepts nulls; the same
                // instance short-cuts to true above.
                return (other instanceof CharlaData) && this.idCharla == ((CharlaData) other).idCharla && Intrinsics.areEqual(this.usuario, ((CharlaData) other).usuario) && Intrinsics.areEqual(this.campo, ((CharlaData) other).campo) && Intrinsics.areEqual(this.fecha, ((CharlaData) other).fecha) && Intrinsics.areEqual(this.fechaHora, ((CharlaData) other).fechaHora) && this.tipo == ((CharlaData) other).tipo && this.firma == ((CharlaData) other).firma && this.firmaDigital == ((CharlaData) other).firmaDigital && this.estado == ((CharlaData) other).estado && Intrinsics.areEqual(this.tematica, ((CharlaData) other).tematica);
            }
            return true;
        }

        public final boolean getFirmaDigital() {
            return this.firmaDigital;
        }

        public final int getIdCharla() {
            return this.idCharla;
        }

        public final String getTematica() {
            return this.tematica;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier chain over the fields in constructor order; each boolean adds 1 for
            // true and 0 for false, so firma true adds 1 before the next multiply by 31.
            int result = (((((Integer.hashCode(this.idCharla) * 31 + this.usuario.hashCode()) * 31 + this.campo.hashCode()) * 31 + this.fecha.hashCode()) * 31 + this.fechaHora.hashCode()) * 31 + Integer.hashCode(this.tipo)) * 31;
            int result2 = (result + (this.firma ? 1 : 0)) * 31;
            return ((result2 + (this.firmaDigital ? 1 : 0)) * 31 + Integer.hashCode(this.estado)) * 31 + this.tematica.hashCode();
        }

        public final String getUsuario() {
            return this.usuario;
        }

        @Override
        public String toString() {
            // The text starts with "DataClass(", not with the class name.
            return "DataClass(id_charla=" + this.idCharla + ", usuario=" + this.usuario + ", campo=" + this.campo + ", fecha=" + this.fecha + ", fecha_hora=" + this.fechaHora + ", tipo=" + this.tipo + ", firma=" + this.firma + ", firmaDigital=" + this.firmaDigital + ", estado=" + this.estado + ", tematica=" + this.tematica + ")";
        }
    }
}
