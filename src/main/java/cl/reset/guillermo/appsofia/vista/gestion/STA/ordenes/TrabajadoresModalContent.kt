/*
 * Builds the content of a modal for one worker entry, read from selectedState, with its title
 * taken from textState. It shows schedule inputs and an overtime field only when the matching
 * options in viewModel.controlador.opciones are on. It also shows a GPS dropdown filled from
 * viewModel.obtenerVehiculos() and a row with a cancel button and a save button. The hour values
 * are held in three state objects built on first composition, which the input callbacks and
 * SaveOrder later read and write. Every e/s call is closed by a matching Q/R call in reverse
 * order, so sections must be added or removed in pairs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import A.T_2
import A.V_2
import A.W_2
import A.g_2
import A.i_2

import R0.O_2

import V.G0_2
import V.O1_2
import V.k_2

import Y.E1_2
import Y.j_2
import Y.m_2
import Y.o1_2
import Y.p_2
import Y.r0_2

import android.content.Context

import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2

import cl.reset.guillermo.appsofia.R

import d1.h_2

import ui.form.DropdownItems
import form.Dropdowns
import form.FormInput
import ui.form.NumberType
import app.ui.modal.InputHorarioLaboral
import modifier.BorderModifiers

/**
 * The constructor states are shared with the callback objects created below (ResetOrder,
 * SaveOrder, SyncWork and the hour setters), so both the modal and those callbacks see the same
 * values.
 */
internal class TrabajadoresModalContent(
    private val viewModel: OrdenAplicacionViewModel,
    private val selectedState: r0_2<OrdenAplicacionViewModel.InsumoOrden?>,
    private val textState: r0_2<String?>,
    private val context: Context,
    private val flagState: r0_2<Boolean>,
) : Function3<i_2, m_2, Int, Unit> {
    /**
     * Has the three-argument signature of Function3, so an instance can stand wherever such a
     * lambda is expected; all work is delegated to renderModalContent.
     */
    override fun invoke(
        modal: i_2,
        composer: m_2,
        changed: Int,
    ) {
        renderModalContent(modal, composer, changed)
    }

    /**
     * The suppression covers the unchecked casts of cached values to r0_2, InputHorarioLaboral
     * state and the Function1/Function2 callbacks.
     */
    @Suppress("UNCHECKED_CAST")
    fun renderModalContent(
        modal: i_2,
        composer: m_2,
        changed: Int,
    ) {
        // Nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.z()
            return
        }
        // p_2.Q runs only when p_2.H() is true, and it is paired with the p_2.P call at the end
        // under the same check.
        if (p_2.H()) {
            p_2.Q(-167964982, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenSTAComposables.Trabajadores.<anonymous>.<anonymous> (OrdenSTA.kt:1273)")
        }
        val emptyModifier = androidx.compose.ui.d_2.a_5
        val padding = 15f
        // The column receives padding 15f on one axis and 8f on the other. The title and button
        // row use the same padding value.
        val columnModifier = o_2.j(emptyModifier, h_2.m(padding), h_2.m(8f))
        val arrangement = A.b_2.a
        val verticalArrangement = arrangement.h()
        val alignment = l0.c_2.a
        val columnPolicy = g_2.a(verticalArrangement, alignment.k(), composer, 0)
        val columnHash = j_2.a(composer, 0)
        val columnLocals = composer.E()
        val columnMaterialized = androidx.compose.ui.c_2.e(composer, columnModifier)
        val node = K0.g_2.a_5
        val columnFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        // On the N branch the factory from node.a() is passed in; otherwise G() is called instead,
        // and both paths continue into the same updater calls.
        if (composer.n()) {
            composer.N(columnFactory)
        } else {
            composer.G()
        }
        val columnUpdater = E1_2.a(composer)
        E1_2.b(columnUpdater, columnPolicy, node.c())
        E1_2.b(columnUpdater, columnLocals, node.e())
        val setColumnHash = node.b()
        // The hash is written only when n() is true or the stored f() value differs. For example,
        // a second pass with an unchanged columnHash and n() false skips J and g.
        if (columnUpdater.n() || columnUpdater.f() != columnHash) {
            columnUpdater.J(columnHash)
            columnUpdater.g(columnHash, setColumnHash)
        }
        E1_2.b(columnUpdater, columnMaterialized, node.d())
        val composerCompanion = m_2.a
        var cachedInicio = composer.f()
        // Each hour state is built only when composer.f() returns the companion's a() value;
        // otherwise the existing object is reused. Later changes to selectedState therefore do not
        // refill these fields.
        if (cachedInicio == composerCompanion.a()) {
            val insumo = WorkersSheet.readSelected(selectedState)
            // horaInicio starts as null when no entry is selected. The same applies to horaTermino
            // below.
            cachedInicio = o1_2.g(if (insumo != null) insumo.horaInicio else null, null, 2, null)
            composer.J(cachedInicio)
        }
        val horaInicioState = cachedInicio as r0_2<Double?>
        var cachedTermino = composer.f()
        if (cachedTermino == composerCompanion.a()) {
            val insumo = WorkersSheet.readSelected(selectedState)
            cachedTermino = o1_2.g(if (insumo != null) insumo.horaTermino else null, null, 2, null)
            composer.J(cachedTermino)
        }
        val horaTerminoState = cachedTermino as r0_2<Double?>
        var cachedHorasExtra = composer.f()
        if (cachedHorasExtra == composerCompanion.a()) {
            val insumo = WorkersSheet.readSelected(selectedState)
            // Overtime starts at 0.0 rather than null when nothing is selected. The field at 170
            // then shows "0.0", which is why this state is typed Double and not Double?.
            cachedHorasExtra = o1_2.g(if (insumo != null) insumo.horasExtra else 0.0, null, 2, null)
            composer.J(cachedHorasExtra)
        }
        val horasExtraState = cachedHorasExtra as r0_2<Double>
        val titleModifier = o_2.i(emptyModifier, h_2.m(padding))
        val theme = G0_2.a
        val themeFlags = G0_2.b
        // A null from readText gives an empty title instead of failing.
        O1_2.b(WorkersSheet.readText(textState) ?: "", titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O_2.c(theme.c(composer, themeFlags).m(), 0L, 0L, W0.p_2.y.a(), null, null, null, null, 0L, null, null, null, 0L, null,
                null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null), composer, 48, 0, 65532)
        composer.e(-516902688)
        // The row is entered if either option is on. The inner checks at 154 and 168 then pick
        // which of the two inputs appear.
        if (viewModel.controlador.opciones.usaHorasExtra || viewModel.controlador.opciones.usaHorario) {
            val rowModifier = r_2.h(emptyModifier, 0.0f, 1, null)
            val rowPolicy = T_2.b(arrangement.g(), alignment.l(), composer, 0)
            val rowHash = j_2.a(composer, 0)
            val rowLocals = composer.E()
            val rowMaterialized = androidx.compose.ui.c_2.e(composer, rowModifier)
            val rowFactory = node.a()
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
            E1_2.b(rowUpdater, rowPolicy, node.c())
            E1_2.b(rowUpdater, rowLocals, node.e())
            val setRowHash = node.b()
            if (rowUpdater.n() || rowUpdater.f() != rowHash) {
                rowUpdater.J(rowHash)
                rowUpdater.g(rowHash, setRowHash)
            }
            E1_2.b(rowUpdater, rowMaterialized, node.d())
            val rowScope = W_2.a
            composer.e(901029071)
            if (viewModel.controlador.opciones.usaHorario) {
                var cachedHorario = composer.f()
                if (cachedHorario == composerCompanion.a()) {
                    // The schedule input is created once, with getters over horaInicioState and
                    // horaTerminoState and setters that also receive selectedState. Because it is
                    // cached, it keeps the state objects captured on its first build.
                    cachedHorario = o1_2.g(InputHorarioLaboral(ReadPriceLambda(horaInicioState), ReadQuantityLambda(horaTerminoState), SetDoubleLambda(horaInicioState, selectedState), SetOtherDoubleLambda(horaTerminoState, selectedState)), null, 2, null)
                    composer.J(cachedHorario)
                }
                val horarioState = cachedHorario as r0_2<InputHorarioLaboral>
                val inputCompanion = InputHorarioLaboral.Companion
                val horario = horarioState.value
                // The schedule input passes 1.5f to V_2.b, while the overtime field at 169 passes
                // 1.0f.
                val horarioModifier = o_2.m(V_2.b(rowScope, emptyModifier, 1.5f, false, 2, null), 0.0f, 0.0f, h_2.m(10f), 0.0f, 11, null)
                inputCompanion.Input(horario, context, horarioModifier, composer, 3136, 0)
            }
            composer.Q()
            composer.e(-516900733)
            if (viewModel.controlador.opciones.usaHorasExtra) {
                val horasModifier = V_2.b(rowScope, emptyModifier, 1.0f, false, 2, null)
                val horas = horasExtraState.value.toString()
                val label = context.getString(R.string.hora_extra)
                val numberType = NumberType.decimal
                // The change handler is rebuilt when composer.T flags horasExtraState or
                // selectedState, or when nothing is cached yet.
                val horasChanged = composer.T(horasExtraState) or composer.T(selectedState)
                var onHorasChange = composer.f()
                if (horasChanged || onHorasChange == composerCompanion.a()) {
                    onHorasChange = SetHoursLambda(horasExtraState, selectedState)
                    composer.J(onHorasChange)
                }
                // The cached object is cast to Function1 because composer.f() returns an untyped
                // value.
                FormInput.Input(horas, label, numberType, false, horasModifier, null, null, null, onHorasChange as Function1<Any?, Unit>, composer, 384, 232)
            }
            composer.Q()
            // Closes the row opened at 137. It must come before the Q at 184 that ends the group
            // started at 126.
            composer.R()
        }
        composer.Q()
        val itemsState = Dropdowns.rememberItems(viewModel.obtenerVehiculos(), null, composer, 8, 2)
        val seleccionado = WorkersSheet.readSelected(selectedState)
        // With no selected entry, the dropdown receives null as its current value.
        val gps = if (seleccionado != null) seleccionado.gps else null
        val items: DropdownItems = itemsState.value
        val selectedChanged = composer.T(selectedState)
        var onSelect = composer.f()
        // SyncWork is rebuilt only when selectedState changes or no handler is cached.
        if (selectedChanged || onSelect == composerCompanion.a()) {
            onSelect = SyncWork(selectedState)
            composer.J(onSelect)
        }
        Dropdowns.Dropdown(gps, items, "GPS", false, null, false, null, null, onSelect as Function2<Any?, Any?, Unit>, composer, 448, 248)
        // The button row's border colour comes from the same theme object used for the title text.
        val borderedModifier = BorderModifiers.Companion.border(BorderModifiers.Companion, r_2.h(emptyModifier, 0.0f, 1, null), theme.a(composer, themeFlags).J(), false, 2, null)
        val buttonSpacing = 10f
        val buttonsModifier = o_2.m(borderedModifier, 0.0f, h_2.m(buttonSpacing), 0.0f, h_2.m(padding), 5, null)
        val buttonsPolicy = T_2.b(arrangement.c(), alignment.l(), composer, 6)
        val buttonsHash = j_2.a(composer, 0)
        val buttonsLocals = composer.E()
        val buttonsMaterialized = androidx.compose.ui.c_2.e(composer, buttonsModifier)
        val buttonsFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(buttonsFactory)
        } else {
            composer.G()
        }
        val buttonsUpdater = E1_2.a(composer)
        E1_2.b(buttonsUpdater, buttonsPolicy, node.c())
        E1_2.b(buttonsUpdater, buttonsLocals, node.e())
        val setButtonsHash = node.b()
        if (buttonsUpdater.n() || buttonsUpdater.f() != buttonsHash) {
            buttonsUpdater.J(buttonsHash)
            buttonsUpdater.g(buttonsHash, setButtonsHash)
        }
        E1_2.b(buttonsUpdater, buttonsMaterialized, node.d())
        // The cancel handler depends on all three states it resets, so a change in any of them
        // rebuilds it.
        val resetChanged = composer.T(flagState) or composer.T(textState) or composer.T(selectedState)
        var onCancel = composer.f()
        if (resetChanged || onCancel == composerCompanion.a()) {
            onCancel = ResetOrder(flagState, textState, selectedState)
            composer.J(onCancel)
        }
        k_2.b(onCancel as () -> Unit, o_2.m(emptyModifier, 0.0f, 0.0f, h_2.m(buttonSpacing), 0.0f, 11, null), false, null, null, null, null, null, null,
            g0.c_2.b(composer, -282875594, true, CancelOrder(context)), composer, 805306416, 508)
        // Unlike the cancel handler, SaveOrder is constructed anew on every composition. It
        // receives itemsState and all three hour states, so it reads them when the button is
        // pressed.
        k_2.b(SaveOrder(viewModel, flagState, textState, itemsState, horaInicioState, horaTerminoState, horasExtraState, selectedState), null, false, null, null, null, null, null,
            null, g0.c_2.b(composer, -1181384801, true, SaveOrderAndReset(context)), composer, 805306368, 510)
        // The first R closes the button row and the second closes the outer column; they must stay
        // in this order.
        composer.R()
        composer.R()
        if (p_2.H()) {
            p_2.P()
        }
    }

}
