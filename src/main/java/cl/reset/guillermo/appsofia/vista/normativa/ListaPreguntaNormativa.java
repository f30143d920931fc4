/*
 * Shows the questions of one content module, read from the local SQLite table
 * normas_modulo_pregunta for the campo, fecha_hora and id_contenido passed in the launching
 * intent, in a RecyclerView under a collapsing header. onCreate reads the extras, sets up the
 * header and calls getItemPreguntas, which loads the rows, attaches a new adapter and calls
 * Recalcular. Recalcular counts the answered rows, writes that count into normas_modulo_contenido
 * and shows the totals. Tapping a row reaches EdtarChequeo, which stores the row's position and
 * opens PreguntaNormativa. When the activity resumes, onResume reloads the rows through
 * ListItemPreguntas and asks the existing adapter to refresh the stored position.
 */
package cl.reset.guillermo.appsofia.vista.normativa;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.normativa.AdatadorListaPregunta;
import cl.reset.guillermo.appsofia.modelo.normativa.ItemPreguntas;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's Onclick callback so row taps arrive in EdtarChequeo.
 */
public class ListaPreguntaNormativa extends AppCompatActivity implements AdatadorListaPregunta.Onclick {
    TextView mContenedor, mTitulo, mSubTitulo;
    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;

    private Window window;
    AdatadorListaPregunta adatador;
    private RecyclerView mRecyclerView;
    List<ItemPreguntas> list = new ArrayList<>();
    String usuario, fundo, campo, fecha_hora, modulo, Descripcion;
    /**
     * posicion holds the index of the last tapped row and starts at 0; onResume uses it to refresh
     * that row after the edit screen closes.
     */
    int id_contenido, posicion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_pregunta_normativa);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mContenedor = findViewById(R.id.contenido);
        mTitulo = findViewById(R.id.titulo);
        mSubTitulo = findViewById(R.id.subtitulo);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        appBarLayout = findViewById(R.id.appbar);
        window = getWindow();
        mRecyclerView = findViewById(R.id.listaPregunta);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bd_sofia = new BD_Sofia(this);
        // A writable handle is needed because Recalcular runs an UPDATE as well as queries.
        db = bd_sofia.getWritableDatabase();
        Bundle extras = getIntent().getExtras();
        // Without extras, campo and fecha_hora stay null and String.valueOf binds the text "null"
        // in every query, while id_contenido stays 0.
        if (extras != null) {
            fecha_hora = extras.getString("fecha_hora");
            usuario = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
            modulo = extras.getString("contenido");
            Descripcion = extras.getString("descripcion");
            id_contenido = extras.getInt("id_contenido");
        }
        mTitulo.setText(modulo);
        mSubTitulo.setText(Descripcion);
        // The colour passed here is the status bar colour restored when the header expands again.
        initCollapsingToolbar(getResources().getColor(R.color.icons));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        getItemPreguntas();
    }


    private void initCollapsingToolbar(final int color) {
        collapsingToolbarLayout.setTitle(" ");
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // scrollRange starts at -1 as a "not measured" marker and is read on the first offset
            // callback, when the bar has been laid out.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded down to -scrollRange when fully
                // collapsed, so a zero sum means collapsed; with a range of 300, an offset of -300
                // enters this branch.
                if (scrollRange + verticalOffset == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(getResources().getColor(R.color.color_barrar));
                        mContenedor.setBackgroundColor(getResources().getColor(R.color.color_barrar));
                    }

                    isShow = true;
                } else if (isShow) {
                    collapsingToolbarLayout.setTitle(" ");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(color);
                        mContenedor.setBackgroundColor(getResources().getColor(R.color.accent));
                    }
                    isShow = false;
                }
            }
        });
        // This sets the zoom transition for the activity's entrance, because it runs during
        // onCreate.
        overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
    }


    /**
     * Builds the list from scratch and creates a new adapter; use it for the first load.
     */
    public void getItemPreguntas() {
        list.clear();
        // campo and fecha_hora are bound as parameters and id_contenido is appended as an int.
        // CAST makes n_pregunta sort numerically, so "10" comes after "9".
        String consultaSQL = "select id_interno,id_normas_modulo_contenido,n_item,descripcion_preguntas,exigencia_text,color,descripcion_criterio,evaluacion,respuesta,justificado,tipo_respuesta,fecha_hora,subido,campo,fundo from normas_modulo_pregunta  where campo=? " +
                "and fecha_hora =? and id_normas_modulo_contenido =" + id_contenido + "  order by CAST(n_pregunta AS INTEGER) asc";
        Cursor c = db.rawQuery(consultaSQL, new String[]{String.valueOf(campo), String.valueOf(fecha_hora)});
        if (c.moveToFirst()) {
            do {
                // The cursor indexes follow the SELECT column order, so adding or reordering a
                // column means shifting every index here and in ListItemPreguntas.
                list.add(new
                        ItemPreguntas(c.getInt(0),
                        c.getInt(1),
                        c.getInt(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getInt(7),
                        c.getDouble(8),
                        c.getString(9),
                        c.getInt(10),
                        c.getString(11),
                        c.getInt(12),
                        c.getString(13),
                        c.getString(14)));
            } while (c.moveToNext());
        }
        c.close();
        // The adapter receives the list filled above, and then the counter is refreshed.
        adatador = new AdatadorListaPregunta(list, this);
        mRecyclerView.setAdapter(adatador);
        Recalcular();
    }

    /**
     * Runs the same query as getItemPreguntas but keeps the current adapter. It expects that
     * adapter to exist, because onResume calls EditarItem on it right afterwards.
     */
    public void ListItemPreguntas() {
        list.clear();
        String consultaSQL = "select id_interno,id_normas_modulo_contenido,n_item,descripcion_preguntas,exigencia_text,color,descripcion_criterio,evaluacion,respuesta,justificado,tipo_respuesta,fecha_hora,subido,campo,fundo from normas_modulo_pregunta  where campo=? " +
                "and fecha_hora =? and id_normas_modulo_contenido =" + id_contenido + "  order by CAST(n_pregunta AS INTEGER) asc";
        Cursor c = db.rawQuery(consultaSQL, new String[]{String.valueOf(campo), String.valueOf(fecha_hora)});
        if (c.moveToFirst()) {
            do {
                list.add(new
                        ItemPreguntas(c.getInt(0),
                        c.getInt(1),
                        c.getInt(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getInt(7),
                        c.getDouble(8),
                        c.getString(9),
                        c.getInt(10),
                        c.getString(11),
                        c.getInt(12),
                        c.getString(13),
                        c.getString(14)));
            } while (c.moveToNext());
        }
        c.close();
        Recalcular();
    }

    @Override
    public void EdtarChequeo(ItemPreguntas evaluacion, int posicion) {
        this.posicion = posicion;
        startActivity(new Intent(this, PreguntaNormativa.class)
                .putExtra("fecha_hora", evaluacion.getFecha_hora())
                .putExtra("id_pregunta", evaluacion.getId_interno())
                .putExtra("pregunta", evaluacion.getDescripcion_preguntas())
                .putExtra("criterio", evaluacion.getDescripcion_criterio())
                .putExtra("evaluacion", evaluacion.getEvaluacion())
                .putExtra("exigencia", evaluacion.getExigencia_text())
                .putExtra("tipo_respuesta", evaluacion.getTipo_respuesta())
                .putExtra("justificado", evaluacion.getJustificado())
                .putExtra("respuesta", evaluacion.getRespuesta()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check skips reloading when there are no rows. The first onResume right after
        // onCreate also passes it when rows exist, and then refreshes position 0.
        if (list.size() > 0) {
            ListItemPreguntas();
            // Hands the reloaded row at posicion to the adapter, so the edited answer shows
            // without rebuilding the whole list.
            adatador.EditarItem(list.get(posicion), posicion);

        }
    }

    /**
     * Counts the module's questions and treats a tipo_respuesta other than 0 as answered, since
     * PreguntaNormativa saves a nonzero code. Rows with codes 0, 1, 2, 0, 3 give 5 questions and 3
     * answered.
     */
    public void Recalcular() {
        int Cantidad_preguntas = 0, Cantidad_pregunta_respondida = 0, tp_respuesta;
        String consultaSQL = "select  tipo_respuesta from   normas_modulo_pregunta  where campo=? " +
                "and fecha_hora =? and id_normas_modulo_contenido =" + id_contenido + "  order by id_interno asc";
        Cursor c = db.rawQuery(consultaSQL, new String[]{String.valueOf(campo), String.valueOf(fecha_hora)});
        if (c.moveToFirst()) {
            do {
                Cantidad_preguntas++;
                tp_respuesta = c.getInt(0);
                if (tp_respuesta != 0) {
                    Cantidad_pregunta_respondida++;
                }
            } while (c.moveToNext());
        }
        c.close();
        // Stores the answered count on the module row. The CASE matches id_interno_plataforma, or
        // id_contenido when that is 0, against the id_contenido of this screen.
        db.execSQL("update normas_modulo_contenido set pregunta_respondidas =" + Cantidad_pregunta_respondida + " " +
                "where campo=? and fecha_hora =? and (case id_interno_plataforma when 0 then id_contenido else id_interno_plataforma end) =?",
                new Object[]{String.valueOf(campo), String.valueOf(fecha_hora), id_contenido});
        // The total is shown before the answered count, so the example above reads "5/3".
        mContenedor.setText(getResources().getText(R.string.Pregunta) + "\n" + Cantidad_preguntas + "/" + Cantidad_pregunta_respondida);
    }
}
