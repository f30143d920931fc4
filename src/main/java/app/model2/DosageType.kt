package app.model2

/** A row of tipo_dosificacion: how a product dose is measured, and for which kinds of work. */
data class DosageType(
    val id: Int,
    val descripcion: String?,
    val tiposTrabajos: String?,
    val estado: Int
)
