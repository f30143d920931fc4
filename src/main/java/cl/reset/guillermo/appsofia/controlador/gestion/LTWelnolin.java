/*
 * Custom LinearLayout that shows a list of CatalogItems in one of three styles. The first is a
 * titled list of check boxes that starts with every item selected, the second a plain check box
 * list that mirrors each item's current flag, and the third a row list with a delete icon behind a
 * confirmation dialog. Check box listeners write the checked state back into the item objects,
 * which are those in the caller's list. getCountT and getLista count or return the selected items,
 * while getLista2 returns the whole list.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import app.data.CatalogItem;

import cl.reset.guillermo.appsofia.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class LTWelnolin extends LinearLayout{

    List<CatalogItem> items=new ArrayList<>();

    public LTWelnolin(Context context, AttributeSet attrs) {
        super(context, attrs);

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

    public List<CatalogItem> getLista(){
        List<CatalogItem> ret=new ArrayList<>();
        for(CatalogItem item:items){
            if(item.isEstado()) {
                ret.add(item);
            }
        }
        return ret;
    }
    /**
     * Returns the stored list itself, not a copy, so the caller's changes affect this view's
     * state.
     */
    public List<CatalogItem> getLista2(){
        return this.items;
    }

    @SuppressLint("SetTextI18n")
    public void setLista(List<CatalogItem> items){
        // Clears earlier rows so that repeated calls rebuild instead of appending. The header row
        // is a TextView inflated from the grey title layout.
        removeAllViews();
        this.items = items;

        TextView checkBox = (TextView) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.titulo_gris_layout, null);
        checkBox.setText(getResources().getText(R.string.Str_161));
        checkBox.setTextColor(Color.BLACK);
        addView(checkBox);

        for (int i = 0; i < items.size(); i++) {
            CheckBox checkBox2 = (CheckBox) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.check_box_layout, null);
            checkBox2.setText("N° "+items.get(i).getId()+" - "+items.get(i).getDescription());
            // The box is ticked before the listener is attached, so the item flag is set to match.
            checkBox2.setChecked(true);
            items.get(i).setEstado(true);
            final int fi=i;
            checkBox2.setOnCheckedChangeListener((bt,ch)-> {
                        // The listener writes the new state into the item at the captured index,
                        // so that index must stay valid while the rows exist.
                        items.get(fi).setEstado(ch);
                        items.set(fi,items.get(fi));
                    }
            );
            addView(checkBox2);
        }
    }

    public void setLista2(List<CatalogItem> items){
        // Unlike setLista and setLista3, this does not remove existing views, so each call appends
        // another full set of check boxes.
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            CheckBox checkBox = (CheckBox) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.check_box_layout, null);
            checkBox.setText(items.get(i).getName());
            checkBox.setChecked(items.get(i).isEstado() );
            final int fi=i;
            checkBox.setOnCheckedChangeListener((bt,ch)-> {
                        items.get(fi).setEstado(ch);
                        items.set(fi,items.get(fi));
                    }
            );
            addView(checkBox);
        }
    }
    @SuppressLint("SetTextI18n")
    public void setLista3(List<CatalogItem> items){
        removeAllViews();
        this.items = items;
        for (int i = 0; i < items.size(); i++) {

            View llys = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.l_ncuad, null);
            TextView textView = llys.findViewById(R.id.txtNombre);
            ImageView button = llys.findViewById(R.id.eliminar);
            textView.setText(items.get(i).getName());

            // This text replaces the name set just above, so each row shows the Str_130 label with
            // the name, then the description on a second line.
            String nombre=getResources().getString(R.string.Str_130)+": "+items.get(i).getName()+"\n"+items.get(i).getDescription();
            textView.setText(nombre);
            int finalI = i;
            button.setOnClickListener((v)->{

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                        View dialogView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_laguna_layout, null);
                        TextView textViewDialog=dialogView.findViewById(R.id.txtSimpleText);
                        Button btnContinuar = dialogView.findViewById(R.id.btnContinuar);
                        textViewDialog.setText(getResources().getString(R.string.cuadrillaeliminar));
                        Button btnCancelar = dialogView.findViewById(R.id.btnCancelar);
                        dialogBuilder.setView(dialogView);
                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.show();
                    btnCancelar.setOnClickListener(
                            (v2)-> alertDialog.cancel()
                    );
                    btnContinuar.setOnClickListener(
                            (v2)-> {
                                // Removes the item from the caller's list object, then rebuilds
                                // every row through setLista3, which clears the views and captures
                                // the indices again. For example, deleting index 1 of three items
                                // leaves two rows with indices 0 and 1, so later deletes hit the
                                // right item.
                                items.remove(finalI);
                              setLista3(items);
                                alertDialog.cancel();
                            }
                    );

                    }
            );
            addView(llys);
        }
    }

}
