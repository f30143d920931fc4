/*
 * Lists the recommendations stored in SQLite for the session's current campo and fundo, and lets
 * the user inspect, open, add or delete them. loadRecomendaciones fills a shared list and binds it
 * to a fresh AsesorListAdapter; the adapter reports taps back through onItemAction. Option 1 opens
 * a SummarySheet whose counts come from loadCounts, and the sheet's choice returns through
 * onOptionSelected, which opens a detail screen. Option 2 asks for confirmation before deleting.
 * The fecha_hora value of a recommendation is the key passed to every detail screen and used to
 * match rows in the child tables.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.database.LaborQueries;

import app.ui.binding.ActionListBinding;

import app.model.Recommendation;

import app.adapters.AsesorListAdapter;

import app.sheets.SummarySheet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class NuevaRecomendacion extends AppCompatActivity implements AsesorListAdapter.AsesorItemListener,
        SummarySheet.SummaryListener {

    public AsesorListAdapter adapter;
    public ActionListBinding binding;
    /**
     * Shared with the adapter and cleared and refilled in place on each load, so the adapter
     * always shows the latest query result.
     */
    private final List<Recommendation> recomendaciones = new ArrayList<>();
    /**
     * Called once per row to turn the stored asesor value into a display name, with this activity
     * passed as the context.
     */
    private LaborQueries asesorNameResolver = new LaborQueries();
    /**
     * Registered as a field initializer because the activity-result API requires registration
     * before the activity starts. Only RESULT_OK triggers a reload, so a cancelled Asesor screen
     * leaves the list as it was.
     */
    private ActivityResultLauncher<Intent> asesorLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    loadRecomendaciones();
                }
            });

    // عند تعريفه كـ (Adapter, Listener) سيأتي لنا تنفيذ الدالة التالية إجبارياً.
    @Override
    public void onItemAction(Recommendation recomendacion, int option) {
        // Option 1 opens the summary sheet for the tapped item, option 2 opens the delete
        // confirmation, and any other value does nothing.
        switch (option) {
            case 1: {
                SummarySheet b = SummarySheet.Companion.newInstance();
                b.setSelectedItem(recomendacion);
                // The sheet receives the six count strings built by loadCounts for this
                // recommendation's fecha_hora.
                b.setItems(loadCounts(recomendacion.getFechaHora()));
                b.show(getSupportFragmentManager(), "ActionBottomDialog");
                break;
            }
            case 2:
                showOptionsDialog(recomendacion);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOptionSelected(int option, Recommendation recomendacion) {
        // A null recommendation is ignored, so no screen opens without a fecha_hora to pass.
        if (recomendacion != null) {
            switch (option) {

                case 1: {
                    Intent intent = new Intent(getApplicationContext(), EstadoFenologicos.class);
                    intent.putExtra("fecha_hora", recomendacion.getFechaHora());
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                    break;
                }

                case 2: {

                    Intent intent = new Intent(getApplicationContext(), MonitoreoPlagaEnfermedad.class);

                    intent.putExtra("fecha_hora", recomendacion.getFechaHora());
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                    break;
                }

                case 3: {

                    Intent intent = new Intent(getApplicationContext(), RecomendacionFiloSanitaria.class);
                    intent.putExtra("fecha_hora", recomendacion.getFechaHora());
                    // Only this screen also gets the recommendation's importe, sent as a double
                    // under the key "hectaria".
                    intent.putExtra(
                            "hectaria", recomendacion.getImporte().doubleValue()
                    );
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                    break;
                }

                case 4: {

                    Intent intent = new Intent(getApplicationContext(), OtrosRecomendaciones.class);
                    intent.putExtra("fecha_hora", recomendacion.getFechaHora());
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                    break;
                }

                case 5: {

                    Intent i = new Intent(getApplicationContext(), GaleriaFotografica.class);
                    i.putExtra("fecha_hora", recomendacion.getFechaHora());
                    i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(i);
                    break;
                }

                case 6: {

                    Intent i = new Intent(getApplicationContext(), FirmaEncargado.class);
                    i.putExtra("fecha_hora", recomendacion.getFechaHora());
                    i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(i);
                    break;
                }

                default:
                    break;
            }
        }
    }

    public final AsesorListAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(AsesorListAdapter adapter) {
        this.adapter = adapter;
    }

    public final ActionListBinding getBinding() {
        return binding;
    }

    public final void setBinding(ActionListBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper languageHelper = new LocaleHelper();
        // The locale is applied before the layout is inflated and before any strings are read.
        languageHelper.applyLocale(this);

        binding = ActionListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The first load happens here. Later reloads come from the Asesor result callback or from
        // the restart after a delete.
        loadRecomendaciones();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action-bar Up arrow acts the same as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @SuppressLint("Range")
    public final void loadRecomendaciones() {
        try {
            recomendaciones.clear();
            // The campo value is concatenated into the SQL text, while fundo is bound as a
            // parameter. Results are sorted by the fecha_hora text in descending order. The
            // Recommendation constructor reads columns by position, so changing the select list
            // order breaks the mapping. A null cuartels column produces an empty name string and a
            // 0.0 sum.
            Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select fecha_hora, cuartels, asesor, titulo,fecha_programacion,hora_programacion,estado,subido from recomendacion where campo =" + AppSofia.getSession()
                    .getCampo() + " and fundo =?" + " ORDER BY fecha_hora DESC",
                    new String[]{String.valueOf(AppSofia.getSession().getFundo())});
            try {
            // An empty result skips the loop and leaves the list empty.
            if (c.moveToFirst()) {
                do {
                    recomendaciones.add(
                            new Recommendation(
                                    c.getString(0),
                                    !c.isNull(1) ? cuartelNames(c.getString(1)) : "",
                                    asesorNameResolver.getAsesorName(c.getString(2), this),
                                    c.getString(3),
                                    c.getString(4),
                                    c.getString(5),
                                    !c.isNull(1) ? sumCuartelValues(
                                            c.getString(1)
                                    ) : 0.0,
                                    c.getInt(6),
                                    c.getInt(7)
                            )
                    );
                } while (c.moveToNext());
            }
            } finally {
                // The finally block closes the cursor even if building a row throws.
                c.close();
            }

            // No rows shows a toast. The adapter is still rebuilt below, so the screen shows an
            // empty list rather than stale items.
            if (recomendaciones.isEmpty()) {
                new WorkerUtils().showToast(
                        getResources().getString(R.string.no_hay_reco),
                        3,
                        this
                );
            }

            // A new adapter is created on every load instead of notifying the old one.
            adapter = new AsesorListAdapter(recomendaciones, this, true);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            // Any failure is only logged, and the list keeps whatever rows were added before the
            // error.
            Log.e("NuevaRecomendacion", "loadRecomendaciones", e);
        }
    }

    @SuppressLint("Range")
    public final String cuartelNames(String ids) {
        StringBuilder valor = new StringBuilder(); // Holds the name(s) of the cuartel
        // The ids arrive as a comma-separated string. For example, "3,7," splits into "3", "7" and
        // an empty piece.
        for (String i : StringsKt.split(ids,
                new String[]{","},
                false,
                0).toArray(new String[0])) {


            // Empty pieces, such as the one after a trailing comma, are skipped so they never
            // reach the query.
            if (!i.equals("")) {
                // Each id runs its own query. An id with no matching cuartel adds nothing to the
                // result.
                Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select nombre_cuartel  from cuarteles where id_cuartel= " + i, null);

                if (c.moveToFirst()) {
                    // Each name is followed by a newline, so the names show one per line. With
                    // names A and B this builds "A\nB\n".
                    valor.append(c.getString(0)).append("" + "\n");


                }
                c.close();

            }


        }

        // Return the names string if it’s non-empty
        if (valor.toString().length() > 0) {
            // The final newline is removed, turning "A\nB\n" into "A\nB". An empty builder returns
            // an empty string instead.
            return valor.toString().substring(
                    0, valor.toString().length() - 1
            );
        } else {
            return "";
        }


    }

    // Ids are comma-terminated, so the last character is dropped before the query
    @SuppressLint("Range")
    private double sumCuartelValues(String ids) {
        double valor = 0.0;
        // The query runs only for a non-empty ids string.
        if (StringsKt.split(
                ids,
                new String[]{","},
                false,
                0
        ).toArray(new String[0]).length != 0 && !ids.isEmpty()) {
            // Dropping the trailing comma turns "3,7," into "3,7", which is placed into an IN list
            // to sum p_valor over those cuarteles. An ids value without a trailing comma would
            // lose its last digit here.
            Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select sum(p_valor) from cuarteles where id_cuartel in (" + ids.substring(0, ids.length() - 1) + ")", null);

            // A SUM query returns one row, so this reads the single total.
            if (c.moveToNext()) {
                valor = c.getDouble(0);
            }
            c.close();
        }

        return valor;
    }


    /**
     * Opens Asesor with tipo 0 and opc 1 through the launcher, so a successful return reloads the
     * list.
     */
    public final void IngresarAsesor(View view) {
        Intent i = new Intent(this, Asesor.class);
        i.putExtra("tipo", 0);
        i.putExtra("opc", 1);
        i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        asesorLauncher.launch(i);
    }

    /**
     * Shows a custom confirmation dialog whose heading is the eliminar string. Nothing is deleted
     * until the positive button is pressed.
     */
    public final void showOptionsDialog(Recommendation recomendacion) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.confirmation_dialog, null);
        TextView mTextView = (TextView) dialogView.findViewById(R.id.heading_txt);
        Button aceptarBtn = (Button) dialogView.findViewById(R.id.positive_btn);
        Button cancelarBtn = (Button) dialogView.findViewById(R.id.negative_btn);
        mTextView.setText(getResources().getString(R.string.eliminar));
        mBuilder.setView(dialogView);
        AlertDialog dialog = mBuilder.create();
        dialog.show();

        // Set onClick listeners for the buttons
        cancelarBtn.setOnClickListener(v -> dialog.cancel());

        aceptarBtn.setOnClickListener(v -> {

            // The deletes match on fecha_hora, campo and fundo across five tables: recomendacion,
            // recomendacion_muestra, recomendacion_producto, otra_recomendacions and
            // recomendacion_fotos. They run one after another without a surrounding transaction.
            AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion where fecha_hora=? and campo =" + AppSofia.getSession()
                    .getCampo() + " and fundo =?",
                    new Object[]{String.valueOf(recomendacion.getFechaHora()), String.valueOf(AppSofia.getSession().getFundo())});
            AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion_muestra where fecha_hora=? and campo =" + AppSofia.getSession()
                    .getCampo() + " and fundo =?",
                    new Object[]{String.valueOf(recomendacion.getFechaHora()), String.valueOf(AppSofia.getSession().getFundo())});
            AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion_producto where fecha_hora=? and campo =" + AppSofia.getSession()
                    .getCampo() + " and fundo =?",
                    new Object[]{String.valueOf(recomendacion.getFechaHora()), String.valueOf(AppSofia.getSession().getFundo())});
            AppSofia.getSQLiteDatabase().execSQL("delete from otra_recomendacions where fecha_hora=? and campo =" + AppSofia.getSession()
                    .getCampo() + " and fundo =?",
                    new Object[]{String.valueOf(recomendacion.getFechaHora()), String.valueOf(AppSofia.getSession().getFundo())});
            AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion_fotos where fecha_hora=? and campo =" + AppSofia.getSession()
                    .getCampo() + " and fundo =?",
                    new Object[]{String.valueOf(recomendacion.getFechaHora()), String.valueOf(AppSofia.getSession().getFundo())});

            dialog.cancel();
            // Finishing the activity and starting it again with the same intent rebuilds the
            // screen, so the deleted item disappears from the list.
            finish();
            startActivity(getIntent());
        });

    }

    @SuppressLint("Range")
    public final List<String> loadCounts(String fechaHora) {
        List<String> valor = new ArrayList<>();
        int numberOfCheckedItems = 0;
        // The query has six placeholders, five inside the subqueries and one in the outer WHERE,
        // and all six are bound to the same fechaHora.
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select estado1,estado2,estado3,(select count(*) from recomendacion_muestra where fecha_hora =?) ,(select count(*) from recomendacion_producto where fecha_hora =?) ,(select count(*) from otra_recomendacions where fecha_hora =?) ,(select count(*) from recomendacion_fotos where fecha_hora =? and tipo_foto = 0 ) ,(select count(*) from recomendacion_fotos where fecha_hora =? and tipo_foto = 1 )   from recomendacion where fecha_hora = ?",
                new String[]{fechaHora, fechaHora, fechaHora, fechaHora, fechaHora, fechaHora});
        if (c.moveToFirst()) {

            // Each non-zero estado flag adds one. For example, flags 1, 0 and 1 give "2", so the
            // result ranges from 0 to 3.
            if (c.getInt(0) != 0) {
                numberOfCheckedItems++;
            }
            if (c.getInt(1) != 0) {
                numberOfCheckedItems++;
            }
            if (c.getInt(2) != 0) {
                numberOfCheckedItems++;
            }
            valor.add("" + numberOfCheckedItems);
            // The subquery counts are read as strings so the sheet can display them directly.
            valor.add(c.getString(3));
            valor.add(c.getString(4));
            valor.add(c.getString(5));
            valor.add(c.getString(6));
            valor.add(c.getString(7));
        }

        c.close();
        return valor;
    }


}
