/*
 * Shows a list of Producer rows in a RecyclerView and reports taps back to the hosting context.
 * The constructor casts the context to OnOptionSelectedListener, so a context that does not
 * implement it fails with a ClassCastException as soon as the adapter is built. onCreateViewHolder
 * inflates one row and its holder looks up the child views once. onBindViewHolder then writes the
 * producer's nombre_campo and direccion into them and attaches click handlers that pass the row's
 * Producer and an option code to the listener.
 */
package app.adapters;

import app.model.Producer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import java.util.List;

public class OpcionesAdapter extends RecyclerView.Adapter<OpcionesAdapter.OptionViewHolder> {
    public Context context;
    /**
     * Raw list holding the caller's own list object; every element is cast to Producer on bind, so
     * any other element type fails there.
     */
    public List items;
    private OnOptionSelectedListener listener;

    public interface OnOptionSelectedListener {
        /**
         * The option code tells which control was tapped: 1 for the image, 2 for the second
         * button, 3 for the third button.
         */
        void onOptionSelected(Producer productor, int option);
    }

    public OpcionesAdapter(List<Producer> items, Context context) {
        this.items = items;
        this.context = context;
        // the hosting context must implement the selection callback
        this.listener = (OnOptionSelectedListener) context;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        private TextView primaryText;
        private TextView secondaryText;
        private Button thirdButton;
        private ImageView image;
        private Button secondButton;

        public OptionViewHolder(View view) {
            super(view);
            this.primaryText = (TextView) view.findViewById(R.id.primaryText);
            // The secondary text is looked up under the cityInput id, and onBindViewHolder writes
            // the producer's direccion into it.
            this.secondaryText = (TextView) view.findViewById(R.id.cityInput);
            this.thirdButton = (Button) view.findViewById(R.id.thirdButton);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.secondButton = (Button) view.findViewById(R.id.secondButton);
        }

        public final TextView getPrimaryText() {
            return this.primaryText;
        }

        public final TextView getSecondaryText() {
            return this.secondaryText;
        }

        public final Button getSecondButton() {
            return this.secondButton;
        }

        public final Button getThirdButton() {
            return this.thirdButton;
        }

        public final ImageView getImage() {
            return this.image;
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opciones_productor, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        Producer item = (Producer) this.items.get(position);
        holder.getPrimaryText().setText(item.getNombre_campo());
        holder.getSecondaryText().setText(item.getDireccion());
        // The handlers are replaced on every bind, so a recycled holder always reports the
        // producer it currently shows, not the one it was created for.
        holder.getImage().setOnClickListener(view -> this.listener.onOptionSelected(item, 1));
        holder.getSecondButton().setOnClickListener(view -> this.listener.onOptionSelected(item, 2));
        holder.getThirdButton().setOnClickListener(view -> this.listener.onOptionSelected(item, 3));
    }

    @Override
    public int getItemCount() {
        // Reads the list's size on every call, so a change to the caller's list shows up once
        // RecyclerView is notified.
        return this.items.size();
    }
}
