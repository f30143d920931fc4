/*
 * Attendance menu screen: onCreate copies the session values and a mode number from the launching
 * Intent's extras into fields, and the three click handlers later read those fields to start the
 * next screen. The entry and exit handlers choose the NFC, Huella or foto screen from the mode (1,
 * 2 or 3), while the monthly list ignores the mode. Every handler forwards user, campo, pass and
 * fundo, but not the mode, then calls finish() so this screen leaves the back stack.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.idioma;

public class Asistencia extends AppCompatActivity {

    private String usuario="";
    private String campo="";
    private String fundo="";
    private String pass="";
    /**
     * Mode set in onCreate; it stays 0 when the Intent had no extras, and then neither
     * registroIngreso nor registroSalida starts anything.
     */
    private int tipo=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the layout is inflated only after verificar_idioma has
        // run.
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_asistencia);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null for a missing key, so any of these fields can end up
            // null instead of the empty default, and that null is forwarded unchanged.
            usuario=extras.getString("user");
            campo=extras.getString("campo");
            fundo=extras.getString("fundo");
            pass=extras.getString("pass");
            // Defaults to 1 (NFC) only when extras exist but lack "tipo"; with no extras at all,
            // tipo remains 0.
            tipo=extras.getInt("tipo",1);
        }
    }

    // Metodos

    //abrir ventana registro
    public void registroIngreso(View view) {
        // Example: tipo 2 opens AsistenciaIngresoHuella; any value outside 1 to 3 matches no case,
        // so the click does nothing and this screen stays open.
        switch (tipo){
            case 1: //Tipo NFC
                Intent nfc = new Intent(this, AsistenciaIngresoNFC.class);
                nfc.putExtra("user", usuario);
                nfc.putExtra("campo", campo);
                nfc.putExtra("pass", pass);
                nfc.putExtra("fundo", fundo);
                startActivity(nfc);
                // finish() after startActivity removes this menu, so Back from the opened screen
                // does not return here.
                finish();
                break;

            case 2: //Tipo Huella
                Intent huella = new Intent(this, AsistenciaIngresoHuella.class);
                huella.putExtra("user", usuario);
                huella.putExtra("campo", campo);
                huella.putExtra("pass", pass);
                huella.putExtra("fundo", fundo);
                startActivity(huella);
                finish();
                break;

            case 3: //Tipo foto
                Intent foto = new Intent(this, AsistenciaIngresoFoto.class);
                foto.putExtra("user", usuario);
                foto.putExtra("campo", campo);
                foto.putExtra("pass", pass);
                foto.putExtra("fundo", fundo);
                startActivity(foto);
                finish();
                break;
        }



    }

    //abrir ventana salida
    public void registroSalida(View view) {
        // Same mode mapping as registroIngreso but to the Salida screens; the two switches must be
        // kept in step when a mode is added.
        switch (tipo){
            case 1: //Tipo NFC
                Intent nfc = new Intent(this, AsistenciaSalidaNFC.class);
                nfc.putExtra("user", usuario);
                nfc.putExtra("campo", campo);
                nfc.putExtra("pass", pass);
                nfc.putExtra("fundo", fundo);
                startActivity(nfc);
                finish();
                break;

            case 2: //Tipo Huella
                Intent huella = new Intent(this, AsistenciaSalidaHuella.class);
                huella.putExtra("user", usuario);
                huella.putExtra("campo", campo);
                huella.putExtra("pass", pass);
                huella.putExtra("fundo", fundo);
                startActivity(huella);
                finish();
                break;

            case 3: //Tipo foto
                Intent foto = new Intent(this, AsistenciaSalidaFoto.class);
                foto.putExtra("user", usuario);
                foto.putExtra("campo", campo);
                foto.putExtra("pass", pass);
                foto.putExtra("fundo", fundo);
                startActivity(foto);
                finish();
                break;
        }
    }

    //abrir lista de asistencia del mes
    public void listaAsistencia(View view) {
        // Opens whatever tipo is, so this button still works when the entry and exit buttons do
        // nothing.
        Intent lista = new Intent(this, Asistencia_mes.class);
        lista.putExtra("user", usuario);
        lista.putExtra("campo", campo);
        lista.putExtra("pass", pass);
        lista.putExtra("fundo", fundo);
        startActivity(lista);
        finish();
    }


}
