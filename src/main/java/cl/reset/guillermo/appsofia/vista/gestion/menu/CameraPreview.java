/*
 * Factory that the screen's AndroidView uses to build the camera preview: each call replaces the
 * activity's stored preview view with a new one and returns that same view.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import android.content.Context;
import android.view.SurfaceView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Crea el SurfaceView de la vista previa y lo registra en la activity.
 */
final class CameraPreview extends Lambda<SurfaceView> implements Function1<Context, SurfaceView> {
    final ReferenciaQR owner;

    public final SurfaceView createPreview(Context ctx) {
        owner.setSurfaceView(new SurfaceView(ctx));
        // Adding the activity as the holder callback is what lets its surfaceCreated call
        // startCamera once the surface exists.
        owner.getSurfaceView().getHolder().addCallback(owner);
        return owner.getSurfaceView();
    }

    @Override
    public SurfaceView invoke(Context ctx) {
        return createPreview(ctx);
    }

    CameraPreview(ReferenciaQR referenciaQR) {
        super(1);
        this.owner = referenciaQR;
    }
}
