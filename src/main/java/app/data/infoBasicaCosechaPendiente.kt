package app.data

/**
 * One pending harvest or labour row of trabajos_agriclas (por_hacer='si') as the pending list shows
 * and opens it. Missing from the tree; written from its callers (CosechaPendiente builds it from its
 * query, PendienteListAdapter shows it).
 */
data class infoBasicaCosechaPendiente(
    val cuartel: String,
    val labor: String,
    val fechaHora: String?,
    val welnolin: String,
    val fechaInicio: String,
    val horaInicio: String?,
    val actualizar: String,
    val id: String,
    val cosecha: String,
    val numeroOrden: String?,
) {
    /** The list's title: the labour of the pending row. */
    val crop: String get() = labor

    /** No variety is read for a pending row. */
    val variety: String get() = ""

    /** Start date and time, and whether it is done by crews. */
    val detail: String get() = "$fechaInicio ${horaInicio ?: ""} · $welnolin"
}
