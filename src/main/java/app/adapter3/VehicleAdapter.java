/*
 * Shows InfoCosecha records as cards and sends three kinds of tap back to the hosting context: a
 * card tap as action 1, a right-icon tap as action 2, and a badge tap that asks for details by
 * code, serial and count. bindItem reads the record at a position and sets texts, the left icon
 * image and the visibility of the right icon and badge from the record's status, kind and count.
 * The status, kind and code are dereferenced directly, so they must not be null.
 */
package app.adapter3;

import app.R;
import app.data.InfoCosecha;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/********************************************
UI Adapter to card list view
 ********************************************/
public class VehicleAdapter extends RecyclerView.Adapter {


    public List items;
    private ActionListener listener;
    private Context context;


    public VehicleAdapter(List dataset, Context ctx) {
        this.items = dataset;
        // The context must implement ActionListener, otherwise this cast throws ClassCastException
        // when the adapter is built.
        this.listener = (ActionListener) ctx;
        this.context = ctx;
    }


    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_view_info, parent, false);

        return new CardViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    public interface ActionListener {
        void onItemAction(InfoCosecha card, int tipo_boton);
        void onDetailsRequested(String code, String serial, int count);
    }


    /**
     * Its views are looked up once per inflated row and read directly by bindItem through the
     * fields.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView nameText;
        public TextView codeText;
        public TextView valueText;
        public TextView detailText;
        public ImageView leftIcon;
        public ImageView rightIcon;
        CardView cardView;
        public ImageView badgeIcon;


        public CardViewHolder(View itemView) {

            super(itemView);

            titleText = itemView.findViewById(R.id.c_heading);
            nameText = itemView.findViewById(R.id.c_name);
            detailText = itemView.findViewById(R.id.c_detail1);
            codeText = itemView.findViewById(R.id.c_detail2);
            valueText = itemView.findViewById(R.id.c_value);
            leftIcon = itemView.findViewById(R.id.c_icon);
            rightIcon = itemView.findViewById(R.id.c_icon_second);
            cardView = itemView.findViewById(R.id.card);
            badgeIcon = itemView.findViewById(R.id.c_icon_third);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((VehicleAdapter.CardViewHolder) holder, position);
    }


    public void bindItem(VehicleAdapter.CardViewHolder holder, final int position) {



        final InfoCosecha item = (InfoCosecha) items.get(position);

        holder.titleText.setText(item.getTitle());
        holder.nameText.setText(item.getName());

        // When the kind ends in "0", the full code is shown. Otherwise only the part before the
        // first underscore is shown, e.g. "A12_3" shows "A12", and a code with no underscore is
        // shown whole.
        holder.codeText.setText(item.getKind().endsWith("0") ? item.getCode() : item.getCode().split("_")[0]  );
        holder.detailText.setText(item.getDetail());
        holder.valueText.setText(item.getValue());

        Log.e("va",item.getStatus());

       // The right icon, and with it action 2, is visible only when status and kind are both "1".
       holder.rightIcon.setVisibility( item.getStatus().equals("1") && item.getKind().equals("1") ? View.VISIBLE : View.GONE);
       // Status "1" selects the enabled drawable; any other status selects the disabled one.
       holder.leftIcon.setImageDrawable( item.getStatus().equals("1") ?  context.getResources().getDrawable(R.drawable.ic_check_vehicle_enabled) :  context.getResources().getDrawable(R.drawable.ic_check_vehicle_disabled));


        holder.cardView.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onItemAction(item, 1);
            }

        });


        holder.rightIcon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(item, 2);
            }
        });



        // The count check below runs after this one and sets the badge again, so the count alone
        // decides the final visibility. For example, status "0" with count 3 ends up showing the
        // badge.
        if( item.getStatus().equals("1")) {
         
            holder.badgeIcon.setVisibility(View.VISIBLE);

        }else{
            holder.badgeIcon.setVisibility(View.INVISIBLE);
        }

        // INVISIBLE hides the badge but keeps its space, so the card layout does not shift between
        // rows.
        if (item.getCount() == 0){
            holder.badgeIcon.setVisibility(View.INVISIBLE);
        }else {
            holder.badgeIcon.setVisibility(View.VISIBLE);
        }

        // The details request sends the full code, not the shortened text shown on the card.
        holder.badgeIcon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onDetailsRequested(item.getCode(),item.getSerial(), item.getCount());
            }
        });



    }




}
