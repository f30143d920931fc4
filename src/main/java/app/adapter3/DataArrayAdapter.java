/*
 * Shows connection states as label and value rows in an AdapterView. Each list element must be a
 * ConnectionState, because getView casts every element to that type.
 */
package app.adapter3;

import app.data.ConnectionState;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataArrayAdapter extends ArrayAdapter {
    private final Activity context;
    private final List data;

    public DataArrayAdapter(@NotNull Activity context,@NotNull List data) {
        super(context, R.layout.item_simple_row, data);
        this.context = context;
        this.data = data;
    }

    @NotNull
    @Override
    public View getView(int position, @Nullable View convertView, @NotNull ViewGroup parent) {
        // A new row is inflated on every call, and convertView is never reused. Inflating with a
        // null parent means that the layout attributes on the row's root are not applied.
        LayoutInflater inflater = this.context.getLayoutInflater();
        View item = inflater.inflate(R.layout.item_simple_row, (ViewGroup)null);
        TextView valueText = (TextView)item.findViewById(R.id.valueText);
        TextView labelText = (TextView)item.findViewById(R.id.labelText);
        String estado = ((ConnectionState)this.data.get(position)).getEstado();
        String label = ((ConnectionState)this.data.get(position)).getLabel();
        valueText.setText(estado);
        labelText.setText(label);
        return item;
    }
}
