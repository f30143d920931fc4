/*
 * Handles choices in spZone: the chosen position indexes getCuadrillas() in the view model, and
 * that entry's id goes to loadHistory. This is the same call the activity makes with id 0 when the
 * summary list has exactly one entry.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix;

import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;

import android.view.View;
import android.widget.AdapterView;

public final class WelnolinSelectListener implements AdapterView.OnItemSelectedListener {
    final InicioTelvorix telvorix;
    WelnolinSelectListener(InicioTelvorix telvorix){
        this.telvorix=telvorix;
    }
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(view, "view");
        int selectedId = ((CatalogItem)this.telvorix.getViewModel().getCuadrillas().get(position)).getId();
        this.telvorix.getViewModel().loadHistory(selectedId);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {}
}
