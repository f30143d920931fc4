/*
 * Lists the products of one recommendation, meaning the recomendacion_producto rows that share the
 * fecha_hora passed in as an extra, and routes the add, view, edit and delete actions. Adding and
 * editing go through AgregarRecomendacion, started with an activity-result launcher; a RESULT_OK
 * reply reloads the list. Tapping an item opens a DateThreeOptionsSheet that carries the item's id
 * and fecha_hora, and the chosen option arrives in onOptionSelected. There, 1 opens the form with
 * noEditar, 2 opens it for editing only while the row is not uploaded, and 3 asks for delete
 * confirmation. Every change builds a new adapter from loadProductos.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import app.ui.binding.ButtonListBinding8;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecommendationAdapter;
import app.model.RecommendationItem;
import app.sheets.DateThreeOptionsSheet;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

public final class RecomendacionFiloSanitaria extends AppCompatActivity implements RecommendationAdapter.RecommendationListener, DateThreeOptionsSheet.DateThreeListener  {

    /**
     * Shared list that loadProductos clears and refills, so each adapter gets the same instance.
     */
    private List productos = new ArrayList();
    public ButtonListBinding8 binding;
    private RecommendationAdapter adapter;
    /**
     * Hectare value from the intent, passed on to AgregarRecomendacion when adding a product. It
     * stays 0.0 without extras.
     */
    private double hectaria;
    private String fechaHora = "";
    /**
     * Registered in the constructor because activity-result launchers must be registered before
     * the activity starts. The same launcher serves both the add and the edit flow.
     */
    private final ActivityResultLauncher launcher;



    public RecomendacionFiloSanitaria() {
        super();
        ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) (new ActivityResultCallback() {
            public final void handleResult(ActivityResult result) {
                // -1 is Activity.RESULT_OK. Any other result code leaves the list as it is.
                if (result.getResultCode() == -1) {
                    adapter = new RecommendationAdapter(loadProductos(), RecomendacionFiloSanitaria.this);
                    RecyclerView itemList = getBinding().itemList;
                    itemList.setAdapter(adapter);
                }

            }

            @Override
            public void onActivityResult(Object output) {
                // Casts the raw callback value and forwards it to handleResult.
                this.handleResult((ActivityResult) output);
            }
        }));
        this.launcher = resultLauncher;

    }

    private static final void onCancelDeleteClick(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * The row is removed by id_producto alone. The list is then rebuilt from the table and the
     * dialog is closed.
     */
    private static final void onConfirmDeleteClick(final RecomendacionFiloSanitaria activity, int id_producto, final AlertDialog dialog, View view) {
            SQLiteDatabase database = AppSofia.getSQLiteDatabase();
            StringBuilder sb = new StringBuilder();
            sb.append("id_producto = ");
            sb.append(id_producto);
            database.delete("recomendacion_producto", sb.toString(), null);
            activity.adapter = new RecommendationAdapter(activity.loadProductos(), activity);
            RecyclerView itemList = activity.getBinding().itemList;
            itemList.setAdapter(activity.adapter);
            dialog.cancel();
    }

    private static final void onAddClick(RecomendacionFiloSanitaria activity, View view) {
        ActivityResultLauncher launcher = activity.launcher;
        // A new product gets the current fecha_hora and hectaria; no id_producto is sent.
        Intent intent = new Intent(activity, AgregarRecomendacion.class).putExtra("fecha_hora", activity.fechaHora)
                .putExtra("hectaria", activity.hectaria);
        launcher.launch(intent);
    }


    @Override
    public void onRecommendationSelected(RecommendationItem recomendacion, int position) {
        DateThreeOptionsSheet sheet = DateThreeOptionsSheet.Companion.newInstance();
        // The record id is handed to the sheet through setTime, and the item's fecha_hora through
        // setDateTime.
        sheet.setTime(recomendacion.getRecordId());
        String dateTime = recomendacion.getFechaHora();
        sheet.setDateTime(dateTime);
        sheet.show(this.getSupportFragmentManager(), "ActionBottomDialog");
    }

    @Override
    public void onOptionSelected(int option, int time, String fecha_hora) {
        Intent intent;
        switch(option) {
            case 1:
                intent = new Intent(this, AgregarRecomendacion.class);
                // Option 1 sends the id together with noEditar set to 1.
                intent = intent.putExtra("fecha_hora", fecha_hora).putExtra("id_producto", time).putExtra("noEditar",1);
                this.launcher.launch(intent);
                break;
            case 2:
                // Option 2 opens the same form without noEditar, but only while the product is
                // still pending upload.
                if(isPendingUpload(time))
                {
                    intent = new Intent(this, AgregarRecomendacion.class);
                    intent = intent.putExtra("fecha_hora", fecha_hora).putExtra("id_producto", time);
                    this.launcher.launch(intent);
                }else{
                    Toast.makeText(this,this.getResources().getString(R.string.no_modificar),Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                // Option 3 goes through a confirmation dialog. Any other option value does
                // nothing.
                this.showDeleteDialog(time);
        }

    }

    public final void showDeleteDialog(int id_producto) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = this.getLayoutInflater().inflate(R.layout.item_eliminar_confirmar, null);
        TextView titulo = mView.findViewById(R.id.titulo);
        Button eliminar = mView.findViewById(R.id.eliminar);

        titulo.setText(getResources().getString(R.string.eliminar_dispositivo_pregunta));
        Button cancelar = mView.findViewById(R.id.cancelar);
        cancelar.setText(this.getResources().getString(R.string.cancelar));
        eliminar.setText(this.getResources().getString(R.string.eliminar));

        mBuilder.setView(mView);
        AlertDialog dialog = mBuilder.create();
        // Unlike the dialogs in the add flow, this one keeps the default cancelable setting, so
        // dismissing it deletes nothing.
        dialog.show();
        cancelar.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            
            public final void onClick(View it) {

                onCancelDeleteClick(dialog,it);
            }
        }));
        eliminar.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {

            public final void onClick(View it) {
                // id_producto is captured from the method argument for the confirm handler.
                onConfirmDeleteClick(RecomendacionFiloSanitaria.this,id_producto,dialog,it);

            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        this.setBinding(ButtonListBinding8.inflate(this.getLayoutInflater()));
        this.setContentView(this.getBinding().getRoot());

        Bundle extras = this.getIntent().getExtras();
        // Without extras, fechaHora keeps its empty-string default and hectaria stays 0.0.
        if (extras != null) {
            fechaHora = extras.getString("fecha_hora");
            hectaria = extras.getDouble("hectaria");
        }

        // The layout manager is set before the adapter so the list can lay out its rows.
        getBinding().itemList.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new RecommendationAdapter(this.loadProductos(),this);
        RecyclerView itemList = getBinding().itemList;
        itemList.setAdapter(this.adapter);
        this.getBinding().actionButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                onAddClick(RecomendacionFiloSanitaria.this, it);
            }
        }));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Counts products with this id whose subido is still 0. Returns true only for a count of
     * exactly 1, and the cursor is closed on each return path.
     */
    public final boolean isPendingUpload(int id_producto) {
        String sqlQuery = "select count(*) from recomendacion_producto where id_producto = " + id_producto + " and subido =0";

        // 2. Get a readable database instance
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();

        // 3. Execute the raw query. For a COUNT query, you pass null for parameters.
        // The result will be a Cursor.
        Cursor cursor = db.rawQuery(sqlQuery, null);

        // 4. Move to the first row and get the value from the first column (index 0)
        if (cursor.moveToFirst()) {
            int counts = cursor.getInt(0);
            if(counts == 1)
            {
                cursor.close();
                return true;
            }
        }

        // 5. Always close the cursor to free up resources
        cursor.close();
        return false;
    }

    public final ButtonListBinding8 getBinding() {
        return this.binding;
    }

    public final List loadProductos() {
            this.productos.clear();


            // The unit name comes from a correlated subquery on unidad_medida, limited to the
            // session's campo and fundo; ifnull turns a missing unit into an empty string. The
            // three placeholders are bound in order: campo, fundo, fecha_hora.
            String sql = "select id_producto,codigo_producto_bodega,ingrediente_activo,dosis,dosis_ha,mojamiento_ha,ifnull((select u.nombre from unidad_medida u where u.id_unidad_medida = unidad_medida and u.campo =? and u.fundo = ?),'') as unidad,fecha_aplicacion,fecha_hora,subido from recomendacion_producto where fecha_hora =? order by id_producto desc";
            String[] args = new String[]{String.valueOf(AppSofia.getSession().getCampo()), String.valueOf(AppSofia.getSession().getFundo()), String.valueOf(this.fechaHora)};
            Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(sql, args);
            if (cursor.moveToFirst()) {
                do {
                    // Columns map in select order: id and subido are read as ints and the other
                    // eight as strings, with the unit name at index 6.
                    this.productos.add(new RecommendationItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8),cursor.getInt(9)));
                } while(cursor.moveToNext());
            }
            cursor.close();

        return this.productos;
    }

    public final void setBinding(ButtonListBinding8 binding) {
        this.binding = binding;
    }

}
