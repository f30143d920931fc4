/*
 * Lists the free-text recommendations stored in the otra_recomendacions table for one fecha_hora
 * value received as an intent extra, and lets the user add, edit or delete them through a dialog.
 * onCreate reads fecha_hora, takes today's date from the calendar and fills the list. Every write
 * inserts, updates or deletes a row and then builds a new adapter from loadRecomendaciones, so the
 * list always reflects the table. The add and edit dialogs share the mview field with the date
 * picker callback, which writes the chosen date into whichever dialog view was inflated last.
 * Editing is offered only when isPending finds exactly one row with estado 0 for the tapped id.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import app.database.WorkerUtils;

import app.ui.binding.ButtonListBinding;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.RecomendacionAdapter;
import app.model.OtherRecommendation;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class OtrosRecomendaciones extends AppCompatActivity implements RecomendacionAdapter.OnItemClickListener {
    /**
     * These hold the date the picker opens at. They are set once in onCreate from the current
     * calendar, with a zero-based month as Calendar and DatePickerDialog both use.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Shared list that loadRecomendaciones clears and refills on each call, so every adapter built
     * here receives this same list instance.
     */
    private List recomendaciones = new ArrayList();
    public ButtonListBinding binding;
    public RecomendacionAdapter adapter;
    public Calendar calendar;
    /**
     * Root view of the most recently inflated add or edit dialog. setFechaEjecucion looks up the
     * date field inside it.
     */
    public View mview;
    /**
     * DatePickerDialog reports a zero-based month, so one is added before formatting. For example,
     * picking March arrives as 2 and is passed on as 3.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        setFechaEjecucion(year,monthOfYear+1,dayOfMonth);
    };
    /**
     * Grouping key taken from the fecha_hora extra. It filters the loaded rows and is written into
     * each inserted or updated row.
     */
    private String fechaHora = "";

    /**
     * Zero-pads month and day to two digits and writes year-month-day into the fecha_ejecucion
     * field of the current mview. For example, month 3 and day 7 become "03" and "07", while 12
     * stays "12". A dialog must have been opened first, because mview stays null until one is.
     */
    private final void setFechaEjecucion(int year, int month, int day) {
        String mes = ""+month;
        String dia = ""+day;
        if (day<10) {
            dia = "0" + dia;
        }
        if (month<10) {
            mes = "0" + month;
        }

        TextView fecha_recomendacion = getMview().findViewById(R.id.fecha_ejecucion);
        fecha_recomendacion.setText(""+year+"-"+mes+"-"+dia);

    }

    // Dialog para agregar
    private final void showAddDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        // Stores the fresh dialog view in mview before any listener runs, so the date callback
        // targets this dialog's field.
        setMview(getLayoutInflater().inflate(R.layout.item_otros_recomendaciones, null));

        TextInputEditText fecha_ejecucion = getMview().findViewById(R.id.fecha_ejecucion);
        TextView recomendacion = getMview().findViewById(R.id.recomendacion);
        ImageView calendario = getMview().findViewById(R.id.calendario);
        Button guardar = getMview().findViewById(R.id.guardar);
        Button salir = getMview().findViewById(R.id.salir);
        mBuilder.setView(getMview());
        final AlertDialog dialog = mBuilder.create();
        // Not cancelable, so the dialog closes only through salir or a successful save.
        dialog.setCancelable(false);
        dialog.show();

        calendario.setOnClickListener(v -> {
            // The picker opens at the date captured in onCreate, not at the date already in the
            // field.
            DatePickerDialog dialog1 = new DatePickerDialog(this,dateSetListener,year,month,day);
            dialog1.show();
        });

        salir.setOnClickListener(v -> {
            dialog.cancel();
        });

        guardar.setOnClickListener(v -> {
            // Only the recommendation text is required; an empty execution date is still saved.
            if (!recomendacion.getText().toString().equals(""))
            {
                ContentValues newValues = new ContentValues();
                newValues.put("fecha_ejecucion", String.valueOf(fecha_ejecucion.getText()));
                newValues.put("recomendacion", recomendacion.getText().toString());
                // The row is tied to the current fecha_hora and to the session's campo and fundo.
                newValues.put("fecha_hora", fechaHora);
                newValues.put("campo",AppSofia.getSession().getCampo());
                newValues.put("fundo",AppSofia.getSession().getFundo());

                // The insert result is not checked. The list is rebuilt from the table right
                // after, so a row that was not inserted simply does not appear.
                AppSofia.getSQLiteDatabase().insert("otra_recomendacions", null, newValues);

                // A new adapter is built over the reloaded list instead of notifying the existing
                // one.
                setAdapter(new RecomendacionAdapter(loadRecomendaciones(),this));
                getBinding().itemList.setAdapter(getAdapter());

                dialog.cancel();
            }else
            {
                WorkerUtils workerUtils = new WorkerUtils();
                workerUtils.showToast(getResources().getString(R.string.recomendacion_vacio), Toast.LENGTH_LONG, this);
            }

        });

    }

    /**
     * Counts rows with this id_otros whose estado is 0, and returns true only when the count is
     * exactly 1. Zero matches, more than one match or no result row all give false. The cursor is
     * closed on every return path.
     */
    private final boolean isPending(int idOtrosRecomendacion) {
        // 1. Define your SQL query
        String sqlQuery = "select count(*) from otra_recomendacions where id_otros = " + idOtrosRecomendacion + " and estado =0";

        // 2. Get a readable database instance
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();

        // 3. Execute the raw query. For a COUNT query, you pass null for parameters.
        // The result will be a Cursor.
        Cursor cursor = db.rawQuery(sqlQuery, null);

        // 4. Move to the first row and get the value from the first column (index 0)
        if (cursor.moveToFirst()) {
            int counts = cursor.getInt(0);

            // 5. Always close the cursor to free up resources
            if (counts == 1) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        }
        cursor.close();
        return false;
    }

    private final void showEditDialog(OtherRecommendation otraRecomendacion) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.item_otros_recomendaciones, null);
        // The date picker writes into the current dialog view
        setMview(mView);
        TextInputEditText fecha_ejecucion = mView.findViewById(R.id.fecha_ejecucion);
        TextView recomendacion = mView.findViewById(R.id.recomendacion);
        // Prefills both fields from the tapped item. The date field changes only if a new date is
        // picked.
        fecha_ejecucion.setText(otraRecomendacion.getFechaEjecucion());
        recomendacion.setText(otraRecomendacion.getRecomendacion());
        ImageView calendario = mView.findViewById(R.id.calendario);
        Button guardar = mView.findViewById(R.id.guardar);
        Button salir = mView.findViewById(R.id.salir);
        Button borrar = mView.findViewById(R.id.borrar);

        // The delete button is shown only in the edit dialog.
        borrar.setVisibility(View.VISIBLE);

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.setCancelable(false);
        dialog.show();

        calendario.setOnClickListener(v -> {
            DatePickerDialog dialog1 = new DatePickerDialog(this,dateSetListener,year,month,day);
            dialog1.show();
        });

        borrar.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            // The row must match both the current fecha_hora, bound as a parameter, and the item's
            // id, which is appended directly into the SQL text.
            sb.append("delete from otra_recomendacions where fecha_hora=?");
            sb.append(" and id_otros =");
            sb.append(otraRecomendacion.getIdReg());
            sb.append(" ");
            AppSofia.getSQLiteDatabase().execSQL(sb.toString(), new Object[]{String.valueOf(this.fechaHora)});

            setAdapter(new RecomendacionAdapter(loadRecomendaciones(), this));
            getBinding().itemList.setAdapter(getAdapter());


            dialog.cancel();
        });

        salir.setOnClickListener(v -> {
            dialog.cancel();
        });

        guardar.setOnClickListener(v -> {
            if (!recomendacion.getText().toString().equals(""))
            {
                ContentValues newValues = new ContentValues();
                newValues.put("fecha_ejecucion", String.valueOf(fecha_ejecucion.getText()));
                newValues.put("recomendacion", recomendacion.getText().toString());
                newValues.put("fecha_hora", fechaHora);
                newValues.put("campo",AppSofia.getSession().getCampo());
                newValues.put("fundo",AppSofia.getSession().getFundo());

                // The update matches on id_otros alone. fecha_hora, campo and fundo are rewritten
                // with the current values.
                AppSofia.getSQLiteDatabase().update("otra_recomendacions",newValues, "id_otros =" +otraRecomendacion.getIdReg(), null);

                setAdapter(new RecomendacionAdapter(loadRecomendaciones(),this));
                getBinding().itemList.setAdapter(getAdapter());

                dialog.cancel();
            }else
            {
                WorkerUtils workerUtils = new WorkerUtils();
                workerUtils.showToast(getResources().getString(R.string.recomendacion_vacio), Toast.LENGTH_LONG, this);
            }

        });

    }

    public final RecomendacionAdapter getAdapter() {
        return this.adapter;
    }

    public final ButtonListBinding getBinding() {
        return this.binding;
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }

    public final View getMview() {
        return this.mview;
    }

    public final void setAdapter(RecomendacionAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setBinding(ButtonListBinding binding) {
        this.binding = binding;
    }

    public final void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public final void setMview(View mview) {
        this.mview = mview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(ButtonListBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());


        Bundle extras = getIntent().getExtras();
        // With no extras, fechaHora becomes null. String.valueOf then binds the text "null" in
        // loadRecomendaciones.
        this.fechaHora = extras != null ? extras.getString("fecha_hora") : null;

        Calendar cal = Calendar.getInstance();
        setCalendar(cal);
        // Month is zero-based here, which matches what DatePickerDialog expects.
        this.year = getCalendar().get(Calendar.YEAR);
        this.month = getCalendar().get(Calendar.MONTH);
        this.day = getCalendar().get(Calendar.DAY_OF_MONTH);

        // The list must be loaded after fechaHora is read, because the query filters on it.
        setAdapter(new RecomendacionAdapter(loadRecomendaciones(), this));
        getBinding().itemList.setAdapter(getAdapter());


        getBinding().actionButton.setOnClickListener((View.OnClickListener) (view) -> {
            showAddDialog();
        });
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Runs the query on the calling thread with the newest id first. Each row's five columns are
     * mapped, in select order, to an OtherRecommendation. Returns the shared field list, which is
     * empty when no row matches.
     */
    public final List loadRecomendaciones() {
        this.recomendaciones.clear();
        String sql = "select id_otros,fecha_ejecucion,recomendacion,fecha_hora,estado from otra_recomendacions  where fecha_hora =? order by id_otros desc";
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(this.fechaHora)});
        if (cursor.moveToFirst()) {
            do {
                this.recomendaciones.add(new OtherRecommendation(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getInt(4))); 
            }
             while (cursor.moveToNext());
        }
        cursor.close();
        return this.recomendaciones;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(OtherRecommendation otraRecomendacion, int position) {
        // Only rows still at estado 0 can be edited. Otherwise a message is shown and nothing
        // changes.
        if(isPending(otraRecomendacion.getIdReg()))
        {
            showEditDialog(otraRecomendacion);
        }else{
            Toast.makeText(this,this.getResources().getString(R.string.no_modificar),Toast.LENGTH_LONG).show();
        }



    }
}
