/*
 * Lists application orders supplied by OrdersViewModel and sends the user on to view, create or
 * review them. onCreate reads user, campo, fundo and opc from the intent, wires the add button and
 * a LiveData observer in setupListeners, and then asks the view model to load. onResume asks it to
 * load again. Each emission replaces the ordenes list and the OrdenAdapter, and onItemClick opens
 * a platform or phone order screen depending on the row's tipo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.data.InfoCosecha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.orders.OrdersViewModel;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.OrdenPlataformaActivity;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono.NuevaOrdenAplicacion;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListaOrden extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private String user;
    private String campo;
    private String fundo;
    private final List ordenes = new ArrayList();
    private ListView listView;
    ListaOrden.OrdenAdapter adapter;
    int opc = 0;
    OrdersViewModel viewModel;

    /**
     * Gives the listener and observer code a plain reference to the activity as an Activity.
     */
    ListaOrden getSelf() {
        return this;
    }

    /**
     * Must run after viewModel is assigned, because it registers an observer on the orders
     * LiveData, tied to this activity's lifecycle.
     */
    public void setupListeners() {


        ListaOrden activity = this;
        View btnAgregar = this.findViewById(R.id.btnAgregar);
        btnAgregar.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent itinerario = new Intent(activity.getApplicationContext(), NuevaOrdenAplicacion.class);
                itinerario.putExtra("user", activity.user);
                itinerario.putExtra("campo", activity.campo);
                itinerario.putExtra("tipo", "T");
                itinerario.putExtra("fundo", activity.fundo);
                itinerario.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                activity.startActivity(itinerario);
            }
        });


        // Each emission replaces the whole list, shows a toast when it is empty and builds a new
        // adapter. The click listener is attached here, so rows respond only after the first
        // emission.
        activity.viewModel.getOrders().observe(this, (result) -> {
            ArrayList list = (ArrayList) result;
            activity.ordenes.clear();
            activity.ordenes.addAll(list);
            if (activity.ordenes.isEmpty()) {
                (new WorkerUtils()).showToast(activity.getResources().getString(R.string.No_hay_datos), 3, (Activity) activity.getSelf());
            }

            activity.adapter = activity.new OrdenAdapter(activity.getSelf(), activity.ordenes);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setOnItemClickListener(activity);
        });
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is obtained first because setupListeners observes it.
        this.viewModel = (OrdersViewModel) (new ViewModelProvider(this)).get(OrdersViewModel.class);
        int enabled_creation;
        (new LocaleHelper()).applyLocale(this);
        this.setContentView(R.layout.lista_orden);
        this.listView = (ListView) this.findViewById(R.id.list_ordenes_ordeninforme);
        Bundle received = this.getIntent().getExtras();
        if (received != null) {
            this.user = received.getString("user");
            this.campo = received.getString("campo");
            this.fundo = received.getString("fundo");
            this.opc = received.getInt("opc");
            // Creation stays enabled when the extra is missing or equals 1. Any other value, such
            // as 0 or 2, hides the add button further down.
            enabled_creation = received.getInt("enabled_creation", 1) != 1 ? 0 : 1;


        } else enabled_creation = 1;

        ActionBar actionBar = this.getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.setupListeners();
        // onResume calls loadOrders again, so the orders reload each time this screen comes back
        // to the front.
        this.viewModel.loadOrders();
        if (enabled_creation == 0) {
            this.findViewById(R.id.btnAgregar).setVisibility(View.GONE);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_lista_orden, menu);
        return true;
    }

    /**
     * Rows tagged "0" open OrdenPlataformaActivity by id with opc 0, and with estado 0 when the
     * termination date is empty or the text "null", else 1. Other rows open OrdenAplicacion by
     * fecha_hora, with their estado passed as opc.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        InfoCosecha orden = (InfoCosecha) this.adapter.getItem(position);
        Objects.requireNonNull(orden);
        Intent itinerario;
        if (orden.getTipo().equals("0")) {
            itinerario = new Intent(this, OrdenPlataformaActivity.class);
            itinerario.putExtra("id_aplicacion", orden.getId());
            itinerario.putExtra("campo", this.campo);

            boolean sinTermino;
            if (!orden.getFechaTermino().equals("") && !orden.getFechaTermino().equals("null")) {
                sinTermino = false;
            } else {
                sinTermino = true;
            }

            if (sinTermino) {
                itinerario.putExtra("estado", 0);
            } else {
                itinerario.putExtra("estado", 1);
            }

            itinerario.putExtra("opc", 0);
            this.startActivity(itinerario);
        } else {
            itinerario = new Intent(this, OrdenAplicacion.class);


            itinerario.putExtra("fecha_hora", orden.getFechaHora());
            itinerario.putExtra("campo", this.campo);
            itinerario.putExtra("user", this.user);
            itinerario.putExtra("fundo", this.fundo);
            // estado must be numeric text, since Integer.valueOf throws on anything else.
            itinerario.putExtra("opc", Integer.valueOf(orden.getEstado()));
            itinerario.putExtra("estado", 1);
            this.startActivity(itinerario);
        }

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intent itinerario;
        if (item.getItemId() == R.id.action_borrador) {
            // Only campo is passed, so HistorialAplicacion gets a null user.
            itinerario = new Intent(this, HistorialAplicacion.class);
            itinerario.putExtra("campo", this.campo);
            this.startActivity(itinerario);
        }

        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onResume() {
        super.onResume();
        this.viewModel.loadOrders();
    }

    /**
     * Inner adapter over the shared ordenes list. It inflates a fresh item_orden row on every call
     * and does not reuse convertView.
     */
    class OrdenAdapter extends ArrayAdapter {
        Activity activity;
        List items;


        OrdenAdapter(Activity activity, List items) {

            super(activity, R.layout.item_orden, items);
            this.activity = activity;
            this.items = items;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View row = this.activity.getLayoutInflater().inflate(R.layout.item_orden, null);
            InfoCosecha orden = (InfoCosecha) this.items.get(position);
            TextView txtNombre = (TextView) row.findViewById(R.id.nombre_cuartel);

            ListaOrden lista = ListaOrden.this;
            // The order-number suffix appears only for rows tagged "0" whose estado is neither
            // empty nor the uppercase text "NULL". Example: id 12 with estado "5" shows the ID
            // label, then 12, then " / ", the number label and 5.
            String txt_label = orden.getTipo().equals("0") && (!orden.getEstado().equals("") && !orden.getEstado().equals("NULL")) ?
                    " / " + lista.getResources().getString(R.string.N_orden) + ' ' + orden.getEstado() : "";
            StringBuilder texto = new StringBuilder();
            texto.append(lista.getResources().getString(R.string.ID_orden)+" ");
            texto.append(orden.getId());
            texto.append(txt_label);
            txtNombre.setText(texto.toString());
            ((TextView) row.findViewById(R.id.estado)).setText(orden.getName());
            ((TextView) row.findViewById(R.id.fecha)).setText(orden.getFechaHora());
            return row;
        }
    }
}
