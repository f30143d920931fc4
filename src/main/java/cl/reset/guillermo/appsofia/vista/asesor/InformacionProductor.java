/*
 * Looks up one producer row in cta_productores by the id_productor extra and copies its name,
 * legal and contact fields into the layout's text views, all within onCreate.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;

/**
 * Displays producer address and contact details for the selected producer.
 */
public class InformacionProductor extends AppCompatActivity {
    TextView nombreCampo, razonSocial, rut, direccion, ciudad, pais, administrador, contacto, telefono, correo;
    SQLiteDatabase db;
    AppDatabaseHelper dbHelper;
    /**
     * Filled from intent extras; only idProductor is read afterwards, as the query key.
     */
    String user, campo, fundo, idProductor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.applyLocale(this);
        setContentView(R.layout.informacion_productor);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
            idProductor = extras.getString("id_productor");

        }
        nombreCampo = findViewById(R.id.nombre_campo);
        razonSocial = findViewById(R.id.razon_social);
        rut = findViewById(R.id.rut);
        direccion = findViewById(R.id.direccion);
        ciudad = findViewById(R.id.ciudad);
        pais = findViewById(R.id.pais);
        administrador = findViewById(R.id.administrador);
        contacto = findViewById(R.id.contacto);
        telefono = findViewById(R.id.telefono);
        correo = findViewById(R.id.correo);
        dbHelper = new AppDatabaseHelper(this);
        db = dbHelper.getReadableDatabase();
        // If extras are missing, idProductor stays null and String.valueOf binds the text "null".
        // The selected columns are not in view order, so index 3 is administrador; coordenada_gps
        // at index 10 is not displayed.
        Cursor cursor = db.rawQuery("select nombre_campo,razon_social,rut,administrador,direccion,ciudad,pais,contacto,telefono,correo,coordenada_gps from cta_productores where id_productor = ?", new String[]{String.valueOf(idProductor)});
        // With no matching row, every view keeps its layout text.
        if (cursor.moveToFirst()) {
            nombreCampo.setText(cursor.getString(0));
            razonSocial.setText(cursor.getString(1));
            rut.setText(cursor.getString(2));
            administrador.setText(cursor.getString(3));
            direccion.setText(cursor.getString(4));
            ciudad.setText(cursor.getString(5));
            pais.setText(cursor.getString(6));
            contacto.setText(cursor.getString(7));
            telefono.setText(cursor.getString(8));
            correo.setText(cursor.getString(9));
        }
        // Cursor and database are closed here because nothing reads them after onCreate.
        cursor.close();
        db.close();
    }
}
