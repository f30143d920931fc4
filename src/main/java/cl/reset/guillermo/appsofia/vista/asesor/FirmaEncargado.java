/*
 * Lets the user draw two signatures tied to a date-time key passed in the intent, and shows them
 * in the left and right image views. On creation, loadFotos reads the signature rows (tipo_foto =
 * 1) from recomendacion_fotos and fills the two path fields. Tapping an image checks storage
 * permission first. Then an empty path opens the drawing dialog, exactly one unsent row (subido =
 * 0) opens a preview with delete and redraw, and anything else shows an "uploaded" toast. Saving
 * writes the bitmap under the app's external "firma" folder, replaces the slot's old file and
 * unsent row, and inserts a new row. The fields fotoPathOne and fotoPathTwo are the shared state
 * that ties the views, files and database rows together.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import app.database.WorkerUtils;

import app.codec.ImageLoader;

import app.ui.binding.CardItemBinding2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FirmaEncargado extends AppCompatActivity {
    public CardItemBinding2 binding;
    /**
     * Key used in every query and insert on recomendacion_fotos; all rows handled here belong to
     * this value.
     */
    private String fechaHora = "";
    /**
     * File path of signature slot 1; an empty string means the slot has no signature, and
     * requestFirma branches on that.
     */
    private String fotoPathOne = "";
    private String fotoPathTwo = "";
    public WorkerUtils generales;
    /**
     * Written and read only inside saveFirma, holding the path it just built.
     */
    private String lastFirmaPath = "";
    public View mView;

    /**
     * Holder with a private constructor and no members; nothing here uses it.
     */
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final FirmaEncargado firmaEncargado = this;
        super.onCreate(savedInstanceState);
        CardItemBinding2 inflate = CardItemBinding2.inflate(getLayoutInflater());
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        Bundle extras = getIntent().getExtras();
        // If the extras or the key are absent, String.valueOf(null) turns fechaHora into the text
        // "null", so the queries then match rows stored with that literal value.
        String fechaHoraExtra = extras != null ? extras.getString("fecha_hora") : null;
        this.fechaHora = String.valueOf(fechaHoraExtra);
        setGenerales(new WorkerUtils());
        // Must run after the binding is set and fechaHora is read, because it writes into the
        // image views and filters by that key.
        loadFotos();
        getBinding().leftImage.setOnClickListener(view -> onFotoOneClick(firmaEncargado, view));
        getBinding().rightImage.setOnClickListener(view -> onFotoTwoClick(firmaEncargado, view));
        getBinding().actionButton.setText(getString(R.string.volver));
        getBinding().actionButton.setOnClickListener(view -> onBackClick(firmaEncargado, view));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private static final void onFotoOneClick(FirmaEncargado firmaEncargado, View view) {
        firmaEncargado.requestFirma(1);
    }

    private static final void onFotoTwoClick(FirmaEncargado firmaEncargado, View view) {
        firmaEncargado.requestFirma(2);
    }

    private static final void onBackClick(FirmaEncargado firmaEncargado, View view) {
        firmaEncargado.finish();
    }

    private final void requestFirma(int foto) {
        // Any slot number other than 1 is treated as slot 2.
        String fotoPath = foto == 1 ? this.fotoPathOne : this.fotoPathTwo;
        // When permission is missing, this only asks for it and does nothing else, so the user has
        // to tap the image again once it is granted.
        if (!getGenerales().hasStoragePermission(this)) {
            getGenerales().requestStoragePermission(this);
        } else if (fotoPath.equals("")) {
            showFirmaDialog(foto);
        } else if (hasPendingFoto(foto)) {
            showFotoDialog(fotoPath, foto);
        } else {
            // A path exists but no single unsent row does, so the signature is treated as already
            // uploaded and can no longer be edited here.
            Toast.makeText(this, getResources().getString(R.string.registro_subido), Toast.LENGTH_LONG).show();
        }
    }

    private final void showFirmaDialog(int foto) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The inflated view is kept in mView and replaced each time this dialog opens.
        View inflate = getLayoutInflater().inflate(R.layout.panel_firma, null);
        setMView(inflate);
        TextView textView = (TextView) getMView().findViewById(R.id.textView_5);
        Button btnGuardar = (Button) getMView().findViewById(R.id.button_2);
        Button btnCancelar = (Button) getMView().findViewById(R.id.button2);
        Button btnLimpiar = (Button) getMView().findViewById(R.id.button3);
        PanelFirma panelFirma = (PanelFirma) getMView().findViewById(R.id.panelView);
        // Slot 1 gets the "encargada" title and slot 2 the "Asesor" title.
        textView.setText(foto == 1 ? getResources().getText(R.string.Firma_encargada) : getResources().getText(R.string.Firma_Asesor));
        builder.setView(getMView());
        // Tapping outside cannot close the dialog; only the cancel and save buttons close it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        btnLimpiar.setOnClickListener(view -> onClearClick(panelFirma, view));
        btnCancelar.setOnClickListener(view -> onDismissClick(dialog, view));
        FirmaEncargado firmaEncargado = this;
        btnGuardar.setOnClickListener(view -> onSaveClick(panelFirma, firmaEncargado, foto, dialog, view));
    }

    private static final void onClearClick(PanelFirma panel, View view) {
        panel.limpiar();
    }

    private static final void onDismissClick(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Saves the drawn bitmap for one slot. If the panel returns null, nothing is written and the
     * dialog just closes.
     */
    private static final void onSaveClick(PanelFirma panel, FirmaEncargado activity, int foto, AlertDialog dialog, View view) {
        Bitmap firma = panel.getFirma();
        if (firma != null) {
            String firmaPath = activity.saveFirma(firma);
            // An empty path is how saveFirma reports that it could not create the folder or write
            // the file.
            if (firmaPath.length() > 0) {
                String oldPath = foto == 1 ? activity.fotoPathOne : activity.fotoPathTwo;
                if (oldPath.length() > 0) {
                    // File names are whole seconds, so two saves in the same second give the same
                    // path; the file was just overwritten and must not be deleted.
                    if (!oldPath.equals(firmaPath)) {
                        new File(oldPath).delete();
                    }
                    // Only unsent rows for this slot are removed; rows already marked as uploaded
                    // stay, next to the new row inserted below.
                    AppSofia.getWritableDb().delete("recomendacion_fotos", "fecha_hora = ? and tipo_foto = 1 and subido = 0 and n_foto = ?", new String[]{activity.fechaHora, String.valueOf(foto)});
                }
                if (foto == 1) {
                    activity.getBinding().leftImage.setImageBitmap(firma);
                    activity.fotoPathOne = firmaPath;
                } else {
                    activity.getBinding().rightImage.setImageBitmap(firma);
                    activity.fotoPathTwo = firmaPath;
                }
                ContentValues values = new ContentValues();
                values.put("n_foto", Integer.valueOf(foto));
                values.put("fecha_hora", activity.fechaHora);
                values.put("foto", firmaPath);
                // file name is the last segment of the path
                values.put("nombre_archivo", firmaPath.substring(firmaPath.lastIndexOf('/') + 1));
                values.put("tipo_foto", Integer.valueOf(1));
                values.put("campo", AppSofia.getSession().getCampo());
                values.put("fundo", AppSofia.getSession().getFundo());
                AppSofia.getWritableDb().insert("recomendacion_fotos", null, values);
            } else {
                // Reports the failed write; the path field and the stored rows stay unchanged, and
                // the dialog still closes below.
                new WorkerUtils().showToast(activity.getResources().getString(R.string.error_al_tomar_foto), 1, activity);
            }
        }
        dialog.cancel();
    }

    private final String saveFirma(Bitmap firma) {
        // The folder is created if needed; if it neither exists nor can be made, "" is returned
        // before any file is opened.
        File firmas = new File(String.valueOf(getExternalFilesDir(null)), "firma");
        if (!(firmas.exists() || firmas.mkdirs())) {
            return "";
        }
        // The name comes from the current time in seconds, e.g. 1712345678901 ms gives
        // "1712345678.jpg".
        String fileName = (System.currentTimeMillis() / 1000) + ".jpg";
        StringBuilder sb = new StringBuilder();
        File externalFilesDir = getExternalFilesDir(null);
        sb.append(externalFilesDir);
        sb.append(File.separator);
        sb.append("firma");
        sb.append(File.separator);
        sb.append(fileName);
        this.lastFirmaPath = sb.toString();
        File file = new File(this.lastFirmaPath);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                firma.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // The full path is returned, and onSaveClick stores it both in the path field and in the
        // "foto" column.
        return this.lastFirmaPath;
    }

    /**
     * Rows with n_foto 1 fill the left image, and every other n_foto fills the right one. If
     * several rows share a slot, the last one read wins.
     */
    private final void loadFotos() {
        StringBuilder sb = new StringBuilder();
        sb.append("select n_foto, foto ");
        sb.append(" from recomendacion_fotos where ");
        sb.append("fecha_hora =?");
        sb.append(" and tipo_foto =1");
        Cursor c = AppSofia.getWritableDb().rawQuery(sb.toString(), new String[]{this.fechaHora});
        if (c.moveToFirst()) {
            do {
                if (c.getInt(0) == 1) {
                    CharSequence firma1 = c.getString(1);
                    // Rows with an empty path are skipped, which leaves that slot empty.
                    if (firma1.length() > 0) {
                        try {
                            // makes the checked catch below legal
                            if (false) {
                                throw (FileNotFoundException) null;
                            }
                            Bitmap firma2 = ImageLoader.getInstance().setPath(c.getString(1)).setSize(1024, 1024).load();
                            getBinding().leftImage.setImageBitmap(firma2);
                            // The path is stored only after the bitmap is shown, so a load that
                            // throws leaves the slot marked as empty.
                            this.fotoPathOne = c.getString(1);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    CharSequence firma = c.getString(1);
                    if (firma.length() > 0) {
                        try {
                            // makes the checked catch below legal
                            if (false) {
                                throw (FileNotFoundException) null;
                            }
                            Bitmap firma3 = ImageLoader.getInstance().setPath(c.getString(1)).setSize(1024, 1024).load();
                            getBinding().rightImage.setImageBitmap(firma3);
                            this.fotoPathTwo = c.getString(1);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } while (c.moveToNext());
        }
        // Reached for an empty result as well, so the cursor is always closed after a normal run.
        c.close();
    }

    /**
     * Counts unsent signature rows for the slot and date-time, and returns true only when the
     * count is exactly 1. A count of 0 or 2 both give false.
     */
    private final boolean hasPendingFoto(int foto) {
        StringBuilder sb = new StringBuilder();
        sb.append("select count(*) from ");
        sb.append("recomendacion_fotos");
        sb.append(" where ");
        sb.append("n_foto");
        sb.append(" = ");
        // The slot is an int, so it is appended directly; only fechaHora is bound as a parameter.
        sb.append(foto);
        sb.append(" and ");
        sb.append("fecha_hora");
        sb.append(" =?");
        sb.append(" and ");
        sb.append("tipo_foto");
        sb.append(" = 1 and ");
        sb.append("subido");
        sb.append(" = 0");
        Cursor c = AppSofia.getWritableDb().rawQuery(sb.toString(), new String[]{this.fechaHora});
        // Both branches close the cursor before returning.
        if (c.moveToFirst() && c.getInt(0) == 1) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    /**
     * Reuses a form layout to preview a saved signature. The observation field is hidden, and the
     * three buttons mean close, delete and redraw.
     */
    private final void showFotoDialog(String foto, int numeroFoto) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.login_form2, null);
        Button btnGuardar = (Button) view.findViewById(R.id.button_2);
        Button btnCancelar = (Button) view.findViewById(R.id.button2);
        Button btnBorrar = (Button) view.findViewById(R.id.button3);
        ((TextInputLayout) view.findViewById(R.id.observationView)).setVisibility(View.GONE);
        ImageView avatar = (ImageView) view.findViewById(R.id.imageView_4);
        try {
            // makes the checked catch below legal
            if (false) {
                throw (FileNotFoundException) null;
            }
            // If the load fails, the preview opens without an image but the buttons still work.
            Bitmap bitmap = ImageLoader.getInstance().setPath(foto).setSize(1024, 1024).load();
            avatar.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        btnCancelar.setOnClickListener(v -> onDismissFotoClick(dialog, v));
        FirmaEncargado firmaEncargado = this;
        btnBorrar.setOnClickListener(v -> onDeleteFotoClick(foto, numeroFoto, firmaEncargado, dialog, v));
        btnGuardar.setOnClickListener(v -> onRetakeClick(dialog, firmaEncargado, numeroFoto, v));
    }

    private static final void onDismissFotoClick(AlertDialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Removes the file, clears the image view and empties the path, so the next tap on that slot
     * opens the drawing dialog.
     */
    private static final void onDeleteFotoClick(String foto, int numeroFoto, FirmaEncargado activity, AlertDialog dialog, View v) {
        new File(foto).delete();
        if (numeroFoto == 1) {
            activity.getBinding().leftImage.setImageResource(0);
            activity.fotoPathOne = "";
        } else {
            activity.getBinding().rightImage.setImageResource(0);
            activity.fotoPathTwo = "";
        }
        // Unlike saving, this deletes every signature row for the slot, whether or not it is
        // marked as uploaded.
        AppSofia.getWritableDb().delete("recomendacion_fotos", "fecha_hora = ? and tipo_foto = 1 and n_foto = " + numeroFoto, new String[]{activity.fechaHora});
        dialog.cancel();
    }

    /**
     * Closes the preview and opens the drawing dialog; saving there replaces the old file and its
     * unsent row.
     */
    private static final void onRetakeClick(AlertDialog dialog, FirmaEncargado activity, int numeroFoto, View v) {
        dialog.cancel();
        activity.showFirmaDialog(numeroFoto);
    }

    public final WorkerUtils getGenerales() {
        return this.generales;
    }

    public final void setGenerales(WorkerUtils workerUtils) {
        this.generales = workerUtils;
    }

    public final View getMView() {
        return this.mView;
    }

    public final void setMView(View view) {
        this.mView = view;
    }

    public final CardItemBinding2 getBinding() {
        return this.binding;
    }

    public final void setBinding(CardItemBinding2 cardItemBinding2) {
        this.binding = cardItemBinding2;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the action-bar up arrow, enabled in onCreate, behave like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
