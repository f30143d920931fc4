/*
 * Backs a discharge-calibration form. init reads the record id and the read-only flag from the
 * bundle, sets the date picker to today and loads the plot list for the session field. For a
 * non-zero id it also fetches the stored record into a LiveData. The date picker's callback writes
 * a formatted date into dateText for the view to observe. saveRecord builds a SprayCalibration
 * from the form values and updates the loaded record or inserts a new one, depending on whether an
 * id was supplied. init must run before getCalendar or saveRecord is used.
 */
package app.descarga;

import app.data.CatalogItem;
import app.database.WorkerUtils;
import app.model2.SprayCalibration;
import app.sofia.data.LookupQueries;
import app.sofia.data.SprinklerCalibrationDao;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DischargeFormViewModel extends ViewModel {
   /**
    * Set once in the constructor; converts the picker's month index to a calendar month before
    * formatting.
    */
   private final DatePickerDialog.OnDateSetListener dateListener;
   /**
    * Catalog items parallel to entries: index i here is the item behind label i, so a spinner
    * position maps straight into this list.
    */
   private List options;
   private final int maxValue;
   private final String[] pumpTypes;
   private final String[] conditions;
   private int selectedType;
   private MutableLiveData dateText;
   private int internalId;
   private MutableLiveData record;
   private List entries;
   private boolean readOnly;
   private int year;
   private int month;
   private int day;
   public WorkerUtils numberHelper;
   public Calendar calendar;
   private SprinklerCalibrationDao repository;

   /**
    * Linear search for the position whose item id matches. An absent id returns 0, the same as a
    * match at the first option, so callers cannot tell the two apart.
    */
   public final int indexOfOption(int id) {
      int index = 0;

      for(int size = this.options.size(); index < size; ++index) {
         if (((CatalogItem)this.options.get(index)).getId() == id) {
            return index;
         }
      }

      return 0;
   }

   public final void showDatePicker(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // In read-only mode the picker never opens, so dateText keeps its loaded value. The dialog
      // opens on the stored year, month and day, which init sets to today with a zero-based month,
      // as the dialog expects.
      if (!this.readOnly) {
         (new DatePickerDialog(context, this.dateListener, this.year, this.month, this.day)).show();
      }

   }

   // Formats the picked date as yyyy-MM-dd, padding month and day to two digits.
   private final void formatDate(int year, int month, int day) {
      // Example: day 5 and month 3 become "05" and "03", giving text such as YYYY-03-05; values of
      // 10 and over are left unpadded.
      String dayText = "" + day;
      String monthText = "" + month;
      if (day < 10) {
         dayText = "0" + dayText;
      }

      if (month < 10) {
         monthText = "0" + month;
      }

      this.dateText.setValue(year + "-" + monthText + "-" + dayText);
   }

   public DischargeFormViewModel() {
      this.options = (List)(new ArrayList());
      this.entries = (List)(new ArrayList());
      this.pumpTypes = new String[]{"Bomba Manual", "Estacionaria", "Bomba a Motor", "Probeta-Calindro graduado"};
      this.conditions = new String[]{"Nueva", "Usada"};
      this.maxValue = 400;
      // selectedType starts at 1 until the view calls setSelectedType.
      this.selectedType = 1;
      this.dateText = new MutableLiveData();
      this.record = new MutableLiveData();
      this.repository = new SprinklerCalibrationDao();
      this.dateListener = (DatePickerDialog.OnDateSetListener)(new DatePickerDialog.OnDateSetListener() {
         public final void onDateSet(DatePicker picker, int year, int month, int day) {
            Intrinsics.checkNotNullParameter(DischargeFormViewModel.this, "this$0");
            // DatePicker reports months from 0, so adding 1 turns index 2 into month 3 before
            // padding.
            DischargeFormViewModel.this.formatDate(year, month + 1, day);
         }
      });
   }

   public final String[] getConditions() {
      return this.conditions;
   }

   public final Calendar getCalendar() {
      Calendar current = this.calendar;
      if (current != null) {
         return current;
      } else {
         // Throws when init has not yet assigned the calendar; the return is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("calendar");
         return null;
      }
   }

   public final String[] getPumpTypes() {
      return this.pumpTypes;
   }

   public final MutableLiveData getDateText() {
      return this.dateText;
   }

   public final int getInternalId() {
      return this.internalId;
   }

   public final MutableLiveData getRecord() {
      return this.record;
   }

   public final List getEntries() {
      return this.entries;
   }

   public final boolean isReadOnly() {
      return this.readOnly;
   }

   public final int getSelectedType() {
      return this.selectedType;
   }

   public final int getMaxValue() {
      return this.maxValue;
   }

   public final void init(Bundle bundle) {
      if (bundle != null) {
         // A missing key leaves internalId at 0, which skips the record lookup below and makes
         // saveRecord insert.
         this.internalId = bundle.getInt("id_interno", 0);
         // Only the value 1 makes the form read-only; any other value or a missing key keeps it
         // editable.
         this.readOnly = bundle.getInt("noEditar", 0) == 1;
      }

      this.setNumberHelper(new WorkerUtils());
      Calendar instance = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
      this.setCalendar(instance);
      // The date fields are captured once here, so the picker reopens on today rather than on the
      // last date chosen.
      this.year = this.getCalendar().get(Calendar.YEAR);
      this.month = this.getCalendar().get(Calendar.MONTH);
      this.day = this.getCalendar().get(Calendar.DAY_OF_MONTH);
      // Labels go to entries for display and the matching items go to options, keeping both lists
      // aligned by index.
      LookupQueries.Data plots = new LookupQueries().plotOptions(0, 0, AppSofia.getSession().getFieldId(), true);
      this.entries = plots.getLabels();
      this.options = plots.getValues();
      // An existing record is being edited: load it for the current field.
      if (this.internalId != 0) {
         // The lookup key combines the session field with id_interno as text.
         this.record.setValue(this.repository.findById(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getFieldId()), TuplesKt.to("id_interno", String.valueOf(this.internalId)))));
      }

   }

   /**
    * position indexes options, so it must lie within the list loaded by init. equipo and
    * estado_boquillas arrive as zero-based choices and are stored plus 1, so choice 0 becomes 1.
    * Each discharge text is parsed only when the helper accepts it as a positive number; otherwise
    * 0.0 is stored, so "abc" or "" yields 0.0 instead of a parse error.
    */
   public final void saveRecord(int position, String fecha, int equipo, String descarga_toma_1, String descarga_toma_2, String descarga_toma_3, String referencia_boquilla, String dato_descarga, String rango_descarga, int estado_boquillas, String operario, String observaciones) {
      Intrinsics.checkNotNullParameter(fecha, "fecha");
      Intrinsics.checkNotNullParameter(descarga_toma_1, "descarga_toma_1");
      Intrinsics.checkNotNullParameter(descarga_toma_2, "descarga_toma_2");
      Intrinsics.checkNotNullParameter(descarga_toma_3, "descarga_toma_3");
      Intrinsics.checkNotNullParameter(referencia_boquilla, "referencia_boquilla");
      Intrinsics.checkNotNullParameter(dato_descarga, "dato_descarga");
      Intrinsics.checkNotNullParameter(rango_descarga, "rango_descarga");
      Intrinsics.checkNotNullParameter(operario, "operario");
      Intrinsics.checkNotNullParameter(observaciones, "observaciones");
      double noDischarge;
      double discharge;
      // A non-zero id means update: only the form fields and the id are set, not the building,
      // user or sequence.
      if (this.internalId != 0) {
         SprayCalibration calibration = new SprayCalibration();
         calibration.setLot(((CatalogItem)this.options.get(position)).getId());
         calibration.setDate(fecha);
         calibration.setEquipment(equipo + 1);
         noDischarge = 0.0D;
         discharge = noDischarge;
         if ((new WorkerUtils()).isPositiveNumber(descarga_toma_1)) {
            discharge = Double.parseDouble(descarga_toma_1);
         }

         calibration.setDischarge1(discharge);
         discharge = noDischarge;
         if ((new WorkerUtils()).isPositiveNumber(descarga_toma_2)) {
            discharge = Double.parseDouble(descarga_toma_2);
         }

         calibration.setDischarge2(discharge);
         if ((new WorkerUtils()).isPositiveNumber(descarga_toma_3)) {
            noDischarge = Double.parseDouble(descarga_toma_3);
         }

         calibration.setDischarge3(noDischarge);
         calibration.setNozzleReference(referencia_boquilla);
         calibration.setDischargeData(dato_descarga);
         calibration.setDischargeRange(rango_descarga);
         calibration.setNozzleState(estado_boquillas + 1);
         calibration.setOperator(operario);
         calibration.setObservations(observaciones);
         calibration.setInternalId(this.internalId);
         this.repository.update(calibration);
      } else {
         SprayCalibration calibration = new SprayCalibration();
         // Integer.parseInt throws NumberFormatException if the session field id is not a whole
         // number.
         calibration.setBuildingId(Integer.parseInt(AppSofia.getSession().getFieldId()));
         calibration.setLot(((CatalogItem)this.options.get(position)).getId());
         calibration.setDate(fecha);
         calibration.setEquipment(equipo + 1);
         noDischarge = 0.0D;
         discharge = noDischarge;
         if ((new WorkerUtils()).isPositiveNumber(descarga_toma_1)) {
            discharge = Double.parseDouble(descarga_toma_1);
         }

         calibration.setDischarge1(discharge);
         discharge = noDischarge;
         if ((new WorkerUtils()).isPositiveNumber(descarga_toma_2)) {
            discharge = Double.parseDouble(descarga_toma_2);
         }

         calibration.setDischarge2(discharge);
         discharge = noDischarge;
         if ((new WorkerUtils()).isPositiveNumber(descarga_toma_3)) {
            discharge = Double.parseDouble(descarga_toma_3);
         }

         calibration.setDischarge3(discharge);
         calibration.setNozzleReference(referencia_boquilla);
         calibration.setDischargeData(dato_descarga);
         calibration.setDischargeRange(rango_descarga);
         calibration.setNozzleState(estado_boquillas + 1);
         calibration.setOperator(operario);
         calibration.setObservations(observaciones);
         calibration.setUser(AppSofia.getSession().getUserId());
         // New records start at sequence 1 and carry the session user.
         calibration.setSequence(1);
         this.repository.insert(calibration);
      }

   }

   public final void setCalendar(Calendar calendar) {
      Intrinsics.checkNotNullParameter(calendar, "<set-?>");
      this.calendar = calendar;
   }

   public final void setNumberHelper(WorkerUtils numberHelper) {
      Intrinsics.checkNotNullParameter(numberHelper, "<set-?>");
      this.numberHelper = numberHelper;
   }

   public final void setSelectedType(int selectedType) {
      this.selectedType = selectedType;
   }
}
