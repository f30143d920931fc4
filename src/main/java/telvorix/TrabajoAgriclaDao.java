/*
 * Loads rows of the SQLite table trabajos_agriclas as Work objects. findByFechaHoraAndCampo runs a
 * query and, if a row matches, passes the positioned cursor to fromCursor. fromCursor reads every
 * column by name through the static helpers and wraps the resulting WorkDataImpl in a Work. The
 * helpers differ only in how they treat SQL NULL: string columns fall back to a given default, the
 * nullable int and double helpers check isNull first, and the rest read the raw value. The
 * database handle given to the constructor is the only instance state, and only the query uses it.
 */
package telvorix;

import app.rendimiento.Work;
import app.rendimiento.WorkDataImpl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class TrabajoAgriclaDao {
    public static final Companion Companion = new Companion();

    /**
     * Never closed here; each query closes only its own cursor, so the caller keeps ownership of
     * the database.
     */
    private final SQLiteDatabase database;

    /**
     * The handle is stored without a check, so a null database only fails when
     * findByFechaHoraAndCampo first calls query.
     */
    public TrabajoAgriclaDao(SQLiteDatabase db) {
      this.database = db;
   }

   public static final class Companion {
      private Companion() {
      }

   }

    public static final int DEFAULT_BATCH_SIZE = 8;

    /**
     * The cursor must already sit on a row; this reads that row without moving the cursor. Every
     * column named below must be in the cursor's projection, or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public final Work fromCursor(Cursor cursor) {
        // The arguments are positional, so their order must match the WorkDataImpl constructor
        // exactly; swapping two same-typed columns would compile but store values in the wrong
        // fields. id_asesor is the one string read directly rather than through getStringCol, so a
        // NULL there stays null instead of becoming "". vientos, clima, temperatura,
        // estado_fenologico and cobertura use the nullable helpers and default to 0 or 0.0.
        WorkDataImpl data = new WorkDataImpl(
            getStringCol(cursor, "id", ""),
            getStringCol(cursor,  "fecha_hora", ""),
            getStringCol(cursor,  "cuartel", ""),
            getIntCol(cursor,  "cultivo"),
            getStringCol(cursor,  "fecha_inicio", ""),
            getStringCol(cursor,  "hora_inicio", ""),
            getIntCol(cursor,  "labor"),
            getIntCol(cursor,  "id_unidad"),
            getStringCol(cursor,  "tipo_labor", ""),
            getDoubleCol(cursor,  "valor_trato"),
            getDoubleCol(cursor,  "valor_cat1"),
            getDoubleCol(cursor,  "valor_cat2"),
            getDoubleCol(cursor,  "valor_cat3"),
            getDoubleCol(cursor,  "valor_cat4"),
            getDoubleCol(cursor,  "valor_cat5"),
            getDoubleCol(cursor,  "valor_cat6"),
            getStringCol(cursor,  "cosecha", ""),
            getStringCol(cursor,  "user", ""),
            getIntCol(cursor,  "activo"),
            getStringCol(cursor, "fundo", ""),
            getStringCol(cursor,  "campo", ""),
            getIntCol(cursor,  "cantidad1"),
            getIntCol(cursor,  "cantidad2"),
            getIntCol(cursor,  "cantidad3"),
            getIntCol(cursor,  "cantidad4"),
            getIntCol(cursor,  "cantidad5"),
            getIntCol(cursor,  "valor2"),
            getIntCol(cursor,  "valor3"),
            getIntCol(cursor,  "valor4"),
            getIntCol(cursor, "valor5"),
            getStringCol(cursor,  "con_welnolin", ""),
            getStringCol(cursor, "actualizar", ""),
            getStringCol(cursor,  "registro", ""),
            getStringCol(cursor,  "por_hacer", ""),
            getStringCol(cursor,  "pendiente", ""),
            getStringCol(cursor,  "variedad", ""),
            getStringCol(cursor,  "kg_sistema", ""),
            getIntCol(cursor,  "Varios_valores"),
            getIntCol(cursor,  "tipo_trato"),
            getIntCol(cursor,  "tara"),
            getIntCol(cursor,  "tipo_manual"),
            getIntCol(cursor, "bins"),
            getIntCol(cursor,  "tipo_trabajador"),
            getIntCol(cursor,  "tipo_metodo_cosecha"),
            getIntCol(cursor,  "cosecha_bins"),
            getIntCol(cursor,  "id_clasif"),
            getStringCol(cursor, "fecha_inicio_aplica", ""),
            getStringCol(cursor,  "hora_inicio_aplica", ""),
            getStringCol(cursor,  "fecha_termino_aplica", ""),
            getStringCol(cursor,  "hora_termino_aplica", ""),
            getStringCol(cursor, "proteccion_guantes", ""),
            getStringCol(cursor, "proteccion_facial", ""),
            getStringCol(cursor, "proteccion_nariz_boca", ""),
            getStringCol(cursor, "proteccion_traje", ""),
            getStringCol(cursor, "proteccion_delantal", ""),
            getStringCol(cursor, "proteccion_respirador", ""),
            getStringCol(cursor, "proteccion_botas", ""),
            getStringCol(cursor, "proteccion_otros", ""),
            getStringCol(cursor, "lavado_traje_uno", ""),
            getStringCol(cursor, "lavado_guarda_filtro_uno", ""),
            getStringCol(cursor, "lavado_traje_dos", ""),
            getStringCol(cursor,  "lavado_guarda_filtro_dos", ""),
            getStringCol(cursor, "lavado_traje_tres", ""),
            getStringCol(cursor, "lavado_guarda_filtro_tres", ""),
            getStringCol(cursor, "lavado_triple", ""),
            getStringCol(cursor, "observaciones", ""),
            getStringCol(cursor, "excedentes", ""),
            getStringCol(cursor, "jefe_huerto", ""),
            getStringCol(cursor, "jefe_dosificador", ""),
            getStringCol(cursor, "verificador_tecnico", ""),
            getStringCol(cursor, "aplicador", ""),
            getStringCol(cursor, "aplicador2", ""),
            getStringCol(cursor, "aplicador3", ""),
            getStringCol(cursor,  "aplicador4", ""),
            getStringCol(cursor,  "aplicador5", ""),
            getStringCol(cursor, "aplicador6", ""),
            getStringCol(cursor, "aplicador7", ""),
            getStringCol(cursor,  "aplicador8", ""),
            getStringCol(cursor, "aplicador9", ""),
            getStringCol(cursor, "aplicador10", ""),
            getStringCol(cursor, "aplicador11", ""),
            getStringCol(cursor,  "aplicador12", ""),
            getIntCol(cursor,  "id_num_hilera"),
            getDoubleCol(cursor,  "cant_max"),
            getStringCol(cursor,  "lista_cuarteles", ""),
            getIntCol(cursor,  "prorrateo"),
            getDoubleCol(cursor, "mojamiento"),
            getIntCol(cursor,  "real_aplicar"),
            getIntCol(cursor,  "opc_tope_maximo"),
            getStringCol(cursor,  "objetivo_general", ""),
            cursor.getString(cursor.getColumnIndexOrThrow("id_asesor")),
            getIntCol(cursor,  "usa_hora"),
            getStringCol(cursor, "numero_orden", ""),
            getIntCol(cursor,  "id_faena_server"),
            getNullableIntCol(cursor, "vientos", 0),
            getNullableIntCol(cursor, "clima", 0),
            getIntCol(cursor,  "mostrar_total"),
            getNullableDoubleCol(cursor,  "temperatura", 0.0),
            getIntCol(cursor,  "rendimiento_real"),
            getIntCol(cursor,  "id_cuartel"),
            getIntCol(cursor,  "usa_hilera"),
            getNullableIntCol(cursor, "estado_fenologico", 0),
            getNullableIntCol(cursor,  "cobertura", 0),
            getIntCol(cursor, "tries_server"),
            getStringCol(cursor,  "hectareas_aplicadas", "")
        );
        return new Work(data);
    }

    /**
     * Returns the first matching row, or null when none matches. No orderBy is given, so if
     * several rows share the same fecha_hora and campo, the one chosen follows SQLite's return
     * order.
     */
    public final Work findByFechaHoraAndCampo(String fechaHora, String campo) {
        // A null column list selects every column, which fromCursor needs because it looks up over
        // a hundred columns by name. The two values are bound as selection arguments rather than
        // spliced into the WHERE text.
        try (Cursor cursor = database.query(
            "trabajos_agriclas",
            null,
            "fecha_hora = ? AND campo = ?",
            new String[]{fechaHora, campo},
            null, null, null
        )) {
            // moveToFirst returns false on an empty result, giving null. Try-with-resources closes
            // the cursor only after fromCursor has copied the values out, so the returned Work
            // does not depend on the cursor.
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        }
    }

    /**
     * Maps SQL NULL to the default; for example, a NULL observaciones becomes "" while a stored
     * "ok" is returned as is.
     */
    private static String getStringCol(Cursor cursor, String columnName, String defaultValue) {
        int index = cursor.getColumnIndexOrThrow(columnName);
        String value = cursor.getString(index);
        return value != null ? value : defaultValue;
    }

    /**
     * Has no NULL check and returns whatever getInt yields for the column; use getNullableIntCol
     * where a NULL needs a defined fallback.
     */
    private static int getIntCol(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getInt(index);
    }

    /**
     * Like getIntCol but for real columns such as valor_trato or mojamiento, again with no NULL
     * check.
     */
    private static double getDoubleCol(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getDouble(index);
    }

    /**
     * Checks isNull before reading; for example, a NULL vientos gives the default 0 while a stored
     * 3 gives 3.
     */
    private static int getNullableIntCol(Cursor cursor, String columnName, int defaultValue) {
        int index = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(index) ? defaultValue : cursor.getInt(index);
    }

    /**
     * Same pattern as getNullableIntCol for doubles; for example, a NULL temperatura yields 0.0
     * and a stored 21.5 yields 21.5.
     */
    private static double getNullableDoubleCol(Cursor cursor, String columnName, double defaultValue) {
        int index = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(index) ? defaultValue : cursor.getDouble(index);
    }
}
