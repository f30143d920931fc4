/*
 * Collects one technical check entry (responsible person, date, comment and an optional
 * attachment) and writes it to the local SQLite table lista_chequeo_tecnico, either as a new row
 * or as an update of the row passed in for editing. The attachment is a camera photo, a file
 * picked from storage, or an audio recording made in a dialog, and its path and kind are held in
 * mPath and opcArchivo until save. Saving or deleting also moves numero_evaluaciones on the
 * matching lista_chequeo_pregunta row up or down by one and sets subido to 0. A worker thread
 * started by the recording dialog drives the on-screen seconds counter while the shared estado
 * field stays at 1.
 */
package cl.reset.guillermo.appsofia.vista.evaluacion;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.getRealPath;

import com.google.android.material.textfield.TextInputEditText;
import app.codec.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements Runnable so that the activity itself is the body of the timer thread that
 * iniciarCronometro starts.
 */
public class NuevoChequeTecnico extends AppCompatActivity implements Runnable {
    TextInputEditText resposable,fecha,comentario;
    TextView  nombre,tiempo;
    ImageView fondo,img;
    CardView Archivo;
    /**
     * Key values read from the launching intent; fecha_hora and id_pregunta are bound as
     * parameters in every insert, update and delete below.
     */
    String campo,fecha_hora,id_pregunta,usuario,fundo;
    /**
     * id_interno identifies the row being edited and is only set in edit mode; the int ids are
     * concatenated straight into the SQL where clauses.
     */
    int id_interno_pregunta,id_interno_lista,id_interno;
    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    /**
     * Relative to external storage: photos go under the Image subfolder and recordings under the
     * record subfolder.
     */
    private static String APP_DIRECTORY = "AppSofia/";
    private static String MEDIA_DIRECTORY = APP_DIRECTORY + "Image";
    private static String MEDIA_DIRECTORY2 = APP_DIRECTORY + "record";
    Calendar calendar;
    private int year = 0;
    private int month = 0;
    private int day = 0;
    /**
     * Absolute path of the current attachment, saved as ubicacion_archivo; an empty string means
     * no attachment has been chosen.
     */
    private String mPath="";
    /**
     * Holds the previous mPath while the camera is open, so a cancelled capture can put it back.
     */
    private String mPathAnterior="";
    private final int MY_PERMISSIONS = 100;
    /**
     * Request codes that onActivityResult uses to tell the camera, file chooser and speech
     * recognizer results apart.
     */
    private final   int PHOTO_CODE = 200;
    private final int EXPRORE_CODE = 300;
    private final int Text_CODE = 400;
    /**
     * opcEditar is 1 when an existing row is being edited; opcArchivo is the stored tipo: 0 none,
     * 1 image with a preview, 2 any other file or an audio recording.
     */
    int opcEditar=0,opcArchivo=0;
    /**
     * Recording dialog state: detenerBottom is true while the recorder is actively capturing,
     * activaGrabacion is true once a recorder has been started in the dialog, so the record button
     * can tell start, pause and resume apart.
     */
    boolean detenerBottom=false,activaGrabacion=false;
    private Thread hilo;
    /**
     * estado 1 keeps the timer loop running, any other value ends it; numDecimales counts 10 ms
     * ticks and numSegundos whole seconds.
     */
    private int estado = 0, numDecimales = 0, numSegundos = 0;
    /**
     * Set by PesoArchivo as a side effect and read by the size-limit message in onActivityResult.
     */
    String sizeArchivo = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuevo_cheque_tecnico);
        bd_sofia = new BD_Sofia(this);
        // The writable database handle is kept for the life of the activity and used by the save,
        // delete and update paths.
        db = bd_sofia.getWritableDatabase();
        Bundle bundle = getIntent().getExtras();
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        fecha = findViewById(R.id.fecha);
        comentario = findViewById(R.id.comentario);
        resposable = findViewById(R.id.resposable);
        Archivo = findViewById(R.id.archivo);
        nombre = findViewById(R.id.nombre);
        fondo = findViewById(R.id.fondo);
        img = findViewById(R.id.image);
        fondo.setScaleType(ImageView.ScaleType.FIT_XY);
        // With no extras the fields keep their defaults, so fecha_hora and id_pregunta stay null
        // for the later SQL.
        if (bundle != null) {
            usuario = bundle.getString("user");
            campo = bundle.getString("campo");
            fecha_hora = bundle.getString("fecha_hora");
            id_pregunta = bundle.getString("id_pregunta");
            fundo = bundle.getString("fundo");
            id_interno_lista = bundle.getInt("id_interno_lista");
            id_interno_pregunta = bundle.getInt("id_interno_pregunta");
            // In edit mode the form is filled from the extras, the delete button is shown, and
            // opcEditar switches the save button to an update.
            if (bundle.getInt("editar", 0) == 1) {
                comentario.setText(bundle.getString("comentario"));
                fecha.setText(bundle.getString("fecha"));
                nombre.setText(bundle.getString("nombre_archivo"));
                resposable.setText(bundle.getString("resposable"));
                mPath = bundle.getString("ubicacion");
                id_interno = bundle.getInt("id_interno");
                opcArchivo =bundle.getInt("opc_archivo");
                opcEditar=1;
                findViewById(R.id.borrar).setVisibility(View.VISIBLE);
                findViewById(R.id.borrar).setOnClickListener(v -> Borrar() );

                // Only image attachments get a preview; a missing image file is logged and the
                // form opens without it.
                if ( opcArchivo==1){
                    try {
                        Bitmap bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load();
                        fondo.setVisibility(View.VISIBLE);
                        fondo.setImageBitmap(bitmap);
                        img.setImageDrawable(getResources().getDrawable(R.drawable.editar));


                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }

            }
        }
        // Runs after the extras are read, so a new entry starts with the value from
        // obtenerFecha().
        if (opcEditar == 0) fecha.setText(new FuncionesGenerales().obtenerFecha());
        // Opens the date picker through onCreateDialog with id 1, starting at the date captured in
        // onCreate rather than the text in the field.
        findViewById(R.id.calendario).setOnClickListener(v -> showDialog(1));

        findViewById(R.id.guardar).setOnClickListener(v -> {

            // The responsible person is the only required field; an empty value shows a notice and
            // nothing is written.
            if (!resposable.getText().toString().equals("")) {
                // New entries insert a full row including campo, fundo and the internal list and
                // question ids; the update branch below leaves those columns as stored.
                if (opcEditar == 0) {
                //Guardamos en la base de datos
                ContentValues valores = new ContentValues();
                valores.put("id_detalle", fecha_hora);
                valores.put("id_pregunta", id_pregunta);
                valores.put("fecha_ingreso", fecha.getText().toString());
                valores.put("responsable", resposable.getText().toString());
                valores.put("comentario", comentario.getText().toString());
                valores.put("nombre_archivo", nombre.getText().toString());
                    valores.put("id_interno_lista", id_interno_lista);
                    valores.put("id_interno_preguntas", id_interno_pregunta);
                valores.put("ubicacion_archivo", mPath);

                valores.put("usuario", usuario);
                valores.put("tipo",opcArchivo);
                valores.put("campo", campo);
                valores.put("fundo", fundo);
                valores.put("fecha_hora", new FuncionesGenerales().obtenerFechaHora());
                db.insert("lista_chequeo_tecnico", null, valores);
                // Keeps the question's evaluation count in step with the rows inserted here;
                // Borrar applies the matching decrement, and subido 0 marks the question as
                // changed.
                String sql = "update lista_chequeo_pregunta set numero_evaluaciones=numero_evaluaciones+1,subido =0 where fecha_hora =? and id_pregunta =? and id_interno_plataforma="+id_interno_pregunta;
                db.execSQL(sql, new Object[]{fecha_hora, id_pregunta});
                finish();
                }else{
                    // Editing writes the current form values over the row, with fecha_hora set to
                    // the current time, and does not change numero_evaluaciones.
                    ContentValues valores = new ContentValues();
                    valores.put("id_detalle", fecha_hora);
                    valores.put("id_pregunta", id_pregunta);
                    valores.put("fecha_ingreso", fecha.getText().toString());
                    valores.put("responsable", resposable.getText().toString());
                    valores.put("comentario", comentario.getText().toString());
                    valores.put("nombre_archivo", nombre.getText().toString());
                    valores.put("ubicacion_archivo", mPath);
                    valores.put("usuario", usuario);
                    valores.put("tipo",opcArchivo);
                    valores.put("fecha_hora", new FuncionesGenerales().obtenerFechaHora());
                    // The row is matched by id_detalle, id_interno, id_pregunta and
                    // id_interno_preguntas together.
                    db.update("lista_chequeo_tecnico",valores,"id_detalle =? and id_interno="+id_interno+" and id_pregunta =? and id_interno_preguntas="+id_interno_pregunta,new String[]{String.valueOf(fecha_hora), String.valueOf(id_pregunta)});
                    finish();

                }

            } else {
                new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_Seleccionar_Resposable), 1, this);
            }


        });
        Archivo.setOnClickListener(v -> {

            // Camera, audio and storage permissions are checked in that order; at the first one
            // missing only that one is requested and the menu does not open, so the user taps
            // again after granting.
            if (new FuncionesGenerales().PermissionCamara(NuevoChequeTecnico.this)) {
                if (new FuncionesGenerales().PermissionRecordAudio(NuevoChequeTecnico.this)) {
                    if (new FuncionesGenerales().PermissionStorageManager(NuevoChequeTecnico.this)) {
                        BuscarArchivos();
                    }else{
                        new FuncionesGenerales().requestStorageManager(NuevoChequeTecnico.this);
                    }
                } else {
                    new FuncionesGenerales().requestRecordAudio(NuevoChequeTecnico.this);

                }
            } else {
                new FuncionesGenerales().requestCamara(NuevoChequeTecnico.this);

            }

        });
        findViewById(R.id.microfono).setOnClickListener(v -> {

            // Free-form speech input in the device's default language; the result comes back to
            // onActivityResult under Text_CODE.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Ingrese la información requerida.");
            try {
                startActivityForResult(intent, Text_CODE);
            } catch (ActivityNotFoundException a) {
                new FuncionesGenerales().notificacion("Genero un error al cargar aplicación", 2, this);
            }
        });
    }

    public void setDate(View view) {
        showDialog(999);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        }

        return null;

    }


    /**
     * The picker delivers a zero-based month, so 1 is added before formatting.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = (view, arg1, arg2, arg3) -> showDate(arg1, arg2 + 1, arg3);

    /**
     * Pads day and month to two digits and writes year-month-day; a picked month index of 2
     * arrives as 3 and becomes "03", and day 7 becomes "07".
     */
    private void showDate(int year, int month, int day) {
        String dayFinal = "" + day;
        String monthFinal = "" + month;

        if (day < 10) {
            dayFinal = "0" + dayFinal;

        }

        if (month < 10) {
            monthFinal = "0" + month;

        }
        fecha.setText(year + "-" + monthFinal + "-" + dayFinal);

    }

    /**
     * Shows the attachment menu, reusing a generic layout whose buttons are relabelled: search
     * file, open camera, record audio, and the salir button as close.
     */
    public void BuscarArchivos() {
        AlertDialog.Builder alerta = new AlertDialog.Builder(this);
        View items = getLayoutInflater().inflate(R.layout.menu_checklist, null);
        TextView titulo = items.findViewById(R.id.titulo);
        Button camera = items.findViewById(R.id.salir);

        Button aceptar = items.findViewById(R.id.ingresar);
        Button texto = items.findViewById(R.id.historial);
        Button exportar = items.findViewById(R.id.imprimir);
        titulo.setText(getResources().getString(R.string.Opciones));
        aceptar.setText(getResources().getText(R.string.buscar_archivo));
        texto.setText(getResources().getText(R.string.abrir_camara));
        exportar.setText(getResources().getText(R.string.Grabar_audio));

        exportar.setVisibility(View.VISIBLE);
        alerta.setView(items);
        AlertDialog ventana = alerta.create();
        ventana.setCancelable(false);
        ventana.show();
        // Each option closes the non-cancelable menu before starting its action.
        camera.setOnClickListener(v -> ventana.cancel());
        aceptar.setOnClickListener(v -> {
            ventana.cancel();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "Choose File"), EXPRORE_CODE);
        });
        texto.setOnClickListener(v -> {
            ventana.cancel();
            TomarFoto();
        });
        exportar.setOnClickListener(v -> {
            ventana.cancel();
            GrabarAudio();
        });

    }
    /**
     * Creates the photo folder if needed, sets mPath to a new file there and asks the camera app
     * to write the photo to it; nothing starts if the folder cannot be created.
     */
    private void openCamera() {
        File file = new File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY); // Creo el archivo
        boolean isDirectoryCreated = file.exists();

        if (!isDirectoryCreated) // Pregunto si el dirctorio fue creado
            isDirectoryCreated = file.mkdirs(); // si el directorio no se creo entonces lo creara
        if (isDirectoryCreated) {
            // The name is seconds since the epoch plus .jpg, so two photos in the same second get
            // the same path.
            Long timestamp = System.currentTimeMillis() / 1000;
            String imageName = timestamp.toString() + ".jpg";

            // mPath is replaced before the camera returns, so the old value is kept for the cancel
            // case in onActivityResult.
            mPathAnterior = mPath;
            mPath = Environment.getExternalStorageDirectory() + File.separator + MEDIA_DIRECTORY + File.separator + imageName;

            File mediaFile = new File(mPath);

            Intent camara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Before Android M a plain file Uri is passed; from M on the path goes through the
            // app's FileProvider, whose authority is the package name plus ".fileprovider".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                camara.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
            } else {
                camara.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", mediaFile));

            }
            startActivityForResult(camara, PHOTO_CODE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("file_path", this.mPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPath = savedInstanceState.getString("file_path");
    }

    /**
     * Asks for confirmation before opening the camera; only the yes button calls openCamera.
     */
    public void TomarFoto() {
        AlertDialog.Builder alerta = new AlertDialog.Builder(this);
        View items = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
        Button si = items.findViewById(R.id.cerrar);
        Button no = items.findViewById(R.id.cancelar);
        TextView titulo = items.findViewById(R.id.titulo);
        si.setText(getResources().getString(R.string.si_));
        titulo.setText(getResources().getString(R.string.tomar_foto));
        alerta.setView(items);
        AlertDialog ventana = alerta.create();
        ventana.show();
        no.setOnClickListener(v -> ventana.cancel());
        si.setOnClickListener(v -> {

            openCamera();
            ventana.cancel();
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer catch logs and swallows any exception from the branches, for example a null
        // data from a cancelled chooser, leaving the form as it was.
        try {
            // A cancelled photo keeps the attachment chosen before the camera was opened.
            if (requestCode == PHOTO_CODE && resultCode != RESULT_OK) mPath = mPathAnterior;
            // A saved photo is passed to the media scanner, named by the last path segment, marked
            // as an image and shown as a preview.
            if (requestCode == PHOTO_CODE && resultCode == RESULT_OK) {
                    MediaScannerConnection.scanFile(this, new String[]{mPath}, null,
                        (path, uri) -> {});
                // The file name is the text after the last slash, e.g.
                // ".../AppSofia/Image/1700000000.jpg" gives "1700000000.jpg".
                String[] dataNombre = mPath.split("/");
                nombre.setText(dataNombre[dataNombre.length - 1]);
                opcArchivo=1;

                try {
                    Bitmap bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load();

                    fondo.setVisibility(View.VISIBLE);
                    fondo.setImageBitmap(bitmap);
                    img.setImageDrawable(getResources().getDrawable(R.drawable.editar));

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }



            } else {
                // The chooser's Uri is turned into a file path by getRealPath so its size can be
                // read from the File and the path stored like a camera photo.
                if (requestCode == EXPRORE_CODE ) {
                    Uri uri = data.getData();
                    String ruta=new getRealPath().getRealPath(this,uri);
                    File file = new File(ruta);
                    Long peso = file.length();
                    // A file over the size limit leaves the attachment chosen before.
                    if(PesoArchivo(peso)) {
                        // Only a file within the size limit replaces mPath; otherwise the earlier
                        // attachment stays.
                        mPath=ruta;
                        String[] dataNombre = mPath.split("/");
                        nombre.setText(dataNombre[dataNombre.length - 1]);
                        // The type is the text after the last dot, and the comparison is
                        // case-sensitive. "foto.JPG" falls into the non-image branch. A name
                        // without a dot is compared whole.
                        String[] dataTipo = dataNombre[dataNombre.length - 1].split("\\.");
                        String tipo = dataTipo[dataTipo.length - 1];
                        if (tipo.equals("jpg") || tipo.equals("png") || tipo.equals("jpeg") || tipo.equals("gif")) {
                            try {
                                Bitmap bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load();
                                fondo.setVisibility(View.VISIBLE);
                                fondo.setImageBitmap(bitmap);
                                fondo.setScaleType(ImageView.ScaleType.FIT_XY);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            opcArchivo=1;

                        } else {
                            // Files that are not recognised as images keep no preview and are
                            // stored with tipo 2.
                            opcArchivo=2;
                            fondo.setVisibility(View.INVISIBLE);
                        }
                        img.setImageDrawable(getResources().getDrawable(R.drawable.editar));
                    }else{

                        // sizeArchivo was filled by the PesoArchivo call just above.
                        new FuncionesGenerales().notificacion("El archivo es muy grande: "+sizeArchivo+". seleccione otro archivo que se menor 10 megabits",1,this);

                    }
                } else {
                    // The first recognition result is appended after a space to whatever comment
                    // is already typed.
                    if (requestCode == Text_CODE && resultCode == RESULT_OK && data != null) {

                        ArrayList<String> texto = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        comentario.setText(Objects.requireNonNull(comentario.getText()).toString() + " " + Objects.requireNonNull(texto).get(0));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Asks for confirmation, then deletes the edited row and decrements the question's
     * numero_evaluaciones, undoing the count added when the row was inserted.
     */
    public void Borrar(){
        AlertDialog.Builder ventaBorrar =new AlertDialog.Builder(this);
        View ventana = getLayoutInflater().inflate(R.layout.cerrar_registro,null);
        Button aceptar = ventana.findViewById(R.id.cerrar);
        Button cancelar = ventana.findViewById(R.id.cancelar);
        TextView texto_ventana = ventana.findViewById(R.id.titulo);
        aceptar.setText(getResources().getString(R.string.si_));
        texto_ventana.setText(getResources().getString(R.string.Esta_seguro_quiere_borrar2));
        ventaBorrar.setView(ventana);
        AlertDialog ventanaMostrar = ventaBorrar.create();
        ventanaMostrar.show();
        cancelar.setOnClickListener(v -> ventanaMostrar.cancel());

        aceptar.setOnClickListener(v -> {
            ventanaMostrar.cancel();

            // Uses the same four-column match as the update in onCreate, so only the edited row is
            // removed.
            db.delete("lista_chequeo_tecnico", "id_detalle =? and id_interno ="+id_interno+" and id_pregunta=? and id_interno_preguntas="+id_interno_pregunta, new String[]{String.valueOf(fecha_hora), String.valueOf(id_pregunta)});
            String sql = "update lista_chequeo_pregunta set numero_evaluaciones=numero_evaluaciones-1,subido =0 where fecha_hora =? and id_pregunta =? and id_interno_plataforma="+id_interno_pregunta;
            db.execSQL(sql, new Object[]{fecha_hora, id_pregunta});

            finish();
        });

    }
    private MediaRecorder miGrabacion;
    /**
     * Opens a non-cancelable recording dialog after making sure the record folder exists; the
     * record, stop and exit buttons share miGrabacion and the state flags with the timer thread.
     */
    public void GrabarAudio(){


        File file = new File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY2); // Creo el archivo
        boolean isDirectoryCreated = file.exists();

        if (!isDirectoryCreated) // Pregunto si el dirctorio fue creado
            isDirectoryCreated = file.mkdirs(); // si el directorio no se creo entonces lo creara
        if (isDirectoryCreated) {

            AlertDialog.Builder alerta = new AlertDialog.Builder(this);
            View items = getLayoutInflater().inflate(R.layout.grabar_audio, null);
            Button grabar = items.findViewById(R.id.grabar);
            Button salir = items.findViewById(R.id.salir);

            Button stop = items.findViewById(R.id.detener);
            TextView fecha_grabacion = items.findViewById(R.id.fecha);
            TextView tiempo_grabacion = items.findViewById(R.id.tiempo);
            ImageView icon = items.findViewById(R.id.icon);
            fecha_grabacion.setText(new FuncionesGenerales().obtenerFechaHora());


            alerta.setView(items);
            alerta.setCancelable(false);
            AlertDialog ventana = alerta.create();
            ventana.show();
            // Exit stops and releases any recorder still held, stops the timer and resets the
            // flags; mPath keeps whatever path recording set.
            salir.setOnClickListener(v -> {
                ventana.cancel();
                if (miGrabacion!=null){
                    miGrabacion.stop();
                    miGrabacion.release();
                    miGrabacion = null;
                }
                estado = 2;
                detenerCronometro();
                detenerBottom = false;
                activaGrabacion = false;

            });


            grabar.setOnClickListener(v -> {

                // With detenerBottom false the press starts or resumes recording; with it true the
                // press pauses (Android N and later) or stops (earlier versions).
                if (!detenerBottom) {
                    if (!activaGrabacion) {

                        // The recording's file name is the current date-time text plus .m4a, and
                        // mPath points to it from this moment on.
                        String imageName = new FuncionesGenerales().obtenerFechaHora() + ".m4a";


                        mPath = Environment.getExternalStorageDirectory() + File.separator + MEDIA_DIRECTORY2 + File.separator + imageName;

                        miGrabacion = new MediaRecorder();
                        miGrabacion.setAudioSource(MediaRecorder.AudioSource.MIC);
                        miGrabacion.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        miGrabacion.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        miGrabacion.setOutputFile(mPath);

                        try {
                            tiempo=tiempo_grabacion;
                            // detenerBottom is set before prepare so the next press is treated as
                            // a pause; the catch blocks below set it back and drop the recorder
                            // when prepare or start fails.
                            detenerBottom = true;
                            icon.setImageDrawable(getResources().getDrawable(R.drawable.microfono_on));
                            miGrabacion.prepare();
                            miGrabacion.start();
                            estado = 1;
                            activaGrabacion = true;
                            iniciarCronometro();
                            Toast.makeText(getApplicationContext(), "La grabación comenzó", Toast.LENGTH_LONG).show();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                grabar.setText(getResources().getText(R.string.pause));
                            } else {
                                grabar.setText(getResources().getText(R.string.Detener));
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            detenerBottom = false;
                            miGrabacion.release();
                            miGrabacion = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                            detenerBottom = false;
                            miGrabacion.release();
                            miGrabacion = null;
                        }
                    }else{
                        // Resume after a pause; MediaRecorder.resume exists only from Android N,
                        // so below that only the timer and label change.
                        if (miGrabacion != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                miGrabacion.resume();
                                detenerBottom=true;
                            }
                            estado=1;
                            iniciarCronometro();
                            grabar.setText(getResources().getText(R.string.pause));
                        }

                    }
                } else {
                    // On Android N and later the recording is paused and can resume; below N it is
                    // stopped, released and the button disabled.
                    if (miGrabacion != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            grabar.setText(getResources().getText(R.string.Grabar));

                            miGrabacion.pause();
                            detenerBottom=false;
                            estado = 2;
                            detenerCronometro();

                        } else {
                            // Once miGrabacion is null here, the stop button's handler below does
                            // nothing.
                            grabar.setEnabled(false);
                            grabar.setText(getResources().getText(R.string.Detener));
                            miGrabacion.stop();
                            miGrabacion.release();
                            miGrabacion = null;
                            Toast.makeText(getApplicationContext(), "El audio  grabado con éxito", Toast.LENGTH_LONG).show();
                        }
                    }
                }


            });


            // Stop finishes the file, closes the dialog and makes the recording the attachment
            // with tipo 2; it does nothing if no recorder is held.
            stop.setOnClickListener(v -> {
                if (miGrabacion != null) {

                    miGrabacion.stop();
                    miGrabacion.release();
                    miGrabacion = null;

                    Toast.makeText(getApplicationContext(), "El audio  grabado con éxito", Toast.LENGTH_LONG).show();
                    ventana.cancel();
                    // Shows the recording's file name, the last segment of mPath.
                    String[] dataNombre = mPath.split("/");
                    nombre.setText(dataNombre[dataNombre.length - 1]);
                    opcArchivo = 2;
                    estado = 2;
                    detenerCronometro();
                    detenerBottom = false;
                    activaGrabacion = false;


                }
            });



        }
    }

    @Override
    public void run() {


       try{
           // Counting goes on the worker thread, while the display update runs on the UI thread
           // through runOnUiThread.
           while(estado==1)  {
               numDecimales++;
               Thread.sleep(10);
               runOnUiThread(() -> {

                   // After 100 ticks, about one second, the seconds count goes up and the tick
                   // count restarts; numSegundos is not reset here, so after pause and resume the
                   // count continues from where it stopped.
                   if (numDecimales > 99) {
                       numSegundos++;
                       tiempo.setText(numSegundos + " Segundos");

                       numDecimales = 0;
                   }

                   // Below ten seconds the label is written again with a leading zero, e.g. 7
                   // becomes "07 Segundos".
                   if (numSegundos < 10) {
                       tiempo.setText("0" + numSegundos + " Segundos");
                   }

               });
           }
       }catch (InterruptedException e){
           e.printStackTrace();
       }
    }
    /**
     * Starts a new timer thread each time; the callers set estado to 1 first so the loop runs.
     */
    private void iniciarCronometro(){

        hilo = new Thread(this);
        hilo.start();

    }
    /**
     * Only drops the reference; the running thread ends because callers set estado to 2 before
     * calling this.
     */
    private void detenerCronometro(){

        hilo = null;
    }
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // For a new entry Back asks for confirmation and is consumed; when editing, Back goes
        // straight to the default handling.
        if (opcEditar==0&&keyCode == KeyEvent.KEYCODE_BACK) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alerta));
            builder.setMessage(getResources().getString(R.string.quiere_salir));
            builder.setPositiveButton(getResources().getString(R.string.si_), (dialog, whichButton) -> finish());
            builder.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, whichButton) -> dialog.cancel());
            builder.create().show();
            return false;
        }

        return super.onKeyDown(keyCode,event);
    }

    /**
     * Returns whether the size is within the 10240000-byte limit and writes a readable size into
     * sizeArchivo for the error message.
     */
    public boolean PesoArchivo(long peso_archivo){

        DecimalFormat format = new DecimalFormat("#.00");

        // The divisions are on long values, so the shown figure is a whole number; 15000000 bytes
        // gives 15000000 / 1024000 = 14, shown as "14.00 Mb".
        if (peso_archivo > 1024000000) {
            sizeArchivo = format.format(peso_archivo / 1024000000) + " Gb";
        } else if (peso_archivo > 1024000) {
            sizeArchivo = format.format(peso_archivo / 1024000) + " Mb";
        } else if (peso_archivo > 1024) {
            sizeArchivo = format.format(peso_archivo / 1024) + " Kb";
        } else {
            sizeArchivo = format.format(peso_archivo) + " bytes";
        }

        // The limit holds in bytes, so the 15000000-byte example returns false and the file is
        // rejected.
        return peso_archivo <= 10240000;
    }

}
