/*
 * Shows ReportRow entries as cards in a RecyclerView through the generated CardDetailBinding2 view
 * binding. onBindViewHolder passes to bindItem, which fills three text fields, shows or hides an
 * image, and sets a colored movement label based on quantity. Resources for that label come from
 * the application context returned by AppSofia.getAppContext(), not from the parent view. Taps go
 * through handleClick to an optional listener, and updateItems replaces the list and redraws it.
 */
package app.adapter3;

import app.ui.binding.CardDetailBinding2;

import app.data.ReportRow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.List;

public final class WarehouseAdapter extends RecyclerView.Adapter {
   private List items;
   /**
    * May be null; handleClick checks it, so taps are then ignored.
    */
   private final WarehouseAdapter.OnWarehouseClickListener listener;

   public WarehouseAdapter(List list, WarehouseAdapter.OnWarehouseClickListener listener) {
      super();
      this.items = list;
      this.listener = listener;
   }

   // Forwards a card click to the listener, when one is set
   private static final void handleClick(WarehouseAdapter adapter, ReportRow item, View it) {
      WarehouseAdapter.OnWarehouseClickListener listener = adapter.listener;
      if (listener != null) {
         listener.onWarehouseItemClick(item);
      }

   }

   public void bindItem(WarehouseAdapter.WarehouseViewHolder holder, int position) {
      ReportRow item = (ReportRow)this.items.get(position);
      holder.getBinding().text1.setText(item.getName());
      holder.getBinding().title1.setText(item.getLabel());
      holder.getBinding().text2.setText(item.getCode());
      // A position of 0 shows image1 and any other value hides it; both branches are needed
      // because holders are recycled.
      if (item.getPosition() == 0) {
         holder.getBinding().image1.setVisibility(View.VISIBLE);
      } else {
         holder.getBinding().image1.setVisibility(View.GONE);
      }

      // A quantity of 0 selects the Entrega_bodega text with color_entrega; any other value,
      // negative included, selects Devolucion_bodega with color_devolucion.
      if (item.getQuantity() == 0) {
         holder.getBinding().text7.setText(AppSofia.getAppContext().getResources().getText(R.string.Entrega_bodega));
         holder.getBinding().text7.setTextColor(AppSofia.getAppContext().getColor(R.color.color_entrega));
      } else {
         holder.getBinding().text7.setText(AppSofia.getAppContext().getResources().getText(R.string.Devolucion_bodega));
         holder.getBinding().text7.setTextColor(AppSofia.getAppContext().getColor(R.color.color_devolucion));
      }

      // Rebound on every bind with this row, so a reused card reports the item it currently shows.
      holder.getBinding().cardView.setOnClickListener((e) -> handleClick(this, item, e));
   }

   @Override
   public WarehouseAdapter.WarehouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      CardDetailBinding2 binding = CardDetailBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new WarehouseAdapter.WarehouseViewHolder(binding);
   }

   /**
    * Keeps the given list by reference and redraws every card.
    */
   public final void updateItems(List list) {
      this.items = list;
      notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((WarehouseViewHolder)holder, position);
   }

   public final class WarehouseViewHolder extends RecyclerView.ViewHolder {
      private final CardDetailBinding2 binding;

      public WarehouseViewHolder(CardDetailBinding2 binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final CardDetailBinding2 getBinding() {
         return this.binding;
      }
   }

   public interface OnWarehouseClickListener {
      void onWarehouseItemClick(ReportRow item);
   }
}
