/*
 * Keeps a form's photos in Compose snapshot state and runs the camera capture that adds to them.
 * takePhoto checks camera and storage permissions and makes sure an Image folder exists under the
 * app's external files directory. It then builds a file name and path, stores them in photoName
 * and photoPath, and passes a capture intent to the launcher given through setListener. addPhoto
 * takes a path, such as the one kept in photoPath, loads the image if the file is there, and
 * publishes a new array so observers see the change.
 */
package ui.form;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.core.content.FileProvider;

import app.codec.ImageLoader;
import app.database.PermissionHelper;
import app.image.ImageHelper;
import app.logging.DebugLog;
import app.sofia.data.LogErrorDao;
import app.spray.SyncError;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.io.File;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

/**
 * Maneja la toma de fotos para formularios.
 * component: actividad usada para los permisos y para lanzar la camara.
 * photos: fotos cargadas a la vista.
 * photoName: nombre de la ultima foto sacada.
 * photoPath: ruta del archivo de la ultima foto.
 */
public final class SofiaListPhotos {
    /**
     * Path and name of the latest capture attempt; takePhoto sets them before launching, so they
     * can still be read after the camera returns, and replaces them on every call that gets past
     * the checks.
     */
    private String photoPath;
    private String photoName;
    private ManagedActivityResultLauncher<Intent, ActivityResult> listener;
    private final ComponentActivity component;
    private final MutableState<SofiaPhoto[]> photos;

    public SofiaListPhotos(ComponentActivity component, SofiaPhoto[] photos) {
        this.component = component;
        // Structural equality on arrays compares references, so only a new array instance counts
        // as a change; writing into the existing array is not seen by observers.
        this.photos = SnapshotStateKt.mutableStateOf(photos, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final SofiaPhoto[] getPhotos() {
        return photos.getValue();
    }

    public final String getPhotoName() {
        return photoName;
    }

    public final String getPhotoPath() {
        return photoPath;
    }

    public final void takePhoto() {
        PermissionHelper.Companion permissionHelper = PermissionHelper.Companion;
        boolean hasPermission = permissionHelper.hasPermission(component, Manifest.permission.CAMERA);
        boolean hasStoragePermission = permissionHelper.hasStoragePermissions(component);
        // Both permissions are required; if either is missing the error is logged and nothing else
        // happens, so photoName and photoPath keep their previous values.
        if (!hasPermission || !hasStoragePermission) {
            LogErrorDao.Companion.logError(
                    SyncError.UNSPECIFIC,
                    "No hay permisos de camera y storage para SofiaListPhotos");
            return;
        }

        File photoDirectory = new File(component.getExternalFilesDir(null), "Image");
        // mkdirs is tried only when the folder is missing; if it fails the capture stops with a
        // logged error.
        if (!photoDirectory.exists() && !photoDirectory.mkdirs()) {
            LogErrorDao.Companion.logError(
                    SyncError.CAMERA_DIRNOTCREATED,
                    "Camara no creo el directorio " + "Image");
            return;
        }

        // Seconds since epoch followed by the session's user, role and center without spaces
        String filename = System.currentTimeMillis() / 1000
                + StringsKt.replace(StringsKt.trim((CharSequence) AppSofia.getSession().getUserId()).toString(), " ", "", false)
                + StringsKt.replace(StringsKt.trim((CharSequence) AppSofia.getSession().getRole()).toString(), " ", "", false)
                + StringsKt.replace(StringsKt.trim((CharSequence) AppSofia.getSession().getCenter()).toString(), " ", "", false)
                + ".jpg";

        // Example: with 1000 seconds, user "u 1", role "r" and center "c 2", the name is
        // "1000u1rc2.jpg". Two captures in the same second by the same session get the same name.
        photoName = filename;
        photoPath = ImageHelper.Companion.createFilePath(component, filename);
        DebugLog.Companion.log("Path: " + photoPath);
        File file = new File(photoPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String uri = component.getPackageName() + ".fileprovider";
        // The camera app writes the full-size image to this content URI;
        // FileProvider.getUriForFile throws if the authority or the file location is not set up
        // for the provider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(component, uri, file));
        intent.putExtra("tempPath", photoPath);
        intent.putExtra("tempFilename", photoName);

        // With no listener set the intent is never launched, although name and path have already
        // been updated.
        ManagedActivityResultLauncher<Intent, ActivityResult> launcher = listener;
        if (launcher != null) {
            launcher.launch(intent);
        }
    }

    public final void addPhoto(String takenPhotoPath) {
        SofiaPhoto photo;
        // A missing file still adds an entry holding only the path with a null bitmap; dateString
        // is always null here.
        if (new File(takenPhotoPath).exists()) {
            Bitmap bitmap =
                    ImageLoader.getInstance().setPath(takenPhotoPath).setSize(1024, 1024).load();
            photo = new SofiaPhoto(takenPhotoPath, bitmap, null);
        } else {
            photo = new SofiaPhoto(takenPhotoPath, null, null);
        }
        // Copying to a list, appending and building a fresh array keeps existing entries in order
        // and gives the state a new instance, so the change is observed.
        List<SofiaPhoto> list = ArraysKt.toMutableList(getPhotos());
        list.add(photo);
        setPhotos(list.toArray(new SofiaPhoto[0]));
    }

    public final void setPhotos(SofiaPhoto[] value) {
        photos.setValue(value);
    }

    public final void setListener(ManagedActivityResultLauncher<Intent, ActivityResult> listener) {
        this.listener = listener;
    }
}
