/*
 * Runs one quality-control sample screen, keyed by the fecha_hora string passed in the launching
 * intent. It records firmness pressures, counts per caliber, color and defect, and photos, and
 * writes each change straight to the recepcion_muestra_* tables through one writable
 * SQLiteDatabase. onCreate loads the caliber, color and defect catalogs for the sample type.
 * buildTable then sizes the pressure grid from nombre_presion, and loadSavedData lays the rows
 * already stored for this fecha_hora over it, so reopening the screen shows earlier work. Every
 * edit goes through a dialog that changes the in-memory list, rebuilds that list's adapter and
 * inserts or updates the matching row; with subido equal to 1 the screen ignores all input.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import cl.reset.guillermo.appsofia.R;

import app.database.LocaleHelper;
import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;

import app.adapter.DetailAdapter;
import app.adapter.DetailListAdapter;
import app.adapter.PhotoAdapter;
import app.adapter.SampleAdapter;
import app.adapter.SummaryAdapter;

import app.data.CatalogItem;

import app.sync.model.Calibre;
import app.sync.model.Color2;
import app.sync.model.Defecto;
import app.sync.model.FirmezaItem;
import app.sync.model.OpcionSeleccion;

import app.codec.ImageLoader;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the click listener for all five adapters. Each adapter receives this activity and
 * calls back into onPhotoClick, onSampleClick, onDetailClick, onSummaryClick or onItemClick, and
 * every one of those callbacks does nothing when uploaded is 1.
 */
public class Recepcion_Muestra extends AppCompatActivity implements PhotoAdapter.OnItemClickListener,SampleAdapter.SampleClickListener, DetailAdapter.DetailClickListener, SummaryAdapter.SummaryClickListener, DetailListAdapter.ItemClickListener  {
    TextView nameView;
    TextView speciesView;
    TextView varietyView;
    TextView guideView;
    TextView binsView;
    TextView dateView;
    TextView totalView;
    /**
     * Sample key from the fecha_hora extra. Every read, insert, update and delete in this class
     * filters or stamps its rows with it, and photo slots saved in this session also keep it in
     * their codigo.
     */
    String fechaHora;
    AppDatabaseHelper dbHelper;
    /**
     * Opened writable in onCreate and used for the whole life of the activity; onDestroy closes
     * the helper that owns it, so no dialog callback may touch it after that.
     */
    SQLiteDatabase database;
    /**
     * Photo slot the user last tapped. onActivityResult hands it to showNewPhotoDialog when the
     * camera returns, and onSaveInstanceState keeps its id so it can be found again after the
     * screen is recreated.
     */
    OpcionSeleccion currentPhoto;


    LinearLayoutManager pressureLayout;
    LinearLayoutManager colorLayout;
    LinearLayoutManager caliberLayout;
    LinearLayoutManager photoLayout;
    LinearLayoutManager defectLayout;

    RecyclerView pressureList;
    /**
     * Adapters in this class are replaced, not notified: after each change a new adapter is built
     * over the same list and set on the RecyclerView, which then redraws every item.
     */
    DetailListAdapter pressureAdapter;

    RecyclerView defectList;
    SampleAdapter defectAdapter;

    RecyclerView caliberList;
    DetailAdapter caliberAdapter;

    RecyclerView colorList;
    SummaryAdapter colorAdapter;

    RecyclerView photoList;
    PhotoAdapter photoAdapter;

    /**
     * Raw lists. The casts below assume pressures holds FirmezaItem, defects Defecto, calibers
     * Calibre, colors Color2, photos OpcionSeleccion and pressureLabels CatalogItem. A wrong
     * element type fails only at the cast.
     */
    List pressures = new ArrayList();
    List defects = new ArrayList();
    List calibers = new ArrayList();
    List colors = new ArrayList();
    List photos  = new ArrayList();
    List pressureLabels = new ArrayList();

    LinearLayout headerLayout;

    /**
     * Running count shown in totalView. loadSavedData adds the stored caliber quantities to it,
     * the add dialogs add one per saved entry, and showCaliberDialog replaces it with the sum
     * stored in the database.
     */
    double total = 0;
    /**
     * Sample type from the opc extra; it selects which calibers, colors, defects and pressure
     * names are loaded, both in onCreate and for the spinners.
     */
    int optionCode=0; // opcion de seleccion

    /**
     * Number of pressure columns that buildTable enabled, from 0 to 6. The pressure dialogs
     * compare their count of filled fields against it, and the add button offers pressure entry
     * only when it is above zero.
     */
    int pressureCount = 0;
    /**
     * One flag per pressure column, set by buildTable when the matching nom_presionN is neither
     * empty nor the text "null". The flags decide which inputs the dialogs show and which
     * presionesN columns are read from and written to the database.
     */
    boolean hasPressure1 = false;
    boolean hasPressure2 = false;
    boolean hasPressure3 = false;
    boolean hasPressure4 = false;
    boolean hasPressure5 = false;
    boolean hasPressure6 = false;
    /**
     * These three start true and are cleared in onCreate when the catalog for the sample type is
     * empty. A false flag hides that section in the count dialogs and skips its validation and its
     * database write.
     */
    boolean hasColors = true;
    boolean hasCalibers = true;
    boolean hasDefects = true;

    /**
     * Column names filled by buildTable for enabled columns; the dialogs append them to hints and
     * error messages so each input names its column.
     */
    String pressureName1 = "";
    String pressureName2= "";
    String pressureName3= "";
    String pressureName4= "";
    String pressureName5= "";
    String pressureName6 = "";

    int sampleType = 0;
    /**
     * estado extra. A value of 2 marks a finished sample: the finish button is relabelled and just
     * closes the screen instead of asking for confirmation.
     */
    int sampleState;
    /**
     * subido extra. A value of 1 makes the screen read-only: the item callbacks ignore taps and
     * the add button is disabled.
     */
    int uploaded;

    Button addButton,finishButton;

    /**
     * Subfolder created under getExternalFilesDir(null) for captured images; launchCamera builds
     * both the folder and the file path from it.
     */
    private static String imageDir = "Image";
    /**
     * Absolute path of the file the camera was told to write. launchCamera sets it,
     * onActivityResult and showNewPhotoDialog read it, and it survives recreation through the
     * saved instance state under "file_path".
     */
    private String photoPath;
    /**
     * Request code paired with startActivityForResult in launchCamera; onActivityResult ignores
     * any result that carries a different code.
     */
    private final int imageRequestCode = 200;


    /**
     * Builds the defect spinner entries: the placeholder string at position 0, then one name per
     * defect of the current sample type. Because of that placeholder, spinner position p stands
     * for index p-1 of the defects list loaded in onCreate, which the save handlers rely on. They
     * detect that nothing was chosen by comparing the selected text with the same placeholder
     * resource.
     */
    public List<String> getDefectOptions()
    {
        List<String> defectNames = new ArrayList<>();
        defectNames.add(getResources().getString(R.string.default_select_option_defect));
        Defecto defect = new Defecto();
        List<Defecto> defects = defect.listByTipoMuestra(optionCode,database);
        for(Defecto defect1:defects)
        {
            defectNames.add(defect1.getNombre());
        }

        return defectNames;
    }
    /**
     * Same shape as getDefectOptions, for calibers: the placeholder comes first, then each caliber
     * label, so the save code subtracts one from the spinner position to reach the calibers list.
     */
    public List<String> getCaliberOptions()
    {
        List<String> caliberNames = new ArrayList<>();
        caliberNames.add(getResources().getString(R.string.default_select_option_caliber));
        Calibre calibre = new Calibre();
        List<Calibre> calibers = calibre.listByTipoMuestra(optionCode,database);
        for(Calibre calibre1:calibers)
        {
           caliberNames.add(calibre1.getCalibre());
        }

        return caliberNames;
    }
    /**
     * Color counterpart of getDefectOptions. The add dialogs find the in-memory color by the
     * selected name, but pick the database row by spinner position minus one.
     */
    public List<String> getColorOptions()
    {
        List<String> colorNames = new ArrayList<>();
        colorNames.add(getResources().getString(R.string.default_select_option_color));
        Color2 color = new Color2();
        List<Color2> colors = color.listByTipoMuestra(optionCode,database);
        for(Color2 color1:colors)
        {
            colorNames.add(color1.getColor());
        }

        return colorNames;
    }
    /**
     * Ignored when uploaded is 1. Each tap asks for at most one permission that is not yet
     * granted, camera first and then storage, and returns; the user taps again after granting.
     * With both granted the slot is kept in currentPhoto. An empty codigo means the slot has no
     * stored row and leads to the camera confirmation, while a non-empty one opens the stored
     * photo for editing.
     */
    @Override
    public void onPhotoClick(OpcionSeleccion photo)
    {
        if(uploaded!=1) {
            boolean cameraPermission = new WorkerUtils().hasCameraPermission(this);

            if (cameraPermission) {
                boolean storagePermission = new WorkerUtils().hasStoragePermission(this);
                if (storagePermission) {
                    currentPhoto = photo;
                    if (photo.getCodigo().length() == 0) // no tiene foto se prepara foto nueva
                    {
                        showCameraRequestDialog();
                    } else // tiene foto
                        {
                        // hacer un dialogo con un imageview  view cambio foto y guardar con los inputs  observacion
                        showExistingPhotoDialog(photo);
                    }
                } else {
                    new WorkerUtils().requestStoragePermission(this);
                }
            } else {
                new WorkerUtils().requestCameraPermission(this);
            }
        }



    }
    /**
     * Prepares the image folder under the app's external files directory, names the file from the
     * current time in whole seconds and asks a camera app to write into it through a FileProvider
     * uri. For example, currentTimeMillis 1234567 gives "1234.jpg". If the folder neither exists
     * nor can be created, the method returns without starting the camera and without telling the
     * user.
     */
    private void launchCamera()
    {
        File dirFiles = new File(getExternalFilesDir(null), imageDir);

        boolean isDirectoryCreated = dirFiles.exists();

        if (!isDirectoryCreated) {
            isDirectoryCreated = dirFiles.mkdirs();
        }

        if (isDirectoryCreated) {

            String imageName = (System.currentTimeMillis() / 1000) + ".jpg";

            photoPath = getExternalFilesDir(null).toString() + File.separator +
                    imageDir + File.separator + imageName;

            File newfile = new File(photoPath);

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The authority must match a FileProvider declared with that name in the manifest, or
            // getUriForFile throws IllegalArgumentException. The content uri lets the camera app
            // write into this app's own folder.
            Uri outputFileUri = FileProvider.getUriForFile
                    (Recepcion_Muestra.this, getApplicationContext().getPackageName() + ".fileprovider", newfile);

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

            // With EXTRA_OUTPUT set the image goes to that file, so onActivityResult works from
            // photoPath rather than from the returned intent.
            startActivityForResult(cameraIntent, imageRequestCode);

        }

    }
    /**
     * Returns 0 when this sample has no row for the caliber yet, otherwise the stored cantidad
     * plus one. Callers treat 0 as "insert a new row" and any other value as "update the row with
     * this number". For example, a stored 4 returns 5 and a stored 0 returns 1. getInt drops any
     * fraction, so a stored 2.5 returns 3.
     */
    public int countCaliber(int caliber_selected)
    {
        int count = 0;

        String sql = "select cantidad from recepcion_muestra_calibre where fecha_hora=? and calibre ="+caliber_selected;

        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(fechaHora)});
        // moveToFirst with a break reads only the first matching row; any further rows for the
        // same caliber and fecha_hora are not looked at.
        while (cursor.moveToFirst())
        {
            count = cursor.getInt(0)+1;
            break;
        }
        return count;
    }
    /**
     * Adds up cantidad over every caliber row of this sample. showCaliberDialog uses it to reset
     * total after a typed edit, so the label follows the stored rows rather than the running sum.
     * Rows with cantidad 3 and 4 give 7.
     */
    public int sumCalibers()
    {
        int count = 0;

        String sql = "select sum(cantidad) from recepcion_muestra_calibre where fecha_hora=?";

        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(fechaHora)});
        while (cursor.moveToFirst())
        {
            count = cursor.getInt(0);
            break;
        }

        return count;
    }
    /**
     * Same contract as countCaliber, for colors: 0 means no row yet, otherwise stored cantidad
     * plus one.
     */
    public int countColor(int color_selected)
    {
        int colorCount = 0;
        String sql = "select cantidad from recepcion_muestra_color where fecha_hora=? and color ="+color_selected;

        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(fechaHora)});
        while (cursor.moveToFirst())
        {
            colorCount = cursor.getInt(0)+1;
            break;
        }
        return colorCount;
    }
    /**
     * Same contract as countCaliber, for defects: 0 means no row yet, otherwise stored cantidad
     * plus one.
     */
    public int countDefect(int defect_selected)
    {
        int count = 0;
        String sql = "select cantidad from recepcion_muestra_defecto where fecha_hora=? and defecto="+defect_selected;
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(fechaHora)});
        while (cursor.moveToFirst())
        {
            count = cursor.getInt(0)+1;
            break;
        }
        return count;
    }
    /**
     * Lays the rows stored for fechaHora over the lists that onCreate and buildTable already
     * filled, then rebuilds each adapter. It must run after buildTable, because pressure rows are
     * placed into the pressures list by n_muestra. It must also run only once, because stored
     * caliber quantities are added to total instead of assigned. A stored row whose id matches no
     * catalog entry is skipped.
     */
    public void loadSavedData()
    {
        String sql;
        Cursor cursor;
        sql = "Select id_muestra,n_muestra,presiones1,presiones2,presiones3,presiones4,presiones5,presiones6 from recepcion_muestra_presiones where fecha_hora =? order by n_muestra";
        cursor = database.rawQuery(sql, new String[]{String.valueOf(fechaHora)});
        if (cursor.moveToFirst()) {
            do {


                // n_muestra is one-based and must lie between 1 and the size of the pressures
                // list, which holds the 15 rows built by buildTable; n_muestra 3 lands at index 2.
                FirmezaItem item = (FirmezaItem) pressures.get(cursor.getInt(1) - 1);

                // Only enabled columns are copied, so a value in a presionesN column whose name is
                // now blank stays out of the item.
                if (hasPressure1) {
                    item.setPresion1(cursor.getDouble(2));
                }
                if (hasPressure2) {
                    item.setPresion2(cursor.getDouble(3));

                }
                if (hasPressure3) {
                    item.setPresion3(cursor.getDouble(4));

                }
                if (hasPressure4) {
                    item.setPresion4(cursor.getDouble(5));

                }
                if (hasPressure5) {
                    item.setPresion5(cursor.getDouble(6));

                }
                if (hasPressure6) {
                    item.setPresion6(cursor.getDouble(7));

                }


                // Marking the row selected keeps the next-pressure dialogs, which fill the first
                // unselected row, from writing over a row that already has stored values.
                item.setSelected(true);

                pressures.set(cursor.getInt(1) - 1, item);
            } while (cursor.moveToNext());
            // Rebuilt only when at least one pressure row was found; otherwise the adapter set in
            // buildTable stays in place.
            pressureAdapter = new DetailListAdapter(pressures, this);
            pressureList.removeAllViews();
            pressureList.setAdapter(pressureAdapter);

        }

        sql = "Select calibre,cantidad from recepcion_muestra_calibre where fecha_hora =? order by calibre";
        cursor = database.rawQuery(sql, new String[]{String.valueOf(fechaHora)});
        if (cursor.moveToFirst()) {
            do {

                // Quantities are matched by id, not by position. The first caliber with that id
                // takes the stored value and adds it to total, so the order of the query does not
                // change the result.
                for (Calibre caliber : (List<Calibre>) calibers) {
                    if (cursor.getInt(0) == caliber.getIdCalibre()) {
                        caliber.setCantidad(cursor.getDouble(1));
                        total = total + caliber.getCantidad();
                        break;


                    }
                }


            } while (cursor.moveToNext());
        }
        caliberAdapter = new DetailAdapter(calibers, this);
        caliberList.removeAllViews();
        caliberList.setAdapter(caliberAdapter);
        totalView.setText("" + total);

        sql = "Select id_defecto,defecto,cantidad from recepcion_muestra_defecto where fecha_hora =? order by defecto";
        cursor = database.rawQuery(sql, new String[]{String.valueOf(fechaHora)});
        if (cursor.moveToFirst()) {
            do {
                Log.e(cursor.getString(1), cursor.getString(2));
                for (Defecto defect : (List<Defecto>) defects) {
                    // Column 1, the defect id, is compared with getIdDefecto; column 0 is read by
                    // the query but not used for matching.
                    if (cursor.getInt(1) == defect.getIdDefecto()) {

                        defect.setCantidad(cursor.getDouble(2));
                        break;
                    }
                }


            } while (cursor.moveToNext());
        }
        defectAdapter = new SampleAdapter(defects, this);
        defectList.removeAllViews();
        defectList.setAdapter(defectAdapter);

        sql = "select color,cantidad from recepcion_muestra_color  where  fecha_hora =? ";
        cursor = database.rawQuery(sql, new String[]{String.valueOf(fechaHora)});
        if (cursor.moveToFirst()) {
            do {
                for (Color2 color : (List<Color2>) colors) {
                    if (color.getIdColor() == cursor.getInt(0)) {
                        color.setCantidad(cursor.getDouble(1));
                        break;
                    }
                }


            } while (cursor.moveToNext());
        }
        colorAdapter = new SummaryAdapter(colors, this);
        colorList.removeAllViews();
        colorList.setAdapter(colorAdapter);

        // codigo receives the row's fecha_hora, so a non-empty codigo marks a slot that has a
        // stored row. onPhotoClick branches on it, and the delete and update in
        // showExistingPhotoDialog use it as their fecha_hora filter. orden receives subido, and
        // nombre the file path, which keeps its old value when foto is null.
        sql = "select n_foto,foto,fecha_hora,obser,subido from recepcion_muestra_fotos  where  fecha_hora =? ";
        cursor = database.rawQuery(sql, new String[]{String.valueOf(fechaHora)});
        if (cursor.moveToFirst()) {
            do {
                for (OpcionSeleccion photo : (List<OpcionSeleccion>) photos) {
                    if (photo.getId() == cursor.getInt(0)) {
                        if (!cursor.isNull(1)) {
                            photo.setNombre(cursor.getString(1));
                        }
                        photo.setDescripcion(cursor.getString(3));
                        photo.setCodigo(cursor.getString(2));
                        photo.setOrden(cursor.getInt(4));
                        break;
                    }
                }


            } while (cursor.moveToNext());
        }
        cursor.close();
        photoAdapter = new PhotoAdapter(photos, this);
        photoList.removeAllViews();
        photoList.setAdapter(photoAdapter);

    }
    /**
     * Reads the pressure column names for sample type opc, enables one column per usable name,
     * draws the grid header and creates 15 empty rows numbered 1 to 15. For example, the names
     * first, empty, "null", fourth, empty, empty give labels with indexes 0 and 3, set
     * hasPressure1 and hasPressure4, and give pressureCount 2. Each call appends to
     * pressureLabels, pressures and headerLayout, so it is meant to run once. With no usable name
     * the whole pressure table is hidden and pressureCount stays 0.
     */
    public void buildTable(int opc)
    {
        String sql;
        Cursor cursor;

        sql = "select nom_presion1,nom_presion2,nom_presion3,nom_presion4,nom_presion5,nom_presion6 from nombre_presion where tipo_muestra ="+opc;
        cursor = database.rawQuery(sql, null);

        // Only the first row for this type is read. With no row, no column is enabled and the
        // table is hidden below.
        if (cursor.moveToFirst())
        {
            if(!cursor.getString(0).equals("null") && !cursor.getString(0).equals(""))
            {
                pressureLabels.add(new CatalogItem(0,cursor.getString(0)));
                hasPressure1 = true;
                pressureName1 = cursor.getString(0);
            }
            if(!cursor.getString(1).equals("null") && !cursor.getString(1).equals(""))
            {
                pressureLabels.add(new CatalogItem(1,cursor.getString(1)));
                hasPressure2 = true;
                pressureName2 = cursor.getString(1);
            }
            if(!cursor.getString(2).equals("null") && !cursor.getString(2).equals(""))
            {
                pressureLabels.add(new CatalogItem(2,cursor.getString(2)));
                hasPressure3 = true;
                pressureName3 = cursor.getString(2);
            }
            if(!cursor.getString(3).equals("null") && !cursor.getString(3).equals(""))
            {
                pressureLabels.add(new CatalogItem(3,cursor.getString(3)));
                hasPressure4 = true;
                pressureName4 = cursor.getString(3);
            }
            if(!cursor.getString(4).equals("null") && !cursor.getString(4).equals(""))
            {
                pressureLabels.add(new CatalogItem(4,cursor.getString(4)));
                hasPressure5 = true;
                pressureName5 = cursor.getString(4);
            }
            if(!cursor.getString(5).equals("null") && !cursor.getString(5).equals(""))
            {
                pressureLabels.add(new CatalogItem(5,cursor.getString(5)));
                hasPressure6 = true;
                pressureName6 = cursor.getString(5);
            }
        }
        cursor.close();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);

        // The first header cell holds the column_header_n text; one more cell follows for each
        // enabled pressure name, in column order.
        View textView =  Objects.requireNonNull(inflater).inflate(R.layout.template_header, null);
        TextView headerText = textView.findViewById(R.id.template_header_text);
        headerText.setText(getResources().getString(R.string.column_header_n));
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextColor(getResources().getColor(R.color.colorLabel));

        headerLayout.addView(headerText);

        for (CatalogItem listLabel : (List<CatalogItem>) pressureLabels) {

            View view = inflater.inflate(R.layout.template_header, null);
            TextView labelView = view.findViewById(R.id.template_header_text);
            labelView.setText(listLabel.getName());
            labelView.setGravity(Gravity.CENTER);
            labelView.setTextColor(getResources().getColor(R.color.colorLabel));
            headerLayout.addView(labelView);
        }

        // Every row starts at 0.0 for all six values and unselected, and carries the six column
        // flags. Each row gets its number both as an int and as text, for example 7 and "7". The
        // save code writes item.getNumero() as n_muestra, which loadSavedData later uses to place
        // the values on the same row.
        for (int i = 1; i <= 15; i++) {
            pressures.add(new FirmezaItem(i, i + "", 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, hasPressure1, hasPressure2, hasPressure3, hasPressure4, hasPressure5, hasPressure6));
        }

        pressureAdapter = new DetailListAdapter(pressures, this);
        pressureList.setAdapter(pressureAdapter);

        // Equals the number of true hasPressureN flags, because each flag was set together with
        // one label; the dialogs depend on that when they compare it with the number of filled
        // fields.
        pressureCount = pressureLabels.size();

        if(pressureLabels.size()==0)
        {
            findViewById(R.id.table_pressure_container).setVisibility(View.GONE);
        }
    }
    /**
     * Lets the user type a caliber quantity directly, which replaces the stored amount instead of
     * adding one. The field is filled in only when the current amount is above zero, so 4.0 shows
     * as "4.0" and 0 as an empty field. Save rejects an empty field or a lone "." with a toast and
     * keeps the dialog open; any other text goes to Double.valueOf. After the write, total is
     * reloaded from sumCalibers so the label covers every stored caliber row.
     */
    public void showCaliberDialog(Calibre caliber, int position)
    {

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.alert_add_hint, null);

        TextView title = view.findViewById(R.id.title_text_view);
        TextView message = view.findViewById(R.id.message_text_view);
        title.setText(caliber.getCalibre());
        message.setText(getResources().getString(R.string.dialog_caliber_text));

        Button alertSaveButton = view.findViewById(R.id.primary_button);
        Button alertCancelButton = view.findViewById(R.id.secondary_button);
        Button buttonNew = view.findViewById(R.id.delete_button);
        // The shared alert_add_hint layout has a delete button that the quantity dialogs hide and
        // never wire up.
        buttonNew.setVisibility(View.GONE);

        EditText edittext = view.findViewById(R.id.caliber_cantity_edittext);
        edittext.setText(String.valueOf(caliber.getCantidad()>0?caliber.getCantidad():""));



        dialog.setView(view);

        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> alertDialog.cancel());

        alertSaveButton.setOnClickListener(v -> {

            if(edittext.getText().length()>0 && !edittext.getText().toString().equals(".")) {
                caliber.setCantidad(Double.valueOf(edittext.getText().toString()));
                calibers.set(position,caliber);
                caliberList.removeAllViews();
                caliberAdapter = new DetailAdapter(calibers,this);
                caliberList.setAdapter(caliberAdapter);
                // countCaliber returns 0 only when no row exists yet. The first save inserts;
                // later saves update the same row.
                int count  = countCaliber(caliber.getIdCalibre());
                if(count == 0 )
                {
                    ContentValues fila = new ContentValues();
                    fila.put("fecha_hora",fechaHora);
                    fila.put("calibre",caliber.getIdCalibre());
                    // The row stores the text as typed, while the in-memory item holds its parsed
                    // double; loadSavedData reads the column back with getDouble.
                    fila.put("cantidad",edittext.getText().toString());
                    database.insert("recepcion_muestra_calibre",null,fila);
                }
                else {

                    ContentValues fila = new ContentValues();
                    fila.put("cantidad",edittext.getText().toString());

                    database.update("recepcion_muestra_calibre", fila, "fecha_hora=? and calibre=" + caliber.getIdCalibre(), new String[]{String.valueOf(fechaHora)});

                }
                total = sumCalibers();
                totalView.setText(""+total);

                alertDialog.cancel();
            }
            else{
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.message_add_hint),Toast.LENGTH_LONG).show();
            }

        });

    }
    /**
     * Color version of showCaliberDialog, with the same prefill, validation and insert-or-update
     * step against recepcion_muestra_color. It leaves total alone, because total follows calibers
     * only.
     */
    public void showColorDialog(Color2 color, int position)
    {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.alert_add_hint, null);

        TextView title = view.findViewById(R.id.title_text_view);
        TextView message = view.findViewById(R.id.message_text_view);
        title.setText(color.getColor());
        message.setText(getResources().getString(R.string.dialog_color_text));

        Button alertSaveButton = view.findViewById(R.id.primary_button);
        Button alertCancelButton = view.findViewById(R.id.secondary_button);
        Button buttonNew = view.findViewById(R.id.delete_button);
        buttonNew.setVisibility(View.GONE);

        EditText edittext = view.findViewById(R.id.caliber_cantity_edittext);
        edittext.setText(String.valueOf(color.getCantidad()>0?color.getCantidad():""));

        dialog.setView(view);

        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> alertDialog.cancel());

        alertSaveButton.setOnClickListener(v -> {



            if(edittext.getText().length()>0 && !edittext.getText().toString().equals(".")) {
                color.setCantidad(Double.valueOf(edittext.getText().toString()));
                colors.set(position,color);
                colorList.removeAllViews();
                colorAdapter = new SummaryAdapter(colors,this);
                colorList.setAdapter(colorAdapter);
                // countColor serves only as an existence test here: 0 inserts a row, and any other
                // value updates cantidad with the typed text.
                int colorCount = countColor(color.getIdColor());
                if(colorCount == 0)
                {
                    ContentValues fila = new ContentValues();
                    fila.put("fecha_hora",fechaHora);
                    fila.put("color",color.getIdColor());
                    fila.put("cantidad",edittext.getText().toString());
                    database.insert("recepcion_muestra_color",null,fila);
                }
                else {

                    ContentValues fila = new ContentValues();
                    fila.put("cantidad",edittext.getText().toString());
                    database.update("recepcion_muestra_color", fila, "fecha_hora=? and color=" + color.getIdColor(), new String[]{String.valueOf(fechaHora)});
                }

                alertDialog.cancel();
            }
            else
            {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.message_add_hint),Toast.LENGTH_LONG).show();
            }

        });

    }
    /**
     * Defect version of showCaliberDialog that writes to recepcion_muestra_defecto. New rows also
     * get opc 1, which the update branch leaves as it is, and total is not changed.
     */
    public void showDefectDialog(Defecto sampleItem, int position)
    {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.alert_add_hint, null);

        TextView title = view.findViewById(R.id.title_text_view);
        TextView message = view.findViewById(R.id.message_text_view);
        title.setText(sampleItem.getNombre());
        message.setText(getResources().getString(R.string.dialog_defect_text));

        Button alertSaveButton = view.findViewById(R.id.primary_button);
        Button alertCancelButton = view.findViewById(R.id.secondary_button);
        Button buttonNew = view.findViewById(R.id.delete_button);
        buttonNew.setVisibility(View.GONE);


        EditText edittext = view.findViewById(R.id.caliber_cantity_edittext);
        edittext.setText(String.valueOf(sampleItem.getCantidad()>0?sampleItem.getCantidad():""));

        dialog.setView(view);

        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> alertDialog.cancel());

        alertSaveButton.setOnClickListener(v -> {



            if(edittext.getText().length()>0 && !edittext.getText().toString().equals(".")) {
                sampleItem.setCantidad(Double.valueOf(edittext.getText().toString()));
                defects.set(position,sampleItem);
                defectList.removeAllViews();
                defectAdapter = new SampleAdapter(defects,this);
                defectList.setAdapter(defectAdapter);
                int defectCount = countDefect(sampleItem.getIdDefecto());
                if(defectCount == 0)
                {
                    ContentValues fila = new ContentValues();
                    fila.put("fecha_hora",fechaHora);
                    fila.put("defecto",sampleItem.getIdDefecto());
                    fila.put("cantidad",edittext.getText().toString());
                    fila.put("opc",1);
                    database.insert("recepcion_muestra_defecto",null,fila);
                }
                else {
                    Log.e("defecto","update");
                    ContentValues fila = new ContentValues();
                    fila.put("cantidad",edittext.getText().toString());
                    database.update("recepcion_muestra_defecto", fila, "fecha_hora=? and defecto=" + sampleItem.getIdDefecto(), new String[]{String.valueOf(fechaHora)});
                }

                alertDialog.cancel();
            }
            else
            {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.message_add_hint),Toast.LENGTH_LONG).show();
            }

        });

    }
    /**
     * Shown after the camera returns, for the slot in photo. It previews the file at photoPath,
     * loaded through ImageLoader at a size of 1024 by 1024. If loading throws
     * FileNotFoundException, the exception is printed and the dialog opens without a preview. The
     * builder is made non-cancelable before create, so back and outside taps do nothing and the
     * user must either keep or discard the capture.
     */
    public void showNewPhotoDialog(OpcionSeleccion photo)
    {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        //   Create LayoutInflater object
        LayoutInflater inflater = getLayoutInflater();

        View view = inflater.inflate(R.layout.alert_add_photo_item, null);


        Button alertSaveButton = view.findViewById(R.id.primary_button);
        Button alertCancelButton = view.findViewById(R.id.secondary_button);


        TextInputEditText editTextBox = view.findViewById(R.id.message_text_input);
        ImageView imageView = view.findViewById(R.id.image_preview_view);

        if(!photo.getDescripcion().equals("")) {

            editTextBox.setText(photo.getDescripcion());

        }
        try {
            Bitmap bitmap = ImageLoader.getInstance().setPath(photoPath).setSize(1024,1024).load();
            imageView.setImageBitmap(bitmap);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //   Build dialog

        dialog.setCancelable(false);
        dialog.setView(view);

        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        // Discarding deletes the captured file so a cancelled shot does not stay in the image
        // folder; no database row exists for it yet at this point.
        alertCancelButton.setOnClickListener(v -> {

            File file = new File(photoPath);
            file.delete();

            alertDialog.cancel();
        });


            // Inserts the photo row, then updates the slot with the same id: nombre gets the file
            // path and codigo gets the sample's fechaHora. That makes the slot non-empty, so the
            // next tap opens showExistingPhotoDialog instead of the camera.
            alertSaveButton.setOnClickListener(v -> {
                ContentValues fila = new ContentValues();
                fila.put("fecha_hora",fechaHora);
                fila.put("foto", photoPath);
                fila.put("n_foto",photo.getId());
                fila.put("obser", editTextBox.getText().toString());
                fila.put("opc", 1);
                database.insert("recepcion_muestra_fotos", null, fila);
                for(OpcionSeleccion item:(List<OpcionSeleccion>)photos)
                {
                    if(item.getId()==photo.getId())
                    {
                        item.setDescripcion(editTextBox.getText().toString());
                        item.setNombre(photoPath);
                        item.setCodigo(fechaHora);
                        break;
                    }

                }
                photoList.removeAllViews();
                photoAdapter = new PhotoAdapter(photos, Recepcion_Muestra.this);
                photoList.setAdapter(photoAdapter);
                alertDialog.cancel();
            });


    }
    /**
     * Menu that the add button shows when pressures are configured and at least one count catalog
     * exists. Both pressure routes first check that an unselected pressure row remains; if none
     * does, they show a toast and keep the menu open. The count route always goes on to
     * showAddCountDialog.
     */
    public void showSampleOptionsDialog()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Recepcion_Muestra.this);

        View view = getLayoutInflater().inflate(R.layout.alert_sample_options, null);

        Button alertPressureButton = view.findViewById(R.id.button_add_pressure);
        Button alertNewPressureButton = view.findViewById(R.id.button_new_pressure);
        Button alertCaliberButton = view.findViewById(R.id.caliber_option);
        Button alertCancelButton = view.findViewById(R.id.button_close);

        dialog.setView(view);

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> alertDialog.cancel());

        // Combined entry: showAddPressureDialog records one pressure row and one counted unit in a
        // single save.
        alertPressureButton.setOnClickListener(v -> {

            boolean available = new FirmezaItem().hasUnselected(pressures);
            if (available)
            {
                alertDialog.cancel();
                showAddPressureDialog();
            }
            else {
                Toast.makeText(Recepcion_Muestra.this, "ya esta lista muestra Presiones - Firmeza!", Toast.LENGTH_LONG).show();
            }


        });
        alertCaliberButton.setOnClickListener(v -> {

                alertDialog.cancel();
                showAddCountDialog();

        });

        // Pressure-only entry through showNextPressureDialog; counts are not touched on this
        // route.
        alertNewPressureButton.setOnClickListener(v -> {
            boolean available = new FirmezaItem().hasUnselected(pressures);
            if (available)
            {
                alertDialog.cancel();
                showNextPressureDialog();
            }
            else {
                Toast.makeText(Recepcion_Muestra.this, "ya esta lista muestra Presiones - Firmeza!", Toast.LENGTH_LONG).show();
            }

        });


    }
    /**
     * Records pressures for the next free row without touching counts. Inputs for disabled columns
     * are hidden, and each hint carries its column name. On save, every enabled field must hold
     * something other than an empty string or a lone "."; values are written only when all enabled
     * fields pass, that is, when validatorCount equals pressureCount. Example: with two columns
     * and one left empty, validatorCount is 1, an error shows and the dialog stays open.
     */
    public void showNextPressureDialog()
    {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(Recepcion_Muestra.this);

        View view = Recepcion_Muestra.this.getLayoutInflater().inflate(R.layout.alert_add_pressure, null);

        TextInputEditText pressure1EditText = view.findViewById(R.id.pressure_edittext_1);
        TextInputEditText pressure2EditText = view.findViewById(R.id.pressure_edittext_2);
        TextInputEditText pressure3EditText = view.findViewById(R.id.pressure_edittext_3);
        TextInputEditText pressure4EditText = view.findViewById(R.id.pressure_edittext_4);
        TextInputEditText pressure5EditText = view.findViewById(R.id.pressure_edittext_5);
        TextInputEditText pressure6EditText = view.findViewById(R.id.pressure_edittext_6);

        TextInputLayout pressureBox1 = view.findViewById(R.id.pressure_box_1);
        TextInputLayout pressureBox2 = view.findViewById(R.id.pressure_box_2);
        TextInputLayout pressureBox3 = view.findViewById(R.id.pressure_box_3);
        TextInputLayout pressureBox4 = view.findViewById(R.id.pressure_box_4);
        TextInputLayout pressureBox5 = view.findViewById(R.id.pressure_box_5);
        TextInputLayout pressureBox6 = view.findViewById(R.id.pressure_box_6);

        if(hasPressure1) {
            pressureBox1.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName1);
        }
        else {
            pressureBox1.setVisibility(View.GONE);
        }
        if(hasPressure2) {
            pressureBox2.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName2);
        }
        else {
            pressureBox2.setVisibility(View.GONE);
        }
        if(hasPressure3) {
            pressureBox3.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName3);
        }
        else {
            pressureBox3.setVisibility(View.GONE);
        }
        if(hasPressure4) {
            pressureBox4.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName4);
        }
        else {
            pressureBox4.setVisibility(View.GONE);
        }
        if(hasPressure5) {
            pressureBox5.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName5);
        }
        else {
            pressureBox5.setVisibility(View.GONE);
        }
        if(hasPressure6) {
            pressureBox6.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName6);
        }
        else {
            pressureBox6.setVisibility(View.GONE);
        }


        Button alertSaveButton = view.findViewById(R.id.primary_button);
        Button alertCancelButton = view.findViewById(R.id.button_close);


        dialog.setView(view);

        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        dialog.setView(view);
        dialog.setCancelable(false);
        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> alertDialog.cancel());

        alertSaveButton.setOnClickListener(v -> {

            int validatorCount = 0;
            if(hasPressure1)
            {
                if(pressure1EditText.getText().toString().equals("")|| pressure1EditText.getText().toString().equals("."))
                {
                    pressureBox1.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName1);
                }
                else {
                    pressureBox1.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure2)
            {
                if(pressure2EditText.getText().toString().equals("")|| pressure2EditText.getText().toString().equals("."))
                {
                    pressureBox2.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName2);
                }
                else {
                    pressureBox2.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure3)
            {
                if(pressure3EditText.getText().toString().equals("")|| pressure3EditText.getText().toString().equals("."))
                {
                    pressureBox3.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName3);
                }
                else {
                    pressureBox3.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure4)
            {
                if(pressure4EditText.getText().toString().equals("")|| pressure4EditText.getText().toString().equals("."))
                {
                    pressure4EditText.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName4);
                }
                else {
                    pressure4EditText.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure5) {
                if (pressure5EditText.getText().toString().equals("") || pressure5EditText.getText().toString().equals(".")) {
                    pressureBox5.setError(getResources().getString(R.string.message_pressure_error_hint) + " " + pressureName5);
                } else {
                    pressureBox5.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure6)
            {
                if(pressure6EditText.getText().toString().equals("")|| pressure6EditText.getText().toString().equals("."))
                {
                    pressureBox6.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName6);
                }
                else {
                    pressureBox6.setError("");
                    validatorCount++;
                }
            }


            // The first unselected item in list order takes the values, so rows fill from number 1
            // upward, and the break stops after one row. The callers check for a free row before
            // opening this dialog.
            if(validatorCount == pressureCount) {

                for (FirmezaItem item : (List<FirmezaItem>) pressures) {
                    if (!item.isSelected()) {
                        ContentValues valores = new ContentValues();
                        if (hasPressure1) {
                            item.setPresion1(Double.valueOf(pressure1EditText.getText().toString()));
                            valores.put("presiones1", pressure1EditText.getText().toString());
                        }
                        if (hasPressure2) {
                            item.setPresion2(Double.valueOf(pressure2EditText.getText().toString()));
                            valores.put("presiones2", pressure2EditText.getText().toString());

                        }
                        if (hasPressure3) {
                            item.setPresion3(Double.valueOf(pressure3EditText.getText().toString()));
                            valores.put("presiones3", pressure3EditText.getText().toString());

                        }
                        if (hasPressure4) {
                            item.setPresion4(Double.valueOf(pressure4EditText.getText().toString()));
                            valores.put("presiones4", pressure4EditText.getText().toString());

                        }
                        if (hasPressure5) {
                            item.setPresion5(Double.valueOf(pressure5EditText.getText().toString()));
                            valores.put("presiones5", pressure5EditText.getText().toString());

                        }
                        if (hasPressure6) {
                            item.setPresion6(Double.valueOf(pressure6EditText.getText().toString()));
                            valores.put("presiones6", pressure6EditText.getText().toString());

                        }


                        item.setSelected(true);


                        pressureList.removeAllViews();
                        pressureAdapter = new DetailListAdapter(pressures, this);
                        pressureList.setAdapter(pressureAdapter);

                        // Each new pressure row carries estado 1, the sample key and n_muestra;
                        // loadSavedData later uses n_muestra to put the values back on the same
                        // grid row.
                        valores.put("estado", 1);
                        valores.put("fecha_hora", fechaHora);
                        valores.put("n_muestra", item.getNumero());
                        database.insert("recepcion_muestra_presiones", null, valores);

                        alertDialog.cancel();
                        break;
                    }
                }
            }

        });

    }
    /**
     * Counts one unit: the chosen caliber and color each gain 1, the defect gains 1 only when one
     * is chosen, and total gains 1. Sections without a catalog are hidden. A placeholder caliber
     * or color blocks the save with a toast, but only for enabled sections; caliber is checked
     * first, so one press shows at most one message. The in-memory lists and adapters change
     * first, then the matching database rows.
     */
    public void showAddCountDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Recepcion_Muestra.this);

        //   Create LayoutInflater object
        LayoutInflater inflater = getLayoutInflater();

        View view = inflater.inflate(R.layout.alert_add_count, null);


        Spinner caliberSpinner = view.findViewById(R.id.caliber_option);
        Spinner colorSpinner = view.findViewById(R.id.sample_color_spinner);
        Spinner defectSpinner = view.findViewById(R.id.sample_defect_spinner);
        // Spinners are filled from fresh catalog reads for the same optionCode. Their order must
        // match the lists loaded in onCreate for the position-minus-one lookups below to reach the
        // right entry.
        defectSpinner.setAdapter(new ArrayAdapter(this, R.layout.simple_spinner_item, getDefectOptions()));
        caliberSpinner.setAdapter(new ArrayAdapter(this, R.layout.simple_spinner_item, getCaliberOptions()));
        colorSpinner.setAdapter(new ArrayAdapter(this, R.layout.simple_spinner_item, getColorOptions()));

        ConstraintLayout caliberLayout = view.findViewById(R.id.input_box_caliber);
        ConstraintLayout colorLayout = view.findViewById(R.id.input_box_color);
        ConstraintLayout defectLayout = view.findViewById(R.id.input_box_defect);

        if (!hasColors)
            colorLayout.setVisibility(View.GONE);
        if (!hasCalibers)
            caliberLayout.setVisibility(View.GONE);
        if (!hasDefects)
            defectLayout.setVisibility(View.GONE);


        //   Build dialog


        dialog.setView(view);

        AlertDialog alertDialog = dialog.create();

        Button alertSaveButton = view.findViewById(R.id.primary_button);
        Button alertCancelButton = view.findViewById(R.id.button_close);

        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> alertDialog.cancel());


        alertSaveButton.setOnClickListener(v -> {

            boolean proceed = true;

            if (caliberSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.default_select_option_caliber)) && hasCalibers) {
                Toast.makeText(Recepcion_Muestra.this, getResources().getString(R.string.message_calibre_option_not_selected), Toast.LENGTH_LONG).show();
                proceed = false;
            } else if (colorSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.default_select_option_color)) && hasColors) {
                Toast.makeText(Recepcion_Muestra.this, getResources().getString(R.string.message_color_option_not_selected), Toast.LENGTH_LONG).show();
                proceed = false;
            }

            if (proceed == true) {

                // se suma en arreglo de calibre seleccionado
                if (hasCalibers) {
                    // Spinner position 0 is the placeholder, so position p maps to index p-1; the
                    // validation above makes sure p is at least 1 whenever hasCalibers is true.
                    Calibre caliber = (Calibre) calibers.get(caliberSpinner.getSelectedItemPosition() - 1);
                    caliber.setCantidad(caliber.getCantidad() + 1);
                    calibers.set(caliberSpinner.getSelectedItemPosition() - 1, caliber);
                }

                // se suma el total en el label
                total = total + 1;

                // se suma en arreglo de color seleccionado
                for (Color2 color : (List<Color2>) colors) {

                    // The in-memory color is found by its displayed name, and the first match
                    // wins.
                    if (color.getColor().equals(colorSpinner.getSelectedItem().toString())) {
                        color.setCantidad(color.getCantidad() + 1);
                        break;
                    }
                }

                colorAdapter = new SummaryAdapter(colors,Recepcion_Muestra.this);
                colorList.removeAllViews();
                colorList.setAdapter(colorAdapter);

                // The defect is optional: with the placeholder selected, no defect count changes
                // in memory.
                if (!defectSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.default_select_option_defect))) {
                    Defecto defect = (Defecto) defects.get(defectSpinner.getSelectedItemPosition() - 1);

                    defect.setCantidad(defect.getCantidad() + 1);
                    defects.set(defectSpinner.getSelectedItemPosition() - 1, defect);
                }


                defectAdapter = new SampleAdapter(defects, Recepcion_Muestra.this);
                defectList.removeAllViews();
                defectList.setAdapter(defectAdapter);

                caliberAdapter = new DetailAdapter(calibers, Recepcion_Muestra.this);
                caliberList.removeAllViews();
                caliberList.setAdapter(caliberAdapter);


                totalView.setText("" + total);

                // One database write per enabled section. countCaliber returns 0 when no row
                // exists, so a new row starts at cantidad 1. Otherwise it returns the stored value
                // plus one and that value is written back, for example a stored 4 becomes 5, which
                // matches the +1 already applied in memory.
                if (hasCalibers) {

                    int caliberCount = countCaliber(((Calibre)calibers.get(caliberSpinner.getSelectedItemPosition()-1)).getIdCalibre());
                    if (caliberCount == 0) {
                        ContentValues fila = new ContentValues();
                        fila.put("fecha_hora", fechaHora);
                        fila.put("calibre", ((Calibre)calibers.get(caliberSpinner.getSelectedItemPosition()-1)).getIdCalibre());
                        fila.put("cantidad", 1);
                        database.insert("recepcion_muestra_calibre", null, fila);
                    } else {
                        ContentValues fila = new ContentValues();
                        fila.put("cantidad", countCaliber(((Calibre)calibers.get(caliberSpinner.getSelectedItemPosition()-1)).getIdCalibre()));
                        database.update("recepcion_muestra_calibre", fila, "fecha_hora=? and calibre=" + ((Calibre)calibers.get(caliberSpinner.getSelectedItemPosition()-1)).getIdCalibre(), new String[]{String.valueOf(fechaHora)});

                    }
                }
                // The color row follows the same insert-or-increment rule, with the row chosen by
                // spinner position.
                if (hasColors) {

                    int colorCount = countColor(((Color2)colors.get(colorSpinner.getSelectedItemPosition()-1)).getIdColor());

                    if (colorCount == 0) {
                        ContentValues fila = new ContentValues();
                        fila.put("fecha_hora", fechaHora);
                        fila.put("color", ((Color2)colors.get(colorSpinner.getSelectedItemPosition()-1)).getIdColor());
                        fila.put("cantidad", 1);
                        database.insert("recepcion_muestra_color", null, fila);
                    } else {

                        ContentValues fila = new ContentValues();
                        fila.put("cantidad", countColor(((Color2)colors.get(colorSpinner.getSelectedItemPosition()-1)).getIdColor()));
                        database.update("recepcion_muestra_color", fila, "fecha_hora=? and color=" + ((Color2)colors.get(colorSpinner.getSelectedItemPosition()-1)).getIdColor(), new String[]{String.valueOf(fechaHora)});

                    }
                }
                // Only an ArrayIndexOutOfBoundsException from the defect lookup is caught, and it
                // is ignored: no defect row is written, and the dialog still closes.
                if (hasDefects) {
                    try {
                        int defectCount = countDefect(((Defecto)defects.get(defectSpinner.getSelectedItemPosition()-1)).getIdDefecto());

                        if (defectCount == 0) {
                            ContentValues fila = new ContentValues();
                            fila.put("fecha_hora", fechaHora);
                            fila.put("defecto", ((Defecto)defects.get(defectSpinner.getSelectedItemPosition()-1)).getIdDefecto());
                            fila.put("cantidad", 1);
                            fila.put("opc", 1);
                            database.insert("recepcion_muestra_defecto", null, fila);
                        } else {
                            Log.e("defecto", "update");
                            ContentValues fila = new ContentValues();
                            fila.put("cantidad", countDefect(((Defecto)defects.get(defectSpinner.getSelectedItemPosition()-1)).getIdDefecto()));
                            database.update("recepcion_muestra_defecto", fila, "fecha_hora=? and defecto=" + ((Defecto)defects.get(defectSpinner.getSelectedItemPosition()-1)).getIdDefecto(), new String[]{String.valueOf(fechaHora)});
                        }
                    }
                    catch (ArrayIndexOutOfBoundsException ea)
                    {

                    }
                }

                alertDialog.cancel();

            }
        });
    }
    /**
     * Puts showNextPressureDialog and showAddCountDialog into one form: pressures for the next
     * free row plus one counted unit. Pressure fields are checked first, and only when all enabled
     * fields pass are the caliber and color spinners checked. Nothing is written until both checks
     * pass. Unlike showNextPressureDialog, this dialog also marks the filled row as modified.
     */
    public void showAddPressureDialog()
    {


        AlertDialog.Builder dialog = new AlertDialog.Builder(Recepcion_Muestra.this);

        View view = getLayoutInflater().inflate(R.layout.alert_add_action, null);

        // cargar listas

        TextInputEditText pressure1EditText = view.findViewById(R.id.pressure_edittext_1);
        TextInputEditText pressure2EditText = view.findViewById(R.id.pressure_edittext_2);
        TextInputEditText pressure3EditText = view.findViewById(R.id.pressure_edittext_3);
        TextInputEditText pressure4EditText = view.findViewById(R.id.pressure_edittext_4);
        TextInputEditText pressure5EditText = view.findViewById(R.id.pressure_edittext_5);
        TextInputEditText pressure6EditText = view.findViewById(R.id.pressure_edittext_6);

        TextInputLayout pressureBox1 = view.findViewById(R.id.pressure_box_1);
        TextInputLayout pressureBox2 = view.findViewById(R.id.pressure_box_2);
        TextInputLayout pressureBox3 = view.findViewById(R.id.pressure_box_3);
        TextInputLayout pressureBox4 = view.findViewById(R.id.pressure_box_4);
        TextInputLayout pressureBox5 = view.findViewById(R.id.pressure_box_5);
        TextInputLayout pressureBox6 = view.findViewById(R.id.pressure_box_6);

        ConstraintLayout caliberLayout  = view.findViewById(R.id.input_box_caliber);
        ConstraintLayout colorLayout  = view.findViewById(R.id.input_box_color);
        ConstraintLayout defectLayout  = view.findViewById(R.id.input_box_defect);
        if(!hasColors)
            colorLayout.setVisibility(View.GONE);
        if(!hasCalibers)
            caliberLayout.setVisibility(View.GONE);
        if(!hasDefects)
            defectLayout.setVisibility(View.GONE);

        if(hasPressure1) {
            pressureBox1.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName1);
        }
        else {
            pressureBox1.setVisibility(View.GONE);
        }
        if(hasPressure2) {
            pressureBox2.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName2);
        }
        else {
            pressureBox2.setVisibility(View.GONE);
        }
        if(hasPressure3) {
            pressureBox3.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName3);
        }
        else {
            pressureBox3.setVisibility(View.GONE);
        }
        if(hasPressure4) {
            pressureBox4.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName4);
        }
        else {
            pressureBox4.setVisibility(View.GONE);
        }
        if(hasPressure5) {
            pressureBox5.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName5);
        }
        else {
            pressureBox5.setVisibility(View.GONE);
        }
        if(hasPressure6) {
            pressureBox6.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName6);
        }
        else {
            pressureBox6.setVisibility(View.GONE);
        }



        // Same placeholder-first spinners as in showAddCountDialog, so the same position-minus-one
        // mapping applies to every lookup below.
        Spinner caliberSpinner = view.findViewById(R.id.caliber_option);
        Spinner colorSpinner = view.findViewById(R.id.sample_color_spinner);
        Spinner defectSpinner = view.findViewById(R.id.sample_defect_spinner);
        defectSpinner.setAdapter(new ArrayAdapter(this,R.layout.simple_spinner_item,getDefectOptions()));
        caliberSpinner.setAdapter(new ArrayAdapter(this,R.layout.simple_spinner_item,getCaliberOptions()));
        colorSpinner.setAdapter(new ArrayAdapter(this,R.layout.simple_spinner_item,getColorOptions()));

        Button alertSaveButton = view.findViewById(R.id.primary_button);
        Button alertCancelButton = view.findViewById(R.id.button_close);


        dialog.setView(view);

        AlertDialog alertDialog = dialog.create();
        dialog.setCancelable(false);
        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> {

            alertDialog.cancel();
        });

        alertSaveButton.setOnClickListener(v -> {

            int validatorCount = 0;

            if(hasPressure1)
            {
                if(pressure1EditText.getText().toString().equals("")|| pressure1EditText.getText().toString().equals("."))
                {
                    pressureBox1.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName1);
                }
                else {
                    pressureBox1.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure2)
            {
                if(pressure2EditText.getText().toString().equals("")|| pressure2EditText.getText().toString().equals("."))
                {
                    pressureBox2.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName2);
                }
                else {
                    pressureBox2.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure3)
            {
                if(pressure3EditText.getText().toString().equals("")|| pressure3EditText.getText().toString().equals("."))
                {
                    pressureBox3.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName3);
                }
                else {
                    pressureBox3.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure4)
            {
                if(pressure4EditText.getText().toString().equals("")|| pressure4EditText.getText().toString().equals("."))
                {
                    pressure4EditText.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName4);
                }
                else {
                    pressure4EditText.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure5) {
                if (pressure5EditText.getText().toString().equals("") || pressure5EditText.getText().toString().equals(".")) {
                    pressureBox5.setError(getResources().getString(R.string.message_pressure_error_hint) + " " + pressureName5);
                } else {
                    pressureBox5.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure6)
            {
                if(pressure6EditText.getText().toString().equals("")|| pressure6EditText.getText().toString().equals("."))
                {
                    pressureBox6.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName6);
                }
                else {
                    pressureBox6.setError("");
                    validatorCount++;
                }
            }


            // Pressure validation gates everything else; one failing field leaves both the
            // pressures and the counts unsaved and keeps the dialog open.
            if(validatorCount == pressureCount) {

                boolean proceed = true;

                if(caliberSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.default_select_option_caliber)) && hasCalibers)
                {
                    Toast.makeText(Recepcion_Muestra.this,getResources().getString(R.string.message_calibre_option_not_selected),Toast.LENGTH_LONG).show();
                    proceed = false;
                }
                else if(colorSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.default_select_option_color)) && hasColors)
                {
                    Toast.makeText(Recepcion_Muestra.this,getResources().getString(R.string.message_color_option_not_selected),Toast.LENGTH_LONG).show();
                    proceed = false;
                }
                if(proceed == true) {

                    // se suma en arreglo de calibre seleccionado
                    if (hasCalibers) {
                        Calibre caliber = (Calibre) calibers.get(caliberSpinner.getSelectedItemPosition() - 1);
                        caliber.setCantidad(caliber.getCantidad() + 1);
                        calibers.set(caliberSpinner.getSelectedItemPosition() - 1, caliber);
                    }

                    // se suma el total en el label
                    total = total + 1;

                    // se suma en arreglo de color seleccionado
                    for (Color2 color : (List<Color2>) colors) {

                        if (color.getColor().equals(colorSpinner.getSelectedItem().toString())) {
                            color.setCantidad(color.getCantidad() + 1);

                            break;
                        }
                    }

                    colorAdapter = new SummaryAdapter(colors, Recepcion_Muestra.this);
                    colorList.removeAllViews();
                    colorList.setAdapter(colorAdapter);
                    // Defect counting stays optional here as well; the placeholder leaves every
                    // defect unchanged in memory.
                    if (!defectSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.default_select_option_defect))) {
                        Defecto defect = (Defecto) defects.get(defectSpinner.getSelectedItemPosition() - 1);
                        defect.setCantidad(defect.getCantidad() + 1);
                        defects.set(defectSpinner.getSelectedItemPosition() - 1, defect);
                    }
                    defectAdapter = new SampleAdapter(defects,Recepcion_Muestra.this);
                    defectList.removeAllViews();
                    defectList.setAdapter(defectAdapter);

                    caliberAdapter = new DetailAdapter(calibers,Recepcion_Muestra.this);
                    caliberList.removeAllViews();
                    caliberList.setAdapter(caliberAdapter);


                    totalView.setText("" + total);


                    // Same first-free-row rule as showNextPressureDialog, but the dialog closes
                    // only after the count writes below, not inside this loop.
                    for (FirmezaItem item : (List<FirmezaItem>) pressures) {
                        if (!item.isSelected()) {
                            ContentValues valores = new ContentValues();
                            if (hasPressure1) {
                                item.setPresion1(Double.valueOf(pressure1EditText.getText().toString()));
                                valores.put("presiones1",pressure1EditText.getText().toString());
                            }
                            if (hasPressure2) {
                                item.setPresion2(Double.valueOf(pressure2EditText.getText().toString()));
                                valores.put("presiones2",pressure2EditText.getText().toString());
                            }
                            if (hasPressure3) {
                                item.setPresion3(Double.valueOf(pressure3EditText.getText().toString()));
                                valores.put("presiones3",pressure3EditText.getText().toString());
                            }
                            if (hasPressure4) {
                                item.setPresion4(Double.valueOf(pressure4EditText.getText().toString()));
                                valores.put("presiones4",pressure4EditText.getText().toString());
                            }
                            if (hasPressure5) {
                                item.setPresion5(Double.valueOf(pressure5EditText.getText().toString()));
                                valores.put("presiones5",pressure5EditText.getText().toString());
                            }
                            if (hasPressure6) {
                                item.setPresion6(Double.valueOf(pressure6EditText.getText().toString()));
                                valores.put("presiones6",pressure6EditText.getText().toString());
                            }


                            item.setSelected(true);
                            item.setModificado(true);
                            pressureList.removeAllViews();
                            pressureAdapter = new DetailListAdapter(pressures,this);
                            pressureList.setAdapter(pressureAdapter);
                            valores.put("fecha_hora",fechaHora);
                            valores.put("n_muestra",item.getNumero());
                            valores.put("estado",1);
                            database.insert("recepcion_muestra_presiones",null,valores);
                            break;
                        }
                    }
                    // Same insert-or-increment writes as in showAddCountDialog. They run after the
                    // pressure insert, so one save yields one pressure row and one counted unit.
                    if (hasCalibers) {

                        int caliberCount = countCaliber(((Calibre)calibers.get(caliberSpinner.getSelectedItemPosition()-1)).getIdCalibre());
                        if (caliberCount == 0) {
                            ContentValues fila = new ContentValues();
                            fila.put("fecha_hora", fechaHora);
                            fila.put("calibre", ((Calibre)calibers.get(caliberSpinner.getSelectedItemPosition()-1)).getIdCalibre());
                            fila.put("cantidad", 1);
                            database.insert("recepcion_muestra_calibre", null, fila);
                        } else {
                            ContentValues fila = new ContentValues();
                            fila.put("cantidad", countCaliber(((Calibre)calibers.get(caliberSpinner.getSelectedItemPosition()-1)).getIdCalibre()));
                            database.update("recepcion_muestra_calibre", fila, "fecha_hora=? and calibre=" + ((Calibre)calibers.get(caliberSpinner.getSelectedItemPosition()-1)).getIdCalibre(), new String[]{String.valueOf(fechaHora)});

                        }
                    }
                    if (hasColors) {

                        int colorCount = countColor(((Color2)colors.get(colorSpinner.getSelectedItemPosition()-1)).getIdColor());

                        if (colorCount == 0) {
                            ContentValues fila = new ContentValues();
                            fila.put("fecha_hora", fechaHora);
                            fila.put("color", ((Color2)colors.get(colorSpinner.getSelectedItemPosition()-1)).getIdColor());
                            fila.put("cantidad", 1);
                            database.insert("recepcion_muestra_color", null, fila);
                        } else {

                            ContentValues fila = new ContentValues();
                            fila.put("cantidad", countColor(((Color2)colors.get(colorSpinner.getSelectedItemPosition()-1)).getIdColor()));
                            database.update("recepcion_muestra_color", fila, "fecha_hora=? and color=" + ((Color2)colors.get(colorSpinner.getSelectedItemPosition()-1)).getIdColor(), new String[]{String.valueOf(fechaHora)});

                        }
                    }
                    if (hasDefects) {
                        try {
                            int defectCount = countDefect(((Defecto)defects.get(defectSpinner.getSelectedItemPosition()-1)).getIdDefecto());

                            if (defectCount == 0) {
                                ContentValues fila = new ContentValues();
                                fila.put("fecha_hora", fechaHora);
                                fila.put("defecto", ((Defecto)defects.get(defectSpinner.getSelectedItemPosition()-1)).getIdDefecto());
                                fila.put("cantidad", 1);
                                fila.put("opc", 1);
                                database.insert("recepcion_muestra_defecto", null, fila);
                            } else {
                                Log.e("defecto", "update");
                                ContentValues fila = new ContentValues();
                                fila.put("cantidad", countDefect(((Defecto)defects.get(defectSpinner.getSelectedItemPosition()-1)).getIdDefecto()));
                                database.update("recepcion_muestra_defecto", fila, "fecha_hora=? and defecto=" + ((Defecto)defects.get(defectSpinner.getSelectedItemPosition()-1)).getIdDefecto(), new String[]{String.valueOf(fechaHora)});
                            }
                        }
                        catch (ArrayIndexOutOfBoundsException ea)
                        {

                        }
                    }

                    alertDialog.cancel();

                }
            }


        });

    }
    /**
     * Edits or removes a slot that already has a stored row, with the preview taken from the
     * stored path in nombre. Rows are addressed by photo.getCodigo(), the fecha_hora the row
     * carries, together with n_foto equal to the slot id. The dialog cannot be dismissed by back
     * or outside taps.
     */
    public void showExistingPhotoDialog(OpcionSeleccion photo)
    {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        //   Create LayoutInflater object
        LayoutInflater inflater = getLayoutInflater();

        View view = inflater.inflate(R.layout.alert_update_photo_item, null);


        Button alertSaveButton = view.findViewById(R.id.primary_button);
        Button alertCancelButton = view.findViewById(R.id.secondary_button);
        Button alertDeleteButton = view.findViewById(R.id.delete_button);

        TextInputEditText editTextBox = view.findViewById(R.id.message_text_input);
        ImageView imageView = view.findViewById(R.id.image_preview_view);

        if(!photo.getDescripcion().equals("")) {

            editTextBox.setText(photo.getDescripcion());

        }
        try {
            // If loading throws FileNotFoundException, it is printed and the dialog still opens,
            // without a preview.
            Bitmap bitmap = ImageLoader.getInstance().setPath(photo.getNombre()).setSize(1024,1024).load();
            imageView.setImageBitmap(bitmap);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //   Build dialog

        dialog.setCancelable(false);
        dialog.setView(view);

        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> alertDialog.cancel());

        // Delete removes the image file and its row, then blanks the description, path and codigo
        // on the slot. That returns the slot to the empty state that onPhotoClick treats as
        // needing a new capture.
        alertDeleteButton.setOnClickListener(v -> {

            File file = new File(photo.getNombre());
            file.delete();
            database.execSQL("delete from recepcion_muestra_fotos where fecha_hora =? and n_foto ="+photo.getId()+" ", new Object[]{String.valueOf(photo.getCodigo())});
            for(OpcionSeleccion item:(List<OpcionSeleccion>)photos)
            {
                if(item.getId()==photo.getId())
                {
                    item.setDescripcion("");
                    item.setNombre("");
                    item.setCodigo("");
                    break;
                }

            }
            photoList.removeAllViews();
            photoAdapter = new PhotoAdapter(photos, Recepcion_Muestra.this);
            photoList.setAdapter(photoAdapter);
            alertDialog.cancel();
        });

        // Save rewrites the row's fields, mainly the observation text, and keeps the same file
        // path. codigo is set to fechaHora so later edits keep using this sample's key.
        alertSaveButton.setOnClickListener(v -> {
            ContentValues fila = new ContentValues();
            fila.put("fecha_hora",fechaHora);
            fila.put("foto", photo.getNombre());
            fila.put("n_foto",photo.getId());
            fila.put("obser", editTextBox.getText().toString());
            fila.put("opc", 1);
            database.update("recepcion_muestra_fotos",fila,"fecha_hora =? and n_foto ="+photo.getId(),new String[]{String.valueOf(photo.getCodigo())});
            for(OpcionSeleccion item:(List<OpcionSeleccion>)photos)
            {
                if(item.getId()==photo.getId())
                {
                    item.setDescripcion(editTextBox.getText().toString());
                    item.setNombre(photo.getNombre());
                    item.setCodigo(fechaHora);
                    break;
                }

            }
            photoList.removeAllViews();
            photoAdapter = new PhotoAdapter(photos, Recepcion_Muestra.this);
            photoList.setAdapter(photoAdapter);
            alertDialog.cancel();
        });

    }
    /**
     * Asks for confirmation before launchCamera. Cancelling leaves currentPhoto set but starts
     * nothing, and the next tap sets it again anyway.
     */
    public void showCameraRequestDialog()
    {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.alert_confirm_request, null);

        Button alertSaveButton = view.findViewById(R.id.button_confirm);
        Button alertCancelButton = view.findViewById(R.id.button_cancel);
        TextView messageField = view.findViewById(R.id.message_text_view);

        alertSaveButton.setText(getResources().getString(R.string.default_button_accept));
        messageField.setText(getResources().getString(R.string.dialog_request_photo_label));

        dialog.setView(view);

        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> alertDialog.cancel());

        alertSaveButton.setOnClickListener(v -> {

            launchCamera();
            alertDialog.cancel();

        });

    }
    /**
     * Edits one grid row chosen from the table. Inputs are filled in only with values above zero,
     * so untouched columns appear empty. After the same all-fields check as the other pressure
     * dialogs, the stored row for this n_muestra is deleted and a new one inserted, which behaves
     * the same whether or not the row was saved before. The row is marked selected, so editing a
     * never-filled row also takes it out of the pool used by the next-pressure dialogs.
     */
    public void showPressureDialog(FirmezaItem pressure, int position) {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.alert_add_pressure, null);

        TextInputEditText pressureEditText1 = view.findViewById(R.id.pressure_edittext_1);
        TextInputEditText pressureEditText2 = view.findViewById(R.id.pressure_edittext_2);
        TextInputEditText pressureEditText3 = view.findViewById(R.id.pressure_edittext_3);
        TextInputEditText pressureEditText4 = view.findViewById(R.id.pressure_edittext_4);
        TextInputEditText pressureEditText5 = view.findViewById(R.id.pressure_edittext_5);
        TextInputEditText pressureEditText6 = view.findViewById(R.id.pressure_edittext_6);

        TextInputLayout pressureBox1 = view.findViewById(R.id.pressure_box_1);
        TextInputLayout pressureBox2 = view.findViewById(R.id.pressure_box_2);
        TextInputLayout pressureBox3 = view.findViewById(R.id.pressure_box_3);
        TextInputLayout pressureBox4 = view.findViewById(R.id.pressure_box_4);
        TextInputLayout pressureBox5 = view.findViewById(R.id.pressure_box_5);
        TextInputLayout pressureBox6 = view.findViewById(R.id.pressure_box_6);




        //    seteo  de hint
        if(hasPressure1)
        {
            pressureBox1.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName1);
            String presion1="";
            // A value of exactly 0 counts as not entered and shows as an empty field, the same as
            // an unfilled row.
            if(pressure.getPresion1()>0)
                presion1 = pressure.getPresion1()+"";

                pressureEditText1.setText(presion1);


        }
        else {
            pressureBox1.setVisibility(View.GONE);
        }

        if(hasPressure2)
        {
            pressureBox2.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName2);
            String presion2="";
            if(pressure.getPresion2()>0)
                presion2 = pressure.getPresion2()+"";

                pressureEditText2.setText(presion2);


        }
        else {
            pressureBox2.setVisibility(View.GONE);
        }
        if(hasPressure3)
        {
            pressureBox3.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName3);
            String presion3="";
            if(pressure.getPresion3()>0)
                presion3 = pressure.getPresion3()+"";

                pressureEditText3.setText(presion3);


        }
        else {
            pressureBox3.setVisibility(View.GONE);
        }
        if(hasPressure4)
        {
            pressureBox4.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName4);
            String presion4="";
            if(pressure.getPresion4()>0)
                presion4 = pressure.getPresion4()+"";

                pressureEditText4.setText(presion4);


        }
        else {
            pressureBox4.setVisibility(View.GONE);
        }
        if(hasPressure5)
        {
            pressureBox5.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName5);
            String presion5="";
            if(pressure.getPresion5()>0)
                presion5 = pressure.getPresion5()+"";

                pressureEditText5.setText(presion5);


        }
        else {
            pressureBox5.setVisibility(View.GONE);
        }
        if(hasPressure6)
        {
            pressureBox6.setHint(getResources().getString(R.string.dialog_pressure_new)+" "+pressureName6);
            String presion6="";
            if(pressure.getPresion6()>0)
                presion6 = pressure.getPresion6()+"";

                pressureEditText6.setText(presion6);


        }
        else {
            pressureBox6.setVisibility(View.GONE);
        }

        Button alertSaveButton = view.findViewById(R.id.primary_button);
        Button alertCancelButton = view.findViewById(R.id.button_close);


        dialog.setView(view);

        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        dialog.setView(view);
        dialog.setCancelable(false);
        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> alertDialog.cancel());

        alertSaveButton.setOnClickListener(v -> {

            int validatorCount = 0;
            if(hasPressure1)
            {
                if(pressureEditText1.getText().toString().equals("")|| pressureEditText1.getText().toString().equals("."))
                {
                    pressureBox1.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName1);
                }
                else {
                    pressureBox1.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure2)
            {
                if(pressureEditText2.getText().toString().equals("")|| pressureEditText2.getText().toString().equals("."))
                {
                    pressureBox2.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName2);
                }
                else {
                    pressureBox2.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure3)
            {
                if(pressureEditText3.getText().toString().equals("")|| pressureEditText3.getText().toString().equals("."))
                {
                    pressureBox3.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName3);
                }
                else {
                    pressureBox3.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure4)
            {
                if(pressureEditText4.getText().toString().equals("")|| pressureEditText4.getText().toString().equals("."))
                {
                    pressureEditText4.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName4);
                }
                else {
                    pressureEditText4.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure5) {
                if (pressureEditText5.getText().toString().equals("") || pressureEditText5.getText().toString().equals(".")) {
                    pressureBox5.setError(getResources().getString(R.string.message_pressure_error_hint) + " " + pressureName5);
                } else {
                    pressureBox5.setError("");
                    validatorCount++;
                }
            }
            if(hasPressure6)
            {
                if(pressureEditText6.getText().toString().equals("")|| pressureEditText6.getText().toString().equals("."))
                {
                    pressureBox6.setError(getResources().getString(R.string.message_pressure_error_hint) +" "+pressureName6);
                }
                else {
                    pressureBox6.setError("");
                    validatorCount++;
                }
            }




            // Deleting before inserting keeps one row per n_muestra for this sample, however many
            // times the row is edited.
            if(validatorCount == pressureCount) {
                //  limpiar

                database.execSQL("delete from recepcion_muestra_presiones where fecha_hora =? and n_muestra = " + pressure.getNumero(), new Object[]{String.valueOf(fechaHora)});
                ContentValues fila = new ContentValues();
                if(hasPressure1)
                {
                    pressure.setPresion1(Double.valueOf(pressureEditText1.getText().toString()));
                    fila.put("presiones1",pressureEditText1.getText().toString());

                }
                if(hasPressure2)
                {
                    pressure.setPresion2(Double.valueOf(pressureEditText2.getText().toString()));
                    fila.put("presiones2",pressureEditText2.getText().toString());

                }
                if(hasPressure3)
                {
                    pressure.setPresion3(Double.valueOf(pressureEditText3.getText().toString()));
                    fila.put("presiones3",pressureEditText3.getText().toString());

                }
                if(hasPressure4)
                {
                    pressure.setPresion4(Double.valueOf(pressureEditText4.getText().toString()));
                    fila.put("presiones4",pressureEditText4.getText().toString());

                }
                if(hasPressure5)
                {
                    pressure.setPresion5(Double.valueOf(pressureEditText5.getText().toString()));
                    fila.put("presiones5",pressureEditText5.getText().toString());

                }
                if(hasPressure6)
                {
                    pressure.setPresion6(Double.valueOf(pressureEditText6.getText().toString()));
                    fila.put("presiones6",pressureEditText6.getText().toString());

                }


                pressure.setSelected(true);
                pressures.set(position, pressure);
                //borrar tabla
                pressureList.removeAllViews();
                pressureAdapter = new DetailListAdapter(pressures,this);
                pressureList.setAdapter(pressureAdapter);
                fila.put("estado",1);
                fila.put("fecha_hora",fechaHora);
                fila.put("n_muestra",pressure.getNumero());
                database.insert("recepcion_muestra_presiones",null,fila);

                alertDialog.cancel();
            }

        });
    }
    /**
     * Confirming sets estado 2 on the recepcion_cliente row with this fechaHora and closes the
     * screen; the sample's own rows are not changed. When the screen is later opened with an
     * estado extra of 2, onCreate relabels the finish button and skips this dialog.
     */
    public void confirmFinish()
    {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.alert_confirm_request, null);

        Button alertSaveButton = view.findViewById(R.id.button_confirm);
        Button alertCancelButton = view.findViewById(R.id.button_cancel);
        TextView messageField = view.findViewById(R.id.message_text_view);
        messageField.setText(getResources().getString(R.string.dialog_confirm_finish_label));

        dialog.setView(view);

        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        alertCancelButton.setOnClickListener(v -> alertDialog.cancel());

        alertSaveButton.setOnClickListener(v -> {

            alertDialog.cancel();

            database.execSQL("update recepcion_cliente set estado = 2 where fecha_hora =?", new Object[]{String.valueOf(fechaHora)});

            Recepcion_Muestra.this.finish();

        });
    }

    /**
     * The order of steps matters. Views and the writable database come first, then the extras
     * supply optionCode and fechaHora, which the catalog loads, buildTable and loadSavedData all
     * need. Catalog sizes set hasCalibers, hasColors and hasDefects before buildTable sets
     * pressureCount; the click listeners read them only when tapped, after onCreate has finished.
     * loadSavedData runs last so that stored rows overwrite the freshly built empty values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);





        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_client_sample);

        dbHelper =  new AppDatabaseHelper(this);

        database=dbHelper.getWritableDatabase();
        pressureLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        pressureList = findViewById(R.id.pressure_list);
        pressureList.setLayoutManager(pressureLayout);

        totalView = findViewById(R.id.total_quantity_view);




        dateView = findViewById(R.id.header_item_date);
        binsView = findViewById(R.id.header_item_bins);
        guideView = findViewById(R.id.header_item_guide);
        speciesView = findViewById(R.id.header_item_species);
        varietyView = findViewById(R.id.header_item_variety);
        nameView = findViewById(R.id.header_item_name);

        colorList = findViewById(R.id.color_list);

        Bundle extras = getIntent().getExtras();
        // Without extras, optionCode stays 0, fechaHora stays null, and uploaded and sampleState
        // stay 0, so the screen opens editable.
        if (extras != null) {
            optionCode = extras.getInt("opc");
            fechaHora = extras.getString("fecha_hora");
            dateView.setText(extras.getString("fecha"));
            binsView.setText(extras.getString("bins"));
            guideView.setText(extras.getString("guia"));
            varietyView.setText(extras.getString("variedad"));
            speciesView.setText(extras.getString("especie"));
            nameView.setText(extras.getString("nombre"));
            sampleType = extras.getInt("tipo");
            sampleState = extras.getInt("estado");
            uploaded = extras.getInt("subido");


        }


        headerLayout = findViewById(R.id.header_pressure_table);

        // Catalog lists are loaded once here. The dialogs and loadSavedData change these same
        // objects, while the getXOptions methods read fresh copies only to fill spinners.
        calibers =  new Calibre().listByTipoMuestra(optionCode, database);

        defectLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        defectList = findViewById(R.id.defect_list);


        defects =  new Defecto().listByTipoMuestra(optionCode, database);

        defectAdapter = new SampleAdapter(defects, Recepcion_Muestra.this);


        defectList.setLayoutManager(defectLayout);
        defectList.setAdapter(defectAdapter);

        caliberList = findViewById(R.id.list_caliber);



        caliberLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        caliberList.setLayoutManager(caliberLayout);

        caliberAdapter = new DetailAdapter(calibers, Recepcion_Muestra.this);

        caliberList.setAdapter(caliberAdapter);




        // Photo slots come from a default list, not from the database; loadSavedData later matches
        // stored rows to them by n_foto against each slot id.
        photos = new OpcionSeleccion().defaultListOfFive();

        photoList = findViewById(R.id.photo_list);

        photoLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        photoList.setLayoutManager(photoLayout);

        photoAdapter = new PhotoAdapter(photos, this);

        photoList.setAdapter(photoAdapter);





        colorLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorList.setLayoutManager(colorLayout);

        colors =  new Color2().listByTipoMuestra(optionCode, database);

        colorAdapter = new SummaryAdapter(colors, this);


        colorList.setAdapter(colorAdapter);

        finishButton = findViewById(R.id.button_finish);
        addButton = findViewById(R.id.button_add);

        // An empty catalog hides its title and clears its flag, which the add dialogs use to hide
        // that section and skip its validation and write.
        if(calibers.size()==0)
        {
            findViewById(R.id.title_caliber).setVisibility(View.GONE);
            hasCalibers = false;
        }
        if(colors.size()==0)
        {
            findViewById(R.id.title_color).setVisibility(View.GONE);
            hasColors = false;
        }
        if(defects.size()==0)
        {
            findViewById(R.id.title_defect).setVisibility(View.GONE);
            hasDefects = false;
        }


        // With no count catalogs only pressures can be entered, and a toast is shown when there
        // are none of those either. With count catalogs, the options menu is offered when pressure
        // columns exist; otherwise the count dialog opens directly.
        addButton.setOnClickListener(view -> {
            if(hasColors==false && hasCalibers==false && hasDefects==false)
            {

                if (pressureCount > 0) {
                    showNextPressureDialog();
                }
                else
                {

                    Toast.makeText(this,"Ingresar Web Sof\u00eda Corregir el error Agregar Muestra",Toast.LENGTH_LONG).show();
                }


            }
            else {

                if (pressureCount > 0) {
                    showSampleOptionsDialog();
                } else {
                    showAddCountDialog();
                }
            }


        });

        // An already finished sample, estado 2, just closes; any other sample asks for
        // confirmation before estado is set.
        finishButton.setOnClickListener(v -> {
            if(sampleState!=2) {
                confirmFinish();
            }
            else
            {
               Recepcion_Muestra.this.finish();
            }
        });



        buildTable(optionCode);



        loadSavedData();

        // Read-only mode for uploaded samples; the item click callbacks apply the same uploaded
        // check on their own.
        if(uploaded==1)
        {
            addButton.setEnabled(false);
        }
        if(sampleState==2)
        {
            finishButton.setText(getResources().getString(R.string.label_button_ok));
        }



    }
    /**
     * Runs after onCreate has rebuilt photos, which is why the saved slot can be found again by
     * comparing ids.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path and the photo entry of a capture in progress if the screen was
        // recreated while the camera was open.
        photoPath = savedInstanceState.getString("file_path");
        for (OpcionSeleccion item : (List<OpcionSeleccion>) photos)
            if (item.getId() == savedInstanceState.getInt("n_foto")) currentPhoto = item;

    }
    /**
     * Only the slot id is saved for currentPhoto, because onCreate recreates the slot objects; the
     * file path is saved as is.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("file_path", photoPath);
        if (currentPhoto != null) outState.putInt("n_foto", currentPhoto.getId());

    }
    /**
     * Continues only for a successful capture with imageRequestCode. The media scan makes the new
     * file visible to other apps, and its listener only logs. showNewPhotoDialog then lets the
     * user keep or discard the file for currentPhoto. Any exception is printed, and no dialog
     * appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode ==  RESULT_OK  && requestCode == imageRequestCode )
        {
            try {
                MediaScannerConnection.scanFile(this, new String[]{photoPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> Uri = " + uri);
                    }
                });
                Log.e("ruta", photoPath);
                showNewPhotoDialog(currentPhoto);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Grid row tap from DetailListAdapter; opens the edit dialog for that row and position unless
     * the sample is uploaded.
     */
    @Override
    public void onItemClick(FirmezaItem pressure, int position)
    {
        if(uploaded!=1) {
            showPressureDialog(pressure, position);
        }
    }
    /**
     * Defect tap from SampleAdapter; opens the typed-quantity dialog unless the sample is
     * uploaded.
     */
    @Override
    public void onSampleClick(Defecto sampleItem, int position)
    {
        if(uploaded!=1) {
            showDefectDialog(sampleItem, position);
        }
    }
    /**
     * Caliber tap from DetailAdapter; opens the typed-quantity dialog, which also reloads total,
     * unless the sample is uploaded.
     */
    @Override
    public void onDetailClick(Calibre caliber, int position)
    {
        if(uploaded!=1) {
            showCaliberDialog(caliber, position);
        }
    }
    /**
     * Color tap from SummaryAdapter; opens the typed-quantity dialog unless the sample is
     * uploaded.
     */
    @Override
    public void onSummaryClick(Color2 color, int position)
    {
        if(uploaded!=1) {
            showColorDialog(color, position);
        }
    }

    /**
     * Closing the helper also closes the database it returned from getWritableDatabase, so nothing
     * may use database after this point.
     */
    @Override
    protected void onDestroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }


}
