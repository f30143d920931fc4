/*
 * One-argument callback that copies a Boolean into both a CheckItem's checked property and a
 * shared state holder, updating the item first and the holder second.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.l_2;

import G9.q_2;

import Y.r0_2;

import app.data.CheckItem;

import t9.B_2;

final class CheckedNotifySetHandler extends q_2 implements l_2 {
    final CheckItem $itemCuartel;
    final r0_2 flag;

    CheckedNotifySetHandler(CheckItem checkItem, r0_2 mutableStateHolder) {
        super(1);
        this.$itemCuartel = checkItem;
        this.flag = mutableStateHolder;
    }

    public final void notifyAndSetFlag(boolean it) {
        this.$itemCuartel.setChecked(it);
        CuartelCardContent.setFlagValue(this.flag, it);
    }

    @Override
    public Object i(Object p1) {
        // A null argument fails on unboxing before either write happens.
        notifyAndSetFlag(((Boolean) p1).booleanValue());
        return B_2.a;
    }
}
