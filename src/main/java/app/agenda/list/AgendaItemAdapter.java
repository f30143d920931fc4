/*
 * Shows title and subtitle rows in a RecyclerView, each inflated from TwoTextBinding. setItems
 * replaces the whole list and redraws it. bindItem fills a row from an ItemData entry and wires a
 * click on the row's container to the registered listener, which receives that entry. Entries must
 * implement ItemData, since binding casts them.
 */
package app.agenda.list;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.TwoTextBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class AgendaItemAdapter extends RecyclerView.Adapter {

	public interface ItemData {
		String getTitle();
		String getSubtitle();
	}

	public interface OnItemClickListener {
		void onItemClick(Object item);
	}

	/**
	 * Starts empty, so getItemCount returns 0 before setItems is called.
	 */
	private List items = new ArrayList();
	/**
	 * Null until setOnItemClickListener runs; clicks before that are ignored.
	 */
	private OnItemClickListener listener;

	public final class ItemViewHolder extends RecyclerView.ViewHolder {
		private final TwoTextBinding binding;

		public ItemViewHolder(TwoTextBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public final TwoTextBinding getBinding() {
			return binding;
		}
	}

	public final void setOnItemClickListener(OnItemClickListener onClickListener) {
		Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
		listener = onClickListener;
	}
	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		TwoTextBinding inflate = TwoTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
		return new ItemViewHolder(inflate);
	}

	/**
	 * Keeps the caller's list reference rather than a copy, and notifyDataSetChanged redraws every
	 * row because no finer change is computed.
	 */
	public final void setItems(List items) {
		Intrinsics.checkNotNullParameter(items, "list");
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void bindItem(ItemViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		ItemData data = (ItemData) items.get(position);
		holder.getBinding().tvTitleSideMenu.setText(data.getTitle());
		holder.getBinding().txtItemSideMenu.setText(data.getSubtitle());
		// The listener field is read when the click happens, not when the row is bound, so a
		// listener set later still gets clicks on rows already shown.
		holder.getBinding().nestedInicioVet.setOnClickListener(view -> {
			Intrinsics.checkNotNullParameter(AgendaItemAdapter.this, "this$0");
			Intrinsics.checkNotNullParameter(data, "$data");
			OnItemClickListener listener = AgendaItemAdapter.this.listener;
			if (listener != null) {
				listener.onItemClick(data);
			}
		});
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
		// The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
		bindItem((ItemViewHolder) viewholder, position);
	}
}
