package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.database.WorkerUtils;
import app.model2.SafetyTalk;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;
import factory.history.FactoryInputConfig;
import factory.history.PermissionRationaleController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.StateDataReader;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Screen for safety talks stored in charlas_otros. It builds a FactoryHistoryRecord with callbacks
 * for the list, the dialog form, submit, filtering and deletion.
 */
public final class HistorialCharlas2 extends AppCompatActivity {
    /**
     * Fills in defaults according to the bit mask i. Bit 1 replaces str with null and bit 2
     * replaces z with true; obj is ignored. For example, i = 2 keeps str and forces z to true,
     * whatever z was passed. With bit 1 set, the condition becomes the text "null", which SQLite
     * treats as matching no row.
     */
    public static void loadCharlasWithDefaults(
            HistorialCharlas2 historialCharlas2,
            String str,
            boolean z,
            int i,
            Object obj
    ) {
        if ((i & 1) != 0) {
            str = null;
        }
        if ((i & 2) != 0) {
            z = true;
        }
        historialCharlas2.loadCharlas(str, z);
    }

    // Opens the first talk matching the condition; closes this screen if requested.
    public final void loadCharlas(String str, boolean z) {
        // str is pasted verbatim after WHERE, so it must be a complete SQL condition; an empty
        // string gives invalid SQL and rawQuery throws. Rows are ordered by descending id_charla,
        // so the first row is the highest id.
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(
                "Select instructor,tematica,fecha,fecha_hora,lila,estado,nlila, tipo, id_charla from charlas_otros  where " + str + " ORDER BY id_charla DESC",
                null
        );
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ\u2026           null\n        )");
        // Only the first row is used. When nothing matches, no screen is started and z has no
        // effect.
        if (cursor.moveToFirst()) {
            String string = cursor.getString(0);
            String string2 = cursor.getString(1);
            String string3 = cursor.getString(2);
            String string4 = cursor.getString(3);
            // These indexes follow the SELECT list, so reordering the columns shifts every getter.
            // lila is sent as "firma", nlila as "firma_digital" and estado as "estado".
            int i = cursor.getInt(4);
            int i2 = cursor.getInt(5);
            int i3 = cursor.getInt(6);
            String string5 = cursor.getString(7);
            int i4 = cursor.getInt(8);

            startActivity(
                    new Intent(this, CharlaSeguridadTrabajador2.class)
                            .putExtra("id_charla", i4)
                            .putExtra("instructor", string)
                            .putExtra("t_tematica", string2)
                            .putExtra("fecha", string3)
                            .putExtra("fecha_hora", string4)
                            .putExtra("campo", AppSofia.getSession().getCampo())
                            .putExtra("usuario", AppSofia.getSession().getUsuario())
                            .putExtra("tipo", string5)
                            .putExtra("firma", i)
                            .putExtra("firma_digital", i3)
                            .putExtra("estado", i2)
            );
            // finish() runs after startActivity, so the detail screen replaces this one.
            if (z) {
                finish();
            }
        }
        cursor.close();
    }

    /**
     * Called from onCreate and after every insert. It opens the newest talk with estado = 2.
     * Because mask bit 2 forces z to true, this screen closes whenever such a talk exists, even
     * though false is passed.
     */
    public final void loadFinishedCharlas() {
        loadCharlasWithDefaults(this, "estado = 2", false, 2, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the list is built. If a finished talk exists, its detail screen is
        // started and this activity finishes.
        loadFinishedCharlas();
        String string = getString(2131887130);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.historial_charlas)");

        // Sets up the list. The clear callback reloads rows, input changes map a talk to detail
        // rows, and each item is drawn by CharlaItemContent. super(1) sets the arity to match
        // Function1.
        final class ListConfig extends Lambda implements Function1 {
            ListConfig() {
                super(1);
            }

            public final void invokeTyped(FactoryInputConfig $this$FactoryHistoryRecord) {
                Intrinsics.checkNotNullParameter($this$FactoryHistoryRecord, "$this$$receiver");
                $this$FactoryHistoryRecord.setOnClear(new LoadRowsAction(HistorialCharlas2.this));
                $this$FactoryHistoryRecord.setOnInputChanged(new DetailRowsMapper(HistorialCharlas2.this));
                $this$FactoryHistoryRecord.setItemContent(new CharlaItemContent(HistorialCharlas2.this).getContent());
            }

            @Override
            public Object invoke(Object obj) {
                invokeTyped((FactoryInputConfig) obj);
                return Unit.INSTANCE;
            }
        }
        ListConfig listConfig = new ListConfig();

        // Supplies the composable that draws the talk form inside the dialog; the talk passed to
        // it is null when creating.
        final class DialogConfig extends Lambda implements Function1 {
            DialogConfig() {
                super(1);
            }

            public final void invokeTyped(PermissionRationaleController $this$FactoryHistoryItem) {
                Intrinsics.checkNotNullParameter($this$FactoryHistoryItem, "$this$$receiver");
                $this$FactoryHistoryItem.setDialogCallback(new CharlaFormContent(HistorialCharlas2.this).getContent());
            }

            @Override
            public Object invoke(Object obj) {
                invokeTyped((PermissionRationaleController) obj);
                return Unit.INSTANCE;
            }
        }
        DialogConfig dialogConfig = new DialogConfig();

        // Validates the form and inserts a new charlas_otros row. It returns FALSE with a message
        // when date or time is missing and TRUE after inserting. index and it are not used.
        final class SubmitAction extends Lambda implements Function3 {
            SubmitAction() {
                super(3);
            }

            public final Boolean submit(StateDataReader $this$submit, int index, SafetyTalk it) {
                Intrinsics.checkNotNullParameter($this$submit, "$this$submit");
                String date = $this$submit.getString("date");
                String time = $this$submit.getString("time");
                Integer tipoInt = $this$submit.getInt("tipo");
                // Absent values fall back to defaults: tipo becomes 0, text fields become empty
                // strings, and the checkboxes become 0.
                int tipo = tipoInt != null ? tipoInt.intValue() : 0;
                String instructor = $this$submit.getString("instructor");
                if (instructor == null) {
                    instructor = "";
                }
                String tematica = $this$submit.getString("tematica");
                if (tematica == null) {
                    tematica = "";
                }
                String materiales = $this$submit.getString("materiales");
                if (materiales == null) {
                    materiales = "";
                }
                String observacion = $this$submit.getString("observacion");
                if (observacion == null) {
                    observacion = "";
                }
                Boolean firmaBool = $this$submit.getBoolean("firma");
                // The checkbox values are stored as 1 or 0 in lila and nlila.
                int firma = firmaBool != null ? (firmaBool.booleanValue() ? 1 : 0) : 0;
                Boolean firmaDigitalBool = $this$submit.getBoolean("firma_digital");
                int firmaDigital = firmaDigitalBool != null ? (firmaDigitalBool.booleanValue() ? 1 : 0) : 0;

                // Date and time are the only required fields. Both null and empty are rejected,
                // while whitespace-only text passes.
                if ((date != null && date.length() == 0) || date == null) {
                    $this$submit.setMessage("La fecha no puede ser nula");
                    return Boolean.FALSE;
                }
                if ((time != null && time.length() == 0) || time == null) {
                    $this$submit.setMessage("La hora no puede ser nula");
                    return Boolean.FALSE;
                }

                // clear() is called only after validation passes, so a rejected form keeps what
                // the user entered.
                $this$submit.clear();
                new WorkerUtils();
                // fecha_hora comes from currentDateTimeStamp, while the time entered in the form
                // is stored in hora_inicio.
                String fechaHora = new WorkerUtils().currentDateTimeStamp();

                ContentValues values = new ContentValues();
                values.put("fecha", date);
                values.put("fecha_hora", fechaHora);
                values.put("instructor", instructor);
                values.put("tematica", tematica);
                values.put("materiales", materiales);
                values.put("observacion", observacion);
                values.put("tipo", Integer.valueOf(tipo));
                // New rows get estado 2, the value loadFinishedCharlas looks for, so the reload
                // below can open the new talk and close this screen.
                values.put("estado", Integer.valueOf(2));
                values.put("hora_inicio", time);
                values.put("lila", Integer.valueOf(firma));
                values.put("nlila", Integer.valueOf(firmaDigital));
                AppSofia.getSQLiteDatabase().insert("charlas_otros", null, values);
                HistorialCharlas2.this.loadFinishedCharlas();
                return Boolean.TRUE;
            }

            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                return submit((StateDataReader) obj, ((Number) obj2).intValue(), (SafetyTalk) obj3);
            }
        }
        SubmitAction submitAction = new SubmitAction();

        new FactoryHistoryRecord(
                this,
                string,
                listConfig,
                dialogConfig,
                submitAction,
                StatusFilter.INSTANCE,
                DeleteCharlaAction.INSTANCE,
                2131230900
        );
    }

    /**
     * Home handling is delegated to handleHomeOption, and the superclass result is returned
     * unchanged.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
