package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import app.logging.Result
import app.rendimiento.Work

/**
 * The form behind WorkView's top bar (missing from the tree: written from its caller, TopbarContent):
 * its check button saves the form for the open work; without a work there is nothing to save.
 */
class WorkForm {
    fun onSave(work: Work?, form: WorkForm): Result =
        if (work == null) Result.Error("No hay trabajo seleccionado", null) else Result.Success(work)
}
