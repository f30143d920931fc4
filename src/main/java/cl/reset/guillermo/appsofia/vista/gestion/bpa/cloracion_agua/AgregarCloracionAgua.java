/*
 * Runs a form screen for one water chlorination record. It inflates the binding, obtains the
 * NfcController view model, loads it from the intent extras and fills two spinners from the view
 * model's option lists. Clicks go to static handlers that either read the form and hand it to the
 * view model, or open dialogs to draw, preview, delete or redraw a signature image whose file path
 * the view model holds. Two LiveData observers push the view model's data back into the widgets,
 * and an arriving record switches the screen to edit or read-only mode.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.cloracion_agua;

import app.database.WorkerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;

import viewmodel.NfcController;

import app.codec.ImageLoader;
import app.model2.WaterChlorinationRecord;
import databinding.CloracionAguaBinding;

import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;

public final class AgregarCloracionAgua extends AppCompatActivity {
   /**
    * Assigned in onCreate through setBinding. Every handler reads it via getBinding, which throws
    * if a handler runs before that assignment.
    */
   public CloracionAguaBinding binding;
   /**
    * Obtained from ViewModelProvider in onCreate, so it is scoped to this activity. It holds the
    * state the handlers share: photo path, editability, option lists and unsaved changes.
    */
   public NfcController viewModel;

   private static final void dismissDialog(AlertDialog dialog, View view) {
      dialog.cancel();
   }

   /**
    * Takes the drawn bitmap from the pad; if there is none, nothing is saved but the dialog still
    * closes. On success the preview shows the bitmap and the path is stored, so a later tap on the
    * image opens the preview instead of the pad.
    */
   private static final void saveSignature(PanelFirma panel, AgregarCloracionAgua activity, AlertDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(panel, "$panel");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Bitmap firma = panel.getFirma();
      if (firma != null) {
         String path = activity.getViewModel().saveImage(firma, activity);
         // An empty string from saveImage is the failure signal, so the previous photo path is
         // left untouched and only a toast is shown.
         if (path.length() > 0) {
            activity.getBinding().secondImage.setImageBitmap(firma);
            activity.getViewModel().setPhotoPath(path);
         } else {
            String message = activity.getResources().getString(2131887025);
            (new WorkerUtils()).showToast(message, 1, activity);
         }
      }

      dialog.cancel();
   }

   /**
    * Delegates the whole save to the view model, passing the activity as context; unlike
    * onFirstButtonClicked, it reads no form fields here.
    */
   private static final void onHeaderImageClicked(AgregarCloracionAgua activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.getViewModel().save(activity);
   }

   /**
    * Closes without setting a result and without the unsaved-changes check that onKeyDown
    * performs.
    */
   private static final void onSecondButtonClicked(AgregarCloracionAgua activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   // Opens the signature pad when nothing is stored yet, otherwise shows the stored image.
   private static final void onSecondImageClicked(AgregarCloracionAgua activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Nothing happens on a read-only record. Without storage permission the tap only requests
      // it, so the user must tap again after granting it.
      if (activity.getViewModel().isEditable()) {
         if ((new WorkerUtils()).hasStoragePermission(activity)) {
            if (activity.getViewModel().getPhotoPath().length() == 0) {
               activity.showSignatureDialog(1);
            } else {
               activity.showPhotoDialog(activity.getViewModel().getPhotoPath(), 1);
            }
         } else {
            (new WorkerUtils()).requestStoragePermission(activity);
         }
      }

   }

   /**
    * Passes the spinner positions, not the option values, plus the text of four inputs, in the
    * order saveFormData expects. Result code 1 is set before finish so the caller receives it.
    */
   private static final void onFirstButtonClicked(AgregarCloracionAgua activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.getViewModel().saveFormData(activity.getBinding().siteSpinner.getSelectedItemPosition(), String.valueOf(activity.getBinding().supervisorInput.getText()), activity.getBinding().frequencySpinner.getSelectedItemPosition(), String.valueOf(activity.getBinding().observationsInput.getText()), String.valueOf(activity.getBinding().nameInput.getText()), String.valueOf(activity.getBinding().firstInput.getText()));
      activity.setResult(1, activity.getIntent());
      activity.finish();
   }

   /**
    * Positive choice of the exit dialog: leaves the screen without saving the pending changes.
    */
   private static final void onExitConfirmed(AgregarCloracionAgua activity, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   private static final void onExitCancelled(DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      dialog.cancel();
   }

   private static final void dismissPhotoDialog(AlertDialog dialog, View view) {
      dialog.cancel();
   }

   /**
    * Removes the signature file from disk, then clears the stored path. The empty path makes the
    * next tap on the image open the signature pad again, and resource 0 blanks the preview.
    */
   private static final void deletePhoto(String foto, AgregarCloracionAgua activity, AlertDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(foto, "$foto");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      (new File(foto)).delete();
      activity.getViewModel().setPhotoPath("");
      activity.getBinding().secondImage.setImageResource(0);
      dialog.cancel();
   }

   /**
    * Closes the preview first so only one dialog is on screen, then reopens the pad with the same
    * type the preview was opened with.
    */
   private static final void retakeSignature(AlertDialog dialog, AgregarCloracionAgua activity, int type, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      dialog.cancel();
      activity.showSignatureDialog(type);
   }

   private static final void clearPanel(PanelFirma panel, View view) {
      Intrinsics.checkNotNullParameter(panel, "$panel");
      panel.clear();
   }

   /**
    * Returns the binding or throws the uninitialized-property exception; the null return after the
    * throw is never reached.
    */
   public final CloracionAguaBinding getBinding() {
      CloracionAguaBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   public final NfcController getViewModel() {
      NfcController current = this.viewModel;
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
      CloracionAguaBinding inflated = CloracionAguaBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      this.setBinding(inflated);
      this.setContentView(this.getBinding().getRoot());
      // The view model must exist before loadFromExtras and the adapters, because both the record
      // data and the spinner option lists come from it.
      this.setViewModel((NfcController)(new ViewModelProvider(this)).get(NfcController.class));
      this.getViewModel().loadFromExtras(this.getIntent().getExtras());
      Spinner siteSpinner = this.getBinding().siteSpinner;
      // Each spinner gets an ArrayAdapter over a view model option list with the same item layout.
      // Positions in these lists are what saveFormData and setSelection work with.
      ArrayAdapter siteAdapter = new ArrayAdapter(this, 2131493205, this.getViewModel().getSiteOptions());
      siteSpinner.setAdapter(siteAdapter);
      Spinner frequencySpinner = this.getBinding().frequencySpinner;
      ArrayAdapter frequencyAdapter = new ArrayAdapter(this, 2131493205, this.getViewModel().getFrequencyOptions());
      frequencySpinner.setAdapter(frequencyAdapter);
      this.getBinding().headerImage.setOnClickListener(view -> onHeaderImageClicked(this, view));
      this.getBinding().secondButton.setOnClickListener(view -> onSecondButtonClicked(this, view));
      // These observers are bound to this activity's lifecycle, so they stop receiving values once
      // it is destroyed.
      LiveData firstFieldLiveData = this.getViewModel().getFirstFieldLiveData();
      // firstInput is written both here and by the record observer, so whichever value arrives
      // last is what the field shows.
      firstFieldLiveData.observe(this, new FunctionObserver(new Function1<String, Unit>() {
         public Unit invoke(String text) {
            AgregarCloracionAgua.this.getBinding().firstInput.setText(text);
            return Unit.INSTANCE;
         }
      }));
      this.getBinding().secondImage.setOnClickListener(view -> onSecondImageClicked(this, view));
      this.setTitle(this.getResources().getString(2131886812));
      this.getBinding().firstButton.setOnClickListener(view -> onFirstButtonClicked(this, view));
      LiveData recordLiveData = this.getViewModel().getRecordLiveData();
      recordLiveData.observe(this, new FunctionObserver(new Function1<WaterChlorinationRecord, Unit>() {
         public Unit invoke(WaterChlorinationRecord record) {
            Spinner spinner = AgregarCloracionAgua.this.getBinding().siteSpinner;
            NfcController currentViewModel = AgregarCloracionAgua.this.getViewModel();
            String site = record.getSite();
            Intrinsics.checkNotNullExpressionValue(site, "it.sitio");
            // The record keeps the site as a numeric string. It is parsed to int and mapped to a
            // spinner position by findSitePosition, so a non-numeric value throws
            // NumberFormatException. Frequency, by contrast, is stored directly as a spinner
            // position.
            spinner.setSelection(currentViewModel.findSitePosition(Integer.parseInt(site)));
            AgregarCloracionAgua.this.getBinding().supervisorInput.setText(record.getSupervisor());
            AgregarCloracionAgua.this.getBinding().frequencySpinner.setSelection(record.getFrequency());
            AgregarCloracionAgua.this.getBinding().observationsInput.setText(record.getObservations());
            AgregarCloracionAgua.this.getBinding().nameInput.setText(record.getName());
            AgregarCloracionAgua.this.getBinding().firstInput.setText(record.getDate());

            // If the signature file cannot be opened, the exception is only logged and the rest of
            // the form stays filled.
            try {
               Bitmap bitmap = ImageLoader.init().from(record.getSignaturePath()).requestSize(1024, 1024).getBitmap();
               AgregarCloracionAgua.this.getBinding().secondImage.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
               e.printStackTrace();
            }

            // An arriving record switches the button text and the title to their edit-mode
            // strings; the read-only branch below replaces the title again.
            AgregarCloracionAgua.this.getBinding().firstButton.setText(AgregarCloracionAgua.this.getResources().getText(2131886999));
            AgregarCloracionAgua activity = AgregarCloracionAgua.this;
            activity.setTitle(activity.getResources().getString(2131887003));
            // Read-only mode disables both spinners and makes the three text inputs unfocusable by
            // both key and touch, so they cannot be edited. It also sets the save button to
            // visibility 8.
            if (!AgregarCloracionAgua.this.getViewModel().isEditable()) {
               AgregarCloracionAgua.this.getBinding().siteSpinner.setEnabled(false);
               AgregarCloracionAgua.this.getBinding().frequencySpinner.setEnabled(false);
               AgregarCloracionAgua.this.getBinding().nameInput.setFocusable(false);
               AgregarCloracionAgua.this.getBinding().observationsInput.setFocusable(false);
               AgregarCloracionAgua.this.getBinding().supervisorInput.setFocusable(false);
               AgregarCloracionAgua.this.getBinding().nameInput.setFocusableInTouchMode(false);
               AgregarCloracionAgua.this.getBinding().observationsInput.setFocusableInTouchMode(false);
               AgregarCloracionAgua.this.getBinding().supervisorInput.setFocusableInTouchMode(false);
               AgregarCloracionAgua.this.getBinding().firstButton.setVisibility(8);
               AgregarCloracionAgua readOnlyActivity = AgregarCloracionAgua.this;
               readOnlyActivity.setTitle(readOnlyActivity.getResources().getString(2131886919));
            }

            return Unit.INSTANCE;
         }
      }));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   /**
    * For key code 4 with unsaved changes, this shows a confirmation dialog and returns false so
    * the superclass never handles the key. The activity finishes only if the positive button is
    * chosen. Any other key, or no pending changes, falls through to the default handling.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      if (keyCode == 4 && this.getViewModel().hasUnsavedChanges()) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle(this.getResources().getString(2131886111));
         builder.setMessage(this.getResources().getString(2131887564));
         builder.setPositiveButton(this.getResources().getString(2131887620), (dialog, which) -> onExitConfirmed(this, dialog, which));
         builder.setNegativeButton(this.getResources().getString(2131886168), (dialog, which) -> onExitCancelled(dialog, which));
         builder.create().show();
         return false;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The action bar up arrow, enabled at the end of onCreate, is routed to onBackPressed.
      if (item.getItemId() == android.R.id.home) {
         this.onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   public final void setBinding(CloracionAguaBinding value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.binding = value;
   }

   public final void setViewModel(NfcController value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.viewModel = value;
   }

   /**
    * Builds a non-cancelable preview dialog from a layout whose observation field is hidden here.
    * The image is decoded at a requested 1024 by 1024; if the file cannot be opened, the dialog
    * still shows with an empty image. Listeners are attached after show so each one can capture
    * the created dialog and close it.
    */
   public final void showPhotoDialog(final String foto, final int type) {
      Intrinsics.checkNotNullParameter(foto, "foto");
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      View view = this.getLayoutInflater().inflate(2131493208, null);
      Button retakeButton = (Button)view.findViewById(2131297796);
      Button closeButton = (Button)view.findViewById(2131299622);
      Button deleteButton = (Button)view.findViewById(2131296482);
      View observationLayout = view.findViewById(2131300591);
      Intrinsics.checkNotNullExpressionValue(observationLayout, "mView.findViewById(R.id.txt_obser)");
      ((TextInputLayout)observationLayout).setVisibility(8);
      ImageView imageView = (ImageView)view.findViewById(2131297771);

      try {
         Bitmap bitmap = ImageLoader.init().from(foto).requestSize(1024, 1024).getBitmap();
         Intrinsics.checkNotNullExpressionValue(bitmap, "init().from(foto).requestSize(1024, 1024).bitmap");
         imageView.setImageBitmap(bitmap);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      }

      builder.setCancelable(false);
      builder.setView(view);
      final AlertDialog dialog = builder.create();
      dialog.show();
      closeButton.setOnClickListener(clicked -> dismissPhotoDialog(dialog, clicked));
      deleteButton.setOnClickListener(clicked -> deletePhoto(foto, this, dialog, clicked));
      retakeButton.setOnClickListener(clicked -> retakeSignature(dialog, this, type, clicked));
   }

   /**
    * Inflates the signature layout, whose three buttons share ids with the preview layout. Type 1
    * picks one title string and any other value picks the other. Being non-cancelable, the dialog
    * closes only through cancel or save; clear wipes the pad without closing it.
    */
   public final void showSignatureDialog(int type) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      View view = this.getLayoutInflater().inflate(2131493423, null);
      TextView titleView = (TextView)view.findViewById(2131300421);
      Button saveButton = (Button)view.findViewById(2131297796);
      Button cancelButton = (Button)view.findViewById(2131299622);
      Button clearButton = (Button)view.findViewById(2131296482);
      View panelView = view.findViewById(2131299436);
      Intrinsics.checkNotNullExpressionValue(panelView, "mView.findViewById(R.id.panel)");
      final PanelFirma panel = (PanelFirma)panelView;
      Resources resources;
      int textId;
      if (type == 1) {
         resources = this.getResources();
         textId = 2131886371;
      } else {
         resources = this.getResources();
         textId = 2131886370;
      }

      titleView.setText(resources.getText(textId));
      builder.setView(view);
      builder.setCancelable(false);
      AlertDialog dialog = builder.create();
      dialog.show();
      clearButton.setOnClickListener(clicked -> clearPanel(panel, clicked));
      cancelButton.setOnClickListener(clicked -> dismissDialog(dialog, clicked));
      saveButton.setOnClickListener(clicked -> saveSignature(panel, this, dialog, clicked));
   }
}
