/*
 * Shows a list of Cuartel rows, each with its nombreCuartel, its cultivo and a checkbox image, and
 * lets the user tick rows. Each row is bound by position from the base adapter's item list. A tap
 * on the checkbox flips the Cuartel's opcion flag in place, swaps the image, writes the item back
 * to the same position and passes it to the base adapter's click listener when one is set. The
 * context is kept only to load the two checkbox drawables, and the read-only flag disables every
 * checkbox at bind time.
 */
package app.adapter2;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.data.Cuartel;
import app.ui.binding.ItemCaptionBinding;
import app.util2.BaseListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class CuartelAdapter extends BaseListAdapter {
   private final Context context;
   /**
    * When true, every checkbox is disabled at bind time whatever its selection, so taps on it do
    * not toggle anything.
    */
   private final boolean soloLectura;

   @Override
   public boolean areContentsTheSame(Object oldItem, Object newItem) {
      // Delegates to sameCuartel, which answers false for every pair, so two Cuartel items are
      // never reported as having equal contents.
      return this.sameCuartel((Cuartel)oldItem, (Cuartel)newItem);
   }

   public CuartelAdapter(Context context, boolean soloLectura) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.soloLectura = soloLectura;
   }

   public boolean sameCuartel(Cuartel holdItem, Cuartel newItem) {
      Intrinsics.checkNotNullParameter(holdItem, "holdItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return false;
   }

   public void bindCuartel(BaseListAdapter.BindingViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The item is read from the live list when the row is bound. The click handler captures both
      // this object and this position, so a later tap mutates this same object.
      Cuartel cuartel = (Cuartel)this.getItems().get(position);
      ((ItemCaptionBinding)holder.getBinding()).dateText.setText(cuartel.getNombreCuartel());
      ((ItemCaptionBinding)holder.getBinding()).titleText.setText(cuartel.getCultivo());
      // A row that arrives already selected shows the ticked box and is disabled, so it cannot be
      // unticked from a fresh bind. An unticked row stays enabled and can be ticked, and within
      // that same binding it can be unticked again, since the tap does not change the enabled
      // state.
      if (cuartel.isOpcion()) {
         ((ItemCaptionBinding)holder.getBinding()).thumbImage.setImageDrawable(this.context.getDrawable(R.drawable.baseline_check_box_24));
         ((ItemCaptionBinding)holder.getBinding()).thumbImage.setEnabled(false);
      } else {
         ((ItemCaptionBinding)holder.getBinding()).thumbImage.setImageDrawable(this.context.getDrawable(R.drawable.baseline_check_box_outline_blank_24));
         ((ItemCaptionBinding)holder.getBinding()).thumbImage.setEnabled(true);
      }

      // Runs after the selection branch so that read-only overrides whatever enabled state that
      // branch set.
      if (this.soloLectura) {
         ((ItemCaptionBinding)holder.getBinding()).thumbImage.setEnabled(false);
      }

      ((ItemCaptionBinding)holder.getBinding()).thumbImage.setOnClickListener(view -> onThumbClick(cuartel, holder, this, position, view));
   }

   @Override
   public BaseListAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Passing false for attachToParent leaves attaching the row to the RecyclerView.
      ItemCaptionBinding itemCaption = ItemCaptionBinding.inflate(LayoutInflater.from(parent.getContext()), (ViewGroup) parent, false);
      Intrinsics.checkNotNullExpressionValue(itemCaption, "inflate(\n               …      false\n            )");
      return new BaseListAdapter.BindingViewHolder(itemCaption);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindCuartel((BaseListAdapter.BindingViewHolder)holder, position);
   }

   // Toggles the selection of the cuartel and notifies the click listener
   private static final void onThumbClick(Cuartel cuartel, BaseListAdapter.BindingViewHolder holder, CuartelAdapter adapter, int position, View view) {
      Intrinsics.checkNotNullParameter(cuartel, "$cuartel");
      Intrinsics.checkNotNullParameter(holder, "$holder");
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      // Example: opcion false becomes true and shows the ticked image. A second tap in the same
      // binding sets it back to false and shows the empty box.
      if (!cuartel.isOpcion()) {
         ((ItemCaptionBinding)holder.getBinding()).thumbImage.setImageDrawable(adapter.context.getDrawable(R.drawable.baseline_check_box_24));
         cuartel.setOpcion(true);
      } else {
         ((ItemCaptionBinding)holder.getBinding()).thumbImage.setImageDrawable(adapter.context.getDrawable(R.drawable.baseline_check_box_outline_blank_24));
         cuartel.setOpcion(false);
      }

      // Stores the same object back at the position captured at bind time. The toggle has already
      // changed it in place, so the list entry already reflects the new flag.
      adapter.getItems().set(position, cuartel);
      // With no listener set, the tap still toggles the item but nothing else is told.
      Function1 listener = adapter.getOnClickListener();
      if (listener != null) {
         listener.invoke(cuartel);
      }

   }
}
