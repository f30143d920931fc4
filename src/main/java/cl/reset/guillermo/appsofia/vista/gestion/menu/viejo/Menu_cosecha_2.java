/*
 * A harvest menu screen that takes the user, campo and fundo strings from its launch extras and
 * passes them on to the harvest-entry, yard, and field-control screens. Each button handler builds
 * an Intent, copies those three values in, and starts the target screen, so onCreate must have
 * filled them first; if no extras arrived, they stay null and are sent on as null. Config opens a
 * dialog that reads and updates the time setting stored in the login table for this user and
 * campo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu.viejo;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.math.BigInteger;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevaCosecha;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevaCosechaBins;
import cl.reset.guillermo.appsofia.vista.gestion.menu.MenuPatioTelvorix;
import cl.reset.guillermo.appsofia.vista.qc.HistorialControlTerreno;
import cl.reset.guillermo.appsofia.vista.qc.ListaPendienteControlTerreno;

public class Menu_cosecha_2 extends AppCompatActivity {

    /**
     * Set once from the launch extras and read by every handler. Field-control screens receive it
     * under the key "usuario"; all the others receive it under "user".
     */
    private String usuario;
    private String campo;
    private String fundo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated with the language that
        // verificar_idioma selects.
        new idioma().verificar_idioma(this);
        setContentView(R.layout.menu_cosecha_2);
        Bundle datos = this.getIntent().getExtras();
        if (datos != null) {
            usuario = datos.getString("user");
            campo = datos.getString("campo");
            fundo = datos.getString("fundo");
        }
    }

    /**
     * The three harvest entries differ only in target and tipo: Bins opens NuevaCosechaBins with
     * "C", while Peso and Unidad both open NuevaCosecha with "P" and "U", so NuevaCosecha must
     * branch on tipo.
     */
    public void Bins(View view) {
        Intent intent = new Intent(Menu_cosecha_2.this, NuevaCosechaBins.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.putExtra("tipo", "C");
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    public void Peso(View view) {
        Intent intent = new Intent(Menu_cosecha_2.this, NuevaCosecha.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.putExtra("tipo", "P");
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    public void Unidad(View view) {
        Intent intent = new Intent(Menu_cosecha_2.this, NuevaCosecha.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.putExtra("tipo", "U");
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Unlike the harvest entries, no tipo extra is sent to the yard menu.
     */
    public void Recepcion(View view) {

        Intent intent = new Intent(Menu_cosecha_2.this, MenuPatioTelvorix.class);

            intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    /**
     * The database handle opened here stays captured by the save listener, so the update runs on
     * it later, when the user presses guardar.
     */
    public void Config(View view) {
        SQLiteDatabase db = new BD_Sofia(this).getReadableDatabase();
        FuncionesGenerales generales = new FuncionesGenerales();
        // configTiempo returns a pair: index 0 is the unit option and index 1 is the stored count,
        // which pre-fills the text field.
        int[] opcion = generales.configTiempo(db);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view_2 = getLayoutInflater().inflate(R.layout.configura_tiempo, null);
        RadioButton seg = (RadioButton) view_2.findViewById(R.id.segund);
        RadioButton min = (RadioButton) view_2.findViewById(R.id.minutos);

        // Option 1 checks the seg button and option 2 checks the min button. Any other value
        // leaves both buttons as the layout defines them.
        switch (opcion[0]) {
            case 1:
                seg.setChecked(true);
                min.setChecked(false);
                break;
            case 2:
                seg.setChecked(false);
                min.setChecked(true);
                break;
        }
        Button guardar = (Button) view_2.findViewById(R.id.guardar);
        Button salir = (Button) view_2.findViewById(R.id.salir);
        EditText listado = (EditText) view_2.findViewById(R.id.lista);
        listado.setText("" + opcion[1]);
        builder.setView(view_2);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        salir.setOnClickListener(v -> dialog.cancel());

        guardar.setOnClickListener(v -> {
            // The dialog closes before validation, so a rejected value shows its notice with the
            // dialog already gone and the input lost.
            dialog.cancel();
            // Empty text and the exact string "0" are rejected. BigInteger parses the rest, so
            // very long digit strings are compared without overflow. For example, "60" is saved
            // and "61" triggers the over-60 notice.
            if (listado.getText().toString().length() > 0 && !(listado.getText().toString().equals("0"))) {
                if (new BigInteger(listado.getText().toString()).compareTo(BigInteger.valueOf(61)) < 0) {
                    String sql = "update login set opc_tiempo =";
                    // Writes back the same code the switch above reads: 1 when seg is checked,
                    // otherwise 2.
                    if (seg.isChecked()) {
                        sql += 1;
                    } else {
                        sql += 2;
                    }
                    sql += ",tiempo =" + listado.getText().toString() + " where user =? and campo=?";
                    db.execSQL(sql, new Object[]{usuario, campo});
                } else {
                    generales.notificacion("Numero ingresado es mayor a 60. Debe ingresar número menor.", 1, this);
                }
            } else {
                generales.notificacion(getResources().getString(R.string.falta_tiempo_ingresar), 1, this);
            }

        });
    }//cerrar config

    /**
     * Reuses the check-list dialog layout, relabelling its title and both buttons for field
     * control. Both choices send tipo as the integer 1 together with campo, usuario and fundo.
     */
    public void OpcioneControlTerreno(View view) {
        //dialog con las opciones de ingresar o historial
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.menu_checklist, null);
        Button salir = dialogView.findViewById(R.id.salir);
        Button nuevo = dialogView.findViewById(R.id.ingresar);
        Button historial = dialogView.findViewById(R.id.historial);

        nuevo.setText(getResources().getString(R.string.ingresar));
        historial.setText(getResources().getString(R.string.Historial));

        TextView mensaje = dialogView.findViewById(R.id.titulo);
        mensaje.setText(getResources().getString(R.string.Control_terreno));
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        salir.setOnClickListener(v -> dialog.cancel());

        nuevo.setOnClickListener(v -> {
            Intent i = new Intent(Menu_cosecha_2.this, ListaPendienteControlTerreno.class);
            i.putExtra("tipo", 1);
            i.putExtra("campo", campo);
            i.putExtra("usuario", usuario);
            i.putExtra("fundo", fundo);
            // The dialog is cancelled before the new screen starts, so going back returns to this
            // menu without the dialog.
            dialog.cancel();
            startActivity(i);
        });

        historial.setOnClickListener(v -> {
            Intent i = new Intent(Menu_cosecha_2.this, HistorialControlTerreno.class);
            i.putExtra("tipo", 1);
            i.putExtra("campo", campo);
            i.putExtra("usuario", usuario);
            i.putExtra("fundo", fundo);
            dialog.cancel();
            startActivity(i);
        });
    }
}
