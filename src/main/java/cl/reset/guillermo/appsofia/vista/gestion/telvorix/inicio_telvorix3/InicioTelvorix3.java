/*
 * Runs the screen for registering a telvorix entry and for reading one back from an NFC tag. Three
 * spinners are filled from observed view-model lists. A worker picked on a separate screen comes
 * back through resultLauncher and fills one of two labels. The save button checks the form and
 * then offers either a direct save or an NFC write. A pending write is done in onNewIntent. Read
 * tags come back through onTagData as a summary dialog. The dialogBuilder and dialog fields are
 * shared by showDialog, onTagData and showMessage, so each new dialog replaces the last one
 * stored.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix3;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.sofia.data.WorkerRepository;

import app.nfc.NfcTagHandler;

import app.ui.binding.SpinnerFormBinding;

import app.data.CatalogItem;
import app.data.LaborEntry;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_bandeja.HistorialTelvorixBandeja;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import kotlin.text.StringsKt;

import viewmodel.ActionBottomDialog;

/**
 * Registration screen for telvorix entries. A record is either saved straight away or, when NFC is
 * available, first written to a tag as ten semicolon-separated fields. onTagData reads those
 * fields back into a summary dialog.
 */
public final class InicioTelvorix3 extends AppCompatActivity implements NfcTagHandler.TagActionListener {
    /**
     * Public fields with matching getters and setters; dialog always holds the AlertDialog most
     * recently built by showDialog or onTagData, and showMessage cancels that one.
     */
    public SpinnerFormBinding binding;
    public ActionBottomDialog viewModel;
    public NfcTagHandler nfcController;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;


    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which the activity result API requires; seach and seach2 launch through it.
     */
    private ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any result other than RESULT_OK, such as the user backing out, leaves the
                    // view model and labels untouched.
                    if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                        Intent data = result.getData();

                        // A missing result intent gives a null bundle. In that case, and also when
                        // the "valor2" extra is absent, String.valueOf turns the null into the
                        // literal text "null", and that text is stored.
                        Bundle bundle = (data != null) ? data.getExtras() : null;

                        // Mode 1 sends the returned value to the first slot and to labelText;
                        // every other mode sends it to the second slot and to valueText.
                        if (getViewModel().getMode() == 1) {
                            getViewModel().setFirstValue(String.valueOf(bundle != null ? bundle.getString("valor2") : null));
                        } else {
                            getViewModel().setSecondValue(String.valueOf(bundle != null ? bundle.getString("valor2") : null));
                        }

                        String value = String.valueOf(bundle != null ? bundle.getString("valor2") : null);

                        WorkerRepository repository = new WorkerRepository();

                        // The lookup is scoped to the session's campo. A null result leaves both
                        // labels unchanged.
                        LaborEntry text = repository.findByRutAndField(value, AppSofia.getSession().getCampo());

                        if (text != null) {
                            if (getViewModel().getMode() == 1) {
                                getBinding().labelText.setText(text.toString());
                            } else {
                                getBinding().valueText.setText(text.toString());
                            }
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new LocaleHelper().applyLocale(this);

        binding = SpinnerFormBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(ActionBottomDialog.class);


        nfcController = new NfcTagHandler(this, true);

        // The unit list decides whether the unit row is shown at all. With exactly one option the
        // row is hidden and campo id 0 is used. Otherwise the spinner gets an adapter and a
        // listener that copies the chosen item's id into the view model.
        viewModel.getUnitOptions().observe(this, options -> {
            if (1 == options.size()) {

                findViewById(R.id.linearLayout8).setVisibility(View.GONE);
                viewModel.setCampoId(0);
            } else {
                ArrayAdapter<String> unitsAdapter = new ArrayAdapter<>(InicioTelvorix3.this, R.layout.support_simple_spinner_dropdown_item, options);
                binding.unitSpinner.setAdapter(unitsAdapter);
                binding.unitSpinner.setOnItemSelectedListener(new ItemSelectListener());
            }
        });

        viewModel.getCategoryOptions().observe(this, options -> {
            ArrayAdapter<String> categoriesAdapter = new ArrayAdapter<>(InicioTelvorix3.this, R.layout.support_simple_spinner_dropdown_item, options);
            binding.categorySpinner.setAdapter(categoriesAdapter);
        });

        // The cuartel spinner's listener fills headerText and captionSix. onSaveClicked and
        // onNewIntent later read the same selected position.
        viewModel.getSortOptions().observe(this, options -> {
            ArrayAdapter<String> cuartelAdapter = new ArrayAdapter<String>(InicioTelvorix3.this, R.layout.support_simple_spinner_dropdown_item, options);
            binding.sortSpinner.setAdapter(cuartelAdapter);
            binding.sortSpinner.setOnItemSelectedListener(new CuartelSelectListener());
        });

        // Pressing iconA is the only entry into the validate, confirm and save flow.
        binding.iconA.setOnClickListener(v -> onSaveClicked());


        ActionBar menu = getSupportActionBar();

        if (menu != null) {
            menu.setDisplayHomeAsUpEnabled(true);
        }

        // The up arrow enabled above is handled as back in onOptionsItemSelected.
        setTitle(getString(R.string.registro_telvorix));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_telvorix, menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A record is waiting to be written: store it on the tag as one semicolon-separated line
        if (getViewModel().getPendingOp() == 2) {
            // The spinner position indexes getCuartelItems() directly, so the cuartel list and the
            // spinner adapter must stay in the same order.
            CatalogItem cuartel = getViewModel().getCuartelItems().get(getBinding().sortSpinner.getSelectedItemPosition());


            Editable searchText = getBinding().searchInput.getText();
            int selectedNumber = getViewModel().getSelectedNumber();
            int selectedCuartelId = cuartel.getId();
            String selectedCuartelCode = cuartel.getValor3();
            String selectedCuartelDesc = cuartel.getValor4();
            String property = getViewModel().getSelectedCode();
            String property1 = getViewModel().getSelectedName();
            Editable quantityText = getBinding().noteInput.getText();
            Editable suggestionText = getBinding().suggestionInput.getText();
            String note = getViewModel().getNote();


            StringBuilder sb = new StringBuilder();
            // Field order on the tag is search text, selected number, cuartel id, cuartel valor3,
            // cuartel valor4, selected code, selected name, quantity, suggestion, note. For
            // example "abc;5;12;X;Y;P;N;7;S;n" holds ten fields, which matches the length
            // onTagData accepts. An empty Editable appends nothing, so that field is left blank
            // between its separators.
            sb.append(searchText).append(';').append(selectedNumber).append(';').append(selectedCuartelId).append(';').append(selectedCuartelCode).append(';').append(selectedCuartelDesc).append(";").append(property);
            sb.append(";").append(property1).append(";").append(quantityText).append(";").append(suggestionText);
            sb.append(";").append(note);
            getNfcController().writeFromIntent(intent, sb.toString());


            // Resetting the mode after the write means the next tag seen is read, not written.
            getViewModel().setMode(0);


            // Returning here keeps the tag that was just written from also going through the
            // normal read in NfcTagHandler.onNewIntent.
            return;
        }

        // With no write pending, the intent goes to the handler, which calls back into onTagData
        // or showMessage.
        getNfcController().onNewIntent(intent);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the history screen with opc 1. There is no return here, so the method then falls
        // through to the superclass result.
        if (item.getItemId() == R.id.historial_record) {
            startActivity(new Intent(InicioTelvorix3.this, HistorialTelvorixBandeja.class).putExtra("opc", 1));
        }

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tag dispatch is switched off while the activity is not in the foreground and switched
        // back on in onPostResume, so tags reach onNewIntent only while this screen is visible.
        getNfcController().disableNfcDispatch();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getNfcController().enableNfcDispatch();
    }

    @Override
    public void onTagData(String[] v, String rawCode) {
        // Only a ten-field record is shown. Any other field count gives the wrong-data toast.
        if (v.length == 10) {
            setDialogBuilder(new AlertDialog.Builder(this));


            View customLayout = getLayoutInflater().inflate(R.layout.dialog_custom_list, null);
            TextView message = customLayout.findViewById(R.id.textMessage);
            // v[9] is split on "_", and its first part is shown as the date and its second as the
            // time, so it must contain at least one underscore. For example "d_t" gives date "d"
            // and time "t". Indices 2 to 6 go through the view model's resolvers before display,
            // and v[7] is shown as is.
            String mensaje = "\n                    " + getResources().getString(R.string.resumen_registro_telvorix) + "\n                    " + getResources().getString(R.string.fecha) + ": " + StringsKt.split(v[9], new String[]{"_"}, false, 0).toArray(new String[0])[0] + "\n                    " + getResources().getString(R.string.hora) + ": " + StringsKt.split(v[9], new String[]{"_"}, false, 0).toArray(new String[0])[1] + "\n                    " + getResources().getString(R.string.trabajadorH) + ": " + getViewModel().resolveWorker(v[2]) + "\n                    " + getResources().getString(R.string.welnolinH) + ": " + getViewModel().resolveCampo(v[3]) + "\n                    " + getResources().getString(R.string.cuartelH) + ": " + getViewModel().resolveCuartel(v[4]) + "\n                    " + getResources().getString(R.string.categoria) + ": " + getViewModel().resolveCategory(v[5]) + "\n                    " + getResources().getString(R.string.subcategoria) + ": " + getViewModel().resolveCategory(v[6]) + "\n                    " + getResources().getString(R.string.cantidadH) + ": " + v[7] + "\n                    ";
            // trimIndent removes the common leading indentation and the blank first and last
            // lines, so each label starts flush at the left edge.
            message.setText(StringsKt.trimIndent(mensaje));
            getDialogBuilder().setView(customLayout);
            setDialog(getDialogBuilder().create());
            getDialog().show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.datos_empresa_incorrectos), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMessage(String message, int tipo) {
        // Expects a dialog to have been stored already, because the current one is cancelled
        // before anything else happens.
        getDialog().cancel();


        // A tipo of 1 also saves the on-screen entry, showing the progress dialog while it does.
        // Other values only show the toast.
        if (tipo == 1) {
            showDialog(1, getResources().getString(R.string.registro_telvorix2));
            String searchText = String.valueOf(getBinding().searchInput.getText());
            int cuartelPosition = getBinding().sortSpinner.getSelectedItemPosition();
            int categoryPosition = getBinding().categorySpinner.getSelectedItemPosition();
            // The same arguments, in the same order, as the direct-save paths: search text,
            // cuartel position, quantity text, category position, suggestion text.
            getViewModel().saveEntry(searchText, cuartelPosition, getBinding().noteInput.getText().toString(), categoryPosition, getBinding().suggestionInput.getText().toString());
            // Only the quantity field is cleared; the worker, spinners and suggestion stay as they
            // are for the next entry.
            getBinding().noteInput.setText("");
            getViewModel().setMode(0);
        }

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public final void seach(View view) {
        // Search mode 1 and seach2's mode 2 both open the same worker list with opc 2. The result
        // is handled by resultLauncher.
        getViewModel().setSearchMode(1);
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("opc", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        resultLauncher.launch(intent);
    }

    public final void seach2(View view) {
        getViewModel().setSearchMode(2);
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("opc", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        resultLauncher.launch(intent);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast. The
     * order is: cuartel placeholder, category placeholder, a non-empty selected code, a positive
     * quantity, and a category position other than 0. Only when all of these pass does the scan
     * dialog open.
     */
    private final void onSaveClicked() {
        // A placeholder check compares the selected text with the localized prompt string, so the
        // first spinner entry must use exactly that resource text.
        if (getBinding().sortSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_cuartel))) {
            new WorkerUtils().showToast(getResources().getString(R.string.Seleccione_cuartel), 1, this);
            return;
        }

        if (getBinding().categorySpinner.getSelectedItem().toString().equals(getResources().getString(R.string.seleccionar_categoria))) {
            new WorkerUtils().showToast(getResources().getString(R.string.seleccionar_categoria), 1, this);
            return;
        }


        if (getViewModel().getSelectedCode().length() > 0) {
            if (!new WorkerUtils().isPositiveNumber(getBinding().noteInput.getText().toString())) {
                new WorkerUtils().showToast(getResources().getString(R.string.sys_202), 1, this);
            } else if (getBinding().categorySpinner.getSelectedItemPosition() != 0) {
                showScanDialog();
            } else {
                new WorkerUtils().showToast(getResources().getString(R.string.telvorix_categoria), 1, this);
            }
        } else {
            new WorkerUtils().showToast(getResources().getString(R.string.seleccionar_trabajador), 1, this);
        }
    }

    /**
     * Type 1 shows a progress dialog with the given message. Any other type ignores the message
     * and builds a summary from the current date and time and the bound views.
     */
    public final void showDialog(int type, String message) {
        setDialogBuilder(new AlertDialog.Builder(this));

        if (type == 1) {
            View customLayout = getLayoutInflater().inflate(R.layout.dialog_custom_progress, null);
            ((TextView) customLayout.findViewById(R.id.alertTitle)).setText(message);
            getDialogBuilder().setView(customLayout);
            AlertDialog create = getDialogBuilder().create();
            setDialog(create);
            getDialog().show();

            // Only this progress dialog is closed after 3 s, even if another one replaced it.
            new Handler(getMainLooper()).postDelayed(() -> create.cancel(), 3000L);

            return;
        }
        String summaryTitle = getResources().getString(R.string.resumen_registro_telvorix);
        String dateLabel = getResources().getString(R.string.fecha);
        // Date and time come from the device clock when the summary is shown. They are separate
        // from the timestamp that the confirm handlers store on the view model.
        String currentDate = new WorkerUtils().currentDate();
        String timeLabel = getResources().getString(R.string.hora);
        String currentTime = new WorkerUtils().currentTime();
        String workerLabel = getResources().getString(R.string.trabajadorH);

        Object selectedItem = getBinding().sortSpinner.getSelectedItem();
        String welnolinLabel = getResources().getString(R.string.welnolinH);

        CharSequence headerValue = getBinding().headerText.getText();

        String cuartelLabel = getResources().getString(R.string.cuartelH);

        CharSequence captionValue = getBinding().captionSix.getText();

        String categoryLabel = getResources().getString(R.string.categoria);

        CharSequence categoryValue = getBinding().labelText.getText();

        String subcategoryLabel = getResources().getString(R.string.subcategoria);

        CharSequence subcategoryValue = getBinding().valueText.getText();

        String quantityLabel = getResources().getString(R.string.cantidadH);

        Editable quantityValue = getBinding().noteInput.getText();


        // The same indentation layout as in onTagData, so trimIndent strips it the same way; each
        // value appears after its localized label.
        String mensaje = "\n                " + summaryTitle + "\n                " + dateLabel + ": " + currentDate + "\n                " + timeLabel + ": " + currentTime + "\n                " + workerLabel + ": " + selectedItem + "\n                " + welnolinLabel + ": " + headerValue + "\n                " + cuartelLabel + ": " + captionValue + "\n                " + categoryLabel + ": " + categoryValue + "\n                " + subcategoryLabel + ": " + subcategoryValue + "\n                " + quantityLabel + ": " + quantityValue + "\n                ";

        View customLayout = getLayoutInflater().inflate(R.layout.dialog_custom_list, null);
        TextView bodyText = customLayout.findViewById(R.id.textMessage);

        bodyText.setText(StringsKt.trimIndent(mensaje));
        getDialogBuilder().setView(customLayout);
        setDialog(getDialogBuilder().create());
        getDialog().show();
    }

    public final void showScanDialog() {
        NfcTagHandler nfcController = getNfcController();

        // Both branches inflate the same two-button layout. With NFC, btnDialog2 saves at once and
        // btnDialog prepares a tag write. Without NFC, btnDialog2 just closes the dialog and
        // btnDialog saves at once.
        if (nfcController.isNfcAvailable()) {
            androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

            View mDialogView = getLayoutInflater().inflate(R.layout.dialog_custom_options, null);
            TextView alertTitle = mDialogView.findViewById(R.id.alertTitle);
            Button dialogButton = mDialogView.findViewById(R.id.btnDialog);
            alertTitle.setText(getResources().getString(R.string.registro_telvorix2));
            Button dialogButton2 = mDialogView.findViewById(R.id.btnDialog2);


            mBuilder.setView(mDialogView);
            final androidx.appcompat.app.AlertDialog alertDialog = mBuilder.create();
            alertDialog.show();


            // Listeners are attached after show(). The lambdas capture alertDialog so that each
            // handler can close the dialog that called it.
            dialogButton2.setOnClickListener((v) -> confirmSaveRecord(v, alertDialog));
            dialogButton.setOnClickListener((v) -> saveRecordAndEnterMode(v, alertDialog));

        } else {
            androidx.appcompat.app.AlertDialog.Builder mBuilder2 = new androidx.appcompat.app.AlertDialog.Builder(this);
            final View mDialogView2 = getLayoutInflater().inflate(R.layout.dialog_custom_options, null);
            TextView alertTitle2 = mDialogView2.findViewById(R.id.alertTitle);
            Button dialogButton3 = mDialogView2.findViewById(R.id.btnDialog);
            alertTitle2.setText(getResources().getString(R.string.nfc_no_compatible));
            Button dialogButton4 = mDialogView2.findViewById(R.id.btnDialog2);
            mBuilder2.setView(mDialogView2);
            final androidx.appcompat.app.AlertDialog alertDialog2 = mBuilder2.create();
            alertDialog2.show();


            dialogButton4.setOnClickListener((v) -> cancelDialog(v, alertDialog2));
            dialogButton3.setOnClickListener((v) -> saveRecordAndNotify(v, alertDialog2));
        }
    }

    private final void confirmSaveRecord(View view, androidx.appcompat.app.AlertDialog dialog) {
        dialog.cancel();


        // The timestamp is set before saveEntry so that the saved entry can pick it up from the
        // view model.
        getViewModel().setTimestamp(new WorkerUtils().currentDateTimeStamp());


        String searchText = String.valueOf(getBinding().searchInput.getText());
        int cuartelPosition = getBinding().sortSpinner.getSelectedItemPosition();
        int categoryPosition = getBinding().categorySpinner.getSelectedItemPosition();
        getViewModel().saveEntry(searchText, cuartelPosition, getBinding().noteInput.getText().toString(), categoryPosition, getBinding().suggestionInput.getText().toString());
        // Clearing quantity right after the save means a repeat tap fails the positive-number
        // check until a new quantity is entered.
        getBinding().noteInput.setText("");
        showSavedMessage();
    }

    /**
     * Nothing is saved here. The handler records the timestamp, shows the summary through
     * showDialog, and sets mode 2 so the next tag intent is handled as a write.
     */
    private final void saveRecordAndEnterMode(View view, androidx.appcompat.app.AlertDialog dialog) {
        dialog.cancel();


        getViewModel().setTimestamp(new WorkerUtils().currentDateTimeStamp());
        showDialog(2, "");

        getViewModel().setMode(2);
    }

    private final void cancelDialog(View view, androidx.appcompat.app.AlertDialog dialog) {
        dialog.cancel();
    }

    /**
     * Same steps as confirmSaveRecord. It is used when NFC is not available, so the record is
     * saved with no tag involved.
     */
    private final void saveRecordAndNotify(View view, androidx.appcompat.app.AlertDialog dialog) {
        dialog.cancel();
        getViewModel().setTimestamp(new WorkerUtils().currentDateTimeStamp());


        String searchText = String.valueOf(getBinding().searchInput.getText());
        int cuartelPosition = getBinding().sortSpinner.getSelectedItemPosition();
        int categoryPosition = getBinding().categorySpinner.getSelectedItemPosition();
        getViewModel().saveEntry(searchText, cuartelPosition, getBinding().noteInput.getText().toString(), categoryPosition, getBinding().suggestionInput.getText().toString());
        getBinding().noteInput.setText("");

        showSavedMessage();
    }

    private final void dismissDialog(androidx.appcompat.app.AlertDialog dialog) {
        dialog.cancel();
    }

    public final void showSavedMessage() {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mDialogView = getLayoutInflater().inflate(R.layout.dialog_custom_alert, null);
        ((TextView) mDialogView.findViewById(R.id.alertTitle)).setText(getResources().getString(R.string.registro_telvorix_guardado));
        TextView alertText = mDialogView.findViewById(R.id.alertText);
        TextView alertMessage = mDialogView.findViewById(R.id.textMessage);
        alertText.setText("");
        alertMessage.setVisibility(View.GONE);

        mBuilder.setView(mDialogView);
        final androidx.appcompat.app.AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();

        // The confirmation closes itself after 2000 ms, and the user does not need to tap it.
        new Handler(getMainLooper()).postDelayed(() -> dismissDialog(alertDialog), 2000L);
    }

    /**
     * Spinner position i indexes getCampoItems(). The same id is stored as both campo and
     * welnolin.
     */
    private final class ItemSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) { }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The same item's id is written to both campo and welnolin, so the two ids always
            // match after a selection.
            getViewModel().setCampoId(getViewModel().getCampoItems().get(position).getId());
            getViewModel().setWelnolinId(getViewModel().getCampoItems().get(position).getId());
        }
    }

    private final class CuartelSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Position 0 is treated as the placeholder and clears both text fields. Any other
            // position resolves valor3 through resolveCampo and valor4 through resolveCuartel.
            if (getBinding().sortSpinner.getSelectedItemPosition() != 0) {
                // Uses the callback position to index getCuartelItems(), the same list onNewIntent
                // reads from.
                CatalogItem cuartel = getViewModel().getCuartelItems().get(position);
                getBinding().headerText.setText(getViewModel().resolveCampo(cuartel.getValor3()));
                getBinding().captionSix.setText(getViewModel().resolveCuartel(cuartel.getValor4()));
                return;
            }
            getBinding().captionSix.setText("");
            getBinding().headerText.setText("");
        }
    }

    /**
     * Plain accessors for the public fields above; the rest of the class reads the fields through
     * these getters, not directly.
     */
    public final SpinnerFormBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(SpinnerFormBinding binding) {
        this.binding = binding;
    }

    public final ActionBottomDialog getViewModel() {
        return this.viewModel;
    }

    public final void setViewModel(ActionBottomDialog actionBottomDialog) {
        this.viewModel = actionBottomDialog;
    }

    public final NfcTagHandler getNfcController() {
        return this.nfcController;
    }

    public final void setNfcController(NfcTagHandler nfcController) {
        this.nfcController = nfcController;
    }

    public final AlertDialog.Builder getDialogBuilder() {
        return this.dialogBuilder;
    }

    public final void setDialogBuilder(AlertDialog.Builder builder) {
        this.dialogBuilder = builder;
    }

    /**
     * Can be null until the first dialog is built by showDialog or onTagData.
     */
    public final AlertDialog getDialog() {
        return this.dialog;
    }

    public final void setDialog(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
