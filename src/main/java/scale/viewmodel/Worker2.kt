package scale.viewmodel

/**
 * Which fruit receptions a list shows (missing from the tree: written from its callers, ScaleViewModel
 * and HistorialRecepcionFrutaActivity): opc is the estado the rows are read with, 1 for the
 * pending (active) receptions, 0 for the history.
 */
enum class Worker2(val opc: Int) { Pendiente(1), Historial(0) }
