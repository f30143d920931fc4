/*
 * Shows a history of application orders and lets the user open, delete or reset them. onCreate
 * reads campo and user from the launching intent, opens the database and calls loadOrdenes.
 * loadOrdenes merges rows from Orden, filtered by id_predio, with unfinished rows of
 * orden_aplicacion_app into the shared ordenes list and binds a new VehicleAdapter. The adapter
 * calls back through onItemAction and onDetailsRequested. The delete paths remove rows through db
 * and then call loadOrdenes again, so the list matches the tables. db must be set before any of
 * these run, and onDestroy closes it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.RecyclerListBinding;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.data.InfoCosecha;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.OrdenPlataformaActivity;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.OrdenAplicacion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;

import app.adapter3.VehicleAdapter;

/**
 * Implements VehicleAdapter.ActionListener so each row's actions come back here; one instance owns
 * both the database helper and the handle opened from it.
 */
public final class HistorialAplicacion extends AppCompatActivity implements VehicleAdapter.ActionListener {
    public RecyclerListBinding binding;
    /**
     * Backing list given to every new VehicleAdapter. loadOrdenes clears and refills it in place:
     * Orden rows first, newest id_interno first, then orden_aplicacion_app rows, newest id_orden
     * first.
     */
    private final List ordenes = new ArrayList<>();
    public AppDatabaseHelper creaBaseDeDatos;
    public SQLiteDatabase db;
    public VehicleAdapter adapter;

    /**
     * Field id and user from the launching intent. The empty defaults stay only when the intent
     * has no extras at all; a missing key sets them to null.
     */
    private String campo = "";
    private String user = "";

    /**
     * Throws when read before onCreate assigns the field, so the null return after the throw is
     * never reached. The db, adapter and binding getters follow the same rule.
     */
    public final AppDatabaseHelper getCreaBaseDeDatos() {
        AppDatabaseHelper creaBaseDeDatos = this.creaBaseDeDatos;
        if (creaBaseDeDatos != null) {
            return creaBaseDeDatos;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("creaBaseDeDatos");
            return null;
        }
    }

    public final void setCreaBaseDeDatos(AppDatabaseHelper creaBaseDeDatos) {
        Intrinsics.checkNotNullParameter(creaBaseDeDatos, "<set-?>");
        this.creaBaseDeDatos = creaBaseDeDatos;
    }

    public final SQLiteDatabase getDb() {
        SQLiteDatabase db = this.db;
        if (db != null) {
            return db;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            return null;
        }
    }

    public final void setDb(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "<set-?>");
        this.db = db;
    }

    public final VehicleAdapter getAdapter() {
        VehicleAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            return null;
        }
    }

    public final void setAdapter(VehicleAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final RecyclerListBinding getBinding() {
        RecyclerListBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final void setBinding(RecyclerListBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before the layout is inflated and before the title string is read.
        new LocaleHelper().applyLocale(this);

        this.setBinding(RecyclerListBinding.inflate(getLayoutInflater()));
        setContentView(this.getBinding().getRoot());


        // campo and user must be set before loadOrdenes, whose Orden query binds campo. If the key
        // is absent, getString gives null and String.valueOf binds the text "null".
        Bundle received = this.getIntent().getExtras();
        if (received != null) {
            campo = received.getString("campo");
            user = received.getString("user");
        }

        // The helper is kept in a field, and db is assigned before loadOrdenes, whose getter calls
        // would otherwise throw.
        this.setCreaBaseDeDatos(new AppDatabaseHelper(this));
        SQLiteDatabase readableDatabase = this.getCreaBaseDeDatos().getReadableDatabase();
        Intrinsics.checkNotNullExpressionValue(readableDatabase, "creaBaseDeDatos.readableDatabase");
        this.setDb(readableDatabase);

        this.loadOrdenes();


        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Set the title of the toolbar
        String title = this.getString(R.string.historial_labores);
        this.setTitle(title);
    }

    protected void onDestroy() {
        // Reads the field directly rather than through the throwing getter, so the handle is
        // closed only if onCreate got far enough to assign it.
        if (this.db != null) {
            this.db.close();
        }
        super.onDestroy();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.historial_aplicacion, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {


        Intrinsics.checkNotNullParameter(item, "item");
        // The delete item opens the drafts confirmation and then falls through to the superclass
        // result; only the home arrow returns true here.
        if (item.getItemId() == R.id.action_eliminar) {
            this.showConfirmDialog();
        }

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks before deleting every draft. Confirm cancels the dialog and runs eliminarBorradores;
     * cancel only closes it.
     */
    public final void showConfirmDialog() {
        final Button btnConfirm;
        final Button btnCancel;
        TextView texto;

        final AlertDialog.Builder mBuilder;
        final AlertDialog dialog;
        final AlertDialog dialog2;

        mBuilder = new AlertDialog.Builder(this);

        View mView = this.getLayoutInflater().inflate(R.layout.two_button_text, null);
        btnConfirm = (Button) mView.findViewById(R.id.aceptar);
        btnCancel = (Button) mView.findViewById(R.id.cancelButton_2);
        texto = (TextView) mView.findViewById(R.id.textView_5);


        btnConfirm.setText(this.getResources().getString(R.string.si_));

        texto.setText(this.getResources().getString(R.string.Esta_seguro_quiere_borrar3));

        mBuilder.setView(mView);

        dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog2 = dialog;
        dialog2.show();

        btnCancel.setOnClickListener((view) -> {
            dismissRestoreDialog(dialog, view);
        });

        btnConfirm.setOnClickListener((view) -> {
            dismissAndDeleteDrafts(dialog, this, view);
        });
    }


    private static final void dismissRestoreDialog(AlertDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Cancels the dialog first, then deletes the drafts, which also reloads the list.
     */
    private static final void dismissAndDeleteDrafts(AlertDialog dialog,
            HistorialAplicacion activity, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.cancel();
        activity.eliminarBorradores();
    }

    /**
     * Action 1 opens the row; any other action value asks to delete it. Rows tagged "1" reopen
     * OrdenAplicacion by fecha_hora with opc 4. Other rows open OrdenPlataformaActivity by id,
     * with opc 3 for estado "0" and 0 otherwise. Example: a row with estado "2" gets opc 0 and
     * estado 2.
     */
    public void onItemAction(InfoCosecha orden, int action) {
        Intrinsics.checkNotNullParameter(orden, "orden");
        if (action == 1) {
            if (Intrinsics.areEqual(orden.getTipo(), "1")) {
                Intent itinerario = new Intent(this, OrdenAplicacion.class);
                itinerario.putExtra("fecha_hora", orden.getFechaHora());
                itinerario.putExtra("campo", campo);
                itinerario.putExtra("user", user);
                itinerario.putExtra("opc", 4);
                itinerario.putExtra("estado", 1);
                startActivity(itinerario);
            } else {
                Intent itinerario = new Intent(this, OrdenPlataformaActivity.class);
                itinerario.putExtra("id_aplicacion", orden.getId());
                itinerario.putExtra("campo", campo);
                itinerario.putExtra("user", user);
                if (Intrinsics.areEqual(orden.getEstado(), "0")) {
                    itinerario.putExtra("opc", 3);
                } else {
                    itinerario.putExtra("opc", 0);
                }
                // estado must be numeric text here, because parseInt throws NumberFormatException
                // on anything else, null included.
                itinerario.putExtra("estado", Integer.parseInt(orden.getEstado()));
                startActivity(itinerario);
            }
        } else {
            this.showDeleteDialog(orden);
        }
    }

    /**
     * Drafts are rows with estado 0 in both order tables, plus tracking rows with subido 0. The
     * three deletes run as separate statements, and then the list is rebuilt.
     */
    public final void eliminarBorradores() {
        this.getDb().execSQL("delete from orden_aplicacion_app  where estado=0");
        this.getDb().execSQL("delete from Orden where estado=0 ");
        this.getDb().execSQL("delete from tracking_labores where subido=0 ");

        this.loadOrdenes();
    }

    /**
     * Rebuilds ordenes from scratch and replaces the adapter and layout manager on every call, so
     * callers never need to notify the old adapter.
     */
    public final void loadOrdenes() {
        this.ordenes.clear();
        // Orden rows are limited to the current field; column 4 is fecha_termino_aplica.
        Cursor c = this.getDb().rawQuery("select id_interno, id_cuartel ,fecha_inicio,fecha_inicio_aplica,fecha_termino_aplica,estado  from Orden   where   id_predio=? ORDER BY id_interno DESC ", new String[]{String.valueOf(campo)});
        Intrinsics.checkNotNullExpressionValue(c, "db.rawQuery(\n           …           null\n        )");
        InfoCosecha orden;
        if (c.moveToFirst()) {
            do {
                // Skips rows whose fecha_termino_aplica is the text "null" or empty. A real SQL
                // NULL makes getString return null, which equals neither value, so that row is
                // kept.
                if (!Intrinsics.areEqual(c.getString(4), "null") && !Intrinsics.areEqual(c.getString(4), "")) {
                    // The trailing "0" tag marks a row from Orden; onItemAction treats any tag
                    // other than "1" as a platform order.
                    orden = new InfoCosecha(c.getString(0), this.getNombreCuartel(c.getString(1)), c.getString(2), c.getString(3), c.getString(4), c.getString(5), "0");
                    this.ordenes.add(orden);
                }
            } while (c.moveToNext());
        }
        c.close();

        // Unlike the first query, this one has no campo filter, so every orden_aplicacion_app row
        // with finalizado 0 is listed.
        Cursor c2 = this.getDb().rawQuery("select id_orden,cuartel,fecha_hora,fecha_inicio_aplica,fecha_termino_aplica,estado, opc from orden_aplicacion_app   where   finalizado= 0  ORDER BY id_orden DESC ", (String[]) null);
        Intrinsics.checkNotNullExpressionValue(c2, "db.rawQuery(\n           …           null\n        )");
        InfoCosecha cosecha;
        if (c2.moveToFirst()) {
            do {
                // cuartel holds a comma-separated id list. It is turned into a name string for
                // display, while setCuarteles keeps the raw list.
                cosecha = new InfoCosecha(c2.getString(0), this.getNombresCuarteles(c2.getString(1)), c2.getString(2), c2.getString(3), c2.getString(4), c2.getString(5), "1");
                cosecha.setOpc(c2.getInt(6));
                cosecha.setCuarteles(c2.getString(1));
                this.ordenes.add(cosecha);
            } while (c2.moveToNext());
        }

        // The toast shows only when neither query added a row.
        if (this.ordenes.isEmpty()) {
            (new WorkerUtils()).showToast(this.getResources().getString(R.string.No_hay_datos), 3, this);
        }

        this.setAdapter(new VehicleAdapter(this.ordenes, this));

        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        c2.close();
    }



    /**
     * Confirms deleting one row. Confirm runs eliminarOrden with the row and the dialog; cancel
     * only closes the dialog.
     */
    public final void showDeleteDialog( InfoCosecha Infocosecha) {
        Intrinsics.checkNotNullParameter(Infocosecha, "orden");


        final Button btnCancel;
        final Button btnConfirm;
        TextView texto;

        final AlertDialog.Builder mBuilder;
        final AlertDialog dialog;

        mBuilder = new AlertDialog.Builder(this);

        View mView = this.getLayoutInflater().inflate(R.layout.two_button_text, null);
        btnConfirm = mView.findViewById(R.id.aceptar);
        btnCancel = mView.findViewById(R.id.cancelButton_2);
        texto = mView.findViewById(R.id.textView_5);


        btnConfirm.setText(this.getResources().getString(R.string.si_));

        texto.setText(this.getResources().getString(R.string.Esta_seguro_quiere_borrar2));

        mBuilder.setView(mView);

        dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();

        btnCancel.setOnClickListener((view) -> {dismissDialog(dialog, view);});
        btnConfirm.setOnClickListener((view) -> {
            eliminarOrden( Infocosecha,  this,  dialog, view);
        });
    }

    private static final void dismissDialog(AlertDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Deletes an order and its dependent records. It reads every fecha_hora of trabajos_agriclas
     * rows with this order id and registro 'Aplicacion'. For each one it removes the matching rows
     * in six tables, including the trabajos_agriclas row itself. It then removes the order's own
     * rows, reloads the list and closes the dialog.
     */
    private static final void eliminarOrden(InfoCosecha orden, HistorialAplicacion activity, AlertDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(orden, "$orden");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        String sql = "select fecha_hora from trabajos_agriclas where id = ? and registro = 'Aplicacion'";
        Cursor c = activity.getDb().rawQuery(sql, new String[]{String.valueOf(orden.getId())});
        Intrinsics.checkNotNullExpressionValue(c, "db.rawQuery(sql, null)");
        if (c.moveToFirst()) {
            do {
                activity.getDb().execSQL("delete from trabajadores_en_labor where fecha_hora=? ", new Object[]{String.valueOf(c.getString(0))});
                activity.getDb().execSQL("delete from maquina_moviento where fecha_hora=? ", new Object[]{String.valueOf(c.getString(0))});
                activity.getDb().execSQL("delete from movimiento_producto_bodega where fecha_hora=? ", new Object[]{String.valueOf(c.getString(0))});
                activity.getDb().execSQL("delete from tracking_labores where fecha_hora=? ", new Object[]{String.valueOf(c.getString(0))});
                activity.getDb().execSQL("delete from trabajos_agriclas where fecha_hora =?", new Object[]{String.valueOf(c.getString(0))});
                activity.getDb().execSQL("delete from log_app where fecha_hora =?", new Object[]{String.valueOf(c.getString(0))});
            } while (c.moveToNext());
        }

        // The cursor is closed before the order's own rows are deleted. Both of those statements
        // match on the order's fecha_hora, not its id.
        c.close();
        activity.getDb().execSQL("delete from orden_aplicacion_app where fecha_hora =?", new Object[]{String.valueOf(orden.getFechaHora())});
        activity.getDb().execSQL("delete from tracking_labores where fecha_hora=? ", new Object[]{String.valueOf(orden.getFechaHora())});
        activity.loadOrdenes();
        dialog.cancel();
    }






    /**
     * Marks the order finished with all its fields done. cuartel_listo gets the entry count from
     * onDetailsRequested and lista_cuarteles_listo the raw list, matched on fecha_hora. It then
     * finishes this screen and opens OrdenAplicacion with the same opc and save_on_init 1.
     * Example: cuarteles "4,9," gives cuartel_listo = 2.
     */
    private static final void restablecerOrden(SQLiteDatabase database, String[] cuartelesRestantes, String cuarteles, String fechaHora, HistorialAplicacion activity, int opc, DialogInterface dialog, int which) {
        // The count is concatenated into the SQL text, while the list and fecha_hora are bound as
        // parameters.
        database.execSQL("UPDATE orden_aplicacion_app SET finalizado = 1, cuartel_listo = " + (cuartelesRestantes != null ? cuartelesRestantes.length : null) + ", cuartel_por_hacer = 0, lista_cuarteles_listo = ? WHERE fecha_hora = ?", new Object[]{String.valueOf(cuarteles), String.valueOf(fechaHora)});
        activity.finish();
        Intent intent = new Intent(activity, OrdenAplicacion.class);
        intent.putExtra("fecha_hora", fechaHora);
        intent.putExtra("campo", activity.campo);
        intent.putExtra("user", activity.user);
        intent.putExtra("fundo", AppSofia.getSession().getFundo());
        intent.putExtra("opc", opc);
        intent.putExtra("estado", 1);
        intent.putExtra("save_on_init", 1);
        activity.startActivity(intent);
    }

    /**
     * The negative button needs no work, because an AlertDialog closes itself when one of its
     * buttons is pressed.
     */
    private static final void ignorarDialogo(DialogInterface dialog, int which) {
    }

    /**
     * Asks whether to reset an unsent order before restablecerOrden runs. The field count is
     * computed first so the button lambda can capture it. The update goes through the app-wide
     * writable database from AppSofia, not through this screen's db.
     */
    public void onDetailsRequested(String fechaHora, String cuarteles, int opc) {



        SQLiteDatabase database = AppSofia.getWritableDb();
        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        String[] cuartelesRestantes;
        if (cuarteles != null) {
            // Splits on commas and drops only the trailing empty entries. For example, "4,,9,,"
            // becomes ["4","","9"], three entries, and an empty string becomes an empty list. A
            // null cuarteles leaves cuartelesRestantes null.
            List cuartelesList = (new Regex(",")).split(cuarteles, 0);
            if (cuartelesList != null) {
                List restantes;
                // drop trailing empty entries
                recortado: {
                    if (!cuartelesList.isEmpty()) {
                        ListIterator iterator = cuartelesList.listIterator(cuartelesList.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                // After previous(), nextIndex is the index of the last non-empty
                                // entry, so take keeps that entry and every entry before it.
                                restantes = CollectionsKt.take(cuartelesList, iterator.nextIndex() + 1);
                                break recortado;
                            }
                        }
                    }
                    restantes = CollectionsKt.emptyList();
                }

                if (restantes != null) {
                    Collection coleccion = restantes;
                    cuartelesRestantes = (String[]) coleccion.toArray(new String[0]);
                } else {
                    cuartelesRestantes = null;
                }
            } else {
                cuartelesRestantes = null;
            }
        } else {
            cuartelesRestantes = null;
        }

        final HistorialAplicacion activity = this;
        dialogo.setMessage("Al restablecer una orden no enviada, esta marcará los cuarteles como listos y estará para sincronizarse.").setPositiveButton("Restablecer", (dialog, which) -> {
                   restablecerOrden(database, cuartelesRestantes, cuarteles, fechaHora, activity, opc, dialog, which);
                });



        dialogo.setNegativeButton("Cancelar", (dialog, which) -> {
            ignorarDialogo(dialog, which);
        });
        dialogo.create();
        dialogo.show();
    }


    /**
     * Returns the name of one field id, or an empty string when no row matches. The id goes into
     * the SQL text as is, not as a bound parameter.
     */
    public final String getNombreCuartel(String cuartel) {
        Intrinsics.checkNotNullParameter(cuartel, "cuartel");
        Cursor c = this.getDb().rawQuery("select nombre_cuartel  from cuarteles where id_cuartel= " + cuartel, (String[]) null);
        Intrinsics.checkNotNullExpressionValue(c, "db.rawQuery(\"select nomb…           null\n        )");
        String nombre;
        if (c.moveToFirst()) {
            nombre = c.getString(0);
            Intrinsics.checkNotNullExpressionValue(nombre, "c.getString(0)");
        } else nombre = "";
        c.close();
        return nombre;
    }

    /**
     * Maps a comma-separated id list to names and skips empty pieces. Each name, even the empty
     * one for an unknown id, is followed by ", ". Example: "3,,7" gives name(3), ", ", name(7), ",
     * " with the trailing separator kept, and "" gives "".
     */
    public final String getNombresCuarteles(String dato) {
        Intrinsics.checkNotNullParameter(dato,"dato");
        String[] cuartelesSeleccionados = (String[]) StringsKt.split(dato,new String[]{","},false,0).toArray(new String[0]);
        int total = cuartelesSeleccionados.length;int index = 0;
        StringBuilder datos = new StringBuilder();
        while (index < total) {
            String cuartelesS = cuartelesSeleccionados[index];
            ++index;
            if (cuartelesS.length() > 0) {
                datos.append(this.getNombreCuartel(cuartelesS));
                datos.append(", ");
            }
        }
        String resultado = datos.toString();
        Intrinsics.checkNotNullExpressionValue(resultado, "datos.toString()");
        return resultado;
    }

}
