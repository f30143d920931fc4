/*
 * Holds the state of a dispatch guide form as LiveData (issue date, rut, guide number, plate,
 * client name, uploaded flag and the product list) and writes it to the guide and detail stores.
 * restoreState has to run first: it sets the calendar and the date the picker opens on, and when
 * the bundle's "opc" is 1 it fills the form from the bundle and loads that guide's items. The date
 * picker posts its pick through updateDateField. showConfirmDialog saves only when its accept
 * button is pressed, through onConfirmClicked, which inserts one guide and one detail per item
 * under a single timestamp and then closes the activity.
 */
package app.dispatch;

import app.database.WorkerUtils;

import app.sofia.data.DispatchGuideDao;
import app.sofia.data.DispatchDetailDao;
import app.sofia.data.ClienteRepository;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;
import app.data.Product;
import app.data.DispatchGuide;
import app.data.DispatchGuideDetail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DispatchViewModel extends ViewModel {
   /**
    * Set by restoreState; getCalendar throws until then.
    */
   public Calendar calendar;
   /**
    * The List of Product rows the form shows; removeItem and updateQuantity edit it and
    * onConfirmClicked saves it.
    */
   private MutableLiveData itemsData = new MutableLiveData();
   /**
    * The saved guide's "fecha_hora" from the bundle; in mode 1 it keys both the detail load and
    * the delete of the old records.
    */
   private String dateText = "";
   private MutableLiveData dateData = new MutableLiveData();
   private MutableLiveData rutData = new MutableLiveData();
   private MutableLiveData guiaData = new MutableLiveData();
   private MutableLiveData patenteData = new MutableLiveData();
   private MutableLiveData clientData = new MutableLiveData();
   private MutableLiveData uploadedData = new MutableLiveData();
   private DispatchDetailDao itemStore = new DispatchDetailDao();
   private DispatchGuideDao guideStore = new DispatchGuideDao();
   /**
    * The date the picker opens on, taken from the calendar by restoreState.
    */
   private int year;
   private int month;
   private int day;
   private int clientCode;
   /**
    * 1 when the bundle's "opc" is 1, which makes restoreState load a saved guide and makes confirm
    * replace it.
    */
   private int mode;
   private int count;
   /**
    * The picker reports a 0-based month, so 1 is added before formatting; picking March arrives as
    * 2 and is shown as 03.
    */
   private final DatePickerDialog.OnDateSetListener dateSetListener 
      = (datePicker, year, months, day) -> {
         Intrinsics.checkNotNullParameter(this, "this$0");
         this.updateDateField(year, months + 1, day);
    };

   /**
    * On a match, the client's id is kept for the next save and the name is posted to clientData.
    * On no match it returns false and leaves the previous id and name as they were.
    */
   public final boolean loadClient(String rut) {
      Intrinsics.checkNotNullParameter(rut, "rutCliente");
      CatalogItem client = (new ClienteRepository()).findClientByRut(rut);
      if (client != null) {
         this.clientCode = client.getId();
         this.clientData.setValue(client.getName());
         return true;
      } else {
         return false;
      }
   }

   /**
    * Runs on the accept button with the form values captured by showConfirmDialog.
    */
   private static final void onConfirmClicked(
         DispatchViewModel it, String patente, 
         String fecha_emision, String rutCliente, 
         String n_guia, Activity activity, 
         AlertDialog dialog, View view
   ) { 
      int n;
      Intrinsics.checkNotNullParameter(it, "this$0");
      Intrinsics.checkNotNullParameter(patente, "$patente");
      Intrinsics.checkNotNullParameter(fecha_emision, "$fecha_emision");
      Intrinsics.checkNotNullParameter(rutCliente, "$rutCliente");
      Intrinsics.checkNotNullParameter(n_guia, "$n_guia");
      Intrinsics.checkNotNullParameter(activity, "$activity");
      Intrinsics.checkNotNullParameter(dialog, "$dialog");

      // An empty guide number is saved as 0. Any other text that is not an integer throws
      // NumberFormatException here, before anything is deleted or written.
      if (!Intrinsics.areEqual(n_guia, "")) {
         n = Integer.parseInt(n_guia);
      } else {
         n = 0;
      }

      // Deleting the guide and details stored under the old timestamp first makes the save replace
      // the saved guide instead of adding a second copy.
      if (it.mode == 1) {
         it.guideStore.deleteByDateTime(it.dateText);
         it.itemStore.deleteByDateTime(it.dateText);
      }

      // One timestamp is shared by the guide and all its details, so they can be listed or deleted
      // together by it later.
      String timestamp = (new WorkerUtils()).currentDateTimeStamp();
      DispatchGuide guide = new DispatchGuide();
      guide.setCampo(AppSofia.getSession().getCampo());
      guide.setPatente(patente);
      guide.setIdCliente(it.clientCode);
      guide.setFechaEmision(fecha_emision);
      guide.setRutCliente(rutCliente);
      guide.setFechaHora(timestamp);
      guide.setNGuia(n);
      it.guideStore.insert(guide);

      // Throws if the item list was never set.
      Object items = it.itemsData.getValue();
      Intrinsics.checkNotNull(items);
      Iterator iterator = ((List)items).iterator();

      while(iterator.hasNext()) {
         Product item = (Product)iterator.next();
         DispatchGuideDetail detail = new DispatchGuideDetail();
         detail.setCampo(AppSofia.getSession().getCampo());
         detail.setFechaHora(timestamp);
         detail.setIdProducto(item.getId());
         detail.setDescripcion(item.getName());
         detail.setCantidad(item.getQuantity());
         detail.setObservacion(item.getExtraInfo());
         it.itemStore.insert(detail);
      }

      // A duration of 1 is Toast.LENGTH_LONG.
      Toast.makeText(AppSofia.getAppContext()
         , AppSofia.getAppContext().getString(R.string.Guardar), 1)
         .show();
      activity.finish();
      dialog.cancel();
   }

   private static final void onCancelClicked(AlertDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      dialog.cancel();
   }

   /**
    * Builds a dialog from the two-button layout with a confirm title, Save and Exit labels. Exit
    * only closes it.
    */
   public final void showConfirmDialog(
         @NotNull Activity activity, @NotNull String patente, 
         @NotNull String rutCliente, @NotNull String fecha_emision, 
         @NotNull String n_guia)
   {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(patente, "patente");
      Intrinsics.checkNotNullParameter(rutCliente, "rutCliente");
      Intrinsics.checkNotNullParameter(fecha_emision, "fecha_emision");
      Intrinsics.checkNotNullParameter(n_guia, "n_guia");
      AlertDialog.Builder mBuilder 
         = new AlertDialog.Builder(activity);
      View mView = activity.getLayoutInflater().inflate(R.layout.two_button_text, (ViewGroup)null);
      TextView titleDialog = (TextView) mView.findViewById(R.id.textView_5);
      Button acceptButton = (Button) mView.findViewById(R.id.aceptar);
      titleDialog.setText(activity.getResources().getString(R.string.Esta_seguro_registrar));
      Button cancelButton = (Button) mView.findViewById(R.id.cancelButton_2);
      acceptButton.setText(activity.getResources().getString(R.string.Guardar));
      cancelButton.setText(activity.getResources().getString(R.string.salir));
      mBuilder.setView(mView);
      AlertDialog mDialog = mBuilder.create();
      Intrinsics.checkNotNullExpressionValue(mDialog, "mBuilder.create()");
      mDialog.show();
      cancelButton.setOnClickListener((v) -> {
         onCancelClicked(mDialog, v);
      });
      // Captures this for the accept lambda, which calls the static handler.
      DispatchViewModel viewModel = this;
      acceptButton.setOnClickListener((v) -> {
         onConfirmClicked(viewModel, patente, fecha_emision, rutCliente, n_guia, activity, mDialog, v);
      });
   }

   /**
    * Pads day and month to two digits but not the year: year Y, month 3, day 5 gives "Y-03-05".
    */
   private final void updateDateField(int year, int month, int day) {
      String dayText = day + "";
      String monthText = month + "";
      if (day < 10) {
         dayText = "0" + dayText;
      }

      if (month < 10) {
          monthText = "0" + month;
      }

      this.dateData.setValue(year + "-" + monthText + "-" + dayText);
   }

   public final void showDatePicker(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      DatePickerDialog dp = new DatePickerDialog(
         context, this.dateSetListener, this.year, this.month, this.day);
      dp.show();
   }

   /**
    * The list is changed in place and set again so observers are notified. An out-of-range
    * position throws IndexOutOfBoundsException.
    */
   public final void removeItem(int position) {
      List items = (List)this.itemsData.getValue();
      Intrinsics.checkNotNull(items);
      items.remove(position);
      this.itemsData.setValue(items);
   }

   /**
    * Text that is not a number, including an empty string, throws NumberFormatException from
    * parseDouble before the list changes.
    */
   public final void updateQuantity(@NotNull String cantidad, int position) {
      Intrinsics.checkNotNullParameter(cantidad, "cantidad");
      List items = (List)this.itemsData.getValue();
      Intrinsics.checkNotNull(items);
      Product item = (Product)items.get(position);
      // Gets the same list as items again; setting the item back and calling setValue notifies
      // observers.
      List plainArray = (List)this.itemsData.getValue();
      Intrinsics.checkNotNull(plainArray);
      item.setQuantity(Double.parseDouble(cantidad));
      plainArray.set(position, item);
      this.itemsData.setValue(plainArray);
   }

   @NotNull
   public final Calendar getCalendar() {
      Calendar current = this.calendar;
      if (current != null) {
         return current;
      } else {
         // This call always throws, so the return below is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("calendar");
         return null;
      }
   }

   @NotNull
   public final MutableLiveData getUploadedData() {
      return this.uploadedData;
   }

   /** The issue date: the saved guide's, then each date picked. */
   @NotNull
   public final MutableLiveData getDateData() {
      return this.dateData;
   }

   @NotNull
   public final MutableLiveData getRutData() {
      return this.rutData;
   }

   @NotNull
   public final MutableLiveData getGuiaData() {
      return this.guiaData;
   }

   @NotNull
   public final MutableLiveData getPatenteData() {
      return this.patenteData;
   }

   /** The client's name, set each time loadClient finds the rut. */
   @NotNull
   public final MutableLiveData getClientData() {
      return this.clientData;
   }

   @NotNull
   public final MutableLiveData getItemsData() {
      return this.itemsData;
   }

   public final int getCount() {
      return this.count;
   }

   public final void restoreState(@Nullable Bundle savedInstanceState) {
      Calendar ca = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(ca, "getInstance()");
      this.setCalendar(ca);
      // MONTH is 0-based.
      this.year = this.getCalendar().get(Calendar.YEAR);
      this.month = this.getCalendar().get(Calendar.MONTH);
      this.day = this.getCalendar().get(Calendar.DAY_OF_MONTH);
      // Stays false unless a saved guide is loaded.
      boolean uploaded = false;
      if (savedInstanceState != null) {
         this.mode = savedInstanceState.getInt("opc", 0);
         if (this.mode == 1) {
            this.rutData.setValue(savedInstanceState.getString("rut"));
            this.dateData.setValue(savedInstanceState.getString("fecha"));
            // String.valueOf turns a missing value into the text "null".
            this.dateText = String.valueOf(savedInstanceState.getString("fecha_hora"));
            this.patenteData.setValue(savedInstanceState.getString("patente"));
            this.guiaData.setValue(savedInstanceState.getString("n_guia"));
            this.loadClient(String.valueOf(savedInstanceState.getString("rut")));
            // Only details matching both the saved timestamp and the current session's campo are
            // loaded.
            this.itemsData.setValue(this.itemStore.listByDateTimeAndField(
                  this.dateText, AppSofia.getSession().getCampo()));
            // Any value other than 1, a missing one included, counts as not uploaded.
            if (savedInstanceState.getInt("subido", 0) == 1) {
               uploaded = true;
            } else {
               uploaded = false;
            }

            this.uploadedData.setValue(uploaded);
         }
      }
   }

   public final void setCalendar(@NotNull Calendar set) {
      Intrinsics.checkNotNullParameter(set, "<set-?>");
      this.calendar = set;
   }

   /**
    * Replaces the client id that the next confirm saves.
    */
   public final void setClientCode(int cliente) {
      this.clientCode = cliente;
   }
}
