/*
 * Shows the contents of one module, read from normas_modulo_contenido by campo, fecha_hora and
 * module id, as a list under a collapsing header, and keeps the module's answered-content totals
 * current. onCreate reads the extras, sets up the header and loads the rows through
 * getItemModulos, which builds the adapter. ListItemModulos later refills that same list object. A
 * tap on a row records its position and opens ListaPreguntaNormativa. When the screen resumes, the
 * rows are reread, the tapped row is passed to the adapter, and Recalcular stores the complete and
 * total counts in normas_modulo and shows them in the header.
 */
package cl.reset.guillermo.appsofia.vista.normativa;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.normativa.AdatadorListaContenido;
import cl.reset.guillermo.appsofia.modelo.normativa.itemContenidos;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class ContenidoNormativa extends AppCompatActivity implements AdatadorListaContenido.Onclick {

    private RecyclerView mRecyclerView;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout appBarLayout;
    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    List<itemContenidos> list = new ArrayList<>();
    AdatadorListaContenido adatador;
    String fecha_hora,usuario,campo,fundo,Descripcion,modulo;
    int id_modulo;
    TextView mContenedor,mTitulo,mSubTitulo;
    /**
     * Index of the row last opened in EdtarChequeo, which onResume uses to refresh that row; it
     * stays 0 until a row is tapped.
     */
    int position = 0;
    private Window window;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contenido_normativa);
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);/**barra de aplicacion*/
        mContenedor = findViewById(R.id.contenido);
        mTitulo = findViewById(R.id.titulo);
        mSubTitulo = findViewById(R.id.subtitulo);

        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        appBarLayout = findViewById(R.id.appbar);
        window = getWindow();

        mRecyclerView = (RecyclerView) this.findViewById(R.id.listaContenido);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bd_sofia = new BD_Sofia(this);
        // This one writable connection serves both the reads and the Recalcular update for the
        // life of the screen.
        db = bd_sofia.getWritableDatabase();

        Bundle extras = getIntent().getExtras();
        // Without extras the string fields stay null and id_modulo stays 0, and the queries below
        // still run with those values.
        if (extras != null) {
            fecha_hora = extras.getString("fecha_hora");
            usuario = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
            modulo = extras.getString("modulo");
            Descripcion = extras.getString("descripcion");
            id_modulo = extras.getInt("id_modulo");
        }
        mTitulo.setText(modulo);
        mSubTitulo.setText(Descripcion);
        // The color passed here is the status bar color restored each time the header opens again
        // after a collapse.
        initCollapsingToolbar(getResources().getColor(R.color.icons));

        // At startup translucent status is turned off so the window paints its own status bar
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }/**barra estado*/

        getItemModulos();
    }
    private void initCollapsingToolbar(final int color) {
        collapsingToolbarLayout.setTitle(" ");
        appBarLayout.setExpanded(true);

        // status bar and header colors follow the collapsed / expanded state of the toolbar
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // isShow records that the collapsed colors are on, so the expanded colors are applied
            // once per return from collapse rather than on every scroll step.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read on the first callback and then cached; it is not read again if
                // the layout changes.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 (fully open) down to minus the range. With a range of
                // 300, an offset of -300 gives 0 here and means fully collapsed.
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
        // Called during onCreate, so the zoom animation applies to this screen's entry.
        overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
    }

    /**
     * Loads the module's contents and binds a new adapter to them. Ordering by id_interno fixes
     * the row positions that EdtarChequeo and onResume rely on. It ends with Recalcular, so the
     * stored totals are refreshed on every load.
     */
    public void getItemModulos() {
        list.clear();
        String mQuery = "select id_norma_modulo,id_contenido,numero,descripcion_contenido,numero_preguntas,pregunta_respondidas,porcenta_mayor,total_menor,porcenta_menor,total_recomenda,porcenta_recomenda,fecha_hora,campo,fundo,id_interno_plataforma from normas_modulo_contenido  where campo=? and fecha_hora =? and id_norma_modulo =" + id_modulo + "  order by id_interno asc";
        Log.e("sql", mQuery);

        Cursor c = db.rawQuery(mQuery, new String[]{String.valueOf(campo), String.valueOf(fecha_hora)});
        // An empty result leaves the list empty and still sets the adapter, so the screen shows no
        // rows.
        if (c.moveToFirst()) {
            do {
                // Column indexes follow the select list, in the order the constructor takes them,
                // so a column added to the query must go at the same place in both.
                itemContenidos gd = new itemContenidos(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getInt(4), c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10), c.getString(11), c.getString(12), c.getString(13), c.getInt(14));
                list.add(gd);
            } while (c.moveToNext());
        }

        c.close();

        adatador = new AdatadorListaContenido(list, this);
        mRecyclerView.setAdapter(adatador);
        Recalcular();

    }

    /**
     * Same query as getItemModulos but without creating an adapter: it refills the list object
     * already handed to the current adapter, then recalculates.
     */
    public void ListItemModulos() {
        list.clear();
        String mQuery = "select id_norma_modulo,id_contenido,numero,descripcion_contenido,numero_preguntas,pregunta_respondidas,porcenta_mayor,total_menor,porcenta_menor,total_recomenda,porcenta_recomenda,fecha_hora,campo,fundo,id_interno_plataforma from normas_modulo_contenido  where campo=? and fecha_hora =? and id_norma_modulo =" + id_modulo + "  order by id_interno asc";
        Cursor c = db.rawQuery(mQuery, new String[]{String.valueOf(campo), String.valueOf(fecha_hora)});
        if (c.moveToFirst()) {
            do {
                itemContenidos gd = new itemContenidos(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getInt(4), c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10), c.getString(11), c.getString(12), c.getString(13), c.getInt(14));
                list.add(gd);
            } while (c.moveToNext());
        }

        c.close();
        Recalcular();

    }

    @Override
    public void EdtarChequeo(itemContenidos evaluacion, int posicion) {
        position = posicion;
        Intent inten = new Intent(this, ListaPreguntaNormativa.class);
        inten.putExtra("fecha_hora", evaluacion.getFecha_hora());
        // The content id sent on is id_interno_plataforma unless that is 0, in which case
        // id_contenido is used. For example, 0 and 12 sends 12, while 45 and 12 sends 45.
        inten.putExtra("id_contenido", evaluacion.getId_interno_plataforma() == 0 ? evaluacion.getId_contenido() : evaluacion.getId_interno_plataforma());
        inten.putExtra("contenido", evaluacion.getNumero());
        inten.putExtra("descripcion", evaluacion.getDescripcion_contenido());
        inten.putExtra("campo", campo);
        inten.putExtra("usuario", usuario);
        inten.putExtra("fundo", fundo);
        startActivity(inten);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The size check keeps list.get(position) off an empty list. It also passes on the first
        // resume right after onCreate, which rereads the rows once more and refreshes row 0.
        if (list.size() > 0) {
            ListItemModulos();
            adatador.EditarItem(list.get(position),position);
        }
    }

    // counts the contents with every question answered and stores the totals in the module
    public void Recalcular() {
        // Only the two counts are needed here, and the filters match those of getItemModulos, so
        // the totals cover exactly the listed rows.
        String mQuery = "select  numero_preguntas, pregunta_respondidas from   normas_modulo_contenido  where campo=? and fecha_hora =? and id_norma_modulo =" + id_modulo + "  order by id_interno asc";
        Cursor c = db.rawQuery(mQuery, new String[]{String.valueOf(campo), String.valueOf(fecha_hora)});
        int completo = 0;
        int todo = 0;
        if (c.moveToFirst()) {
            do {
                todo++;
                if (c.getInt(0) == c.getInt(1)) {
                    completo++;
                }
            } while (c.moveToNext());
        }
        c.close();
        // The module is matched by the id ItemNormativas passed: its id_interno_plataforma, or its
        // id_modulo when that is 0. The contents are matched through id_norma_modulo. If no row
        // matches, nothing is written.
        String mQuery2="update normas_modulo set respondido_contenidos ="+completo +", numero_contenidos="+todo+" where campo=? and fecha_hora =? and (case id_interno_plataforma when 0 then id_modulo else id_interno_plataforma end) =?";
        Log.e("sql", mQuery2);
        db.execSQL(mQuery2, new Object[]{String.valueOf(campo), String.valueOf(fecha_hora), id_modulo});



        // The header shows the counts after the Contenido string, for example 3/5. With no rows it
        // shows 0/0, and the update above then writes 0 for both columns.
        mContenedor.setText(getResources().getText(R.string.Contenido) + "\n" + completo + "/" + todo);

    }
}
