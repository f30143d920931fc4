/*
 * Loads one row of the trabajos_agriclas table, selected by its fecha_hora text, into a new
 * SprayJob through its setters. The single static method runs a parameterized raw query, moves to
 * the first matching row if there is one, and copies each column with its own null rule: some text
 * stays null, some becomes an empty string, and numeric columns fall back to 0, -1, 0.0 or stay
 * null. Several integer columns are read as text and parsed, so non-numeric text gets the same
 * default as SQL NULL. The cursor is closed once the copying is done, and the job is returned.
 */
package app.spray;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import kotlin.text.StringsKt;

/**
 * Declared abstract and holding only a static method, so callers reach the lookup through the
 * class name without building an instance.
 */
public abstract class WorkRecordReader {
    /**
     * Loads the job stored under the given fecha_hora; when no row matches, an empty job is returned.
     */
    public static final SprayJob findByFechaHora(SprayJob.SprayJobInserter receiver, SQLiteDatabase database, String fechaHora) {
        // Starts from a default-constructed SprayJob; every field that the row does not set below
        // keeps whatever default SprayJob gives it, and on no match the whole object is returned
        // in that state.
        var result = new SprayJob();
        // There is no ORDER BY or LIMIT, so if several rows share the same fecha_hora only the
        // first one SQLite yields is read, and which one that is is not fixed by the query.
        String sqlQuery = "SELECT id, fecha_hora, fecha_inicio, hora_inicio, campo, cuartel, labor, id_unidad,\n            cosecha, user, id_clasif,\n            fecha_inicio_aplica, hora_inicio_aplica, fecha_termino_aplica, hora_termino_aplica,\n            proteccion_guantes, proteccion_facial, proteccion_nariz_boca, proteccion_traje,\n            proteccion_delantal, proteccion_respirador, proteccion_botas, proteccion_otros,\n            lavado_traje_uno, lavado_guarda_filtro_uno, lavado_traje_dos, lavado_guarda_filtro_dos,\n            lavado_traje_tres, lavado_guarda_filtro_tres, lavado_triple, excedentes,\n            jefe_huerto, jefe_dosificador, verificador_tecnico,\n            aplicador, aplicador2, aplicador3, aplicador4, aplicador5, aplicador6,\n            aplicador7, aplicador8, aplicador9, aplicador10, aplicador11, aplicador12,\n            clima, vientos, temperatura, objetivo_general,\n            id_cuartel, mojamiento, estado_fenologico, cobertura, hectareas_aplicadas,\n            cultivo, variedad, prorrateo, observaciones,\n            activo\n        FROM trabajos_agriclas\n        WHERE fecha_hora = ?";
        // The lookup value is bound to the ? placeholder instead of being joined into the SQL
        // text, so quotes or other characters in fechaHora are compared as data and cannot change
        // the statement.
        String[] selectionArgs = {fechaHora};
        Cursor cursor = database.rawQuery(sqlQuery, selectionArgs);
        var it = cursor;
        // moveToFirst returns false on an empty result, which skips every setter and goes straight
        // to closing the cursor.
        if (it.moveToFirst()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent from the
            // result; each name read in this block appears in the SELECT list, so renaming a
            // column in one place needs the same change in the other.
            int columnIndex = it.getColumnIndexOrThrow("id");
            String string = it.isNull(columnIndex) ? null : it.getString(columnIndex);
            // The id is fetched as text and parsed with toIntOrNull, which yields null for
            // anything that is not a plain integer in int range: "42" gives 42, while "4.2", " 42"
            // or "3000000000" give null and fall through to -1.
            Integer idValue = string != null ? StringsKt.toIntOrNull(string) : null;
            if (idValue == null) {
                idValue = -1;
            }
            result.setId(idValue.intValue());
            int columnIndex2 = it.getColumnIndexOrThrow("fecha_hora");
            String string3 = it.isNull(columnIndex2) ? null : it.getString(columnIndex2);
            // A missing fecha_hora becomes an empty string instead of null, so the job always
            // carries a non-null key string.
            if (string3 == null) {
                string3 = "";
            }
            result.setFechaHora(string3);
            int columnIndex3 = it.getColumnIndexOrThrow("fecha_inicio");
            String string4 = it.isNull(columnIndex3) ? null : it.getString(columnIndex3);
            // Start date and time are passed through as-is, so SQL NULL reaches the job as null
            // rather than as an empty string.
            result.setFechaInicio(string4);
            int columnIndex4 = it.getColumnIndexOrThrow("hora_inicio");
            String string5 = it.isNull(columnIndex4) ? null : it.getString(columnIndex4);
            result.setHoraInicio(string5);
            int columnIndex5 = it.getColumnIndexOrThrow("cuartel");
            String string6 = it.isNull(columnIndex5) ? null : it.getString(columnIndex5);
            result.setCuartel(string6);
            int columnIndex6 = it.getColumnIndexOrThrow("id_cuartel");
            // id_cuartel is read with getInt rather than parsed from text; SQL NULL maps to -1,
            // the same sentinel used for id, cultivo and variedad.
            Integer valueOf = it.isNull(columnIndex6) ? null : it.getInt(columnIndex6);
            result.setIdCuartel(valueOf != null ? valueOf : -1);
            int columnIndex7 = it.getColumnIndexOrThrow("labor");
            // labor is handed over as a nullable Integer with no default, so a NULL column leaves
            // it null for callers to handle.
            Integer numValueOf = it.isNull(columnIndex7) ? null : it.getInt(columnIndex7);
            result.setLabor(numValueOf);
            int columnIndex8 = it.getColumnIndexOrThrow("id_clasif");
            Integer numValueOf2 = it.isNull(columnIndex8) ? null : it.getInt(columnIndex8);
            // id_clasif falls back to 0 rather than -1, so a missing classification cannot be told
            // apart from a stored 0.
            result.setIdClasif(numValueOf2 != null ? numValueOf2 : 0);
            int columnIndex9 = it.getColumnIndexOrThrow("fecha_inicio_aplica");
            String string7 = it.isNull(columnIndex9) ? null : it.getString(columnIndex9);
            // The four application start and end date and time columns keep SQL NULL as null, like
            // the start fields above.
            result.setFechaInicioAplica(string7);
            int columnIndex10 = it.getColumnIndexOrThrow("hora_inicio_aplica");
            String string8 = it.isNull(columnIndex10) ? null : it.getString(columnIndex10);
            result.setHoraInicioAplica(string8);
            int columnIndex11 = it.getColumnIndexOrThrow("fecha_termino_aplica");
            String string9 = it.isNull(columnIndex11) ? null : it.getString(columnIndex11);
            result.setFechaTerminoAplica(string9);
            int columnIndex12 = it.getColumnIndexOrThrow("hora_termino_aplica");
            String string10 = it.isNull(columnIndex12) ? null : it.getString(columnIndex12);
            result.setHoraTerminoAplica(string10);
            int columnIndex13 = it.getColumnIndexOrThrow("proteccion_guantes");
            String string11 = it.isNull(columnIndex13) ? null : it.getString(columnIndex13);
            // Each protection column is parsed from text with a fallback of 0: "1" gives 1, while
            // NULL, "" or "x" all give 0, so a stored non-numeric value reads the same as an unset
            // one.
            Integer integerG2 = string11 != null ? StringsKt.toIntOrNull(string11) : null;
            if (integerG2 == null) {
                integerG2 = 0;
            }
            result.setProteccionGuantes(integerG2.intValue());
            int columnIndex14 = it.getColumnIndexOrThrow("proteccion_facial");
            String string13 = it.isNull(columnIndex14) ? null : it.getString(columnIndex14);
            Integer integerG4 = string13 != null ? StringsKt.toIntOrNull(string13) : null;
            if (integerG4 == null) {
                integerG4 = 0;
            }
            result.setProteccionFacial(integerG4.intValue());
            int columnIndex15 = it.getColumnIndexOrThrow("proteccion_nariz_boca");
            String string15 = it.isNull(columnIndex15) ? null : it.getString(columnIndex15);
            Integer integerG6 = string15 != null ? StringsKt.toIntOrNull(string15) : null;
            if (integerG6 == null) {
                integerG6 = 0;
            }
            result.setProteccionNarizBoca(integerG6.intValue());
            int columnIndex16 = it.getColumnIndexOrThrow("proteccion_traje");
            String string17 = it.isNull(columnIndex16) ? null : it.getString(columnIndex16);
            Integer integerG8 = string17 != null ? StringsKt.toIntOrNull(string17) : null;
            if (integerG8 == null) {
                integerG8 = 0;
            }
            result.setProteccionTraje(integerG8.intValue());
            int columnIndex17 = it.getColumnIndexOrThrow("proteccion_delantal");
            String string19 = it.isNull(columnIndex17) ? null : it.getString(columnIndex17);
            Integer integerG10 = string19 != null ? StringsKt.toIntOrNull(string19) : null;
            if (integerG10 == null) {
                integerG10 = 0;
            }
            result.setProteccionDelantal(integerG10.intValue());
            int columnIndex18 = it.getColumnIndexOrThrow("proteccion_respirador");
            String string21 = it.isNull(columnIndex18) ? null : it.getString(columnIndex18);
            Integer integerG12 = string21 != null ? StringsKt.toIntOrNull(string21) : null;
            if (integerG12 == null) {
                integerG12 = 0;
            }
            result.setProteccionRespirador(integerG12.intValue());
            int columnIndex19 = it.getColumnIndexOrThrow("proteccion_botas");
            String string23 = it.isNull(columnIndex19) ? null : it.getString(columnIndex19);
            Integer integerG14 = string23 != null ? StringsKt.toIntOrNull(string23) : null;
            if (integerG14 == null) {
                integerG14 = 0;
            }
            result.setProteccionBotas(integerG14.intValue());
            int columnIndex20 = it.getColumnIndexOrThrow("proteccion_otros");
            String string25 = it.isNull(columnIndex20) ? null : it.getString(columnIndex20);
            // proteccion_otros is free text, so it is kept as a string and only NULL is turned
            // into an empty string.
            if (string25 == null) {
                string25 = "";
            }
            result.setProteccionOtros(string25);
            int columnIndex21 = it.getColumnIndexOrThrow("lavado_traje_uno");
            String string26 = it.isNull(columnIndex21) ? null : it.getString(columnIndex21);
            // The washing columns repeat the protection pattern: text parsed with toIntOrNull,
            // defaulting to 0 for NULL or non-integer text.
            Integer integerG16 = string26 != null ? StringsKt.toIntOrNull(string26) : null;
            if (integerG16 == null) {
                integerG16 = 0;
            }
            result.setLavadoTrajeUno(integerG16.intValue());
            int columnIndex22 = it.getColumnIndexOrThrow("lavado_guarda_filtro_uno");
            String string28 = it.isNull(columnIndex22) ? null : it.getString(columnIndex22);
            Integer integerG18 = string28 != null ? StringsKt.toIntOrNull(string28) : null;
            if (integerG18 == null) {
                integerG18 = 0;
            }
            result.setLavadoGuardaFiltroUno(integerG18.intValue());
            int columnIndex23 = it.getColumnIndexOrThrow("lavado_traje_dos");
            String string30 = it.isNull(columnIndex23) ? null : it.getString(columnIndex23);
            Integer integerG20 = string30 != null ? StringsKt.toIntOrNull(string30) : null;
            if (integerG20 == null) {
                integerG20 = 0;
            }
            result.setLavadoTrajeDos(integerG20.intValue());
            int columnIndex24 = it.getColumnIndexOrThrow("lavado_guarda_filtro_dos");
            String string32 = it.isNull(columnIndex24) ? null : it.getString(columnIndex24);
            Integer integerG22 = string32 != null ? StringsKt.toIntOrNull(string32) : null;
            if (integerG22 == null) {
                integerG22 = 0;
            }
            result.setLavadoGuardaFiltroDos(integerG22.intValue());
            int columnIndex25 = it.getColumnIndexOrThrow("lavado_traje_tres");
            String string34 = it.isNull(columnIndex25) ? null : it.getString(columnIndex25);
            Integer integerG24 = string34 != null ? StringsKt.toIntOrNull(string34) : null;
            if (integerG24 == null) {
                integerG24 = 0;
            }
            result.setLavadoTrajeTres(integerG24.intValue());
            int columnIndex26 = it.getColumnIndexOrThrow("lavado_guarda_filtro_tres");
            String string36 = it.isNull(columnIndex26) ? null : it.getString(columnIndex26);
            Integer integerG26 = string36 != null ? StringsKt.toIntOrNull(string36) : null;
            if (integerG26 == null) {
                integerG26 = 0;
            }
            result.setLavadoGuardaFiltroTres(integerG26.intValue());
            int columnIndex27 = it.getColumnIndexOrThrow("lavado_triple");
            String string38 = it.isNull(columnIndex27) ? null : it.getString(columnIndex27);
            // lavado_triple and excedentes also default to 0 through the same parse, so any value
            // other than a plain integer is stored on the job as 0.
            Integer integerG28 = string38 != null ? StringsKt.toIntOrNull(string38) : null;
            if (integerG28 == null) {
                integerG28 = 0;
            }
            result.setLavadoTriple(integerG28.intValue());
            int columnIndex28 = it.getColumnIndexOrThrow("excedentes");
            String string40 = it.isNull(columnIndex28) ? null : it.getString(columnIndex28);
            Integer integerG30 = string40 != null ? StringsKt.toIntOrNull(string40) : null;
            if (integerG30 == null) {
                integerG30 = 0;
            }
            result.setExcedentes(integerG30.intValue());
            int columnIndex29 = it.getColumnIndexOrThrow("jefe_huerto");
            String string42 = it.isNull(columnIndex29) ? null : it.getString(columnIndex29);
            // The supervisor and verifier names keep SQL NULL as null; no empty-string default is
            // applied to them.
            result.setJefeHuerto(string42);
            int columnIndex30 = it.getColumnIndexOrThrow("jefe_dosificador");
            String string43 = it.isNull(columnIndex30) ? null : it.getString(columnIndex30);
            result.setJefeDosificador(string43);
            int columnIndex31 = it.getColumnIndexOrThrow("verificador_tecnico");
            String string44 = it.isNull(columnIndex31) ? null : it.getString(columnIndex31);
            result.setVerificadorTecnico(string44);
            int columnIndex32 = it.getColumnIndexOrThrow("aplicador");
            String string45 = it.isNull(columnIndex32) ? null : it.getString(columnIndex32);
            // The twelve applicator columns are copied one by one in the same way, each leaving
            // null when the column is NULL.
            result.setAplicador(string45);
            int columnIndex33 = it.getColumnIndexOrThrow("aplicador2");
            String string46 = it.isNull(columnIndex33) ? null : it.getString(columnIndex33);
            result.setAplicador2(string46);
            int columnIndex34 = it.getColumnIndexOrThrow("aplicador3");
            String string47 = it.isNull(columnIndex34) ? null : it.getString(columnIndex34);
            result.setAplicador3(string47);
            int columnIndex35 = it.getColumnIndexOrThrow("aplicador4");
            String string48 = it.isNull(columnIndex35) ? null : it.getString(columnIndex35);
            result.setAplicador4(string48);
            int columnIndex36 = it.getColumnIndexOrThrow("aplicador5");
            String string49 = it.isNull(columnIndex36) ? null : it.getString(columnIndex36);
            result.setAplicador5(string49);
            int columnIndex37 = it.getColumnIndexOrThrow("aplicador6");
            String string50 = it.isNull(columnIndex37) ? null : it.getString(columnIndex37);
            result.setAplicador6(string50);
            int columnIndex38 = it.getColumnIndexOrThrow("aplicador7");
            String string51 = it.isNull(columnIndex38) ? null : it.getString(columnIndex38);
            result.setAplicador7(string51);
            int columnIndex39 = it.getColumnIndexOrThrow("aplicador8");
            String string52 = it.isNull(columnIndex39) ? null : it.getString(columnIndex39);
            result.setAplicador8(string52);
            int columnIndex40 = it.getColumnIndexOrThrow("aplicador9");
            String string53 = it.isNull(columnIndex40) ? null : it.getString(columnIndex40);
            result.setAplicador9(string53);
            int columnIndex41 = it.getColumnIndexOrThrow("aplicador10");
            String string54 = it.isNull(columnIndex41) ? null : it.getString(columnIndex41);
            result.setAplicador10(string54);
            int columnIndex42 = it.getColumnIndexOrThrow("aplicador11");
            String string55 = it.isNull(columnIndex42) ? null : it.getString(columnIndex42);
            result.setAplicador11(string55);
            int columnIndex43 = it.getColumnIndexOrThrow("aplicador12");
            String string56 = it.isNull(columnIndex43) ? null : it.getString(columnIndex43);
            result.setAplicador12(string56);
            int columnIndex44 = it.getColumnIndexOrThrow("clima");
            Integer valueOf2 = it.isNull(columnIndex44) ? null : it.getInt(columnIndex44);
            // Weather codes default to 0 on NULL, unlike the -1 used for id_cuartel and cultivo,
            // so a caller checking for -1 would not detect a missing clima or vientos.
            result.setClima(valueOf2 != null ? valueOf2 : 0);
            int columnIndex45 = it.getColumnIndexOrThrow("vientos");
            Integer valueOf3 = it.isNull(columnIndex45) ? null : it.getInt(columnIndex45);
            result.setVientos(valueOf3 != null ? valueOf3 : 0);
            int columnIndex46 = it.getColumnIndexOrThrow("temperatura");
            Double dValueOf = it.isNull(columnIndex46) ? null : it.getDouble(columnIndex46);
            // A missing temperature becomes 0.0, which is indistinguishable on the job from a real
            // reading of zero.
            result.setTemperatura(dValueOf != null ? dValueOf : 0.0);
            int columnIndex47 = it.getColumnIndexOrThrow("objetivo_general");
            String string57 = it.isNull(columnIndex47) ? null : it.getString(columnIndex47);
            if (string57 == null) {
                string57 = "";
            }
            result.setObjetivoGeneral(string57);
            int columnIndex48 = it.getColumnIndexOrThrow("mojamiento");
            Double dValueOf2 = it.isNull(columnIndex48) ? null : it.getDouble(columnIndex48);
            // mojamiento is kept as a nullable Double, so an unset value stays null instead of
            // turning into 0.0.
            result.setMojamiento(dValueOf2);
            int columnIndex49 = it.getColumnIndexOrThrow("estado_fenologico");
            Integer valueOf4 = it.isNull(columnIndex49) ? null : it.getInt(columnIndex49);
            // Phenological state and coverage stay nullable Integers, passing NULL through
            // unchanged.
            result.setEstadoFenologico(valueOf4);
            int columnIndex50 = it.getColumnIndexOrThrow("cobertura");
            Integer valueOf5 = it.isNull(columnIndex50) ? null : it.getInt(columnIndex50);
            result.setCobertura(valueOf5);
            int columnIndex51 = it.getColumnIndexOrThrow("hectareas_aplicadas");
            String string58 = it.isNull(columnIndex51) ? null : it.getString(columnIndex51);
            Double fValueOf = string58 != null ? StringsKt.toDoubleOrNull(string58) : null;
            result.setHectareasAplicadas(fValueOf);
            int columnIndex52 = it.getColumnIndexOrThrow("cultivo");
            Integer valueOf6 = it.isNull(columnIndex52) ? null : it.getInt(columnIndex52);
            // cultivo is read with getInt and uses -1 when the column is NULL.
            result.setCultivo(valueOf6 != null ? valueOf6 : -1);
            int columnIndex53 = it.getColumnIndexOrThrow("variedad");
            String string59 = it.isNull(columnIndex53) ? null : it.getString(columnIndex53);
            // variedad, unlike cultivo, is parsed from text, so both NULL and non-integer text
            // such as "abc" end up as -1.
            Integer integerG32 = string59 != null ? StringsKt.toIntOrNull(string59) : null;
            if (integerG32 == null) {
                integerG32 = -1;
            }
            result.setVariedad(integerG32.intValue());
            int columnIndex54 = it.getColumnIndexOrThrow("prorrateo");
            Integer numValueOf3 = it.isNull(columnIndex54) ? null : it.getInt(columnIndex54);
            int intValue = numValueOf3 != null ? numValueOf3.intValue() : 0;
            // Only a stored 1 turns prorrateo on: NULL becomes 0 and gives false, and any other
            // number such as 2 also gives false.
            result.setProrrateo(intValue == 1);
            int columnIndex55 = it.getColumnIndexOrThrow("observaciones");
            String string61 = it.isNull(columnIndex55) ? null : it.getString(columnIndex55);
            if (string61 == null) {
                string61 = "";
            }
            result.setObservaciones(string61);
            int columnIndex56 = it.getColumnIndexOrThrow("activo");
            Integer numValueOf4 = it.isNull(columnIndex56) ? null : it.getInt(columnIndex56);
            // activo falls back to 0 when the column is NULL.
            result.setActivo(numValueOf4 != null ? numValueOf4.intValue() : 0);
            int columnIndex57 = it.getColumnIndexOrThrow("cosecha");
            String string62 = it.isNull(columnIndex57) ? null : it.getString(columnIndex57);
            if (string62 == null) {
                // cosecha is the one text column with a non-empty default: NULL becomes "A", while
                // a stored empty string is kept as "".
                string62 = "A";
            }
            result.setCosecha(string62);
            int columnIndex58 = it.getColumnIndexOrThrow("user");
            String string63 = it.isNull(columnIndex58) ? null : it.getString(columnIndex58);
            // A NULL user becomes an empty string, matching the handling of fecha_hora and
            // observaciones.
            if (string63 == null) {
                string63 = "";
            }
            result.setUser(string63);
        }
        // Closing here releases the cursor on both the matched and unmatched paths before the job
        // leaves the method.
        cursor.close();
        return result;
    }
}
