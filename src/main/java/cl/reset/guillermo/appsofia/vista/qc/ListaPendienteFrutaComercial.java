/*
 * Lists pending commercial-fruit records (estado 0), oldest fecha first, with a handler that
 * creates a record and a tap handler that opens FrutaComercial. onCreate requires extras, reads
 * "tipo", opens one database kept in the database field, and fills a GuideAdapter from
 * queryPendientesFrutaComercial. After FrutaComercial returns under request code 1,
 * onActivityResult restarts the activity through reload so the pending list is read again.
 * onDestroy closes the helper.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;

import app.adapter.GuideAdapter;


import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListaPendienteFrutaComercial extends AppCompatActivity implements GuideAdapter.OnGuideClickListener {
    RecyclerView recyclerView;
    GuideAdapter adapter;
    int tipo;
    AppDatabaseHelper dbHelper;
    /**
     * Opened in onCreate and closed in onDestroy. queryPendientesFrutaComercial relies on it being
     * open.
     */
    SQLiteDatabase database;

    /**
     * Sends opc 1 (a new record) with no record key. It uses startActivity, so returning from NuevoFrutaComercial does not
     * trigger a reload.
     */
    public void Nuevo(View v) {

        Intent intent = new Intent(this, NuevoFrutaComercial.class);
        intent.putExtra("id_fruto_comercial", "0");
        intent.putExtra("opc", 1);
        startActivity(intent);
    }

    @Override
    public void onGuideClick(app.sync.model.FrutaComercial record) {
        // "tipo", "estado" and "subido" carry the box count, sample count and fruit count. Request
        // code 1 must match the literal checked in onActivityResult.
        Intent intent = new Intent(this, FrutaComercial.class);
        intent.putExtra("fecha",record.getFecha());
        intent.putExtra("especie",record.getEspecie());
        intent.putExtra("variedad",record.getVariedad());
        intent.putExtra("nombre",record.getNombreProductor());
        intent.putExtra("fecha_hora",record.getFechaHora());
        intent.putExtra("tipo",record.getCantidadCajas());
        intent.putExtra("estado",record.getCantidadMuestras());
        intent.putExtra("subido",record.getCantidadFrutos());
        startActivityForResult(intent,1);
    }

    public List queryPendientesFrutaComercial() {
        List list = new ArrayList<app.sync.model.FrutaComercial>();
        // Same ten columns as the commercial-fruit history query, with estado 0 and ascending
        // order. Positions 0 to 9 follow the FrutaComercial constructor.
        String sql = "Select id_fruta_comercial,id_recepcion_cliente,nombre_productor,especie,variedad,fecha,fecha_hora,tipo_muestra,estado,subido from fruta_comercial  where estado =0 order by fecha asc";
        Cursor c = database.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                app.sync.model.FrutaComercial fruta = new app.sync.model.FrutaComercial(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getInt(7),
                        c.getInt(8),
                        c.getInt(9));

                list.add(fruta);

            } while(c.moveToNext());
        }
        c.close();
        return list;
    }

    public void reload() {
        // The intent is read before finish, and the same intent is relaunched so the required
        // "tipo" extra is still present. The new instance reruns onCreate and the query.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Any result code, including a cancel, triggers the reload, because only the request
            // code is compared.
            if (requestCode == 1) {
                reload();
            }
        }catch (Exception e)
        {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.lista_pendiente_fruta_comercial);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // requireNonNull throws NullPointerException when started without extras; a missing "tipo"
        // key gives 0.
        tipo = Objects.requireNonNull(getIntent().getExtras()).getInt("tipo");
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();

        adapter = new GuideAdapter(queryPendientesFrutaComercial(),this, tipo);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // The null check covers onDestroy running when onCreate stopped before the helper was
        // created.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
