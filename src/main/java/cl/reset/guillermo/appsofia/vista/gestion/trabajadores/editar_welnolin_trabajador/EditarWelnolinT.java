/*
 * Edits one crew through WelnolinViewModel, which is restored from the launching intent's extras.
 * Two LiveData streams, observed through ObserverWrapper, drive the name text and the
 * CrewWorkerAdapter list. Workers are added by launching ListaDeTrabajadores through
 * valueLauncher, which is registered in the constructor; its result hands the "valor2" extra to
 * registerRut. A row click confirms and then calls removeCrew. The save dialog calls saveAll and
 * then finishes. The back-key dialog finishes without calling saveAll.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.editar_welnolin_trabajador;

import android.app.Activity;
import app.database.LocaleHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.WelnolinRecord;

import app.ui.binding.EditarWelnolinBinding;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.sofia.welnolin.WelnolinViewModel;

import app.adapter3.CrewWorkerAdapter;

import kotlin.Unit;

/**
 * Edits one crew. It shows the crew's name, number and list, removes entries after confirmation,
 * adds workers picked from the worker list, and saves only when GuardarWelnolin is accepted.
 */
public final class EditarWelnolinT extends AppCompatActivity implements CrewWorkerAdapter.CrewWorkerClickListener {

    /**
     * Read through getBinding, which throws until onCreate assigns this field, so views must not
     * be touched before that.
     */
    public EditarWelnolinBinding binding;
    public WelnolinViewModel viewModel;
    private CrewWorkerAdapter adapter;
    /**
     * Registered in the constructor; listaTrabajadores only launches it.
     */
    private ActivityResultLauncher valueLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        // The binding is set before setContentView and before the observers, because both handlers
        // reach views through getBinding.
        EditarWelnolinBinding inflated = EditarWelnolinBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        setBinding(inflated);
        setContentView(getBinding().getRoot());

        setViewModel(new ViewModelProvider(this).get(WelnolinViewModel.class));

        // getExtras can be null when the activity is started without extras; restoreState receives
        // the value as it is.
        getViewModel().restoreState(getIntent().getExtras());

        LiveData detailData = getViewModel().getDetailData();
        final EditarWelnolinT.NameHandler nameHandler = new EditarWelnolinT.NameHandler();
        // Observing with this activity as owner delivers values only while it is active and drops
        // the observer when it is destroyed.
        detailData.observe(this, new ObserverWrapper(nameHandler));

        // The adapter starts with an empty list and this activity as row-click listener; rows
        // arrive when crewListData emits.
        adapter = new CrewWorkerAdapter(new ArrayList(), this);
        getBinding().recyclerView.setAdapter(adapter);

        LiveData crewListData = getViewModel().getCrewListData();
        final EditarWelnolinT.CrewListHandler crewListHandler = new EditarWelnolinT.CrewListHandler();
        crewListData.observe(this, new ObserverWrapper(crewListHandler));

        // The number is read once here and is not observed, so later changes to it are not shown.
        getBinding().textView2.setText(getViewModel().getWelnolinNumber());

        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException when the theme provides no action bar.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Casts each emitted value to String, so any other type throws ClassCastException.
     */
    final class NameHandler extends Lambda implements Function1 {
        public final void showText(String text) {
            getBinding().textView4.setText(text);
        }

        @Override
        public Object invoke(Object value) {
            this.showText((String) value);
            return Unit.INSTANCE;
        }

        NameHandler() {
            super(1);
        }
    }


    /**
     * Forwards each emitted list to the adapter. The null check on adapter skips an unset adapter,
     * and a null list throws.
     */
    final class CrewListHandler extends Lambda implements Function1 {
        public final void updateCrewList(List list) {
            CrewWorkerAdapter adapterRef = EditarWelnolinT.this.adapter;
            if (adapterRef != null) {
                Intrinsics.checkNotNullExpressionValue(list, "it");
                adapterRef.updateList(list);
            }
        }

        @Override
        public Object invoke(Object value) {
            this.updateCrewList((List) value);
            return Unit.INSTANCE;
        }

        CrewListHandler() {
            super(1);
        }
    }


    /**
     * It takes a View so it can serve as a click handler. Cancelling closes the dialog. Accepting
     * closes it, calls saveAll and finishes, in that order, so the save is started before the
     * activity goes away.
     */
    public final void GuardarWelnolin(View view) {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dailod_wait, null);
        TextView mTitle = (TextView) mView.findViewById(R.id.title_dia);
        View mBtnAceptar = (Button) mView.findViewById(R.id.btnAS2);
        mTitle.setText(getResources().getString(R.string.mensaje_guardar_welnolin));
        View mBtnVolver = (Button) mView.findViewById(R.id.btnVolverAytras);
        mBuilder.setView(mView);
        androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();

        mBtnVolver.setOnClickListener(v -> cancelDialog(dialog, v));

        EditarWelnolinT activity = this;
        mBtnAceptar.setOnClickListener(v -> saveAndExit(dialog, activity, v));
    }

    /**
     * setFlags replaces any earlier flags on the intent. The picked value comes back through the
     * callback registered in the constructor.
     */
    public final void listaTrabajadores(View view) {
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("opc", 2);
        intent.setFlags(4194304);
        valueLauncher.launch(intent);
    }

    @Override
    public void onCrewWorkerClick(WelnolinRecord item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Despite its name, showEditDialog asks whether to remove this record.
        showEditDialog(item);
    }

    /**
     * It uses the same dialog layout as the save prompt with another title. Accepting calls
     * removeCrew and then closes the dialog, and cancelling only closes it.
     */
    public final void showEditDialog(WelnolinRecord welnolin) {
        Intrinsics.checkNotNullParameter(welnolin, "welnolin");

        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dailod_wait, null);
        TextView mTitle = (TextView) mView.findViewById(R.id.title_dia);
        View mBtnAceptar = (Button) mView.findViewById(R.id.btnAS2);
        mTitle.setText(getResources().getString(R.string.desea_elimnar_welnolin));
        View mBtnVolver = (Button) mView.findViewById(R.id.btnVolverAytras);
        mBuilder.setView(mView);
        androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();

        mBtnVolver.setOnClickListener(v -> dismissDialog(dialog, v));

        EditarWelnolinT activity = this;
        mBtnAceptar.setOnClickListener(v -> confirmDeleteWelnolin(activity, welnolin, dialog, v));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // For the back key a confirmation dialog is shown, super.onKeyDown is not called, and
        // false is returned. Accepting finishes without saveAll, and cancelling closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.salir));
            alertDialogBuilder.setMessage(getResources().getString(R.string.salir_append_datos));
            EditarWelnolinT activity = this;
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), (dialog, which) -> finishActivity(activity, dialog, which));
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> cancelDialogListener(dialog, which));
            alertDialogBuilder.create().show();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The action-bar up arrow calls onBackPressed, which does not go through onKeyDown.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Throws UninitializedPropertyAccessException when called before setBinding, so the null
     * return is never reached.
     */
    public final EditarWelnolinBinding getBinding() {
        EditarWelnolinBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    /**
     * Throws the same way until onCreate calls setViewModel.
     */
    public final WelnolinViewModel getViewModel() {
        WelnolinViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return null;
        }
    }

    public final void setBinding(EditarWelnolinBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setViewModel(WelnolinViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    private static final void dismissDialog(androidx.appcompat.app.AlertDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Changes only the view model through removeCrew. Nothing is saved until saveAll runs from the
     * save dialog.
     */
    private static final void confirmDeleteWelnolin(EditarWelnolinT activity, WelnolinRecord welnolin, androidx.appcompat.app.AlertDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(welnolin, "$welnolin");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        activity.getViewModel().removeCrew(welnolin);
        dialog.cancel();
    }

    private static final void cancelDialog(androidx.appcompat.app.AlertDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    private static final void saveAndExit(androidx.appcompat.app.AlertDialog dialog, EditarWelnolinT activity, View v) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is cancelled before saveAll and finish so it is not left showing over a
        // finishing activity.
        dialog.cancel();
        activity.getViewModel().saveAll();
        activity.finish();
    }

    /**
     * Finishes without calling saveAll, so edits made on this screen are not saved by this path.
     */
    private static final void finishActivity(EditarWelnolinT activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    private static final void cancelDialogListener(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    /**
     * The launcher is registered at construction time because AndroidX needs
     * registerForActivityResult to run before the activity reaches STARTED.
     */
    public EditarWelnolinT() {
        ActivityResultContracts.StartActivityForResult startActivityForResult = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback resultCallback = new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object value) {
                this.handleResult((ActivityResult) value);
            }

            public final void handleResult(ActivityResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Cancelled results and results without extras are ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // getData can be null even with RESULT_OK, and then extras stay null.
                    Intent data = result.getData();
                    Bundle extras;
                    if (data != null) {
                        extras = data.getExtras();
                    } else {
                        extras = null;
                    }

                    if (extras != null) {
                        // String.valueOf on a missing "valor2" gives the text "null", which
                        // registerRut receives as is. The activity is passed as the second
                        // argument.
                        EditarWelnolinT.this.getViewModel().registerRut(String.valueOf(extras.getString("valor2")), EditarWelnolinT.this);
                    }
                }

            }
        };
        this.valueLauncher = this.registerForActivityResult(startActivityForResult, resultCallback);
    }
}
