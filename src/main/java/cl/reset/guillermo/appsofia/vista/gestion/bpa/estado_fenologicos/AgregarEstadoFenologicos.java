/*
 * Runs a form screen for adding, editing or viewing one phenological-state record. The screen has
 * three linked spinners (cuartel, trabajador, horario), a date, an observation, exists/not-exists
 * radio buttons and a horizontal photo strip. PhotoViewModel holds all shared state: zone,
 * category and status ids, the photo being worked on and its capture path, the read-only flag, and
 * the lists behind each spinner. onCreate passes the intent extras to the view model, fills the
 * spinners, wires the listeners and observes two LiveData streams: one rebuilds the photo strip
 * and one fills the form for an existing record. Photo taps pass through permission checks, then
 * open either a capture prompt or a preview. A finished capture comes back through
 * onActivityResult into a confirm dialog.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.estado_fenologicos;

import cl.reset.guillermo.appsofia.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.adapter.PhotoAdapter;

import binding.AgregarEstadoFenologicosBinding;

import app.data.CatalogItem;

import app.sync.model.OpcionSeleccion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputLayout;

import app.foto.PhotoViewModel;

import app.database.WorkerUtils;

import app.codec.ImageLoader;

import app.model2.PhenologicalState;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;

/**
 * Registered as the PhotoAdapter click listener each time the photo strip is rebuilt, so every
 * thumbnail tap arrives in onPhotoClick.
 */
public final class AgregarEstadoFenologicos extends AppCompatActivity implements PhotoAdapter.OnItemClickListener {
   /**
    * Assigned once in onCreate; getBinding throws if it is read before then.
    */
   public AgregarEstadoFenologicosBinding binding;
   /**
    * Obtained through ViewModelProvider with this activity as owner, so the form state lives in
    * the view model rather than in these views.
    */
   public PhotoViewModel viewModel;

   /**
    * Cancel button of the preview: closes the dialog and leaves the photo as it was.
    */
   private static final void closeFotoPreview(AlertDialog alertDialog, View v) {
      alertDialog.cancel();
   }

   /**
    * Delete button of the preview: deletePhoto gets the photo's nombre, which showFotoPreview
    * loads as a file path, and clearFoto then resets the list entry.
    */
   private static final void deleteFotoAndClose(AgregarEstadoFenologicos activity, OpcionSeleccion foto, AlertDialog alertDialog, View v) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(foto, "$foto");
      activity.getViewModel().deletePhoto(foto.getNombre());
      activity.getViewModel().clearFoto(foto);
      alertDialog.cancel();
   }

   /**
    * Accept button of the preview: hands the unchanged photo back to the view model through
    * updateFoto.
    */
   private static final void updateFotoAndClose(AgregarEstadoFenologicos activity, OpcionSeleccion foto, AlertDialog alertDialog, View v) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(foto, "$foto");
      activity.getViewModel().updateFoto(foto);
      alertDialog.cancel();
   }

   private static final void cancelInfoDialog(AlertDialog alertDialog, View v) {
      alertDialog.cancel();
   }

   /**
    * The prompt is closed before capture starts; the capture result is handled in
    * onActivityResult, which checks the view model's request code.
    */
   private static final void captureFromInfoDialog(AlertDialog alertDialog, AgregarEstadoFenologicos activity, View v) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      alertDialog.cancel();
      activity.getViewModel().takePhoto(activity);
   }

   /**
    * Media-scan completion callback; nothing happens when the scan finishes.
    */
   private static final void onPhotoScanned(String path, Uri uri) {
   }

   /**
    * The camera button starts a capture directly, without going through onPhotoClick.
    */
   private static final void onCameraClick(AgregarEstadoFenologicos activity, View v) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.getViewModel().takePhoto(activity);
   }

   /**
    * The on-screen back button finishes at once, with none of the confirmation that the back key
    * and the home arrow show.
    */
   private static final void onBackClick(AgregarEstadoFenologicos activity, View v) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   /**
    * Zone is checked before category, so with both unset only the first toast appears. For
    * example, zone 5 and category 0 show the second toast and save nothing.
    */
   private static final void onSaveClick(AgregarEstadoFenologicos activity, View v) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (activity.getViewModel().getZoneId() == 0) {
         new WorkerUtils().showToast(activity.getResources().getString(R.string.falta_seleccionar_cultivo), 1, activity);
         return;
      }
      if (activity.getViewModel().getCategoryId() == 0) {
         new WorkerUtils().showToast(activity.getResources().getString(R.string.falta_seleccionar_cuartel), 1, activity);
         return;
      }
      // Existence is stored as 1 when rbExiste is checked and as 0 otherwise; date and observation
      // go in as the text now in their fields.
      activity.getViewModel().saveItem(activity.getBinding().rbExiste.isChecked() ? 1 : 0,
            String.valueOf(activity.getBinding().txtFecha.getText()),
            String.valueOf(activity.getBinding().txtObservacion.getText()));
      // Result code 1 equals Activity.RESULT_FIRST_USER and goes back with the original intent.
      activity.setResult(1, activity.getIntent());
      activity.finish();
   }

   /**
    * Positive button of the back-key confirmation: finishes the activity.
    */
   private static final void finishOnConfirm(AgregarEstadoFenologicos activity, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   private static final void dismissOnNegative(DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      dialog.cancel();
   }

   /**
    * Positive button of the home-arrow confirmation. onBackPressed does not pass through
    * onKeyDown, so the back-key dialog does not open a second time.
    */
   private static final void goBackOnConfirm(AgregarEstadoFenologicos activity, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.onBackPressed();
   }

   private static final void keepEditing(DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      dialog.cancel();
   }

   /**
    * Discards a freshly captured photo. deletePhoto gets null here, whereas the preview's delete
    * passes the existing photo's name.
    */
   private static final void discardNewFotoAndClose(AgregarEstadoFenologicos activity, AlertDialog alertDialog, View v) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.getViewModel().deletePhoto(null);
      alertDialog.cancel();
   }

   /**
    * By this point onActivityResult has already stored the capture path as the photo's nombre, so
    * updateFoto receives the new path.
    */
   private static final void saveNewFotoAndClose(AgregarEstadoFenologicos activity, OpcionSeleccion foto, AlertDialog alertDialog, View v) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(foto, "$foto");
      activity.getViewModel().updateFoto(foto);
      alertDialog.cancel();
   }

   /**
    * Shown for a photo that is already selected, with the observation field hidden. A bitmap that
    * fails to load only leaves the image blank; the dialog still opens.
    */
   public final void showFotoPreview(OpcionSeleccion foto) {
      Intrinsics.checkNotNullParameter(foto, "foto");
      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      View mView = this.getLayoutInflater().inflate(R.layout.login_form2, null);
      Button aceptar = (Button) mView.findViewById(R.id.button_2);
      Button cancelar = (Button) mView.findViewById(R.id.button2);
      Button eliminar = (Button) mView.findViewById(R.id.button3);
      View obser = mView.findViewById(R.id.observationView);
      // Throws if the layout has no observationView, before any dialog is built.
      Intrinsics.checkNotNullExpressionValue(obser, "mView.findViewById(R.id.txt_obser)");
      TextInputLayout observacionLayout = (TextInputLayout) obser;
      ImageView imageView = (ImageView) mView.findViewById(R.id.imageView_4);
      observacionLayout.setVisibility(View.GONE);

      try {
         // The 1024 by 1024 size is passed to the loader along with the path taken from the
         // photo's nombre.
         Bitmap bitmap = ImageLoader.getInstance().setPath(foto.getNombre()).setSize(1024, 1024).load();
         Intrinsics.checkNotNullExpressionValue(bitmap, "init().from(foto.ruta).r\u2026stSize(1024, 1024).bitmap");
         imageView.setImageBitmap(bitmap);
      } catch (FileNotFoundException ex) {
         ex.printStackTrace();
      }

      // Not cancelable, so back or an outside touch does not close it; only its three buttons do.
      dialog.setCancelable(false);
      dialog.setView(mView);
      AlertDialog alertDialog = dialog.create();
      alertDialog.show();
      cancelar.setOnClickListener(v -> closeFotoPreview(alertDialog, v));
      eliminar.setOnClickListener(v -> deleteFotoAndClose(this, foto, alertDialog, v));
      aceptar.setOnClickListener(v -> updateFotoAndClose(this, foto, alertDialog, v));
   }

   /**
    * Asks before capture when the tapped slot has no photo. This dialog keeps the default
    * cancelable setting, so dismissing it just skips the capture.
    */
   public final void showInfoDialog() {
      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      View mView = this.getLayoutInflater().inflate(R.layout.two_button_text, null);
      Button aceptar = (Button) mView.findViewById(R.id.aceptar);
      Button cancelar = (Button) mView.findViewById(R.id.cancelButton_2);
      TextView txtmsg = (TextView) mView.findViewById(R.id.textView_5);
      // The accept button's text is replaced with the R.string.si_ resource.
      aceptar.setText(this.getResources().getString(R.string.si_));
      txtmsg.setText(this.getResources().getString(R.string.usar_camara));
      dialog.setView(mView);
      AlertDialog alertDialog = dialog.create();
      alertDialog.show();
      cancelar.setOnClickListener(v -> cancelInfoDialog(alertDialog, v));
      aceptar.setOnClickListener(v -> captureFromInfoDialog(alertDialog, this, v));
   }

   /**
    * Rebuilds the trabajador and horario spinners for the given id, then reselects the current
    * category. The category id is looked up in getTrabajadoresList and its index is used as a
    * spinner position, so that list must follow the adapter's order. Example: ids [7, 12, 15] with
    * category 12 gives position 1; category 20 gives -1.
    */
   public final void updateSpinners(int idPotrero) {
      ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.style_spinner, this.getViewModel().loadTrabajadores(idPotrero));
      this.getBinding().spinnerTrabajador.setAdapter(adapter);
      if (this.getViewModel().getCategoryId() != 0) {
         // Select the worker that matches the current category, or -1 when absent
         Iterator iterator = this.getViewModel().getTrabajadoresList().iterator();
         int index = 0;
         while (true) {
            if (iterator.hasNext()) {
               if (((CatalogItem) iterator.next()).getId() != this.getViewModel().getCategoryId()) {
                  index++;
                  continue;
               }
            } else {
               index = -1;
            }
            this.getBinding().spinnerTrabajador.setSelection(index);
            break;
         }
      }
      // The horario adapter is replaced on every call, built from the same id as the trabajador
      // list.
      ArrayAdapter horariosAdapter = new ArrayAdapter<>(this, R.layout.style_spinner, this.getViewModel().loadHorarios(idPotrero));
      this.getBinding().spinnerHorario.setAdapter(horariosAdapter);
   }

   /**
    * Throws UninitializedPropertyAccessException while binding is unset; the trailing return null
    * is never reached.
    */
   public final AgregarEstadoFenologicosBinding getBinding() {
      AgregarEstadoFenologicosBinding current = this.binding;
      if (current != null) {
         return current;
      }
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      return null;
   }

   /**
    * Width in pixels; a third of it sets the thumbnail size, so a 1080-pixel screen gives
    * 360-pixel thumbnails.
    */
   public final int getScreenWidth() {
      return this.getResources().getDisplayMetrics().widthPixels;
   }

   /**
    * Same guard as getBinding: it throws until setViewModel has run in onCreate.
    */
   public final PhotoViewModel getViewModel() {
      PhotoViewModel current = this.viewModel;
      if (current != null) {
         return current;
      }
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      return null;
   }

   public final void setBinding(AgregarEstadoFenologicosBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   public final void setViewModel(PhotoViewModel viewModel) {
      Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
      this.viewModel = viewModel;
   }

   /**
    * Ignored entirely in read-only mode. Camera permission is checked before storage permission,
    * and only the first missing one is requested per tap, so the user taps again after granting.
    * setItemFoto runs before either dialog opens, so the capture result and the dialog buttons act
    * on this photo.
    */
   @Override
   public void onPhotoClick(OpcionSeleccion foto) {
      Intrinsics.checkNotNullParameter(foto, "foto");
      if (!this.getViewModel().isReadOnly()) {
         if (new WorkerUtils().hasCameraPermission(this)) {
            if (new WorkerUtils().hasStoragePermission(this)) {
               this.getViewModel().setItemFoto(foto);
               // An unselected slot leads to the capture prompt; a selected one opens the preview.
               if (!foto.isSeleccionado()) {
                  this.showInfoDialog();
                  return;
               }
               this.showFotoPreview(foto);
               return;
            }
            new WorkerUtils().requestStoragePermission(this);
            return;
         }
         new WorkerUtils().requestCameraPermission(this);
      }
   }

   /**
    * Only a completed capture (RESULT_OK) for the view model's request code is handled. Any
    * failure is printed and swallowed, so no dialog appears.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      try {
         // Other request codes, and cancelled or failed captures, fall through and do nothing.
         if (requestCode == this.getViewModel().getRequestCode() && resultCode == RESULT_OK) {
            try {
               // Registers the new file with the media store; the completion callback does
               // nothing.
               MediaScannerConnection.scanFile(this, new String[]{this.getViewModel().getPhotoPath()}, null, (path, uri) -> onPhotoScanned(path, uri));
               // The capture path becomes the photo's nombre before the confirm dialog opens, so
               // its accept button saves that path.
               this.getViewModel().getItemFoto().setNombre(this.getViewModel().getPhotoPath());
               this.showExistingFoto(this.getViewModel().getItemFoto());
               return;
            } catch (Exception ex) {
               ex.printStackTrace();
               return;
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.agregar_estado_fenologicos);
      AgregarEstadoFenologicosBinding inflated = AgregarEstadoFenologicosBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      this.setBinding(inflated);
      this.setContentView(this.getBinding().getRoot());
      this.setViewModel(new ViewModelProvider(this).get(PhotoViewModel.class));
      // The intent extras reach the view model before any of the load calls and observers below
      // read its lists.
      this.getViewModel().init(this.getIntent().getExtras());
      // Today's date is the default; showDetalle overwrites it when an existing record arrives.
      this.getBinding().txtFecha.setText(new WorkerUtils().currentDate());
      // A horizontal layout gives a sideways photo strip.
      this.getBinding().recyclerFotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      // Listener positions index getCuartelesList directly, so its order must match the list
      // returned by loadCuarteles.
      this.getBinding().spinnerCuartel.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, this.getViewModel().loadCuarteles()));
      this.getBinding().spinnerCuartel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The placeholder entry is recognised by comparing its text with the
            // R.string.Seleccione_cultivo resource. It resets zone and category to 0 and rebuilds
            // the dependent spinners for id 0; with category 0, updateSpinners skips the
            // reselection.
            if (Intrinsics.areEqual(AgregarEstadoFenologicos.this.getBinding().spinnerCuartel.getSelectedItem().toString(),
                  AgregarEstadoFenologicos.this.getResources().getString(R.string.Seleccione_cultivo))) {
               AgregarEstadoFenologicos.this.getViewModel().loadTrabajadores(0);
               AgregarEstadoFenologicos.this.getViewModel().setZoneId(0);
               AgregarEstadoFenologicos.this.getViewModel().setCategoryId(0);
               AgregarEstadoFenologicos.this.updateSpinners(AgregarEstadoFenologicos.this.getViewModel().getZoneId());
               return;
            }
            // Example: picking a position whose id is 34 loads trabajadores for 34, sets zone 34,
            // and updateSpinners(34) then loads them again and rebuilds both dependent spinners.
            AgregarEstadoFenologicos.this.getViewModel().loadTrabajadores(((CatalogItem) AgregarEstadoFenologicos.this.getViewModel().getCuartelesList().get(position)).getId());
            AgregarEstadoFenologicos.this.getViewModel().setZoneId(((CatalogItem) AgregarEstadoFenologicos.this.getViewModel().getCuartelesList().get(position)).getId());
            AgregarEstadoFenologicos.this.updateSpinners(AgregarEstadoFenologicos.this.getViewModel().getZoneId());
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });
      this.getBinding().spinnerTrabajador.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Choosing a worker always sets the category id. When no zone is set yet, the worker's
            // valor3 is parsed as a cuartel id and that cuartel is selected, which leads the
            // cuartel listener to fill in the zone if the position changes.
            AgregarEstadoFenologicos.this.getViewModel().setCategoryId(((CatalogItem) AgregarEstadoFenologicos.this.getViewModel().getTrabajadoresList().get(position)).getId());
            if (AgregarEstadoFenologicos.this.getViewModel().getZoneId() == 0) {
               try {
                  String valor3 = ((CatalogItem) AgregarEstadoFenologicos.this.getViewModel().getTrabajadoresList().get(position)).getValor3();
                  Intrinsics.checkNotNullExpressionValue(valor3, "viewModel.listaCuartel[position].valor3");
                  // Example: valor3 "34" selects the cuartel whose id is 34, or position -1 when
                  // no cuartel has that id; text that is not a number shows the error toast.
                  int idCuartel = Integer.parseInt(valor3);
                  Iterator iterator = AgregarEstadoFenologicos.this.getViewModel().getCuartelesList().iterator();
                  int index = 0;
                  while (true) {
                     if (!iterator.hasNext()) {
                        index = -1;
                        break;
                     }
                     if (((CatalogItem) iterator.next()).getId() == idCuartel) {
                        break;
                     }
                     index++;
                  }
                  AgregarEstadoFenologicos.this.getBinding().spinnerCuartel.setSelection(index);
                  return;
               } catch (NumberFormatException ex) {
                  Toast.makeText(AgregarEstadoFenologicos.this.getApplicationContext(), "Error - NumberFormatException", Toast.LENGTH_LONG).show();
                  return;
               }
            }
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });
      this.getBinding().spinnerHorario.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Position 0 never changes the status id, so it keeps whatever value it had before.
            if (position > 0) {
               AgregarEstadoFenologicos.this.getViewModel().setStatusId(((CatalogItem) AgregarEstadoFenologicos.this.getViewModel().getHorariosList().get(position)).getId());
            }
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });
      this.getBinding().btnCamera.setOnClickListener(v -> onCameraClick(this, v));
      this.getBinding().btnBack.setOnClickListener(v -> onBackClick(this, v));
      this.setTitle(this.getResources().getString(R.string.agregar_estado_fenologicos));
      this.getBinding().btnGuardar.setOnClickListener(v -> onSaveClick(this, v));
      // Each emission builds a new PhotoAdapter with this activity as click listener and square
      // thumbnails one third of the screen width.
      LiveData fotosLiveData = this.getViewModel().getFotosLiveData();
      final class FotosCallback extends Lambda implements Function1 {
         public final void updateFotos(List list) {
            AgregarEstadoFenologicos.this.getBinding().recyclerFotos.setAdapter(new PhotoAdapter(list, AgregarEstadoFenologicos.this, AgregarEstadoFenologicos.this.getScreenWidth() / 3, AgregarEstadoFenologicos.this.getScreenWidth() / 3));
         }

         @Override
         public Object invoke(Object list) {
            this.updateFotos((List) list);
            return Unit.INSTANCE;
         }

         FotosCallback() {
            super(1);
         }
      }
      FotosCallback fotosCallback = new FotosCallback();
      // Observed with this activity as lifecycle owner, so updates arrive only while it is started
      // and the observer is removed when it is destroyed.
      fotosLiveData.observe(this, new FunctionObserver(fotosCallback));
      // Emits the stored record when an existing one is opened; its values fill the form through
      // showDetalle.
      LiveData detalleLiveData = this.getViewModel().getDetalleLiveData();
      final class DetalleCallback extends Lambda implements Function1 {
         /**
          * Runs on the main looper 1500 ms after showDetalle. Positions come from the view model's
          * index lookups on the stored potrero and state ids.
          */
         private static void selectDetalleSpinners(AgregarEstadoFenologicos activity, PhenologicalState item) {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The horario spinner lists the phenological states, so the stored state selects it.
            activity.getBinding().spinnerTrabajador.setSelection(activity.getViewModel().indexOfTrabajador(item.getIdPotrero()));
            activity.getBinding().spinnerHorario.setSelection(activity.getViewModel().indexOfHorario(item.getEstadoFenologico()));
         }

         /**
          * Selecting the cuartel can fire its listener, which replaces the trabajador and horario
          * adapters through updateSpinners. The delayed post below applies those two selections
          * after that rebuild rather than before it.
          */
         public final void showDetalle(PhenologicalState item) {
            AgregarEstadoFenologicos.this.getBinding().spinnerCuartel.setSelection(AgregarEstadoFenologicos.this.getViewModel().indexOfCuartel(item.getIdPredio()));
            AgregarEstadoFenologicos.this.getBinding().txtFecha.setText(item.getFecha());
            AgregarEstadoFenologicos.this.getBinding().txtObservacion.setText(item.getObservacion());
            // The save button text and title switch to edit mode first; read-only mode below then
            // overrides the title and hides the button.
            AgregarEstadoFenologicos.this.getBinding().btnGuardar.setText(AgregarEstadoFenologicos.this.getResources().getText(R.string.editar));
            AgregarEstadoFenologicos.this.setTitle(AgregarEstadoFenologicos.this.getResources().getString(R.string.editar_estado_fenologicos));
            // Read-only disables every input, including focus on both text fields, so the record
            // can only be viewed.
            if (AgregarEstadoFenologicos.this.getViewModel().isReadOnly()) {
               AgregarEstadoFenologicos.this.getBinding().spinnerTrabajador.setEnabled(false);
               AgregarEstadoFenologicos.this.getBinding().spinnerCuartel.setEnabled(false);
               AgregarEstadoFenologicos.this.getBinding().spinnerHorario.setEnabled(false);
               AgregarEstadoFenologicos.this.getBinding().txtFecha.setFocusable(false);
               AgregarEstadoFenologicos.this.getBinding().txtObservacion.setFocusable(false);
               AgregarEstadoFenologicos.this.getBinding().rbExiste.setEnabled(false);
               AgregarEstadoFenologicos.this.getBinding().rbNoExiste.setEnabled(false);
               AgregarEstadoFenologicos.this.getBinding().txtFecha.setFocusableInTouchMode(false);
               AgregarEstadoFenologicos.this.getBinding().txtObservacion.setFocusableInTouchMode(false);
               AgregarEstadoFenologicos.this.getBinding().btnGuardar.setVisibility(View.GONE);
               AgregarEstadoFenologicos.this.setTitle(AgregarEstadoFenologicos.this.getResources().getString(R.string.ver_estado_fenologicos));
            }

            Handler handler = new Handler(AgregarEstadoFenologicos.this.getMainLooper());
            AgregarEstadoFenologicos activity = AgregarEstadoFenologicos.this;
            handler.postDelayed(() -> selectDetalleSpinners(activity, item), 1500L);
            // An existe of 0 checks rbNoExiste; any other value checks rbExiste.
            if (item.getExiste() == 0) {
               AgregarEstadoFenologicos.this.getBinding().rbNoExiste.setChecked(true);
               AgregarEstadoFenologicos.this.getBinding().rbExiste.setChecked(false);
               return;
            }
            AgregarEstadoFenologicos.this.getBinding().rbExiste.setChecked(true);
            AgregarEstadoFenologicos.this.getBinding().rbNoExiste.setChecked(false);
         }

         @Override
         public Object invoke(Object item) {
            this.showDetalle((PhenologicalState) item);
            return Unit.INSTANCE;
         }

         DetalleCallback() {
            super(1);
         }
      }
      DetalleCallback detalleCallback = new DetalleCallback();
      detalleLiveData.observe(this, new FunctionObserver(detalleCallback));
      ActionBar actionBar = this.getSupportActionBar();
      // Shows the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Only a record with internal id 0 asks for confirmation; the default handling in super is
      // then skipped, and leaving happens only through the positive button.
      if (keyCode == KeyEvent.KEYCODE_BACK && this.getViewModel().getInternalId() == 0) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle(this.getResources().getString(R.string.Alerta));
         builder.setMessage(this.getResources().getString(R.string.quiere_salir));
         builder.setPositiveButton(this.getResources().getString(R.string.si_), (dialog, which) -> finishOnConfirm(this, dialog, which));
         builder.setNegativeButton(this.getResources().getString(R.string.Cancelar), (dialog, which) -> dismissOnNegative(dialog, which));
         builder.create().show();
         return false;
      }
      // Other keys, and back on a record with a nonzero internal id, get the default handling.
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The up arrow follows the same rule as the back key: id 0 asks first, any other id goes
      // back at once. Either way the click is consumed by returning true.
      if (item.getItemId() == android.R.id.home) {
         if (this.getViewModel().getInternalId() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(R.string.Alerta));
            builder.setMessage(this.getResources().getString(R.string.quiere_salir));
            builder.setPositiveButton(this.getResources().getString(R.string.si_), (dialog, which) -> goBackOnConfirm(this, dialog, which));
            builder.setNegativeButton(this.getResources().getString(R.string.Cancelar), (dialog, which) -> keepEditing(dialog, which));
            builder.create().show();
         } else {
            this.onBackPressed();
         }
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Confirms a just-captured photo. Its image loads only if the capture file exists. This dialog
    * keeps the default cancelable setting, so dismissing it with back neither deletes nor saves
    * the photo.
    */
   public final void showExistingFoto(OpcionSeleccion foto) {
      Intrinsics.checkNotNullParameter(foto, "foto");
      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      View mView = this.getLayoutInflater().inflate(R.layout.input_row, null);
      Button aceptar = (Button) mView.findViewById(R.id.button_2);
      Button cancelar = (Button) mView.findViewById(R.id.button2);
      View obser = mView.findViewById(R.id.observationView);
      Intrinsics.checkNotNullExpressionValue(obser, "mView.findViewById(R.id.txt_obser)");
      TextInputLayout observacionLayout = (TextInputLayout) obser;
      ImageView imageView = (ImageView) mView.findViewById(R.id.imageView_4);
      observacionLayout.setVisibility(View.GONE);

      try {
         // The file check means a missing capture file leaves the image blank instead of going
         // through the exception path.
         if (new File(this.getViewModel().getPhotoPath()).exists()) {
            Bitmap bitmap = ImageLoader.getInstance().setPath(this.getViewModel().getPhotoPath()).setSize(1024, 1024).load();
            Intrinsics.checkNotNullExpressionValue(bitmap, "init().from(viewModel.mP\u2026stSize(1024, 1024).bitmap");
            imageView.setImageBitmap(bitmap);
         }
      } catch (FileNotFoundException ex) {
         ex.printStackTrace();
      }

      dialog.setView(mView);
      AlertDialog alertDialog = dialog.create();
      alertDialog.show();
      cancelar.setOnClickListener(v -> discardNewFotoAndClose(this, alertDialog, v));
      aceptar.setOnClickListener(v -> saveNewFotoAndClose(this, foto, alertDialog, v));
   }
}
