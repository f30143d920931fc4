/*
 * Runs a form screen that gathers a code, an amount and several spinner choices, checks them, and
 * writes them as one comma-separated record to an NFC tag. In onCreate the view model's LiveData
 * lists fill the spinners and the member card, and the select listeners call back into the view
 * model to load the next list. Tapping imgAvatar runs validateAndSubmit, whose passing path calls
 * startTagWrite: it shows a summary and sets selectedId to 2, and onNewIntent writes a record only
 * while that value holds, then puts it back to 0. showMessage with opcion 1 registers the record
 * and clears the form. The binding, view model and NFC controller must be set in onCreate before
 * any getter reads them.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.functions.Function1;

import app.nfc.NfcTagHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.binding.WelnolinFormBinding;

import app.data.CatalogItem;

import app.viewmodel2.WelnolinViewModel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

public final class InicioTelvorix extends AppCompatActivity implements NfcTagHandler.TagActionListener {
    /**
     * Holds the dialog most recently made by showDialog. showMessage cancels it before acting, so
     * a new message never opens on top of the summary or an earlier confirmation.
     */
    private AlertDialog currentDialog;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Set once in onCreate through setNfcController. getNfcController throws while this is null,
     * so onResume and onPause depend on onCreate having run first.
     */
    public NfcTagHandler nfcController;

    /**
     * Filled by setBinding in onCreate. Every view access goes through getBinding, which throws
     * while this is still null.
     */
    public WelnolinFormBinding binding;

    /**
     * Obtained from ViewModelProvider in onCreate, so the same instance outlives configuration
     * changes. The flags the form depends on (found, selectedId, note, quantity, page size) live
     * there.
     */
    public WelnolinViewModel viewModel;

/**
 * Receives the pick made in ListaWelnolin, which Seach opens. The returned value fills the name
 * field and starts a lookup.
 */
private ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
    @Override
    public void onActivityResult(Object o) {
        handleResult((ActivityResult)o);
    }

    public final void handleResult(ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // A cancelled pick leaves the name field as it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            Bundle extras = data != null ? data.getExtras() : null;
            // The chosen value arrives under the extra key valor2.
            String value = String.valueOf(extras != null ? extras.getString("valor2") : null);
            InicioTelvorix.this.getBinding().txtPhone.setText(value);
            // The lookup reads the field back after setText, so it checks exactly the picked
            // value.
            InicioTelvorix.this.getViewModel().lookupCode(InicioTelvorix.this.getBinding().txtPhone.getText().toString());
        }
    }
}
);

    /**
     * Click handler for the exit dialog's No button. It only closes the dialog, and the activity
     * stays open.
     */
    private static final void cancelDialog(androidx.appcompat.app.AlertDialog $dialog, View view) {
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        $dialog.cancel();
    }

    /**
     * Click handler for the Yes button: closes the dialog, then ends the activity.
     */
    private static final void cancelDialogAndFinish(androidx.appcompat.app.AlertDialog $dialog, InicioTelvorix this$0, View view) {
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        $dialog.cancel();
        this$0.finish();
    }

    /**
     * Leaving txtPhone runs a lookup of whatever was typed, so a code entered by hand is checked
     * the same way as one picked through Seach. Gaining focus does nothing.
     */
    private static final void onDescriptionFocusChanged(InicioTelvorix this$0, View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!hasFocus) {
            this$0.getViewModel().lookupCode(this$0.getBinding().txtPhone.getText().toString());
        }
    }

    /**
     * Checks the form in a fixed order: spGender and spTech must not show their placeholder text,
     * the view model must report the code as found, txtName must be a positive number, and lnCard
     * must hold at least one entry. The first failing check shows its own toast and stops. Only
     * when all checks pass does startTagWrite run. Placeholders are detected by comparing the
     * item's text with the Seleccione_cuartel and Seleccione_Labor strings.
     */
    private static final void validateAndSubmit(InicioTelvorix this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // An empty card triggers one more lookup of the typed code. lnCard's count is read again
        // further down rather than reusing this result.
        if (this$0.getBinding().lnCard.getCountT() == 0) {
            this$0.getViewModel().lookupCode(this$0.getBinding().txtPhone.getText().toString());
        }
        if (this$0.getBinding().spGender.getSelectedItem() != null && !Intrinsics.areEqual(this$0.getBinding().spGender.getSelectedItem().toString(), this$0.getResources().getString(R.string.Seleccione_cuartel))) {
            if (!Intrinsics.areEqual(this$0.getBinding().spTech.getSelectedItem().toString(), this$0.getResources().getString(R.string.Seleccione_Labor))) {
                // getFound reflects the last lookup. showMessage resets it to false after each
                // registration, so every new record needs a fresh lookup.
                if (this$0.getViewModel().getFound()) {
                    if (new WorkerUtils().isPositiveNumber(this$0.getBinding().txtName.getText().toString())) {
                        if (this$0.getBinding().lnCard.getCountT() > 0) {
                            this$0.startTagWrite();
                        } else {
                            Toast.makeText(this$0.getApplicationContext(), this$0.getResources().getString(R.string.falta_trabajadores), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this$0.getApplicationContext(), this$0.getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this$0.getApplicationContext(), this$0.getResources().getString(R.string.ingrese_welnolin_valido), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this$0.getApplicationContext(), this$0.getResources().getString(R.string.Seleccione_Labor), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this$0.getApplicationContext(), this$0.getResources().getString(R.string.Seleccione_cuartel), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rejects null through the Kotlin check. Called once from onCreate.
     */
    public final void setViewModel(WelnolinViewModel welnolinViewModel) {
        Intrinsics.checkNotNullParameter(welnolinViewModel, "<set-?>");
        this.viewModel= welnolinViewModel;

    }

    /**
     * Opens ListaWelnolin with opc 2. The pick comes back through resultLauncher.
     */
    public final void Seach(View v) {
        Intent intent = new Intent(this, ListaWelnolin.class);
        intent.putExtra("opc", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Launching through resultLauncher sends the returned pick to handleResult above.
        this.resultLauncher.launch(intent);
    }

    @Override
    public void onTagData(String[] values, String datos) {
    }

    @Override
    public void showMessage(String s, int opcion) {
        if (this.currentDialog != null) {
            Dialog dialog = this.currentDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.cancel();
        }

        if (opcion == 1) {
            showDialog(1, getResources().getString(R.string.acerque_tarjeta));
            // register must run before the clearing steps below, because it reads txtPhone, the
            // spGender position and txtName.
            getViewModel().register(getBinding().txtPhone.getText().toString(),getBinding().spGender.getSelectedItemPosition(),getBinding().txtName.getText().toString());
            getBinding().txtPhone.setText("");
            getViewModel().setSelectedId(0);
            getBinding().lnCard.removeAllViews();
            getViewModel().setFound(false);
        } else {
            Toast.makeText(this, s, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new dialog on each call and stores it in currentDialog. With opc 1 it shows msg in
     * the short message layout. Any other value ignores msg and builds a summary from the current
     * date and time, the spGender and spRal selections, and the code in txtPhone.
     */
    public final void showDialog(int opc, String msg) {
        this.dialogBuilder = new AlertDialog.Builder(this);
        View dialog;
        if (opc == 1) {
            dialog = getLayoutInflater().inflate(R.layout.dialog_message_telvorix, (ViewGroup)null);
            ((TextView)dialog.findViewById(R.id.textView_5)).setText(msg);
            AlertDialog.Builder builder = this.dialogBuilder;
            Intrinsics.checkNotNull(builder);
            builder.setView(dialog);
        } else {
            String summary = getResources().getString(R.string.Informacion_registro) + "\n";
            summary = summary + getResources().getString(R.string.Fecha) + ": " + (new WorkerUtils().currentDate()) + "\n";
            summary = summary + getResources().getString(R.string.Cuartel) + ": " + getBinding().spGender.getSelectedItem() + "\n";
            summary = summary + getResources().getString(R.string.Hora) + ": " + (new WorkerUtils().currentTime()) + "\n";
            summary = summary + getResources().getString(R.string.Categoria) + ": " + getBinding().spRal.getSelectedItem() + "\n";
            summary = summary + getResources().getString(R.string.numero_welnolin) + " " + getBinding().txtPhone.getText() + "\n";
            dialog = getLayoutInflater().inflate(R.layout.dialog_summary_telvorix, (ViewGroup)null);
            ((TextView)dialog.findViewById(R.id.titleText_7)).setText(summary);
            AlertDialog.Builder summaryBuilder = this.dialogBuilder;
            Intrinsics.checkNotNull(summaryBuilder);
            summaryBuilder.setView(dialog);
        }

        AlertDialog.Builder createBuilder = this.dialogBuilder;
        Intrinsics.checkNotNull(createBuilder);
        // The dialog is kept in currentDialog so showMessage can close it later.
        this.currentDialog = createBuilder.create();
        AlertDialog shownDialog = this.currentDialog;
        if (shownDialog != null) {
            shownDialog.show();
            // Only the opc 1 message closes itself. The summary stays open until showMessage
            // cancels it or it is dismissed.
            if (opc == 1) {
                // Closes the confirmation automatically after three seconds
                (new Handler()).postDelayed(() -> shownDialog.cancel(), 3000L);
            }
        }
    }

    /**
     * Order matters here: the binding, view model and NFC controller are stored before any
     * listener or observer is attached, since all of those read them through the throwing getters.
     * Each LiveData is observed with this activity as lifecycle owner, so updates arrive only
     * while it is started.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new LocaleHelper().applyLocale(this);

        WelnolinFormBinding inflatedBinding = WelnolinFormBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        this.setBinding(inflatedBinding);
        this.setContentView(this.getBinding().getRoot());
        this.setViewModel(new ViewModelProvider(this).get(WelnolinViewModel.class));
        // The name field takes digits only.
        this.getBinding().txtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.setNfcController(new NfcTagHandler(this, true));
        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(this, R.array.array_categoria, R.layout.style_spinner);
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "createFromResource(\n    …ension_variedad\n        )");
        typeAdapter.setDropDownViewResource(R.layout.style_spinner);
        this.getBinding().spRal.setAdapter(typeAdapter);
        this.getBinding().spRal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Spinner positions 0, 1 and 2 map to page sizes 1, 2 and 3. For example, picking
                // the second entry stores 2, which later becomes the sixth field of the tag
                // record. Any other position keeps the previous value.
                switch(position) {
                    case 0:
                        getViewModel().setPageSize(1);
                        break;
                    case 1:
                        getViewModel().setPageSize(2);
                        break;
                    case 2:
                        getViewModel().setPageSize(3);
                }
            }

            @Override
            public void onNothingSelected(AdapterView adapterView) {
            }
        });
        LiveData summaryData = this.getViewModel().getSummaryLiveData();

        // Reacts to the summary list. A list of exactly one entry hides formBeta and loads history
        // for id 0 directly, leaving spZone unfilled. Any other size, including zero, becomes
        // spZone's options, with WelnolinSelectListener loading history for the chosen entry.
        final class WelnolinObserver extends Lambda implements Function1 {
            public final void onListChanged(List list) {
                if (list.size() == 1) {
                    getBinding().formBeta.setVisibility(View.GONE);
                    getViewModel().loadHistory(0);
                } else {
                    ArrayAdapter<CatalogItem> welnolinAdapter = new ArrayAdapter<>(InicioTelvorix.this, (int)R.layout.style_spinner, list);
                    InicioTelvorix.this.getBinding().spZone.setAdapter(welnolinAdapter);
                    InicioTelvorix.this.getBinding().spZone.setOnItemSelectedListener(new WelnolinSelectListener(InicioTelvorix.this));
                }
            }

            @Override
            public Object invoke(Object p1) {
                onListChanged((List) p1);
                return Unit.INSTANCE;
            }

            WelnolinObserver() {
                super(1);
            }
        }

        WelnolinObserver groupListObserver = new WelnolinObserver();
        // LiveDataObserverWrapper turns the Function1 into the Observer that observe expects. The
        // same pattern repeats for each list below.
        summaryData.observe(this, new LiveDataObserverWrapper(groupListObserver));
        LiveData statsData = this.getViewModel().getStatsLiveData();

        // Each new stats list replaces spTech's adapter and reattaches TipoSelectListener, which
        // loads the detail list for the chosen entry.
        final class GroupsObserver extends Lambda implements Function1 {
            public final void onListChanged(List list) {
                ArrayAdapter<CatalogItem> adapterGroups = new ArrayAdapter<>(InicioTelvorix.this, (int)R.layout.style_spinner, list);
                InicioTelvorix.this.getBinding().spTech.setAdapter(adapterGroups);
                InicioTelvorix.this.getBinding().spTech.setOnItemSelectedListener(new TipoSelectListener(InicioTelvorix.this));
            }

            @Override
            public Object invoke(Object p1) {
                onListChanged((List) p1);
                return Unit.INSTANCE;
            }

            GroupsObserver() {
                super(1);
            }
        }

        GroupsObserver groupsObserver = new GroupsObserver();
        statsData.observe(this, new LiveDataObserverWrapper(groupsObserver));
        LiveData detailData = this.getViewModel().getDetailLiveData();


        // An empty detail list is ignored. spModel then keeps its previous entries, and the
        // quantity and lblBike text set from them stay in place.
        final class DetailObserver extends Lambda implements Function1 {
            public final void onListChanged(List list) {
                Intrinsics.checkNotNullExpressionValue(list, "it");
                if (!((Collection)list).isEmpty()) {
                    ArrayAdapter<CatalogItem> groupMemberAdapter = new ArrayAdapter<>(InicioTelvorix.this, (int)R.layout.style_spinner, list);
                    InicioTelvorix.this.getBinding().spModel.setAdapter(groupMemberAdapter);
                    InicioTelvorix.this.getBinding().spModel.setOnItemSelectedListener(new ProductoSelectListener(InicioTelvorix.this));
                }
            }

            @Override
            public Object invoke(Object p1) {
                onListChanged((List) p1);
                return Unit.INSTANCE;
            }

            DetailObserver() {
                super(1);
            }
        }

        DetailObserver groupMembersObserver = new DetailObserver();
        detailData.observe(this, new LiveDataObserverWrapper(groupMembersObserver));
        this.getBinding().txtPhone
                .setOnFocusChangeListener((
                        (view, hasFocus) ->
                                onDescriptionFocusChanged(InicioTelvorix.this, view, hasFocus)
                ));

        LiveData historyData = this.getViewModel().getHistoryLiveData();


        // Fills spGender from the history list without a select listener. Its position is read
        // later: register receives it in showMessage, and onNewIntent uses it as an index into
        // getMembers() for the third record field.
        final class StatusObserver extends Lambda implements Function1 {
            public final void onListChanged(List list) {
                ArrayAdapter<CatalogItem> statusAdapter = new ArrayAdapter<>(InicioTelvorix.this, (int)R.layout.style_spinner, list);
                InicioTelvorix.this.getBinding().spGender.setAdapter(statusAdapter);
            }

            @Override
            public Object invoke(Object p1) {
                onListChanged((List) p1);
                return Unit.INSTANCE;
            }

            StatusObserver() {
                super(1);
            }
        }

        StatusObserver statusObserver = new StatusObserver();
        historyData.observe(this, new LiveDataObserverWrapper(statusObserver));
        LiveData memberListData = this.getViewModel().getMemberListLiveData();

        // Replaces lnCard's entries. getCountT on this card decides in validateAndSubmit whether a
        // record may be written, and in onNewIntent how many member ids go into it.
        final class MemberListObserver extends Lambda implements Function1 {
            public final void onListChanged(List list) {
                    InicioTelvorix.this.getBinding().lnCard.removeAllViews();
                    InicioTelvorix.this.getBinding().lnCard.setLista(list);
            }

            @Override
            public Object invoke(Object p1) {
                onListChanged((List) p1);
                return Unit.INSTANCE;
            }

            MemberListObserver() {
                super(1);
            }
        }

        MemberListObserver memberListObserver = new MemberListObserver();
        memberListData.observe(this, new LiveDataObserverWrapper(memberListObserver));
        LiveData messageData = this.getViewModel().getMessageLiveData();


        final class MessageObserver extends Lambda implements Function1 {
            public final void onListChanged(String s) {
                // The message string is shown as it is in lblAddress.
                InicioTelvorix.this.getBinding().lblAddress.setText(s);
            }

            @Override
            public Object invoke(Object p1) {
                onListChanged((String) p1);
                return Unit.INSTANCE;
            }

            MessageObserver() {
                super(1);
            }
        }

        MessageObserver messageObserver = new MessageObserver();
        messageData.observe(this, new LiveDataObserverWrapper(messageObserver));
        // Tapping imgAvatar is the only caller of validateAndSubmit, and so the way a tag write
        // gets started from the form.
        this.getBinding().imgAvatar.setOnClickListener((
                (view) ->
                        validateAndSubmit(InicioTelvorix.this, view)
        ));

        // The up arrow shown here is handled as back in onOptionsItemSelected. Without an action
        // bar this step is skipped.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Acts only while selectedId is 2, which startTagWrite sets. It joins nine comma-separated
     * fields: code, txtName, the member id at the spGender position, lnCard ids each followed by a
     * semicolon, note, page size, spTech text, quantity and lblBike text. With code 15, amount 3
     * and card ids 4 and 9, the record starts 15,3, then the member id, then 4;9;.
     */
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);

        // A tag was presented while a record is waiting to be written
        if(getViewModel().getSelectedId()==2) {
            Tag myTag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            List<CatalogItem> lista = this.getBinding().lnCard.getLista();
            StringBuilder members = new StringBuilder();
            // Takes the ids of the first getCountT entries of the card's list.
            for (int x = 0; x < this.getBinding().lnCard.getCountT();x++){
                members.append(lista.get(x).getId()).append(";");
            }
            String cadena= this.getBinding().txtPhone.getText()+","+
                    this.getBinding().txtName.getText()+","+
                    ((CatalogItem) getViewModel().getMembers().get(this.getBinding().spGender.getSelectedItemPosition())).getId()+","+
                    members+","+
                    getViewModel().getNote()+","+
                    getViewModel().getPageSize()+","+
                   this.getBinding().spTech.getSelectedItem()+","+
                    getViewModel().getQuantity()+","+
                    this.getBinding().lblBike.getText();
            getNfcController().writeFromIntent(intent, cadena);

            // selectedId drops back to 0 right after the write, so a second tag presented before
            // the next submit receives nothing.
            getViewModel().setSelectedId(0);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_info, menu);
        // Returning true makes the inflated menu_info items show.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The item with this fixed id opens the exit confirmation. It does not return here, so
        // execution falls through to the home check and then to the superclass handler.
        if (item.getItemId() == 2131296601) {
            this.showExitDialog();
        }

        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    protected void onPause() {
        super.onPause();
        // Dispatch is switched off here and back on in onResume, so tag handling is tied to the
        // resumed state.
        getNfcController().disableNfcDispatch();
    }

    protected void onResume() {
        super.onResume();
        getNfcController().enableNfcDispatch();
    }

    /**
     * Builds a two-button confirmation from two_button_text. The button listeners are attached
     * after show and capture exitDialog so that each can cancel it.
     */
    public final void showExitDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View dialog = this.getLayoutInflater().inflate(R.layout.two_button_text, (ViewGroup) null);
        TextView mTexto = (TextView) dialog.findViewById(R.id.textView_5);
        Button mYes = (Button) dialog.findViewById(R.id.aceptar);
        mTexto.setText(this.getResources().getString(R.string.Esta_seguro_salir));

        Button mNo = (Button) dialog.findViewById(R.id.cancelButton_2);
        builder.setView(dialog);
        androidx.appcompat.app.AlertDialog exitDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(exitDialog, "mBuilder.create()");
        exitDialog.show();
        mNo.setOnClickListener((view) ->
                cancelDialog(exitDialog, view)
        );
        mYes.setOnClickListener((
                (view) ->
                        cancelDialogAndFinish(exitDialog, InicioTelvorix.this, view)
        ));
    }

    /**
     * Returns the binding set in onCreate. When it is still null the Kotlin helper throws, so the
     * return null after it is never reached.
     */
    public final WelnolinFormBinding getBinding() {
        WelnolinFormBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    /**
     * Same pattern as getBinding: throws instead of returning null before setNfcController has
     * run.
     */
    public final NfcTagHandler getNfcController() {
        NfcTagHandler current = this.nfcController;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nfcController");
            return null;
        }
    }

    /**
     * Same throwing pattern, for the view model set in onCreate.
     */
    public final WelnolinViewModel getViewModel() {
        WelnolinViewModel current = this.viewModel;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return null;
        }
    }

    // Shows the summary and waits for a tag to write the record to
    public final void startTagWrite() {
        showDialog(2, "");
        // Setting 2 arms onNewIntent, so the next tag presented receives the record. The note is
        // set to the current date and time and becomes the fifth field.
        getViewModel().setSelectedId(2);
        WelnolinViewModel model = getViewModel();
        String dateTime = new WorkerUtils().currentDateTime();
        Intrinsics.checkNotNullExpressionValue(dateTime, "FuncionesGenerales().obtenerFechaHora()");
        model.setNote(dateTime);
    }

    /**
     * Rejects null. The binding is assigned once in onCreate, before the layout is set.
     */
    public final void setBinding(WelnolinFormBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;

    }

    /**
     * Rejects null. Called from onCreate.
     */
    public final void setNfcController(NfcTagHandler nfcController) {
        Intrinsics.checkNotNullParameter(nfcController, "<set-?>");
        this.nfcController = nfcController;

    }
}
