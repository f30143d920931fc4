/*
 * A form that edits the answer to one question, filled from the extras sent by
 * ListaPreguntaNormativa. respuesta builds the spinner options from the evaluacion type.
 * valorRespuesta is kept parallel to those options, holding a code and a score at the same index.
 * The save button refuses the placeholder option and then calls cerrarRegistro, which asks for
 * confirmation and writes the code, score and comment to normas_modulo_pregunta before closing.
 * The microphone button starts speech recognition, and the first result is appended to the
 * comment. Pressing back asks before leaving.
 */
package cl.reset.guillermo.appsofia.vista.normativa;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PreguntaNormativa extends AppCompatActivity {
    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    TextView TextPregunta, exigencia;
    TextInputEditText Comentario;
    Spinner respuesta;
    Button guardar;
    String fecha_hora, criterio;
    int id_pregunta;
    /**
     * Request code that lets onActivityResult recognise the speech recognition result.
     */
    private final int Text_CODE = 400;
    /**
     * Index i holds the code and score of the i-th spinner option, so the selected spinner
     * position picks the values to save.
     */
    List<Item> valorRespuesta = new ArrayList<>();
    /**
     * Holds the previous score, which is only loaded when the question was already answered.
     */
    double respuestas = 0;
    int tipo_respuesta = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta_normativa);
        TextPregunta = findViewById(R.id.pregunta);
        exigencia = findViewById(R.id.exigencia);
        respuesta = findViewById(R.id.respuesta);
        Comentario = findViewById(R.id.comentario);
        guardar = findViewById(R.id.guardar);
        bd_sofia = new BD_Sofia(this);
        db = bd_sofia.getWritableDatabase();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            TextPregunta.setText(extras.getString("pregunta"));
            criterio = extras.getString("criterio");
            fecha_hora = extras.getString("fecha_hora");
            id_pregunta = extras.getInt("id_pregunta");
            exigencia.setText(getResources().getText(R.string.tipo_exigencia) + " " + extras.getString("exigencia"));
            tipo_respuesta = extras.getInt("tipo_respuesta");
            // A tipo_respuesta of 0 means no answer was saved yet, so the earlier comment and
            // score are only loaded otherwise.
            if (tipo_respuesta != 0) {
                Comentario.setText(extras.getString("justificado"));
                respuestas = extras.getDouble("respuesta");
            }
            // This must run after tipo_respuesta and respuestas are set, because respuesta builds
            // option 0 from them.
            respuesta(extras.getInt("evaluacion"));

        }
        findViewById(R.id.microfono).setOnClickListener(view -> {
            Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
            speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    "Ingrese la información requerida.");
            try {
                startActivityForResult(speechRecognizerIntent, Text_CODE);
            } catch (ActivityNotFoundException ex) {
                FuncionesGenerales d = new FuncionesGenerales();
                // Reached when no activity on the device handles speech recognition.
                d.notificacion("Genero un error al cargar aplicación", 2, PreguntaNormativa.this);
            }
        });
        // The button label depends on whether the question already has a saved answer.
        guardar.setText(tipo_respuesta == 0 ? getResources().getText(R.string.GuardarRespuesta) : getResources().getText(R.string.EditarRespuesta));
        guardar.setOnClickListener(view -> {
            // Option 0 shows the placeholder text only for unanswered questions. For answered ones
            // it shows the previous answer, so saving without a change writes back the previous
            // code and score.
            if (respuesta.getSelectedItem().toString().equals(getResources().getString(R.string.SeleccioneRespuesta))) {
                FuncionesGenerales d = new FuncionesGenerales();
                d.notificacion(getResources().getString(R.string.SeleccioneRespuesta), 1, PreguntaNormativa.this);
            } else {
                cerrarRegistro();
            }

        });
    }

    /**
     * Shows the compliance criterion received in the extras in a dialog. It takes a View, as click
     * handlers do.
     */
    public void Criterio(View view) {
        new MaterialDialog.Builder(this)
                .title(R.string.criterio_de_cumplimiento)
                .content(criterio)
                .show();
    }

    /**
     * Builds option 0 from the current answer and then adds options by evaluacion: 0 gives yes and
     * no, 1 adds not applicable, and 2 adds a partial option scored 0.5. Any other value leaves
     * only option 0. With evaluacion 2, choosing index 2 ("No") saves code 2 and score "0".
     */
    public void respuesta(int evaluacion) {
        List<String> list = new ArrayList<>();
        if (tipo_respuesta != 0)
            valorRespuesta.add(new Item(tipo_respuesta, "" + respuestas));
        else
            valorRespuesta.add(new Item(0, "0"));
        // ValorTipoRespuesta gives the placeholder for code 0, which is what the save check
        // compares against.
        list.add(ValorTipoRespuesta(tipo_respuesta));
        switch (evaluacion) {
            case 0: {
                list.add(getResources().getString(R.string.si_));
                list.add(getResources().getString(R.string.No));
                valorRespuesta.add(new Item(1, "1"));
                valorRespuesta.add(new Item(2, "0"));
                break;
            }
            case 1: {
                list.add(getResources().getString(R.string.si_));
                list.add(getResources().getString(R.string.No));
                list.add(getResources().getString(R.string.NoAplica));
                valorRespuesta.add(new Item(1, "1"));
                valorRespuesta.add(new Item(2, "0"));
                valorRespuesta.add(new Item(3, "0"));
                break;
            }
            case 2: {
                list.add(getResources().getString(R.string.si_));
                list.add(getResources().getString(R.string.max_menos));
                list.add(getResources().getString(R.string.No));
                list.add(getResources().getString(R.string.NoAplica));
                valorRespuesta.add(new Item(1, "1"));
                valorRespuesta.add(new Item(4, "0.5"));
                valorRespuesta.add(new Item(2, "0"));
                valorRespuesta.add(new Item(3, "0"));
                break;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dimension_variedad, list);
        respuesta.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Comprobamos si nos llega el código indicado
        super.onActivityResult(requestCode, resultCode, data);
        // Only the speech request is handled. Its first recognised phrase is appended after a
        // space, and any failure is printed and ignored.
        if (requestCode == Text_CODE && resultCode == RESULT_OK && data != null) {
            try {
                ArrayList<String> datos;
                datos = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                this.Comentario.setText(Objects.requireNonNull(this.Comentario.getText()).toString() + " " + Objects.requireNonNull(datos).get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Maps a stored code to its label: 1 yes, 2 no, 3 not applicable, 4 partial. Any other code,
     * including 0, gives the placeholder text.
     */
    public String ValorTipoRespuesta(int valor) {
        String valor_string = getResources().getString(R.string.SeleccioneRespuesta);
        switch (valor) {
            case 1: {
                valor_string = getResources().getString(R.string.si_);
                break;
            }
            case 2: {
                valor_string = getResources().getString(R.string.No);
                break;
            }
            case 3: {
                valor_string = getResources().getString(R.string.NoAplica);
                break;
            }
            case 4: {
                valor_string = getResources().getString(R.string.max_menos);
                break;
            }
        }
        return valor_string;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key is consumed (returns true) and leaves only when the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alerta));
            builder.setMessage(getResources().getString(R.string.quiere_salir));
            builder.setPositiveButton(getResources().getString(R.string.si_), (dialog, whichButton) -> {
                finish();
            });
            builder.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, whichButton) -> {
                dialog.cancel();
            });
            builder.create().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a custom confirmation dialog whose texts depend on saving versus editing. The database
     * is written only when the confirm button is pressed.
     */
    public void cerrarRegistro() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
        TextView titulo = v.findViewById(R.id.titulo);
        Button cerrar = v.findViewById(R.id.cerrar);
        titulo.setText(tipo_respuesta == 0 ? getResources().getString(R.string.Esta_seguro_quiere_guardar) : getResources().getString(R.string.Esta_seguro_quiere_operacion2));
        Button Cancelar = v.findViewById(R.id.cancelar);
        cerrar.setText(tipo_respuesta == 0 ? getResources().getString(R.string.Guardar) : getResources().getText(R.string.editar));
        Cancelar.setText(getResources().getString(R.string.salir));
        builder.setView(v);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        Cancelar.setOnClickListener(view -> dialog.cancel());
        cerrar.setOnClickListener(view -> {
            ContentValues valores = new ContentValues();
            // Reads the first and second values of the Item at the selected spinner position,
            // which are the code and score set in respuesta.
            valores.put("tipo_respuesta", valorRespuesta.get(respuesta.getSelectedItemPosition()).getValor1());
            valores.put("respuesta", valorRespuesta.get(respuesta.getSelectedItemPosition()).getValor2());
            valores.put("justificado", Comentario.getText().toString());
            // subido is reset to 0 here on the question, and on the next statement on the
            // normas_lista row whose fecha_hora_sistema equals this fecha_hora.
            valores.put("subido", 0);
            // id_pregunta is appended as an int and fecha_hora is bound, so only that question row
            // is updated.
            db.update("normas_modulo_pregunta", valores, "id_interno =" + id_pregunta + "" + " and fecha_hora =?", new String[]{String.valueOf(fecha_hora)});
            db.execSQL("update normas_lista set subido=0  WHERE fecha_hora_sistema =?", new Object[]{String.valueOf(fecha_hora)});
            dialog.cancel();
            // Closing returns to the list, whose onResume reloads the rows and recounts the
            // answers.
            finish();
        });
    }

}
