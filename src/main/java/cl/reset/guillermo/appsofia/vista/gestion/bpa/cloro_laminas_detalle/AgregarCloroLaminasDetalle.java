/*
 * Runs a form for adding or editing one detail record made of four text inputs and a signature
 * image, with CloroLaminasDetalleViewModel holding the data. onCreate binds the layout, passes the
 * launching intent's extras to the view model and observes its detail and input-text LiveData to
 * fill the form. Tapping the image either requests storage permission, opens a drawing dialog when
 * no signature path is stored, or opens a preview of the stored image from which it can be deleted
 * or redrawn. Saving hands the inputs to the view model, returns result code 1 and closes; leaving
 * while the view model reports mode 0 asks for confirmation first.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.cloro_laminas_detalle;

import app.database.WorkerUtils;

import app.codec.ImageLoader;

import app.model2.ChlorineSheetDetail;

import app.ui.binding.TextInputFormBinding;

import viewmodel.CloroLaminasDetalleViewModel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;

import com.google.android.material.textfield.TextInputLayout;

import java.io.FileNotFoundException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AgregarCloroLaminasDetalle extends AppCompatActivity {

    /**
     * Set once in onCreate; getBinding throws if it is read before that.
     */
    public TextInputFormBinding binding;

    /**
     * Obtained through ViewModelProvider in onCreate, so it is scoped to this activity and kept
     * across configuration changes; getViewModel throws if it is read earlier.
     */
    public CloroLaminasDetalleViewModel viewModel;

    private static void cancelDialog(AlertDialog dialog, View view6) {
        dialog.cancel();
    }

    private static void clearPanel(PanelFirma panel, View view6) {
        panel.clear();
    }

    private static void cancelExitDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void cancelHomeDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void saveSignature(PanelFirma panel, AgregarCloroLaminasDetalle agregarCloroLaminasDetalle, AlertDialog dialog, View view6) {
        Bitmap bitmap = panel.getFirma();
        // If the panel returns no bitmap, nothing is saved and the dialog simply closes.
        if (bitmap != null) {
            String path = agregarCloroLaminasDetalle.getViewModel().saveSignature(bitmap, agregarCloroLaminasDetalle);
            // An empty returned path counts as a failed save: a toast is shown and the previous
            // image and stored path stay as they were. On success the drawn bitmap is shown
            // directly rather than reloaded from the saved file.
            if (path.length() > 0) {
                agregarCloroLaminasDetalle.getBinding().image2.setImageBitmap(bitmap);
                agregarCloroLaminasDetalle.getViewModel().setSignaturePath(path);
            } else {
                WorkerUtils utils = new WorkerUtils();
                utils.showToast(agregarCloroLaminasDetalle.getResources().getString(2131887025), 1, agregarCloroLaminasDetalle);
            }
        }
        dialog.cancel();
    }

    /**
     * The home-button confirmation goes through onBackPressed, while confirmKeyExit below calls
     * finish directly.
     */
    private static void confirmHomeExit(AgregarCloroLaminasDetalle agregarCloroLaminasDetalle, DialogInterface dialog, int which) {
        agregarCloroLaminasDetalle.onBackPressed();
    }

    private static void confirmKeyExit(AgregarCloroLaminasDetalle agregarCloroLaminasDetalle, DialogInterface dialog, int which) {
        agregarCloroLaminasDetalle.finish();
    }

    private static void handleImageClick(AgregarCloroLaminasDetalle agregarCloroLaminasDetalle, View view6) {
        agregarCloroLaminasDetalle.getViewModel().onImageClicked(agregarCloroLaminasDetalle);
    }

    private static void deletePhoto(AgregarCloroLaminasDetalle agregarCloroLaminasDetalle, String str, AlertDialog dialog, View view6) {
        agregarCloroLaminasDetalle.getViewModel().deletePhoto(str);
        // Resource 0 empties the preview; the stored signature path is not changed here, so the
        // next tap depends on what the view model's deletePhoto leaves.
        agregarCloroLaminasDetalle.getBinding().image2.setImageResource(0);
        dialog.cancel();
    }

    private static void openSignatureOrPhoto(AgregarCloroLaminasDetalle agregarCloroLaminasDetalle, View view6) {
        // Without storage permission the tap only requests it, and the user has to tap again once
        // it is granted.
        if (new WorkerUtils().hasStoragePermission(agregarCloroLaminasDetalle)) {
            String foto = agregarCloroLaminasDetalle.getViewModel().getSignaturePath();
            // An empty stored path means no signature yet, so the drawing dialog opens; otherwise
            // the stored image is previewed. Both calls pass type 1, which selects the drawing
            // dialog's first title.
            if (Intrinsics.areEqual(foto, "")) {
                agregarCloroLaminasDetalle.showSignatureDialog(1);
                return;
            }
            agregarCloroLaminasDetalle.showPhotoDialog(agregarCloroLaminasDetalle.getViewModel().getSignaturePath(), 1);
            return;
        }
        WorkerUtils utils = new WorkerUtils();
        utils.requestStoragePermission(agregarCloroLaminasDetalle);
    }

    /**
     * Acts as the preview dialog's save button: the preview closes and a new drawing dialog opens
     * with the same type, and the old path stays stored until a new save succeeds.
     */
    private static void retakeSignature(AlertDialog dialog, AgregarCloroLaminasDetalle agregarCloroLaminasDetalle, int i, View view6) {
        dialog.cancel();
        agregarCloroLaminasDetalle.showSignatureDialog(i);
    }

    private static void saveDetail(AgregarCloroLaminasDetalle agregarCloroLaminasDetalle, View view6) {
        // The view model receives the inputs in the order input1, input3, input2, input4, so a
        // change to its save parameters must keep this order. No check is made here; the fields
        // are saved as they are, even when empty.
        agregarCloroLaminasDetalle.getViewModel().save(String.valueOf(agregarCloroLaminasDetalle.getBinding().input1.getText()), String.valueOf(agregarCloroLaminasDetalle.getBinding().input3.getText()), String.valueOf(agregarCloroLaminasDetalle.getBinding().input2.getText()), String.valueOf(agregarCloroLaminasDetalle.getBinding().input4.getText()));
        // The result carries the launching intent itself, so the caller gets back the extras it
        // sent.
        agregarCloroLaminasDetalle.setResult(1, agregarCloroLaminasDetalle.getIntent());
        agregarCloroLaminasDetalle.finish();
    }

    private static void closeActivity(AgregarCloroLaminasDetalle agregarCloroLaminasDetalle, View view6) {
        agregarCloroLaminasDetalle.finish();
    }

    /**
     * type 1 selects one title and any other value selects the other; nothing else in the dialog
     * depends on it. The dialog is not cancelable, so it closes only through cancel or save, while
     * clear only wipes the drawing panel.
     */
    public final void showSignatureDialog(int type) {
        CharSequence title;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(2131493423, null);
        TextView titleTxt = (TextView) mView.findViewById(2131300421);
        Button saveBtn = (Button) mView.findViewById(2131297796);
        Button cancelBtn = (Button) mView.findViewById(2131299622);
        Button clearBtn = (Button) mView.findViewById(2131296482);
        View view5 = mView.findViewById(2131299436);
        // Fails at once with a message naming the panel id if the inflated layout has no such
        // view.
        Intrinsics.checkNotNullExpressionValue(view5, "mView.findViewById(R.id.panel)");
        PanelFirma panel = (PanelFirma) view5;
        if (type == 1) {
            title = getResources().getText(2131886371);
        } else {
            title = getResources().getText(2131886370);
        }
        titleTxt.setText(title);
        builder.setView(mView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        clearBtn.setOnClickListener(v -> clearPanel(panel, v));
        cancelBtn.setOnClickListener(v -> cancelDialog(dialog, v));
        saveBtn.setOnClickListener(v -> saveSignature(panel, this, dialog, v));
    }

    /**
     * Throws until setBinding has run; the return of null after the throw is never reached.
     */
    public final TextInputFormBinding getBinding() {
        TextInputFormBinding textInputFormBinding = this.binding;
        if (textInputFormBinding != null) {
            return textInputFormBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final CloroLaminasDetalleViewModel getViewModel() {
        CloroLaminasDetalleViewModel cloroLaminasDetalleViewModel = this.viewModel;
        if (cloroLaminasDetalleViewModel != null) {
            return cloroLaminasDetalleViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Rejects null, so the field can be unset only before onCreate assigns it.
     */
    public final void setBinding(TextInputFormBinding textInputFormBinding) {
        Intrinsics.checkNotNullParameter(textInputFormBinding, "<set-?>");
        this.binding = textInputFormBinding;
    }

    public final void setViewModel(CloroLaminasDetalleViewModel cloroLaminasDetalleViewModel) {
        Intrinsics.checkNotNullParameter(cloroLaminasDetalleViewModel, "<set-?>");
        this.viewModel = cloroLaminasDetalleViewModel;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must be set before any listener or observer below calls getBinding.
        TextInputFormBinding binding = TextInputFormBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setBinding(binding);
        View view = getBinding().getRoot();
        setContentView(view);
        CloroLaminasDetalleViewModel viewModel = new ViewModelProvider(this).get(CloroLaminasDetalleViewModel.class);
        setViewModel(viewModel);
        // Extras are loaded before the observers are registered, so whatever the view model
        // publishes from them reaches the form once observation starts.
        getViewModel().loadExtras(getIntent().getExtras());
        getBinding().image.setOnClickListener(v -> handleImageClick(this, v));
        getBinding().button2.setOnClickListener(v -> closeActivity(this, v));
        getBinding().image2.setOnClickListener(v -> openSignatureOrPhoto(this, v));
        // Default title; the detail observer replaces it when an existing detail is delivered.
        setTitle(getResources().getString(2131886814));
        getBinding().button.setOnClickListener(v -> saveDetail(this, v));
        CloroLaminasDetalleViewModel viewModel2 = getViewModel();
        LiveData detailData = viewModel2.getDetail();
        // Fills the form with an existing detail and switches the screen to edit mode
        Function1<ChlorineSheetDetail, Unit> onDetailChanged = detail -> {
            getBinding().input1.setText(detail.getInput1());
            getBinding().input3.setText(String.valueOf(detail.getInput3()));
            getBinding().input2.setText(String.valueOf(detail.getInput2()));
            getBinding().input4.setText(detail.getInput4());
            try {
                // The image is requested at 1024 by 1024; if the file is missing the exception is
                // only logged and the image view keeps its previous content, while the button text
                // and title are still updated.
                Bitmap bitmap = ImageLoader.init().from(detail.getPhoto()).requestSize(1024, 1024).getBitmap();
                getBinding().image2.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            getBinding().button.setText(getResources().getText(2131886999));
            setTitle(getResources().getString(2131887005));
            return Unit.INSTANCE;
        };
        // Tied to this activity's lifecycle, so LiveData delivers values only while the screen is
        // active and stops after it is destroyed.
        detailData.observe(this, new FunctionObserver(onDetailChanged));
        CloroLaminasDetalleViewModel viewModel3 = getViewModel();
        LiveData inputTextData = viewModel3.getInputText();
        // Only input1 is overwritten; the other inputs keep what the user typed.
        Function1<String, Unit> onInputTextChanged = text -> {
            getBinding().input1.setText(text);
            return Unit.INSTANCE;
        };
        inputTextData.observe(this, new FunctionObserver(onInputTextChanged));
        ActionBar it = getSupportActionBar();
        if (it != null) {
            it.s(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Key code 4 is the platform's back key; the confirmation appears only while the view
        // model reports mode 0, and every other key or mode goes to the default handling.
        if (keyCode == 4 && getViewModel().getMode() == 0) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle(getResources().getString(2131886111));
            builder1.setMessage(getResources().getString(2131887564));
            builder1.setPositiveButton(getResources().getString(2131887620), (dialog, which) -> confirmKeyExit(this, dialog, which));
            builder1.setNegativeButton(getResources().getString(2131886168), (dialog, which) -> cancelExitDialog(dialog, which));
            AlertDialog dialog1 = builder1.create();
            dialog1.show();
            // super.onKeyDown is skipped on this path, so the screen closes only if the dialog's
            // positive button calls finish.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // 16908332 is the platform id of the action bar's home button; returning true below marks
        // it as handled.
        if (item.getItemId() == 16908332) {
            if (getViewModel().getMode() == 0) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle(getResources().getString(2131886111));
                builder1.setMessage(getResources().getString(2131887564));
                builder1.setPositiveButton(getResources().getString(2131887620), (dialog, which) -> confirmHomeExit(this, dialog, which));
                builder1.setNegativeButton(getResources().getString(2131886168), (dialog, which) -> cancelHomeDialog(dialog, which));
                AlertDialog dialog1 = builder1.create();
                dialog1.show();
            } else {
                // Outside mode 0 the home button acts like back without asking.
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showPhotoDialog(String foto, int type) {
        // type is not used by the preview itself; it is only forwarded to the drawing dialog if a
        // new signature is requested.
        Intrinsics.checkNotNullParameter(foto, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(2131493208, null);
        Button saveBtn = (Button) mView.findViewById(2131297796);
        Button cancelBtn = (Button) mView.findViewById(2131299622);
        Button deleteBtn = (Button) mView.findViewById(2131296482);
        View view4 = mView.findViewById(2131300591);
        Intrinsics.checkNotNullExpressionValue(view4, "mView.findViewById(R.id.txt_obser)");
        TextInputLayout textInputLayout = (TextInputLayout) view4;
        // Visibility 8 is GONE, hiding the text input this layout carries, since the dialog only
        // shows the image.
        textInputLayout.setVisibility(8);
        ImageView photo = (ImageView) mView.findViewById(2131297771);
        try {
            ImageLoader loadImage = ImageLoader.init();
            // A missing file is only logged; the dialog still opens with an empty image, so the
            // user can delete the path or draw again.
            Bitmap bmp = loadImage.from(foto).requestSize(1024, 1024).getBitmap();
            Intrinsics.checkNotNullExpressionValue(bmp, "init().from(foto).requestSize(1024, 1024).bitmap");
            photo.setImageBitmap(bmp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(mView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Listeners are attached after show, and the delete and retake actions capture foto and
        // type from this call.
        cancelBtn.setOnClickListener(v -> cancelDialog(dialog, v));
        deleteBtn.setOnClickListener(v -> deletePhoto(this, foto, dialog, v));
        saveBtn.setOnClickListener(v -> retakeSignature(dialog, this, type, v));
    }
}
