/*
 * Turns the check-in layout into a typed holder of its views. inflate builds the view tree from
 * the layout and hands it to bind, which looks up each required child by id and fails fast if any
 * is absent. The constructor only stores what bind found, so every public field is non-null once
 * an instance exists. Callers use getRoot as the content view and the fields to update the texts,
 * the microphone icon and the camera preview.
 */
package binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds R.layout.activity_asistencia_ingreso_nfc, the NFC check-in screen: selection and status texts, the worker's result, the microphone button and the barcode camera preview.
 */
public final class ActivityAsistenciaIngresoNfcBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a layout whose top
   * element is another type raises ClassCastException there.
   */
  private final LinearLayout rootView;

  public final TextView subtitleText;

  public final TextView messageText;

  public final TextView statusText;

  public final TextView workerIdText;

  public final TextView fullNameText;

  public final TextView dateTimeText;

  public final ImageView microfono;

  public final FrameLayout cameraContainer;

  public final SurfaceView cameraPreview;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAsistenciaIngresoNfcBinding(final LinearLayout rootView, final TextView subtitleText, final TextView messageText, final TextView statusText, final TextView workerIdText, final TextView fullNameText, final TextView dateTimeText, final ImageView microfono, final FrameLayout cameraContainer, final SurfaceView cameraPreview) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.statusText = statusText;
    this.workerIdText = workerIdText;
    this.fullNameText = fullNameText;
    this.dateTimeText = dateTimeText;
    this.microfono = microfono;
    this.cameraContainer = cameraContainer;
    this.cameraPreview = cameraPreview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent, the root's layout parameters from the XML are not
   * resolved against any container until the caller adds it somewhere.
   */
  public static ActivityAsistenciaIngresoNfcBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAsistenciaIngresoNfcBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added below by addView only when
    // asked; attachToParent true with a null parent throws NullPointerException at addView.
    final View root = inflater.inflate(R.layout.activity_asistencia_ingreso_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAsistenciaIngresoNfcBinding bind(final View rootView) {
    int id;
    // Each lookup stores its id in id before checking the result, so a break leaves the id of the
    // first missing view for the error message; the block returns only when all nine views are
    // found.
    missingId: {
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.workerIdText;
      TextView workerIdText = ViewBindings.findChildViewById(rootView, id);
      if (workerIdText == null) {
        break missingId;
      }
      id = R.id.fullNameText;
      TextView fullNameText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameText == null) {
        break missingId;
      }
      id = R.id.dateTimeText;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }
      id = R.id.microfono;
      ImageView microfono = ViewBindings.findChildViewById(rootView, id);
      if (microfono == null) {
        break missingId;
      }
      id = R.id.cameraContainer;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }
      id = R.id.cameraPreview;
      SurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }
      // Reached only when every lookup found its view; the cast relies on the layout's root being
      // a LinearLayout.
      return new ActivityAsistenciaIngresoNfcBinding((LinearLayout) rootView, subtitleText, messageText, statusText, workerIdText, fullNameText, dateTimeText, microfono, cameraContainer, cameraPreview);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the exception
    // says which view the layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
