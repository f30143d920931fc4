/*
 * Shows field records in a list, one row per record with start date and time, cuartel, labor,
 * faena, an optional comment and a sync icon. getView reads every value straight from the record
 * at the given position in the list passed to the constructor.
 */
package app.adapter3;

import app.data.RegistroRecord;
import cl.reset.guillermo.appsofia.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public class ItemListAdapter extends ArrayAdapter {

    private Activity activity;
    private List items;

    public ItemListAdapter(Activity _activity, List _items) {
        super(_activity, R.layout.activity_list_item, _items);
        this.activity = _activity;
        this.items = _items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a fresh row on every call, so any recycled convertView is discarded rather than
        // reused.
        convertView = activity.getLayoutInflater().inflate(R.layout.activity_list_item, null);

        TextView labelItem = (TextView) convertView.findViewById(R.id.labelFecha);
        // Joins the start date and start time with three spaces between them.
        labelItem.setText(((RegistroRecord) items.get(position)).getFechaInicio() + "   "+ ((RegistroRecord) items.get(position)).getHoraInicio());

        labelItem = (TextView) convertView.findViewById(R.id.labelCuartel);
        labelItem.setText(((RegistroRecord) items.get(position)).getCuartel());

        labelItem = (TextView) convertView.findViewById(R.id.labelLabor);
        labelItem.setText(((RegistroRecord) items.get(position)).getLabor());

        ImageView imgItem = (ImageView) convertView.findViewById(R.id.imgSync);

        // Faena/Labor
        labelItem = (TextView) convertView.findViewById(R.id.labelFaena);
        labelItem.setText(((RegistroRecord) items.get(position)).getFaena());

        // Comentario
        ConstraintLayout syncOkLayout = (ConstraintLayout) convertView.findViewById(R.id.layoutComentario);
        TextView commentItem = (TextView)convertView.findViewById(R.id.labelComentario);
        // The comment block is hidden for an empty comment string and shown with its text
        // otherwise.
        if (!((RegistroRecord) items.get(position)).getComentario().equals("")) {

            syncOkLayout.setVisibility(View.VISIBLE);
            commentItem.setText(((RegistroRecord) items.get(position)).getComentario());
        }
        else {
            syncOkLayout.setVisibility(View.GONE);
        }

        // Icon colour follows tipo: green when it equals the record_type2 string, red otherwise.
        // Within each colour, actualizar "0" picks the cloud_sync image and any other value picks
        // cloud_ok. For example, a tipo matching record_type2 with actualizar "1" gives
        // cloud_ok_green.
        if (((RegistroRecord) items.get(position)).getTipo().equals(activity.getResources().getString(R.string.record_type2))) {
            if (((RegistroRecord) items.get(position)).getActualizar().equals("0"))
                imgItem.setImageDrawable(activity.getResources().getDrawable(R.drawable.cloud_sync_green));
            else
                imgItem.setImageDrawable(activity.getResources().getDrawable(R.drawable.cloud_ok_green));
        } else {
            if (((RegistroRecord) items.get(position)).getActualizar().equals("0"))
                imgItem.setImageDrawable(activity.getResources().getDrawable(R.drawable.cloud_sync_red));
            else
                imgItem.setImageDrawable(activity.getResources().getDrawable(R.drawable.cloud_ok_red));
        }


        return convertView;
    }
}
