/*
 * Handles choices in spTech: the chosen position indexes getGroups() in the view model, and that
 * entry's id is passed to loadDetail. In the activity, spModel is filled from the detail LiveData.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix;

import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;

import android.view.View;
import android.widget.AdapterView;

public final class TipoSelectListener implements AdapterView.OnItemSelectedListener {
    final InicioTelvorix telvorix;
    TipoSelectListener(InicioTelvorix telvorix){
        this.telvorix=telvorix;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(view, "view");
        int id2 = ((CatalogItem)this.telvorix.getViewModel().getGroups().get(position)).getId();
        this.telvorix.getViewModel().loadDetail(id2);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {}
}
