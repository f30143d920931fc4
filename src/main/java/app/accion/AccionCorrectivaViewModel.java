/*
 * Backs an Android screen for recording a corrective, preventive or improvement action. It holds
 * the form state, launches the camera, speech recognizer and date picker, writes signature bitmaps
 * to files, and saves or loads a ClaimRecord through ClaimDao. iniciar must run first: it reads
 * the record id and read-only flag from the bundle, creates the calendar and fills the three photo
 * slots that cargarRegistro and guardarRegistro later index by position 0 to 2. Photo and
 * signature paths are kept in fields and are copied into a record only when guardarRegistro builds
 * it. An id of 0 means a new record to insert; any other id means an existing record that is
 * loaded and later updated.
 */
package app.accion;

import app.database.WorkerUtils;

import app.sofia.data.ClaimDao;

import app.model2.ClaimRecord;

import app.sync.model.OpcionSeleccion;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class AccionCorrectivaViewModel extends ViewModel {
    /**
     * Set in iniciar; the picker's starting year, month and day are read from it once there, so it
     * must be set before mostrarSelectorFecha is used.
     */
    public Calendar calendar;
    /**
     * When true, mostrarSelectorFecha and iniciarDictado do nothing; it comes from the bundle's
     * noEditar flag being exactly 1.
     */
    private boolean soloLectura;
    public WorkerUtils utils;
    /**
     * Starting values for the date picker, copied from the calendar in iniciar; month keeps
     * Calendar's zero-based numbering, which DatePickerDialog also expects.
     */
    private int year;
    private int month;
    private int day;
    private final String[] tiposAccion = {"Correctiva", "Preventiva", "Mejora"};
    private final String[] categorias = {"Quejas", "Producto no conforme", "Sugerencias", "Proveedor", "Otros"};
    private final String[] resultadosEvaluacion = {"Acción Completa", "Acción Insuficiente"};

    private final int speechRequestCode = 400;
    /**
     * Records which field asked for dictation, as passed to iniciarDictado, so a recognition
     * result can be matched to it through getSpeechTarget.
     */
    private int speechTarget = 1;
    private int datePickerTarget = 1;

    /**
     * File paths of the two signature images, filled by guardarImagen or cargarRegistro and
     * cleared by limpiarFirma; an empty string means no signature.
     */
    private String firmaResponsable = "";
    private String firmaEvaluado = "";
    /**
     * Path of the latest camera or signature file, overwritten by each tomarFoto and guardarImagen
     * call and exposed by getRutaArchivo.
     */
    private String currentPhotoPath = "";

    private final int cameraRequestCode = 200;

    public OpcionSeleccion itemFoto;

    /**
     * Holds the list of three photo slots set in iniciar; slots are edited in place and never
     * removed, so positions 0 to 2 stay valid for saving and loading.
     */
    private y_2 fotos = new y_2();
    private y_2 fecha = new y_2();
    private final String carpetaFotos = "Image";


    private y_2 registro = new y_2();
    /**
     * Zero until iniciar reads id_interno; nonzero switches cargarRegistro on and makes
     * guardarRegistro update instead of insert.
     */
    private int idInterno;
    private ClaimDao repositorio = new ClaimDao();

    public AccionCorrectivaViewModel() {

    }

    // DatePicker months are zero-based
    private final DatePickerDialog.OnDateSetListener dateListener = (view, year, month, day) -> {
        this.actualizarFecha(year, month + 1, day);
    };

    // Publishes the date as yyyy-MM-dd
    private final void actualizarFecha(int year, int month, int day) {
        // Pads day and month to two digits, so year y, month 3 and day 7 become y-03-07, while 12
        // stays 12.
        String dia = day + "";
        String mes = month + "";
        dia = (day < 10) ? "0" + dia : dia;
        mes = (month < 10) ? "0" + month : mes;
        this.fecha.m(year + "-" + mes + "-" + dia);
    }

    public final int getSpeechTarget() { return this.speechTarget; }

    public final int getCameraRequestCode() { return this.cameraRequestCode; }

    public final int getSpeechRequestCode() { return this.speechRequestCode; }

    public final String[] getTiposAccion() {
        return this.tiposAccion;
    }

    /**
     * A null bundle leaves idInterno at 0 and editing enabled, so the screen starts as a new
     * record.
     */
    public final void iniciar(Bundle bun) {
        if (bun != null) {
            idInterno = bun.getInt("id_interno", 0);
            this.soloLectura = bun.getInt("noEditar", 0) == 1;
        }
        this.setUtils(new WorkerUtils());
        Calendar instance = Calendar.getInstance();
        this.setCalendar(instance);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        this.year = this.getCalendar().get(1);
        this.month = this.getCalendar().get(2);
        this.day = this.getCalendar().get(5);
        // The default slots must exist before cargarRegistro runs, because it writes paths,
        // observations and selection into slots 0 to 2 rather than creating them.
        this.fotos.m(new OpcionSeleccion().defaultListOfThree());
        this.fecha.m((new WorkerUtils()).currentDate());
        if (idInterno != 0) {
            cargarRegistro();
        }


    }

    public final void setUtils(WorkerUtils utils) {
        this.utils = utils;
    }

    public final void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }

    public final void tomarFoto(Activity act) {
        // Photos go in an Image folder under the app's external files directory; if the folder is
        // missing and mkdirs fails, no camera intent is launched.
        File directorio_archivo = new File(act.getExternalFilesDir(null), this.carpetaFotos);
        boolean isSuccess = directorio_archivo.exists();
        if (!directorio_archivo.exists()) {
            isSuccess = directorio_archivo.mkdirs();
        }

        if (isSuccess) {
            // The file name is the current time in whole seconds, so 1700000000123 ms gives
            // 1700000000.jpg.
            long segundos = System.currentTimeMillis() / 1000;
            String nombre_archivo = segundos + ".jpg";
            this.currentPhotoPath = act.getExternalFilesDir(null) + File.separator + this.carpetaFotos + File.separator + nombre_archivo;
            File archivo = new File(this.currentPhotoPath);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera app receives a content URI from the FileProvider registered under the
            // package name plus .fileprovider, and the output extra tells it to write the
            // full-size image to that file.
            Uri archivoURI = FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", archivo);
            intent.putExtra("output", archivoURI);
            act.startActivityForResult(intent, this.cameraRequestCode);
        }

    }

    // type 1 stores the responsible's signature, any other value the evaluated one
    public final String guardarImagen(Bitmap bitmap, Activity act, int type) {
        // Uses the same folder and seconds-based naming as tomarFoto, and also overwrites
        // currentPhotoPath.
        File directorio_archivo = new File(act.getExternalFilesDir(null), this.carpetaFotos);
        boolean isSuccess = directorio_archivo.exists();
        if (!directorio_archivo.exists()) {
            isSuccess = directorio_archivo.mkdirs();
        }

        if (isSuccess) {
            long segundos = System.currentTimeMillis() / 1000;
            String nombre_archivo = segundos + ".jpg";
            this.currentPhotoPath = act.getExternalFilesDir(null) + File.separator + this.carpetaFotos + File.separator + nombre_archivo;
            File pictureFile = new File(this.currentPhotoPath);

            // On a write failure the method returns an empty string before either signature field
            // is changed; the stream is closed in finally even if compress or flush throws.
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }

        if (type == 1) {
            this.firmaResponsable = this.currentPhotoPath;
        } else {
            this.firmaEvaluado = this.currentPhotoPath;
        }

        return this.currentPhotoPath;
    }

    public final void eliminarArchivo(String rutaArchivo) {
        File file = new File(rutaArchivo);
        file.delete();
    }

    public final void eliminarFoto(OpcionSeleccion foto) {
        // Deletes the image file first, then resets the matching slot instead of removing it, so
        // the list keeps its three positions.
        File file = new File(foto.getRuta());
        file.delete();
        List lista = (List)this.fotos.e();
        Iterator iterator = lista.iterator();

        while(iterator.hasNext()) {
            OpcionSeleccion elemento = (OpcionSeleccion)iterator.next();
            // Slots are matched by id, and only the first match is changed; a photo whose id
            // matches no slot leaves the list as it was.
            if (elemento.getId() == foto.getId()) {
                elemento.setObservacion("");
                elemento.setRuta("");
                elemento.setDetalle("");
                elemento.setSeleccionado(false);
                break;
            }
        }

        this.fotos.m(lista);
    }

    public final void actualizarFoto(OpcionSeleccion foto) {
        List lista = (List)this.fotos.e();
        Iterator iterator = lista.iterator();

        while(iterator.hasNext()) {
            OpcionSeleccion elemento = (OpcionSeleccion)iterator.next();
            // Copies only the observation and path and marks the slot selected; the slot's detalle
            // is left as it was.
            if (elemento.getId() == foto.getId()) {
                elemento.setObservacion(foto.getObservacion());
                elemento.setRuta(foto.getRuta());
                elemento.setSeleccionado(true);
                break;
            }
        }

        this.fotos.m(lista);
    }

    public final void mostrarSelectorFecha(int target, Context ctx) {
        if (!this.soloLectura) {
            this.datePickerTarget = target;
            // The dialog opens on the date captured in iniciar; the chosen date reaches
            // actualizarFecha through dateListener.
            DatePickerDialog dia = new DatePickerDialog(ctx, this.dateListener, this.year, this.month, this.day);
            dia.show();
        }

    }

    public final void iniciarDictado(Activity act, int target) {
        if (!this.soloLectura) {
            this.speechTarget = target;
            // Asks the system speech recognizer for free-form text in the device's default locale,
            // showing a Spanish prompt.
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
            intent.putExtra("android.speech.extra.PROMPT", "Ingrese la información requerida.");

            try {
                act.startActivityForResult(intent, this.speechRequestCode);
            } catch (ActivityNotFoundException e) {
                (new WorkerUtils()).showToast("Genero un error al cargar aplicación", 2, act);
            }

        }
    }

    /**
     * Clears only the stored path; any signature file already written stays on disk.
     */
    public final void limpiarFirma(int type) {
        if (type == 1) {
            this.firmaResponsable = "";
        } else {
            this.firmaEvaluado = "";
        }

    }

    public final String[] getCategorias() { return this.categorias; }

    public final String[] getResultadosEvaluacion() { return this.resultadosEvaluacion; }

    // Updates the record when editing an existing one, otherwise inserts a new one
    public final void guardarRegistro(
            int fuente,
            String detector,
            String fecha_deteccion,
            String descripcion,
            String responsable,
            String identificacion,
            String accion,
            int tipo_accion,
            String responsable_evaluador,
            int concepto_evaluacion,
            String fecha_evaluacion,
            String observaciones

    ) {
        // Both branches build the record the same way; the update branch adds the internal id,
        // while the insert branch adds the session user and an initial state of 1.
        if (idInterno != 0) {
            ClaimRecord registro = new ClaimRecord();
            // Source, type and evaluation concept are stored as the argument plus one, so a value
            // of 0 is saved as 1.
            registro.setSource(fuente + 1);
            registro.setDetector(detector);
            registro.setDetectionDate(fecha_deteccion);
            registro.setDescription(descripcion);
            registro.setResponsible(responsable);
            registro.setResponsibleSignature(firmaResponsable);
            registro.setIdentification(identificacion);
            registro.setAction(accion);
            registro.setType(tipo_accion + 1);
            registro.setEvaluator(responsable_evaluador);
            registro.setEvaluatedSignature(firmaEvaluado);
            registro.setEvaluationConcept(concepto_evaluacion + 1);
            registro.setEvaluationDate(fecha_evaluacion);
            registro.setObservations(observaciones);

            // Each photo path and observation is taken from slots 0, 1 and 2 in order; the null
            // test covers the list and the slot but not the path inside it, so an empty slot saves
            // its empty path.
            registro.setPhoto1((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(0) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(0).getRuta() : null);
            registro.setPhoto2((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(1) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(1).getRuta() : null);
            registro.setPhoto3((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(2) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(2).getRuta() : null);

            registro.setPhotoObservation1((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(0) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(0).getObservacion() : null);
            registro.setPhotoObservation2((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(1) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(1).getObservacion() : null);
            registro.setPhotoObservation3((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(2) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(2).getObservacion() : null);

            registro.setInternalId(idInterno);
            repositorio.update9(registro);
        } else {
            ClaimRecord registro = new ClaimRecord();
            registro.setSource(fuente + 1);
            registro.setDetector(detector);
            registro.setDetectionDate(fecha_deteccion);
            registro.setDescription(descripcion);
            registro.setResponsible(responsable);
            registro.setResponsibleSignature(firmaResponsable);
            registro.setIdentification(identificacion);
            registro.setAction(accion);
            registro.setType(tipo_accion + 1);
            registro.setEvaluator(responsable_evaluador);
            registro.setEvaluatedSignature(firmaEvaluado);
            registro.setEvaluationConcept(concepto_evaluacion + 1);
            registro.setEvaluationDate(fecha_evaluacion);
            registro.setObservations(observaciones);

            registro.setPhoto1((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(0) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(0).getRuta() : null);
            registro.setPhoto2((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(1) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(1).getRuta() : null);
            registro.setPhoto3((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(2) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(2).getRuta() : null);

            registro.setPhotoObservation1((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(0) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(0).getObservacion() : null);
            registro.setPhotoObservation2((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(1) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(1).getObservacion() : null);
            registro.setPhotoObservation3((fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(2) != null) ? ((List<OpcionSeleccion>) fotos.e()).get(2).getObservacion() : null);


            // The session user id is parsed as an int, so a non-numeric id throws
            // NumberFormatException and nothing is inserted.
            registro.setUserId(Integer.parseInt(AppSofia.getSession().getUserId()));
            registro.setUser(AppSofia.getSession().getUser());
            registro.setState(1);
            repositorio.insert10(registro);
        }
    }

    // Loads the stored record and copies its signatures and photos into the view state
    public final void cargarRegistro() {
        // Looks the record up by a single key, id_interno, whose value is the id as a string.
        ClaimRecord data = repositorio.findById(MapsKt.mapOf(TuplesKt.to("id_interno", String.valueOf(idInterno))));

        registro.m(data);
        // Loading the signature paths into these fields means a later guardarRegistro writes them
        // back unchanged unless a new signature is saved or cleared.
        firmaResponsable = data.getResponsibleSignature();
        firmaEvaluado = data.getEvaluatedSignature();

        // Paths, then observations, then selection flags are copied into slots 0 to 2, each
        // guarded by the same list and slot check.
        if (fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(0) != null) {
            ((List<OpcionSeleccion>) fotos.e()).get(0).setRuta((data.getPhoto1()));
        }
        if (fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(1) != null) {
            ((List<OpcionSeleccion>) fotos.e()).get(1).setRuta((data.getPhoto2()));
        }
        if (fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(2) != null) {
            ((List<OpcionSeleccion>) fotos.e()).get(2).setRuta((data.getPhoto3()));
        }

        if (fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(0) != null) {
            ((List<OpcionSeleccion>) fotos.e()).get(0).setObservacion((data.getPhotoObservation1()));
        }
        if (fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(1) != null) {
            ((List<OpcionSeleccion>) fotos.e()).get(1).setObservacion((data.getPhotoObservation2()));
        }
        if (fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(2) != null) {
            ((List<OpcionSeleccion>) fotos.e()).get(2).setObservacion((data.getPhotoObservation3()));
        }

        // A stored path longer than 10 characters counts as an attached photo
        if (fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(0) != null) {
            ((List<OpcionSeleccion>) fotos.e()).get(0).setSeleccionado((data.getPhoto1().length() > 10));
        }
        // Selection is derived from the path length, so an empty stored path leaves the slot
        // unselected.
        if (fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(1) != null) {
            ((List<OpcionSeleccion>) fotos.e()).get(1).setSeleccionado((data.getPhoto2().length() > 10));
        }
        if (fotos.e() != null && ((List<OpcionSeleccion>) fotos.e()).get(2) != null) {
            ((List<OpcionSeleccion>) fotos.e()).get(2).setSeleccionado((data.getPhoto3().length() > 10));
        }

    }

    public final y_2 getFecha() {
        return this.fecha;
    }

    public final String getFirmaEvaluado() { return this.firmaEvaluado; }

    public final String getFirmaResponsable() { return this.firmaResponsable; }

    public final int getIdInterno() { return this.idInterno; }

    public final y_2 getRegistro() { return this.registro; }

    public final OpcionSeleccion getItemFoto() {
        return this.itemFoto;
    }

    public final void setItemFoto(OpcionSeleccion itemFoto) {
        this.itemFoto = itemFoto;
    }

    public final y_2 getFotos() {
        return this.fotos;
    }

    /**
     * Returns the latest path set by tomarFoto or guardarImagen, or an empty string if neither has
     * run.
     */
    public final String getRutaArchivo() {
        return this.currentPhotoPath;
    }

    public final boolean isSoloLectura() {
        return this.soloLectura;
    }

    /**
     * Set only when the picker is opened in editable mode; it starts at 1.
     */
    public final int getDatePickerTarget() {
        return this.datePickerTarget;
    }
}
