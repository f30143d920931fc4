/*
 * Shows one card per LaborEntry with its tipoTrato, rut, nombre and both surnames, and forwards a
 * card tap to the base adapter's click listener. Each row is read by position from the base
 * adapter's items when it is bound. A tap passes the entry bound to that row to the listener, when
 * one is set.
 */
package app.adapter2;

import F9.Function1;

import G9.Intrinsics;

import app.data.LaborEntry;
import app.ui.binding.CardItemBinding;
import app.util2.BaseListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class TrabajadorAdapter extends BaseListAdapter {
   @Override
   public boolean areContentsTheSame(Object oldItem, Object newItem) {
      return this.sameTrabajador((LaborEntry)oldItem, (LaborEntry)newItem);
   }

   public boolean sameTrabajador(LaborEntry holdItem, LaborEntry newItem) {
      Intrinsics.g(holdItem, "holdItem");
      Intrinsics.g(newItem, "newItem");
      // Every pair counts as equal in content.
      return true;
   }

   public void bindTrabajador(BaseListAdapter.BindingViewHolder holder, int position) {
      Intrinsics.g(holder, "holder");
      // The surnames are joined with a single space in one field. The click lambda captures this
      // entry, so a tap reports the item this row showed at bind time.
      LaborEntry trabajadores = (LaborEntry)this.getItems().get(position);
      ((CardItemBinding)holder.getBinding()).titleTextView.setText(trabajadores.getTipoTrato());
      ((CardItemBinding)holder.getBinding()).textView8.setText(trabajadores.getRut());
      ((CardItemBinding)holder.getBinding()).textView7.setText(trabajadores.getNombre());
      ((CardItemBinding)holder.getBinding()).textView6.setText(trabajadores.getApellidoPaterno() + " " + trabajadores.getApellidoMaterno());
      ((CardItemBinding)holder.getBinding()).cardView.setOnClickListener(view -> onCardClick(this, trabajadores, view));
   }

   @Override
   public BaseListAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.g(parent, "parent");
      CardItemBinding binding = CardItemBinding.inflateWithParent(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.f(binding, "inflate(\n               …      false\n            )");
      return new BaseListAdapter.BindingViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindTrabajador((BaseListAdapter.BindingViewHolder)holder, position);
   }

   private static final void onCardClick(TrabajadorAdapter adapter, LaborEntry trabajadores, View view) {
      Intrinsics.g(adapter, "this$0");
      Intrinsics.g(trabajadores, "$trabajadores");
      // When no listener is set, taps are ignored.
      Function1 listener = adapter.getOnClickListener();
      if (listener != null) {
         listener.invoke(trabajadores);
      }

   }
}
