/*
 * Custom LinearLayout that shows one inflated row per CatalogItem, each with a name and a button
 * that toggles the item's estado flag. The item objects are shared with the caller, so the
 * caller's list reflects each toggle. getCountT and getLista report the items whose flag is set,
 * and clearChecks resets every flag and rebuilds the rows.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import app.data.CatalogItem;

import cl.reset.guillermo.appsofia.R;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LCheckList extends LinearLayout{

    List<CatalogItem> items=new ArrayList<>();

    public LCheckList(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void clearChecks(){
        for(CatalogItem item:items) {
            item.setEstado(false);
        }
        // setLista appends rows without clearing, so the old rows are removed first to avoid
        // showing them twice.
        removeAllViews();
        setLista(items);
    }
    public int getCountT() {

        int i=0;
        for(CatalogItem item:items)
        {
            if(item.isEstado()){
                i++;
            }
        }
        return i;
    }

    /**
     * Returns a new list with only the selected items, and logs every item at error level while it
     * scans.
     */
    public List<CatalogItem> getLista(){
        List<CatalogItem> ret=new ArrayList<>();
        for(CatalogItem item:items){
            Log.e("dato",item.toString());
            if(item.isEstado()) {
                ret.add(item);
            }
        }
        return ret;
    }

    public void setLista(List<CatalogItem> items){
        this.items = items;
        for (int i = 0; i < this.items.size(); i++) {

            View llys = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.l_check_list, null);
            TextView textView=llys.findViewById(R.id.txtNombre);
            Button button = llys.findViewById(R.id.btnOn);
            textView.setText(this.items.get(i).getName());
            // The label and colour follow the current flag: the Fab_3 text with the error colour
            // when the flag is set, and the on text otherwise.
            button.setText((this.items.get(i).isEstado())?getContext().getResources().getText(R.string.Fab_3):getContext().getResources().getText(R.string.on));
            button.setTextColor(
                    (this.items.get(i).isEstado())?getContext().getResources().getColor(R.color.apptSnackbarBackgroundError):getContext().getResources().getColor(R.color.validarDialogMostrarPar)
            );
            final int finalI = i;
            button.setOnClickListener((v)-> {
                // The current state is read back from the button text, so the toggle depends on
                // the label matching the Fab_3 string exactly.
                if (button.getText().equals(getContext().getResources().getText(R.string.Fab_3))) {
                    this.items.get(finalI).setEstado(false);
                    button.setText(getContext().getResources().getText(R.string.on));
                    button.setTextColor(getContext().getResources().getColor(R.color.validarDialogMostrarPar));
                } else {
                    this.items.get(finalI).setEstado(true);
                    button.setTextColor(getContext().getResources().getColor(R.color.apptSnackbarBackgroundError));
                    button.setText(getContext().getResources().getText(R.string.Fab_3));

                }
                this.items.set(finalI, this.items.get(finalI));

            });

            addView(llys);
        }
    }
}
