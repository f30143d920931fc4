/*
 * Fills the orders LiveData with InfoCosecha rows read from two local SQLite tables. loadOrders
 * runs in the ViewModel's coroutine scope and reads Orden rows with no termination date, then
 * finished rows from orden_aplicacion_app. Cuartel ids become names through getCuartelName and
 * resolveCuarteles, and one combined list is posted. The last InfoCosecha argument marks the
 * source: "0" for Orden, "1" for orden_aplicacion_app.
 */
package app.orders

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.InfoCosecha
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.launch

class OrdersViewModel : ViewModel() {

    val orders = MutableLiveData<List<InfoCosecha>>()

    fun loadOrders() {

        // The whole list is built before it is posted, so observers get both tables in one update.
        // Orden rows come first, and each group is ordered newest id first.
        viewModelScope.launch {
            val db = AppSofia.getWritableDb()
            val list = ArrayList<InfoCosecha>()

            var orden = "select id_interno, id_cuartel ,fecha_inicio,fecha_inicio_aplica,fecha_termino_aplica,estado,numero_orden  from Orden" +
                    "   ORDER BY id_interno DESC "
            var c = db.rawQuery(orden, null)
            try {

            if (c.moveToFirst()) {
                do {
                    // Column 4 is fecha_termino_aplica. A row is kept only when its text is empty
                    // or the literal string "null".
                    if (c.getString(4) == "" || c.getString(4) == "null") {
                        val id_interno = c.getString(0)
                        val id_cuartel = getCuartelName(c.getString(1), db)
                        val fecha_inicio = c.getString(2)
                        val aplicacion_inicio = c.getString(3)
                        val aplicacion_termino = c.getString(4)
                        val n_orden = c.getString(6)
                        list.add(
                            InfoCosecha(
                                id_interno,
                                id_cuartel,
                                fecha_inicio,
                                aplicacion_inicio,
                                aplicacion_termino,
                                n_orden,
                                "0"
                            )
                        )
                    }
                } while (c.moveToNext())//loop
            }

            // Only rows with finalizado = 1 are read. Their cuartel column can hold several
            // comma-separated ids.
            var orden_aplicacion_app =
                "select id_orden,cuartel,fecha_hora,fecha_inicio_aplica,fecha_termino_aplica,opc  " +
                        "from orden_aplicacion_app" +
                        "   where   finalizado= 1  ORDER BY id_orden DESC "
            var c2 = db.rawQuery(orden_aplicacion_app, null)
            try {
            if (c2.moveToFirst()) {
                do {
                    val id_interno = c2.getString(0)
                    // A null cuartel becomes "", which resolves to an empty name.
                    val id_cuartel = resolveCuarteles(c2.getString(1) ?: "", db)
                    val fecha_inicio = c2.getString(2)
                    val aplicacion_inicio = c2.getString(3)
                    val aplicacion_termino = c2.getString(4)
                    val n_orden = c2.getString(5)

                    list.add(
                        InfoCosecha(
                            id_interno,
                            id_cuartel,
                            fecha_inicio,
                            aplicacion_inicio,
                            aplicacion_termino,
                            n_orden,
                            "1"
                        )
                    )

                } while (c2.moveToNext())//loop
            }

            } finally {
                // The second cursor is closed in its own finally, so it is released even if
                // reading it throws. The outer finally then closes the first cursor.
                c2.close()
            }
            } finally {
                c.close()
            }
            // postValue hands the list to the main thread, so it can be called from any
            // dispatcher.
            orders.postValue(list)
        }

    }

    /**
     * Looks up each non-empty id in a comma list and joins the names with ", ", leaving a trailing
     * separator. For example, "3,,7" gives name(3) + ", " + name(7) + ", ". An id with no match
     * adds just ", ".
     */
    fun resolveCuarteles(dato: String, db: SQLiteDatabase): String {
        val temp = dato.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var nombres = ""
        for (id in temp) {
            if (id.isNotEmpty()) {
                nombres += getCuartelName(id, db) + ", "
            }
        }
        return nombres
    }

    /**
     * The id is passed as a bound parameter. The first matching name is returned, "" when no row
     * matches, and "ERR" for a null id.
     */
    fun getCuartelName(c: String?, db: SQLiteDatabase): String {
        if (c != null) {
            val q = "select nombre_cuartel  from cuarteles" +
                    " where id_cuartel= ?"
            var nombre: String
            val resultSet = db.rawQuery(q, arrayOf(c))
            if (resultSet.moveToFirst()) {
                nombre = resultSet.getString(0)
            } else {
                nombre = ""
            }
            resultSet.close()

            return nombre

        }
        return "ERR"
    }
}
