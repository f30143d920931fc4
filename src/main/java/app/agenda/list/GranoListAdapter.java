/*
 * Lists ProductRecord entries in a RecyclerView, one DetailRowBinding row per entry. Five labels
 * show the product, its quantity, MojamientoHa, DosisHa and TipoInsumo. The list comes from a
 * constructor or from setItems, which redraws all rows.
 */
package app.agenda.list;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.data.ProductRecord;
import app.ui.binding.DetailRowBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class GranoListAdapter extends RecyclerView.Adapter {
	/**
	 * Must be non-null: getItemCount calls size() on it directly, and the marker constructor
	 * supplies an empty list when none is given.
	 */
	private List items;

	public final class GranoViewHolder extends RecyclerView.ViewHolder {
		private final DetailRowBinding binding;

		public GranoViewHolder(DetailRowBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public final DetailRowBinding getBinding() {
			return binding;
		}
	}

	public GranoListAdapter(List items) {
		this.items = items;
	}

	// Default-argument constructor: bit 0 of the mask means no list was given
	public GranoListAdapter(List items, int i, DefaultConstructorMarker defaultConstructorMarker) {
		// E.g. a mask of 1 ignores the passed items and starts with a new empty ArrayList, while a
		// mask of 0 uses items as given.
		this((i & 1) != 0 ? new ArrayList() : items);
	}

	public final void setItems(List list) {
		Intrinsics.checkNotNullParameter(list, "list");
		this.items = list;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void bindItem(GranoViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		ProductRecord data = (ProductRecord) items.get(position);
		holder.getBinding().label1.setText(data.getProducto());
		// Prefixing "" converts each value to its string form before it is displayed.
		holder.getBinding().label2.setText("" + data.getCantidadProducto());
		holder.getBinding().label3.setText("" + data.getMojamientoHa());
		holder.getBinding().label4.setText("" + data.getDosisHa());
		holder.getBinding().label5.setText(data.getTipoInsumo());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
		// The cast holds because onCreateViewHolder only creates GranoViewHolder instances.
		bindItem((GranoViewHolder) viewholder, i);
	}

	@Override
	public GranoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		DetailRowBinding binding = DetailRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
		return new GranoViewHolder(binding);
	}
}
