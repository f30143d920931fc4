/*
 * Holds the state of a screen that records a phenological state entry with a date, an observation
 * and up to three photos, and saves it through PhenologyDao. init has to run first. It reads the
 * internal id and the read-only flag from the extras, sets the calendar to now and seeds three
 * photo slots. For a non-zero id it also loads the stored record and copies its photo names into
 * those slots. The photo slots, the chosen zone, category and status ids and the three lookup
 * lists are shared by the date picker, the camera launch, the photo edit methods and saveItem.
 * saveItem inserts a new record when the id is 0 and updates the stored one otherwise.
 */
package app.foto;

import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;
import app.database.WorkerUtils;
import app.model2.PhenologicalState;
import app.sofia.data.LookupQueries;
import app.sofia.data.PhenologyDao;
import app.sync.model.OpcionSeleccion;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class PhotoViewModel extends ViewModel {
   /**
    * Three LiveData outputs: the formatted date text, the list of photo slots and the loaded
    * record.
    */
   private MutableLiveData fechaLiveData = new MutableLiveData();
   private MutableLiveData fotosLiveData = new MutableLiveData();
   private MutableLiveData detalleLiveData = new MutableLiveData();
   /**
    * Set by init. getCalendar throws if it is read before init has run.
    */
   private Calendar calendar;
   /**
    * year, month and day seed the date picker, and month is zero-based as Calendar returns it.
    */
   private int year;
   private int month;
   private int day;
   private PhenologyDao repository = new PhenologyDao();
   private final WorkerUtils sessionHelper = new WorkerUtils();
   /**
    * Passed to startActivityForResult so the activity can recognise the camera result.
    */
   private final int requestCode = 200;
   /**
    * These lists are replaced by the load methods, and the indexOf methods search them by id.
    */
   private List<CatalogItem> trabajadoresList = new ArrayList();
   private List<CatalogItem> cuartelesList = new ArrayList();
   private List<CatalogItem> horariosList = new ArrayList();
   private boolean readOnly;
   private int categoryId;
   private int zoneId;
   private final String folderName = "Image";
   private final android.app.DatePickerDialog.OnDateSetListener dateListener;
   /**
    * Full path of the last file the camera was asked to write. deletePhoto with a null argument
    * removes this file.
    */
   private String photoPath = "";
   private OpcionSeleccion itemFoto;
   private int statusId;
   private String tempText = "";
   private int internalId;

   public final Calendar getCalendar() {
      Calendar calendar = this.calendar;
      if (calendar != null) {
         return calendar;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("calendar");
         return null;
      }
   }

   // Publishes the date as yyyy-MM-dd
   private final void publishDate(int year, int month, int day) {
      // Only values below 10 get a leading zero, so day 7 becomes "07" and 12 stays "12". The
      // month must already be in the range 1 to 12 here.
      String dayText = day + "";
      String monthText = month + "";
      String paddedDay;
      if (day < 10) {
         paddedDay = "0" + dayText;
      } else {
         paddedDay = dayText;
      }

      String paddedMonth;
      if (month < 10) {
         paddedMonth = "0" + month;
      } else {
         paddedMonth = monthText;
      }

      this.fechaLiveData.setValue(year + "-" + paddedMonth + "-" + paddedDay);
   }

   public PhotoViewModel() {
      // The listener is built once here and reused by every dialog this view model opens.
      this.dateListener = (picker, year, month, day) -> onDateSet(this, picker, year, month, day);
   }

   public final void init(Bundle extras) {
      if (extras != null) {
         // Without extras, the id stays 0 and readOnly stays false, which means a new entry.
         this.internalId = extras.getInt("id_interno", 0);
         boolean noEditar = false;
         // Only the exact value 1 turns on read-only mode.
         if (extras.getInt("noEditar", 0) == 1) {
            noEditar = true;
         }

         this.readOnly = noEditar;
      }

      Calendar now = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(now, "getInstance()");
      this.setCalendar(now);
      this.year = this.getCalendar().get(Calendar.YEAR);
      this.month = this.getCalendar().get(Calendar.MONTH);
      this.day = this.getCalendar().get(Calendar.DAY_OF_MONTH);
      // The three slots must exist before loadDetalle runs, because it writes into positions 0, 1
      // and 2 of this list.
      this.fotosLiveData.setValue((new OpcionSeleccion()).defaultListOfThree());
      if (this.internalId != 0) {
         this.loadDetalle();
      }

   }

   public final void takePhoto(Activity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Photos go into an Image subfolder of the app's external files directory.
      File folder = new File(context.getExternalFilesDir((String)null), this.folderName);
      boolean exists = folder.exists();
      // If the folder neither exists nor can be created, no camera is launched and photoPath keeps
      // its previous value.
      if (!exists) {
         exists = folder.mkdirs();
      }

      if (exists) {
         // The file name is the current time in whole seconds followed by .jpg.
         String fileName = System.currentTimeMillis() / 1000 + ".jpg";
         File externalFilesDir = context.getExternalFilesDir((String)null);
         String separator = File.separator;
         String folderName = this.folderName;
         Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
         File photoFile = new File(externalFilesDir + separator + folderName + separator + fileName);
         this.photoPath = externalFilesDir + separator + folderName + separator + fileName;
         // The authority is the package name plus ".fileprovider". The camera writes the full-size
         // image to this URI, which is passed under the "output" extra.
         Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
         intent.putExtra("output", uri);
         // The result returns to the given activity with request code 200.
         context.startActivityForResult(intent, this.requestCode);
      }

   }

   /**
    * Linear search that returns the index of the first entry with this id. When nothing matches it
    * returns 0, the same value a match at the first entry gives.
    */
   public final int indexOfTrabajador(int id) {
      int index = 0;

      for(int size = this.trabajadoresList.size(); index < size; ++index) {
         if (((CatalogItem)this.trabajadoresList.get(index)).getId() == id) {
            return index;
         }
      }

      return 0;
   }

   /**
    * Same rule as indexOfTrabajador, applied to cuartelesList.
    */
   public final int indexOfCuartel(int id) {
      int index = 0;

      for(int size = this.cuartelesList.size(); index < size; ++index) {
         if (((CatalogItem)this.cuartelesList.get(index)).getId() == id) {
            return index;
         }
      }

      return 0;
   }

   /**
    * Same rule again, applied to horariosList.
    */
   public final int indexOfHorario(int id) {
      int index = 0;

      for(int size = this.horariosList.size(); index < size; ++index) {
         if (((CatalogItem)this.horariosList.get(index)).getId() == id) {
            return index;
         }
      }

      return 0;
   }

   public final void saveItem(int existe, String fecha, String observacion) {
      Intrinsics.checkNotNullParameter(fecha, "fecha");
      Intrinsics.checkNotNullParameter(observacion, "observacion");
      PhenologicalState state;
      // An internal id of 0 means there is no stored record, so a new one is inserted. Otherwise
      // the record with that id is updated.
      if (this.internalId == 0) {
         state = new PhenologicalState();
         // The session's predio id must parse as an int, or parseInt throws NumberFormatException.
         state.setIdPredio(Integer.parseInt(AppSofia.getSession().getPredioId()));
         state.setUsuario(AppSofia.getSession().getUsuario());
         // zoneId is stored as cultivo and categoryId as idPotrero.
         state.setCultivo(this.zoneId);
         state.setIdPotrero(this.categoryId);
         state.setEstadoFenologico(this.statusId);
         state.setExiste(existe);
         state.setFechaCreacion((new WorkerUtils()).currentDate());
         state.setFecha(fecha);
         // Each photo name is read from its slot by position, and a null list or slot gives a null
         // name.
         List fotos1 = (List)this.fotosLiveData.getValue();
         OpcionSeleccion foto1;
         String nombre1 = null;
         if (fotos1 != null && (foto1 = (OpcionSeleccion)fotos1.get(0)) != null) {
            nombre1 = foto1.getNombre();
         }
         state.setFoto1(nombre1);
         List fotos2 = (List)this.fotosLiveData.getValue();
         OpcionSeleccion foto2;
         String nombre2 = null;
         if (fotos2 != null && (foto2 = (OpcionSeleccion)fotos2.get(1)) != null) {
            nombre2 = foto2.getNombre();
         }
         state.setFoto2(nombre2);
         List fotos3 = (List)this.fotosLiveData.getValue();
         String nombre3 = null;
         if (fotos3 != null) {
            OpcionSeleccion foto3 = (OpcionSeleccion)fotos3.get(2);
            if (foto3 != null) {
               nombre3 = foto3.getNombre();
            }
         }
         state.setFoto3(nombre3);
         // The creation date, idLocal 1 and the time are set only on insert. The update branch
         // leaves them unset on the object it sends.
         state.setIdLocal(1);
         state.setObservacion(observacion);
         state.setHora(this.sessionHelper.currentTime());
         this.repository.insert(state);
      } else {
         // A fresh object is built here instead of reusing the one loadDetalle published. It
         // carries the id plus only the fields set below.
         state = new PhenologicalState();
         state.setIdInterno(this.internalId);
         state.setIdPredio(Integer.parseInt(AppSofia.getSession().getPredioId()));
         state.setUsuario(AppSofia.getSession().getUsuario());
         state.setCultivo(this.zoneId);
         state.setIdPotrero(this.categoryId);
         state.setEstadoFenologico(this.statusId);
         state.setExiste(existe);
         state.setFecha(fecha);
         List fotos1 = (List)this.fotosLiveData.getValue();
         OpcionSeleccion foto1;
         String nombre1 = null;
         if (fotos1 != null && (foto1 = (OpcionSeleccion)fotos1.get(0)) != null) {
            nombre1 = foto1.getNombre();
         }
         state.setFoto1(nombre1);
         List fotos2 = (List)this.fotosLiveData.getValue();
         OpcionSeleccion foto2;
         String nombre2 = null;
         if (fotos2 != null && (foto2 = (OpcionSeleccion)fotos2.get(1)) != null) {
            nombre2 = foto2.getNombre();
         }
         state.setFoto2(nombre2);
         List fotos3 = (List)this.fotosLiveData.getValue();
         String nombre3 = null;
         if (fotos3 != null) {
            OpcionSeleccion foto3 = (OpcionSeleccion)fotos3.get(2);
            if (foto3 != null) {
               nombre3 = foto3.getNombre();
            }
         }
         state.setFoto3(nombre3);
         state.setObservacion(observacion);
         this.repository.update(state);
      }

   }

   public final void setCalendar(Calendar calendar) {
      Intrinsics.checkNotNullParameter(calendar, "<set-?>");
      this.calendar = calendar;
   }

   public final void setCategoryId(int categoryId) {
      this.categoryId = categoryId;
   }

   public final void setZoneId(int zoneId) {
      this.zoneId = zoneId;
   }

   public final void setStatusId(int statusId) {
      this.statusId = statusId;
   }

   public final void setItemFoto(OpcionSeleccion itemFoto) {
      Intrinsics.checkNotNullParameter(itemFoto, "<set-?>");
      this.itemFoto = itemFoto;
   }

   private static final void onDateSet(PhotoViewModel viewModel, DatePicker datePicker, int year, int month, int day) {
      Intrinsics.checkNotNullParameter(viewModel, "this$0");
      // DatePicker months are zero-based, so 1 is added before formatting; picking the third month
      // publishes "03".
      viewModel.publishDate(year, month + 1, day);
   }

   public final void showDatePicker(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // In read-only mode no dialog opens, so the date cannot change. The dialog always opens on
      // the date taken in init, because the listener never updates year, month or day.
      if (!this.readOnly) {
         (new DatePickerDialog(context, this.dateListener, this.year, this.month, this.day)).show();
      }

   }

   public final void deletePhoto(String filePathToDelete) {
      File file;
      // A null path falls back to the last camera path. The result of delete is not checked, so a
      // missing file goes unreported.
      if (filePathToDelete != null) {
         file = new File(filePathToDelete);
         file.delete();
      } else {
         file = new File(this.photoPath);
         file.delete();
      }

   }

   public final void clearFoto(OpcionSeleccion foto) {
      Intrinsics.checkNotNullParameter(foto, "foto");
      List fotos = (List)this.fotosLiveData.getValue();
      // Throws if the slot list was never set, which happens when init has not run.
      Intrinsics.checkNotNull(fotos);

      for (OpcionSeleccion item : (List<OpcionSeleccion>)fotos) {
         // Matches by slot id and clears only the first match. An unknown id leaves every slot
         // unchanged, but the list is still published again.
         if (item.getId() == foto.getId()) {
            item.setDescripcion("");
            item.setNombre("");
            item.setCodigo("");
            item.setSeleccionado(false);
            break;
         }
      }

      // Setting the same list again notifies observers of the changes made in place.
      this.fotosLiveData.setValue(fotos);
   }

   public final void loadDetalle() {
      // Looks up the record with the internal id as a string under the key "id_interno".
      PhenologicalState state = this.repository.findById(MapsKt.mapOf(TuplesKt.to("id_interno", String.valueOf(this.internalId))));
      this.detalleLiveData.setValue(state);
      List fotos = (List)this.fotosLiveData.getValue();
      OpcionSeleccion lastFoto = null;
      OpcionSeleccion foto;
      if (fotos != null) {
         foto = (OpcionSeleccion)fotos.get(0);
      } else {
         foto = null;
      }

      boolean selected = false;
      if (foto != null) {
         // Copies the stored photo names into slots 0, 1 and 2 in turn.
         foto.setNombre(state.getFoto1());
      }

      fotos = (List)this.fotosLiveData.getValue();
      if (fotos != null) {
         foto = (OpcionSeleccion)fotos.get(1);
      } else {
         foto = null;
      }

      if (foto != null) {
         foto.setNombre(state.getFoto2());
      }

      fotos = (List)this.fotosLiveData.getValue();
      if (fotos != null) {
         foto = (OpcionSeleccion)fotos.get(2);
      } else {
         foto = null;
      }

      if (foto != null) {
         foto.setNombre(state.getFoto3());
      }

      fotos = (List)this.fotosLiveData.getValue();
      if (fotos != null) {
         foto = (OpcionSeleccion)fotos.get(0);
      } else {
         foto = null;
      }

      if (foto != null) {
         // A slot is marked selected only when its stored name is longer than 10 characters, so an
         // empty or short name counts as no photo.
         foto.setSeleccionado(state.getFoto1().length() > 10);
      }

      fotos = (List)this.fotosLiveData.getValue();
      if (fotos != null) {
         foto = (OpcionSeleccion)fotos.get(1);
      } else {
         foto = null;
      }

      if (foto != null) {
         foto.setSeleccionado(state.getFoto2().length() > 10);
      }

      fotos = (List)this.fotosLiveData.getValue();
      if (fotos != null) {
         lastFoto = (OpcionSeleccion)fotos.get(2);
      }

      if (lastFoto != null) {
         if (state.getFoto3().length() > 10) {
            selected = true;
         }

         lastFoto.setSeleccionado(selected);
      }

   }

   public final int getCategoryId() {
      return this.categoryId;
   }

   public final int getZoneId() {
      return this.zoneId;
   }

   public final int getInternalId() {
      return this.internalId;
   }

   public final MutableLiveData getDetalleLiveData() {
      return this.detalleLiveData;
   }

   public final MutableLiveData getFotosLiveData() {
      return this.fotosLiveData;
   }

   public final OpcionSeleccion getItemFoto() {
      OpcionSeleccion itemFoto = this.itemFoto;
      if (itemFoto != null) {
         return itemFoto;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("item_foto");
         return null;
      }
   }

   public final List<CatalogItem> getTrabajadoresList() {
      return this.trabajadoresList;
   }

   public final List<String> loadTrabajadores(int categoryId) {
      // The values are kept for indexOfTrabajador and the labels are returned for display.
      LookupQueries.Data options = new LookupQueries().plotOptions(categoryId, 0, AppSofia.getSession().getPredioId(), true);
      this.trabajadoresList = options.getValues();
      return options.getLabels();
   }

   public final List<CatalogItem> getCuartelesList() {
      return this.cuartelesList;
   }

   public final List<String> loadCuarteles() {
      LookupQueries.Data options = new LookupQueries().cropOptions(0, null);
      this.cuartelesList = options.getValues();
      return options.getLabels();
   }

   public final List<CatalogItem> getHorariosList() {
      return this.horariosList;
   }

   public final List<String> loadHorarios(int zoneId) {
      LookupQueries.Data options = (new LookupQueries()).phenologicalStates(zoneId);
      this.horariosList = options.getValues();
      return options.getLabels();
   }

   public final String getPhotoPath() {
      return this.photoPath;
   }

   public final boolean isReadOnly() {
      return this.readOnly;
   }

   public final int getRequestCode() {
      return this.requestCode;
   }

   /**
    * Fills the matching slot with the given name and marks it selected. Its description is
    * cleared, while codigo is left as it was, unlike in clearFoto.
    */
   public final void updateFoto(OpcionSeleccion foto) {
      Intrinsics.checkNotNullParameter(foto, "foto");
      List fotos = (List)this.fotosLiveData.getValue();
      Intrinsics.checkNotNull(fotos);

      // Matches by id and updates only the first slot found, then publishes the list again whether
      // or not any slot matched.
      for (OpcionSeleccion item : (List<OpcionSeleccion>)fotos) {
         if (item.getId() == foto.getId()) {
            item.setDescripcion("");
            item.setNombre(foto.getNombre());
            item.setSeleccionado(true);
            break;
         }
      }

      this.fotosLiveData.setValue(fotos);
   }
}
