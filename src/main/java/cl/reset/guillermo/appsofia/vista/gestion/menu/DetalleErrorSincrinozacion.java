/*
 * Lists the stored synchronization problems on a screen that has an up arrow. onCreate calls
 * loadSyncErrors, which reads every row of the problema_sincronizacion table into ConnectionState
 * objects. It then hands that list to a DataArrayAdapter shown in a ListView, and the home button
 * simply goes back.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.data.ConnectionState;

import app.adapter3.DataArrayAdapter;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the synchronization problems stored in the local database.
 */
public final class DetalleErrorSincrinozacion extends AppCompatActivity {

    /**
     * This function returns the list of error data of the synchronization.
     * @return the list of error data of the synchronization.
     */
    public final List loadSyncErrors() {
        ArrayList<ConnectionState> detail = new ArrayList<>();
        // Newest rows come first, ordered by id_interno descending. Column order matters: indices
        // 0 to 4 below pass estado, mensaje, contador, correcto and error to the ConnectionState
        // constructor in that order.
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select estado,mensaje,contador,correcto,error from problema_sincronizacion ORDER BY id_interno DESC", null);
        // An empty table makes moveToFirst return false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                detail.add(new ConnectionState(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_error_sincrinozacion);
        DataArrayAdapter adaptador = new DataArrayAdapter(this, loadSyncErrors());
        ((ListView) findViewById(R.id.lista_sinc_error)).setAdapter(adaptador);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow is treated as back and reported as handled; any other item
        // goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
