/*
 * Records which workers attend one safety talk, identified by the fecha_hora extra, and optionally
 * captures each worker's drawn signature. Workers arrive by four routes: the worker-list activity
 * result, a QR camera scan, an NFC tag and the manual add dialog. All four funnel into
 * registerAttendance, which loads the worker by rut and campo, rejects duplicates, and then either
 * opens the signature dialog or inserts straight into charlas_trabajador and the CardAdapter list.
 * The single SQLiteDatabase opened in onCreate is shared by every query, and it is closed just
 * before finish() when the talk is ended or the user confirms leaving. Ending the talk writes the
 * end time and estado 1 to charlas_otros.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.database.AppDatabaseHelper;

import app.sofia.data.WorkerRepository;

import app.nfc.NfcTagHandler;

import app.data.LaborEntry;

import android.Manifest;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.TalkWorkerSignature;

import app.codec.ImageLoader;

import app.adapter3.CardAdapter;

import scanner.CameraScanner;
import scanner.CodeDetector;
import qr.QrDetector;
import qr.ScannedCode;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class CharlaSeguridadTrabajador extends AppCompatActivity implements CardAdapter.CardActionListener,SurfaceHolder.Callback, CodeDetector.DetectionProcessor, NfcTagHandler.TagDataListener {

    /**
     * Worker most recently found by loadWorker. registerAttendance, the add dialog and the
     * signature dialog all read it after a successful lookup; a failed lookup leaves the previous
     * value in place.
     */
    LaborEntry trabajador;
    CardAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Initial attendee list built by loadAttendees and handed to the adapter, which holds the
     * displayed rows from then on.
     */
    List trabajadores = new ArrayList<TalkWorkerSignature>();
    Button finalizar,asistentes;
    String fecha_hora,fecha,instructor,t_tematica,usuario,campo,fundo;
    TextView tvinstructor,tvtematica,tvfecha;
    /**
     * Request code for the worker-list activity; onActivityResult only acts on results carrying
     * this code.
     */
    int trab = 1;
    /**
     * Copied from the "opc" extra. A value of 1 turns on signature capture, signature storage in
     * the firma column and signature image loading.
     */
    int mode=0;
    /**
     * Copied from the "estado" extra. onCreate disables buttons based on it, and onAction only
     * allows deleting an attendee when it is non-zero.
     */
    int estado=0;
    /**
     * Copied from the "firma_digital" extra and passed as opcion1 for QR and NFC registrations.
     * Any non-zero value skips the signature dialog even when mode is 1.
     */
    int sfQR=0;
    AppDatabaseHelper database_helper;
    SQLiteDatabase bd;
    private SurfaceView mCameraView;
    private CameraScanner mCameraSource;
    TextView titlered;
    /**
     * QR scanner dialog; receiveDetections cancels it once a code is read.
     */
    AlertDialog dialog;
    /**
     * Label that showTime writes into; showEndTalkDialog points it at its time view before opening
     * the picker.
     */
    TextView timeText;
    NfcTagHandler nfcHelper;
    WorkerUtils utils;

    /**
     * Initial hour and minute for the time picker, reset to the current clock each time the end
     * dialog opens.
     */
    private int mHour = 0, mMinute = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes tag intents delivered to this activity on to the handler, which reports decoded
        // data through onTagData.
        nfcHelper.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tag intents are only routed to this activity while it is in the foreground, between
        // onResume and onPause.
        nfcHelper.enableNfcDispatch();
    }

    @Override
    public void onPause() {
        super.onPause();
        nfcHelper.disableNfcDispatch();
    }


    @Override
    public void onTagData(String[] data, String tagId) {
        // The first data entry of the tag is treated as the worker's rut.
        registerAttendance(data[0],sfQR);
    }


    private final TimePickerDialog.OnTimeSetListener mTimeSetListener =
            (view, hourOfDay, minute) -> {

                showTime(hourOfDay,minute);

            };

    /**
     * Zero-pads both parts and appends seconds to build an HH:MM:SS label; for example, 9 and 5
     * become "09:05:00".
     */
    private void showTime(int hourOfDay, int minute) {

        String sMinute = ""+minute;
        String sHour = ""+hourOfDay;

        if (hourOfDay < 10){
            sHour="0"+hourOfDay;

        }

        if (minute < 10){

            sMinute="0"+minute;

        }

        timeText.setText(sHour+":"+sMinute+":00");


    }





    @Override
    public void receiveDetections(CodeDetector.Detections detections) {

        // Codes found in the current camera frame; only the first one, at valueAt(0), is used.
        final SparseArray decodedBarcodes = detections.getItems();

        if (decodedBarcodes.size() != 0) {

            // View.post runs the block on the UI thread, which is required for cancelling the
            // dialog and updating the list. The camera is stopped before the dialog closes.
            titlered.post( () ->
            {

                mCameraSource.stop();
                Log.e("qr", ((ScannedCode) decodedBarcodes.valueAt(0)).rawValue);
                dialog.cancel();
                registerAttendance(((ScannedCode) decodedBarcodes.valueAt(0)).rawValue,sfQR);

            });
        }

    }

    /**
     * Manual entry path. The rut field fills the name fields when it loses focus or when the
     * search icon is tapped, provided the rut exists for this campo.
     */
    public void showAddWorkerDialog(){

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder =
                new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater layoutInflater=getLayoutInflater();
        final View dialogView=layoutInflater.inflate(R.layout.alert_dialog_insert_modify_worker, null);
        final TextInputEditText et_rut = (TextInputEditText)dialogView.findViewById(R.id.et_rut_tr);
        final TextInputEditText et_nombre=(TextInputEditText)dialogView.findViewById(R.id.et_nombre_tr);
        final TextInputEditText et_apellido_1=(TextInputEditText)dialogView.findViewById(R.id.et_apellido_1_tr);
        final TextInputEditText et_apellido_2=(TextInputEditText)dialogView.findViewById(R.id.et_apellido_2_tr);
        final ImageView findBy_tr =(ImageView)dialogView.findViewById(R.id.findBy_tr);
        final Button accept = (Button)dialogView.findViewById(R.id.aceptar_tr);
        final Button cancel = (Button)dialogView.findViewById(R.id.cancelar_tr);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        final androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        et_rut.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                if (loadWorker(et_rut.getText().toString().trim())){
                    et_nombre.setText(trabajador.getNombre());
                    et_apellido_1.setText(trabajador.getApellidoPaterno());
                    et_apellido_2.setText(trabajador.getApellidoMaterno());

                }
            }
        });
        findBy_tr.setOnClickListener(v -> {

            if (loadWorker(et_rut.getText().toString().trim())){
                et_nombre.setText(trabajador.getNombre());
                et_apellido_1.setText(trabajador.getApellidoPaterno());
                et_apellido_2.setText(trabajador.getApellidoMaterno());

            }
        });
        cancel.setOnClickListener(v -> dialog.cancel());
        accept.setOnClickListener(v -> {

           // An unknown rut must have a name and a paternal surname. The worker is inserted first
           // so that registerAttendance can find them; the maternal surname may be empty. A known
           // rut is registered directly. Both cases use opcion1 0, so mode 1 still asks for a
           // signature.
           if(!loadWorker(et_rut.getText().toString().trim())){
                if(!et_nombre.getText().toString().equals("")){
                    if (!et_apellido_1.getText().toString().equals("")){

                        utils.insertWorker(et_rut.getText().toString().trim(),
                                et_nombre.getText().toString(), et_apellido_1.getText().toString(),
                                et_apellido_2.getText().toString(), bd, usuario, campo, fundo,this);
                        registerAttendance(et_rut.getText().toString().trim(),0);
                        dialog.cancel();

                    }else utils.showToast(getResources().getString(R.string.apellido_p)
                            ,Toast.LENGTH_LONG,this);
                }else utils.showToast(getResources().getString(R.string.nombre)
                        ,Toast.LENGTH_LONG,this);
           }else{

               registerAttendance(et_rut.getText().toString().trim(),0);
                dialog.cancel();
           }
        });

    }



    /**
     * A null path is ignored. If the file can't be deleted, the user gets a toast, but the
     * attendance row is already gone.
     */
    public void deleteSignatureFile(String ruta){
        if (ruta!=null){

            File path = new File(ruta);
            if (!path.delete()){
                Toast.makeText(this, "Error al Borrar Firma", Toast.LENGTH_LONG).show();
            }
        }

    }

    public void showRecordDialog( TalkWorkerSignature registro){

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder =
                new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater layoutInflater=getLayoutInflater();
        final View dialogView=layoutInflater.inflate(R.layout.alert_dialog_notice, null);
        final TextView et_mensaje=(TextView)dialogView.findViewById(R.id.et_mensaje);
        final Button aceptar = (Button)dialogView.findViewById(R.id.aceptarD);
        et_mensaje.setText(getResources().getString(R.string.delete_record_charla));
        final Button boton_neutral = (Button)dialogView.findViewById(R.id.dialog4_cancelar);
        alertDialogBuilder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        boton_neutral.setOnClickListener(v -> {
            dialog.cancel();
        });

        // Deletes the database row, then the list item, and in mode 1 also the signature file when
        // a non-empty path was stored.
        aceptar.setOnClickListener(v -> {



            deleteAttendance(registro.getRut());
            adapter.removeItem(registro);
            if (mode==1){
                if (registro.getSignaturePath()!=null){
                    if (!registro.getSignaturePath().equals(""))
                        deleteSignatureFile(registro.getSignaturePath());
                }
            }
            dialog.cancel();

        });
    }

    @Override
    public void onAction(TalkWorkerSignature talkWorkerSignature, int position) {

        // Tapping a card opens the delete confirmation only when estado is non-zero; otherwise the
        // tap does nothing.
        if (estado!=0){
            showRecordDialog(talkWorkerSignature);
        }


    }


    public void deleteAttendance(String rut){

        if (bd!=null){
            // Removes only this worker's row for this talk. Rows of the same rut at other talks
            // stay.
            bd.execSQL("delete from charlas_trabajador where fecha_hora =? and rut =?",
                    new Object[]{String.valueOf(fecha_hora), String.valueOf(rut)});
        }



    }



    /**
     * Rebuilds the attendee list from charlas_trabajador for this fecha_hora. Column 0 is the rut
     * and column 1 is the stored signature path.
     */
    public List loadAttendees(){

        List workers = new ArrayList<TalkWorkerSignature>();

        if (bd!=null){

            Cursor c = bd.rawQuery("select  c.rut," +
                    "c.firma" +
                    " from charlas_trabajador c"
                    + " where c.fecha_hora=?",new String[]{String.valueOf(fecha_hora)});

            if(c.moveToFirst()){

                do{
                    Bitmap imageSign = null;
                    // Signature bitmaps are loaded, scaled to 1024x1024, only in mode 1 and only
                    // for a non-empty path. A missing file leaves the image null but still lists
                    // the worker.
                    if((mode==1)&&(!c.getString(1).equals(""))){

                        try {
                            imageSign =  ImageLoader.getInstance()
                                    .setPath(c.getString(1)).setSize(1024,1024).load();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    WorkerRepository lookupDao = new WorkerRepository();
                    // Names are taken from the session's campo rather than the campo extra, and
                    // rows whose worker isn't found there are left out of the list.
                    LaborEntry lookedWorker = lookupDao.findByRutAndField(
                            c.getString(0), AppSofia.getSession().getCampo());

                    if (lookedWorker != null) {
                        workers.add(new TalkWorkerSignature(fecha_hora,
                                c.getString(0),
                                lookedWorker.getNombre(),
                                lookedWorker.getApellidoPaterno() + " " + lookedWorker.getApellidoMaterno(),
                                imageSign,
                                c.getString(1)));
                    }

                }while(c.moveToNext());
            }
            c.close();

        }
        return workers;


    }

    /**
     * Path of the signature most recently written by saveSignatureImage. insertAttendance stores
     * it when mode is 1, and registerAttendance resets it to "" on the no-signature route.
     */
    private String firma;


    /**
     * Writes the bitmap into an "Image" folder under the app's external files directory. If that
     * folder can't be created, nothing is written.
     */
    public void saveSignatureImage(Bitmap ImageToSave){

        String albumName="Image";

        File file = new File(getExternalFilesDir(null), albumName);

        if (!file.exists()) {

            // Create the storage directory if it does not exist.
            if (! file.mkdirs()) {
                return;
            }

        }


        // The name is the epoch time in whole seconds; for example, 1234567 ms gives "1234.jpg".
        String fileName = System.currentTimeMillis() / 1000 + ".jpg";

        firma=  getExternalFilesDir(null).toString()+ File.separator +"Image"+File.separator + fileName;

        File ff = new File(firma);



        try (FileOutputStream out = new FileOutputStream(ff)) {
            ImageToSave.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (IOException e) {
            // A write failure is logged, the partial file is removed and firma is cleared.
            e.printStackTrace();
            ff.delete();
            firma = "";
        }
    }


    @Override
    public void release() {

    }

    /**
     * hora is the initial end time shown. Tapping it opens a 24-hour picker starting at the
     * current clock, and the chosen time replaces the label through showTime.
     */
    public void showEndTalkDialog(String hora){
        final Calendar computo = Calendar.getInstance();
        mHour = computo.get(Calendar.HOUR_OF_DAY);
        mMinute = computo.get(Calendar.MINUTE);
        final androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        final View dialogView = Objects.requireNonNull(inflater).inflate(R.layout.dialog_finish_talk, null);
        final TextView tv_time = (TextView) dialogView.findViewById(R.id.timeView);
        final TextView tv_titulo = (TextView) dialogView.findViewById(R.id.et_mensaje);
        final TextView tv_mensaje = (TextView) dialogView.findViewById(R.id.et_mensaje1);
        tv_titulo.setText(getResources().getString(R.string.titulo_finish_talk));
        tv_mensaje.setText(getResources().getString(R.string.msg_finish_talk));
        tv_time.setText(hora);
        final Button boton_neutral = (Button)dialogView.findViewById(R.id.aceptar_tr);
        final Button boton_neutral2 = (Button)dialogView.findViewById(R.id.cancelar_tr);


        b.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = b.create();


        boton_neutral.setOnClickListener(view -> {
            dialog.cancel();
            ContentValues nuevoRegistro = new ContentValues();

            // Whatever the label shows becomes hora_termino. Setting estado to 1 marks the talk in
            // charlas_otros as finished, and then the database is closed because the activity is
            // about to end.
            nuevoRegistro.put("hora_termino",tv_time.getText().toString());
            nuevoRegistro.put("estado",1);
            bd.update("charlas_otros",nuevoRegistro,"fecha_hora =?" ,new String[]{String.valueOf(fecha_hora)});
            bd.close();
            finish();
        });

        boton_neutral2.setOnClickListener(view -> dialog.cancel());

        tv_time.setOnClickListener(v -> {
            timeText = tv_time;
            TimePickerDialog timePicker = new TimePickerDialog(CharlaSeguridadTrabajador.this,
                    mTimeSetListener, mHour, mMinute, true);
            timePicker.show();
        });

        dialog.show();

    }


    /**
     * Every attendance row gets estado 1. The signature path is stored only in mode 1, so callers
     * must set firma before calling.
     */
    public void insertAttendance(String rut, String nombre){

        ContentValues cv = new ContentValues();
        cv.put("rut",rut);
        cv.put("fecha_hora",fecha_hora);
        cv.put("estado",1);
        cv.put("firma",((mode==1 ) ? firma : ""));
        cv.put("nombre",nombre);

        bd.insert("charlas_trabajador",null,cv);

    }


    /**
     * Signature route for mode 1. The nombre and apellidos arguments fill the dialog and the list
     * item, while the stored name is rebuilt from trabajador.
     */
    public void showSignDialog(String rut, String nombre, String apellidos) {


        final androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(this);
        final LayoutInflater inflater = getLayoutInflater();
        final View v = inflater.inflate(R.layout.dialog_signature, null);
        TextView et_rut = v.findViewById(R.id.et_rut_tr);
        TextView et_nombre = v.findViewById(R.id.et_nombre_tr);
        final Button boton_neutral = v.findViewById(R.id.cancelar_tr);
        final Button boton_neutral2 = v.findViewById(R.id.aceptar_tr);
        final ImageView iv_clean = v.findViewById(R.id.dialog4_clean);
        final PanelFirma panelFirma = v.findViewById(R.id.imageView2);

        et_rut.setText(rut);
        et_nombre.setText(nombre + " " + apellidos);
        b.setView(v);
        final androidx.appcompat.app.AlertDialog dialog = b.create();
        dialog.show();

        boton_neutral2.setOnClickListener(v2 -> {


            // Without storage permission, a permission request is made and the dialog stays open.
            // Accepting again after the grant saves the signature.
            if (new WorkerUtils().hasStoragePermission(this)){

                // Saving first sets firma to the new file path, so the list item and the database
                // row built next both reference that file.
                saveSignatureImage(panelFirma.getFirma());
                TalkWorkerSignature nuevo = new TalkWorkerSignature(fecha_hora,rut,nombre,apellidos, panelFirma.getFirma(),firma);
                adapter.addItem(nuevo);
                insertAttendance(rut,trabajador.getNombre()+" "+trabajador.getApellidoPaterno()+" "+trabajador.getApellidoMaterno());

                showConfirmation(trabajador.getRut(),trabajador.getNombre()+" "+trabajador.getApellidoPaterno());

                dialog.cancel();

            }else new WorkerUtils().requestStoragePermission(this);




        });

        boton_neutral.setOnClickListener(v1 -> dialog.cancel());

        iv_clean.setOnClickListener(v12 -> panelFirma.clear());


    }



    public void showConfirmation(String rut, String nombre){

        final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder =
                new androidx.appcompat.app.AlertDialog.Builder(this);
        final LayoutInflater layoutInflater=getLayoutInflater();
        final View dialogView=layoutInflater.inflate(R.layout.alert_dialog_ok, null);
        final TextView mensaje=(TextView)dialogView.findViewById(R.id.et_rut_tr);
        final TextView nom_entidad=(TextView)dialogView.findViewById(R.id.et_nombre_tr);
        final TextView tcargo = (TextView)dialogView.findViewById(R.id.et_mensaje);

        mensaje.setText(rut);//rut
        nom_entidad.setText(nombre);//nombre y apellidos
        tcargo.setText(getResources().getString(R.string.trabajador));//label trabajador
        alertDialogBuilder.setView(dialogView);//inflar vista setView
        final androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();//creando el alert dialog
        dialog.show(); // mostrando dialogo

        Handler h = new Handler();// cerrar el dialogo al cabo de 2 segundos
        h.postDelayed(dialog::cancel, 2000);




    }


    /**
     * Looks up the rut in the trabajador table limited to the activity's campo. It returns false
     * when bd is null or there is no match, and only a match replaces trabajador.
     */
    public boolean loadWorker(String et_rut_T){

        boolean worker_v=false;

        if (bd!=null){

            Cursor c = bd.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",
                    new String[]{String.valueOf(et_rut_T), String.valueOf(campo)});

            if(c.moveToFirst()){

                worker_v=true;
                trabajador = new LaborEntry(null,et_rut_T,c.getString(0), c.getString(1), c.getString(2),"0","0");

            }
            c.close();

        }

        return worker_v;

    }

    /**
     * True when this rut already has a row for this talk's fecha_hora; registerAttendance uses
     * this to block duplicate registrations.
     */
    public boolean estado(String rut){

        boolean estado=false;

        if (bd!=null){

            Cursor c = bd.rawQuery("select rut from charlas_trabajador where rut=? and fecha_hora=?",
                    new String[]{String.valueOf(rut), String.valueOf(fecha_hora)});

            if(c.moveToFirst()){//usuario esta en tabla charlas_trabajador con fecha y hora definida

                estado= true;

            }

            c.close();
        }

        return estado;

    }

    /**
     * Order matters: the worker must exist before the duplicate check, and both must pass before
     * anything is written. For example, with mode 1 and opcion1 0 the signature dialog opens and
     * the insert happens on its accept. With mode 0, or with a non-zero opcion1, the row is
     * inserted immediately with an empty firma.
     */
    public void registerAttendance(String rut, int opcion1){


        if (loadWorker(rut)){

            if (!estado(rut)){
                if ((mode==1)&&(opcion1==0)){

                    showSignDialog(trabajador.getRut(),trabajador.getNombre(),trabajador.getApellidoPaterno()+" "+trabajador.getApellidoMaterno());


                }else{
                    firma="";
                    // The list item here gets only the paternal surname; the stored nombre column
                    // gets the full name.
                    adapter.addItem(new TalkWorkerSignature(fecha_hora, trabajador.getRut(), trabajador.getNombre(), trabajador.getApellidoPaterno(),null,""));

                    insertAttendance(rut,trabajador.getNombre()+" "+trabajador.getApellidoPaterno()+" "+trabajador.getApellidoMaterno());//insertar

                    showConfirmation(trabajador.getRut(),trabajador.getNombre()+" "+trabajador.getApellidoPaterno());

                }
            }else utils.showToast(getResources().getString(R.string.reg_dup),Toast.LENGTH_LONG,this);

        }else utils.showToast(getResources().getString(R.string.worker_not_found),Toast.LENGTH_LONG,this);


    }

    /**
     * Builds a new detector and camera source on each call. The camera starts in surfaceCreated
     * once the dialog's SurfaceView exists, and detections are delivered to receiveDetections.
     */
    public void showQrScanner(){

        View prompt = getLayoutInflater().inflate(R.layout.dialog_qr_reader, null);

        mCameraView = (SurfaceView) prompt.findViewById(R.id.surfaceView);

        final Button cancelar = (Button)prompt.findViewById(R.id.cancelar_tr);
        titlered = (TextView)prompt.findViewById(R.id.diagform);

        CodeDetector barcodeDetector =
                new QrDetector.Builder(this)
                        .setFormats(0)
                        .build();


        mCameraSource = new CameraScanner.Builder(this, barcodeDetector)
                .setAutoFocus(true)
                .setFps(60.0F)
                .setFacing(0)
                .build();

        // Registers this activity for the surface lifecycle so the camera starts and stops with
        // the preview surface.
        mCameraView.getHolder().addCallback(this);
        barcodeDetector.setDetectionProcessor(this);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(prompt);
        // Back and outside taps can't dismiss the scanner; only the cancel button or a successful
        // scan closes it.
        dialog.setCancelable(false);

        this.dialog = dialog.create();




        cancelar.setOnClickListener(v-> this.dialog.cancel());

        this.dialog.show();

    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {



        try {


            // The camera only starts when permission is already granted; otherwise the preview
            // stays blank. A start failure is logged.
            if (ContextCompat
                    .checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                mCameraSource.start(mCameraView.getHolder());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the camera when the preview surface goes away, for example when the scanner dialog
        // closes.
        mCameraSource.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted by a confirmation dialog. Only its positive button closes the
        // database and finishes; returning false keeps the default back handling from running.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog));
            builder.setMessage(getResources().getString(R.string.AD_MESSAGE));
            builder.setPositiveButton(getResources().getString(R.string.ok_quit), (dialog, which) -> {
                bd.close();
                finish();
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            AlertDialog dialog=builder.create();
            dialog.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Results with other request codes are ignored. The picked worker's rut arrives in the
            // "valor2" extra and is registered with opcion1 0.
            if (requestCode == trab) {
                Bundle valor = Objects.requireNonNull(data.getExtras());
                String rut_trab = valor.getString("valor2");

                registerAttendance(rut_trab,0);
            }

        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        new LocaleHelper().applyLocale(this);

        setContentView(R.layout.activity_charla_seguridad_trabajador);

        nfcHelper = new NfcTagHandler(this);

        database_helper = new AppDatabaseHelper(this);

        // The database must be open before loadAttendees and every later lookup, insert and
        // delete, since each of them skips or fails without it.
        bd= database_helper.getWritableDatabase();

        utils=new WorkerUtils();


        Bundle extras_w = getIntent().getExtras();

        // The extras must be read before loadAttendees because the query depends on fecha_hora and
        // mode. Without extras, the talk fields stay null and mode, estado and sfQR stay 0.
        if (extras_w != null) {


            fecha_hora = extras_w.getString("fecha_hora");
            fecha = extras_w.getString("fecha");
            instructor = extras_w.getString("instructor");
            t_tematica = extras_w.getString("t_tematica");
            campo = extras_w.getString("campo");
            usuario = extras_w.getString("usuario");
            fundo = extras_w.getString("fundo");
            mode = extras_w.getInt("opc",0);//opcion para firmar
            estado = extras_w.getInt("estado",0);
            sfQR= extras_w.getInt("firma_digital",0);

        }

        tvtematica = findViewById(R.id.titulo_tv_ct);
        tvinstructor = findViewById(R.id.descripcion_v_ct);
        tvfecha = findViewById(R.id.date_ct);

        tvinstructor.setText(instructor);
        tvtematica.setText(t_tematica);
        tvfecha.setText(fecha);

        recyclerView = findViewById(R.id.rv_ct);
        finalizar=  findViewById(R.id.cancelar_tr);

        trabajadores = loadAttendees();

        asistentes = (Button) findViewById(R.id.add_w_ct);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives mode so that it can tell whether signature images are shown.
        adapter = new CardAdapter(trabajadores,this,mode);

        recyclerView.setAdapter(adapter);

        asistentes.setOnClickListener(v -> {
            // Opens the worker list for this user and campo, with an empty fundo, tipo "T" and opc
            // 2. The chosen worker comes back through onActivityResult with request code trab.
            Intent y = new Intent(this, ListaDeTrabajadores.class);
            y.putExtra("user",usuario);
            y.putExtra("campo",campo);
            y.putExtra("fundo","");
            y.putExtra("tipo","T");
            y.putExtra("opc",2);
            startActivityForResult(y,trab);

        });

        findViewById(R.id.add_qr).setOnClickListener(v -> {
            // Without camera permission, a request is made and the scanner is not opened; the user
            // has to tap again after granting it.
            if(new WorkerUtils().hasCameraPermission(this)){
                showQrScanner();
            }else{
                new WorkerUtils().requestCameraPermission(this);
            }
        });



        findViewById(R.id.findBy_tr).setOnClickListener(v -> showAddWorkerDialog());

        finalizar.setOnClickListener(v -> showEndTalkDialog(new WorkerUtils().currentTime()));

        // An estado of 1 disables only the finish button, and an estado of 0 disables both the
        // finish and the add-from-list buttons. The finish button stays enabled only for other
        // values.
        if(estado == 1){
            finalizar.setEnabled(false);
        }

        if(estado == 0){
            finalizar.setEnabled(false);
            asistentes.setEnabled(false);
        }

    }

}
