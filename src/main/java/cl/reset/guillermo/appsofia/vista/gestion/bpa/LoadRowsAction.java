/*
 * Loads the history list rows: every talk in charlas_otros whose estado is not 2, highest
 * id_charla first, each turned into a SafetyTalk. A fresh AppDatabaseHelper is opened per call and
 * closed together with the cursor in the finally block, so each reload gets and releases its own
 * connection.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.database.AppDatabaseHelper;
import app.model2.SafetyTalk;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

final class LoadRowsAction extends Lambda implements Function0 {
    /**
     * Used only as the Context for the database helper.
     */
    final HistorialCharlas2 charlas;

    // Talks not yet finished (estado != 2), newest first.
    @Override
    public final List<SafetyTalk> invoke() {
        List<SafetyTalk> rows = new ArrayList<>();
        AppDatabaseHelper helper = new AppDatabaseHelper(charlas);
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select fecha,fecha_hora,instructor,tematica,tipo,estado, lila, nlila, id_charla, materiales, observacion from charlas_otros   where estado != 2 ORDER BY id_charla desc ",
                null
        );
        Intrinsics.checkNotNullExpressionValue(cursor, "db.rawQuery(\n           \u2026ull\n                    )");
        try {
        if (cursor.moveToFirst()) {
            do {
                // The constructor takes the first six columns in query order; the rest are set
                // afterwards. lila goes to the attendee count, nlila to the signature count,
                // followed by the id, materials and observation.
                SafetyTalk talk = new SafetyTalk(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getInt(4),
                        cursor.getInt(5)
                );
                talk.setAttendeeCount(cursor.getInt(6));
                talk.setSignatureCount(cursor.getInt(7));
                talk.setId(cursor.getInt(8));
                talk.setMaterials(cursor.getString(9));
                talk.setObservation(cursor.getString(10));
                rows.add(talk);
            } while (cursor.moveToNext());
        }
        } finally {
            cursor.close();
            helper.close();
        }
        // When no row matches, moveToFirst is false and an empty list is returned.
        return CollectionsKt.toList(rows);
    }

    LoadRowsAction(HistorialCharlas2 historialCharlas2) {
        super(0);
        this.charlas = historialCharlas2;
    }
}
