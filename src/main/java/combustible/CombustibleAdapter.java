package combustible;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.TaskDraft;
import app.ui.binding.ProductItemBinding;
import app.util2.BaseListAdapter;

import kotlin.jvm.functions.Function1;

/**
 * Rows of the products (fuel and others) used in a daily machinery report or a machine labour: product
 * name, machine and quantity of each TaskDraft. Tapping a row hands it to the click listener (the report opens
 * its edit dialog). Written from its callers (ListaCombustibleMaquinariaView, ReporteDiarioMaquina).
 */
public final class CombustibleAdapter extends BaseListAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaskDraft item = (TaskDraft) getItems().get(position);
        ProductItemBinding binding = (ProductItemBinding) ((BindingViewHolder) holder).getBinding();
        binding.titleText.setText(item.getTitle());
        binding.detailText.setText(item.getDescription());
        // The labour's view model sets the quantity with its unit as text; the daily report sets the amount.
        binding.valueText.setText(item.getText() != null ? item.getText() : String.valueOf(item.getAmount()));
        binding.getRoot().setOnClickListener(view -> {
            Function1 listener = getOnClickListener();
            if (listener != null) {
                listener.invoke(item);
            }
        });
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder(ProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
