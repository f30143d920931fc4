/*
 * Activity for the safety-talk history. On creation it first tries to open the newest talk with
 * estado 2, then builds a FactoryHistoryRecord screen from callbacks defined here and in sibling
 * classes. LoadRowsAction lists unfinished talks, DetailRowsMapper and CharlaItemContent render
 * each row, CharlaFormContent draws the entry form, and SubmitAction validates and inserts.
 * StatusFilter and DeleteCharlaAction are passed as further callbacks. loadCharlas is the one path
 * to a talk's detail screen, CharlaSeguridadTrabajador2, and both a successful submit and each
 * row's button go through it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.database.WorkerUtils;
import app.model2.SafetyTalk;

import cl.reset.guillermo.appsofia.R;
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

public final class HistorialCharlas2 extends AppCompatActivity {
    /**
     * Fills in defaults according to the bits of mask. Bit 1 replaces condition with null and bit 2
     * replaces finishScreen with true; unused is ignored. For example, mask = 2 keeps condition and
     * forces finishScreen to true, whatever finishScreen was passed. With bit 1 set, the condition
     * becomes the text "null", which SQLite treats as matching no row.
     */
    public static void loadCharlasWithDefaults(
            HistorialCharlas2 historialCharlas2,
            String condition,
            boolean finishScreen,
            int mask,
            Object unused
    ) {
        // The two bits are tested independently, so mask 3 applies both replacements.
        if ((mask & 1) != 0) {
            condition = null;
        }
        if ((mask & 2) != 0) {
            finishScreen = true;
        }
        historialCharlas2.loadCharlas(condition, finishScreen);
    }

    // Opens the first talk matching the condition; closes this screen if requested.
    public final void loadCharlas(String condition, boolean finishScreen) {
        // condition is pasted verbatim after WHERE, so it must be a complete SQL condition; an empty
        // string gives invalid SQL and rawQuery throws. Rows are ordered by descending id_charla,
        // so the first row is the highest id.
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(
                "Select instructor,tematica,fecha,fecha_hora,lila,estado,nlila, tipo, id_charla from charlas_otros  where " + condition + " ORDER BY id_charla DESC",
                null
        );
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ\u2026           null\n        )");
        // Only the first row is used. When nothing matches, no screen is started and finishScreen has no
        // effect.
        if (cursor.moveToFirst()) {
            // Column indexes follow the SELECT list: 0 instructor, 1 tematica, 2 fecha, 3
            // fecha_hora, 4 lila, 5 estado, 6 nlila, 7 tipo, 8 id_charla. Any change to the query
            // needs matching changes here.
            String instructor = cursor.getString(0);
            String tematica = cursor.getString(1);
            String fecha = cursor.getString(2);
            String fechaHora = cursor.getString(3);
            int lila = cursor.getInt(4);
            int estado = cursor.getInt(5);
            int nlila = cursor.getInt(6);
            String tipo = cursor.getString(7);
            int idCharla = cursor.getInt(8);

            // Several extras are renamed: tematica is sent as "t_tematica", lila as "firma" and
            // nlila as "firma_digital". campo and usuario come from the current session, not from
            // the row.
            startActivity(
                    new Intent(this, CharlaSeguridadTrabajador2.class)
                            .putExtra("id_charla", idCharla)
                            .putExtra("instructor", instructor)
                            .putExtra("t_tematica", tematica)
                            .putExtra("fecha", fecha)
                            .putExtra("fecha_hora", fechaHora)
                            .putExtra("campo", AppSofia.getSession().getCampo())
                            .putExtra("usuario", AppSofia.getSession().getUsuario())
                            .putExtra("tipo", tipo)
                            .putExtra("firma", lila)
                            .putExtra("firma_digital", nlila)
                            .putExtra("estado", estado)
            );
            if (finishScreen) {
                // finish runs after startActivity, so the detail screen is already requested when
                // this one closes.
                finish();
            }
        }
        // Closed on both the matched and unmatched paths.
        cursor.close();
    }

    /**
     * Called from onCreate and after every insert. It opens the newest talk with estado = 2.
     * Because mask bit 2 forces finishScreen to true, this screen closes whenever such a talk exists, even
     * though false is passed.
     */
    public final void loadFinishedCharlas() {
        loadCharlasWithDefaults(this, "estado = 2", false, 2, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the title and the FactoryHistoryRecord are set up, and that setup still
        // continues after finish has been requested.
        loadFinishedCharlas();
        String title = getString(R.string.historial_charlas);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.historial_charlas)");

        // Configures the list. onClear gets the row loader, onInputChanged gets the detail-row
        // mapper, and item content comes from CharlaItemContent; each is built with this activity
        // for strings and database access.
        final class ListConfig extends Lambda implements Function1 {
            ListConfig() {
                super(1);
            }

            public final void invokeTyped(FactoryInputConfig config) {
                Intrinsics.checkNotNullParameter(config, "$this$$receiver");
                config.setOnClear(new LoadRowsAction(HistorialCharlas2.this));
                config.setOnInputChanged(new DetailRowsMapper(HistorialCharlas2.this));
                config.setItemContent(new CharlaItemContent(HistorialCharlas2.this).getContent());
            }

            @Override
            public Object invoke(Object config) {
                invokeTyped((FactoryInputConfig) config);
                return Unit.INSTANCE;
            }
        }
        ListConfig listConfig = new ListConfig();

        // Installs CharlaFormContent's content as the controller's dialog callback, so the form
        // writes into the panel state that SubmitAction later reads.
        final class DialogConfig extends Lambda implements Function1 {
            DialogConfig() {
                super(1);
            }

            public final void invokeTyped(PermissionRationaleController controller) {
                Intrinsics.checkNotNullParameter(controller, "$this$$receiver");
                controller.setDialogCallback(new CharlaFormContent(HistorialCharlas2.this).getContent());
            }

            @Override
            public Object invoke(Object controller) {
                invokeTyped((PermissionRationaleController) controller);
                return Unit.INSTANCE;
            }
        }
        DialogConfig dialogConfig = new DialogConfig();

        // Reads the form keys back, validates them, inserts one charlas_otros row and returns
        // whether it got that far; index and the talk argument are unused.
        final class SubmitAction extends Lambda implements Function3 {
            SubmitAction() {
                super(3);
            }

            public final Boolean submit(StateDataReader reader, int index, SafetyTalk it) {
                Intrinsics.checkNotNullParameter(reader, "$this$submit");
                String date = reader.getString("date");
                String time = reader.getString("time");
                Integer tipoInt = reader.getInt("tipo");
                // A missing tipo becomes 0, the code of the first dropdown label, and missing text
                // fields become empty strings.
                int tipo = tipoInt != null ? tipoInt.intValue() : 0;
                String instructor = reader.getString("instructor");
                if (instructor == null) {
                    instructor = "";
                }
                String tematica = reader.getString("tematica");
                if (tematica == null) {
                    tematica = "";
                }
                String materiales = reader.getString("materiales");
                if (materiales == null) {
                    materiales = "";
                }
                String observacion = reader.getString("observacion");
                if (observacion == null) {
                    observacion = "";
                }
                Boolean firmaBool = reader.getBoolean("firma");
                // Checkbox values map true to 1, and false or absent to 0.
                int firma = firmaBool != null ? (firmaBool.booleanValue() ? 1 : 0) : 0;
                Boolean firmaDigitalBool = reader.getBoolean("firma_digital");
                int firmaDigital = firmaDigitalBool != null ? (firmaDigitalBool.booleanValue() ? 1 : 0) : 0;

                // Date and time are the only required fields. A null or empty value sets a message
                // and returns false without clearing the reader or touching the database. Date is
                // checked first, so when both are missing only the date message is set.
                if ((date != null && date.length() == 0) || date == null) {
                    reader.setMessage("La fecha no puede ser nula");
                    return Boolean.FALSE;
                }
                if ((time != null && time.length() == 0) || time == null) {
                    reader.setMessage("La hora no puede ser nula");
                    return Boolean.FALSE;
                }

                // The reader is cleared only after both checks pass, and before the insert.
                reader.clear();
                new WorkerUtils();
                // fecha_hora records when the row is saved, which is separate from the chosen date
                // (fecha) and time (hora_inicio).
                String fechaHora = new WorkerUtils().currentDateTimeStamp();

                ContentValues values = new ContentValues();
                values.put("fecha", date);
                values.put("fecha_hora", fechaHora);
                values.put("instructor", instructor);
                values.put("tematica", tematica);
                values.put("materiales", materiales);
                values.put("observacion", observacion);
                values.put("tipo", Integer.valueOf(tipo));
                // New rows always get estado 2, which loadFinishedCharlas selects and
                // LoadRowsAction excludes. A saved talk therefore never appears in the list; the
                // talk with the highest id_charla among estado 2 is opened instead.
                values.put("estado", Integer.valueOf(2));
                values.put("hora_inicio", time);
                values.put("lila", Integer.valueOf(firma));
                values.put("nlila", Integer.valueOf(firmaDigital));
                AppSofia.getSQLiteDatabase().insert("charlas_otros", null, values);
                // Because of mask bit 2, this closes the history screen whenever an estado-2 talk
                // is found.
                HistorialCharlas2.this.loadFinishedCharlas();
                return Boolean.TRUE;
            }

            @Override
            public Object invoke(Object reader, Object index, Object talk) {
                return submit((StateDataReader) reader, ((Number) index).intValue(), (SafetyTalk) talk);
            }
        }
        SubmitAction submitAction = new SubmitAction();

        // The record is built but not stored. It receives the activity, title, the three
        // configurators, the status filter, the delete action and a drawable.
        new FactoryHistoryRecord(
                this,
                title,
                listConfig,
                dialogConfig,
                submitAction,
                StatusFilter.INSTANCE,
                DeleteCharlaAction.INSTANCE,
                R.drawable.img_historial_charlas
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // handleHomeOption runs for every item before the default handling, whose result is
        // returned.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
