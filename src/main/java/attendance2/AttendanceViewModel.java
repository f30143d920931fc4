/*
 * Drives a worker attendance screen. It looks up a worker by RUT within the session's campo and
 * decides whether the punch inserts a new exit record or fills a pending first or second exit,
 * then writes it through AttendanceDao and posts an AttendanceItem to resultado. Labor, area and
 * classification lists are loaded as labels for display, while their CatalogItem values are kept
 * in parallel lists that setSelection and the indexOf methods read by position. cargarDatos must
 * run first: it sets fecha, restores the day's saved selection and loads the field's fingerprint
 * records that matchFingerprint compares a scanned image against.
 */
package attendance2;

import app.data.AttendanceItem;
import app.data.CatalogItem;
import app.data.FingerprintRecord;
import app.data.LaborEntry;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import app.sofia.data.AsistenciaDao;
import app.sofia.data.AttendanceDao;
import app.sofia.data.FingerprintDao;
import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.machinezoo.sourceafis.FingerprintImage;
import com.machinezoo.sourceafis.FingerprintImageOptions;
import com.machinezoo.sourceafis.FingerprintMatcher;
import com.machinezoo.sourceafis.FingerprintTemplate;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AttendanceViewModel extends ViewModel {
   private FuncionesGenerales helpers = new FuncionesGenerales();
   private String fecha = "";
   /**
    * Set through setLocation; both stay 0.0 until it is called and are written with each punch as
    * a location string.
    */
   private double latitude;
   private double longitude;
   @NonNull
   private List areas = new ArrayList<>();
   private int areaId;
   @NonNull
   private List labors = new ArrayList<>();
   private int laborId;
   @NonNull
   private List clasificaciones = new ArrayList<>();
   private int clasificacionId;
   @NonNull
   private MutableLiveData resultado = new MutableLiveData();
   @NonNull
   private MutableLiveData laborText = new MutableLiveData();
   @NonNull
   private MutableLiveData areaText = new MutableLiveData();
   @NonNull
   private MutableLiveData horarios = new MutableLiveData();
   private AttendanceDao registroRepo = new AttendanceDao();
   /**
    * FingerprintRecord list for the session's campo, filled by cargarDatos; it is empty until
    * then, so matchFingerprint finds nothing before that call.
    */
   private List huellas = new ArrayList();

   /**
    * An open entry for fecha sends the punch to the first pending exit, then to the second, and
    * otherwise reports that the exit is already recorded. With no open entry, guardarSalida
    * inserts a new record. In every branch resultado is set before the database call.
    */
   public final void registrarAsistencia(@NonNull String ruts) {
       Intrinsics.checkNotNullParameter(ruts, "ruts");
       WorkerRepository workerDao = new WorkerRepository();
       LaborEntry trabajador = workerDao.findByRut(MapsKt.mapOf(
               TuplesKt.to("rut", ruts),
               TuplesKt.to("campo", AppSofia.getSession().getCampo())
       ));
       if (trabajador != null) {
           String hora = (new FuncionesGenerales()).obtenerHora();
           if (this.registroRepo.hasOpenEntry(trabajador.getRut(), this.fecha, AppSofia.getSession().getCampo())) {
               if (this.registroRepo.isExitPending(ruts, this.fecha, AppSofia.getSession().getCampo())) {
                   String rut = trabajador.getRut();
                   Intrinsics.checkNotNullExpressionValue(rut, "t.rut");
                   String nombre = trabajador.getNombre() + " " + trabajador.getApellidoPaterno();
                   this.resultado.setValue(new AttendanceItem(rut, nombre, StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Salida_registrada) + "\n                        " + this.fecha + "\n                        " + hora + "\n                        "), true));
                   Intrinsics.checkNotNullExpressionValue(hora, "hora");
                   String rutTrabajador = trabajador.getRut();
                   Intrinsics.checkNotNullExpressionValue(rutTrabajador, "t.rut");
                   // Kotlin default-argument bridge: the mask selects the parameters that take their defaults
                   AttendanceDao.updateExit$default(this.registroRepo, hora, rutTrabajador, this.fecha, AppSofia.getSession().getCampo(), this.latitude + "," + this.longitude, null, 32, null);
               } else if (this.registroRepo.isSecondExitPending(ruts, this.fecha, AppSofia.getSession().getCampo())) {
                   String rut = trabajador.getRut();
                   Intrinsics.checkNotNullExpressionValue(rut, "t.rut");
                   String nombre = trabajador.getNombre() + " " + trabajador.getApellidoPaterno();
                   this.resultado.setValue(new AttendanceItem(rut, nombre, StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Salida_registrada) + "\n                        " + this.fecha + "\n                        " + hora + "\n                        "), true));
                   Intrinsics.checkNotNullExpressionValue(hora, "hora");
                   String rutTrabajador = trabajador.getRut();
                   Intrinsics.checkNotNullExpressionValue(rutTrabajador, "t.rut");
                   // Same default mask 32 as updateExit: the sixth argument, passed as null, takes
                   // its default.
                   AttendanceDao.updateSecondExit$default(this.registroRepo, hora, rutTrabajador, this.fecha, AppSofia.getSession().getCampo(), this.latitude + "," + this.longitude, null, 32, null);
               } else {
                   // Both exits are already filled: nothing is written and the item is flagged
                   // false.
                   String rut = trabajador.getRut();
                   Intrinsics.checkNotNullExpressionValue(rut, "t.rut");
                   String nombre = trabajador.getNombre() + " " + trabajador.getApellidoPaterno();
                   String mensaje = AppSofia.getAppContext().getString(R.string.Salida_ya_registrada);
                   Intrinsics.checkNotNullExpressionValue(mensaje, "getAppContext().getStrin…ing.Salida_ya_registrada)");
                   this.resultado.setValue(new AttendanceItem(rut, nombre, mensaje, false));
               }
           } else {
               // No open entry for this date, so a new record is inserted.
               String rut = trabajador.getRut();
               Intrinsics.checkNotNullExpressionValue(rut, "t.rut");
               String nombre = trabajador.getNombre() + " " + trabajador.getApellidoPaterno();
               this.resultado.setValue(new AttendanceItem(rut, nombre, StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Salida_registrada) + "\n                        " + this.fecha + "\n                        " + hora + "\n                        "), true));
               String rutTrabajador = trabajador.getRut();
               Intrinsics.checkNotNullExpressionValue(rutTrabajador, "t.rut");
               Intrinsics.checkNotNullExpressionValue(hora, "hora");
               this.guardarSalida(rutTrabajador, hora);
           }
       } else {
           // Unknown RUT: the RUT fills the first field, the message the second and the third is
           // empty.
           String mensaje = AppSofia.getAppContext().getString(R.string.trabajador_no_registrado);
           Intrinsics.checkNotNullExpressionValue(mensaje, "getAppContext().getStrin…Trabajador_no_registrado)");
           this.resultado.setValue(new AttendanceItem(ruts, mensaje, "", false));
       }
   }

   /**
    * Lists the areas of the given classification within the session's campo and returns the labels
    * for display, while the matching values replace areas; a later setSelection must use positions
    * from this same list.
    */
   @NonNull
   public final List loadAreas(@NonNull String clasificacion) {
       Intrinsics.checkNotNullParameter(clasificacion, "s");
       LookupQueries.Data options = new LookupQueries().areaOptions(clasificacion, AppSofia.getSession().getCampo());
       this.areas = options.getValues();
       return options.getLabels();
   }

   /**
    * Classification options are not filtered by campo, unlike areas and labors.
    */
   @NonNull
   public final List loadClasificaciones() {
       LookupQueries.Data options = new LookupQueries().classificationOptions();
       this.clasificaciones = options.getValues();
       return options.getLabels();
   }

   /**
    * Options are filtered by both the session's campo and its user.
    */
   @NonNull
   public final List loadLabors() {
       LookupQueries.Data options = new LookupQueries().laborOptionsByUser(AppSofia.getSession().getCampo(), AppSofia.getSession().getUser());
       this.labors = options.getValues();
       return options.getLabels();
   }

   public final void setLocation(double latitude, double longitude) {
       this.latitude = latitude;
       this.longitude = longitude;
   }

   /**
    * Returns "0" when no classifications are loaded; otherwise it returns the id at position as
    * text, and an out-of-range position throws IndexOutOfBoundsException from List.get.
    */
   @NonNull
   public final String getClasificacionCode(int position) {
       return !this.clasificaciones.isEmpty() ? String.valueOf(((CatalogItem)this.clasificaciones.get(position)).getId()) : "0";
   }

   @NonNull
   public final MutableLiveData getResultado() {
       return this.resultado;
   }

   /**
    * Returns the first position whose id equals areaId, or 0 when none does, so 0 means either a
    * match at the top or no match; e.g. ids [5, 8, 8] with areaId 8 give 1.
    */
   public final int indexOfArea() {
       int i = 0;
       int size = this.areas.size();

       while(true) {
           while(i < size) {
               if (((CatalogItem)this.areas.get(i)).getId() == this.areaId) {
                   return i;
               }

               ++i;
           }

           return 0;
       }
   }

   // Returns the last matching position, or 0 when nothing matches
   public final int indexOfClasificacion() {
       int i = 0;
       int size = this.clasificaciones.size();

       int index;
       for(index = 0; index < size; ++index) {
           if (((CatalogItem)this.clasificaciones.get(index)).getId() == this.clasificacionId) {
               i = index;
           }
       }

       return i;
   }

   /**
    * Same first-match search as indexOfArea, over labors and laborId.
    */
   public final int indexOfLabor() {
       int i = 0;
       int size = this.labors.size();

       while(true) {
           while(i < size) {
               if (((CatalogItem)this.labors.get(i)).getId() == this.laborId) {
                   return i;
               }

               ++i;
           }

           return 0;
       }
   }

   @NonNull
   public final MutableLiveData getAreaText() {
       return this.areaText;
   }

   @NonNull
   public final MutableLiveData getHorarios() {
       return this.horarios;
   }

   @NonNull
   public final MutableLiveData getLaborText() {
       return this.laborText;
   }

   /**
    * A name equal to its placeholder resource clears that selection; otherwise its id is read from
    * the loaded list at the given position. A placeholder classification leaves clasificacionId
    * unchanged rather than setting it to 0. The three ids are then saved for fecha: updated when a
    * row for that date exists, inserted otherwise.
    */
   public final void setSelection(@NonNull String labor, @NonNull String area, @NonNull String clasif, int posLabor, int posArea, int posClasificacion) {
       Intrinsics.checkNotNullParameter(labor, "labor");
       Intrinsics.checkNotNullParameter(area, "area");
       Intrinsics.checkNotNullParameter(clasif, "clasif");
       if (Intrinsics.areEqual(labor, AppSofia.getAppContext().getString(R.string.Seleccione_Labor))) {
           this.laborId = 0;
           this.laborText.setValue("");
       } else {
           this.laborText.setValue(AppSofia.getAppContext().getString(R.string.TrabajoEditar) + ": " + labor);
           this.laborId = ((CatalogItem)this.labors.get(posLabor)).getId();
       }

       if (Intrinsics.areEqual(area, AppSofia.getAppContext().getString(R.string.Indique_Area))) {
           this.areaText.setValue("");
           this.areaId = 0;
       } else {
           this.areaText.setValue(AppSofia.getAppContext().getString(R.string.Area) + " " + area);
           this.areaId = ((CatalogItem)this.areas.get(posArea)).getId();
       }

       if (!Intrinsics.areEqual(clasif, AppSofia.getAppContext().getString(R.string.Indique_Clasif))) {
           this.clasificacionId = ((CatalogItem)this.clasificaciones.get(posClasificacion)).getId();
       }

       // The existence check is keyed only by fecha, while update and insert also pass the campo.
       if ((new AsistenciaDao()).existsAsistencia(this.fecha)) {
           (new AsistenciaDao()).updateAsistencia(this.laborId, this.clasificacionId, this.areaId, AppSofia.getSession().getCampo(), this.fecha);
       } else {
           (new AsistenciaDao()).insertAsistencia(this.fecha, this.laborId, this.clasificacionId, this.areaId, AppSofia.getSession().getCampo());
       }

   }

   /**
    * Must run before any punch, selection or fingerprint match, since those read fecha and
    * huellas. Restores the labor, area and classification ids and texts from the saved row for
    * today and the campo.
    */
   public final void cargarDatos() {
       FuncionesGenerales funciones = new FuncionesGenerales();
       String date = funciones.obtenerFecha();
       Intrinsics.checkNotNullExpressionValue(date, "FuncionesGenerales().obtenerFecha()");
       this.fecha = date;
       this.horarios.setValue((new LookupQueries()).fieldName(AppSofia.getSession().getCampo()));
       app.sofia.data.AsistenciaDao.ItemOpcionAsistencia item = (new AsistenciaDao()).getAsistencia(this.fecha, AppSofia.getSession().getCampo());
       this.laborId = item.getIdLabor();
       this.areaId = item.getIdArea();
       this.clasificacionId = item.getIdClasificacion();
       this.laborText.setValue(item.getLabor());
       this.areaText.setValue(item.getCuartel());
       this.huellas = (new FingerprintDao()).listByField(
               MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampo()))
       );
   }

   /**
    * Writes the location as "lat:lon", unlike the "lat,lon" used by the exit updates. Mask 2560
    * sets bits 9 and 11, so the tenth argument (null) and the twelfth (0) take their defaults,
    * while 4 is passed as given.
    */
   public final void guardarSalida(@NonNull String rut, @NonNull String hora) {
       Intrinsics.checkNotNullParameter(rut, "rut");
       Intrinsics.checkNotNullParameter(hora, "hora");
       AttendanceDao.insertExit$default(this.registroRepo, AppSofia.getSession().getCampo(), this.fecha, rut, hora, AppSofia.getSession().getUser(), this.laborId, this.areaId, this.latitude + ":" + this.longitude, this.clasificacionId, null, 4, 0, 2560, null);
   }
   /**
    * Builds a SourceAFIS template from the image at 500 dpi and matches it against each loaded
    * record in list order. It returns getName() of the first record scoring at least 40; e.g.
    * scores 12, 47, 90 stop at the second record. Returns an empty string when no record reaches
    * 40 or none are loaded. A new matcher is built per record, so cost grows linearly with the
    * record count.
    */
   @NonNull
   public final String matchFingerprint(byte[] img) {
       Intrinsics.checkNotNullParameter(img, "img");
       FingerprintImage probeImg = new FingerprintImage(img, new FingerprintImageOptions().dpi(500.0));
       FingerprintTemplate probeTemplate = new FingerprintTemplate(probeImg);

       for (FingerprintRecord huella : (List<FingerprintRecord>) huellas) {
           FingerprintMatcher matcher = new FingerprintMatcher(huella.getTemplate());
           double score = matcher.match(probeTemplate);
           if (score >= 40.0) {
               String rutMatch = huella.getName();
               return rutMatch;
           }
       }
       return "";
   }
}
