package app.sofia.data

import app.data.RegistroRecord
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class WorkDao() {
    /**
     * fecha_hora identifies one work entry across all five tables, and each table's rows for it
     * are removed. The deletes run as separate statements with no transaction around them. The
     * result is always true.
     */
    suspend fun deleteByDate(fechaHora: String): Boolean {
        return CoroutineScope(Dispatchers.IO).async {
            AppSofia.getWritableDb().execSQL("delete from trabajos_agriclas where fecha_hora =?", arrayOf(fechaHora))
            AppSofia.getWritableDb().execSQL("delete from tracking_labores where  fecha_hora =?", arrayOf(fechaHora))
            AppSofia.getWritableDb().execSQL("delete from trabajadores_en_labor where fecha_hora =?", arrayOf(fechaHora))
            AppSofia.getWritableDb().execSQL("delete from trabajadores_en_labor_welnolin where fecha_hora =?", arrayOf(fechaHora))
            AppSofia.getWritableDb().execSQL("delete from log_app where fecha_hora =?", arrayOf(fechaHora))
            true
        }.await()
    }

    // Deletes the current field's work records whose 'actualizar' flag is '0',
    // and tracking rows that were not uploaded
    suspend fun deleteStale(): Boolean {
        return CoroutineScope(Dispatchers.IO).async {
            // Only the first four deletes are limited to the session's campo. The tracking_labores
            // delete removes every row that was not uploaded, from any field.
            if (AppSofia.getWritableDb() != null) {
                // Delete work records from the app's database where the 'actualizar' field is '0'
                // and the 'campo' field matches the current session's field
                AppSofia.getWritableDb().execSQL("delete from trabajos_agriclas where actualizar='0' and campo=?", arrayOf(AppSofia.getSession().campo.toString()))
                // Delete worker records from the app's database where the 'actualizar' field is '0'
                // and the 'campo' field matches the current session's field
                AppSofia.getWritableDb().execSQL("delete from trabajadores_en_labor where actualizar='0' and campo=?", arrayOf(AppSofia.getSession().campo.toString()))
                // Delete worker crew records from the app's database where the 'actualizar' field is '0'
                // and the 'campo' field matches the current session's field
                AppSofia.getWritableDb().execSQL("delete from trabajadores_en_labor_welnolin where actualizar='0' and campo=?", arrayOf(AppSofia.getSession().campo.toString()))
                // Delete log records from the app's database where the 'actualizar' field is '0'
                // and the 'campo' field matches the current session's field
                AppSofia.getWritableDb().execSQL("delete from log_app where actualizar='0' and campo=?", arrayOf(AppSofia.getSession().campo.toString()))
                // Delete tracking records from the app's database where the 'subido' field is '0'
                AppSofia.getWritableDb().execSQL("delete from tracking_labores where subido=0 ")
            }
            // Always reports success
            true
        }.await()
    }

    // Function to fetch the finished work records of the given harvest, newest first.
    suspend fun loadByHarvest(filter: TaskType): List<RegistroRecord> {
        return CoroutineScope(Dispatchers.IO).async {
            // Initialize an empty mutable list to hold the work records
            val list = mutableListOf<RegistroRecord>()
            // Execute the SQL query on the app's database and retrieve a Cursor object.
            val cursor = AppSofia.getWritableDb().rawQuery(
                "select t.fecha_hora, t.cuartel, " +
                        "ifnull((select labor_agricola from labores where id_labor =t.labor),t.labor), " +
                        "t.con_welnolin,t.fecha_inicio,t.hora_inicio,t.actualizar," +
                        "ifnull((select l.unidad_trato from labores_del_campo l where l.id_interno = t.id_unidad),''),t.lista_cuarteles,t.prorrateo,t.valor_trato," +
                        "ifnull((select count(*) from log_app l where l.fecha_hora = t.fecha_hora),0)," +
                        "usa_hora,Varios_valores,usa_hilera,registro," +
                        "ifnull((select descripcion from cuartel_clasificacion where id_clasificacion = id_clasif) ,'')," +
                        "t.cosecha_bins " +
                        "from trabajos_agriclas t " +
                        "where  t.por_hacer='no' and t.cosecha=?" + " ORDER BY t.fecha_hora DESC", arrayOf(filter.code.toString())
            )
            // The labor column falls back to the raw t.labor value when labores has no name for
            // it. Only finished work (por_hacer='no') for the requested harvest code is returned.
            if (cursor.moveToFirst()) {
                do{
                    // Create a new RegistroRecord object for each row in the result set.
                    val r = RegistroRecord()
                    // Set the fields of the RegistroRecord object using the values from the current row.
                    r.fecha = cursor.getString(0)
                    // Prorated work lists several plots; otherwise the single plot is looked up
                    r.cuartel = if(cursor.getInt(9) != 0) LookupQueries().loadPlotNames(cursor.getString(8)) else LookupQueries().plotName(cursor.getString(1),AppSofia.getSession().campo)
                    r.labor = cursor.getString(2)
                    r.actualizar = cursor.getString(6)
                    r.fechaInicio = cursor.getString(4)
                    r.horaInicio = cursor.getString(5)
                    r.faena = cursor.getString(7)
                    r.valorTrato = cursor.getString(10)
                    // Column 11 is the number of log_app rows that share this fecha_hora.
                    r.cantMax = cursor.getDouble(11)
                    // Any value other than "si" is shown with the without-crew label.
                    r.tipo = if (cursor.getString(3) == "si") AppSofia.getAppContext().getString(R.string.txt_tipo_con_welnolin) else AppSofia.getAppContext().getString(R.string.txt_tipo_sin_welnolin)
                    r.prorrateo = cursor.getInt(9)
                    r.usaHora = cursor.getInt (12)
                    r.variosValores = cursor.getInt  (13)
                    // Columns 14 to 16 are usa_hilera, registro and the classification
                    // description; they are stored in orden, observacion and comentario.
                    r.orden =  cursor.getInt (14)
                    r.observacion =  cursor.getString(15)
                    r.comentario =  cursor.getString(16)
                    r.cosechaBins =  cursor.getString(17)
                    // Add the current RegistroRecord object to the list.
                    list.add(r)
                }while (cursor.moveToNext())

            }
            cursor.close()
            // Return the list of work records.
            list
        }.await()
    }
    // Latest distinct start dates of work records (at most 200)
    fun loadDistinctDates(): ArrayList<String> {
        val list = ArrayList<String>()
        // Dates are ordered as text, so "latest" depends on how fecha_inicio is written. Only the
        // first 200 distinct values are kept.
        val cursor = AppSofia.getWritableDb().rawQuery("select DISTINCT fecha_inicio from trabajos_agriclas ORDER BY fecha_inicio DESC LIMIT 200", null)
        if (cursor.moveToFirst()) {
            do {
                val fecha_hora = cursor.getString(0)
                list.add(fecha_hora)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }
}
