/*
 * Adapts a list of CheckItem rows to a spinner or list, drawing each row as a label with a
 * checkbox in both the closed view and the drop-down view. Each bind restores the box from the
 * item's selected flag. A user toggle writes the new state back to the item and handles a
 * select-all row that flips every item. It then reports the new checked state to an optional
 * ResultCallback. The adapter reads and writes its own copy of the list, so getItems returns the
 * list that reflects the toggles.
 */
package app.adapter3;

import app.database.ResultCallback;
import cl.reset.guillermo.appsofia.R;
import app.data.CheckItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CheckAllAdapter extends ArrayAdapter {

    private ResultCallback listener;
    private boolean ignoreChanges = false;
    /**
     * Shallow copy of the constructor's list: the CheckItem objects are shared with the caller,
     * but adding or removing elements here does not change the list handed to ArrayAdapter.
     */
    private ArrayList items;
    private CheckAllAdapter self;
    private Context context;
    private boolean selectable;

    /**
     * Leaves the result listener null, so toggles update items without any callback.
     */
    public CheckAllAdapter(Context context, int resource, List items, boolean selectable) {
        super(context, resource, items);
        this.context = context;
        this.items = new ArrayList<>(items);
        self = this;
        this.selectable = selectable;
    }

    public CheckAllAdapter(Context context, int resource, List items) {
        super(context, resource, items);
        this.context = context;
        this.items = new ArrayList<>(items);
        self = this;
        // The context must implement ResultCallback, or this cast throws ClassCastException at
        // construction.
        listener = (ResultCallback) context;
        selectable = true;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * Reuses the holder stored in the view's tag when a row is recycled, so findViewById runs only
     * once per inflated row.
     */
    public View bindView(final int position, View convertView, ViewGroup parent) {

        CheckViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.activity_check_list, null);
            holder = new CheckViewHolder();

            holder.setTextView(convertView.findViewById(R.id.dropdown_icon));
            holder.setCheckBox(convertView.findViewById(R.id.checkbox));

            convertView.setTag(holder);

        } else {
            holder = (CheckViewHolder) convertView.getTag();
        }

        // The label is read again on every bind, so the select-all relabel shows up once
        // notifyDataSetChanged rebinds the rows.
        holder.getTextView().setText(((CheckItem) items.get(position)).getLabel());

        final CheckAllAdapter adapter = self;

        // Suppress the change listener while restoring the checked state
        ignoreChanges = true;
        // A recycled checkbox still carries the listener from its previous bind, and setChecked
        // would fire it; the flag makes that listener return early, so a restored state is not
        // taken as a user toggle.
        holder.getCheckBox().setChecked(((CheckItem) items.get(position)).isSelected());
        ignoreChanges = false;

        if (selectable) {

            // With selectable on, the first row never shows its checkbox; with it off, no row
            // does.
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

                CheckItem c = (CheckItem) adapter.items.get(position);
                c.setSelected(isChecked);

                // Seleccionar todo
                if (Objects.equals(c.getCode(), "-330") && Objects.equals(c.getValue(), "0")) {
                    // Every item, the trigger row included, gets the new state.
                    // notifyDataSetChanged then rebinds all rows, and ignoreChanges mutes the
                    // setChecked calls made during that rebind.
                    if (isChecked) {
                        c.setLabel("Deseleccionar todo");
                        for (int i = 0; i < adapter.items.size(); i++) {
                            ((CheckItem)adapter.items.get(i)).setSelected(true);
                        }
                    } else {
                        c.setLabel("Seleccionar todo");
                        for (int i = 0; i < adapter.items.size(); i++) {
                            ((CheckItem)adapter.items.get(i)).setSelected(false);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }

                // The callback gets only the new checked value, not the row or the item, and it
                // also fires for the select-all row.
                if (listener != null) {
                    listener.onResult(isChecked);
                }
            }

        });
        return convertView;
    }

    private class CheckViewHolder {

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
