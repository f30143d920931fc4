/*
 * Shows a list of CatalogItem entries, each as two text lines taken from valor2 and valor3, in a
 * plain RecyclerView adapter with its own view holder. The list is held as given and read by
 * position on every bind.
 */
package app.adapter2;

import app.data.CatalogItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import java.util.List;

public class PairAdapter extends RecyclerView.Adapter {
   /**
    * Public and replaceable, and getItemCount reads its size each time, so the RecyclerView has to
    * be notified after the list changes.
    */
   public List<CatalogItem> items;

   public PairAdapter(List<CatalogItem> items) {
      this.items = items;
   }

   public void bindItem(PairAdapter.PairViewHolder holder, int position) {
      CatalogItem item = (CatalogItem)this.items.get(position);
      // valor2 goes to the title line and valor3 to the subtitle line.
      holder.titleText.setText(item.getValor2());
      holder.subtitleText.setText(item.getValor3());
   }

   @Override
   public PairAdapter.PairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_text, parent, false);
      return new PairAdapter.PairViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((PairAdapter.PairViewHolder)holder, position);
   }

   public class PairViewHolder extends RecyclerView.ViewHolder {
      public TextView subtitleText;
      public TextView titleText;

      public PairViewHolder(View itemView) {
         super(itemView);
         // Both views are looked up once per holder. The two_text layout must contain both ids, or
         // the fields stay null and binding fails.
         this.titleText = (TextView)itemView.findViewById(R.id.spinner2);
         this.subtitleText = (TextView)itemView.findViewById(R.id.tvTitleSideMenu);
      }
   }
}
