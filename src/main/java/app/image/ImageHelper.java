package app.image;

import app.codec.Base64Encoder;
import app.sofia.data.LogErrorDao;
import app.spray.SyncError;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ImageHelper {
    @NotNull
    private static final String typeName = "Image";
    public static final Loader Companion = new Loader(null);

    /**
     * Helpers to load image data.
     * It is necessary to pass the image path, if the file cannot be read or was not found an empty response is returned.
     * The image data can be used in json requests.
     * In addition, the image can be compressed to JPEG before it is converted to "Base64".
     */
    public static final class Loader {
        public Loader(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ImageData loadImage(@NotNull Context context, @NotNull String description, @Nullable String path, boolean compress) throws IOException {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(description, "description");
            // Starts as the data URI prefix. If encoding fails, it is cleared to empty, so
            // putImageJson does not write it as the image data.
            String result = "data:image/jpeg;base64,";
            File file;
            if (path != null) {
                file = new File(path);
                // A missing file also fails canRead, so it is logged as unreadable, not as not
                // found. A null path skips both checks and returns the empty ImageData without
                // logging.
                if (!file.canRead()) {
                    LogErrorDao.logError(SyncError.IMGCANNOTREAD, "La imagen (" + description + ") no puede ser leida.");
                    return new ImageData("", "", "");
                }
                // A readable path that is not a regular file, such as a directory, is logged as
                // not found and falls through to the empty result.
                if (file.isFile()) {
                    // The filename is the last "/" segment of the original path, so
                    // "/sdcard/app/img.png" gives "img.png" even when the compressed file has
                    // another name.
                    List filenameReceiver = StringsKt.split(path, new String[]{"/"}, false, 0);
                    String filename = !filenameReceiver.isEmpty() ? (String) filenameReceiver.get(filenameReceiver.size() - 1) : path;
                    String compressedPath = file.getPath();
                    if (compress) {
                        // Output is at most 640x480 JPEG at quality 75. From here on, the
                        // compressed file's path is the one that is decoded and returned.
                        compressedPath = new Compressor(context).setMaxWidth(640).setMaxHeight(480).setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG).compressToFile(new File(compressedPath)).getPath();
                    }
                    // Decoding or encoding failures are logged and swallowed, so the caller still
                    // gets the path and filename with an empty result.
                    try {
                        result = result + Base64Encoder.encode(BitmapFactory.decodeFile(compressedPath));
                    } catch (Exception e) {
                        result = "";
                        LogErrorDao.logError(SyncError.UNSPECIFIC, "Base64 no pudo generar el texto al momento de realizar una solicitud. (" + description + ")");
                    }
                    Intrinsics.checkNotNullExpressionValue(compressedPath, "path");
                    return new ImageData(compressedPath, filename, result);
                }
                LogErrorDao.logError(SyncError.IMGNOTFOUND, "El archivo (" + path + "), no fue encontrado con File.isFile");
            }
            return new ImageData("", "", "");
        }

        @NotNull
        public final String getTypeName() {
            return ImageHelper.getTypeName();
        }

        /**
         * When adding an image to the request, you pass the keys for the file name and
         * the image data, and a json where they will be added.
         * In addition, include the logic of compressing the image if you require it.
         */
        public final void putImageJson(@NotNull Context context, @NotNull String description, @Nullable String sourcePath, @NotNull JSONObject json, @NotNull String nameForName, @NotNull String nameForData, boolean compress) throws JSONException, IOException {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(json, "json");
            Intrinsics.checkNotNullParameter(nameForName, "nameForName");
            Intrinsics.checkNotNullParameter(nameForData, "nameForData");
            ImageData imgData = loadImage(context, description, sourcePath, compress);
            // Both values must be non-empty. The empty ImageData returned on null, unreadable or
            // non-file paths leaves json unchanged.
            if (imgData.getFilename().length() > 0 && imgData.getBase64().length() > 0) {
                json.put(nameForName, imgData.getFilename());
                json.put(nameForData, imgData.getBase64());
            }
        }

        /**
         * It is un json loader class of the image, it contains the image name, path and image data.
         */
        public static final class ImageData {
            @NotNull
            private final String path;
            @NotNull
            private final String filename;
            @NotNull
            private final String base64;

            public ImageData(@NotNull String path, @NotNull String filename, @NotNull String base64) {
                Intrinsics.checkNotNullParameter(path, "path");
                Intrinsics.checkNotNullParameter(filename, "filename");
                Intrinsics.checkNotNullParameter(base64, "base64");
                this.path = path;
                this.filename = filename;
                this.base64 = base64;
            }

            @Override
            public String toString() {
                return "ImageJsonRequest(path=" + this.path + ", filename=" + this.filename + ", base64=" + this.base64 + ")";
            }

            @Override
            public int hashCode() {
                int result = this.path.hashCode();
                result = result * 31 + this.filename.hashCode();
                result = result * 31 + this.base64.hashCode();
                return result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ImageData)) {
                    return false;
                }
                final ImageData imageData = (ImageData) other;
                if (!Intrinsics.areEqual(this.path, imageData.path)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.filename, imageData.filename)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.base64, imageData.base64)) {
                    return false;
                }
                return true;
            }

            public final String getFilename() {
                return this.filename;
            }

            public final String getBase64() {
                return this.base64;
            }
        }

        /**
         * Builds the path of a file inside the image folder of the app's external files directory,
         * or of the internal files directory when external storage is unavailable.
         */
        @NotNull
        public final String buildFilePath(@NotNull Context context, @NotNull String filename) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(filename, "filename");
            File externalFilesDir = context.getExternalFilesDir(null);
            String externalPath = externalFilesDir != null ? externalFilesDir.getPath() : context.getFilesDir().getPath();
            String separator = File.separator;
            return externalPath + separator + getTypeName() + separator + filename;
        }

        private Loader() {
        }
    }

    @NotNull
    public static final String getTypeName() {
        return typeName;
    }
}
