package factory.history

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.compose.SofiaCompose
import app.ui.modal.ModalHeaderConfig
import app.ui.modal.RationaleData
import app.ui.modal.RationaleModal
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import ui.form.GenericForm
import ui.form.OnInitCompose
import ui.form.PanelState
import ui.form.StateDataReader
import ui.form.rememberSofiaFormDataState

/**
 * Screen that lists records and edits them in a modal sheet. The list side is driven by the
 * FactoryInputConfig filled in by configureInputComponents, and the form side by the
 * PermissionRationaleController filled in by configureForm. selectedIndex of -1 means the sheet,
 * when shown, is for a new record; any value of 0 or more must be a valid position in the current
 * items list.
 */
class FactoryHistoryRecord<T>(
    val activity: AppCompatActivity,
    val title: String,
    configureInputComponents: FactoryInputConfig<T>.() -> Unit,
    configureForm: PermissionRationaleController<T>.() -> Unit,
    val onSubmitForm: (StateDataReader, Int, T?) -> Boolean,
    val propertyForActiveItem: (T) -> Boolean,
    val onDeleteItem: (T) -> Unit,
    val imageRes: Int,
) {
    var items by mutableStateOf<List<T>>(emptyList())
    var sheetVisible by mutableStateOf(false)
    // -1 is the "no record selected" value tested everywhere with selectedIndex >= 0.
    var selectedIndex by mutableStateOf(-1)
    // Shown by RationaleModal until the form controller reports a new one through dispatchRationale.
    var formValue by mutableStateOf(RationaleData(false, "Requiere permisos"))

    // listState is assigned only after configureInputComponents has filled the fresh config, so
    // Content never sees a half-filled object.
    val listState: FactoryInputConfig<T> = FactoryInputConfig<T>().apply(configureInputComponents)
    val formListener: PermissionRationaleController<T> =
        PermissionRationaleController<T> { formValue = it }.apply(configureForm)

    init {
        activity.title = title
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.setContent { Content() }
    }

    /**
     * Order matters: the index goes back to -1 before the list is reloaded, so the new list is
     * never read with a position taken from the old one. This runs after a delete, after a
     * successful submit and when the modal is dismissed.
     */
    fun clearSelection() {
        sheetVisible = false
        selectedIndex = -1
        refreshItems()
    }

    /** Keeps the current list when there is no loader or it returns null. */
    fun refreshItems() {
        val list = listState.onClear?.invoke()
        if (list != null) items = list
    }

    /** Always opens the sheet; null stands for a new record and becomes -1. */
    fun selectItem(index: Int?) {
        sheetVisible = true
        selectedIndex = index ?: -1
    }

    @Composable
    fun Content() {
        // First load of the list.
        OnInitCompose { items = listState.onClear?.invoke() ?: emptyList() }

        SofiaCompose.Screen(
            floatingAction = {
                // With isEnabled false there is no add button at all.
                if (listState.isEnabled) {
                    FloatingActionButton(onClick = {
                        // No callback, a null result or true lets the empty form open; only an
                        // explicit false stops it.
                        if (listState.onDismiss?.invoke() != false) selectItem(null)
                    }) {
                        Icon(Icons.Filled.Add, contentDescription = "Añadir")
                    }
                }
            }
        ) { padding ->
            Column(Modifier.padding(padding)) {
                RationaleModal(formValue)
                listState.rowContent?.invoke(this@FactoryHistoryRecord)
                LazyColumn(Modifier.fillMaxSize()) {
                    item {
                        Image(
                            painterResource(imageRes), contentDescription = null,
                            modifier = Modifier.fillMaxWidth().height(120.dp).padding(10.dp)
                        )
                    }
                    itemsIndexed(items) { index, item -> ItemCard(index, item) }
                }
                RecordSheet()
            }
        }
    }

    @Composable
    private fun ItemCard(index: Int, item: T) {
        val menuItems = listState.onInputChanged?.invoke(item) ?: emptyArray()
        // true shows the edit icon on the first entry; false shows the locked icon under the image.
        val showActions = propertyForActiveItem(item)
        Row(
            Modifier
                .fillMaxWidth()
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant)
                .clickable {
                    selectItem(index)
                    listState.content?.invoke(index, item)
                }
                .padding(10.dp)
        ) {
            Column(Modifier.padding(10.dp).width(IntrinsicSize.Max)) {
                Image(painterResource(imageRes), "Imagen", Modifier.size(80.dp))
                if (!showActions) {
                    Row(Modifier.padding(top = 15.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        Icon(
                            painterResource(R.drawable.ic_registro_bloqueado), contentDescription = null,
                            tint = MaterialTheme.colorScheme.outline
                        )
                    }
                }
            }
            Column {
                menuItems.forEachIndexed { position, info ->
                    Column {
                        Row(Modifier.fillMaxWidth()) {
                            Text(
                                info.name, Modifier.weight(1f).alpha(0.5f),
                                style = MaterialTheme.typography.labelMedium
                            )
                            // Only the first entry gets the icon.
                            if (position == 0 && showActions) {
                                Icon(
                                    Icons.Filled.Edit, "Edit", Modifier.size(15.dp),
                                    tint = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f)
                                )
                            }
                        }
                        Text(info.value, fontWeight = FontWeight(600))
                    }
                }
                listState.itemContent?.invoke(this@FactoryHistoryRecord, item)
            }
        }
    }

    @Composable
    private fun RecordSheet() {
        val index = selectedIndex
        val selected: T? = if (index >= 0) items.getOrNull(index) else null
        val titleProvider = formListener.resultCallback
        val sheetTitle = when {
            titleProvider != null -> titleProvider(index >= 0)
            selected != null && propertyForActiveItem(selected) ->
                AppSofia.getAppContext().getString(R.string.editar)
            selected != null -> AppSofia.getAppContext().getString(R.string.visualizacion)
            else -> AppSofia.getAppContext().getString(R.string.Agregar)
        }
        // A new record is always editable; an existing one only when propertyForActiveItem says so.
        val editable = selected == null || propertyForActiveItem(selected)
        val header = ModalHeaderConfig(sheetTitle, {
            // Delete exists only for an existing record that is editable.
            if (selected != null && editable) {
                var confirmVisible by remember { mutableStateOf(false) }
                IconButton(onClick = { confirmVisible = true }) {
                    Icon(Icons.Filled.Delete, "Boton eliminar")
                }
                SofiaCompose.ModalConfirm(
                    confirmVisible,
                    AppSofia.getAppContext().getString(R.string.Esta_seguro_quiere_borrar2),
                    { confirmVisible = false },
                    {
                        // The item is handed over before clearSelection resets the index.
                        onDeleteItem(selected)
                        confirmVisible = false
                        clearSelection()
                    }
                )
            }
        }, false)
        SofiaCompose.Modal(
            visible = sheetVisible,
            onDismiss = { clearSelection() },
            header = header,
            dismissOnBack = false,
            dismissOnClickOutside = false,
        ) {
            val formState by rememberSofiaFormDataState()
            GenericForm(formState, Modifier.padding(15.dp), { reader ->
                // true closes the sheet and reloads the list; false leaves it open.
                if (onSubmitForm(reader, selectedIndex, selected)) clearSelection()
            }, editable) {
                if (!editable) {
                    // In view-only mode a click-taking overlay lies over the form.
                    Box(Modifier.width(IntrinsicSize.Max).height(IntrinsicSize.Max)) {
                        Box(Modifier.fillMaxSize().zIndex(100000f).clickable { })
                        Column { formListener.dialogCallback?.invoke(formState, selected) }
                    }
                } else {
                    formListener.dialogCallback?.invoke(formState, selected)
                }
            }
        }
    }
}
