/*
 * Builds the body of a modal form for adding or editing a product, and runs it through the
 * three-argument h entry point. content lays out one scrolling container holding a title and then
 * one of two branches. When productoEditState holds nothing, it shows date, warehouse, category,
 * product and treatment pickers; otherwise it shows the item's name and detail as text. Dosage
 * type, dose, an optional solution field, quantity, an error line and a button row follow. Each
 * piece of form state is created in the composer on first use and then shared by handing the same
 * holder objects to several listener objects, so the dose, solution, total and quantity holders
 * reach all three dosage-related listeners. The button's click object receives every holder plus
 * modalState.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import A.T_2
import A.g_2
import A.i_2

import F9.l_2

import G9.p_2
import G9.q_2

import V.G0_2
import V.O1_2

import Y.B_2
import Y.E1_2
import Y.P_2
import Y.j_2
import Y.o1_2
import Y.r0_2

import android.content.Context

import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2

import bd.TipoDosificacionDAO

import componentes.Buscadores
import componentes.CamposNumericos
import componentes.Fechas
import componentes.TipoTeclado

import d1.h_2

import modelos.Producto
import modelos.Tratamiento

import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

import u9.M_2

/**
 * Contenido de la modal para agregar/editar producto.
 */
internal class ProductoFormContent(
    private val viewModel: OrdenSTAViewModel,
    private val productoEditState: r0_2<OrdenSTAViewModel.ProductoItem?>,
    private val context: Context,
    private val modalState: r0_2<String?>
) : q_2(3), F9.q_2<Any?, Any?, Any?, Any?> {

    /**
     * Emits the whole form in a fixed order, and that order matters because every composer.f()
     * read pairs positionally with the slot written on the first pass. Adding, removing or
     * reordering a slot block, or moving one into a conditional, shifts every later read. changed
     * is used only in the skip test below.
     */
    fun content(
        scope: i_2,
        composer: Y.m_2,
        changed: Int
    ) {
        // When both the masked bit test and composer.t() pass, composer.z() runs and the method
        // returns before any state is created or any child is emitted.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.z()
            return
        }
        // The trace call here and the one at the end are guarded by the same Y.p_2.H() check, so
        // they are either both made or both skipped.
        if (Y.p_2.H()) {
            Y.p_2.Q(
                -599723323,
                changed,
                -1,
                "cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenSTAComposables.Productos.<anonymous>.<anonymous> (OrdenSTA.kt:1724)"
            )
        }
        val modifier = androidx.compose.ui.d_2.a_5
        // 15 is reused as the outer padding, as the bottom spacing under the date, warehouse and
        // product pickers, and as the padding of the button row. The treatment picker uses 10 and
        // the plain text lines use 13.
        val padding: Float = 15f
        val columnModifier = r_2.h(
            androidx.compose.foundation.m_2.f(
                o_2.i(modifier, h_2.m(padding)),
                androidx.compose.foundation.m_2.c(0, composer, 0, 1),
                false,
                null,
                false,
                14,
                null
            ),
            0.0f,
            1,
            null
        )

        // Columna con desplazamiento vertical
        val columnPolicy = g_2.a(
            A.b_2.a.h(),
            l0.c_2.a.k(),
            composer,
            0
        )
        // This block, from the key hash to the last E1_2.b call, repeats almost verbatim for the
        // button row below. Both copies open with composer.s() and must stay matched by the two
        // composer.R() calls at the end.
        val columnKeyHash = j_2.a(composer, 0)
        val columnLocals = composer.E()
        val columnMaterialized = androidx.compose.ui.c_2.e(composer, columnModifier)
        val nodeCompanion = K0.g_2.a_5
        val columnFactory = nodeCompanion.a()
        // j_2.c() is called only when composer.u() is null, before the node is started.
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        // composer.n() chooses between N(columnFactory), which receives the factory, and G().
        // Either way, the updater writes below run on the same node.
        if (composer.n()) {
            composer.N(columnFactory)
        } else {
            composer.G()
        }
        val columnUpdater = E1_2.a(composer)
        E1_2.b(columnUpdater, columnPolicy, nodeCompanion.c())
        E1_2.b(columnUpdater, columnLocals, nodeCompanion.e())
        val setColumnKeyHash = nodeCompanion.b()
        // The key hash is written only when columnUpdater.n() is true or the stored value differs
        // by p_2.c, so an unchanged hash is not rewritten on every pass.
        if (columnUpdater.n() || !p_2.c(columnUpdater.f(), columnKeyHash)) {
            columnUpdater.J(columnKeyHash)
            columnUpdater.g(columnKeyHash, setColumnKeyHash)
        }
        E1_2.b(columnUpdater, columnMaterialized, nodeCompanion.d())

        val composerCompanion = Y.m_2.a

        // Pattern used for every holder in this method: the value is built only when the slot read
        // equals the companion marker. Otherwise the object stored on an earlier pass is cast and
        // used as is, so initial values are applied once, not on every pass.
        var errorValue = composer.f()
        if (errorValue == composerCompanion.a()) {
            errorValue = o1_2.g(null, null, 2, null)
            composer.J(errorValue)
        }
        // Starts null. Within this method it is handed only to the button's click object, and the
        // error text below appears only while it is non-null.
        val errorState = errorValue as r0_2<String?>

        var productoValue = composer.f()
        if (productoValue == composerCompanion.a()) {
            productoValue = o1_2.g(null, null, 2, null)
            composer.J(productoValue)
        }
        val productoSeleccionado = productoValue as r0_2<Producto?>

        var scopeValue = composer.f()
        if (scopeValue == composerCompanion.a()) {
            // The scope from P_2.j is wrapped in B_2 before storing, and the wrapper is what later
            // passes read back. The unwrapped scope goes only to the warehouse and category
            // listeners.
            val createdScope = P_2.j(x9.h_2.x, composer)
            val canceller = B_2(createdScope)
            composer.J(canceller)
            scopeValue = canceller
        }
        val coroutineScope = (scopeValue as B_2).a()

        var categoriaValue = composer.f()
        if (categoriaValue == composerCompanion.a()) {
            categoriaValue = o1_2.g(null, null, 2, null)
            composer.J(categoriaValue)
        }
        val categoriaSeleccionada = categoriaValue as r0_2<String?>

        var fechaValue = composer.f()
        if (fechaValue == composerCompanion.a()) {
            fechaValue = o1_2.g("", null, 2, null)
            composer.J(fechaValue)
        }
        val fechaState = fechaValue as r0_2<String>

        // The picker states form a chain. Warehouse and product start from viewModel data, while
        // category and treatment start empty. The category state is handed to the warehouse
        // listener, the product state to the category listener and the treatment state to the
        // product listener, so each picker's options can come from the one before it.
        val bodegaBuscadorState = Buscadores.rememberBuscadorState(viewModel.bodegas(), null, composer, 8, 2)
        val categoriaBuscadorState = Buscadores.rememberBuscadorState(null, null, composer, 0, 3)
        val productoBuscadorState = Buscadores.rememberBuscadorState(
            OrdenSTAViewModel.productos(viewModel, "", null, 2, null),
            null,
            composer,
            8,
            2
        )
        val tratamientoBuscadorState = Buscadores.rememberBuscadorState(null, null, composer, 0, 3)

        var tratamientoValue = composer.f()
        if (tratamientoValue == composerCompanion.a()) {
            tratamientoValue = o1_2.g(null, null, 2, null)
            composer.J(tratamientoValue)
        }
        val tratamientoSeleccionado = tratamientoValue as r0_2<Tratamiento?>

        var bodegaValue = composer.f()
        if (bodegaValue == composerCompanion.a()) {
            bodegaValue = o1_2.g(null, null, 2, null)
            composer.J(bodegaValue)
        }
        val bodegaSeleccionada = bodegaValue as r0_2<String?>

        var bodegaCodigoValue = composer.f()
        if (bodegaCodigoValue == composerCompanion.a()) {
            bodegaCodigoValue = o1_2.g("", null, 2, null)
            composer.J(bodegaCodigoValue)
        }
        // Starts as an empty string, unlike bodegaSeleccionada, which starts null. The code holder
        // is passed to both the warehouse and category listeners, while the selected name goes to
        // the warehouse listener and the button.
        val bodegaCodigo = bodegaCodigoValue as r0_2<String>

        // The keys array carries the current values of both holders. The init object is rebuilt
        // only when composer.T reports a change in either holder or the slot is still empty.
        val detalleKeys = arrayOf<Any?>(productoEditState.value, productoSeleccionado.value)
        val detalleChanged = composer.T(productoEditState) or composer.T(productoSeleccionado)
        var detalleInit = composer.f()
        if (detalleChanged || detalleInit == composerCompanion.a()) {
            detalleInit = ProductoFormContentDetalleInicial(productoEditState, productoSeleccionado)
            composer.J(detalleInit)
        }
        val detalleState = i0.b_2.e(
            detalleKeys,
            null,
            null,
            detalleInit as F9.a_2<*>,
            composer,
            8,
            6
        ) as r0_2<String>

        // The title is "Nuevo producto" when productoEditState has no value and "Editar producto"
        // otherwise.
        O1_2.b(
            if (productoEditState.value == null) "Nuevo producto" else "Editar producto",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            G0_2.a.c(composer, G0_2.b).k(),
            composer,
            0,
            0,
            65534
        )

        // Each branch opens its own group with a distinct key through composer.e and closes it
        // with composer.Q, so the two branches never share slots.
        if (productoEditState.value == null) {
            composer.e(-1326784094)
            val fechaModifier = o_2.m(modifier, 0.0f, 0.0f, 0.0f, h_2.m(padding), 7, null)
            val fechaTexto = productoEditState.value?.data?.fecha ?: ""
            // If parseFecha returns null, the picker starts on a new Date(), the current moment.
            val fecha: Date = Fechas.parseFecha(fechaTexto, null, null, 2, null) ?: Date()
            val fechaChanged = composer.T(fechaState)
            var fechaListener = composer.f()
            // The date listener is rebuilt only when fechaState reports a change or the slot is
            // empty, so the picker keeps receiving the same object across passes.
            if (fechaChanged || fechaListener == composerCompanion.a()) {
                fechaListener = ProductoFormContentFecha(fechaState)
                composer.J(fechaListener)
            }
            Fechas.SelectorFecha(
                fecha,
                null,
                null,
                false,
                null,
                fechaModifier,
                fechaListener as l_2<*, *>,
                composer,
                196616,
                30
            )

            val bodegaModifier = o_2.m(modifier, 0.0f, 0.0f, 0.0f, h_2.m(padding), 7, null)
            val bodegaBuscador = bodegaBuscadorState.value
            val bodegaLabel = context.getString(2131886849)
            // The warehouse listener receives the coroutine scope, both warehouse holders, the
            // viewModel and the category picker state, and those are the only things it can reach
            // from here.
            Buscadores.Buscador(
                null,
                bodegaBuscador,
                bodegaLabel,
                false,
                bodegaModifier,
                false,
                null,
                null,
                ProductoFormContentMutable(coroutineScope, bodegaSeleccionada, bodegaCodigo, viewModel, categoriaBuscadorState),
                composer,
                24640,
                233
            )

            val categoriaBuscador = categoriaBuscadorState.value
            val categoriaLabel = context.getString(2131886177)
            // The category picker gets no modifier, so it has no bottom spacing of its own, unlike
            // its neighbours.
            Buscadores.Buscador(
                null,
                categoriaBuscador,
                categoriaLabel,
                false,
                null,
                false,
                null,
                null,
                ProductoFormContentMutable2(coroutineScope, categoriaSeleccionada, viewModel, bodegaCodigo, productoBuscadorState),
                composer,
                64,
                249
            )

            val nombre = productoEditState.value?.data?.nombre
            val productoModifier = o_2.m(modifier, 0.0f, 0.0f, 0.0f, h_2.m(padding), 7, null)
            val productoBuscador = productoBuscadorState.value
            val productoLabel = context.getString(2131887549)
            // This listener depends on two holders, so a change in either one rebuilds it.
            val productoChanged = composer.T(productoSeleccionado) or composer.T(tratamientoBuscadorState)
            var productoListener = composer.f()
            if (productoChanged || productoListener == composerCompanion.a()) {
                productoListener = ProductoFormContentMutable3(productoSeleccionado, tratamientoBuscadorState)
                composer.J(productoListener)
            }
            Buscadores.Buscador(
                nombre,
                productoBuscador,
                productoLabel,
                false,
                productoModifier,
                false,
                null,
                null,
                productoListener as F9.p_2<*, *, *>,
                composer,
                24640,
                232
            )

            // The treatment picker uses 10 as bottom spacing instead of padding. Its listener
            // receives only tratamientoSeleccionado, and that holder also goes to the button.
            val tratamientoModifier = o_2.m(modifier, 0.0f, 0.0f, 0.0f, h_2.m(10f), 7, null)
            val tratamientoBuscador = tratamientoBuscadorState.value
            val tratamientoLabel = context.getString(2131886741)
            val tratamientoChanged = composer.T(tratamientoSeleccionado)
            var tratamientoListener = composer.f()
            if (tratamientoChanged || tratamientoListener == composerCompanion.a()) {
                tratamientoListener = ProductoFormContentMutable4(tratamientoSeleccionado)
                composer.J(tratamientoListener)
            }
            Buscadores.Buscador(
                null,
                tratamientoBuscador,
                tratamientoLabel,
                false,
                tratamientoModifier,
                false,
                null,
                null,
                tratamientoListener as F9.p_2<*, *, *>,
                composer,
                24640,
                233
            )

            // The label comes from resources and is joined to the detail value with ": ", so a
            // detail of "2 L/ha" shows as the label followed by ": 2 L/ha".
            O1_2.b(
                context.getString(2131887735) + ": " +
                        detalleState.value,
                o_2.i(modifier, h_2.m(13f)),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                48,
                0,
                131068
            )
            composer.Q()
        } else {
            composer.e(-1326779977)
            // In edit mode the name falls back to an empty string when the item or its data is
            // missing, and no pickers are shown, so product, treatment, date and warehouse holders
            // keep their initial values.
            val nombre = productoEditState.value?.data?.nombre ?: ""
            val textPadding: Float = 13f
            O1_2.b(
                nombre,
                o_2.i(modifier, h_2.m(textPadding)),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                48,
                0,
                131068
            )
            O1_2.b(
                context.getString(2131887735) + ": " +
                        detalleState.value,
                o_2.i(modifier, h_2.m(textPadding)),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                48,
                0,
                131068
            )
            composer.Q()
        }

        // Suma de p_valor de los cuarteles seleccionados
        var totalValue = composer.f()
        // The total is computed only on the first pass. For cuarteles with p_valor 2.5 (selected),
        // 4 (not selected) and 1.5 (selected), the sum is 4.0, and an empty or wholly unselected
        // list gives 0.0. Later changes to selection in the viewModel are not summed again here.
        if (totalValue == composerCompanion.a()) {
            val seleccionados = ArrayList<OrdenSTAViewModel.CuartelItem>()
            for (item in viewModel.cuarteles()) {
                if (item.seleccionado) {
                    seleccionados.add(item)
                }
            }
            var suma = 0.0
            for (item in seleccionados) {
                suma += item.cuartelData.p_valor.toDouble()
            }
            totalValue = o1_2.g(suma, null, 2, null)
            composer.J(totalValue)
        }
        val totalState = totalValue as r0_2<Double>

        var dosisValue = composer.f()
        if (dosisValue == composerCompanion.a()) {
            dosisValue = o1_2.g("", null, 2, null)
            composer.J(dosisValue)
        }
        val dosisState = dosisValue as r0_2<String>

        var solucionValue = composer.f()
        if (solucionValue == composerCompanion.a()) {
            solucionValue = o1_2.g("", null, 2, null)
            composer.J(solucionValue)
        }
        val solucionState = solucionValue as r0_2<String>

        var cantidadValue = composer.f()
        if (cantidadValue == composerCompanion.a()) {
            // With an edit item whose data has cantidad 12.5 the field starts as "12.5", and with
            // no item or no data it starts as "0.0".
            var cantidadInicial = 0.0
            val productoEdit = productoEditState.value
            if (productoEdit != null) {
                val data = productoEdit.data
                if (data != null) {
                    cantidadInicial = data.cantidad
                }
            }
            cantidadValue = o1_2.g(cantidadInicial.toString(), null, 2, null)
            composer.J(cantidadValue)
        }
        val cantidadState = cantidadValue as r0_2<String>

        // The keys array is empty, and only a change reported for productoEditState rebuilds the
        // init object.
        val tipoKeys = arrayOf<Any?>()
        val tipoChanged = composer.T(productoEditState)
        var tipoInit = composer.f()
        if (tipoChanged || tipoInit == composerCompanion.a()) {
            tipoInit = ProductoFormContentTipoDosificacionInicial(productoEditState)
            composer.J(tipoInit)
        }
        val tipoDosificacionState = i0.b_2.e(
            tipoKeys,
            null,
            null,
            tipoInit as F9.a_2<*>,
            composer,
            8,
            6
        ) as r0_2<Int?>

        // Tipos de dosificación: nombre -> id
        var tiposValue = composer.f()
        // The dosage types are loaded from the DAO once per slot, filtered by the state "A". Each
        // name maps to its id, and the LinkedHashMap keeps the DAO's order. A repeated name keeps
        // the id of its last row, because put overwrites earlier entries.
        if (tiposValue == composerCompanion.a()) {
            val tipos = TipoDosificacionDAO().listarPorEstado("A")
            val capacity = M9.j_2.d(M_2.b(tipos.size), 16)
            val tiposMap = LinkedHashMap<String?, Int?>(capacity)
            for (tipo in tipos) {
                val pair = t9.p_2(tipo.nombre, tipo.id)
                tiposMap.put(pair.c(), pair.d())
            }
            tiposValue = o1_2.g(tiposMap, null, 2, null)
            composer.J(tiposValue)
        }
        val tiposState = tiposValue as r0_2<Map<String?, Int?>>
        // The same map is passed as both arguments.
        val tipoBuscadorState = Buscadores.rememberBuscadorState(tiposState.value, tiposState.value, composer, 72, 0)
        val tipoBuscador = tipoBuscadorState.value
        // Reverse lookup from id to name. With options {"X"→1, "Y"→3} and an id of 3, the shown
        // name is "Y". A null id is compared as 0, so it shows a name only if some type has id 0,
        // and otherwise nothing is shown.
        val tipoSeleccionado = tipoBuscadorState.value.opciones?.entries?.firstOrNull {
            it.value == (tipoDosificacionState.value ?: 0)
        }?.key
        val tipoLabel = context.getString(2131886715)
        // This listener shares the dose, solution, total and quantity holders with the dose and
        // solution listeners, so any of the three can write values the others read.
        Buscadores.Buscador(
            tipoSeleccionado,
            tipoBuscador,
            tipoLabel,
            false,
            null,
            false,
            null,
            null,
            ProductoFormContentTipoDosificacion(viewModel, tipoDosificacionState, dosisState, solucionState, totalState, cantidadState),
            composer,
            64,
            248
        )

        // The dose field starts from the edit item's dose as text. With no item or data it starts
        // as an empty string.
        val dosisTexto = (productoEditState.value?.data?.dosis ?: "").toString()
        val dosisLabel = context.getString(2131886280)
        val tecladoDecimal = TipoTeclado.decimal
        CamposNumericos.CampoNumerico(
            dosisTexto,
            dosisLabel,
            tecladoDecimal,
            false,
            null,
            null,
            null,
            null,
            ProductoFormContentDosis(viewModel, dosisState, solucionState, totalState, tipoDosificacionState, cantidadState),
            composer,
            384,
            248
        )

        // The group around the solution field is opened and closed whether or not the field is
        // shown, so the slots after it keep the same positions in both cases.
        composer.e(-1326776935)
        if (viewModel.usaSolucion()) {
            // Fallback order: the edit item's solution, then ltsSolucion of viewModel.orden(),
            // then an empty string.
            val solucionTexto = (productoEditState.value?.data?.solucion
                ?: viewModel.orden()?.ltsSolucion
                ?: "").toString()
            val solucionLabel = context.getString(2131887256)
            CamposNumericos.CampoNumerico(
                solucionTexto,
                solucionLabel,
                tecladoDecimal,
                false,
                null,
                null,
                null,
                null,
                ProductoFormContentSolucion(viewModel, solucionState, dosisState, totalState, tipoDosificacionState, cantidadState),
                composer,
                384,
                248
            )
        }
        composer.Q()

        // Unlike the dose and solution fields, the quantity field gets null as its first argument
        // and the current cantidadState value in the seventh position. Text written to
        // cantidadState by other listeners therefore reaches this field on the next pass.
        val cantidadTexto = cantidadState.value
        val cantidadLabel = context.getString(2131886169)
        val cantidadChanged = composer.T(cantidadState)
        var cantidadListener = composer.f()
        if (cantidadChanged || cantidadListener == Y.m_2.a.a()) {
            cantidadListener = ProductoFormContentCantidad(cantidadState)
            composer.J(cantidadListener)
        }
        CamposNumericos.CampoNumerico(
            null,
            cantidadLabel,
            tecladoDecimal,
            false,
            null,
            null,
            cantidadTexto,
            null,
            cantidadListener as l_2<*, *>,
            composer,
            384,
            185
        )

        composer.e(-1326775500)
        // The text is shown only for a non-null error, so clearing errorState removes the line.
        if (errorState.value != null) {
            val error = errorState.value!!
            val errorColor = G0_2.a.a(composer, G0_2.b).s()
            O1_2.b(
                error,
                o_2.i(androidx.compose.ui.d_2.a_5, h_2.m(10f)),
                errorColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                48,
                0,
                131064
            )
        }
        composer.Q()

        // Fila con el botón de guardar
        val rowModifier = o_2.i(r_2.h(androidx.compose.ui.d_2.a_5, 0.0f, 1, null), h_2.m(padding))
        // The row is built with the same node sequence as the outer container, with rowPolicy
        // passed to the updater in place of columnPolicy.
        val rowPolicy = T_2.b(A.b_2.a.c(), l0.c_2.a.l(), composer, 6)
        val rowKeyHash = j_2.a(composer, 0)
        val rowLocals = composer.E()
        val rowMaterialized = androidx.compose.ui.c_2.e(composer, rowModifier)
        val rowNodeCompanion = K0.g_2.a_5
        val rowFactory = rowNodeCompanion.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(rowFactory)
        } else {
            composer.G()
        }
        val rowUpdater = E1_2.a(composer)
        E1_2.b(rowUpdater, rowPolicy, rowNodeCompanion.c())
        E1_2.b(rowUpdater, rowLocals, rowNodeCompanion.e())
        val setRowKeyHash = rowNodeCompanion.b()
        if (rowUpdater.n() || !p_2.c(rowUpdater.f(), rowKeyHash)) {
            rowUpdater.J(rowKeyHash)
            rowUpdater.g(rowKeyHash, setRowKeyHash)
        }
        E1_2.b(rowUpdater, rowMaterialized, rowNodeCompanion.d())
        // The click object receives thirteen values, including every form holder,
        // productoEditState and modalState, so it sees whatever the fields last stored. The
        // button's inner content is built through g0.c_2.b from
        // ProductoFormContentMutable8(context).
        V.k_2.b(
            ProductoFormContentMutable7(
                context, viewModel, dosisState, solucionState, cantidadState, errorState,
                productoEditState, productoSeleccionado, tratamientoSeleccionado, fechaState,
                bodegaSeleccionada, tipoDosificacionState, modalState
            ),
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            g0.c_2.b(
                composer,
                1422544857,
                true,
                ProductoFormContentMutable8(context)
            ),
            composer,
            805306368,
            510
        )
        // These two calls match the two composer.s() openings in reverse order: first the button
        // row, then the outer container. Removing either one unbalances the composer.
        composer.R()
        composer.R()
        if (Y.p_2.H()) {
            Y.p_2.P()
        }
    }

    /**
     * Adapts the generic three-argument call to content by casting each argument. A wrong argument
     * type fails with a ClassCastException before anything is emitted, and a successful call
     * returns t9.B_2.a.
     */
    override fun h(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        content(p1 as i_2, p2 as Y.m_2, (p3 as Number).toInt())
        return t9.B_2.a
    }
}
