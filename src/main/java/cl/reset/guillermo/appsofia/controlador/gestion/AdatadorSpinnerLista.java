/*
 * Renders SpinnerItem rows in a spinner, each with the item's getValue2 text and a checkbox
 * showing its selected state. The closed view and the dropdown view both go through getCustomView.
 * Ticking a box writes the new state into listState. Once a callback is registered with
 * setListItem, each tick also passes that callback a fresh list of every selected item. isCheck
 * decides whether the boxes appear at all, and row 0 never shows one.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class AdatadorSpinnerLista extends ArrayAdapter<SpinnerItem> {

    private Context mContext;
    private ArrayList<SpinnerItem> listState;
    private AdatadorSpinnerLista myAdapter;
    private boolean isFromView = false;
    private boolean isCheck;
    private boolean active = false;
    private spinnerLista lista;

    /**
     * objects must really be an ArrayList, or the cast throws ClassCastException. The same list
     * object is kept in listState, so selection changes made here show up in the caller's list. p
     * becomes isCheck.
     */
    public AdatadorSpinnerLista(Context context, int resource, List<SpinnerItem> objects,boolean p) {
        super(context, resource, objects);
        this.mContext = context;
        this.listState = (ArrayList<SpinnerItem>) objects;
        this.myAdapter = this;
        this.isCheck = p;
     }
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
    /**
     * A recycled row brings its ViewHolder in the tag, so inflation and findViewById run only for
     * rows that are new.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflator = LayoutInflater.from(mContext);
            convertView = layoutInflator.inflate(R.layout.spinner_item, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView
                    .findViewById(R.id.text);
            holder.mCheckBox = (CheckBox) convertView
                    .findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTextView.setText(listState.get(position).getValue2());

        // Ignore listener callbacks triggered while binding the row
        isFromView = true;
        holder.mCheckBox.setChecked(listState.get(position).isSelected());
        isFromView = false;

        // INVISIBLE rather than GONE keeps the box's space, so labels line up whether or not a box
        // shows.
        if (isCheck){
            if ((position == 0)) {
                holder.mCheckBox.setVisibility(View.INVISIBLE);
            } else {
                holder.mCheckBox.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mCheckBox.setVisibility(View.INVISIBLE);
        }

        holder.mCheckBox.setTag(position);
        // The listener is set again on every bind because rows are recycled. This lambda updates
        // the item at this bind's position and, only once setListItem has run, reports all
        // selected items.
        holder.mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int getPosition = (Integer) buttonView.getTag();
            if (!isFromView) {
                listState.get(position).setSelected(isChecked);
                if (active){
                    lista.getList(listElementoSelecionado(listState));
                }
            }
        });

        return convertView;
    }

    public interface  spinnerLista {
         void getList(List<SpinnerItem> list) ;
    }
    public ArrayList<SpinnerItem> getListState(){
        return listState;
    }

    /**
     * Only this field is replaced; the list given to the superclass constructor is unchanged.
     */
    public void setListState(ArrayList<SpinnerItem> list){
        this.listState = list;
    }

    private static class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;
    }

    /**
     * Once registered the callback stays active; nothing here turns it off.
     */
    public void setListItem(spinnerLista list){
        this.active = true;
        this.lista = list;
    }

    /**
     * Returns a new list holding the selected items in their original order, or an empty list when
     * none is selected.
     */
    private List<SpinnerItem> listElementoSelecionado(List<SpinnerItem> lista){
            List<SpinnerItem> list = new ArrayList<>();
            for (SpinnerItem item: lista){
                if (item.isSelected()){
                    list.add(item);
                }
            }
        return list;
    }
}
