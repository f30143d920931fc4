/*
 * Shows a form for a waste pickup record. onCreate inflates FormBinding9, gets the AppInfo view
 * model from ViewModelProvider, hands it the intent extras and fills both spinners from its site
 * and waste type name lists. Two LiveData streams from the view model drive the form: one writes a
 * text into input1, and the other copies a whole WastePickup into the fields and may lock them
 * read-only. Tapping actionButton sends every field to saveResiduo and closes the screen. binding
 * and viewModel must be set in onCreate before any getter, listener or observer reads them.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.retiro_residuos;

import F9.Function1;

import G9.Intrinsics;
import G9.Lambda;

import O2.FormBinding9;

import S2.WastePickup;

import V4.AppInfo;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;

import t9.Unit;

/**
 * Formulario para añadir o editar un registro de retiro de residuos.
 */
public final class AgregarRetiroResiduos extends AppCompatActivity {
    public FormBinding9 binding;

    /**
     * Kept by ViewModelProvider for this activity. It is assigned in onCreate before any listener
     * or observer can run.
     */
    public AppInfo viewModel;

    /**
     * Runs when photoImage is tapped, as wired in onCreate. It passes this activity to the view
     * model's selectDate and reads no result from it.
     */
    private static final void onSaveClick(AgregarRetiroResiduos this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().selectDate(this$0);
    }

    /**
     * Runs when submitButton is tapped, as wired in onCreate. It closes the screen without calling
     * saveResiduo, so nothing typed is stored.
     */
    private static final void onCancelClick(AgregarRetiroResiduos this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Runs when actionButton is tapped. The arguments follow the order in which
     * ResiduoFormObserver fills the form: site text and position from spinnerR, then input4
     * supervisor, input1 date, input5 waste type, spinnerQ position as classification, nameInput
     * quantity, input2 dispatch guide, input6 transfer destination and input3 responsible.
     * spinnerR must have a selected item, because toString is called on it directly.
     */
    private static final void onConfirmClick(AgregarRetiroResiduos this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().saveResiduo(this$0.getBinding().spinnerR.getSelectedItem().toString(),
                this$0.getBinding().spinnerR.getSelectedItemPosition(),
                String.valueOf(this$0.getBinding().input4.getText()),
                String.valueOf(this$0.getBinding().input1.getText()), String.valueOf(this$0.getBinding().input5.getText()),
                this$0.getBinding().spinnerQ.getSelectedItemPosition(), String.valueOf(this$0.getBinding().nameInput.getText()),
                String.valueOf(this$0.getBinding().input2.getText()), String.valueOf(this$0.getBinding().input6.getText()),
                String.valueOf(this$0.getBinding().input3.getText()));
        // Closes right after handing the data over. This class never waits for or shows the
        // outcome of saveResiduo.
        this$0.finish();
    }

    /**
     * Returns the binding set in onCreate. Before that, it reports the unset property through
     * throwUninitializedPropertyAccessException, and the return null below is reached only if that
     * call comes back.
     */
    public final FormBinding9 getBinding() {
        FormBinding9 formBinding9 = this.binding;
        if (formBinding9 != null) {
            return formBinding9;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Same guard as getBinding, for the view model.
     */
    public final AppInfo getViewModel() {
        AppInfo appInfo = this.viewModel;
        if (appInfo != null) {
            return appInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override // androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating and setting the content view must come before any getBinding call below.
        FormBinding9 inflate = FormBinding9.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        // ViewModelProvider returns the same AppInfo instance after a configuration change, but
        // loadArguments still runs on every onCreate and may receive null extras.
        setViewModel((AppInfo) new ViewModelProvider(this).get(AppInfo.class));
        getViewModel().loadArguments(getIntent().getExtras());
        setTitle(getResources().getString(R.string.retiro_residuos));
        // Spinner positions index into these name lists. The observer below sets selections by
        // position, and onConfirmClick sends the positions back.
        getBinding().spinnerR.setAdapter(new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, getViewModel().getSiteNames()));
        getBinding().spinnerQ.setAdapter(new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, getViewModel().getWasteTypeNames()));
        final AgregarRetiroResiduos agregarRetiroResiduos = this;
        getBinding().photoImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AgregarRetiroResiduos.onSaveClick(agregarRetiroResiduos, view);
            }
        });
        getBinding().submitButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AgregarRetiroResiduos.onCancelClick(agregarRetiroResiduos, view);
            }
        });
        // Each value from getSiteLiveData replaces the text in input1, which is the same field
        // that shows the record date.
        LiveData<String> siteLiveData = getViewModel().getSiteLiveData();
        final class SiteTextObserver extends Lambda<Unit> implements Function1<String, Unit> {
            SiteTextObserver() {
                super(1);
            }

            @Override // F9.Function1
            public Unit invoke(String str) {
                invoke2(str);
                Unit unit = Unit.INSTANCE;
                return unit;
            }

            public final void invoke2(String str) {
                AgregarRetiroResiduos.this.getBinding().input1.setText(str);
            }
        }
        final Function1<String, Unit> function1 = new SiteTextObserver();
        siteLiveData.observe(this, new FunctionObserver(function1));
        // When a WastePickup arrives, the screen switches to edit mode: the action button reads
        // confirmar, the title changes, and every field is filled from the record.
        LiveData<WastePickup> residuoLiveData = getViewModel().getResiduoLiveData();
        final class ResiduoFormObserver extends Lambda<Unit> implements Function1<WastePickup, Unit> {
            ResiduoFormObserver() {
                super(1);
            }

            @Override // F9.Function1
            public Unit invoke(WastePickup wastePickup) {
                invoke2(wastePickup);
                Unit unit = Unit.INSTANCE;
                return unit;
            }

            public final void invoke2(WastePickup wastePickup) {
                AgregarRetiroResiduos.this.getBinding().actionButton.setText(AgregarRetiroResiduos.this.getResources().getText(R.string.confirmar));
                AgregarRetiroResiduos agregarRetiroResiduos2 = AgregarRetiroResiduos.this;
                agregarRetiroResiduos2.setTitle(agregarRetiroResiduos2.getResources().getString(R.string.menu_residuos));
                // The site is stored as text but parsed as an int here, so a non-numeric site
                // throws NumberFormatException. For example, "12" becomes 12, and spinnerR moves
                // to whatever index findSitePosition returns for it.
                AgregarRetiroResiduos.this.getBinding().spinnerR.setSelection(AgregarRetiroResiduos.this.getViewModel().findSitePosition(Integer.parseInt(wastePickup.getSite())));
                AgregarRetiroResiduos.this.getBinding().input4.setText(wastePickup.getSupervisor());
                AgregarRetiroResiduos.this.getBinding().input1.setText(wastePickup.getDate());
                AgregarRetiroResiduos.this.getBinding().input5.setText(wastePickup.getWasteType());
                // The classification is used directly as a spinnerQ index, which mirrors
                // onConfirmClick sending the spinnerQ position back.
                AgregarRetiroResiduos.this.getBinding().spinnerQ.setSelection(wastePickup.getClassification());
                AgregarRetiroResiduos.this.getBinding().nameInput.setText(String.valueOf(wastePickup.getQuantity()));
                AgregarRetiroResiduos.this.getBinding().input2.setText(wastePickup.getDispatchGuide());
                AgregarRetiroResiduos.this.getBinding().input6.setText(wastePickup.getTransferTo());
                AgregarRetiroResiduos.this.getBinding().input3.setText(wastePickup.getResponsible());
                // Read-only mode still fills the text first, so the record stays visible. Each
                // text field then stops taking focus, both spinners are disabled, and the action
                // button is hidden with visibility 8 (View.GONE), so onConfirmClick cannot run.
                // The readonly title replaces the one set just above.
                if (AgregarRetiroResiduos.this.getViewModel().isReadOnly()) {
                    AgregarRetiroResiduos.this.getBinding().input1.setFocusable(false);
                    AgregarRetiroResiduos.this.getBinding().input1.setFocusableInTouchMode(false);
                    AgregarRetiroResiduos.this.getBinding().input4.setFocusable(false);
                    AgregarRetiroResiduos.this.getBinding().input4.setFocusableInTouchMode(false);
                    AgregarRetiroResiduos.this.getBinding().input5.setFocusable(false);
                    AgregarRetiroResiduos.this.getBinding().input5.setFocusableInTouchMode(false);
                    AgregarRetiroResiduos.this.getBinding().nameInput.setFocusable(false);
                    AgregarRetiroResiduos.this.getBinding().nameInput.setFocusableInTouchMode(false);
                    AgregarRetiroResiduos.this.getBinding().input2.setFocusable(false);
                    AgregarRetiroResiduos.this.getBinding().input2.setFocusableInTouchMode(false);
                    AgregarRetiroResiduos.this.getBinding().input3.setFocusable(false);
                    AgregarRetiroResiduos.this.getBinding().input3.setFocusableInTouchMode(false);
                    AgregarRetiroResiduos.this.getBinding().input6.setFocusable(false);
                    AgregarRetiroResiduos.this.getBinding().input6.setFocusableInTouchMode(false);
                    AgregarRetiroResiduos.this.getBinding().spinnerR.setEnabled(false);
                    AgregarRetiroResiduos.this.getBinding().spinnerQ.setEnabled(false);
                    AgregarRetiroResiduos.this.getBinding().actionButton.setVisibility(8);
                    AgregarRetiroResiduos agregarRetiroResiduos3 = AgregarRetiroResiduos.this;
                    agregarRetiroResiduos3.setTitle(agregarRetiroResiduos3.getResources().getString(R.string.readonly));
                }
            }
        }
        final Function1<WastePickup, Unit> function12 = new ResiduoFormObserver();
        // Both observers follow this activity's lifecycle. LiveData delivers its current value
        // once the activity is active, which fills the form at start and again after recreation.
        residuoLiveData.observe(this, new FunctionObserver(function12));
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AgregarRetiroResiduos.onConfirmClick(agregarRetiroResiduos, view);
            }
        });
        // Without an action bar the up arrow is not shown.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // This item id leads to onBackPressed, which closes the form without saving, and the event
        // is consumed. Any other item goes to the superclass.
        if (item.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setBinding(FormBinding9 formBinding9) {
        Intrinsics.checkNotNullParameter(formBinding9, "<set-?>");
        this.binding = formBinding9;
    }

    public final void setViewModel(AppInfo appInfo) {
        Intrinsics.checkNotNullParameter(appInfo, "<set-?>");
        this.viewModel = appInfo;
    }
}
