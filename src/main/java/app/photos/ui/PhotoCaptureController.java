/*
 * Runs the photo slots of a ListPhotosView: it keeps the item list, hands the same list to a
 * PhotoAdapter, and answers card taps. Tapping an untaken slot, once enabled and with camera and
 * storage permission, starts the camera with a FileProvider URI and request code 200. The host
 * activity must pass its result into onActivityResult, which stores the file path on the tapped
 * item and asks for confirmation. Accepting marks the slot as taken; cancelling deletes the new
 * file. Tapping a taken slot opens a review dialog instead, with options to keep or delete the
 * photo. currentPhoto and currentPhotoPath carry the state from the tap to the result callback.
 */
package app.photos.ui;

import cl.reset.guillermo.appsofia.R;

public final class PhotoCaptureController {
    /**
     * Null only after the no-argument constructor; markPhotoTaken, clearPhoto and refreshAdapter
     * then do nothing.
     */
    private cl.reset.guillermo.appsofia.controlador.photo.listphotoscontroller.ListPhotosView listView;

    private android.app.Activity activity;

    /**
     * Starts as the defaultListOfThree items, and the constructor passes this same list object to
     * the adapter.
     */
    private java.util.List<app.sync.model.OpcionSeleccion> photos = new java.util.ArrayList<>();

    /**
     * When false, selectPhoto ignores taps completely, with no permission prompt and no dialog.
     */
    private boolean enabled = true;

    /**
     * Target file of the latest camera launch and empty until takePhoto runs.
     * deletePhotoFile(null), onActivityResult and showCapturedPhotoDialog all read it.
     */
    private java.lang.String currentPhotoPath = "";

    /**
     * Slot tapped most recently. onActivityResult writes the captured path into it.
     */
    private app.sync.model.OpcionSeleccion currentPhoto;

    public static final app.photos.ui.PhotoCaptureController.Companion Companion = new app.photos.ui.PhotoCaptureController.Companion();

    public static final int MAX_PHOTOS = 8;

    public PhotoCaptureController() {
    }

    /**
     * Builds the item list and an adapter that shares it. Changes made in markPhotoTaken and
     * clearPhoto therefore show after a refresh. Fixed-size cards need both itemWidth and
     * itemHeight to be non-null.
     */
    public PhotoCaptureController(android.app.Activity activity, cl.reset.guillermo.appsofia.controlador.photo.listphotoscontroller.ListPhotosView listPhotosView, java.lang.Integer itemWidth, java.lang.Integer itemHeight) {
        this();
        this.activity = activity;
        this.listView = listPhotosView;
        this.photos = new app.sync.model.OpcionSeleccion().defaultListOfThree();
        app.photos.ui.PhotoAdapter adapter = new app.photos.ui.PhotoAdapter(this.photos, listPhotosView.getContext());
        if (itemWidth != null && itemHeight != null) {
            adapter = new app.photos.ui.PhotoAdapter(this.photos, listPhotosView.getContext(), itemWidth, itemHeight);
        }
        // The cast is needed because the callback is an untyped Function1; returning Unit.INSTANCE
        // satisfies its Kotlin signature.
        adapter.setPhotoAction(it -> {
            selectPhoto((app.sync.model.OpcionSeleccion) it);
            return kotlin.Unit.INSTANCE;
        });
        listPhotosView.setAdapter(adapter);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Deletes the given file, or the last captured file when no path is given.
    public final void deletePhotoFile(java.lang.String imagePath) {
        // File.delete reports failure only through its ignored boolean, so a missing file passes
        // silently.
        if (imagePath != null) {
            new java.io.File(imagePath).delete();
            return;
        }
        new java.io.File(this.currentPhotoPath).delete();
    }

    public final java.util.List<app.sync.model.OpcionSeleccion> getPhotos() {
        return this.photos;
    }

    private final void selectPhoto(app.sync.model.OpcionSeleccion photo) {
        // Checks run in order: enabled, camera permission, storage permission. A request is made
        // only for the first missing permission, and nothing here retries the tap after it is
        // granted.
        if (this.enabled) {
            if (new app.database.WorkerUtils().hasCameraPermission(this.activity)) {
                if (new app.database.WorkerUtils().hasStoragePermission(this.activity)) {
                    this.currentPhoto = photo;
                    // isSeleccionado decides the path: false launches the camera, and true opens
                    // the review dialog for the existing photo.
                    if (!photo.isSeleccionado()) {
                        takePhoto();
                        return;
                    }
                    showPhotoDialog(photo);
                    return;
                }
                new app.database.WorkerUtils().requestStoragePermission(this.activity);
                return;
            }
            new app.database.WorkerUtils().requestCameraPermission(this.activity);
        }
    }

    private final void takePhoto() {
        android.app.Activity activity = this.activity;
        if (activity != null) {
            java.io.File directory = new java.io.File(activity.getExternalFilesDir(null), "Image");
            // If the Image folder neither exists nor can be created, no camera is launched and
            // currentPhotoPath stays as it was.
            if (directory.exists() || directory.mkdirs()) {
                java.lang.String fileName = Companion.generateFileName();
                java.io.File externalFilesDir = activity.getExternalFilesDir(null);
                java.lang.String separator = java.io.File.separator;
                // Produces <external files dir>/Image/<name from generateFileName>; the same path
                // then backs both the File and the camera URI.
                this.currentPhotoPath = externalFilesDir + separator + "Image" + separator + fileName;
                java.io.File photoFile = new java.io.File(this.currentPhotoPath);
                android.content.Intent intent = new android.content.Intent("android.media.action.IMAGE_CAPTURE");
                // "output" is the image-capture extra that tells the camera where to write. The
                // authority is the package name plus ".fileprovider", which has to match a
                // FileProvider declared by the app.
                intent.putExtra("output", androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile));
                // Request code 200 is the only value onActivityResult acts on.
                activity.startActivityForResult(intent, 200);
            }
        }
    }

    /**
     * Review dialog for a slot that already has a photo. It is not cancelable, so only its three
     * buttons close it. Delete removes the file and then resets the slot; accept marks the slot
     * again. If decoding fails the image view stays empty.
     */
    public final void showPhotoDialog(app.sync.model.OpcionSeleccion photo) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
        android.view.View dialogView = this.activity.getLayoutInflater().inflate(R.layout.login_form2, null);
        android.widget.Button acceptButton = (android.widget.Button) dialogView.findViewById(R.id.button_2);
        android.widget.Button cancelButton = (android.widget.Button) dialogView.findViewById(R.id.button2);
        android.widget.Button deleteButton = (android.widget.Button) dialogView.findViewById(R.id.button3);
        com.google.android.material.textfield.TextInputLayout observationLayout = (com.google.android.material.textfield.TextInputLayout) dialogView.findViewById(R.id.observationView);
        android.widget.ImageView photoImage = (android.widget.ImageView) dialogView.findViewById(R.id.imageView_4);
        observationLayout.setVisibility(android.view.View.GONE);
        try {
            android.graphics.Bitmap bitmap = app.codec.ImageLoader.getInstance().setPath(photo.getNombre()).setSize(1024, 1024).load();
            photoImage.setImageBitmap(bitmap);
        } catch (java.io.FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(dialogView);
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        cancelButton.setOnClickListener(view -> dialog.cancel());
        deleteButton.setOnClickListener(view -> {
            deletePhotoFile(photo.getNombre());
            clearPhoto(photo);
            dialog.cancel();
        });
        acceptButton.setOnClickListener(view -> {
            markPhotoTaken(photo);
            dialog.cancel();
        });
    }

    /**
     * Confirmation dialog for a new capture. Cancel deletes the file at currentPhotoPath, and
     * accept records the photo through markPhotoTaken. This dialog stays cancelable, so dismissing
     * it without a button neither deletes the file nor marks the slot.
     */
    public final void showCapturedPhotoDialog(app.sync.model.OpcionSeleccion photo) {
        if (this.activity != null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
            android.view.View dialogView = this.activity.getLayoutInflater().inflate(R.layout.input_row, null);
            android.widget.Button acceptButton = (android.widget.Button) dialogView.findViewById(R.id.button_2);
            android.widget.Button cancelButton = (android.widget.Button) dialogView.findViewById(R.id.button2);
            com.google.android.material.textfield.TextInputLayout observationLayout = (com.google.android.material.textfield.TextInputLayout) dialogView.findViewById(R.id.observationView);
            android.widget.ImageView photoImage = (android.widget.ImageView) dialogView.findViewById(R.id.imageView_4);
            observationLayout.setVisibility(android.view.View.GONE);
            try {
                // The image is decoded only when the file exists; otherwise the dialog opens with
                // an empty image view.
                if (new java.io.File(this.currentPhotoPath).exists()) {
                    android.graphics.Bitmap bitmap = app.codec.ImageLoader.getInstance().setPath(this.currentPhotoPath).setSize(1024, 1024).load();
                    photoImage.setImageBitmap(bitmap);
                }
            } catch (java.io.FileNotFoundException e) {
                e.printStackTrace();
            }
            builder.setView(dialogView);
            android.app.AlertDialog dialog = builder.create();
            dialog.show();
            cancelButton.setOnClickListener(view -> {
                deletePhotoFile(null);
                dialog.cancel();
            });
            acceptButton.setOnClickListener(view -> {
                markPhotoTaken(photo);
                dialog.cancel();
            });
        }
    }

    public final void onActivityResult(int requestCode) {
        if (requestCode == 200) {
            android.app.Activity activity = this.activity;
            // File.length() is 0 for a missing or empty file, so a capture that wrote nothing
            // leaves the slot unchanged and shows no dialog.
            if (activity != null && this.currentPhoto != null && new java.io.File(this.currentPhotoPath).length() > 0) {
                try {
                    // Asks the media scanner to index the new file; the completion callback is
                    // empty.
                    android.media.MediaScannerConnection.scanFile(activity, new java.lang.String[]{this.currentPhotoPath}, null, (path, uri) -> {
                    });
                    // nombre is set before the dialog, so accepting copies this path into the slot
                    // with the same id.
                    this.currentPhoto.setNombre(this.currentPhotoPath);
                    showCapturedPhotoDialog(this.currentPhoto);
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resets the first slot whose id matches: codigo, nombre and descripcion become empty and
     * seleccionado becomes false. The file itself is not deleted here, and the empty nombre makes
     * the adapter show the placeholder.
     */
    public final void clearPhoto(app.sync.model.OpcionSeleccion photo) {
        if (this.listView != null) {
            for (app.sync.model.OpcionSeleccion item : this.photos) {
                if (item.getId() != photo.getId()) {
                    continue;
                }
                item.setCodigo("");
                item.setNombre("");
                item.setDescripcion("");
                item.setSeleccionado(false);
                break;
            }
            // A null argument makes refreshAdapter rebind from this.photos.
            refreshAdapter(null);
        }
    }

    // Shows the given list, or the controller's own photos when null.
    public final void refreshAdapter(java.util.List<app.sync.model.OpcionSeleccion> list) {
        cl.reset.guillermo.appsofia.controlador.photo.listphotoscontroller.ListPhotosView listView = this.listView;
        if (listView != null) {
            if (list == null) {
                // If the view has no adapter yet, the refresh is skipped.
                app.photos.ui.PhotoAdapter adapter = listView.getAdapter();
                if (adapter != null) {
                    adapter.setPhotos(this.photos);
                }
            } else {
                app.photos.ui.PhotoAdapter adapter = listView.getAdapter();
                if (adapter != null) {
                    adapter.setPhotos(list);
                }
            }
        }
    }

    /**
     * Copies nombre into the first slot with a matching id, clears codigo, keeps descripcion, and
     * sets seleccionado. The next tap on that slot therefore opens the review dialog instead of
     * the camera.
     */
    public final void markPhotoTaken(app.sync.model.OpcionSeleccion photo) {
        if (this.listView == null) {
            return;
        }
        for (app.sync.model.OpcionSeleccion item : this.photos) {
            if (item.getId() == photo.getId()) {
                item.setCodigo("");
                item.setNombre(photo.getNombre());
                item.setSeleccionado(true);
                break;
            }
        }
        refreshAdapter(null);
    }

    public static final class Companion {

        /**
         * Name is the current epoch seconds, an underscore, the getMac() value with ':', '-' and
         * '.' removed, then ".jpg". Two names made within the same second are equal.
         */
        public final java.lang.String generateFileName() {
            return java.lang.System.currentTimeMillis() / 1000 + "_" + cl.reset.guillermo.appsofia.controlador.general.AppSofia.getInstance().getMac().replace(":", "").replace("-", "").replace(".", "") + ".jpg";
        }

        private Companion() {
            super();
        }
    }
}
