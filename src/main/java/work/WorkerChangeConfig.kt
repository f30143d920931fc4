package work

import app.rendimiento.Bins
import app.rendimiento.BinsConfig

/**
 * What WorkView.handleChangeRequest reads to decide how a worker change closes a bin (missing from
 * the tree: written from that caller): the work's bins settings and the bins being closed, if any.
 */
data class WorkerChangeConfig(
    val binsConfig: BinsConfig? = null,
    val bins: Bins? = null,
)
