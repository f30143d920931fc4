/*
 * Runs the screen where machinery work is recorded through a MaquinariaViewModel. onCreate seeds
 * the view model and the mode from the intent extras "fecha_hora", "tipo" and "opc". It then wires
 * buttons and a bottom navigation bar and observes five LiveData streams that fill the header
 * labels and lists. Workers are added from a launched worker list and removed after a confirm
 * dialog. Finishing or pausing opens a one-machine or multi-machine hours dialog, chosen by mode,
 * and a valid submit stores a quantity with setOperacion and finishes the activity. The texts of
 * labelOne and labelTwo also act as state, because several click handlers test them.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.labor_maquinaria;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import app.ui.binding.DialogListBinding;
import app.ui.binding.FormBinding2;
import app.ui.binding.FormEditBinding;
import app.ui.binding.TwoButtonTextBinding;

import kotlin.text.StringsKt;

import app.data.Cuartel;
import app.data.MachineMovement;
import app.data.WorkerRecord;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.viewmodel.CreationExtras;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.databinding.ActivityLaborMaquinariaBinding;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono.ModoOrden;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.maquinaria.MaquinariaViewModel;

import app.model.quantity.ItemizedQuantity;
import app.model.quantity.ControlAction;
import app.model.quantity.WorkdayQuantity;

import app.adapter2.CuartelAdapter;
import app.adapter2.HorarioAdapter;
import app.adapter2.PairAdapter;

import app.agenda.list.AgendaItemAdapter;

import app.util2.ActivityBindingDelegate;
import app.util2.BaseListAdapter;
import app.util2.NumberParsingKt;
import app.util2.ViewUtilsKt;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LaborMaquinaria extends AppCompatActivity {
    /**
     * Property metadata for the binding delegate. Element 0 is passed to resolveBinding in
     * getBinding.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(LaborMaquinaria.class, "binding", "getBinding()Lcl/reset/guillermo/appsofia/databinding/ActivityLaborMaquinariaBinding;", 0))};
    public static final int MAX_ITEMS = 8;
    /**
     * Built on the first getPrimaryAdapter call, from setupViews or the cuarteles observer. It
     * backs listOne.
     */
    private final Lazy primaryAdapter;
    private final ActivityBindingDelegate binding;
    private final Lazy viewModel;
    /**
     * Shared toast helper. Some handlers create their own WorkerUtils and make the same showToast
     * call.
     */
    private final WorkerUtils toaster;
    /**
     * Decides which hours dialog handleAction opens. It starts as UnaMaquina, and onCreate may
     * replace it from the "opc" extra.
     */
    private ModoOrden mode;
    /**
     * Shows the trabajadores stream in listThree. A click on an item opens the delete dialog for
     * that worker.
     */
    private final AgendaItemAdapter itemAdapter;
    /**
     * A single instance, attached to bottomNav in setupViews.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener;
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the activity reaches STARTED.
     */
    private ActivityResultLauncher resultLauncher;

    public LaborMaquinaria() {
        final class PrimaryAdapterInit extends Lambda implements Function0 {
            @Override
            public final CuartelAdapter invoke() {
                return new CuartelAdapter(LaborMaquinaria.this, true);
            }

            PrimaryAdapterInit() {
                super(0);
            }
        }
        this.primaryAdapter = LazyKt.lazy(new PrimaryAdapterInit());
        BindingInflater inflater = BindingInflater.INSTANCE;
        // Every getBinding call goes through this delegate, which uses BindingInflater to create
        // the screen binding.
        this.binding = new ActivityBindingDelegate(this, inflater);
        final class ViewModelFactoryProducer extends Lambda implements Function0 {
            ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return LaborMaquinaria.this.getDefaultViewModelProviderFactory();
            }
        }
        final class ViewModelStoreProducer extends Lambda implements Function0 {
            ViewModelStoreProducer() {
                super(0);
            }

            @Override
            public final ViewModelStore invoke() {
                return LaborMaquinaria.this.getViewModelStore();
            }
        }
        final class CreationExtrasProducer extends Lambda implements Function0 {
            final Function0 fallback;

            CreationExtrasProducer(Function0 fallback) {
                super(0);
                this.fallback = fallback;
            }

            @Override
            public final CreationExtras invoke() {
                // A non-null result from the fallback wins. Otherwise the default creation extras are used.
                Function0 function = this.fallback;
                if (function != null) {
                    CreationExtras extras = (CreationExtras) function.invoke();
                    if (extras != null) {
                        return extras;
                    }
                }
                return LaborMaquinaria.this.getDefaultViewModelCreationExtras();
            }
        }
        // ViewModelLazy runs these producers only when getViewModel first reads the value, not
        // during construction.
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        // Scoped to this activity's ViewModelStore. The extras producer gets a null fallback here,
        // so it always returns the default creation extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MaquinariaViewModel.class), new ViewModelStoreProducer(), factoryProducer, new CreationExtrasProducer(null));
        this.toaster = new WorkerUtils();
        this.mode = ModoOrden.UnaMaquina;
        this.itemAdapter = new AgendaItemAdapter();
        this.navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem menuItem) {
                return LaborMaquinaria.setupViews$lambda$23(LaborMaquinaria.this, menuItem);
            }
        };
        this.resultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                handleResult((ActivityResult) result);
            }

            public final void handleResult(ActivityResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Acts only on Activity.RESULT_OK. A result without extras is ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    Bundle extras = intent != null ? intent.getExtras() : null;
                    if (extras != null) {
                        // Prevents duplicates: a worker code from "valor2" that existeTrabajador
                        // already reports is not added again, and the user sees error_ya_se_agrego
                        // instead.
                        if (!LaborMaquinaria.access$getViewModel(LaborMaquinaria.this).existeTrabajador(String.valueOf(extras.getString("valor2")))) {
                            LaborMaquinaria.access$getViewModel(LaborMaquinaria.this).addTrabajador(String.valueOf(extras.getString("valor2")));
                        } else {
                            new WorkerUtils().showToast(LaborMaquinaria.this.getResources().getString(R.string.error_ya_se_agrego), 1, LaborMaquinaria.this.getApplicationContext());
                        }
                    }
                }
            }
        });
    }

    /**
     * Static bridges that the local and anonymous classes in this file use to reach private
     * members of the activity.
     */
    public static final CuartelAdapter access$getPrimaryAdapter(LaborMaquinaria laborMaquinaria) {
        return laborMaquinaria.getPrimaryAdapter();
    }

    public static final AgendaItemAdapter access$getItemAdapter$p(LaborMaquinaria laborMaquinaria) {
        return laborMaquinaria.itemAdapter;
    }

    public static final ActivityLaborMaquinariaBinding access$getBinding(LaborMaquinaria laborMaquinaria) {
        return laborMaquinaria.getBinding();
    }

    public static final WorkerUtils access$getToaster(LaborMaquinaria laborMaquinaria) {
        return laborMaquinaria.toaster;
    }

    public static final MaquinariaViewModel access$getViewModel(LaborMaquinaria laborMaquinaria) {
        return laborMaquinaria.getViewModel();
    }

    public static final void access$handleAction(LaborMaquinaria laborMaquinaria, ControlAction controlAction) {
        laborMaquinaria.handleAction(controlAction);
    }

    /**
     * Confirms before one worker is removed. secondButton removes the worker through the view
     * model and closes the dialog, while firstButton only closes it.
     */
    private final void showDeleteDialog(final WorkerRecord dato) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        TwoButtonTextBinding inflate = TwoButtonTextBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        inflate.secondButton.setText(getResources().getString(R.string.eliminar));
        inflate.firstButton.setText(getResources().getString(R.string.txtCancelar));
        inflate.textView.setText(getResources().getString(R.string.mensaje_elimiar_mano_obra));
        alertDialogBuilder.setView(inflate.getRoot());
        final AlertDialog dialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        inflate.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.showDeleteDialog$lambda$25(dialog, view);
            }
        });
        inflate.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.showDeleteDialog$lambda$26(LaborMaquinaria.this, dato, dialog, view);
            }
        });
    }

    private static final void showDeleteDialog$lambda$25(AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    private static final void showDeleteDialog$lambda$26(LaborMaquinaria this$0, WorkerRecord dato, AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dato, "$dato");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The list on screen is not touched here. itemAdapter changes only when the trabajadores
        // stream emits.
        this$0.getViewModel().removeTrabajador(dato);
        dialog.cancel();
    }

    private final CuartelAdapter getPrimaryAdapter() {
        return (CuartelAdapter) this.primaryAdapter.getValue();
    }

    private final ActivityLaborMaquinariaBinding getBinding() {
        // Every view access in this class passes through here, with the "binding" metadata from
        // $$delegatedProperties.
        return (ActivityLaborMaquinariaBinding) this.binding.resolveBinding(this, $$delegatedProperties[0]);
    }

    /**
     * Subtitle for the finish action. It uses CerrarLabores when the view model's tipo is exactly
     * "T", and CerrarCosecga for any other value, including null.
     */
    private final String getCloseLabel() {
        if (Intrinsics.areEqual(getViewModel().getTipo(), "T")) {
            String label = getString(R.string.CerrarLabores);
            Intrinsics.checkNotNullExpressionValue(label, "{\n        getString(R.string.CerrarLabores)\n    }");
            return label;
        }
        String label = getString(R.string.CerrarCosecga);
        Intrinsics.checkNotNullExpressionValue(label, "{\n        getString(R.string.CerrarCosecga)\n    }");
        return label;
    }

    /**
     * Applies the same "T" test as getCloseLabel to choose between pausa_labor and pausa_cosecha.
     */
    private final String getPauseLabel() {
        if (Intrinsics.areEqual(getViewModel().getTipo(), "T")) {
            String label = getString(R.string.pausa_labor);
            Intrinsics.checkNotNullExpressionValue(label, "{\n        getString(R.string.pausa_labor)\n    }");
            return label;
        }
        String label = getString(R.string.pausa_cosecha);
        Intrinsics.checkNotNullExpressionValue(label, "{\n        getString(R.string.pausa_cosecha)\n    }");
        return label;
    }

    private final MaquinariaViewModel getViewModel() {
        return (MaquinariaViewModel) this.viewModel.getValue();
    }

    /**
     * Attaches adapters and listeners once, from onCreate after setContentView. It sets no data,
     * because the data arrives through observeViewModel.
     */
    private final void setupViews() {
        getBinding().listOne.setAdapter(getPrimaryAdapter());
        getBinding().bottomNav.setOnItemSelectedListener(this.navigationListener);
        getBinding().listThree.setAdapter(this.itemAdapter);
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.setupViews$lambda$16(LaborMaquinaria.this, view);
            }
        });
        getBinding().imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.setupViews$lambda$18(LaborMaquinaria.this, view);
            }
        });
        getBinding().imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.setupViews$lambda$20(LaborMaquinaria.this, view);
            }
        });
        getBinding().secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.setupViews$lambda$21(LaborMaquinaria.this, view);
            }
        });
        this.itemAdapter.setOnItemClickListener(new AgendaItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                onWorkerClick((WorkerRecord) item);
            }

            public void onWorkerClick(WorkerRecord item) {
                Intrinsics.checkNotNullParameter(item, "item");
                LaborMaquinaria.access$showDeleteDialog(LaborMaquinaria.this, item);
            }
        });
    }

    /**
     * actionButton opens the worker list and waits for its result.
     */
    private static final void setupViews$lambda$16(LaborMaquinaria this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openWorkerList();
    }

    /**
     * imageOne finishes only when labelTwo reads exactly "0". Any other text, for example "2",
     * shows error_debe_terminar_todas_cuadrillas instead. labelTwo is written from header[4] and
     * by the submit callback in showMachinesDialog.
     */
    private static final void setupViews$lambda$18(LaborMaquinaria this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (Intrinsics.areEqual(this$0.getBinding().labelTwo.getText().toString(), "0")) {
            this$0.handleAction(ControlAction.Terminar);
        } else {
            new WorkerUtils().showToast(this$0.getResources().getString(R.string.error_debe_terminar_todas_cuadrillas), 1, this$0.getApplicationContext());
        }
    }

    /**
     * imageThree pauses only when labelOne is positive and labelTwo is nonzero. Example: labelOne
     * "3" with labelTwo "1" pauses. labelOne "3" with labelTwo "0", or with text toIntOrNull
     * cannot read and so counts as 0, shows error_no_hay_todas_cuadrillas. labelOne "0" is checked
     * first and shows error_debe_terminar_todas_cuadrillas.
     */
    private static final void setupViews$lambda$20(LaborMaquinaria this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (Integer.parseInt(this$0.getBinding().labelOne.getText().toString()) <= 0) {
            new WorkerUtils().showToast(this$0.getResources().getString(R.string.error_debe_terminar_todas_cuadrillas), 1, this$0.getApplicationContext());
            return;
        }
        Integer pending = StringsKt.toIntOrNull(this$0.getBinding().labelTwo.getText().toString());
        if ((pending != null ? pending.intValue() : 0) != 0) {
            this$0.handleAction(ControlAction.Pause);
        } else {
            new WorkerUtils().showToast(this$0.getResources().getString(R.string.error_no_hay_todas_cuadrillas), 1, this$0.getApplicationContext());
        }
    }

    /**
     * secondaryButton opens the cuartel picker dialog.
     */
    private static final void setupViews$lambda$21(LaborMaquinaria this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showMachinesDialog();
    }

    /**
     * item_mano_obra shows cardOne and hides cardTwo, and item_tarea does the reverse; each also
     * retitles labelEight. Returning false for any other id tells BottomNavigationView not to
     * select that item.
     */
    private static final boolean setupViews$lambda$23(LaborMaquinaria this$0, MenuItem item) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId != R.id.item_mano_obra) {
            if (itemId != R.id.item_tarea) {
                return false;
            }
            this$0.getBinding().labelEight.setText(R.string.menu_titulo_tarea);
            ConstraintLayout cardTwo = this$0.getBinding().cardTwo;
            Intrinsics.checkNotNullExpressionValue(cardTwo, "binding.contenedorInfo");
            ViewUtilsKt.showView(cardTwo);
            ConstraintLayout cardOne = this$0.getBinding().cardOne;
            Intrinsics.checkNotNullExpressionValue(cardOne, "binding.contenedorCuartel");
            ViewUtilsKt.hideView(cardOne);
            return true;
        }
        this$0.getBinding().labelEight.setText(R.string.menu_titulo_mano_obra);
        ConstraintLayout cardOne = this$0.getBinding().cardOne;
        Intrinsics.checkNotNullExpressionValue(cardOne, "binding.contenedorCuartel");
        ViewUtilsKt.showView(cardOne);
        ConstraintLayout cardTwo = this$0.getBinding().cardTwo;
        Intrinsics.checkNotNullExpressionValue(cardTwo, "binding.contenedorInfo");
        ViewUtilsKt.hideView(cardTwo);
        return true;
    }

    /**
     * Lets the user pick cuarteles from getCuartelesDisponibles in a new CuartelAdapter, created
     * with false where the screen's adapter uses true, and then submit them. The chosen set lives
     * in the view model's listaCuarteles.
     */
    private final void showMachinesDialog() {
        DialogListBinding inflate = DialogListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        inflate.rvListar.setHasFixedSize(true);
        RecyclerView recyclerView = inflate.rvListar;
        final CuartelAdapter cuartelAdapter = new CuartelAdapter(this, false);
        cuartelAdapter.replaceItems(getViewModel().getCuartelesDisponibles());
        final class CuartelSelection extends Lambda implements Function1 {
            CuartelSelection() {
                super(1);
            }

            public final void update(Cuartel it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Clearing before addAll makes listaCuarteles mirror the adapter's displayed items
                // after each click instead of adding to them. The clicked Cuartel itself is not
                // used.
                List listaCuarteles = LaborMaquinaria.access$getViewModel(LaborMaquinaria.this).getListaCuarteles();
                listaCuarteles.clear();
                listaCuarteles.addAll(cuartelAdapter.getDisplayedItems());
            }

            @Override
            public Object invoke(Object o) {
                update((Cuartel) o);
                return Unit.INSTANCE;
            }
        }
        cuartelAdapter.setOnClickListener(new CuartelSelection());
        recyclerView.setAdapter(cuartelAdapter);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(inflate.getRoot());
        alertDialogBuilder.create();
        // The dialog returned by show is the one that btCancelar and the submit handler close.
        final AlertDialog dialog = alertDialogBuilder.show();
        inflate.btCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.showMachinesDialog$lambda$31(dialog, view);
            }
        });
        // When labelTwo reads "0", txtfiltro is hidden so it cannot be tapped, though its listener
        // is still attached below.
        if (Intrinsics.areEqual(getBinding().labelTwo.getText().toString(), "0")) {
            Button guardar = inflate.txtfiltro;
            Intrinsics.checkNotNullExpressionValue(guardar, "mView.guardar");
            ViewUtilsKt.hideView(guardar);
        }
        inflate.txtfiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.showMachinesDialog$lambda$28(LaborMaquinaria.this, dialog, view);
            }
        });
    }

    private static final void showMachinesDialog$lambda$31(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Submits listaCuarteles. The callback gets total and terminados, writes them into labelOne
     * and labelTwo, and when terminados is 0 moves on to Terminar if hasMultiplesTrabajadores is
     * true; otherwise it asks for a worker with txtDebeIngresarTrabajador. Example: a callback of
     * (4, 0) with workers shows "4" and "0" and opens the hours dialog for the current mode.
     */
    private static final void showMachinesDialog$lambda$28(final LaborMaquinaria this$0, AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final class SubmitResult extends Lambda implements Function2 {
            SubmitResult() {
                super(2);
            }

            public final void update(int total, int terminados) {
                LaborMaquinaria.access$getBinding(this$0).labelOne.setText(String.valueOf(total));
                LaborMaquinaria.access$getBinding(this$0).labelTwo.setText(String.valueOf(terminados));
                if (terminados == 0) {
                    boolean hasWorkers = LaborMaquinaria.access$getViewModel(this$0).hasMultiplesTrabajadores();
                    if (hasWorkers) {
                        LaborMaquinaria.access$handleAction(this$0, ControlAction.Terminar);
                    } else {
                        LaborMaquinaria.access$getToaster(this$0).showToast(this$0.getResources().getString(R.string.txtDebeIngresarTrabajador), 1, this$0);
                    }
                }
            }

            @Override
            public Object invoke(Object o1, Object o2) {
                update(((Number) o1).intValue(), ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        }
        this$0.getViewModel().submitCuarteles(new SubmitResult());
        // The picker closes as soon as submitCuarteles returns, whether or not the callback has
        // already run.
        dialog.cancel();
    }

    /**
     * Subscribes to five view model streams with this activity as lifecycle owner. Updates arrive
     * only while the activity is at least started, and the observers are removed when it is
     * destroyed.
     */
    private final void observeViewModel() {
        MaquinariaViewModel viewModel = getViewModel();
        LiveData encabezado = viewModel.getEncabezado();
        final class HeaderUpdate extends Lambda implements Function1 {
            HeaderUpdate() {
                super(1);
            }

            /**
             * A null header is skipped. Otherwise the array must have at least six entries: index
             * 4 feeds labelTwo and index 5 feeds labelOne, the two labels the click handlers test.
             */
            public final void update(String[] header) {
                if (header != null) {
                    LaborMaquinaria laborMaquinaria = LaborMaquinaria.this;
                    LaborMaquinaria.access$getBinding(laborMaquinaria).valueOne.setText(header[0]);
                    LaborMaquinaria.access$getBinding(laborMaquinaria).labelFive.setText(header[1]);
                    LaborMaquinaria.access$getBinding(laborMaquinaria).valueTwo.setText(header[2]);
                    LaborMaquinaria.access$getBinding(laborMaquinaria).labelThree.setText(header[3]);
                    LaborMaquinaria.access$getBinding(laborMaquinaria).labelTwo.setText(header[4]);
                    LaborMaquinaria.access$getBinding(laborMaquinaria).labelOne.setText(header[5]);
                }
            }

            @Override
            public Object invoke(Object o) {
                update((String[]) o);
                return Unit.INSTANCE;
            }
        }
        HeaderUpdate headerUpdate = new HeaderUpdate();
        // FunctionObserver adapts the local function class to LiveData's Observer interface.
        encabezado.observe(this, new FunctionObserver(headerUpdate));
        LiveData trabajadores = viewModel.getTrabajadores();
        final class WorkersUpdate extends Lambda implements Function1 {
            WorkersUpdate() {
                super(1);
            }

            public final void update(List it) {
                AgendaItemAdapter itemAdapter = LaborMaquinaria.access$getItemAdapter$p(LaborMaquinaria.this);
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Each emission replaces the whole worker list in the adapter.
                itemAdapter.setItems(it);
            }

            @Override
            public Object invoke(Object o) {
                update((List) o);
                return Unit.INSTANCE;
            }
        }
        WorkersUpdate workersUpdate = new WorkersUpdate();
        trabajadores.observe(this, new FunctionObserver(workersUpdate));
        LiveData maquinarias = viewModel.getMaquinarias();
        final class MachineryUpdate extends Lambda implements Function1 {
            MachineryUpdate() {
                super(1);
            }

            public final void update(List list) {
                // Each emission builds a new PairAdapter and swaps it into listTwo rather than
                // updating items in place.
                LaborMaquinaria.access$getBinding(LaborMaquinaria.this).listTwo.setAdapter(new PairAdapter(list));
            }

            @Override
            public Object invoke(Object o) {
                update((List) o);
                return Unit.INSTANCE;
            }
        }
        MachineryUpdate machineryUpdate = new MachineryUpdate();
        maquinarias.observe(this, new FunctionObserver(machineryUpdate));
        LiveData productos = viewModel.getProductos();
        final class ProductsUpdate extends Lambda implements Function1 {
            ProductsUpdate() {
                super(1);
            }

            public final void update(List it) {
                // Products go to the adapter that fuelList exposes, not to one held by this
                // activity.
                BaseListAdapter adaptador = LaborMaquinaria.access$getBinding(LaborMaquinaria.this).fuelList.getAdaptador();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                adaptador.replaceItems(it);
            }

            @Override
            public Object invoke(Object o) {
                update((List) o);
                return Unit.INSTANCE;
            }
        }
        ProductsUpdate productsUpdate = new ProductsUpdate();
        productos.observe(this, new FunctionObserver(productsUpdate));
        LiveData cuarteles = viewModel.getCuarteles();
        final class CuartelesUpdate extends Lambda implements Function1 {
            CuartelesUpdate() {
                super(1);
            }

            public final void update(List it) {
                BaseListAdapter primaryAdapter = LaborMaquinaria.access$getPrimaryAdapter(LaborMaquinaria.this);
                Intrinsics.checkNotNullExpressionValue(it, "it");
                primaryAdapter.replaceItems(it);
            }

            @Override
            public Object invoke(Object o) {
                update((List) o);
                return Unit.INSTANCE;
            }
        }
        CuartelesUpdate cuartelesUpdate = new CuartelesUpdate();
        cuarteles.observe(this, new FunctionObserver(cuartelesUpdate));
    }

    /**
     * Yes in the back dialog: closes the dialog and finishes the activity.
     */
    private static final void onPositiveClick$lambda$65(LaborMaquinaria this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
        this$0.finish();
    }

    /**
     * No in the back dialog: only closes the dialog and stays on the screen.
     */
    private static final void onPositiveClick$lambda$66(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    /**
     * Collects hours for several machine movements before finishing or pausing. itemList shows
     * getMovimientosMaquina in a HorarioAdapter. cancelButton toggles between headerLayout and
     * contentLayout, and submitButton reads cancelButton's label to decide how the hours are
     * taken.
     */
    private final void showMultiMachineDialog(ControlAction opc) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final FormEditBinding inflate = FormEditBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        if (opc == ControlAction.Pause) {
            inflate.subtitleText.setText(getPauseLabel());
        } else {
            inflate.subtitleText.setText(getCloseLabel());
        }
        // emailInput starts at "1" and becomes the ItemizedQuantity's second value unless edited.
        // nameInput starts at "0", so it must be changed before a shared-hours submit passes.
        inflate.emailInput.setText("1");
        inflate.nameInput.setText("0");
        alertDialogBuilder.setView(inflate.getRoot());
        final HorarioAdapter horarioAdapter = new HorarioAdapter();
        inflate.itemList.setAdapter(horarioAdapter);
        horarioAdapter.replaceItems(getViewModel().getMovimientosMaquina());
        final AlertDialog dialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        inflate.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.showMultiMachineDialog$lambda$8(dialog, view);
            }
        });
        inflate.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.showMultiMachineDialog$lambda$13(inflate, LaborMaquinaria.this, view);
            }
        });
        inflate.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.showMultiMachineDialog$lambda$17(inflate, LaborMaquinaria.this, horarioAdapter, dialog, view);
            }
        });
    }

    /**
     * retryButton only closes the dialog.
     */
    private static final void showMultiMachineDialog$lambda$8(AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * The toggle is keyed on cancelButton's own text. While it reads txtMostrarMaquinarias, a
     * click shows headerLayout, hides contentLayout and relabels it txtOcultarMaquinarias;
     * otherwise it does the reverse. The label therefore records which panel is visible.
     */
    private static final void showMultiMachineDialog$lambda$13(FormEditBinding mView, LaborMaquinaria this$0, View view) {
        Intrinsics.checkNotNullParameter(mView, "$mView");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (Intrinsics.areEqual(mView.cancelButton.getText().toString(), this$0.getString(R.string.txtMostrarMaquinarias))) {
            ConstraintLayout contenedorMaquinarias = mView.headerLayout;
            Intrinsics.checkNotNullExpressionValue(contenedorMaquinarias, "mView.contenedorMaquinarias");
            ViewUtilsKt.showView(contenedorMaquinarias);
            ConstraintLayout contentLayout = mView.contentLayout;
            Intrinsics.checkNotNullExpressionValue(contentLayout, "mView.constraintLayout20");
            ViewUtilsKt.hideView(contentLayout);
            mView.cancelButton.setText(this$0.getString(R.string.txtOcultarMaquinarias));
            return;
        }
        ConstraintLayout contenedorMaquinarias = mView.headerLayout;
        Intrinsics.checkNotNullExpressionValue(contenedorMaquinarias, "mView.contenedorMaquinarias");
        ViewUtilsKt.hideView(contenedorMaquinarias);
        ConstraintLayout contentLayout = mView.contentLayout;
        Intrinsics.checkNotNullExpressionValue(contentLayout, "mView.constraintLayout20");
        ViewUtilsKt.showView(contentLayout);
        mView.cancelButton.setText(this$0.getString(R.string.txtMostrarMaquinarias));
    }

    /**
     * Builds an ItemizedQuantity with emailInput as its second value, then closes the dialog and
     * finishes. If cancelButton reads txtMostrarMaquinarias, nameInput's hours go to every
     * movement; otherwise every row the adapter displays must already have nonzero hours.
     */
    private static final void showMultiMachineDialog$lambda$17(FormEditBinding mView, LaborMaquinaria this$0, HorarioAdapter adapter, AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(mView, "$mView");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        if (Intrinsics.areEqual(mView.cancelButton.getText().toString(), this$0.getString(R.string.txtMostrarMaquinarias))) {
            EditText hora = mView.nameInput;
            Intrinsics.checkNotNullExpressionValue(hora, "mView.hora");
            // Zero hours are refused before any movement is touched, so a refused submit leaves
            // the movements unchanged.
            if (NumberParsingKt.getDoubleOrDefault$default(hora, 0.0d, 1, null) == 0.0d) {
                this$0.toaster.showToast(this$0.getResources().getString(R.string.txtDebeIngresarHoras), 1, this$0.getApplicationContext());
                return;
            }
            MaquinariaViewModel viewModel = this$0.getViewModel();
            double parseDouble = NumberParsingKt.getDoubleOrDefault$default(mView.emailInput, 0.0d, 1, null);
            Iterable movimientosMaquina = this$0.getViewModel().getMovimientosMaquina();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(movimientosMaquina, 10));
            // the same hours are applied to every machine
            for (MachineMovement machineMovement : (Iterable<MachineMovement>) movimientosMaquina) {
                EditText hora2 = mView.nameInput;
                Intrinsics.checkNotNullExpressionValue(hora2, "mView.hora");
                // The movements from the view model are changed in place as well as collected.
                // Example: start 8.0 with nameInput 4.5 gives hour 4.5 and end 12.5.
                machineMovement.setHour(NumberParsingKt.getDoubleOrDefault$default(hora2, 0.0d, 1, null));
                EditText hora3 = mView.nameInput;
                Intrinsics.checkNotNullExpressionValue(hora3, "mView.hora");
                machineMovement.setEnd(NumberParsingKt.getDoubleOrDefault$default(hora3, 0.0d, 1, null) + machineMovement.getStart());
                arrayList.add(machineMovement);
            }
            viewModel.setOperacion(new ItemizedQuantity(arrayList, parseDouble));
        } else {
            Iterable displayedItems = adapter.getDisplayedItems();
            // machines that still have no hours
            int count = 0;
            if (!(displayedItems instanceof Collection) || !((Collection) displayedItems).isEmpty()) {
                for (MachineMovement machineMovement : (Iterable<MachineMovement>) displayedItems) {
                    // ++count < 0 stops the count with an ArithmeticException if it ever wraps
                    // past Integer.MAX_VALUE.
                    if (machineMovement.getHour() == 0.0d && ++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            // If any row is still at 0 hours, for example two of three, the submit is blocked with
            // txtDebeIngresarHoras and the dialog stays open.
            if (count > 0) {
                this$0.toaster.showToast(this$0.getResources().getString(R.string.txtDebeIngresarHoras), 1, this$0.getApplicationContext());
                return;
            }
            MaquinariaViewModel viewModel = this$0.getViewModel();
            double parseDouble = NumberParsingKt.getDoubleOrDefault$default(mView.emailInput, 0.0d, 1, null);
            List list = adapter.getDisplayedItems();
            viewModel.setOperacion(new ItemizedQuantity(list, parseDouble));
        }
        // Reached only after a successful submit in either branch. The activity finishes right
        // after the operation is stored.
        dialog.cancel();
        this$0.finish();
    }

    /**
     * Starts ListaDeTrabajadores with opc 2. The chosen worker comes back through the
     * constructor's result handler in the "valor2" extra.
     */
    public final void openWorkerList() {
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("opc", 2);
        this.resultLauncher.launch(intent);
    }

    /**
     * Collects start, end and total hours for one machine. The method reads the first entry of
     * getMovimientosMaquina, so that list must not be empty; its start prefills emailField.
     */
    public final void showSingleMachineDialog(ControlAction opc) {
        Intrinsics.checkNotNullParameter(opc, "opc");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final FormBinding2 inflate = FormBinding2.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        if (opc == ControlAction.Pause) {
            inflate.hintText.setText(getPauseLabel());
        } else {
            inflate.hintText.setText(getCloseLabel());
        }
        MachineMovement machineMovement = (MachineMovement) getViewModel().getMovimientosMaquina().get(0);
        // phoneField starts at "1" and becomes the last argument of WorkdayQuantity.
        inflate.phoneField.setText("1");
        inflate.emailField.setText(String.valueOf(machineMovement.getStart()));
        inflate.noteField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                LaborMaquinaria.showSingleMachineDialog$lambda$37$lambda$35(inflate, view, hasFocus);
            }
        });
        alertDialogBuilder.setView(inflate.getRoot());
        final AlertDialog dialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        inflate.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.showSingleMachineDialog$lambda$38(dialog, view);
            }
        });
        inflate.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LaborMaquinaria.showSingleMachineDialog$lambda$39(inflate, LaborMaquinaria.this, dialog, view);
            }
        });
    }

    /**
     * When noteField gains focus and nameField holds a positive value, noteField is filled with
     * nameField minus emailField, rounded half up to two places. Example: 12.0 and 8.4 give the
     * double 3.5999999999999996, which is shown as "3.60".
     */
    private static final void showSingleMachineDialog$lambda$37$lambda$35(FormBinding2 mView, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(mView, "$mView");
        if (hasFocus) {
            EditText horaFinal = mView.nameField;
            Intrinsics.checkNotNullExpressionValue(horaFinal, "mView.horaFinal");
            if (NumberParsingKt.getDoubleOrDefault$default(horaFinal, 0.0d, 1, null) > 0.0d) {
                EditText horaFinal2 = mView.nameField;
                Intrinsics.checkNotNullExpressionValue(horaFinal2, "mView.horaFinal");
                double end = NumberParsingKt.getDoubleOrDefault$default(horaFinal2, 0.0d, 1, null);
                EditText horaInicio = mView.emailField;
                Intrinsics.checkNotNullExpressionValue(horaInicio, "mView.horaInicio");
                double total = end - NumberParsingKt.getDoubleOrDefault$default(horaInicio, 0.0d, 1, null);
                mView.noteField.setText(new BigDecimal(total).setScale(2, RoundingMode.HALF_UP).toString());
            }
        }
    }

    private static final void showSingleMachineDialog$lambda$38(AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Submit needs noteField above 0. It then stores start, end, total and phoneField in a
     * WorkdayQuantity, closes the dialog and finishes. noteField is stored as typed and is not
     * recomputed from end and start here.
     */
    private static final void showSingleMachineDialog$lambda$39(FormBinding2 mView, LaborMaquinaria this$0, AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(mView, "$mView");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        EditText totalHora = mView.noteField;
        Intrinsics.checkNotNullExpressionValue(totalHora, "mView.totalHora");
        if (NumberParsingKt.getDoubleOrDefault$default(totalHora, 0.0d, 1, null) > 0.0d) {
            MaquinariaViewModel viewModel = this$0.getViewModel();
            EditText horaInicio = mView.emailField;
            Intrinsics.checkNotNullExpressionValue(horaInicio, "mView.horaInicio");
            double start = NumberParsingKt.getDoubleOrDefault$default(horaInicio, 0.0d, 1, null);
            EditText horaFinal = mView.nameField;
            Intrinsics.checkNotNullExpressionValue(horaFinal, "mView.horaFinal");
            double end = NumberParsingKt.getDoubleOrDefault$default(horaFinal, 0.0d, 1, null);
            EditText totalHora2 = mView.noteField;
            Intrinsics.checkNotNullExpressionValue(totalHora2, "mView.totalHora");
            double total = NumberParsingKt.getDoubleOrDefault$default(totalHora2, 0.0d, 1, null);
            EditText jornada = mView.phoneField;
            Intrinsics.checkNotNullExpressionValue(jornada, "mView.jornada");
            viewModel.setOperacion(new WorkdayQuantity(start, end, total, NumberParsingKt.getDoubleOrDefault$default(jornada, 0.0d, 1, null)));
            dialog.cancel();
            this$0.finish();
            return;
        }
        // Otherwise the dialog stays open and txtDebeIngresarHoras is shown.
        this$0.toaster.showToast(this$0.getResources().getString(R.string.txtDebeIngresarHoras), 1, this$0.getApplicationContext());
    }

    /**
     * Sends Terminar and Pause to the dialog for the current mode: UnaMaquina opens the
     * single-machine dialog, MasMaquinas the multi-machine one, and any other mode does nothing.
     * The action only changes the dialog's subtitle.
     */
    private final void handleAction(ControlAction action) {
        switch (this.mode) {
            case UnaMaquina:
                showSingleMachineDialog(action);
                return;
            case MasMaquinas:
                showMultiMachineDialog(action);
                return;
            default:
                return;
        }
    }

    public static final void access$showDeleteDialog(LaborMaquinaria laborMaquinaria, WorkerRecord workerRecord) {
        laborMaquinaria.showDeleteDialog(workerRecord);
    }

    /**
     * Without extras the view model is not initialised and mode stays UnaMaquina, but setupViews
     * and observeViewModel still run.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new LocaleHelper().applyLocale(this);
        setContentView(getBinding().getRoot());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // labelEight shows menu_titulo_tarea when tipo is "T" and the pumps string otherwise.
            getViewModel().initRegistro(String.valueOf(extras.getString("fecha_hora")), String.valueOf(extras.getString("tipo")));
            getBinding().labelEight.setText(Intrinsics.areEqual(String.valueOf(extras.getString("tipo")), "T") ? getString(R.string.menu_titulo_tarea) : getString(R.string.pumps));
            // opc defaults to 1. checkNotNull throws if fromCodigo returns null for the code,
            // which stops onCreate.
            ModoOrden modoOrden = ModoOrden.Companion.fromCodigo(extras.getInt("opc", 1));
            Intrinsics.checkNotNull(modoOrden);
            this.mode = modoOrden;
        }
        setupViews();
        observeViewModel();
    }

    /**
     * The key is passed to super first. For the back key a yes/no dialog then decides whether to
     * leave. The method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onKeyDown(keyCode, event);
        // KEYCODE_BACK asks before leaving
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.action_settings));
            builder.setMessage(getResources().getString(R.string.lbl_ask_exit_1));
            builder.setPositiveButton(getResources().getString(R.string.mensaje_si), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    LaborMaquinaria.onPositiveClick$lambda$65(LaborMaquinaria.this, dialogInterface, which);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.txtNo), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    LaborMaquinaria.onPositiveClick$lambda$66(dialogInterface, which);
                }
            });
            builder.create().show();
        }
        return false;
    }
}
