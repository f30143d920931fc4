/*
 * Lists every row of the cta_productores table in a RecyclerView and routes each option the
 * adapter reports for a producer to another screen. onCreate reads the user, campo and fundo
 * extras, loads the producers through a readable database and binds the adapter, which calls back
 * into onOptionSelected. Option 2 goes through the dialog built by mostrarOpciones, whose buttons
 * start further screens. The database helper opened in onCreate is closed in onDestroy.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import app.adapters.OpcionesAdapter;
import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.model.Producer;
import app.ui.base.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.List;

public class AgendaVisita extends AppCompatActivity implements OpcionesAdapter.OnOptionSelectedListener{
    /**
     * Copied from the launch extras; they stay null when the activity starts without extras, and
     * are then forwarded as null extras.
     */
    String usuario,campo,fundo;
    SQLiteDatabase baseDatos;
    AppDatabaseHelper dbHelper;
    RecyclerView recyclerView;
    OpcionesAdapter adaptador;
    List<Producer> productores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_agenda_visita);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            usuario = bundle.getString("user");
            campo = bundle.getString("campo");
            fundo = bundle.getString("fundo");
        }
        dbHelper = new AppDatabaseHelper(this);
        baseDatos = dbHelper.getReadableDatabase();
        // The column order here must match the Producer constructor arguments read by index below.
        @SuppressLint("Recycle") Cursor cursor = baseDatos.rawQuery("select id_productor,nombre_campo,direccion,codigo_predio,nombre_cuenta from cta_productores", null);
        // An empty table skips the loop and leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                Producer producer = new Producer(cursor.getString(0),cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
                productores.add(producer);
            } while (cursor.moveToNext());
        }
        cursor.close();
        adaptador = new OpcionesAdapter(productores,this);
        recyclerView = findViewById(R.id.rvComments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adaptador);
    }

    @Override
    public void onOptionSelected(Producer producer, int opcion) {
        // Option 1 forwards the user's own campo and fundo together with the producer id; option 3
        // and the dialog actions instead pass the producer's codigo_predio and nombre_cuenta as
        // campo and fundo. Any other value does nothing.
        switch (opcion){
            case 1:
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running instance of the target
                // activity forward instead of stacking a new one.
                startActivity(new Intent(AgendaVisita.this,InformacionProductor.class).putExtra("user",usuario).putExtra("campo",campo).putExtra("fundo",fundo).putExtra("id_productor",producer.getId_productor()).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
            case 2:
                mostrarOpciones(producer);
                break;
            case 3:
                startActivity(new Intent(AgendaVisita.this, BaseActivity.class).putExtra("user",usuario).putExtra("campo",producer.getCodigo_predio()).putExtra("fundo",producer.getNombre_cuenta()).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
        }
    }

    public void mostrarOpciones(Producer producer){
        AlertDialog.Builder builderEnviar = new AlertDialog.Builder(this);
        View vista = getLayoutInflater().inflate(R.layout.opciones_recomendacion_category,null);
        TextView categoria = vista.findViewById(R.id.categoria);
        categoria.setText(getResources().getString(R.string.actividad_asesor));
        Button cultivo  = vista.findViewById(R.id.crear);
        cultivo.setText(getResources().getString(R.string.DES_RECO));
        Button historial = vista.findViewById(R.id.historial);
        Button general = vista.findViewById(R.id.general);
        general.setVisibility(View.VISIBLE);
        Button cancelar = vista.findViewById(R.id.cancelar);
        builderEnviar.setView(vista);

        AlertDialog dialog = builderEnviar.create();
        // With cancelable off, back presses and outside touches don't close the dialog, so each
        // button has to call cancel itself.
        dialog.setCancelable(false);
        dialog.show();
        cancelar.setOnClickListener(view -> dialog.cancel());
        cultivo.setOnClickListener(v -> {
            dialog.cancel();
            startActivity(new Intent(AgendaVisita.this, NuevaRecomendacion.class).putExtra("user", usuario).putExtra("campo",producer.getCodigo_predio()).putExtra("fundo",producer.getNombre_cuenta()).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        });
        historial.setOnClickListener(v -> {
            dialog.cancel();
            startActivity(new Intent(AgendaVisita.this, HistorialAsesor.class).putExtra("user", usuario).putExtra("campo", producer.getCodigo_predio()).putExtra("fundo", producer.getNombre_cuenta()).putExtra("opc",1).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        });
        general.setOnClickListener(view -> {
            dialog.cancel();
            // This launch sets no reorder flag and also passes the user's own campo as campoUser,
            // because campo here carries the producer's codigo_predio.
            startActivity(new Intent(AgendaVisita.this, Asesor_Impremir.class).putExtra("campo",producer.getCodigo_predio()).putExtra("fundo",producer.getNombre_cuenta()).putExtra("user",usuario).putExtra("campoUser",campo));
        });
    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes the database obtained from it in onCreate.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
