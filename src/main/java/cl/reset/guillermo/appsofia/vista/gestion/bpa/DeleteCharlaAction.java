/*
 * Singleton delete callback for the history screen: for a given talk, it deletes rows carrying
 * that talk's id from charlas_otros and from charlas_trabajador in the app database.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.SafetyTalk;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

final class DeleteCharlaAction extends Lambda implements Function1 {
    public static final DeleteCharlaAction INSTANCE = new DeleteCharlaAction();

    // Removes the talk together with its rows in charlas_trabajador.
    public final void deleteCharla(SafetyTalk it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        // The id is concatenated into each statement. Each execSQL runs on its own, so if the
        // second one throws, the rows removed by the first stay removed.
        db.execSQL("DELETE FROM charlas_otros WHERE id_charla = " + it.getId());
        db.execSQL("DELETE FROM charlas_trabajador WHERE id_charla = " + it.getId());
    }

    @Override
    public Object invoke(Object talk) {
        deleteCharla((SafetyTalk) talk);
        return Unit.INSTANCE;
    }

    DeleteCharlaAction() {
        super(1);
    }
}
