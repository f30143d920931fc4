/*
 * Reads an identity card through the back camera and returns the holder's number, names and two
 * surnames to the calling activity. onCreate takes the card layout from the "carnet" extra, builds
 * a camera source that feeds a text recognizer, and registers this activity as the surface
 * callback that starts the preview and as the processor that receives each frame's text.
 * receiveDetections turns each frame into lines ordered top to bottom, picks the fields for the
 * chosen layout, and counts equal readings in a list kept across frames. Once a reading's counter
 * reaches 3, it sets result code 1 and finishes. The lifecycle methods stop, restart and release
 * the shared camera source.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own preview-surface callback and as the text detector's processor, so camera setup
 * and field extraction share the fields below.
 */
public class ReconocimentoCarnet extends AppCompatActivity implements SurfaceHolder.Callback, Detector.Processor<TextBlock> {


    private SurfaceView Surface;
    private CameraSource cameraSource;
    /**
     * Lines of the latest frame with text, in reading order; cleared and refilled on each such
     * detection call, so lookups by index only ever see one frame.
     */
    List<String> datosCedulaIdentidad = new ArrayList<>();
    /**
     * Card layout: 1, 2 or 3 select a parsing branch in receiveDetections, 0 is rejected in
     * onCreate, and any other value is rejected when the first frame with text arrives. The
     * initial 2 is always replaced in onCreate.
     */
    int carnet=2;
    /**
     * Readings kept across frames; each entry's counter grows when a later frame gives an equal
     * reading, so a single misread frame never produces a result.
     */
    private List<Trabajadores> datos=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //verificar idioma de la app
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_reconocimento_carnet);


        Surface = findViewById(R.id.camara);

        // The extras must exist or this throws NullPointerException; getInt gives 0 when the
        // "carnet" key is missing, so a start without it takes the branch below.
        Bundle extra = Objects.requireNonNull(getIntent().getExtras());
        carnet= extra.getInt("carnet");

        // Layout 0 has no parser, so the user is told and the activity closes.
        if (carnet==0){
            Toast.makeText(ReconocimentoCarnet.this,"Todavia no disponible este pais",Toast.LENGTH_LONG).show();
            finish();
        }


        TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        // Back-camera frames at up to 15 fps, with a requested 1000 by 1000 preview, go straight
        // to the recognizer; autofocus is enabled for close-up card text.
        cameraSource = new CameraSource.Builder(this, textRecognizer)
                .setAutoFocusEnabled(true)
                .setRequestedFps(15.0f)
                .setRequestedPreviewSize(1000, 1000)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .build();


        // The preview is not started here but in surfaceCreated, once the holder has a surface to
        // draw into.
        Surface.getHolder().addCallback(this);

        // From here on, each recognized frame reaches receiveDetections on the detector's thread.
        textRecognizer.setProcessor(this);

        findViewById(R.id.salir).setOnClickListener(v -> finish());
    }


    /**
     * Required by Detector.Processor; the camera source is released in onDestroy instead.
     */
    @Override
    public void release() {

    }


    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            // The permission is not requested in this activity, so it must already be granted when
            // the screen opens.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Sin permiso de cámara no se inicia la vista previa
                return;
            }
            cameraSource.start(Surface.getHolder());
        } catch (IOException e) {
            // A start failure is only logged, and the screen stays without a preview.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    /**
     * Nothing is stopped here; onPause stops the camera and onDestroy releases it.
     */
    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {

    }

    /** The recognized line at this index, or "" when the index falls outside this frame's lines. */
    private String lineaEn(int indice) {
        // Negative indexes also give "", which lets callers look at i - 1 on the first line.
        return indice >= 0 && indice < datosCedulaIdentidad.size() ? datosCedulaIdentidad.get(indice) : "";
    }

    @Override
    public void receiveDetections(@NonNull Detector.Detections<TextBlock> detections) {
        final SparseArray<TextBlock> items = detections.getDetectedItems();
        // Frames without text are skipped and leave the previous frame's lines in place.
        if (items.size() != 0) {
            List<TextBlock> orderedTextBlocks = new ArrayList<>();
            // Ordenar los bloques de texto según su posición vertical y horizontal
            for (int i = 0; i < items.size(); i++) {
                TextBlock textBlock = items.valueAt(i);
                orderedTextBlocks.add(textBlock);
            }
            // Example: blocks with tops 40 and 10 come out top 10 first; two blocks both at top 40
            // are then ordered by left. Blocks whose tops differ by even one pixel are never
            // compared by left.
            Collections.sort(orderedTextBlocks, (block1, block2) -> {
                int diffTop = block1.getBoundingBox().top - block2.getBoundingBox().top;
                int diffLeft = block1.getBoundingBox().left - block2.getBoundingBox().left;
                if (diffTop != 0) {
                    return diffTop; // Ordenar por posición vertical
                }
                return diffLeft; // Si la posición vertical es la misma, ordenar por posición horizontal
            });
            // Construir el texto ordenado
            datosCedulaIdentidad.clear();
            StringBuilder orderedText = new StringBuilder();

            for (TextBlock textBlock : orderedTextBlocks) {
                // Lógica del reconocimiento de texto
                if (textBlock != null &&
                        textBlock.getValue() != null) {
                    orderedText.append(textBlock.getValue());
                    orderedText.append("\n");

                    // Each block adds its separate lines, so a label and its value become
                    // neighbouring entries that can be matched by index.
                    for (Text line : textBlock.getComponents()) {
                        datosCedulaIdentidad.add(line.getValue());
                    }
                }
            }





            switch (carnet) {
                case 1:
                    String cui="";
                    String apellidoPaternoGT = "";
                    String apellidoMaternoGT = "";
                    String nombreGT = "";

                    
                    // In layout 1, each value is the line right after its label; a label that ends
                    // the frame gives "", so that frame is no candidate.
                    for (int i = 0; i < datosCedulaIdentidad.size(); i++) {
                        String linea = datosCedulaIdentidad.get(i);
                        Log.e("datos",linea);

                        // Example: the lines "Primer Apellido", "LOPEZ" set the first surname to
                        // "LOPEZ"; a later line with the same label overwrites it.
                        if (linea.equals("Primer Apellido")) {
                            apellidoPaternoGT = lineaEn(i + 1);
                        }

                        if (linea.equals("Segundo Apellido")) {
                            apellidoMaternoGT = lineaEn(i + 1);
                        }


                        if (linea.equals("Prenombres")) {
                            nombreGT = lineaEn(i + 1);
                        }

                        if (linea.equals("CUI")) {
                            cui = lineaEn(i + 1);

                        }

                    }

                    // All four fields must be non-empty for this frame to count as a reading.
                    if(!cui.equals("") && !apellidoPaternoGT.equals("") && !apellidoMaternoGT.equals("") &&!nombreGT.equals("")) {

                        // Every new reading is built with a final argument of 1; when an equal
                        // stored reading exists, that one is updated instead.
                        Trabajadores trabajadorGT = new Trabajadores(cui,nombreGT,apellidoPaternoGT,apellidoMaternoGT,1);

                        boolean agregarlista = false;
                        // Every stored reading that equals this one by Trabajadores.equals gets
                        // its counter raised by one, and the result is sent back when a counter
                        // reaches 3.
                        for (Trabajadores trabajador : datos) {
                            if (trabajador.equals(trabajadorGT)) {
                                trabajador.setContador(trabajador.getContador() + 1);
                                if (trabajador.getContador() >= 3) {
                                    // This local Bundle hides the field datos only inside this
                                    // block; the loop still walks the list.
                                    Bundle datos = new Bundle();
                                    // The starting intent is reused, so its own extras stay
                                    // alongside the five result keys: valor1 tags the kind, valor2
                                    // holds the number, valor3 the names, and valor4 and valor5
                                    // the surnames.
                                    Intent intent2 = getIntent();
                                    datos.putString("valor1", "trabajador");
                                    datos.putString("valor2", cui);
                                    datos.putString("valor3", nombreGT);
                                    datos.putString("valor4", apellidoPaternoGT);
                                    datos.putString("valor5", apellidoMaternoGT);
                                    intent2.putExtras(datos);
                                    setResult(1, intent2);
                                    finish();
                                }
                                agregarlista = true;
                            }
                        }


                        // A reading seen for the first time is stored so that later frames can
                        // match it.
                        if (!agregarlista) {
                            datos.add(trabajadorGT);
                        }
                    }
                    break;
                case 2:

                        String numeroCedula="";
                        String apellidoPaterno = "";
                        String apellidoMaterno = "";
                        String nombre = "";

                        for (int i = 0; i < datosCedulaIdentidad.size(); i++) {
                            String linea = datosCedulaIdentidad.get(i);

                            Log.e("datos",linea);

                            if (linea.equals("APELLIDOS")) {

                                // In layout 2, an EXTRANJERO line may come right after the label
                                // or after the first surname, and it is skipped in both cases.
                                // When the line after the surnames is already the NOMBRES label,
                                // the second surname becomes a single space so the non-empty check
                                // below still passes.
                                if("EXTRANJERO".equals(lineaEn(i + 1))){
                                    apellidoPaterno = lineaEn(i + 2);
                                    if (lineaEn(i + 3).equals("NOMBRES")) {
                                        apellidoMaterno = " ";
                                    } else {
                                        apellidoMaterno = lineaEn(i + 3);
                                    }
                                }else if("EXTRANJERO".equals(lineaEn(i + 2))){
                                    apellidoPaterno = lineaEn(i + 1);
                                    if (lineaEn(i + 3).equals("NOMBRES")) {
                                        apellidoMaterno = " ";
                                    } else {
                                        apellidoMaterno = lineaEn(i + 3);
                                    }
                                }else{
                                    // Without the marker, the two lines after the label are the
                                    // two surnames.
                                    apellidoPaterno = lineaEn(i + 1);
                                    apellidoMaterno = lineaEn(i + 2);
                                }


                            }

                            if (linea.equals("NOMBRES")) {
                                nombre = lineaEn(i + 1);
                            }


                            // Any line containing "RUN " supplies the number as its second
                            // space-separated token: "RUN 11.111.111-1" gives "11.111.111-1". A
                            // line with nothing after the space splits to one token, the index
                            // fails, and the number stays "".
                            if (linea.indexOf("RUN ")!= -1) {
                                String rut = "";
                                try {
                                    rut = linea.split(" ")[1];
                                } catch (Exception ignored) {
                                }


                                numeroCedula = rut;
                            }

                        }

                        // Here the number is required as well as the three name fields.
                        if(!numeroCedula.equals("") && !apellidoPaterno.equals("") && !apellidoMaterno.equals("") &&!nombre.equals("")) {

                            Trabajadores trabajador = new Trabajadores(numeroCedula,nombre,apellidoPaterno,apellidoMaterno,1);

                            boolean agregarlista = false;
                            for (Trabajadores t : datos) {
                                if (t.equals(trabajador)) {
                                    t.setContador(t.getContador() + 1);
                                    if (t.getContador() >= 3) {
                                        Bundle datos = new Bundle();
                                        Intent intent2 = getIntent();
                                        datos.putString("valor1", "trabajador");
                                        datos.putString("valor2", numeroCedula);
                                        datos.putString("valor3", nombre);
                                        datos.putString("valor4", apellidoPaterno);
                                        datos.putString("valor5", apellidoMaterno);
                                        intent2.putExtras(datos);
                                        setResult(1, intent2);
                                        finish();
                                    }
                                    agregarlista = true;
                                }
                            }


                            if (!agregarlista) {
                                datos.add(trabajador);
                            }
                        }

                    break;

                case 3:
                        String numerodocumento = "";
                        boolean isencontrado = false;
                        String pApellido = "";
                        String sApellido = "";
                        String Nombres = "";

                        for (int i = 0; i < datosCedulaIdentidad.size(); i++) {
                            String linea = datosCedulaIdentidad.get(i);

                            // In layout 3, the line before "APELLIDOS" holds both surnames
                            // separated by a space: "GOMEZ PEREZ" gives pApellido "GOMEZ" and
                            // sApellido "PEREZ"; a single word leaves sApellido "". The line after
                            // it holds the names.
                            if(linea.equals("APELLIDOS")){

                                String[]ausliar=lineaEn(i-1).split(" ");
                                pApellido = ausliar[0];
                                sApellido = ausliar.length > 1 ? ausliar[1] : "";
                                Nombres = lineaEn(i + 1);
                            }

                            // When the line after this label contains NUMERO, the number is that
                            // line's second token, so "NUMERO 123" gives "123". Otherwise the next
                            // line itself is taken, or "" when the label ends the frame. Either
                            // way, later NUMERO labels in this frame are then ignored.
                            if (linea.equals("CEDULA DE CIUDADANIA")) {
                                String numero = "";
                                if(lineaEn(i+1).indexOf("NUMERO") != -1) {
                                    try {
                                        // The index is in range here because lineaEn returned a
                                        // line containing NUMERO, which only happens for an
                                        // existing line.
                                        numero = datosCedulaIdentidad.get(i + 1).split(" ")[1];
                                    } catch (Exception e) {

                                    }
                                }else{
                                   if( lineaEn(i+1).equals("NUMERO")){
                                       numero = lineaEn(i + 1);
                                   }else{
                                       numero = lineaEn(i + 1);
                                   }

                                }


                                numerodocumento = numero;
                                isencontrado = true;

                            } else if ( !isencontrado && linea.equals("NUMERO")) {

                                // Before the CEDULA label is seen, a standalone NUMERO label takes
                                // the number from the line above it.
                                numerodocumento = lineaEn(i - 1);
                            }
                        }

                        // The names must hold at least two words, such as "ANA MARIA". The
                        // document number is not part of this check, so a reading may be counted
                        // with an empty number.
                        if (!pApellido.equals("") && !sApellido.equals("") && !Nombres.equals("") && Nombres.split(" ").length >=2) {

                            Trabajadores trabajador = new Trabajadores(numerodocumento, Nombres,pApellido,sApellido,1);

                            boolean agregarlista = false;
                            for (Trabajadores t : datos) {
                                if (t.equals(trabajador)) {
                                    t.setContador(t.getContador() + 1);
                                    if (t.getContador() >= 3) {
                                        Bundle datos = new Bundle();
                                        Intent intent2 = getIntent();
                                        datos.putString("valor1", "trabajador");
                                        datos.putString("valor2", numerodocumento);
                                        datos.putString("valor3", Nombres);
                                        datos.putString("valor4",  pApellido);
                                        datos.putString("valor5",  sApellido);
                                        intent2.putExtras(datos);
                                        setResult(1, intent2);
                                        finish();
                                    }
                                    agregarlista = true;
                                }
                            }


                            if (!agregarlista) {
                                datos.add(trabajador);
                            }
                        }

                    break;
                default:
                    // Detections arrive on the detector's thread, so the toast is shown on the UI thread.
                    runOnUiThread(() -> Toast.makeText(ReconocimentoCarnet.this,"Todavia no disponible este pais",Toast.LENGTH_LONG).show());
                    // Any layout other than 1, 2 or 3 ends the scan at the first frame with text.
                    finish();
                    break;


            }



        }
    }



    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        // Back asks for confirmation first, and only the positive button closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alerta));
            builder.setMessage(getResources().getString(R.string.quiere_salir));
            builder.setPositiveButton(getResources().getString(R.string.si_), (dialog, whichButton) -> {
                dialog.cancel();
                finish();
            });
            builder.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, whichButton) -> dialog.cancel());
            builder.create().show();
            // super is not called for Back, so only the dialog decides whether the activity
            // closes.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera source is released only here, and it is not started again after this.
        cameraSource.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is stopped while the activity is hidden, and onResume starts it again.
        cameraSource.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the camera stopped in onPause when the preview surface is still there; a new
        // surface starts it in surfaceCreated instead.
        if (cameraSource == null || !Surface.getHolder().getSurface().isValid()) {
            return;
        }

        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Sin permiso de cámara no se inicia la vista previa
                return;
            }
            // Restarting on the same holder resumes frames to receiveDetections, with the readings
            // list and its counters kept from before the pause.
            cameraSource.start(Surface.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
