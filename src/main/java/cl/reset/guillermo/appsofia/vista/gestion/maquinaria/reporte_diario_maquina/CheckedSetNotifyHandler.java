/*
 * One-argument callback that copies a Boolean into a state holder and a CheckItem, writing the
 * holder first and the item second, the reverse order of CheckedNotifySetHandler.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.l_2;

import G9.q_2;

import Y.r0_2;

import app.data.CheckItem;

import t9.B_2;

final class CheckedSetNotifyHandler extends q_2 implements l_2 {
    final CheckItem $itemCuartel;
    final r0_2 flag;

    CheckedSetNotifyHandler(CheckItem checkItem, r0_2 mutableStateHolder) {
        super(1);
        this.$itemCuartel = checkItem;
        this.flag = mutableStateHolder;
    }

    public final void setFlagAndNotify(boolean value) {
        // After both writes the holder and the item agree on the passed value.
        CuartelCardContent.setFlagValue(this.flag, value);
        this.$itemCuartel.setChecked(value);
    }

    @Override
    public Object i(Object p1) {
        setFlagAndNotify(((Boolean) p1).booleanValue());
        return B_2.a;
    }
}
