/*
 * Activity for attaching one file to a checklist question: a picked file, a camera photo or a
 * recorded audio clip, along with a date and a comment, saved as a row of lista_chequeo_adjunto.
 * The launching intent's extras carry the question's keys and select new or edit mode. Each
 * capture path sets mPath, the name label and opcArchivo, and the save button writes them through
 * db. mPath is the shared state: it must be non-empty before saving, and the photo and file paths
 * keep its earlier value when a capture is cancelled or rejected. While audio records, this
 * class's own run method is the body of a timer thread that posts elapsed seconds to the dialog.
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

public class NuevoChequeoAdjunto extends AppCompatActivity implements Runnable {

    /**
     * Folders under external storage root: photos go to MEDIA_DIRECTORY and audio clips to
     * MEDIA_DIRECTORY2, each created on first use by openCamera or GrabarAudio.
     */
    private static String APP_DIRECTORY = "AppSofia/";
    private static String MEDIA_DIRECTORY = APP_DIRECTORY + "Image";
    private static String MEDIA_DIRECTORY2 = APP_DIRECTORY + "record";

    /**
     * Date used to seed the DatePickerDialog; onCreate fills these with today's year, zero-based
     * month and day.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;

    //constantes
    private String mPath = "";
    /**
     * Holds mPath as it was just before openCamera replaced it, so a cancelled photo can put it
     * back.
     */
    private String mPathAnterior = "";
    /**
     * Request codes that tell onActivityResult which launched activity is returning: camera, file
     * chooser or speech recognizer.
     */
    private final int PHOTO_CODE = 200;
    private final int EXPRORE_CODE = 300;
    private final int Text_CODE = 400;
    /**
     * 0 while creating a new attachment, 1 when the extras carry editar = 1; it picks insert or
     * update on save and whether the back key asks for confirmation.
     */
    int opcEditar = 0;

    BD_Sofia bd_sofia;
    SQLiteDatabase db;

    String fecha_hora;
    String id_pregunta, usuario;
    /**
     * id_interno identifies the existing row in edit mode; id_interno_pregunta is concatenated
     * into the SQL where clauses rather than bound as a parameter.
     */
    int id_interno_lista , id_interno_pregunta, id_interno;
    String campo;
    String fundo;

    TextInputEditText fecha, comentario;
    TextView nombre, tiempo;

    Calendar calendar;

    ImageView fondo, img;
    CardView Archivo;

    //Audio
    boolean detenerBottom = false;
    /**
     * activaGrabacion is true from the first successful start of a recorder until it is stopped,
     * so the record button resumes instead of creating a new MediaRecorder.
     */
    boolean activaGrabacion = false;
    /**
     * 1 while the timer thread should keep counting, 2 once recording is paused or stopped; run
     * loops only while it equals 1.
     */
    private int estado = 0;

    /**
     * numDecimales counts hundredths of a second and numSegundos whole seconds; nothing resets
     * them, so a resumed or later recording continues the count.
     */
    private int numDecimales = 0; //aqui empezamos con contador de 00 segundos a 99 centesimas de segundo
    private int numSegundos = 0;
    /**
     * Human-readable size of the last file checked by PesoArchivo, shown in the too-large message.
     */
    String sizeArchivo="";
    private Thread hilo;
    private MediaRecorder miGrabacion;

    /**
     * Value saved in the tipo column: 1 for an image that is previewed, 2 for any other file,
     * including recorded audio.
     */
    int opcArchivo;

    /**
     * Builds the form, loads edit-mode values from the extras and wires the calendar, save, attach
     * and dictation buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuevo_chequeo_adjunto);

        bd_sofia = new BD_Sofia(this);
        // One writable database handle is opened here and used by save and delete for the life of
        // the activity.
        db = bd_sofia.getWritableDatabase();

        Bundle extras = getIntent().getExtras();

        fecha = findViewById(R.id.fecha);
        comentario = findViewById(R.id.comentario);

        Archivo = findViewById(R.id.archivo);
        nombre = findViewById(R.id.nombre);
        fondo = findViewById(R.id.fondo);
        img = findViewById(R.id.image);
        fondo.setScaleType(ImageView.ScaleType.FIT_XY);

        // Today's date is the default; in edit mode it is overwritten below with the stored fecha.
        fecha.setText(new FuncionesGenerales().obtenerFecha() );

        if (extras != null){
            usuario = extras.getString("user");
            campo = extras.getString("campo");
            fecha_hora = extras.getString("fecha_hora");
            id_pregunta = extras.getString("id_pregunta");
            fundo = extras.getString("fundo");
            id_interno_lista = extras.getInt("id_interno_lista");
            id_interno_pregunta = extras.getInt("id_interno_pregunta");

            int edit = extras.getInt("editar",0);

            // Edit mode restores the stored path and type, so saving without choosing a new file
            // keeps the old attachment.
            if(edit == 1){
                comentario.setText(extras.getString("comentario"));
                fecha.setText(extras.getString("fecha"));
                nombre.setText(extras.getString("nombre_archivo"));
                mPath = extras.getString("ubicacion");
                id_interno = extras.getInt("id_interno");
                opcArchivo =extras.getInt("opc_archivo");

                opcEditar = 1;

                // Only image attachments (tipo 1) get a preview, decoded at up to 1024x1024; a
                // missing file just leaves the preview hidden.
                if(opcArchivo ==1){
                    try {

                        Bitmap bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load();
                        fondo.setVisibility(View.VISIBLE);
                        fondo.setImageBitmap(bitmap);

                        img.setImageDrawable( getResources().getDrawable(R.drawable.editar));
                    }catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }

                // The delete button is only made visible and wired in edit mode, since only then
                // is there an id_interno to delete.
                findViewById(R.id.borrar).setVisibility(View.VISIBLE);
                findViewById(R.id.borrar).setOnClickListener(view -> Borrar());
            }

        }

        //*******Calendar***
        calendar = Calendar.getInstance();
        // Calendar month is zero-based here, the same base DatePickerDialog expects.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        findViewById(R.id.calendario).setOnClickListener(v -> showDialog(1));

        // Saving needs an attachment path; with mPath still empty it only shows a notice and the
        // activity stays open.
        findViewById(R.id.guardar).setOnClickListener(v -> {
            if(!mPath.equals("")){
                if(opcEditar ==0) {
                    ContentValues valores = new ContentValues();
                    valores.put("id_detalle", fecha_hora);
                    valores.put("id_pregunta", id_pregunta);
                    valores.put("fecha_ingreso", fecha.getText().toString());
                    valores.put("comentario", comentario.getText().toString());

                    valores.put("id_interno_lista", id_interno_lista);
                    valores.put("id_interno_preguntas", id_interno_pregunta);
                    valores.put("nombre_archivo", nombre.getText().toString());
                    valores.put("ubucacion_archivo", mPath);
                    valores.put("usuario", usuario);
                    valores.put("tipo", opcArchivo);
                    valores.put("fecha_hora", new FuncionesGenerales().obtenerFechaHora());

                    valores.put("campo", campo);
                    valores.put("fundo", fundo);

                    // A new attachment also bumps the question's num_documentos by one and sets
                    // subido to 0, so the question row counts it and is marked for upload again.
                    db.insert("lista_chequeo_adjunto", null, valores);
                    db.execSQL("update lista_chequeo_pregunta set num_documentos=num_documentos+1, subido =0 " +
                            " where fecha_hora = ? and id_pregunta = ?" +
                            " and id_interno_plataforma=" + id_interno_pregunta,
                            new Object[]{fecha_hora, id_pregunta});
                }else{
                    //Editar
                    ContentValues valores = new ContentValues();
                    // Edit keeps the list keys and campo/fundo as stored and rewrites the file,
                    // comment, date, type and timestamp of the row matched by id_interno.
                    valores.put("id_detalle", fecha_hora);
                    valores.put("id_pregunta", id_pregunta);
                    valores.put("fecha_ingreso", fecha.getText().toString());
                    valores.put("comentario", comentario.getText().toString());
                    valores.put("nombre_archivo", nombre.getText().toString());
                    valores.put("ubucacion_archivo", mPath);
                    valores.put("tipo", opcArchivo);
                    valores.put("usuario", usuario);
                    valores.put("fecha_hora", new FuncionesGenerales().obtenerFechaHora());
                    db.update("lista_chequeo_adjunto",valores,("id_detalle = ? and id_interno="+ id_interno +" and id_pregunta = ? and id_interno_preguntas="+ id_interno_pregunta),
                            new String[]{String.valueOf(fecha_hora), String.valueOf(id_pregunta)});
                }

                // The activity closes after either insert or update; the calling screen receives
                // no result data.
                finish();

            }else{

                new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccionar_Archivo),1,this);
            }

        });

        // Permissions are checked in order camera, record audio, storage; only the first missing
        // one is requested per tap, so the user must tap again after granting until all three pass
        // and the options menu opens.
        Archivo.setOnClickListener(v -> {

            if(new FuncionesGenerales().PermissionCamara(this)){
                if(new FuncionesGenerales().PermissionRecordAudio(this)){
                    if(new FuncionesGenerales().PermissionStorageManager(this)){

                        BuscarArchivos();

                    }else{ new FuncionesGenerales().requestStorageManager(this); }
                }else{ new FuncionesGenerales().requestRecordAudio(this); }
            }else{ new FuncionesGenerales().requestCamara(this);}

        });


        // Starts free-form speech recognition in the device language; the recognized text returns
        // through onActivityResult with Text_CODE and is appended to the comment.
        findViewById(R.id.microfono).setOnClickListener(v -> {

            Intent intentmicrofono = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intentmicrofono.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
            intentmicrofono.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
            intentmicrofono.putExtra(RecognizerIntent.EXTRA_PROMPT, "Ingrese la información requerida.");

            // A device with no speech recognizer throws ActivityNotFoundException, which is turned
            // into a notice instead of a crash.
            try {startActivityForResult(intentmicrofono,Text_CODE);}
            catch (ActivityNotFoundException a) {
                new FuncionesGenerales().notificacion("Genero un error al cargar aplicación",2,this); }

        });

    }


    /**
     * Opens the given URI in a viewer app only when some activity can handle ACTION_VIEW for it;
     * otherwise nothing happens.
     */
    public void playMedia(Uri file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(file);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void setDate(View view) {
        showDialog(999);

    }

    /**
     * DatePicker reports a zero-based month, hence the +1: month1 = 2 and day1 = 5 reach showDate
     * as month 3 and day 5.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = (view, year1, month1, day1) -> showDate(year1, month1 +1, day1);

    /**
     * Dialog id 1 is the date picker seeded with the fields year, month and day; any other id
     * yields no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        }
        return null;
    }

    /**
     * Writes the date as year-MM-dd, zero-padding single digits: month 3 and day 5 become "03" and
     * "05", giving a text ending in "-03-05".
     */
    private void showDate(int year, int month, int day) {
        String dayReal = ""+day;
        String monthReal = ""+month;

        if(day < 10){   dayReal ="0" + dayReal;   }
        if(month < 10){  monthReal ="0"+ month; }

        fecha.setText(year + "-" + monthReal + "-" + dayReal );
    }

    //*************************************************************************
    public void BuscarArchivos (){
        // Shows a non-cancellable menu with three capture choices (file chooser, camera, audio)
        // plus exit; each choice closes the menu before starting its path.
        AlertDialog.Builder myBuild = new AlertDialog.Builder(this);//Declaramos la información que tendra la ventana emergente
        final View vistaPersonalizada = getLayoutInflater().inflate(R.layout.menu_checklist,null);

        final TextView titulo =  vistaPersonalizada.findViewById(R.id.titulo);
        final Button salir = vistaPersonalizada.findViewById(R.id.salir);
        final Button ingresar = vistaPersonalizada.findViewById(R.id.ingresar);
        final Button historial = vistaPersonalizada.findViewById(R.id.historial);
        final Button grabar = vistaPersonalizada.findViewById(R.id.imprimir);

        titulo.setText(getResources().getString(R.string.Opciones));
        ingresar.setText(getResources().getText(R.string.buscar_archivo));
        historial.setText(getResources().getText(R.string.abrir_camara));

        grabar.setText(getResources().getText(R.string.Grabar_audio));
        grabar.setVisibility(View.VISIBLE);

        myBuild.setView(vistaPersonalizada); //mostramos la ventana informativa

        AlertDialog myDialog = myBuild.create();
        myDialog.setCancelable(false);
        myDialog.show();

        salir.setOnClickListener(v -> {

            myDialog.cancel();
        });

        ingresar.setOnClickListener(v -> {

            myDialog.cancel();

            // Any MIME type can be picked; the result comes back with EXPRORE_CODE and is
            // size-checked there.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "Choose File"), EXPRORE_CODE);
        });

        historial.setOnClickListener(v -> {
            myDialog.cancel();
            TomarFoto();
        });

        grabar.setOnClickListener(v -> {
            myDialog.cancel();
            GrabarAudio();
        });
    }

    /**
     * Prepares a uniquely named JPEG path and launches the camera app to write the photo there; if
     * the folder cannot be created nothing is launched and mPath is untouched.
     */
    private void openCamera() {

        File file = new File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY);
        boolean isMet = file.exists();

        if (!isMet) isMet = file.mkdirs();

        if (isMet) {
            // File name is the current time in whole seconds, so two photos taken in the same
            // second get the same name.
            String ci = Long.valueOf(System.currentTimeMillis() / 1000).toString() + ".jpg";

            // mPath is switched to the new file before the camera runs, because the camera writes
            // to that path; the old value is kept for a cancel.
            mPathAnterior = mPath;
            mPath = Environment.getExternalStorageDirectory() + File.separator + MEDIA_DIRECTORY + File.separator + ci;

            File newFile = new File(mPath);
            Intent actCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                actCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile));
            } else {
                actCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", newFile));
            }
            startActivityForResult(actCamera, PHOTO_CODE);
        }
    }

    /**
     * mPath is saved so the path set by openCamera survives if the activity is recreated before
     * the camera result arrives.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file_path", mPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mPath = savedInstanceState.getString("file_path");
    }
    //*************************************************************************
    public void TomarFoto(){
        // Confirmation dialog before opening the camera; only the yes button calls openCamera.
        AlertDialog.Builder myBuild = new AlertDialog.Builder(this);//Declaramos la información que tendra la ventana emergente
        final View vistaPersonalizada = getLayoutInflater().inflate(R.layout.cerrar_registro,null);

        final Button siguiente = vistaPersonalizada.findViewById(R.id.cerrar);
        final Button cancelar  = vistaPersonalizada.findViewById(R.id.cancelar);
        final TextView titulo  = vistaPersonalizada.findViewById(R.id.titulo);

        siguiente.setText(getResources().getString(R.string.si_));
        titulo.setText(getResources().getString(R.string.tomar_foto));

        myBuild.setView(vistaPersonalizada); //mostramos la ventana informativa
        final AlertDialog myDialog = myBuild.create();
        myDialog.show();

        cancelar.setOnClickListener(v -> myDialog.cancel());

        siguiente.setOnClickListener(v -> {

            openCamera();
            myDialog.cancel();

        });
    }

    /**
     * Dispatches on requestCode for the camera, file chooser and speech recognizer; any exception
     * in these branches is caught below and only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);

        try {

            // A cancelled photo keeps the attachment chosen before the camera was opened.
            if (requestCode == PHOTO_CODE && resultCode != RESULT_OK) mPath = mPathAnterior;
            if (requestCode == PHOTO_CODE && resultCode == RESULT_OK) {

                // The new photo is handed to the media scanner so it appears in gallery apps; the
                // completion callback does nothing.
                MediaScannerConnection.scanFile(this, new String[]{mPath}, null,
                        (path, uri) -> { });

                // The label shows the last path segment, e.g. ".../Image/1700000000.jpg" shows
                // "1700000000.jpg".
                String[] parts = mPath.split("/");
                nombre.setText(parts[parts.length - 1]);

                opcArchivo = 1;

                try {
                    Bitmap bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load();
                    fondo.setVisibility(View.VISIBLE);
                    fondo.setImageBitmap(bitmap);

                    img.setImageDrawable( getResources().getDrawable(R.drawable.editar));

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if(requestCode == EXPRORE_CODE) {

                Uri path = Data.getData();

                // mPath takes the picked file only if it passes the size check below; a rejected
                // file leaves the attachment chosen before.
                String ruta = new getRealPath().getRealPath(this,path);

                // PesoArchivo both fills sizeArchivo for the message and decides acceptance, at
                // most 10240000 bytes.
                if(PesoArchivo(new File(ruta).length())){

                    mPath = ruta;
                    String[] parts = mPath.split("/");
                    nombre.setText(parts[parts.length - 1]);

                    // The extension is the text after the first dot of the file name, e.g.
                    // "informe.pdf" gives "pdf", which is not an image, so opcArchivo becomes 2
                    // and the preview is hidden.
                    String[] partsExtencion = parts[parts.length - 1].split("\\.");
                    String extensionArchivo = partsExtencion[1];

                    if(extensionArchivo.equals("jpg") || extensionArchivo.equals("png") || extensionArchivo.equals("jpeg") ||
                            extensionArchivo.equals("gif")){

                        try {

                            Bitmap bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load();
                            fondo.setVisibility(View.VISIBLE);
                            fondo.setImageBitmap(bitmap);
                            fondo.setScaleType(ImageView.ScaleType.FIT_XY);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        opcArchivo = 1;
                    }else{

                        opcArchivo =2;
                        fondo.setVisibility(View.INVISIBLE);

                    }

                    img.setImageDrawable( getResources().getDrawable(R.drawable.editar));

                }else{
                    new FuncionesGenerales().notificacion("El archivo es muy grande: " + sizeArchivo + ". seleccione otro archivo que se menor 10 megabits. ",1,this);
                }

            } else if (requestCode == Text_CODE && resultCode == RESULT_OK && null != Data) {

                // The recognizer's first result, its best match, is appended after a space to
                // whatever comment is already typed.
                ArrayList<String> result = Data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                comentario.setText(Objects.requireNonNull(comentario.getText()).toString() + " " + Objects.requireNonNull(result).get(0));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for confirmation, then deletes this attachment's row, decrements the question's
     * num_documentos, marks it for upload with subido = 0 and closes.
     */
    public void Borrar(){
        AlertDialog.Builder myBuild = new AlertDialog.Builder(this);//Declaramos la información que tendra la ventana emergente
        final View vistaPersonalizada = getLayoutInflater().inflate(R.layout.cerrar_registro,null);

        final Button siguiente = vistaPersonalizada.findViewById(R.id.cerrar);
        final Button cancelar  = vistaPersonalizada.findViewById(R.id.cancelar);
        final TextView titulo  = vistaPersonalizada.findViewById(R.id.titulo);

        siguiente.setText(getResources().getString(R.string.si_));
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_borrar2));

        myBuild.setView(vistaPersonalizada); //mostramos la ventana informativa
        final AlertDialog myDialog = myBuild.create();
        myDialog.show();

        cancelar.setOnClickListener(v -> myDialog.cancel());

        siguiente.setOnClickListener(v -> {

            myDialog.cancel();

            db.delete("lista_chequeo_adjunto", "id_detalle = ? and id_interno ="+ id_interno +" and id_pregunta= ? and id_interno_preguntas="+ id_interno_pregunta ,
                    new String[]{String.valueOf(fecha_hora), String.valueOf(id_pregunta)});
            db.execSQL("update lista_chequeo_pregunta set num_documentos=num_documentos-1, subido =0 where fecha_hora = ? and id_pregunta = ?" +
                    " and id_pregunta = ? and id_interno_plataforma=" + id_interno_pregunta,
                    new Object[]{fecha_hora, id_pregunta, id_pregunta});

            finish();

        });
    }


    //***********************************************
    //audio

    public void GrabarAudio(){
        // Opens a non-cancellable recording dialog once the audio folder exists; the record button
        // starts, pauses and resumes, and the stop button finishes the clip and makes it the
        // attachment.
        File file = new File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY2);
        boolean isMet = file.exists();

        if (!isMet) isMet = file.mkdirs();

        if (isMet) {

            AlertDialog.Builder myBuild = new AlertDialog.Builder(this);//Declaramos la información que tendra la ventana emergente
            final View vistaPersonalizada = getLayoutInflater().inflate(R.layout.grabar_audio,null);

            Button  grabar = vistaPersonalizada.findViewById(R.id.grabar);
            Button  cancelar = vistaPersonalizada.findViewById(R.id.salir);
            Button  detener = vistaPersonalizada.findViewById(R.id.detener);

            final TextView fecha = vistaPersonalizada.findViewById(R.id.fecha);
            final TextView tiempot = vistaPersonalizada.findViewById(R.id.tiempo);
            ImageView img =vistaPersonalizada.findViewById(R.id.icon);

            // This dialog has its own fecha label showing the current date-time; it shadows the
            // activity's fecha field inside this method.
            fecha.setText(new FuncionesGenerales().obtenerFechaHora());

            myBuild.setView(vistaPersonalizada); //mostramos la ventana informativa

            myBuild.setCancelable(false);
            final AlertDialog myDialog = myBuild.create();
            myDialog.show();

            // Stops and releases an ongoing recording, and its timer, when the dialog is left
            // without using the stop button.
            cancelar.setOnClickListener(view -> {

                myDialog.cancel();

                if (miGrabacion != null) {
                    miGrabacion.stop();
                    miGrabacion.release();
                    miGrabacion = null;
                    detenerBottom = false;
                    activaGrabacion = false;
                    estado = 2;
                    detenerCronometro();
                }

            });

            grabar.setOnClickListener(view -> {

                // detenerBottom is true while audio is actually being captured. activaGrabacion
                // becomes true once a recorder has started, so later taps resume instead of
                // creating a new one until the recording is stopped or left.
                if( detenerBottom == false){

                    if (activaGrabacion == false){

                        // Each new recording gets a path named from obtenerFechaHora plus ".m4a",
                        // replacing whatever attachment mPath held.
                        mPath = Environment.getExternalStorageDirectory() + File.separator + MEDIA_DIRECTORY2 + File.separator + new FuncionesGenerales().obtenerFechaHora() + ".m4a";

                        miGrabacion = new MediaRecorder();

                        miGrabacion.setAudioSource(MediaRecorder.AudioSource.MIC);
                        // The container is THREE_GPP with AAC audio, although the file is named
                        // .m4a.
                        miGrabacion.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        miGrabacion.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        miGrabacion.setOutputFile(mPath);

                        try {
                            // run writes to the field tiempo, so it is pointed at this dialog's
                            // label before the timer starts.
                            tiempo =tiempot;

                            detenerBottom = true;
                            img.setImageDrawable( getResources().getDrawable(R.drawable.microfono_on));
                            // prepare must come after the source, format, encoder and output are
                            // set, and before start; a failure is only printed, so the state flags
                            // set above stay true.
                            miGrabacion.prepare();
                            miGrabacion.start();

                            estado = 1;
                            activaGrabacion =true;

                            iniciarCronometro();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                grabar.setText(getResources().getText(R.string.pause));
                            }else{
                                grabar.setText(getResources().getText(R.string.Detener));
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(getApplicationContext(), "La grabación comenzó", Toast.LENGTH_LONG).show();
                    }else{

                        if(miGrabacion !=null){
                            // MediaRecorder.resume exists only from Android N; below it only the
                            // timer and label restart.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                miGrabacion.resume();
                                detenerBottom = true;
                            }

                            estado = 1;
                            iniciarCronometro();
                            grabar.setText(getResources().getText(R.string.pause));
                        }

                    }

                }else{

                    if (miGrabacion != null) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            grabar.setText(getResources().getText(R.string.Grabar));

                            miGrabacion.pause();
                            detenerBottom = false;
                            estado = 2;
                            detenerCronometro();

                        }else {
                            // Below N the same button stops and releases the recorder and its
                            // timer instead of pausing, and is then disabled.
                            grabar.setEnabled(false);

                            grabar.setText(getResources().getText(R.string.Detener));

                            miGrabacion.stop();
                            miGrabacion.release();
                            miGrabacion = null;
                            detenerBottom = false;
                            activaGrabacion = false;
                            estado = 2;
                            detenerCronometro();

                            Toast.makeText(getApplicationContext(), "El audio  grabado con éxito", Toast.LENGTH_LONG).show();
                        }
                    }


                }

            });

            // Stopping releases the recorder, makes the clip the current attachment and ends the
            // timer; with no active recorder the tap does nothing.
            detener.setOnClickListener(view -> {

                if (miGrabacion != null) {
                    miGrabacion.stop();
                    miGrabacion.release();
                    miGrabacion = null;
                    detenerBottom = false;
                    activaGrabacion = false;

                    Toast.makeText(getApplicationContext(), "El audio  grabado con éxito", Toast.LENGTH_LONG).show();

                    myDialog.cancel();
                    String[] parts = mPath.split("/");
                    nombre.setText(parts[parts.length - 1]);

                    fondo.setVisibility(View.INVISIBLE);
                    // A clip is saved as tipo 2, any file that is not an image.
                    opcArchivo = 2;

                    estado =2;
                    detenerCronometro();

                }

            });

        }


    }
    /**
     * Timer body run on the thread started by iniciarCronometro: it ticks about every 10 ms and
     * lets the UI thread roll 100 ticks into one second.
     */
    @Override
    public void run() {

        try {

            while ( estado == 1 ) {
                numDecimales++;
                Thread.sleep(10);

                // Counting and display run on the UI thread; after 100 ticks numSegundos goes from
                // 0 to 1 and the label reads "01 Segundos", while at 12 it reads "12 Segundos"
                // without padding.
                runOnUiThread(() -> {

                    if (numDecimales>99) {
                        numSegundos++;
                        tiempo.setText(numSegundos + " Segundos");
                        numDecimales=0;
                    } if(numSegundos<10){
                        tiempo.setText("0" + numSegundos + " Segundos");
                    }
                });

            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
    /**
     * Each call starts a new thread on this activity's run; it lasts only as long as estado stays
     * 1.
     */
    private void iniciarCronometro(){
        hilo = new Thread(this);
        hilo.start();
    }
    /**
     * Dropping the reference does not stop the thread; it ends because callers set estado to 2
     * first, which ends run's loop.
     */
    private void detenerCronometro() {
        hilo = null;
    }

    //*****************
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        // When creating a new attachment, the back key opens a confirmation whose yes button calls
        // finish(); in edit mode the key goes straight to the default handling.
        if(opcEditar==0){
            if(keyCode == KeyEvent.KEYCODE_BACK) {

                android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
                alert.setTitle(getResources().getString(R.string.Alerta));
                alert.setMessage(getResources().getString(R.string.quiere_salir));

                alert.setPositiveButton(getResources().getString(R.string.si_),(dialog, whichButton) -> finish());

                alert.setNegativeButton(getResources().getString(R.string.Cancelar),(dialog, whichButton) -> dialog.cancel());

                alert.create().show();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Formats size into sizeArchivo using 1024000 bytes per "Mb" and 1024000000 per "Gb", and
     * returns whether it is at most 10240000 bytes. Example: 5000000 bytes is over 1024000, so it
     * shows "4.88 Mb" and returns true; 10240001 bytes returns false.
     */
    public boolean PesoArchivo(long size){

        final long MB = 1024000;
        final long GB = 1024000000;
        DecimalFormat decimas = new DecimalFormat("#.00");

        if(size > GB) {
            final float gigas = (float) size/GB;
            sizeArchivo = decimas.format(gigas) + " Gb";
        }else {
            if (size > MB) {
                final float megas = (float) size/MB;
                sizeArchivo = decimas.format(megas) +" Mb";
            }  else{
                if (size > 1024) {
                    final float kilos = (float) size/1024;
                    sizeArchivo = decimas.format(kilos) + " Kb";
                } else{

                    // Sizes of 1024 bytes or less are shown in bytes with two decimals, e.g. 500
                    // gives "500.00 bytes".
                    sizeArchivo = decimas.format(size) + " bytes";
                }

            }
        }

        final long cantidadMb = 10240000;

        if(size > cantidadMb) {
            return false;
        }else{
            return true;
        }

    }




}
