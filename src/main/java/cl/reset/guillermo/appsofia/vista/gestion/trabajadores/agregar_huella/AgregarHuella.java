/*
 * Runs a fingerprint enrolment screen that takes up to four captures from a FingerprintReader and
 * hands each image to a FingerprintViewModel. The capture button checks storage permission and
 * starts the reader, which reports to two main-looper handlers: one records a status code and
 * updates the hint text, the other processes an image on a worker thread, but only when the last
 * status was 0. The view model's result LiveData marks a progress step, or flags a duplicate, and
 * 1.5 s later restarts the reader. After four captures the button saves through the view model,
 * and its finished LiveData closes the screen. The capturing flag, statusCode and
 * verificationDialog are shared by these callbacks.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.agregar_huella;

import app.database.WorkerUtils;

import app.fingerprint.FingerprintReader;

import app.ui.binding.DetailPanelBinding;

import app.data.CatalogItem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;
import viewmodel.FingerprintViewModel;

public final class AgregarHuella extends AppCompatActivity {
   /**
    * Set by startReader and cleared by resetProcess, so the reader is stopped and the button label
    * restored only once per failure.
    */
   private boolean capturing;
   /**
    * Last status delivered to statusHandler; imageHandler reads it to decide whether an incoming
    * image counts as a successful capture.
    */
   private int statusCode;
   public DetailPanelBinding binding;
   /**
    * The most recent progress dialog, kept so result and finish callbacks can dismiss it.
    */
   public androidx.appcompat.app.AlertDialog verificationDialog;
   public FingerprintViewModel viewModel;
   private FingerprintReader reader;
   // Receives the reader's status updates
   private Handler statusHandler;
   // Receives the captured fingerprint image
   private Handler imageHandler;

   /**
    * Both handlers are bound to the main looper, so their handleMessage bodies run on the UI
    * thread and may touch views directly.
    */
   public AgregarHuella() {
      Looper mainLooper = Looper.getMainLooper();
      this.statusHandler = new Handler(mainLooper) {
         // The state check keeps a delayed restart from reviving the reader after onStop has
         // stopped it.
         private static final void restartReader(AgregarHuella activity) {
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
               activity.startReader();
            }
         }

         @Override
         public void handleMessage(Message msg) {
            // Stored before the switch so the image handler can later see whether capture
            // succeeded.
            AgregarHuella.this.setStatusCode(msg.getData().getInt("status"));
            switch(AgregarHuella.this.getStatusCode()) {
            // Status -1 and any unlisted code are treated the same way: show the reader's
            // errorMessage and reset the process.
            case -1:
               AgregarHuella.this.getBinding().hintText.setText(msg.getData().getString("errorMessage"));
               AgregarHuella.onProcessFailed(AgregarHuella.this);
               return;
            case 0:
               AgregarHuella.this.getBinding().hintText.setText("Huella digital capturada con éxito");
               return;
            case 1:
               AgregarHuella.this.getBinding().hintText.setText("Configurar lector");
               return;
            case 2:
               AgregarHuella.this.getBinding().hintText.setText("Coloque el dedo en el huellero");
               return;
            case 3:
               AgregarHuella.this.getBinding().hintText.setText("Dedo detectado");
               // Skips the dialog when the activity is closing, since a dialog cannot be shown on
               // a finishing window.
               if (!AgregarHuella.this.isFinishing()) {
                  AgregarHuella.this.showVerifiedDialog();
               }

               return;
            case 4:
               AgregarHuella.this.getBinding().hintText.setText("Recibiendo imagen");
               return;
            case 5:
               AgregarHuella.this.getBinding().hintText.setText("Lector encendida");
               return;
            case 6:
               AgregarHuella.this.getBinding().hintText.setText("Se ha quitado el dedo del lector");
               return;
            case 7:
               AgregarHuella.this.getBinding().hintText.setText("La lectora está apagada");
               return;
            case 8:
               // Status 8 leaves the hint unchanged and retries the reader after 1000 ms, provided
               // the activity is still at least STARTED then.
               Handler delayHandler = new Handler(AgregarHuella.this.getMainLooper());
               AgregarHuella activity = AgregarHuella.this;
               Runnable restart = () -> restartReader(activity);
               delayHandler.postDelayed(restart, 1000L);
               return;
            default:
               AgregarHuella.this.getBinding().hintText.setText(msg.getData().getString("errorMessage"));
               AgregarHuella.onProcessFailed(AgregarHuella.this);
            }
         }
      };
      mainLooper = Looper.getMainLooper();
      this.imageHandler = new Handler(mainLooper) {
         // Runs on a worker thread; a failure is moved back to the UI thread because only that
         // thread may update the hint text.
         private static final void processImage(AgregarHuella activity, byte[] imageData) {
            try {
               activity.getViewModel().processImage(imageData);
            } catch (Exception e) {
               activity.runOnUiThread(() -> showProcessError(activity, e));
            }

         }

         private static final void showProcessError(AgregarHuella activity, Exception error) {
            activity.getBinding().hintText.setText("Error al procesar huella: " + error.getMessage());
            AgregarHuella.onProcessFailed(activity);
         }

         @Override
         public void handleMessage(Message msg) {
            // An image is accepted only when the preceding status was 0; a null image is ignored
            // without resetting anything.
            if (AgregarHuella.this.getStatusCode() == 0) {
               byte[] imageData = msg.getData().getByteArray("img");
               if (imageData != null) {
                  AgregarHuella activity = AgregarHuella.this;
                  // Image processing is moved off the main thread so the handler returns at once.
                  activity.getBinding().hintText.setText("Procesando huella dactilar...");
                  (new Thread(() -> processImage(activity, imageData))).start();
               }

            } else {
               // Any image message arriving outside status 0 is treated as a failed capture.
               String errorMessage = msg.getData().getString("errorMessage");
               AgregarHuella.this.getBinding().hintText.setText(errorMessage);
               AgregarHuella.onProcessFailed(AgregarHuella.this);
            }
         }
      };
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      DetailPanelBinding inflatedBinding = DetailPanelBinding.inflate(this.getLayoutInflater());
      this.setBinding(inflatedBinding);
      this.setContentView(this.getBinding().getRoot());
      // ViewModelProvider keeps the same view model across configuration changes, so captures
      // already made survive a rotation.
      FingerprintViewModel model = (FingerprintViewModel) (new ViewModelProvider(this)).get(FingerprintViewModel.class);
      this.setViewModel(model);
      this.getViewModel().loadExtras(this.getIntent().getExtras());
      this.setTitle(this.getText(R.string.agregar_huella));
      this.reader = new FingerprintReader();
      AgregarHuella activity = this;
      // What the button does depends on the view model's captured count (see onCaptureClicked).
      this.getBinding().actionButton.setOnClickListener(view -> onCaptureClicked(activity, view));
      // Permission is requested up front; startCapture checks again before starting the reader.
      if (!(new WorkerUtils()).hasStoragePermission(this)) {
         (new WorkerUtils()).requestStoragePermission(this);
      }

      // Both observers are tied to this activity's lifecycle, so results and the finished flag
      // arrive only while it is active.
      LiveData liveData = this.getViewModel().getResult();
      liveData.observe(this, value -> this.onResultReceived((CatalogItem) value));
      liveData = this.getViewModel().getFinished();
      liveData.observe(this, value -> this.onFinishedChanged((Boolean) value));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   /**
    * A new fingerprint advances the step display, and a duplicate shows a blocking error. Either
    * way a sound plays, the verification dialog closes and afterResult runs 1500 ms later.
    */
   private final void onResultReceived(CatalogItem result) {
      if (!result.isAlreadyRegistered()) {
         AgregarHuella.applyStep(this, result.getStep());
      } else {
         this.showDuplicateError();
      }

      // Releasing on completion frees each player, since a new one is created for every result.
      MediaPlayer player = MediaPlayer.create(this, R.raw.sensor);
      player.setOnCompletionListener(mp -> mp.release());
      player.start();
      this.getVerificationDialog().cancel();
      Handler delayHandler = new Handler(this.getMainLooper());
      AgregarHuella activity = this;
      delayHandler.postDelayed(() -> activity.afterResult(result), 1500L);
   }

   /**
    * For a new fingerprint the reader restarts for the next capture if the activity is still
    * started. For a duplicate the reader is stopped and the hint reads "Finalizar Proceso".
    */
   private final void afterResult(CatalogItem result) {
      if (!result.isAlreadyRegistered()) {
         if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            this.startReader();
         }
         return;
      }

      FingerprintReader fingerprintReader = AgregarHuella.getReader(this);
      fingerprintReader.stop();
      this.getBinding().hintText.setText("Finalizar Proceso");
   }

   /**
    * A true value dismisses the dialog shown by showGenerateDialog before saving, then closes the
    * screen.
    */
   private final void onFinishedChanged(Boolean finished) {
      if (finished) {
         this.getVerificationDialog().cancel();
         this.finish();
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The back key asks for confirmation with backOnConfirm false, so confirming calls
      // finish() directly.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         this.showExitDialog(false);
         return false;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar Up arrow confirms with backOnConfirm true, so confirming goes through
      // onBackPressed.
      if (item.getItemId() == android.R.id.home) {
         this.showExitDialog(true);
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   protected void onStop() {
      // Stopping here is paired with the STARTED checks before each restart, so the reader never
      // runs while the screen is hidden.
      FingerprintReader fingerprintReader = this.reader;
      fingerprintReader.stop();
      super.onStop();
   }

   /**
    * Steps 0 to 3 colour dividers one to four; step 2, for example, colours dividerThree. Step 3
    * also enables the button as "Guardar Huella", and other values change nothing.
    */
   private final void updateStepBackground(int currentStep) {
      switch(currentStep) {
      case 0:
         this.getBinding().dividerOne.setBackground(this.getDrawable(R.drawable.huella_estado));
         break;
      case 1:
         this.getBinding().dividerTwo.setBackground(this.getDrawable(R.drawable.huella_estado));
         break;
      case 2:
         this.getBinding().dividerThree.setBackground(this.getDrawable(R.drawable.huella_estado));
         break;
      case 3:
         this.getBinding().dividerFour.setBackground(this.getDrawable(R.drawable.huella_estado));
         this.getBinding().actionButton.setEnabled(true);
         this.getBinding().actionButton.setText("Guardar Huella");
      }

   }

   /**
    * Called on every capture failure; a repeat call while not capturing does nothing.
    */
   private final void resetProcess() {
      if (this.capturing) {
         this.capturing = false;
         this.getBinding().actionButton.setText(this.getText(R.string.activar_huellero));
         FingerprintReader fingerprintReader = this.reader;
         fingerprintReader.stop();
      }

   }

   /**
    * backOnConfirm picks what "yes" does: true calls onBackPressed, false calls finish; "cancel"
    * just closes the dialog.
    */
   private final void showExitDialog(boolean backOnConfirm) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(this.getResources().getString(R.string.Alerta));
      builder.setMessage(this.getResources().getString(R.string.quiere_salir));
      AgregarHuella activity = this;
      builder.setPositiveButton(this.getResources().getString(R.string.si_), (dialog, which) -> onBackConfirmed(backOnConfirm, activity, dialog, which));
      builder.setNegativeButton(this.getResources().getString(R.string.Cancelar), (dialog, which) -> onCancelDialog(dialog, which));
      AlertDialog dialog = builder.create();
      dialog.show();
   }

   /**
    * Stored as verificationDialog so onFinishedChanged can dismiss it once saving completes.
    */
   public final void showGenerateDialog() {
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
      View layout = this.getLayoutInflater().inflate(R.layout.quitar_dedo_huellero, null);
      TextView text = (TextView)layout.findViewById(R.id.textView_5);
      text.setText("Generar Huella");
      builder.setView(layout);
      androidx.appcompat.app.AlertDialog dialog = builder.create();
      this.setVerificationDialog(dialog);
      this.getVerificationDialog().show();
   }

   /**
    * Any earlier dialog is cancelled before the new one is stored, so only one verification dialog
    * stays on screen.
    */
   public final void showVerifiedDialog() {
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
      View layout = this.getLayoutInflater().inflate(R.layout.quitar_dedo_huellero, null);
      TextView text = (TextView)layout.findViewById(R.id.textView_5);
      text.setText("Verificado Huella");
      builder.setView(layout);
      if (this.getVerificationDialog() != null) {
         this.getVerificationDialog().cancel();
      }
      androidx.appcompat.app.AlertDialog dialog = builder.create();
      this.setVerificationDialog(dialog);
      this.getVerificationDialog().show();
   }

   public final void showDuplicateError() {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Error Huella");
      builder.setMessage("No se puede registrar la Huella, Ya se encuentra registrado.");
      AgregarHuella activity = this;
      builder.setPositiveButton(this.getResources().getString(R.string.si_), (dialog, which) -> onDuplicateAcknowledged(activity, dialog, which));
      // Not cancelable, so the user must press the button, which closes the screen.
      builder.setCancelable(false);
      AlertDialog duplicateDialog = builder.create();
      duplicateDialog.show();
   }

   /**
    * The reader posts images to imageHandler and status codes to statusHandler.
    */
   public final void startReader() {
      this.capturing = true;
      FingerprintReader fingerprintReader = this.reader;
      fingerprintReader.start(this, this.imageHandler, this.statusHandler);
   }

   public final void startCapture() {
      if ((new WorkerUtils()).hasStoragePermission(this)) {
         this.startReader();
      } else {
         (new WorkerUtils()).requestStoragePermission(this);
      }

   }

   public final DetailPanelBinding getBinding() {
      return this.binding;
   }

   public final void setBinding(DetailPanelBinding binding) {
      this.binding = binding;
   }

   public final androidx.appcompat.app.AlertDialog getVerificationDialog() {
      return this.verificationDialog;
   }

   public final void setVerificationDialog(androidx.appcompat.app.AlertDialog verificationDialog) {
      this.verificationDialog = verificationDialog;
   }

   public final int getStatusCode() {
      return this.statusCode;
   }

   public final void setStatusCode(int statusCode) {
      this.statusCode = statusCode;
   }

   public final FingerprintViewModel getViewModel() {
      return this.viewModel;
   }

   public final void setViewModel(FingerprintViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * A count of 4 shows the "Generar Huella" dialog and starts saving 1000 ms later on a new
    * thread. A count from 1 to 3, or any other positive value, closes the screen. A count of 0
    * starts capturing.
    */
   private static final void onCaptureClicked(AgregarHuella activity, View view) {
      if (activity.getViewModel().getCapturedCount() == 4) {
         activity.showGenerateDialog();
         Handler delayHandler = new Handler(activity.getMainLooper());
         Runnable save = () -> startSaveThread(activity);
         delayHandler.postDelayed(save, 1000L);
      } else if (activity.getViewModel().getCapturedCount() > 0) {
         activity.finish();
      } else {
         activity.startCapture();
      }

   }

   private static final void startSaveThread(AgregarHuella activity) {
      (new Thread(() -> runSave(activity))).start();
   }

   /**
    * Runs off the main thread; a thrown exception is reported on the UI thread without resetting
    * the capture state.
    */
   private static final void runSave(AgregarHuella activity) {
      try {
         activity.getViewModel().saveFingerprints();
      } catch (Exception e) {
         activity.runOnUiThread(() -> showSaveError(activity, e));
      }

   }

   private static final void showSaveError(AgregarHuella activity, Exception error) {
      activity.getBinding().hintText.setText("Error al guardar huellas: " + error.getMessage());
   }

   /**
    * Static forwarders such as this one give the handlers and lambdas access to private members.
    */
   public static final void applyStep(AgregarHuella activity, int step) {
      activity.updateStepBackground(step);
   }

   public static final void onProcessFailed(AgregarHuella activity) {
      activity.resetProcess();
   }

   public static final FingerprintReader getReader(AgregarHuella activity) {
      return activity.reader;
   }

   /**
    * Both branches leave the screen; which one is used is chosen by the caller of showExitDialog.
    */
   private static final void onBackConfirmed(boolean backOnConfirm, AgregarHuella activity, DialogInterface dialog, int which) {
      if (backOnConfirm) {
         activity.onBackPressed();
      } else {
         activity.finish();
      }

   }

   private static final void onCancelDialog(DialogInterface dialog, int which) {
      dialog.cancel();
   }

   /**
    * Any press of the duplicate dialog's button ends enrolment by closing the activity.
    */
   private static final void onDuplicateAcknowledged(AgregarHuella activity, DialogInterface dialog, int which) {
      activity.finish();
   }
}
