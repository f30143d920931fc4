package app.ui.work

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import ui.form.DropdownItems
import ui.form.SofiaDropdown

/**
 * Selector de categoría de cosecha basado en SofiaDropdown
 *
 * Características:
 * - Usa SofiaDropdown
 * - Soporta selección externa (controlled component)
 * - Callback cuando cambia la selección
 *
 * @param categories Lista de categorías disponibles (opcional, usa default si no se provee)
 * @param selectedCategory Categoría seleccionada externamente (opcional)
 * @param label Etiqueta del campo
 * @param enabled Si el selector está habilitado
 * @param modifier Modificador de Compose
 * @param onCategorySelected Callback cuando cambia la selección
 */
@Composable
fun HarvestCategorySelector(
    categories: List<HarvestCategory>? = null,
    selectedCategory: HarvestCategory? = null,
    label: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onCategorySelected: (HarvestCategory) -> Unit
) {
    // Categorías por defecto
    val defaultCategories = remember {
        listOf(
            HarvestCategory.Companion.createExport("Exportaci\u00f3n", 0.0),
            HarvestCategory.Companion.createJuice("Jugo", 0.0),
            HarvestCategory.Companion.createOther("Otros", 0.0)
        )
    }
    // When no list is passed, the remembered defaults keep the same list instance across
    // recompositions, so the keyed remember blocks below are not recomputed.
    val availableCategories = categories ?: defaultCategories

    // Crear mapa de categorías indexado por nombre para SofiaDropdown
    val categoriesMap = remember(availableCategories) {
        // associateBy keeps the last category for a repeated name, so categories that share a name
        // appear as a single dropdown entry.
        availableCategories.associateBy { it.name }
    }

    // Convertir a DropdownItems para SofiaDropdown
    val dropdownItems = remember(availableCategories) {
        DropdownItems(categoriesMap)
    }

    // Estado interno para mantener la selección
    var internalSelection by remember(availableCategories, selectedCategory) {
        // Keyed on both inputs, so a new list or a new external selection resets the local pick.
        // With no external selection the first category is preselected. An empty list gives null,
        // and the dropdown is disabled below.
        mutableStateOf(selectedCategory ?: availableCategories.firstOrNull())
    }

    // Notificar cuando cambia la selección interna
    LaunchedEffect(internalSelection) {
        // This also runs on the first composition, so the initial or default selection is reported
        // without any user action.
        internalSelection?.let { onCategorySelected(it) }
    }

    // Determinar el nombre para mostrar en el campo
    val displayName = internalSelection?.name

    SofiaDropdown(
        vSelec = displayName,
        items = dropdownItems,
        title = label,
        modifier = modifier,
        enabled = enabled && availableCategories.isNotEmpty(),
        onItemSelected = { key, item ->
            if (key != null && item is HarvestCategory) {
                // Callbacks with a null key or a non-HarvestCategory item are ignored.
                if (item == internalSelection) onCategorySelected(item)
                internalSelection = item
            }
        }
    )
}
