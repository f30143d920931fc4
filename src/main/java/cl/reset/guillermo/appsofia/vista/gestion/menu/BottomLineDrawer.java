/*
 * Draws a horizontal line of width 1 in the color given at construction, as a one-argument
 * function. MenuItemsScreen builds one for each line color and adds it to the modifier chain of
 * every menu row.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.Function1;

import G9.Intrinsics;
import G9.Lambda;

import r0.h_2;
import r0.m_2;

import t9.Unit;

import u0.f_2;

final class BottomLineDrawer extends Lambda implements Function1 {
    final long color;

    // Draws a line of width 1 along the bottom edge of the item.
    public final void drawBottomLine(f_2 drawScope) {
        Intrinsics.g(drawScope, "$this$drawBehind");
        drawScope.getDensity();
        // Both endpoints use this same y value taken from drawScope.d(), so the line is
        // horizontal; x runs from 0 to m_2.i of that same value.
        float height = m_2.g(drawScope.d());
        f_2.V0(drawScope, color, h_2.a(0.0f, height), h_2.a(m_2.i(drawScope.d()), height), 1.0f, 0, null, 0.0f, null, 0, 0x1F0, null);
    }

    @Override
    public Object i(Object o) {
        // Unchecked cast: invoking i with anything other than an f_2 throws ClassCastException.
        drawBottomLine((f_2) o);
        return Unit.a;
    }

    BottomLineDrawer(long j) {
        super(1);
        color = j;
    }
}
