/*
 * Builds the list of workers registered in the current talk. It reads every charlas_trabajador row
 * with the talk's fecha_hora and may load each stored signature image. It then joins each rut to a
 * worker record for the session's campo and wraps the result in TalkWorkerSignature items. With no
 * database it returns an empty list, and rows whose rut has no worker record are left out.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import app.data.LaborEntry;
import app.sofia.data.WorkerRepository;
import app.codec.ImageLoader;
import app.model2.TalkWorkerSignature;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CargarTrabajadores extends Lambda implements Function0 {
    final CharlaSeguridadTrabajador2 charla;

    CargarTrabajadores(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2) {
        super(0);
        this.charla = charlaSeguridadTrabajador2;
    }

    @Override
    public final List invoke() {
        List list = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        if (db != null) {
            String select = "select  c.rut,c.firma from charlas_trabajador c where c.fecha_hora = ?";
            Cursor res = db.rawQuery(select, new String[]{this.charla.getData().getFechaHora()});
            Intrinsics.checkNotNullExpressionValue(res, "db.rawQuery(\n           \u2026                        )");
            try {
            // An empty result skips the loop, so the method returns an empty list.
            if (res.moveToFirst()) {
                do {
                    Bitmap image;
                    // An image is loaded only when the talk uses signatures and the row holds a
                    // non-empty path; firma false, or a path of "", both give a null image.
                    if (this.charla.getData().getFirma()) {
                        String property = res.getString(1);
                        if (property != null && !Intrinsics.areEqual(property, "")) {
                            try {
                                // makes the FileNotFoundException handler legal for the compiler
                                if (false) {
                                    throw (FileNotFoundException) null;
                                }
                                // A missing file only logs the stack trace and leaves the image
                                // null, so one bad path does not stop the rest of the list.
                                image = ImageLoader.getInstance().setPath(property).setSize(1024, 1024).load();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                image = null;
                            }
                        } else {
                            image = null;
                        }
                    } else {
                        image = null;
                    }
                    WorkerRepository wRepository = new WorkerRepository();
                    String rut = res.getString(0);
                    Intrinsics.checkNotNullExpressionValue(rut, "c.getString(0)");
                    // The lookup uses the session's campo, not the talk's campo from getData().
                    LaborEntry wm = wRepository.findByRutAndField(rut, AppSofia.getSession().getCampo());
                    if (wm != null) {
                        // The fourth argument joins the paternal and maternal surnames with a
                        // space, and the last keeps the raw signature path from column 1.
                        list.add(new TalkWorkerSignature(this.charla.getData().getFechaHora(), res.getString(0), wm.getNombre(),
                                wm.getApellidoPaterno() + " " + wm.getApellidoMaterno(), image, res.getString(1)));
                    }
                } while (res.moveToNext());
            }
            } finally {
                // The finally block closes the cursor even when a lookup or an image load throws.
                res.close();
            }
        }
        return kotlin.collections.CollectionsKt.toList(list);
    }
}
