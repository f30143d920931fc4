/*
 * Shows the stored hourly forecast: it reads every row of vilab_pronotico into a list, hands that
 * list to AdapterPronostico for a RecyclerView, and fills a header of text views with one entry.
 * The header entry is the first row whose fecha hour equals the device's current hour, or the
 * first row in the list if none matches. A place name for the header comes from buscarDireccion,
 * which reverse-geocodes the lat and lon extras of the launching intent. All of this runs once, in
 * onCreate.
 */
package cl.reset.guillermo.appsofia.vista.vilab;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.vilab.AdapterPronostico;
import cl.reset.guillermo.appsofia.modelo.vilab.ItemClima;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Vilab_Pronostico extends AppCompatActivity {

    RecyclerView lista;
    AdapterPronostico adapterPronoctico;
    List<ItemClima> list=new ArrayList<ItemClima>();

    TextView temp,humedad,velocidad_viento,direccion_viento,precipitaciones,radiacion,estado,p_atmosferica;
    ImageView icon;

    BD_Sofia sofia;
    SQLiteDatabase db;

    Calendar calendar;

    /**
     * Hour of day from 0 to 23, taken once at creation and compared with each row's hour.
     */
    int hora;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this );
        setContentView(R.layout.activity_vilab);

        sofia = new BD_Sofia(Vilab_Pronostico.this);
        db = sofia.getReadableDatabase();
        temp = findViewById(R.id.temp);
        humedad = findViewById(R.id.humedad);
        velocidad_viento = findViewById(R.id.velocidad_viento);
        direccion_viento = findViewById(R.id.direccion_viento);
        precipitaciones = findViewById(R.id.precipitacion);
        radiacion = findViewById(R.id.radiacion);
        estado = findViewById(R.id.estado);
        p_atmosferica = findViewById(R.id.p_atmosférica);
        icon = findViewById(R.id.icon);

        lista = findViewById(R.id.lista);
        calendar = Calendar.getInstance();
        hora = calendar.get(Calendar.HOUR_OF_DAY);

        TextView ciudad = findViewById(R.id.ciudad);
        Bundle bundle = getIntent().getExtras();
        // Without extras the city view keeps whatever text the layout gives it.
        if (bundle!=null)
            ciudad.setText(buscarDireccion(bundle.getDouble("lat"),bundle.getDouble("lon")));

        if (db!=null){
            // Ascending order puts the earliest fecha first, which makes list.get(0) the fallback
            // entry below.
            String sql_pronostico_horario = "select fecha,temperatura,humedad,velocidad_viento,direccion_viento,precipitacion,radiacion_solar,estado,p_atmosférica from vilab_pronotico  order by fecha asc ";
            Cursor fila_sql_pronostico_h = db.rawQuery(sql_pronostico_horario,null);
            String fecha="";
            double temperatura=0.0;
            double humedad=0.0;
            double velocidad_viento=0.0;
            double direccion_viento=0.0;
            double precipitaciones=0.0;
            double radiacion_solar=0.0;
            double p_atmosferica=0.0;
            int idestado=0;
            if (fila_sql_pronostico_h.moveToFirst()){
                do {
                    fecha = fila_sql_pronostico_h.getString(0);
                    temperatura = fila_sql_pronostico_h.getDouble(1);
                    humedad = fila_sql_pronostico_h.getDouble(2);
                    velocidad_viento = fila_sql_pronostico_h.getDouble(3);
                    direccion_viento = fila_sql_pronostico_h.getDouble(4);
                    precipitaciones = fila_sql_pronostico_h.getDouble(5);
                    radiacion_solar = fila_sql_pronostico_h.getDouble(6);
                    // Column 7 is read as an int and column 8 as a double; the indexes must stay
                    // in step with the SELECT list.
                    idestado = fila_sql_pronostico_h.getInt(7);
                    p_atmosferica = fila_sql_pronostico_h.getDouble(8);

                    list.add(new ItemClima(fecha,temperatura,humedad,velocidad_viento,direccion_viento,precipitaciones,radiacion_solar,idestado,p_atmosferica));
                } while (fila_sql_pronostico_h.moveToNext());
            }
            fila_sql_pronostico_h.close();
        }
        adapterPronoctico=new AdapterPronostico(list,this);
        lista.setLayoutManager(new LinearLayoutManager(this));
        lista.setAdapter(adapterPronoctico);

        // Show the forecast entry whose hour matches the current hour
        if (list.size()>0){
            int h;
            for (ItemClima clima:list
                 ) {
                // The hour is the first two characters after the first space; for fecha "X 14:00",
                // split gives "14:00", substring gives "14" and h becomes 14. A fecha with no
                // space throws ArrayIndexOutOfBoundsException, and non-digit characters there
                // throw NumberFormatException.
                h=Integer.valueOf(clima.getFecha().split(" ")[1].substring(0,2));
                // The break keeps the first matching row, so when several days share the current
                // hour the earliest in the ascending list wins.
                if (h==hora){
                    temp.setText(clima.getTemperatura()+"°C");
                    humedad.setText(clima.getHumedad()+"%");
                    velocidad_viento.setText(clima.getVelocidadViento()+" km/h");
                    direccion_viento.setText(clima.getDireccionViento()+"°");
                    precipitaciones.setText(clima.getPrecipitaciones()+"%");
                    radiacion.setText(clima.getRadiacionSolar()+"%");
                    icon.setImageDrawable(clima.foto(this).getIcon());
                    estado.setText(clima.foto(this).getNombre());
                    p_atmosferica.setText(clima.getP_atmosférica()+" hPa");
                    break;
                }
            }
        }
        // Otherwise fall back to the first entry
        if (temp.getText().length()==0 && !list.isEmpty()){
            ItemClima clima=list.get(0);
            temp.setText(clima.getTemperatura()+"°C");
            humedad.setText(clima.getHumedad()+"%");
            velocidad_viento.setText(clima.getVelocidadViento()+" km/h");
            direccion_viento.setText(clima.getDireccionViento()+"°");
            precipitaciones.setText(clima.getPrecipitaciones()+"%");
            radiacion.setText(clima.getRadiacionSolar()+"%");
            icon.setImageDrawable(clima.foto(this).getIcon());
            estado.setText(clima.foto(this).getNombre());
            p_atmosferica.setText(clima.getP_atmosférica()+" hPa");
        }
    }

    /**
     * Returns the sub-admin area of the first geocoder result for the coordinates, or
     * "Desconocidas" when either coordinate is exactly 0, the lookup throws IOException, nothing
     * is found or the area is null. Missing lat or lon extras read as 0.0 through getDouble, so
     * they also give the default.
     */
    public String buscarDireccion(double latitud,double longitud){
        String nombreCiudad="Desconocidas";
        if (longitud!=0 && latitud!=0) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                // At most one result is requested, and only index 0 is examined.
                List<Address> addresses = geocoder.getFromLocation(latitud, longitud, 1);
                if (!addresses.isEmpty() && addresses.get(0).getSubAdminArea() != null) {
                    // A null sub-admin area keeps the default.
                    nombreCiudad = addresses.get(0).getSubAdminArea();
                }
            } catch (IOException e) {
                // The exception is only printed, so the method still returns the default name.
                e.printStackTrace();
            }
        }
        return nombreCiudad;
    }
}
