/*
 * Lists the pending harvest or transport jobs stored for a user and campo, and opens
 * RealizarCosechaPendiente for the chosen one. onCreate reads user, campo, fundo, pass and tipo
 * from the intent, opens the local database and calls loadTrabajos once, which queries
 * trabajos_agriclas and builds the adapter. When the adapter reports a selection,
 * onPendienteSelected checks whether a job of the same type is already active in that campo. It
 * starts the next screen, with names resolved by getCuartelName and getLaborName, only if the job
 * may be updated and nothing is active. The database stays open until onDestroy.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.database.AppDatabaseHelper;

import kotlin.jvm.internal.Intrinsics;

import bindings.CosechaPendienteBinding;

import app.data.infoBasicaCosechaPendiente;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.PendienteListAdapter;

/**
 * Lists pending harvest tasks and opens {@link RealizarCosechaPendiente} view
 * for the selected item.
 */
public final class CosechaPendiente extends AppCompatActivity implements PendienteListAdapter.PendienteClickListener {
    public CosechaPendienteBinding binding;

    private AppDatabaseHelper dbHelper;
    private SQLiteDatabase db;
    /**
     * Rows built by loadTrabajos. The list is never cleared, so a second call would add every row
     * again.
     */
    private final List items = new ArrayList();
    private PendienteListAdapter adapter;

    private String fundo;
    private String pass;
    private String user = "";
    private String campo = "";
    /**
     * Set to "si" once an active job is found and never set back to "no". After that, every
     * selection during this activity's lifetime shows the warning toast.
     */
    private String hasActiveRecord = "no";
    /**
     * onCreate picks the transport title only for "T", while onPendienteSelected treats anything
     * other than "C", including the empty default, as transport for its check and its toast.
     */
    private String tipo = "";

    /**
     * Selects rows for this user and campo that are still marked por_hacer='si' and whose cosecha
     * equals tipo, newest fecha_hora first. Any exception is caught and dropped, which leaves only
     * the rows added before it and possibly no adapter at all.
     */
    private final void loadTrabajos(String tipo) {
        try {
            SQLiteDatabase sQLiteDatabase = this.db;
            Intrinsics.checkNotNull(sQLiteDatabase);
            // Each value goes through String.valueOf, so a null left by a missing intent extra is
            // sent as the text "null".
            Cursor c = sQLiteDatabase.rawQuery("select fecha_hora, cuartel, labor, con_welnolin,fecha_inicio,hora_inicio,actualizar,id,cosecha,numero_orden from trabajos_agriclas where user=? and campo=?  and por_hacer='si' AND cosecha=?   ORDER BY fecha_hora DESC", new String[]{String.valueOf(this.user), String.valueOf(this.campo), String.valueOf(tipo)});
            Intrinsics.checkNotNullExpressionValue(c, "db!!.rawQuery(\n         \u2026       null\n            )");
            if (c.moveToFirst()) {
                do {
                    String fecha = c.getString(0);
                    String cuartel = c.getString(1);
                    String labor = c.getString(2);
                    String welnolin = c.getString(3);
                    String fecha_inicio = c.getString(4);
                    String hora_inicio = c.getString(5);
                    String actualizar = c.getString(6);
                    String id = c.getString(7);
                    String cosecha = c.getString(8);
                    String n_orden = c.getString(9);
                    // Only the stored value "si" counts as having a crew. Any other value,
                    // including null, shows sin_welnolin.
                    if (Intrinsics.areEqual(welnolin, "si")) {
                        welnolin = getResources().getString(R.string.con_welnolin);
                    } else {
                        welnolin = getResources().getString(R.string.sin_welnolin);
                    }
                    infoBasicaCosechaPendiente info = new infoBasicaCosechaPendiente(cuartel, labor, fecha, welnolin, fecha_inicio, hora_inicio, actualizar, id, cosecha, n_orden);
                    this.items.add(info);
                } while (c.moveToNext());
            }
            c.close();
            // The adapter is built after the loop, over the same list that was just filled.
            this.adapter = new PendienteListAdapter(this.items, this);
            getBinding().recyclerView.setAdapter(this.adapter);
        } catch (Exception e) {
        }
    }

    @Override // app.adapter3.PendienteListAdapter.PendienteClickListener
    public void onPendienteSelected(infoBasicaCosechaPendiente item) {
        Intrinsics.checkNotNullParameter(item, "item");
        String tiempo = "";
        try {
            SQLiteDatabase sQLiteDatabase = this.db;
            Intrinsics.checkNotNull(sQLiteDatabase);
            // Looks for any job with activo=1 in this campo and of the same type, whatever its
            // user. A row whose fecha_hora is null or empty does not count as active.
            Cursor c = sQLiteDatabase.rawQuery("select fecha_hora from trabajos_agriclas where activo=1 and campo =? and cosecha=?", new String[]{String.valueOf(this.campo), Intrinsics.areEqual(this.tipo, "C") ? "C" : "T"});
            Intrinsics.checkNotNullExpressionValue(c, "db!!.rawQuery(\n         \u2026       null\n            )");
            if (c.moveToFirst()) {
                tiempo = c.getString(0);
                if (tiempo == null) {
                    tiempo = "";
                }
            }
            c.close();
            if (tiempo.length() > 0) {
                this.hasActiveRecord = "si";
            }
        } catch (Exception e) {
            // A failed query is treated like a running job: the warning toast is shown and nothing
            // opens.
            new WorkerUtils().showToast(Intrinsics.areEqual(this.tipo, "C") ? getResources().getString(R.string.otro_trabajo_ejecucion_cosecha) : getResources().getString(R.string.otro_trabajo_ejecucion_transporte), 3, this);
            return;
        }
        // Opens the job only when actualizar is exactly "1" and no active job has been seen. For
        // example, actualizar "0", or an earlier match that left hasActiveRecord at "si", both
        // fall through to the toast.
        if (Intrinsics.areEqual(item.getActualizar(), "1") && Intrinsics.areEqual(this.hasActiveRecord, "no")) {
            Intent returnIntent = new Intent(this, RealizarCosechaPendiente.class);
            returnIntent.putExtra("fecha", item.getFechaHora());
            returnIntent.putExtra("user", this.user);
            returnIntent.putExtra("campo", this.campo);
            returnIntent.putExtra("fundo", this.fundo);
            returnIntent.putExtra("pass", this.pass);
            returnIntent.putExtra("welnolin", item.getWelnolin());
            String cuartelId = item.getCuartel();
            Intrinsics.checkNotNullExpressionValue(cuartelId, "item.cuartel");
            // The next screen gets display names, not ids. An unknown cuartel or labor id becomes
            // an empty string.
            returnIntent.putExtra("cuartel", getCuartelName(cuartelId));
            String laborId = item.getLabor();
            Intrinsics.checkNotNullExpressionValue(laborId, "item.labor");
            returnIntent.putExtra("labor", getLaborName(laborId));
            returnIntent.putExtra("fecha_inicio", item.getFechaInicio());
            returnIntent.putExtra("hora_inicio", item.getHoraInicio());
            returnIntent.putExtra("id", item.getId());
            // tipo is sent as an int here: 1 for cosecha "C" and 2 for anything else.
            returnIntent.putExtra("tipo", Intrinsics.areEqual(item.getCosecha(), "C") ? 1 : 2);
            startActivity(returnIntent);
            // This list closes after starting the job, so going back does not return to it.
            finish();
            return;
        }
        WorkerUtils toast = new WorkerUtils();
        toast.showToast(Intrinsics.areEqual(this.tipo, "C") ? getResources().getString(R.string.otro_trabajo_ejecucion_cosecha) : getResources().getString(R.string.otro_trabajo_ejecucion_transporte), 3, this);
    }

    /**
     * Returns nombre_cuartel for the id, or an empty string when the database is not open or no
     * row matches. A null column value makes the not-null check throw NullPointerException.
     */
    public final String getCuartelName(String cuartel) {
        Intrinsics.checkNotNullParameter(cuartel, "cuartel");
        SQLiteDatabase sQLiteDatabase = this.db;
        String cuartel_name = "";
        if (sQLiteDatabase != null) {
            Intrinsics.checkNotNull(sQLiteDatabase);
            Cursor c = sQLiteDatabase.rawQuery("select nombre_cuartel from cuarteles where id_cuartel=? ", new String[]{cuartel});
            Intrinsics.checkNotNullExpressionValue(c, "db!!.rawQuery(\n         \u2026       null\n            )");
            if (c.moveToFirst()) {
                cuartel_name = c.getString(0);
                Intrinsics.checkNotNullExpressionValue(cuartel_name, "c.getString(0)");
            }
            c.close();
        }
        return cuartel_name;
    }

    /**
     * Same lookup and fallbacks as getCuartelName, against the labores table.
     */
    public final String getLaborName(String labor) {
        Intrinsics.checkNotNullParameter(labor, "labor");
        SQLiteDatabase sQLiteDatabase = this.db;
        String labor_name = "";
        if (sQLiteDatabase != null) {
            Intrinsics.checkNotNull(sQLiteDatabase);
            Cursor c = sQLiteDatabase.rawQuery("select labor_agricola from labores where id_labor=?", new String[]{labor});
            Intrinsics.checkNotNullExpressionValue(c, "db!!.rawQuery(\"select la\u2026id_labor='$labor'\", null)");
            if (c.moveToFirst()) {
                labor_name = c.getString(0);
                Intrinsics.checkNotNullExpressionValue(labor_name, "c.getString(0)");
            }
            c.close();
        }
        return labor_name;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreate sets the binding, so the
     * return null is never reached.
     */
    public final CosechaPendienteBinding getBinding() {
        CosechaPendienteBinding current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(CosechaPendienteBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override // androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        CosechaPendienteBinding inflated = CosechaPendienteBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        Intent it = getIntent();
        Bundle extras = it.getExtras();
        // Without extras, user, campo and tipo keep their empty defaults. With extras, a missing
        // key sets its field to null.
        if (extras != null) {
            this.user = extras.getString("user");
            this.campo = extras.getString("campo");
            this.fundo = extras.getString("fundo");
            this.pass = extras.getString("pass");
            this.tipo = extras.getString("tipo");
        }
        this.dbHelper = new AppDatabaseHelper(this);
        AppDatabaseHelper appDatabaseHelper = this.dbHelper;
        Intrinsics.checkNotNull(appDatabaseHelper);
        // The database must be open before loadTrabajos runs. It stays open for
        // onPendienteSelected and the name lookups, and onDestroy closes it through the helper.
        this.db = appDatabaseHelper.getWritableDatabase();
        // Both branches load with the same tipo; only the title differs.
        if (Intrinsics.areEqual(this.tipo, "T")) {
            setTitle(getResources().getString(R.string.title_activity_cosecha_pendientet));
            loadTrabajos(this.tipo);
        } else {
            setTitle(getResources().getString(R.string.title_activity_cosecha_pendiente));
            loadTrabajos(this.tipo);
        }
        // The layout manager is attached after the adapter, and RecyclerView lays out rows only
        // once both are set.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // dbHelper is null only if onCreate did not reach the point where it is created.
        if (this.dbHelper != null) {
            this.dbHelper.close();
        }
        super.onDestroy();
    }
}
