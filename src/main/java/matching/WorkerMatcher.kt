package matching

import app.data.LaborEntry

/**
 * Tells whether two readings of an identity card name the same worker: same RUN and the same
 * names and surnames.
 */
object WorkerMatcher {
    @JvmStatic
    fun matches(a: LaborEntry, b: LaborEntry): Boolean =
        a.rut == b.rut && a.nombre == b.nombre &&
            a.apellidoPaterno == b.apellidoPaterno && a.apellidoMaterno == b.apellidoMaterno
}
