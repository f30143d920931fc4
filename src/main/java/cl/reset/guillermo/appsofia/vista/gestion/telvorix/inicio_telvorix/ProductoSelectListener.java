/*
 * Handles choices in spModel on the InicioTelvorix form. The chosen position indexes the view
 * model's getGroupMembers() list. That entry's id becomes the quantity and its value is shown in
 * lblBike, and both are later written into the tag record.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix;

import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;

import android.view.View;
import android.widget.AdapterView;

public final class ProductoSelectListener implements AdapterView.OnItemSelectedListener {
    final InicioTelvorix telvorix;

    ProductoSelectListener(InicioTelvorix telvorix) {
        this.telvorix = telvorix;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(view, "view");
        CatalogItem catalogItem=(CatalogItem)telvorix.getViewModel().getGroupMembers().get(position);
        this.telvorix.getViewModel().setQuantity(catalogItem.getId());
        this.telvorix.getBinding().lblBike.setText(catalogItem.getValue());
    }

    @Override
    public void onNothingSelected(AdapterView parent) {}
}
