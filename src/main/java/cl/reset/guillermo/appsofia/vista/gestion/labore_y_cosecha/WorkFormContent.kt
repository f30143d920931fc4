/*
 * Builds the composable form for a work entry. It shows the work's feature list, a harvest
 * category selector and a worker view. Each part reads from the passed states and writes back to
 * them. Picking a category also resets the distance input to that category's value.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import categories.HarvestCategory
import app.ui.work.HarvestCategorySelector
import app.composables.WorkComposables
import app.spray.Worker
import works.RouteOptions
import app.rendimiento.Work

fun workFormContent(
    composeView: WorkView,
    selectedCategoryState: MutableState<HarvestCategory?>,
    distanceInputState: MutableState<Double>,
    workerCajaState:MutableState<Worker?>,
    savedRouteState: MutableState<Work?>,
    routePointsState: MutableState<List<HarvestCategory>>,
    workRouteOptionsState: MutableState<RouteOptions>
)= @Composable{
    composeView.WorkListFeatures(savedRouteState.value)

    // Offers the categories held in routePointsState and passes in the current selection.
    HarvestCategorySelector(
        categories = routePointsState.value,
        selectedCategory = selectedCategoryState.value,
        title = "Categoria",
        modifier = Modifier.padding(top = 5.dp)
    ) { category ->


        selectedCategoryState.value = category

        // Reads back the category just stored. A category with value 2.5 sets the distance to 2.5.
        // A null category sets it to 0.0.
        val defaultValue=selectedCategoryState.value?.value ?: 0.0
        distanceInputState.value = defaultValue

    }

    // Receives the saved work, the route options and the current worker. The chosen worker is
    // written to workerCajaState, so the next recomposition passes that worker back in.
    WorkComposables.workerView(
        savedRouteState.value,
        workRouteOptionsState.value,
        workerCajaState.value
    ) {worker->
       workerCajaState.value = worker
    }




}
