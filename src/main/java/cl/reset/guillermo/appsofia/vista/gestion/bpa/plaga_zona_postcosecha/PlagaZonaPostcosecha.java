/*
 * Runs the post-harvest pest form, which has five switches and nine text fields, backed by a view
 * model that onCreate loads from the launching intent's extras. A stored record arriving on the
 * record stream fills every field and may lock the form, and the text stream overwrites
 * secondInput. Five icons start speech recognition, and the results are appended to input4 through
 * input8. Save passes all field values to the view model's save and closes; cancel closes at once.
 * Leaving through key code 4 or the checked menu item while the view model status is 0 first asks
 * for confirmation.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.plaga_zona_postcosecha;

import app.ui.binding.FormSettingsBinding;

import app.model2.PostHarvestPestRecord;

import plaga.PlagaZonaViewModel;

import app.util2.ViewUtilsKt;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlagaZonaPostcosecha extends AppCompatActivity {
   /**
    * Assigned once in onCreate; getBinding throws while it is still null.
    */
   public FormSettingsBinding binding;
   public PlagaZonaViewModel viewModel;

   // The omitted optional argument of the speech helper keeps its default value
   private static final void showNoteDialogW(PlagaZonaPostcosecha activity, View view) {
      // TextAppendW appends the dictated text to input5; the V, X, Y and Z variants target input4,
      // input6, input7 and input8.
      ViewUtilsKt.startSpeechRecognition$default(activity, null, new TextAppendW(activity), 1, null);
   }

   private static final void showNoteDialogX(PlagaZonaPostcosecha activity, View view) {
      ViewUtilsKt.startSpeechRecognition$default(activity, null, new TextAppendX(activity), 1, null);
   }

   private static final void showNoteDialogY(PlagaZonaPostcosecha activity, View view) {
      ViewUtilsKt.startSpeechRecognition$default(activity, null, new TextAppendY(activity), 1, null);
   }

   private static final void showNoteDialogZ(PlagaZonaPostcosecha activity, View view) {
      ViewUtilsKt.startSpeechRecognition$default(activity, null, new TextAppendZ(activity), 1, null);
   }

   /**
    * Yes in the key dialog finishes the activity directly instead of going through back handling.
    */
   private static final void onExitConfirm(PlagaZonaPostcosecha activity, DialogInterface dialog, int which) {
      activity.finish();
   }

   /**
    * Dismisses the dialog and leaves the form open with its contents untouched.
    */
   private static final void onCancelDialog(DialogInterface dialog, int which) {
      dialog.cancel();
   }

   /**
    * Yes in the menu dialog calls onBackPressed, which does not pass through onKeyDown, so the
    * dialog is not raised a second time.
    */
   private static final void onBackConfirm(PlagaZonaPostcosecha activity, DialogInterface dialog, int which) {
      activity.onBackPressed();
   }

   private static final void onCancelBackDialog(DialogInterface dialog, int which) {
      dialog.cancel();
   }

   private static final void onSaveClick(PlagaZonaPostcosecha activity, View view) {
      // The order is fixed by save's parameter list and does not follow the field names:
      // thirdInput precedes firstInput, switchFive sits among the text values, and input9 comes
      // before secondInput.
      activity.getViewModel().save(
         activity.getBinding().switchOne.isChecked(),
         activity.getBinding().switchTwo.isChecked(),
         activity.getBinding().switchThree.isChecked(),
         activity.getBinding().switchFour.isChecked(),
         String.valueOf(activity.getBinding().thirdInput.getText()),
         String.valueOf(activity.getBinding().firstInput.getText()),
         activity.getBinding().switchFive.isChecked(),
         String.valueOf(activity.getBinding().input9.getText()),
         String.valueOf(activity.getBinding().secondInput.getText()),
         String.valueOf(activity.getBinding().input4.getText()),
         String.valueOf(activity.getBinding().input5.getText()),
         String.valueOf(activity.getBinding().input6.getText()),
         String.valueOf(activity.getBinding().input7.getText()),
         String.valueOf(activity.getBinding().input8.getText())
      );
      // Closes right after save, without a result code and without the status-0 confirmation.
      activity.finish();
   }

   /**
    * Closes with no confirmation whatever the status, unlike key code 4.
    */
   private static final void onCancelClick(PlagaZonaPostcosecha activity, View view) {
      activity.finish();
   }

   private static final void showNoteDialogV(PlagaZonaPostcosecha activity, View view) {
      // Dictated text is appended to input4 through TextAppendV.
      ViewUtilsKt.startSpeechRecognition$default(activity, null, new TextAppendV(activity), 1, null);
   }

   private static final void onExtraClick(PlagaZonaPostcosecha activity, View view) {
      activity.getViewModel().openExtra(activity);
   }

   /**
    * Throws UninitializedPropertyAccessException naming the field if read before onCreate sets it;
    * the return null is never reached.
    */
   public final FormSettingsBinding getBinding() {
      FormSettingsBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   public final PlagaZonaViewModel getViewModel() {
      PlagaZonaViewModel current = this.viewModel;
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
      // Order matters here: the binding must exist before setContentView reads its root, and the
      // view model must exist before load, the listeners and the observers use it.
      FormSettingsBinding inflated = FormSettingsBinding.inflate(this.getLayoutInflater());
      this.setBinding(inflated);
      this.setContentView(this.getBinding().getRoot());
      this.setViewModel(new ViewModelProvider(this).get(PlagaZonaViewModel.class));
      // Null when the intent has no extras. load receives the extras unchanged and runs again on
      // the same view model instance after each recreation.
      Bundle extras = this.getIntent().getExtras();
      this.getViewModel().load(extras);
      this.setTitle(this.getResources().getString(app.R.string.feature_post_harvest_pest));
      this.getBinding().iconImage.setOnClickListener(view -> onExtraClick(this, view));
      // Records emitted while the activity is started are shown by RecordListener; the observation
      // ends when the activity is destroyed.
      LiveData recordData = this.getViewModel().observeRecord();

      final class RecordListener extends Lambda implements Function1 {
         RecordListener() {
            super(1);
         }

         /**
          * Switches the form to showing an existing record: the save button label and the title
          * come from fixed resource ids before the fields are filled.
          */
         public final void showRecord(PostHarvestPestRecord record) {
            PlagaZonaPostcosecha activity = PlagaZonaPostcosecha.this;
            activity.getBinding().secondaryButton.setText(activity.getResources().getText(2131886999));
            activity.setTitle(activity.getResources().getString(2131886291));
            // A switch is on only when its flag equals exactly 1, so a flag of 0, 2 or -1 leaves
            // it off.
            activity.getBinding().switchOne.setChecked(record.getFlagOne() == 1);
            activity.getBinding().switchTwo.setChecked(record.getFlagTwo() == 1);
            activity.getBinding().switchThree.setChecked(record.getFlagThree() == 1);
            activity.getBinding().switchFour.setChecked(record.getFlagFour() == 1);
            activity.getBinding().switchFive.setChecked(record.getFlagFive() == 1);
            // These two values go through String.valueOf before display, while the other text
            // values are set as they come.
            activity.getBinding().thirdInput.setText(String.valueOf(record.getThirdValue()));
            activity.getBinding().firstInput.setText(String.valueOf(record.getFirstValue()));
            activity.getBinding().input9.setText(record.getNinthValue());
            activity.getBinding().secondInput.setText(record.getSecondValue());
            activity.getBinding().input4.setText(record.getFourthValue());
            activity.getBinding().input5.setText(record.getFifthValue());
            activity.getBinding().input6.setText(record.getSixthValue());
            activity.getBinding().input7.setText(record.getSeventhValue());
            activity.getBinding().input8.setText(record.getEighthValue());
            // Read-only records: lock every field and hide the save button
            if (activity.getViewModel().isReadOnly()) {
               // The switches are disabled, and each text field loses both focus flags so that
               // neither keyboard nor touch can edit it.
               activity.getBinding().switchOne.setEnabled(false);
               activity.getBinding().switchTwo.setEnabled(false);
               activity.getBinding().switchThree.setEnabled(false);
               activity.getBinding().switchFour.setEnabled(false);
               activity.getBinding().switchFive.setEnabled(false);
               activity.getBinding().thirdInput.setFocusable(false);
               activity.getBinding().thirdInput.setFocusableInTouchMode(false);
               activity.getBinding().firstInput.setFocusable(false);
               activity.getBinding().firstInput.setFocusableInTouchMode(false);
               activity.getBinding().input9.setFocusable(false);
               activity.getBinding().input9.setFocusableInTouchMode(false);
               activity.getBinding().secondInput.setFocusable(false);
               activity.getBinding().secondInput.setFocusableInTouchMode(false);
               activity.getBinding().input4.setFocusable(false);
               activity.getBinding().input4.setFocusableInTouchMode(false);
               activity.getBinding().input5.setFocusable(false);
               activity.getBinding().input5.setFocusableInTouchMode(false);
               activity.getBinding().input6.setFocusable(false);
               activity.getBinding().input6.setFocusableInTouchMode(false);
               activity.getBinding().input7.setFocusable(false);
               activity.getBinding().input7.setFocusableInTouchMode(false);
               activity.getBinding().input8.setFocusable(false);
               activity.getBinding().input8.setFocusableInTouchMode(false);
               // Replaces the title set at the start of showRecord, so a read-only record shows
               // this one.
               activity.setTitle(activity.getResources().getString(2131886572));
               activity.getBinding().secondaryButton.setVisibility(View.GONE);
            }
         }

         @Override
         public Object invoke(Object value) {
            this.showRecord((PostHarvestPestRecord)value);
            return Unit.INSTANCE;
         }
      }

      final RecordListener recordListener = new RecordListener();
      recordData.observe(this, new PlagaObserver(recordListener));
      this.getBinding().secondaryButton.setOnClickListener(view -> onSaveClick(this, view));
      this.getBinding().cancelButton.setOnClickListener(view -> onCancelClick(this, view));
      // Icons one to five dictate into input4 to input8 in order, and each result is appended
      // after a space rather than replacing the text.
      this.getBinding().iconOne.setOnClickListener(view -> showNoteDialogV(this, view));
      this.getBinding().iconTwo.setOnClickListener(view -> showNoteDialogW(this, view));
      this.getBinding().iconThree.setOnClickListener(view -> showNoteDialogX(this, view));
      this.getBinding().iconFour.setOnClickListener(view -> showNoteDialogY(this, view));
      this.getBinding().iconFive.setOnClickListener(view -> showNoteDialogZ(this, view));
      // Unlike the dictation callbacks, each emitted text replaces the whole content of
      // secondInput.
      LiveData textData = this.getViewModel().observeText();

      final class TextListener extends Lambda implements Function1 {
         TextListener() {
            super(1);
         }

         public final void showText(String text) {
            PlagaZonaPostcosecha.this.getBinding().secondInput.setText(text);
         }

         @Override
         public Object invoke(Object value) {
            this.showText((String)value);
            return Unit.INSTANCE;
         }
      }

      final TextListener textListener = new TextListener();
      textData.observe(this, new PlagaObserver(textListener));
      // Null when the theme supplies no action bar, and in that case the up arrow is not enabled.
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Only key code 4 with status 0 is intercepted: the abandon dialog is shown and false is
      // returned without calling super. Any other key or status goes straight to super.
      if (keyCode == 4 && this.getViewModel().getStatus() == 0) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle(this.getResources().getString(app.R.string.app_name));
         builder.setMessage(this.getResources().getString(app.R.string.msg_abandon));
         // Yes finishes the activity, and No only closes the dialog.
         builder.setPositiveButton(this.getResources().getString(app.R.string.button_yes), (dialog, which) -> onExitConfirm(this, dialog, which));
         builder.setNegativeButton(this.getResources().getString(app.R.string.button_no), (dialog, which) -> onCancelDialog(dialog, which));
         builder.create().show();
         return false;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // For the matching item id, true is returned both when the dialog is shown (status 0) and
      // when onBackPressed is called at once (any other status).
      if (item.getItemId() == 16908332) {
         if (this.getViewModel().getStatus() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(app.R.string.app_name));
            builder.setMessage(this.getResources().getString(app.R.string.msg_abandon));
            // Yes here goes through onBackPressed rather than finish, unlike the key dialog.
            builder.setPositiveButton(this.getResources().getString(app.R.string.button_yes), (dialog, which) -> onBackConfirm(this, dialog, which));
            builder.setNegativeButton(this.getResources().getString(app.R.string.button_no), (dialog, which) -> onCancelBackDialog(dialog, which));
            builder.create().show();
         } else {
            this.onBackPressed();
         }

         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   public final void setBinding(FormSettingsBinding value) {
      this.binding = value;
   }

   public final void setViewModel(PlagaZonaViewModel value) {
      this.viewModel = value;
   }
}
