package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.database.WorkerUtils;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Reception at the yard of a crew's dispatch without an NFC card (the reception menu's first entry,
 * the counterpart of InicioTelvorix2, which stores the dispatch as a telvorix row with recepcion '0'
 * and prints its ticket). Missing from the tree: written from its callers (the menu hands it user,
 * campo and fundo). The crew number is typed from the ticket; the oldest of that crew's dispatches
 * not yet received is shown, and guardar stores its reception as TerminoTelvorix does: a telvorix row
 * with the dispatch's fecha_hora, crew and cuartel, recepcion '1' and the kg received as total.
 */
public class TerminoTelvorix2 extends AppCompatActivity {
    private static final String PENDING = "select d.fecha_hora,d.cuartel,d.categoria,d.cantidad from telvorix d"
            + " where d.welnolin=? and d.campo=? and d.recepcion='0' and not exists (select 1 from telvorix r"
            + " where r.fecha_hora=d.fecha_hora and r.recepcion='1') order by d.fecha_hora limit 1";
    private String user = "";
    private String campo = "";
    private EditText welnolin;
    private EditText kg;
    private TextView detalle;
    private final WorkerUtils generales = new WorkerUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termino_telvorix2);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user = String.valueOf(extras.getString("user"));
            campo = String.valueOf(extras.getString("campo"));
        }
        welnolin = findViewById(R.id.telvorix2_welnolin);
        kg = findViewById(R.id.telvorix2_kg);
        detalle = findViewById(R.id.telvorix2_detalle);
        welnolin.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) showPending();
        });
        findViewById(R.id.telvorix2_guardar).setOnClickListener(this::guardar);
    }

    private String[] pending() {
        try (Cursor c = AppSofia.getWritableDb().rawQuery(PENDING, new String[]{welnolin.getText().toString(), campo})) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3)} : null;
        }
    }

    private void showPending() {
        String[] d = pending();
        detalle.setText(d == null ? getString(R.string.telvorix2_sin_despacho)
                : getString(R.string.cuartel) + " " + d[1] + " · " + d[3] + " · " + d[0]);
    }

    public void guardar(View view) {
        String[] d = pending();
        if (d == null) {
            generales.showToast(getString(R.string.telvorix2_sin_despacho), 1, this);
            return;
        }
        if (!generales.isPositiveNumber(kg.getText().toString())) {
            generales.showToast(getString(R.string.positive_value), 1, this);
            return;
        }
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.execSQL("INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion,total)"
                        + " values(?,?,?,?,?,?,'',?,?,'1',?,'1',?)",
                new Object[]{d[0], generales.currentDate(), generales.currentTime(), welnolin.getText().toString(), d[1], d[3],
                        campo, user, d[2], kg.getText().toString()});
        generales.showToast(getString(R.string.Registro_guardado), 2, this);
        welnolin.setText("");
        kg.setText("");
        detalle.setText("");
    }
}
