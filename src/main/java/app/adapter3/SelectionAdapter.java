/*
 * Binds CheckItem rows with a cached view holder and restores each checkbox from its item's flag.
 * User toggles are written back into the same list. After each toggle, once a listener has been
 * set, the adapter rescans the whole list for the selected subset and passes that new list out.
 */
package app.adapter3;

import app.data.CheckItem;
import cl.reset.guillermo.appsofia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner or list adapter that draws a checkbox per CheckItem and reports the selected subset
 * whenever the user toggles one.
 */
public class SelectionAdapter extends ArrayAdapter {

    public interface SelectionListener {
        void onSelectionChanged(List items);
    }

    private boolean ignoreChanges = false;
    /**
     * Guards the callback: toggles made before setListener only update the items.
     */
    private boolean hasListener = false;
    private SelectionListener listener;
    private ArrayList items;
    private SelectionAdapter self;
    private Context context;
    private boolean selectable;

    public SelectionAdapter(Context context, int resource, List items, boolean selectable) {
        super(context, resource, items);
        this.context = context;
        // The list is cast, not copied, so it must be an ArrayList and is the same object
        // ArrayAdapter holds; toggles change the caller's CheckItem flags directly.
        this.items = (ArrayList) items;
        self = this;
        this.selectable = selectable;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /**
     * Returns a new list of the selected items in their original order. For example, items A
     * (selected), B and C (selected) give [A, C], and no selection gives an empty list.
     */
    private List filterChecked(List items) {

        List filtered = new ArrayList();
        for (Object o : items) {
            CheckItem selectableItem = (CheckItem)o;
            if (selectableItem.isSelected()) {
                filtered.add(selectableItem);
            }
        }

        return filtered;
    }

    public View bindView(final int position, View convertView, ViewGroup parent) {

        SelectionViewHolder holder;

        // Only a fresh view is inflated and tagged with its holder; a recycled view gets its
        // holder back from the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.activity_check_list, null);
            holder = new SelectionViewHolder();

            holder.setTextView(convertView.findViewById(R.id.dropdown_icon));
            holder.setCheckBox(convertView.findViewById(R.id.checkbox));

            convertView.setTag(holder);

        } else {
            holder = (SelectionViewHolder) convertView.getTag();
        }

        holder.getTextView().setText(((CheckItem) items.get(position)).getLabel());


        final SelectionAdapter adapter = self;

        // Suppress the change listener while restoring the checked state
        ignoreChanges = true;
        // A recycled checkbox still carries the listener from its previous bind. Without the flag,
        // this setChecked would write the restored state into the item that old listener captured
        // and would fire the callback.
        holder.getCheckBox().setChecked(((CheckItem) items.get(position)).isSelected());
        ignoreChanges = false;

        if (selectable) {

            // With selectable on, the first row's checkbox stays hidden; with it off, every
            // checkbox is hidden.
            if (position == 0) {
                holder.getCheckBox().setVisibility(View.INVISIBLE);
            } else {
                holder.getCheckBox().setVisibility(View.VISIBLE);
            }
        } else {
            holder.getCheckBox().setVisibility(View.INVISIBLE);
        }

        holder.getCheckBox().setTag(position);
        holder.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (!ignoreChanges) {
                ((CheckItem) adapter.items.get(position)).setSelected(isChecked);
                if (hasListener) {
                    // filterChecked builds a new list object on every toggle, while the CheckItem
                    // elements stay shared with items.
                    listener.onSelectionChanged(filterChecked(adapter.items));
                }
            }
        });

        return convertView;
    }


    public void setListener(SelectionListener listener) {
        // Once set, the flag stays true, and a later call only replaces the listener.
        this.hasListener = true;
        this.listener = listener;
    }

    private static class SelectionViewHolder {

        private TextView textView;
        private CheckBox checkBox;

        public TextView getTextView() {
            return textView;
        }
        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }
        public void setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
        }
    }
}
