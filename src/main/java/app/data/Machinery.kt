package app.data

/**
 * One machinery job row (maquina_vehiculo) as listed by MachineryDao.findByFinished: the machine
 * (name), the labour (site, an id or a name), the date (code), the estado (status) and the
 * fecha_hora that links the job to its other rows.
 */
data class Machinery(
    val id_maquina_vehiculo: String,
    val site: String,
    val fechaHora: String,
    val fecha: String,
    val hora: String,
    val cuartel: String,
    val name: String,
    val status: String,
    val rastreo: Int,
    val operador: String,
    val ayudante: String,
    val opc: Int
) {
    val code: String
        get() = "$fecha $hora"
}
