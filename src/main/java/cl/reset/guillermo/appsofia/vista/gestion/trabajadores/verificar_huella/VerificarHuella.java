/*
 * An activity that compares a live fingerprint scan with the templates stored for the current
 * session. On create, it loads the stored records on a background thread. The action button then
 * turns the reader on or off. The reader reports back through two main-looper handlers: one
 * carries reader status codes and the other carries captured images. An image is matched on a
 * worker thread with SourceAFIS only when the last status code was 0. Results go back to the UI
 * thread through runOnUiThread. The `capturing` flag, `readerStatus`, the record list and the
 * dialog reference are shared by these paths.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.verificar_huella;

import app.sofia.data.FingerprintDao;

import app.ui.binding.ImagePanelBinding;

import app.data.FingerprintRecord;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.machinezoo.sourceafis.FingerprintImage;
import com.machinezoo.sourceafis.FingerprintImageOptions;
import com.machinezoo.sourceafis.FingerprintMatcher;
import com.machinezoo.sourceafis.FingerprintTemplate;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.fingerprint.FingerprintReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VerificarHuella extends AppCompatActivity {
   /**
    * Created in onCreate and stopped from stopCapture, onStop and onDestroy.
    */
   private FingerprintReader fingerprintReader;
   /**
    * True while the user has the reader switched on. The delayed restart and stopCapture both
    * check it.
    */
   private boolean capturing;
   private int imageStatus;
   /**
    * Holds FingerprintRecord items. It stays empty until the background load finishes, so a scan
    * made before then ends in the no-match message. It is read on the worker thread and replaced
    * on the UI thread.
    */
   private List fingerprints;
   private Handler statusHandler;
   private Handler imageHandler;
   /**
    * Last code received by statusHandler. imageHandler reads it to decide whether an image message
    * is a success.
    */
   private int readerStatus;
   public ImagePanelBinding binding;
   /**
    * Null until the first status 3 message. After that, it refers to the most recently created
    * dialog.
    */
   public AlertDialog verificationDialog;

   public VerificarHuella() {
      super();
      this.fingerprints = new ArrayList();
      Looper mainLooper = Looper.getMainLooper();
      // Runs on the main looper, so it can update views directly. The code is stored before the
      // switch so that imageHandler sees the latest value.
      this.statusHandler = new Handler(mainLooper) {
         @Override
         public void handleMessage(Message msg) {
            VerificarHuella.this.setReaderStatus(msg.getData().getInt("status"));
            switch(VerificarHuella.this.getReaderStatus()) {
            // A code of -1, and any code not listed below, shows the message's errorMessage and
            // stops capture.
            case -1:
               VerificarHuella.this.getBinding().subtitleText.setText(msg.getData().getString("errorMessage"));
               VerificarHuella.abortCapture(VerificarHuella.this);
               break;
            case 0:
               VerificarHuella.this.getBinding().subtitleText.setText("Huella digital capturada con éxito");
               break;
            case 1:
               VerificarHuella.this.getBinding().subtitleText.setText("Configurar lector");
               break;
            case 2:
               VerificarHuella.this.getBinding().subtitleText.setText("Coloque el dedo en el huellero");
               break;
            case 3:
               VerificarHuella.this.getBinding().subtitleText.setText("Dedo detectado");
               // Every finger detection builds a new dialog, and verifyImage later cancels it.
               VerificarHuella.this.showVerificationDialog();
               break;
            case 4:
               VerificarHuella.this.getBinding().subtitleText.setText("Recibiendo imagen");
               break;
            case 5:
               VerificarHuella.this.getBinding().subtitleText.setText("Lector encendida");
               break;
            case 6:
               VerificarHuella.this.getBinding().subtitleText.setText("Se ha quitado el dedo del lector");
               break;
            case 7:
               VerificarHuella.this.getBinding().subtitleText.setText("La lectora está apagada");
               break;
            // The reader is not restarted immediately. The restart is posted 1000 ms later, and
            // restartReader checks the conditions again at that point.
            case 8:
               Handler delayedHandler = new Handler(VerificarHuella.this.getMainLooper());
               delayedHandler.postDelayed(() -> restartReader(VerificarHuella.this), 1000L);
               break;
            default:
               VerificarHuella.this.getBinding().subtitleText.setText(msg.getData().getString("errorMessage"));
               VerificarHuella.abortCapture(VerificarHuella.this);
            }

         }

         // Restarts only if the user has not switched the reader off in the meantime and the
         // activity is at least STARTED. After onStop, the reader therefore stays off even though
         // `capturing` is still true.
         private static final void restartReader(VerificarHuella activity) {
            if (activity.capturing && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
               activity.startReader();
            }
         }
      };
      mainLooper = Looper.getMainLooper();
      this.imageHandler = new Handler(mainLooper) {
         @Override
         public void handleMessage(Message msg) {
            VerificarHuella.this.setImageStatus(msg.getData().getInt("status"));
            // Status 0 means the capture succeeded. Any other last status turns the image message
            // into an error: its text goes to the title and capture stops.
            if (VerificarHuella.this.getReaderStatus() == 0) {
               byte[] imagenHuella = msg.getData().getByteArray("img");
               // A success message without an "img" byte array is ignored, leaving the subtitle
               // unchanged.
               if (imagenHuella != null) {
                  VerificarHuella activity = VerificarHuella.this;
                  activity.getBinding().subtitleText.setText("Verificando huella...");
                  // Template extraction and matching run off the main looper so the UI keeps
                  // handling messages during the work.
                  Thread worker = new Thread(() -> verifyInBackground(activity, imagenHuella));
                  worker.start();
               }
            } else {
               String errorMessage = msg.getData().getString("errorMessage");
               VerificarHuella.this.getBinding().titleText.setText(errorMessage);
               VerificarHuella.abortCapture(VerificarHuella.this);
            }

         }

         // Catches anything that escapes verifyImage's own handler and reports it on the UI
         // thread.
         private static final void verifyInBackground(VerificarHuella activity, byte[] imagenHuella) {
            try {
               activity.verifyImage(imagenHuella);
            } catch (Exception e) {
               activity.runOnUiThread(() -> showVerifyError(activity, e));
            }

         }

         private static final void showVerifyError(VerificarHuella activity, Exception e) {
            activity.getBinding().subtitleText.setText("Error al verificar huella: " + e.getMessage());
            VerificarHuella.abortCapture(activity);
         }
      };
   }

   /**
    * When switching on, the flag is set before startReader, so a status 8 restart scheduled later
    * sees it as true.
    */
   private static final void onActionButtonClick(VerificarHuella activity, View view) {
      if (activity.capturing) {
         activity.fingerprintReader.stop();
         activity.getBinding().actionButton.setText(activity.getText(R.string.activar_huellero));
         activity.capturing = false;
      } else {
         activity.capturing = true;
         activity.getBinding().actionButton.setText(activity.getText(R.string.desactivar_huellero));
         activity.startReader();
      }

   }

   private static final void showMatch(VerificarHuella activity, FingerprintRecord huella) {
      activity.getBinding().titleText.setText(huella.getName() + "\n" + huella.getLabel());
   }

   private static final void showNoMatch(VerificarHuella activity) {
      activity.getBinding().titleText.setText(activity.getText(R.string.Trabajador_no_existe_ingrese_trabajador_valido));
   }

   /**
    * Runs after verifyImage finishes, with or without a match. It relies on a status 3 message
    * having set the dialog reference. The MediaPlayer releases itself once the sound completes.
    */
   private static final void finishVerification(VerificarHuella activity) {
      activity.getVerificationDialog().cancel();
      MediaPlayer player = MediaPlayer.create(activity, R.raw.sensor);
      player.setOnCompletionListener(mp -> mp.release());
      player.start();
   }

   /**
    * Unlike finishVerification, this checks the dialog for null, because an error can occur before
    * any finger was detected.
    */
   private static final void showVerificationError(VerificarHuella activity, Exception e) {
      activity.getBinding().subtitleText.setText("Error en verificación: " + e.getMessage());
      if (activity.getVerificationDialog() != null) {
         activity.getVerificationDialog().cancel();
      }
      activity.stopCapture();
   }

   /**
    * Static entry point that the handler classes use to stop capture.
    */
   public static final void abortCapture(VerificarHuella activity) {
      activity.stopCapture();
   }

   private final void loadFingerprints() {
      Thread loader = new Thread(() -> fetchFingerprints(this));
      loader.start();
   }

   /**
    * Runs on the loader thread and queries records for the current session id. Both the result and
    * any exception are posted to the UI thread, so the list field and the views change only there.
    */
   private static final void fetchFingerprints(VerificarHuella activity) {
      try {
         List huellas = (new FingerprintDao()).listWithWorkerNames(AppSofia.getSession().getId());
         activity.runOnUiThread(() -> showLoadedFingerprints(activity, huellas));
      } catch (Exception e) {
         activity.runOnUiThread(() -> showLoadError(activity, e));
      }

   }

   /**
    * Replaces the list wholesale rather than adding to it.
    */
   private static final void showLoadedFingerprints(VerificarHuella activity, List huellas) {
      activity.fingerprints = huellas;
      activity.getBinding().subtitleText.setText("Listo para escanear (" + huellas.size() + " huellas cargadas)");
   }

   private static final void showLoadError(VerificarHuella activity, Exception e) {
      activity.getBinding().subtitleText.setText("Error al cargar huellas: " + e.getMessage());
   }

   /**
    * Does nothing unless capture is active. Several error messages in a row therefore stop the
    * reader and relabel the button only once.
    */
   private final void stopCapture() {
      if (this.capturing) {
         this.capturing = false;
         this.getBinding().actionButton.setText(this.getText(R.string.activar_huellero));
         this.fingerprintReader.stop();
      }

   }

   public final void showVerificationDialog() {
      AlertDialog.Builder constructor = new AlertDialog.Builder(this);
      View dialogTemplate = this.getLayoutInflater().inflate(R.layout.quitar_dedo_huellero, null);
      constructor.setView(dialogTemplate);
      AlertDialog dialog = constructor.create();
      this.setVerificationDialog(dialog);
      this.getVerificationDialog().show();
   }

   /**
    * Runs on a worker thread. The probe is built at 500 dpi and compared with each stored template
    * in list order. The first score of 40 or more wins, and later records are not checked. For
    * example, scores of 12, 55 and 80 show the second record. An empty list goes straight to the
    * no-match message.
    */
   public final void verifyImage(byte[] imagenHuella) {
      try {
         FingerprintImageOptions options = (new FingerprintImageOptions()).dpi(500.0D);
         FingerprintTemplate probe = new FingerprintTemplate(new FingerprintImage(imagenHuella, options));
         Iterator iterator = this.fingerprints.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               this.runOnUiThread(() -> showNoMatch(this));
               break;
            }

            FingerprintRecord huella = (FingerprintRecord)iterator.next();
            // A new matcher is built for each stored template, so the cost grows with the number
            // of records.
            FingerprintMatcher matcher = new FingerprintMatcher(huella.getTemplate());
            // Minimum SourceAFIS similarity score accepted as a match
            if (matcher.match(probe) >= 40.0D) {
               this.runOnUiThread(() -> showMatch(this, huella));
               break;
            }
         }

         // Reached after both match and no match, so the dialog is cancelled and the sound plays
         // in either case. An exception skips this, and the error path cancels the dialog.
         this.runOnUiThread(() -> finishVerification(this));
      } catch (Exception e) {
         this.runOnUiThread(() -> showVerificationError(this, e));
      }

   }

   public final ImagePanelBinding getBinding() {
      return this.binding;
   }

   public final void setBinding(ImagePanelBinding binding) {
      this.binding = binding;
   }

   public final AlertDialog getVerificationDialog() {
      return this.verificationDialog;
   }

   public final void setVerificationDialog(AlertDialog verificationDialog) {
      this.verificationDialog = verificationDialog;
   }

   public final int getReaderStatus() {
      return this.readerStatus;
   }

   public final void setReaderStatus(int readerStatus) {
      this.readerStatus = readerStatus;
   }

   public final void setImageStatus(int imageStatus) {
      this.imageStatus = imageStatus;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The binding must exist before anything writes to titleText or subtitleText. The loader's
      // results are posted to the UI thread, so they arrive only after onCreate returns.
      ImagePanelBinding inflated = ImagePanelBinding.inflate(this.getLayoutInflater());
      this.setBinding(inflated);
      this.setContentView(this.getBinding().getRoot());
      // The reader is created before the click listener is attached, so a button press always
      // finds a reader.
      this.fingerprintReader = new FingerprintReader();
      this.loadFingerprints();
      this.getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
             VerificarHuella.onActionButtonClick(VerificarHuella.this, view);
         }
      });
      this.setTitle(this.getString(R.string.verificar_huella));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   @Override
   protected void onDestroy() {
      // Stops the reader even if it was never started. Handlers can still receive queued messages
      // after this point.
      this.fingerprintReader.stop();
      super.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         this.onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   protected void onStop() {
      // `capturing` is left true here, so the button keeps its "turn off" label after the activity
      // returns.
      this.fingerprintReader.stop();
      super.onStop();
   }

   /**
    * The reader receives both handlers: image results go to imageHandler and status codes to
    * statusHandler.
    */
   public final void startReader() {
      this.fingerprintReader.start(this, this.imageHandler, this.statusHandler);
   }
}
