/*
 * Shows a form for one climate record, either blank with today's date or filled from a record that
 * the view model loads from the launching intent's extras. onCreate inflates the binding, gets the
 * view model, passes it the extras, wires the calendar, cancel and save buttons, and observes the
 * view model's date and record LiveData through FunctionObserver to refill the fields. Saving
 * hands the raw field text to the view model, sets result code 1 and finishes. While the view
 * model's mode is 0, leaving by the back key or the up arrow first asks for confirmation in a
 * dialog.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.evento_climaticos;

import app.database.WorkerUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.model2.ClimateRecord;

import databinding.AgregarEventoClimaticosBinding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.AgregarEventoClimaticosViewModel;

import kotlin.Unit;

public final class AgregarEventoClimaticos extends AppCompatActivity {
   /**
    * Set once in onCreate through setBinding; getBinding throws if it is read before that.
    */
   public AgregarEventoClimaticosBinding binding;
   /**
    * Obtained from ViewModelProvider in onCreate, so it is scoped to this activity and the
    * provider keeps it across configuration changes.
    */
   public AgregarEventoClimaticosViewModel viewModel;

   /**
    * Hands the activity itself to the view model's openCalendar; nothing is read back here.
    */
   private static final void onCalendarClick(AgregarEventoClimaticos activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      AgregarEventoClimaticosViewModel viewModel = activity.getViewModel();
      viewModel.openCalendar(activity);
   }

   /**
    * Leaves without saving and without a confirmation dialog, even in mode 0, and sets no result,
    * so the caller gets the default canceled result.
    */
   private static final void onCancelClick(AgregarEventoClimaticos activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   /**
    * Reads every form field as text and passes the strings to save unparsed, so any conversion
    * happens in the view model; String.valueOf turns a null text into the string "null".
    */
   private static final void onSaveClick(AgregarEventoClimaticos activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      AgregarEventoClimaticosViewModel viewModel = activity.getViewModel();
      String fecha = String.valueOf(activity.getBinding().fechaText.getText());
      String lluvias = String.valueOf(activity.getBinding().lluviasText.getText());
      String tempHelada = String.valueOf(activity.getBinding().tempHeladaText.getText());
      String humedad = String.valueOf(activity.getBinding().humedadText.getText());
      String velocidadViento = String.valueOf(activity.getBinding().velocidadVientoText.getText());
      String radiacionSolar = String.valueOf(activity.getBinding().radiacionSolarText.getText());
      String otros = String.valueOf(activity.getBinding().otrosText.getText());
      viewModel.save(fecha, lluvias, tempHelada, humedad, velocidadViento, radiacionSolar, otros);
      // Result code 1 is set only on this path, so the caller can tell a save from a cancel; the
      // launching intent is returned as the result data.
      activity.setResult(1, activity.getIntent());
      activity.finish();
   }

   /**
    * Positive button of the back-key dialog: it finishes directly rather than calling
    * onBackPressed.
    */
   private static final void onExitConfirmed(AgregarEventoClimaticos activity, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   /**
    * Negative button of the back-key dialog: it only closes the dialog and leaves the form as it
    * was.
    */
   private static final void onExitCancelled(DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      dialog.cancel();
   }

   /**
    * Positive button of the up-arrow dialog; onBackPressed does not pass through onKeyDown, so the
    * dialog is not shown a second time.
    */
   private static final void onBackConfirmed(AgregarEventoClimaticos activity, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.onBackPressed();
   }

   /**
    * Negative button of the up-arrow dialog, with the same effect as onExitCancelled.
    */
   private static final void onBackCancelled(DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      dialog.cancel();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The binding must be stored before setContentView and every later getBinding call, or
      // getBinding throws.
      AgregarEventoClimaticosBinding inflated = AgregarEventoClimaticosBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      this.setBinding(inflated);
      this.setContentView(this.getBinding().getRoot());
      this.setViewModel((AgregarEventoClimaticosViewModel)(new ViewModelProvider(this)).get(AgregarEventoClimaticosViewModel.class));
      // getExtras returns null when the intent carries no extras, and that null is passed on as
      // is.
      this.getViewModel().load(this.getIntent().getExtras());
      this.setTitle(this.getResources().getString(2131886819));
      // Default date for a new entry; the fecha and record observers below overwrite it whenever
      // they deliver a value.
      this.getBinding().fechaText.setText((CharSequence)(new WorkerUtils()).currentDate());
      // Captured for the anonymous listeners, which call the static handlers with it.
      final AgregarEventoClimaticos activity = this;
      this.getBinding().calendarButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            AgregarEventoClimaticos.onCalendarClick(activity, it);
         }
      });
      this.getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            AgregarEventoClimaticos.onCancelClick(activity, it);
         }
      });
      this.getBinding().saveButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            AgregarEventoClimaticos.onSaveClick(activity, it);
         }
      });
      // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // The observers are bound to this activity's lifecycle: they receive values only while it is
      // started, a value already held when observing begins is delivered once it starts, and they
      // are removed when it is destroyed.
      LiveData fechaData = this.getViewModel().getFecha();
      Function1<String, Unit> fechaFunction = new Function1<String, Unit>() {
         @Override
         public Unit invoke(String it) {
            AgregarEventoClimaticos.this.getBinding().fechaText.setText((CharSequence)it);
            return Unit.INSTANCE;
         }
      };
      fechaData.observe(this, new FunctionObserver(fechaFunction));
      LiveData recordData = this.getViewModel().getRecord();
      // Runs when a stored record is delivered: it switches the save button text and the title
      // away from the new-entry ones and copies each record field into the form, numbers through
      // String.valueOf.
      Function1<ClimateRecord, Unit> recordFunction = new Function1<ClimateRecord, Unit>() {
         @Override
         public Unit invoke(ClimateRecord it) {
            AgregarEventoClimaticos.this.getBinding().saveButton.setText(AgregarEventoClimaticos.this.getResources().getText(2131886999));
            AgregarEventoClimaticos.this.setTitle(AgregarEventoClimaticos.this.getResources().getString(2131887010));
            AgregarEventoClimaticos.this.getBinding().fechaText.setText(it.getFechaClima());
            AgregarEventoClimaticos.this.getBinding().lluviasText.setText(String.valueOf(it.getLluvias()));
            AgregarEventoClimaticos.this.getBinding().tempHeladaText.setText(String.valueOf(it.getTempHelada()));
            AgregarEventoClimaticos.this.getBinding().humedadText.setText(String.valueOf(it.getHumedad()));
            AgregarEventoClimaticos.this.getBinding().velocidadVientoText.setText(String.valueOf(it.getVelocidadViento()));
            AgregarEventoClimaticos.this.getBinding().radiacionSolarText.setText(String.valueOf(it.getRadiacionSolar()));
            AgregarEventoClimaticos.this.getBinding().otrosText.setText(it.getOtros());
            // Read-only mode makes the six value fields non-focusable, hides the save button and
            // sets the title a third time; the date field and calendar button are left as they
            // are.
            if (AgregarEventoClimaticos.this.getViewModel().isReadOnly()) {
               AgregarEventoClimaticos.this.getBinding().lluviasText.setFocusable(false);
               AgregarEventoClimaticos.this.getBinding().lluviasText.setFocusableInTouchMode(false);
               AgregarEventoClimaticos.this.getBinding().tempHeladaText.setFocusable(false);
               AgregarEventoClimaticos.this.getBinding().tempHeladaText.setFocusableInTouchMode(false);
               AgregarEventoClimaticos.this.getBinding().humedadText.setFocusable(false);
               AgregarEventoClimaticos.this.getBinding().humedadText.setFocusableInTouchMode(false);
               AgregarEventoClimaticos.this.getBinding().velocidadVientoText.setFocusable(false);
               AgregarEventoClimaticos.this.getBinding().velocidadVientoText.setFocusableInTouchMode(false);
               AgregarEventoClimaticos.this.getBinding().radiacionSolarText.setFocusable(false);
               AgregarEventoClimaticos.this.getBinding().radiacionSolarText.setFocusableInTouchMode(false);
               AgregarEventoClimaticos.this.getBinding().otrosText.setFocusable(false);
               AgregarEventoClimaticos.this.getBinding().otrosText.setFocusableInTouchMode(false);
               AgregarEventoClimaticos.this.getBinding().saveButton.setVisibility(8);
               AgregarEventoClimaticos.this.setTitle(AgregarEventoClimaticos.this.getResources().getString(2131887035));
            }

            return Unit.INSTANCE;
         }
      };
      recordData.observe(this, new FunctionObserver(recordFunction));
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // 4 is the back key
      if (keyCode == 4 && this.getViewModel().getMode() == 0) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle((CharSequence)this.getResources().getString(2131886111));
         builder.setMessage((CharSequence)this.getResources().getString(2131887564));
         final AgregarEventoClimaticos activity = this;
         DialogInterface.OnClickListener listener = (new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
               AgregarEventoClimaticos.onExitConfirmed(activity, dialog, which);
            }
         });
         builder.setPositiveButton((CharSequence)this.getResources().getString(2131887620), listener);
         listener = (new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
               AgregarEventoClimaticos.onExitCancelled(dialog, which);
            }
         });
         builder.setNegativeButton((CharSequence)this.getResources().getString(2131886168), listener);
         builder.create().show();
         // Returning false without calling super.onKeyDown keeps the platform from tracking this
         // press, so the activity does not close on key release; only the dialog's positive button
         // finishes it.
         return false;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      if (item.getItemId() == android.R.id.home) {
         if (this.getViewModel().getMode() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle((CharSequence)this.getResources().getString(2131886111));
            builder.setMessage((CharSequence)this.getResources().getString(2131887564));
            final AgregarEventoClimaticos activity = this;
            DialogInterface.OnClickListener listener = (new DialogInterface.OnClickListener() {
               public final void onClick(DialogInterface dialog, int which) {
                  AgregarEventoClimaticos.onBackConfirmed(activity, dialog, which);
               }
            });
            builder.setPositiveButton((CharSequence)this.getResources().getString(2131887620), listener);
            listener = (new DialogInterface.OnClickListener() {
               public final void onClick(DialogInterface dialog, int which) {
                  AgregarEventoClimaticos.onBackCancelled(dialog, which);
               }
            });
            builder.setNegativeButton((CharSequence)this.getResources().getString(2131886168), listener);
            builder.create().show();
         } else {
            this.onBackPressed();
         }

         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   /**
    * Turns a read before setBinding into an UninitializedPropertyAccessException instead of a null
    * reference.
    */
   public final AgregarEventoClimaticosBinding getBinding() {
      AgregarEventoClimaticosBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      return current;
   }

   /**
    * Same guard as getBinding, for a read before setViewModel.
    */
   public final AgregarEventoClimaticosViewModel getViewModel() {
      AgregarEventoClimaticosViewModel current = this.viewModel;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      return current;
   }

   /**
    * Rejects a null argument; onCreate is the only caller shown.
    */
   public final void setBinding(AgregarEventoClimaticosBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   public final void setViewModel(AgregarEventoClimaticosViewModel viewModel) {
      Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
      this.viewModel = viewModel;
   }
}
