/*
 * Lists visits in two tabs, pending and history, on one RecyclerView. loadVisits reads every visit
 * from VisitDao, splits them into two in-memory lists and binds the list of the tab that
 * currentTab holds. pendiente and historial switch tabs and rebind. loadVisits runs again on
 * resume and after a visit is finished. Finishing writes end date, end time and two status columns
 * straight into the visita table. VisitaAdapter sends card and icon taps to either the finish
 * dialog or RegistroVisita.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.sofia.data.VisitDao;

import app.model2.Visit;

import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ListBinding;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.registro_visita.RegistroVisita;

import java.util.ArrayList;
import java.util.List;

import u9.M_2;

public final class HistorialVisita extends AppCompatActivity {
    /**
     * Cleared and refilled in place by loadVisits. Each adapter keeps a reference to one of these
     * lists, so a new adapter is bound after every refill rather than notifying the old one.
     */
    private final List pendingVisits = new ArrayList();
    private final List finishedVisits = new ArrayList();
    /**
     * 1 means the pending tab and 0 the history tab. loadVisits treats any value other than 0 as
     * pending.
     */
    private int currentTab = 1;
    public ListBinding binding;
    public HistorialVisita.VisitaAdapter visitAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (new LocaleHelper()).applyLocale(this);
        ListBinding binding = ListBinding.inflate(this.getLayoutInflater());
        this.setBinding(binding);
        this.setContentView(this.getBinding().getRoot());
        this.getBinding().footerButton.setTextColor(this.getColor(2131099722));
        // onResume follows onCreate and calls loadVisits again, so the first launch queries the
        // visits twice.
        this.loadVisits();
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    public final void pendiente(View v) {
        // Tapping the tab that is already shown does nothing, so the list is not rebuilt.
        if (currentTab != 1) {
            currentTab = 1;
            getBinding().secondaryButton.setTextColor(this.getColor(R.color.colorPrimary));
            getBinding().footerButton.setTextColor(this.getColor(R.color.white));
            getBinding().itemList.removeAllViews();
            setVisitAdapter(new HistorialVisita.VisitaAdapter(pendingVisits));
            getBinding().itemList.setHasFixedSize(true);
            getBinding().itemList.setLayoutManager(new LinearLayoutManager(this));
            getBinding().itemList.setAdapter(getVisitAdapter());
        }
    }


    public final void historial(View v) {
        if (currentTab != 0) {
            // Mirrors pendiente with the two button colours swapped and finishedVisits bound.
            currentTab = 0;
            getBinding().footerButton.setTextColor(this.getColor(R.color.colorPrimary));
            getBinding().secondaryButton.setTextColor(this.getColor(R.color.white));
            getBinding().itemList.removeAllViews();
            setVisitAdapter(new HistorialVisita.VisitaAdapter(finishedVisits));
            getBinding().itemList.setHasFixedSize(true);
            getBinding().itemList.setLayoutManager(new LinearLayoutManager(this));
            getBinding().itemList.setAdapter(getVisitAdapter());
        }
    }

    public final void ingresaVisita(View v) {
        Intent myIntent = new Intent(this, RegistroVisita.class);
        myIntent.setFlags(4194304);
        this.startActivity(myIntent);
    }

    public final void showFinishDialog(int id) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = this.getLayoutInflater().inflate(R.layout.dialog_quest, null);
        TextView message = mView.findViewById(R.id.messageText);
        Button positiveButton = mView.findViewById(R.id.positiveButton);
        message.setText(getResources().getString(R.string.finalizar_pregunta));
        final Button negativeButton = mView.findViewById(R.id.negativeButton);
        negativeButton.setText(getResources().getString(R.string.salir));
        positiveButton.setText(getResources().getString(R.string.finalizar));
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        negativeButton.setOnClickListener(v -> {
            dialog.cancel();
        });
        positiveButton.setOnClickListener(l -> {
            // Sets the end date and time from WorkerUtils, estado_visita to 0 and estado to 1 on
            // the single row whose id_visita equals id. For example, id 42 gives the where clause
            // "id_visita=42" with no bound arguments.
            SQLiteDatabase db = (new AppDatabaseHelper(getApplicationContext())).getReadableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("fecha_termino", (new WorkerUtils()).currentDate());
            contentValues.put("hora_termino", (new WorkerUtils()).currentTime());
            contentValues.put("estado_visita", 0);
            contentValues.put("estado", 1);
            db.update("visita", contentValues, "id_visita=" + id, null);
            db.close();
            // The database is closed before the reload, and the list is rebuilt from VisitDao so
            // the cards show the updated row.
            getBinding().itemList.removeAllViews();
            loadVisits();
            dialog.cancel();
        });
    }

    public final void openVisitDetail(Visit visita) {
        // Opens the same screen as ingresaVisita, but with the visit's id under the "id" extra.
        Intent myIntent = new Intent(this, RegistroVisita.class);
        myIntent.setFlags(4194304);
        myIntent.putExtra("id", visita.getVisitId());
        startActivity(myIntent);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onResume() {
        super.onResume();
        this.loadVisits();
    }


    /**
     * Clears and refills both lists in place, then binds the list of the tab that currentTab
     * holds.
     */
    public final void loadVisits() {
        pendingVisits.clear();
        finishedVisits.clear();

        List<Visit> visitas = (new VisitDao()).listAll(M_2.e());

        // Pendientes: rank 1 y level 1; el resto va al historial
        for (Visit visita : visitas) {
            // For example, rank 1 with level 0, or rank 0 with level 1, both go to the history
            // list.
            if ((visita.getRank() == 1) && visita.getLevel() == 1) {
                pendingVisits.add(visita);
            } else {
                finishedVisits.add(visita);
            }
        }

        // The toast shows only when no visits exist at all; one empty tab alone does not trigger
        // it.
        if (pendingVisits.isEmpty() && finishedVisits.isEmpty()) {
            (new WorkerUtils()).showToast(this.getResources().getString(R.string.message_visit_not_available), 3, this);
        }

        // With currentTab 0 the history list is bound; with 1 (or any other value) the pending
        // list is bound.
        setVisitAdapter(new VisitaAdapter(currentTab == 0 ? finishedVisits : pendingVisits));
        getBinding().itemList.setHasFixedSize(true);
        getBinding().itemList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().itemList.setAdapter(getVisitAdapter());
    }


    /**
     * Reads size and items from the list reference it was given, so later changes to that list
     * show up only after the RecyclerView rebinds.
     */
    public final class VisitaAdapter extends RecyclerView.Adapter {
        private List items;

        public VisitaAdapter(List list) {
            this.items = list;
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((VisitaAdapter.VisitaViewHolder) holder, position);
        }

        public VisitaAdapter.VisitaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemDetailBinding binding = ItemDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VisitaAdapter.VisitaViewHolder(binding);
        }

        /**
         * Only level-1 visits open the detail screen; taps on visits with any other level are
         * ignored.
         */
        private final void onDetailClick(Visit $item, HistorialVisita this$0, View it) {

            if ($item.getLevel() == 1) {
                this$0.openVisitDetail($item);
            }
        }

        /**
         * A pending visit (rank 1, level 1) opens the finish dialog with its id, and a level-0
         * visit opens the detail screen. For example, rank 0 with level 1 matches neither branch,
         * so the tap does nothing.
         */
        private final void onEditClick(Visit $item, HistorialVisita this$0, View it) {

            if (($item.getRank() == 1) && $item.getLevel() == 1) {
                this$0.showFinishDialog($item.getVisitId());
                return;
            }
            if ($item.getLevel() == 0) {
                this$0.openVisitDetail($item);
            }
        }

        public void bindItem(VisitaAdapter.VisitaViewHolder holder, int pos) {

            Visit visita = (Visit) this.items.get(pos);
            // Holders are recycled, so the background is reset first. Otherwise a holder that last
            // showed a rank-0 row would keep the colorVigilancia background for the next row.
            holder.getBinding().thirdImage.setBackground(holder.defaultThirdBackground);

            // The rank-1 and rank-0 branches fill the same four texts; only rank 0 also changes
            // the background. Other ranks leave the texts as they were.
            if (visita.getRank() == 1) {
                holder.getBinding().firstLabel.setText(visita.getName());
                holder.getBinding().secondLabel.setText(visita.getPlate());
                holder.getBinding().firstText.setText(visita.getStartDate());
                holder.getBinding().secondText.setText(visita.getStartTime());
            }

            if (visita.getRank() == 0) {
                holder.getBinding().firstLabel.setText(visita.getName());
                holder.getBinding().secondLabel.setText(visita.getPlate());
                holder.getBinding().firstText.setText(visita.getStartDate());
                holder.getBinding().secondText.setText(visita.getStartTime());
                holder.getBinding().thirdImage.setBackground(new ColorDrawable(getColor(R.color.colorVigilancia)));
            }

            // Level 1 shows firstImage and level 0 shows secondImage; any other level hides both.
            holder.getBinding().firstImage.setVisibility(visita.getLevel() == 1 ? View.VISIBLE : View.GONE);
            holder.getBinding().secondImage.setVisibility(visita.getLevel() == 0 ? View.VISIBLE : View.GONE);


            // Listener para la imagen de detalle
            holder.getBinding().firstImage.setOnClickListener(v -> onDetailClick(visita, HistorialVisita.this, v));

            // Listener para la tarjeta
            holder.getBinding().cardView.setOnClickListener(v -> onEditClick(visita, HistorialVisita.this, v));

        }

        public int getItemCount() {
            return this.items.size();
        }

        public final class VisitaViewHolder extends RecyclerView.ViewHolder {
            private final ItemDetailBinding binding;
            /**
             * Captured once from the freshly inflated layout so bindItem can restore it after a
             * rank-0 row has replaced it.
             */
            private final Drawable defaultThirdBackground;

            public VisitaViewHolder(ItemDetailBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                this.defaultThirdBackground = binding.thirdImage.getBackground();
            }

            public final ItemDetailBinding getBinding() {
                return this.binding;
            }
        }


    }

    public final ListBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(ListBinding binding) {
        this.binding = binding;
    }

    public final HistorialVisita.VisitaAdapter getVisitAdapter() {
        return this.visitAdapter;
    }


    public final void setVisitAdapter(HistorialVisita.VisitaAdapter visitaAdapter) {
        this.visitAdapter = visitaAdapter;
    }

}
