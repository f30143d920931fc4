/*
 * Shows CoffeeBorerCheck records as cards in a RecyclerView through the generated CardItemBinding4
 * view binding. onCreateViewHolder inflates a binding per card, and onBindViewHolder passes to
 * bindItem, which writes three counts and a status image and attaches a click handler. Taps go
 * through handleClick to an optional listener, and updateItems replaces the list and redraws it.
 */
package app.adapter3;

import app.ui.binding.CardItemBinding4;

import app.model2.CoffeeBorerCheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ChecklistAdapter extends RecyclerView.Adapter {
   private List items;
   /**
    * May be null; handleClick checks it, so taps then do nothing.
    */
   private final ChecklistAdapter.OnChecklistClickListener listener;

   public ChecklistAdapter(List list, ChecklistAdapter.OnChecklistClickListener listener) {
      super();
      this.items = list;
      this.listener = listener;
   }

   // Forwards a card click to the listener, when one is set
   private static final void handleClick(ChecklistAdapter adapter, CoffeeBorerCheck item, View it) {
      ChecklistAdapter.OnChecklistClickListener listener = adapter.listener;
      if (listener != null) {
         listener.onChecklistItemClick(item);
      }

   }

   /**
    * The three numeric fields go through String.valueOf because setText with a plain int would be
    * read as a string resource id.
    */
   public void bindItem(ChecklistAdapter.ChecklistViewHolder holder, int position) {
      CoffeeBorerCheck item = (CoffeeBorerCheck)this.items.get(position);
      holder.getBinding().detailOne.setText(String.valueOf(item.getPlantNumber()));
      holder.getBinding().titleText.setText(String.valueOf(item.getGrainCount()));
      holder.getBinding().subtitleText.setText(String.valueOf(item.getBorerCount()));
      // A status of 0 shows the cover image and any other value hides it; both branches are needed
      // because holders are reused.
      if (item.getStatus() == 0) {
         holder.getBinding().coverImage.setVisibility(View.VISIBLE);
      } else {
         holder.getBinding().coverImage.setVisibility(View.GONE);
      }

      // Passes this record to handleClick, so a recycled card always reports the item it currently
      // shows.
      holder.getBinding().infoCard.setOnClickListener((e) -> handleClick(this, item, e));
   }

   @Override
   public ChecklistAdapter.ChecklistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      CardItemBinding4 binding = CardItemBinding4.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new ChecklistAdapter.ChecklistViewHolder(binding);
   }

   /**
    * Keeps the given list by reference and redraws every card, so no per-item animations are run.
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
      this.bindItem((ChecklistAdapter.ChecklistViewHolder)holder, position);
   }

   public final class ChecklistViewHolder extends RecyclerView.ViewHolder {
      private final CardItemBinding4 binding;

      public ChecklistViewHolder(CardItemBinding4 binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final CardItemBinding4 getBinding() {
         return this.binding;
      }
   }

   public interface OnChecklistClickListener {
      void onChecklistItemClick(CoffeeBorerCheck data);
   }
}
