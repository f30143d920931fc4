/*
 * Warehouse menu screen: onCreate reads user, campo and fundo from the Intent and opens a readable
 * SQLite handle. Each click handler passes that handle and the user to
 * FuncionesGenerales.PermisoAcceso together with a "Bodega" option label. When the check passes,
 * it starts the matching screen with the three values, an opc number and the BROUGHT_TO_FRONT
 * flag; otherwise it calls AccesoRestringido. Unlike the attendance menu, this screen never calls
 * finish, so it stays beneath the screens it opens.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.vista.gestion.menu.MenuGuiaDespacho;

public class Bodega extends AppCompatActivity {

    BD_Sofia bd_sofia;
    FuncionesGenerales generales = new FuncionesGenerales();
    /**
     * Read handle shared by every permission check; it is set in onCreate, which runs before any
     * click handler can be called.
     */
    SQLiteDatabase db;

    private String usuario="";
    private String campo="";
    /**
     * Unlike Asistencia, no pass value is read here, so the screens opened from this menu receive
     * no "pass" extra.
     */
    private String fundo="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_bodega);

        bd_sofia = new BD_Sofia(this);
        // Opened once here and reused by all five handlers, rather than reopened on each click.
        db = bd_sofia.getReadableDatabase(); //lectura de la BD

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString yields null for a missing key, which replaces the empty default and is
            // forwarded as is.
            usuario=extras.getString("user");
            campo=extras.getString("campo");
            fundo=extras.getString("fundo");
        }
    }

    public void solicitud(View view) {
        //Permiso bodega
        if(generales.PermisoAcceso("Bodega","Solicitud de Producto",usuario,db)){
            Intent intent = new Intent(this, Solicitud_Bodega.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            // opc is 0 only here; devolucion, lista, historial and GuiaDespacho all send 1.
            intent.putExtra("opc", 0);
            // setFlags replaces any flags already on the Intent with
            // FLAG_ACTIVITY_BROUGHT_TO_FRONT alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }else{
            // On refusal no screen is started; AccesoRestringido receives this activity as its
            // context.
            generales.AccesoRestringido(this);
        }

    }

    public void devolucion(View view){
        // The accented ó in this option label is written as a Unicode escape in the source.
        if(generales.PermisoAcceso("Bodega","Devoluci\u00f3n de producto",usuario,db)){
            Intent intent = new Intent(this, DevolucionProductos.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("opc", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }else{
            generales.AccesoRestringido(this);
        }
    }

    public void lista(View view){
        if(generales.PermisoAcceso("Bodega","Lista de productos",usuario,db)){
            // The "Lista de productos" option opens BuscarProducto, so the label and the target
            // class name differ.
            Intent intent = new Intent(this, BuscarProducto.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("opc", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }else{
            generales.AccesoRestringido(this);
        }
    }

    public void historial(View view){
        if(generales.PermisoAcceso("Bodega","Historial",usuario,db)){
            Intent intent = new Intent(this, Historial_bodega.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("opc", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }else{
            generales.AccesoRestringido(this);
        }
    }

    public void GuiaDespacho(View view){
        // The target MenuGuiaDespacho comes from the gestion.menu package imported above, not from
        // bodega.
        if(generales.PermisoAcceso("Bodega","Guia Despacho",usuario,db)){
            Intent intent = new Intent(this, MenuGuiaDespacho.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("opc", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }else{
            generales.AccesoRestringido(this);
        }
    }

}
