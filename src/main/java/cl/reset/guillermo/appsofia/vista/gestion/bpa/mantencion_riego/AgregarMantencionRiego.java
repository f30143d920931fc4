/*
 * Runs a form screen for one irrigation maintenance entry, backed by a view model that onCreate
 * loads from the launching intent's extras. The site and work type spinners are filled from the
 * view model's option lists. The date field follows the date stream, and a stored entry arriving
 * on the record stream fills every field and may lock the form. Confirm hands all values to
 * saveRecord, returns result code 1 and closes, while cancel only closes. The binding and
 * viewModel fields are shared by every handler and must be set in onCreate before any of them
 * runs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.mantencion_riego;

import app.ui.binding.DetailFormBinding2;

import mantencion.MantencionRiegoViewModel;

import app.model2.IrrigationMaintenanceRecord;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgregarMantencionRiego extends AppCompatActivity {
   /**
    * Assigned once in onCreate through setBinding; getBinding throws while it is still null.
    */
   public DetailFormBinding2 binding;
   public MantencionRiegoViewModel viewModel;

   /**
    * Passes the activity to showExtraDialog as its context; no form value is read or saved here.
    */
   private static final void onExtraClick(AgregarMantencionRiego activity, View view) {
      activity.getViewModel().showExtraDialog(activity);
   }

   /**
    * Closes without saving and without setResult, so the caller receives the default cancelled
    * result.
    */
   private static final void onCancelClick(AgregarMantencionRiego activity, View view) {
      activity.finish();
   }

   private static final void onConfirmClick(AgregarMantencionRiego activity, View view) {
      // The argument order must match saveRecord: site index, supervisor, date, room, cost centre,
      // work done, work type index, responsible. The spinners pass their selected position, not
      // the option text.
      activity.getViewModel().saveRecord(
         activity.getBinding().siteSpinner.getSelectedItemPosition(),
         String.valueOf(activity.getBinding().supervisorInput.getText()),
         String.valueOf(activity.getBinding().dateInput.getText()),
         String.valueOf(activity.getBinding().roomInput.getText()),
         String.valueOf(activity.getBinding().costCenterInput.getText()),
         String.valueOf(activity.getBinding().workDoneInput.getText()),
         activity.getBinding().workTypeSpinner.getSelectedItemPosition(),
         String.valueOf(activity.getBinding().responsibleInput.getText())
      );
      // Result code 1 and the starting intent, extras included, are set before finish so that they
      // reach the caller.
      activity.setResult(1, activity.getIntent());
      activity.finish();
   }

   /**
    * Returns the binding or throws UninitializedPropertyAccessException naming the field; the
    * return null after the throw is never reached.
    */
   public final DetailFormBinding2 getBinding() {
      DetailFormBinding2 current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   public final MantencionRiegoViewModel getViewModel() {
      MantencionRiegoViewModel current = this.viewModel;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         return null;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The binding has to exist before setContentView reads its root, and the view model has to
      // exist before load, the adapters and the observers below use it.
      DetailFormBinding2 inflated = DetailFormBinding2.inflate(this.getLayoutInflater());
      this.setBinding(inflated);
      this.setContentView(this.getBinding().getRoot());
      // ViewModelProvider keeps one instance per activity across configuration changes, so load
      // runs again on that same instance after each recreation.
      this.setViewModel(new ViewModelProvider(this).get(MantencionRiegoViewModel.class));
      // Null when the intent carries no extras; it is passed to load unchanged.
      Bundle extras = this.getIntent().getExtras();
      this.getViewModel().load(extras);
      this.setTitle(this.getResources().getString(app.R.string.irrigation_maintenance_add));
      // Spinner positions index into these option lists, so the order of the lists defines what
      // the saved site and work type indexes mean.
      this.getBinding()
         .siteSpinner
         .setAdapter(new ArrayAdapter(this, app.R.layout.row_tv, this.getViewModel().getSiteOptions()));
      this.getBinding()
         .workTypeSpinner
         .setAdapter(new ArrayAdapter(this, app.R.layout.row_tv, this.getViewModel().getWorkTypeOptions()));
      this.getBinding().extraButton.setOnClickListener(view -> onExtraClick(this, view));
      this.getBinding().cancelButton.setOnClickListener(view -> onCancelClick(this, view));
      this.getBinding().confirmButton.setOnClickListener(view -> onConfirmClick(this, view));
      LiveData liveData = this.getViewModel().observeDate();

      final class DateListener extends Lambda implements Function1 {
         DateListener() {
            super(1);
         }

         public final void showDate(String date) {
            AgregarMantencionRiego.this.getBinding().dateInput.setText(date);
         }

         @Override
         public Object invoke(Object value) {
            this.showDate((String)value);
            return Unit.INSTANCE;
         }
      }

      final DateListener dateListener = new DateListener();
      // With this activity as lifecycle owner, values reach the listener only while the activity
      // is started, and the observation ends when it is destroyed.
      liveData.observe(this, new FunctionObserver(dateListener));
      liveData = this.getViewModel().observeRecord();

      final class RecordListener extends Lambda implements Function1 {
         RecordListener() {
            super(1);
         }

         /**
          * Switches the form from adding an entry to showing an existing one: the confirm label
          * and the title come from fixed resource ids, and then every field is filled from the
          * record.
          */
         public final void showRecord(IrrigationMaintenanceRecord record) {
            AgregarMantencionRiego activity = AgregarMantencionRiego.this;
            activity.getBinding().confirmButton.setText(activity.getResources().getText(2131886999));
            activity.setTitle(activity.getResources().getString(2131887014));
            // The stored site is text that must parse as a decimal integer, or parseInt throws;
            // getSitePosition maps that value to a spinner index, while the work type below is
            // used as an index directly.
            activity.getBinding().siteSpinner.setSelection(
               activity.getViewModel().getSitePosition(Integer.parseInt(record.getSitio_ubicacion())));
            activity.getBinding().supervisorInput.setText(record.getSupervisor());
            activity.getBinding().dateInput.setText(record.getDate());
            activity.getBinding().roomInput.setText(record.getRoom());
            activity.getBinding().costCenterInput.setText(record.getCostCenter());
            activity.getBinding().workTypeSpinner.setSelection(record.getWorkType());
            activity.getBinding().workDoneInput.setText(record.getWorkDone());
            activity.getBinding().responsibleInput.setText(record.getResponsible());
            // Read-only records: lock every field and hide the confirm button
            if (activity.getViewModel().isReadOnly()) {
               // Each text field needs both focus flags cleared so that neither keyboard nor touch
               // can edit it; the spinners are disabled instead.
               activity.getBinding().dateInput.setFocusable(false);
               activity.getBinding().dateInput.setFocusableInTouchMode(false);
               activity.getBinding().supervisorInput.setFocusable(false);
               activity.getBinding().supervisorInput.setFocusableInTouchMode(false);
               activity.getBinding().roomInput.setFocusable(false);
               activity.getBinding().roomInput.setFocusableInTouchMode(false);
               activity.getBinding().costCenterInput.setFocusable(false);
               activity.getBinding().costCenterInput.setFocusableInTouchMode(false);
               activity.getBinding().workDoneInput.setFocusable(false);
               activity.getBinding().workDoneInput.setFocusableInTouchMode(false);
               activity.getBinding().responsibleInput.setFocusable(false);
               activity.getBinding().responsibleInput.setFocusableInTouchMode(false);
               activity.getBinding().siteSpinner.setEnabled(false);
               activity.getBinding().workTypeSpinner.setEnabled(false);
               activity.getBinding().confirmButton.setVisibility(View.GONE);
               // Replaces the title set at the start of showRecord, so a read-only entry shows
               // this one.
               activity.setTitle(activity.getResources().getString(2131887331));
            }
         }

         @Override
         public Object invoke(Object value) {
            this.showRecord((IrrigationMaintenanceRecord)value);
            return Unit.INSTANCE;
         }
      }

      final RecordListener recordListener = new RecordListener();
      liveData.observe(this, new FunctionObserver(recordListener));
      // The action bar is null when the theme supplies none, and in that case the up arrow is not
      // enabled.
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // A matching item id calls onBackPressed and consumes the event by returning true; no result
      // code is set on this path.
      if (item.getItemId() == 16908332) {
         this.onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   public final void setBinding(DetailFormBinding2 value) {
      this.binding = value;
   }

   public final void setViewModel(MantencionRiegoViewModel value) {
      this.viewModel = value;
   }
}
