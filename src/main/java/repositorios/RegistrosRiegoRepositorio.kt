/*
 * Reads the irrigation-booth records of the session's campo from the local SQLite database into
 * Registro objects. obtenerTodos runs one query on each call and builds a fresh list, so nothing
 * is cached and each call sees the current rows.
 */
package repositorios

import cl.reset.guillermo.appsofia.controlador.general.AppSofia

/**
 * Missing (RegistroRiego lists its records through it): the irrigation-booth log
 * (registro_caseta_riego_uno) of the session's campo, newest first. sincronizado is the row's
 * estado: 0 until the record is sent, 1 after.
 */
object RegistrosRiegoRepositorio {

    /**
     * The fields follow the order of the SELECT columns. The String? fields are null where their
     * column holds NULL.
     */
    class Registro(
        val idInterno: Int,
        val fecha: String?,
        val idZona: Int,
        val nombreSector: String?,
        val superficie: String?,
        val haEmisores: String?,
        val horaInicio: String?,
        val horaTermino: String?,
        val horasRiego: String?,
        val litrosHora: String?,
        val sincronizado: Int,
    )

    fun obtenerTodos(): List<Registro> {
        val registros = ArrayList<Registro>()
        /**
         * The campo is bound as a query argument rather than joined into the SQL. The SELECT's
         * column order fixes the cursor indexes 0 to 10 read below, so the SELECT and the reads
         * must change together. use closes the cursor even when reading throws.
         */
        AppSofia.getSQLiteDatabase().rawQuery(
            "SELECT id_interno, fecha, id_zona_riego, nombre_sector_riego, ha_sector, ha_emisores, hora_inicio_riego, " +
                "hora_termino_riego, horas_de_riego, litros_hora, estado FROM registro_caseta_riego_uno WHERE id_predio = ? ORDER BY id_interno DESC",
            arrayOf(AppSofia.getSession().campo)
        ).use { c ->
            while (c.moveToNext()) {
                registros.add(
                    Registro(
                        c.getInt(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4), c.getString(5),
                        c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getInt(10)
                    )
                )
            }
        }
        /**
         * The list is empty when the campo has no rows.
         */
        return registros
    }
}
