/*
 * A labours menu screen that keeps an open readable database for its whole life and checks each
 * button against it with PermisoAcceso under the "Labores" section. A denied check calls
 * AccesoRestringido instead of navigating. When a check passes, the handler forwards the user,
 * campo and fundo from the launch extras, plus extras specific to each screen, to the labour,
 * pending, history, machinery, application-order or check-list screens. onCreate must run first,
 * because it opens the database and fills the identity fields every handler reads. It also asks
 * for fine-location permission when the stored configuration for this user enables GPS control.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu.viejo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.rastreo.Gps;
import cl.reset.guillermo.appsofia.controlador.rastreo.GpsControl;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.Contador;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCheckList;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CosechaPendiente;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.HistorialCosecha;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevoLabores;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.ListaOrden;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.PendienteMaquinaria;

public class Menu_labores2 extends AppCompatActivity implements Gps.Ubicacion {

    /**
     * These start as empty strings, but getString returns null for keys missing from the extras,
     * so they can still end up null.
     */
    private String usuario = "", campo = "", fundo = "";
    /**
     * Read from the extras, but forwarded only to the pending screen.
     */
    private String pass = "";
    /**
     * Opened in onCreate and used by every permission check and by the GPS configuration lookup.
     */
    SQLiteDatabase db;
    BD_Sofia bd_sofia;
    FuncionesGenerales generales = new FuncionesGenerales();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_menu_labores2);
        bd_sofia = new BD_Sofia(this);
        db = bd_sofia.getReadableDatabase();
        Bundle datos = this.getIntent().getExtras();
        if (datos != null) {
            usuario = datos.getString("user");
            campo = datos.getString("campo");
            fundo = datos.getString("fundo");
            pass = datos.getString("pass");
        }
        GpsControl gpsControl = new GpsControl();
        // ConfigUsuario looks up this user, fundo and campo. Only when its result reports GPS
        // control is fine-location permission requested, with request code 1.
        if (gpsControl.ConfigUsuario(db, usuario, fundo, campo).isControl_gps()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            // Returns true only if fine location is already granted to the caller or to this app.
            // The request above is asynchronous, so on a first run this reflects the state before
            // the user answers.
            checkLocationPermission();
        }
    }

    public void lanzarVentanaNuevaLabores(View view) {
        if (generales.PermisoAcceso("Labores", "Labores", usuario, db)) {
            Intent intent = new Intent(Menu_labores2.this, NuevoLabores.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            // Only this entry uses REORDER_TO_FRONT, which brings an existing NuevoLabores in the
            // task to the front rather than stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else {
            generales.AccesoRestringido(this);
        }
    }

    public void lanzarPendiente(View view) {
        if (generales.PermisoAcceso("Labores", "Pendiente", usuario, db)) {
            Intent intent = new Intent(Menu_labores2.this, CosechaPendiente.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("pass", pass);
            // Pending, history and machinery all receive tipo "T". Pending is the only one that
            // also receives the password.
            intent.putExtra("tipo", "T");
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        } else {
            generales.AccesoRestringido(this);
        }
    }

    public void historialLabores(View view) {
        if (generales.PermisoAcceso("Labores", "Historial", usuario, db)) {
            Intent intent = new Intent(Menu_labores2.this, HistorialCosecha.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("tipo", "T");
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        } else {
            generales.AccesoRestringido(this);
        }
    }

    public void Maquinaria(View view) {
        if (generales.PermisoAcceso("Labores", "Labor Maquinaria", usuario, db)) {
            // Built from the application context rather than the activity. Intent only uses the
            // context to resolve the package, so the target is the same.
            Intent i = new Intent(Menu_labores2.this.getApplicationContext(), PendienteMaquinaria.class);
            i.putExtra("user", usuario);
            i.putExtra("campo", campo);
            i.putExtra("tipo", "T");
            i.putExtra("fundo", fundo);
            i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(i);
        } else {
            generales.AccesoRestringido(this);
        }

    }

    public void OrdenAplicacion(View view) {
        if (generales.PermisoAcceso("Labores", "Orden Aplicacion", usuario, db)) {
            Intent intent = new Intent(Menu_labores2.this, ListaOrden.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            // ListaOrden receives opc as the integer 1 instead of a tipo string.
            intent.putExtra("opc", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        } else {
            generales.AccesoRestringido(this);
        }

    }

    public void check_list(View view) {
        if (generales.PermisoAcceso("Labores", "Check list", usuario, db)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The layout's default title and button labels are kept here, unlike the field-control
            // dialog in Menu_cosecha_2.
            View dialogView = getLayoutInflater().inflate(R.layout.menu_checklist, null);
            Button salir = dialogView.findViewById(R.id.salir);
            Button nuevo = dialogView.findViewById(R.id.ingresar);
            Button historial = dialogView.findViewById(R.id.historial);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();

            salir.setOnClickListener(v -> dialog.cancel());

            nuevo.setOnClickListener(v -> {
                dialog.cancel();
                Intent i = new Intent(Menu_labores2.this.getApplicationContext(), Contador.class);
                // Both check-list screens receive only user and campo. fundo is not forwarded.
                i.putExtra("user", usuario);
                i.putExtra("campo", campo);
                i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(i);
            });

            historial.setOnClickListener(v -> {
                dialog.cancel();
                Intent i = new Intent(Menu_labores2.this.getApplicationContext(), HistorialCheckList.class);
                i.putExtra("user", usuario);
                i.putExtra("campo", campo);
                i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(i);
            });
        } else {
            generales.AccesoRestringido(this);
        }
    }

    /**
     * Required by Gps.Ubicacion. The body is empty, so any location delivered to this screen is
     * dropped.
     */
    @Override
    public void actual(Location location) {

    }

    /**
     * Checks the permission of the calling process or this app itself. It returns true only for
     * PERMISSION_GRANTED, and false when the permission is denied.
     */
    public boolean checkLocationPermission() {
        int permissionStatus = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionStatus == PackageManager.PERMISSION_GRANTED;
    }
}
