/*
 * Lets a user review the log_app entries saved for one job (a fecha_hora), field and user, and
 * correct or delete team entries among them. onCreate reads the user, field, job, team filter and
 * time and row flags from the intent, opens the database and fills the list through loadRecords.
 * Tapping an editable team row opens either showTeamDialog or showEditDialog, first through a
 * credential check against usuario_editar when password users exist. A correction runs in a fixed
 * order: read the worker shares, revert the old entry, save the new team entry, split the new
 * yield over the workers, then reload the list. The accumulated field carries the running sum of
 * worker shares between the per-worker save calls, so it must be reset before each split.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import cl.reset.guillermo.appsofia.R;

import app.data.CatalogItem;
import app.data.LogInfo;
import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuItemCompat;

import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Lists log_app records for one user, field and fecha_hora and lets team records be corrected or
 * deleted. A correction first subtracts the old amounts from trabajadores_en_labor_welnolin and
 * trabajadores_en_labor and deletes the old log rows, then saves the new values as new entries.
 */
@SuppressLint("Recycle")
public class CorregirBins extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Created in onCreate and closed in onDestroy; closing the helper also closes the database it
     * opened.
     */
    AppDatabaseHelper dbHelper;
    /**
     * Writable handle opened in onCreate. Many methods test it for null, but checkUserPassword,
     * loadWorkerEntries, validateMaxYield, hasUsersWithPassword and both revert methods use it
     * directly, so they need onCreate to have run first.
     */
    SQLiteDatabase database;
    /**
     * These four come from the intent extras in onCreate and keep their empty defaults only when
     * the intent carries no extras. date holds the job's fecha_hora rather than a calendar date,
     * since loadRecords and validateMaxYield match it against fecha_hora columns, and rut selects
     * the list filter in loadRecords.
     */
    private String userName = "";
    private String fieldName = "";
    private String date = "";
    private String rut = "";
    /**
     * The single list behind the screen. loadRecords refills it in place and the adapter's items
     * refer to this same instance, so filtering the adapter also rewrites it and onItemClick
     * positions line up with the visible rows.
     */
    private final ArrayList records = new ArrayList<>();
    /**
     * Replaced after every delete or correction; each new adapter takes a fresh snapshot of the
     * reloaded records to filter from.
     */
    private CorregirBins.RecordAdapter recordAdapter;
    /**
     * Created in onCreate after the first list load; used for toasts and by getCuartel to resolve
     * a cuartel id.
     */
    WorkerUtils messenger;
    private ListView listView;
    /**
     * Points at the start or end label whose click opened the picker, so the shared timeListener
     * knows which label to write.
     */
    TextView timeText;
    /**
     * Running sum of rounded worker shares within one split. saveWorkerYield and saveWorkerRecord
     * add to it and let the last worker absorb the difference, so callers reset it to 0 before the
     * first worker of each split: showTeamDialog when it opens and showEditDialog just before its
     * revert.
     */
    double accumulated =0;
    /**
     * Computed once in onCreate; when true, editing a team record first asks for a user name and
     * password.
     */
    boolean hasPasswordUsers=false;
    String editorLabel = "";
    /**
     * usaHora extra: 1 shows the start and end times in the edit dialog and makes loadRecords
     * split them out; at save, any nonzero value requires both times.
     */
    private int usesTime = 0;
    /**
     * usaHilera extra: any nonzero value shows the row field and makes isRowValid a condition for
     * saving.
     */
    private int usesRow = 0;
    /**
     * True when the tipoLabor extra is 1; onItemClick then opens showEditDialog for team rows
     * instead of showTeamDialog.
     */
    private boolean isLaborTypeOne = false;

    /**
     * Starting time for both pickers, set to the clock time in onCreate. The picker listener never
     * writes them back, because updateTimeText's parameters shadow them, so every picker opens at
     * that same time.
     */
    private int hour = 0,minute =0;

    /**
     * Forwards the picked time to updateTimeText, which writes it into whatever label timeText
     * points at.
     */
    private final TimePickerDialog.OnTimeSetListener timeListener = (timePicker, selectedHour, selectedMinute) -> updateTimeText(selectedHour,selectedMinute);

    /**
     * Credential gate in front of showTeamDialog. An empty user or password shows msg_460 and
     * keeps the dialog open; a match in usuario_editar closes it, records the user in editorLabel
     * and opens the team dialog for the same record; a mismatch shows msg_737 and keeps the dialog
     * open for another try.
     */
    private void showUserDialog(String fechaHora,String fecha,String hora,String qr) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogCustomView = getLayoutInflater().inflate(R.layout.dialog_frm_user, null);

        final EditText usertxt = (EditText)dialogCustomView.findViewById(R.id.txtUsuario);
        final EditText passwordTxt = (EditText)dialogCustomView.findViewById(R.id.txtPassword);
        final Button okBtn = (Button)dialogCustomView.findViewById(R.id.btnAceptar);
        final Button cancelBtn = (Button)dialogCustomView.findViewById(R.id.btnCancelar);
        builder.setView(dialogCustomView);


        final AlertDialog alertDialog = builder.create();

        alertDialog.show();

        cancelBtn.setOnClickListener(v -> alertDialog.cancel());

        okBtn.setOnClickListener(v -> {
            if (usertxt.getText().toString().equals("") || passwordTxt.getText().toString().equals("")){
                new WorkerUtils().showToast("" + getResources().getString(R.string.msg_460),1,CorregirBins.this);
                return;
            }
            else {
                if (checkUserPassword(usertxt.getText().toString(),passwordTxt.getText().toString())){
                    alertDialog.cancel();
                    editorLabel = " Usuario: " + usertxt.getText().toString();
                    showTeamDialog(fechaHora,fecha, hora, qr);
                }
                else{
                    new WorkerUtils().showToast(getResources().getString(R.string.msg_737),1,this);
                }
            }

        });
        alertDialog.show();
    }
    /**
     * Same credential gate as showUserDialog, but a successful check opens showEditDialog for the
     * given record instead.
     */
    private void showAuthEditDialog(LogInfo logInfo) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogCustomView = getLayoutInflater().inflate(R.layout.dialog_frm_user, null);

        final EditText usertxt = (EditText)dialogCustomView.findViewById(R.id.txtUsuario);
        final EditText passwordTxt = (EditText)dialogCustomView.findViewById(R.id.txtPassword);
        final Button okBtn = (Button)dialogCustomView.findViewById(R.id.btnAceptar);
        final Button cancelBtn = (Button)dialogCustomView.findViewById(R.id.btnCancelar);
        builder.setView(dialogCustomView);


        final AlertDialog alertDialog = builder.create();

        alertDialog.show();

        cancelBtn.setOnClickListener(v -> alertDialog.cancel());

        okBtn.setOnClickListener(v -> {
            if (usertxt.getText().toString().equals("") || passwordTxt.getText().toString().equals("")){
                new WorkerUtils().showToast("" + getResources().getString(R.string.msg_460),1,CorregirBins.this);
                return;
            }
            else {
                if (checkUserPassword(usertxt.getText().toString(),passwordTxt.getText().toString())){
                    alertDialog.cancel();
                    editorLabel = " Usuario: " + usertxt.getText().toString();
                    showEditDialog(logInfo);
                }
                else{

                    new WorkerUtils().showToast(getResources().getString(R.string.msg_737),1,this);
                }
            }

        });
        alertDialog.show();
    }

    /**
     * count(*) always yields exactly one row, so the loop reads once: the result is true when at
     * least one usuario_editar row has both this password and this user name, and false when the
     * count is 0.
     */
    private boolean checkUserPassword(String user,String password) {
        final Cursor c = database.rawQuery("select count(*) from usuario_editar where password == ? and usuario == ?",
                new String[]{password, user});
        while (c.moveToNext()){
            if (c.getInt(0) != 0)
            {
                c.close();
                return true;
            }

        }
        c.close();
        return  false;
    }


    /**
     * Reads the worker rows saved under one team entry, those with the same fecha, hora and job
     * that pass welnolin != 'si'. Callers use getCodigo of each item as the worker key in their
     * updates and parse getValue as that worker's logged share. This must run before a revert,
     * which deletes these rows.
     */
    private List loadWorkerEntries(String hora,String date,String fecha_hora){
        final List teamRuts = new ArrayList<>();
        final Cursor a = database.rawQuery("select rendimiento,trabajador from log_app where fecha =? and hora =? and welnolin != 'si' and fecha_hora =?", new String[]{date, hora, fecha_hora});
        if (a.moveToFirst()) {
            do {
                String b = a.getString(0);
                String c = a.getString(1);
                teamRuts.add(new CatalogItem(0,c,b));
            } while (a.moveToNext());
        }
        a.close();
        return  teamRuts;
    }

    /**
     * Zero-pads hour and minute and always appends seconds 00, giving the HH:mm:ss shape that
     * isTimeBefore parses; for example 7 and 5 become 07:05:00, while 14 and 30 become 14:30:00.
     */
    private  void updateTimeText(int hour,int minute){
        String finalhour = "" + hour;
        String finalminute = "" + minute;
        String finaltimeSecst = "00";

        if (hour < 10){
            finalhour = "0" + hour;
        }
        if (minute < 10){
            finalminute = "0" + minute;
        }


        String time = finalhour + ":" + finalminute + ":" + finaltimeSecst;
        timeText.setText(time);
    }

    /**
     * Checks a typed yield against cant_max of the activity's job, looked up by the date field
     * rather than the edited record's fecha_hora. No job row or a cant_max of 0 means no limit,
     * and empty text or a lone '.' counts as 0. Example: with cant_max 50, input 60 shows msg_445
     * followed by 50.0 and returns false, while 50 passes because only a strictly larger amount is
     * refused.
     */
    private boolean validateMaxYield(String s) {
        final Cursor p = database.rawQuery("select cant_max from trabajos_agriclas where fecha_hora=?" , new String[]{date});
        double maxAllowed = 0.0;

        if (p.moveToNext()){
            maxAllowed = p.getDouble(0);
        }
        p.close();


        if (maxAllowed == 0.0){
            return true;
        }
        else{
            double cant = 0.0;
            if (!s.equals("") && !s.equals(".")){
                cant = Double.parseDouble(s);

            }
            if (maxAllowed < (cant)){
                new WorkerUtils().showToast("" + getResources().getString(R.string.msg_445) + " " +  maxAllowed,1,this);
                return false;
            }
            else{
                return true;
            }

        }


    }

    // Shows the dialog to correct or delete a team record
    public void showTeamDialog(final String fechaHora,final String date,final String hour,final String qr) {
        // Reset once per dialog, because the accept button's per-worker loop needs the share sum
        // to start at 0.
        accumulated =0;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        final View dialogCustomView = inflater.inflate(R.layout.dialog_team, null);
        final TextView fldRut = dialogCustomView.findViewById(R.id.txt_rut);
        final TextView fldName = dialogCustomView.findViewById(R.id.txt_name);
        final TextInputEditText fldRendimiento = dialogCustomView.findViewById(R.id.edt_rendimiento);
        final ConstraintLayout fldTeamLayout = dialogCustomView.findViewById(R.id.teamLayout);
        final Button cancelBtn = (Button)dialogCustomView.findViewById(R.id.btnCancelar);
        final Button delBtn = (Button)dialogCustomView.findViewById(R.id.btnEliminar);
        final Button okBtn = (Button)dialogCustomView.findViewById(R.id.btnOldAceptar);
        final RadioGroup rgType = (RadioGroup)dialogCustomView.findViewById(R.id.rdg_type);
        final  RadioButton rb1 = (RadioButton)dialogCustomView.findViewById(R.id.rdbf_1);
        final  RadioButton rb2 = (RadioButton)dialogCustomView.findViewById(R.id.rdbf_2);
        final  RadioButton rb3 = (RadioButton)dialogCustomView.findViewById(R.id.rdbf_3);

        // Holds the stored team yield; revertRecord later subtracts this value, not the number the
        // user types.
        String rendim = "0";
        final List teamRuts = new ArrayList<>();

        // One-element arrays let the lambdas below read and change these values. catSelected
        // follows the radio buttons, while originalCatSelected keeps the stored category so the
        // revert subtracts from the same cant and precio columns the old amount was added to.
        int[] catSelected = new int[1];
        int[] originalCatSelected = new int[1];


        if (database != null ){
            // The team row is the one with welnolin 'si'; it prefills the dialog, and both the
            // original and the current category start from its categoria. The delete and accept
            // buttons are made visible only when this row is found.
            final Cursor c = database.rawQuery("select n_welnolin,categoria,rendimiento from log_app where fecha=? and  hora =?  and welnolin ='si' and fecha_hora =?", new String[]{date, hour, fechaHora});
            if (c.moveToFirst()) {
                fldTeamLayout.setVisibility(View.VISIBLE);
                fldRut.setText(c.getString(0));
                fldRendimiento.setText(c.getString(2));
                rendim = c.getString(2);
                delBtn.setVisibility(View.VISIBLE);
                okBtn.setVisibility(View.VISIBLE);
                catSelected[0] = c.getInt(1);
                originalCatSelected[0] = c.getInt(1);
                // A category outside 1 to 3 checks no radio button and stays as that value in both
                // arrays.
                switch (c.getInt(1)){
                    case 1:
                        rb1.setChecked(true);
                        break;
                    case 2:
                        rb2.setChecked(true);
                        break;
                    case 3:
                        rb3.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
            // Same worker query as loadWorkerEntries. Loading the shares now, before any button is
            // pressed, keeps them available after revertRecord deletes these rows.
            final Cursor b = database.rawQuery("select rendimiento,trabajador from log_app where fecha =? and hora =? and welnolin != 'si' and fecha_hora =?", new String[]{date, hour, fechaHora});
            if (b.moveToFirst()) {
                do {
                    String d = b.getString(0);
                    String r = b.getString(1);
                    teamRuts.add(new CatalogItem(0,r,d));
                } while (b.moveToNext());
            }
            b.close();
            c.close();


        }



        // Effectively final copy of the stored yield, for use inside the button lambdas.
        final String finalRendimiento = rendim;

        // Maps the checked button to a category by comparing its label with string resources: a
        // label equal to msg_2286 gives 1, one equal to msg_247 gives 2, and any other label gives
        // 3.
        rgType.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton rb=(RadioButton)dialogCustomView.findViewById(i);

            String type = rb.getText().toString();
            if (type.equals("" + getResources().getString(R.string.msg_2286))){
                catSelected[0] = 1;
            }
            else{
                if (type.equals("" + getResources().getString(R.string.msg_247))){
                    catSelected[0] = 2;
                }
                else{
                    catSelected[0] = 3;
                }
            }

        });

        // Hides the type choice when the job has multiple values
            if (getJobValues(fechaHora)[5].equals("1")){
                fldName.setVisibility(View.GONE);
                rgType.setVisibility(View.GONE);
            }
            builder.setView(dialogCustomView);
            // Back presses and outside touches do not close this dialog, so it ends only through
            // its cancel, delete or accept buttons.
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();

            alertDialog.show();


            cancelBtn.setOnClickListener(v -> alertDialog.cancel());
            delBtn.setOnClickListener(v -> {
                // Checks again that the team row still exists before asking for confirmation; with
                // no such row the press does nothing.
                final Cursor a = database.rawQuery("select n_welnolin from log_app where fecha=? and hora =? and welnolin ='si' and fecha_hora =?", new String[]{date, hour, fechaHora});
                final boolean found = a.moveToFirst();
                a.close();

                if (found){
                    final AlertDialog.Builder builder1 = new AlertDialog.Builder(CorregirBins.this);
                    final View dialogCustomView2 = getLayoutInflater().inflate(R.layout.dialog_question, null);
                    final TextView question = (TextView)dialogCustomView2.findViewById(R.id.txt_question);
                    final Button ok = (Button)dialogCustomView2.findViewById(R.id.btn_okDialog);
                    question.setText("" + getResources().getString(R.string.msg_333));
                    final Button cancel = (Button)dialogCustomView2.findViewById(R.id.btn_cancelDialog);
                    builder1.setView(dialogCustomView2);


                    final AlertDialog alertDialog2 = builder1.create();

                    alertDialog2.show();

                    cancel.setOnClickListener(v1 -> alertDialog2.cancel());

                    // Delete reverts with the original category and the stored yield and saves
                    // nothing new. Inside the lambda, this.date is the activity's job fecha_hora,
                    // while the bare date is the record's fecha parameter; the reload needs the
                    // former.
                    ok.setOnClickListener(v12 -> {
                        revertRecord(fechaHora,date, hour, qr,originalCatSelected, finalRendimiento, fldRut.getText().toString(),teamRuts);
                        recordAdapter = new   CorregirBins.RecordAdapter(loadRecords(this.date, fieldName, this.userName), this);
                        listView.setAdapter(recordAdapter);
                        alertDialog2.cancel();
                        alertDialog.cancel();
                    });
                }

            });
            okBtn.setOnClickListener(v -> {
                // Only an empty field and the exact texts "0" and "." are refused here.
                if (fldRendimiento.getText().toString().length() > 0 && !fldRendimiento.getText().toString().equals("0") && !fldRendimiento.getText().toString().equals(".")){

                    // Second confirmation, msg_334, before the correction is written.
                    final AlertDialog.Builder builder12 = new AlertDialog.Builder(CorregirBins.this);
                    final View dialogCustomView21 = getLayoutInflater().inflate(R.layout.dialog_question, null);
                    final TextView question2 = (TextView)dialogCustomView21.findViewById(R.id.txt_question);
                    final Button ok2 = (Button)dialogCustomView21.findViewById(R.id.btn_okDialog);
                    question2.setText(""+ getResources().getString(R.string.msg_334));
                    final Button cancel2 = (Button)dialogCustomView21.findViewById(R.id.btn_cancelDialog);
                    builder12.setView(dialogCustomView21);


                    final AlertDialog alertDialog21 = builder12.create();

                    alertDialog21.show();

                    cancel2.setOnClickListener(v1 -> alertDialog21.cancel());

                    // Order matters: revertRecord removes the old log rows and subtracts the old
                    // amounts under the original category, then saveTeamRecord adds the new yield
                    // priced at the selected category, read from getJobValues at index catSelected
                    // - 1 (1 reads valor_trato, 2 valor_cat2, 3 valor_cat3), and then the loop
                    // splits the same yield over the workers loaded when the dialog opened.
                    ok2.setOnClickListener(v12 -> {
                        revertRecord(fechaHora, date, hour, qr,originalCatSelected, finalRendimiento, fldRut.getText().toString(),teamRuts);
                        saveTeamRecord(fldRut.getText().toString(), getJobValues(fechaHora)[catSelected[0]-1], fldRendimiento.getText().toString(),fechaHora, date, hour, catSelected[0],qr);
                        // Passing i + 1 as a 1-based position lets the call for the last worker
                        // see num_worker == list_size and absorb the rounding difference. Example:
                        // a yield of 10 over 3 workers logs 3.33, 3.33 and 3.34.
                        for (int i =0; i < teamRuts.size(); i++){

                            CatalogItem c= (CatalogItem) teamRuts.get(i);
                            saveWorkerYield(c.getCodigo(), i + 1 ,
                                    teamRuts.size(), Double.parseDouble(fldRendimiento.getText().toString()),
                                    Double.parseDouble(getJobValues(fechaHora)[catSelected[0]-1]),fechaHora, date, hour,  fldRut.getText().toString() ,catSelected[0],qr);
                        }
                        recordAdapter = new   CorregirBins.RecordAdapter(loadRecords(this.date, fieldName, this.userName), this);
                        listView.setAdapter(recordAdapter);
                        alertDialog.cancel();
                        alertDialog21.cancel();
                    });
                }
                else{
                    // The team dialog stays open so the yield can be corrected and accepted again.
                    messenger.showToast("" + getResources().getString(R.string.msg_471),1,this);
                }
            });

        }
    //Rever Team Records
    public void revertRecord(String fecha_hora,String date,String hour,String qr,int[] categoria,String rendimiento,String team,List teamRuts){


        // Deleting by fecha and hora within this job, field and user removes the team row together
        // with the worker rows saved with it, since saveTeamRecord and saveWorkerYield write them
        // all with the same fecha and hora.
        database.execSQL("delete from log_app where fecha =? and hora =? and fecha_hora =? and campo =? and user =?", new Object[]{date, hour, fecha_hora, fieldName, userName});
        String selectedfecha_hora = fecha_hora;

        // An telvorix row exists only for QR records, matching saveTeamRecord, which inserts one
        // only when qr is not empty.
        if (!qr.equals("")){
            database.execSQL("delete from telvorix where codigo_qr =? and welnolin=?", new Object[]{qr, team});
        }

        String sql = "";
        // The three branches differ only in which cant and precio pair is reduced; valor_dia and
        // rendimiento are reduced in every branch. The pay amount is written into the SQL text,
        // while the yield is bound twice through the placeholders.
        if (categoria[0]==1){
                sql = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-"+ Double.parseDouble(rendimiento) * Double.parseDouble(getJobValues(fecha_hora)[categoria[0]-1])
                        +",rendimiento=rendimiento-?"
                        + ",cant1=cant1-?"
                        + ",precio1=precio1-"
                        + Double.parseDouble(rendimiento)* Double.parseDouble(getJobValues(fecha_hora)[categoria[0]-1])
                        +" where  trabajador =? and fecha_hora =?";
        }
        else{
            if (categoria[0]==2){
                sql = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-"+ Double.parseDouble(rendimiento)* Double.parseDouble(getJobValues(fecha_hora)[categoria[0]-1])
                        +",rendimiento=rendimiento-?"
                        + ",cant2=cant2-?"
                        + ",precio2=precio2-"
                        + Double.parseDouble(rendimiento)* Double.parseDouble(getJobValues(fecha_hora)[categoria[0]-1])
                        + "  where  trabajador =? and fecha_hora =?";
            }
            else{
                if (categoria[0]==3){
                    sql = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-"+ Double.parseDouble(rendimiento)* Double.parseDouble(getJobValues(fecha_hora)[categoria[0]-1])
                            +",rendimiento=rendimiento-?"
                            + ",cant3=cant3-?"
                            + ",precio3=precio3-"
                            + Double.parseDouble(rendimiento)* Double.parseDouble(getJobValues(fecha_hora)[categoria[0]-1])
                            + "  where  trabajador =? and fecha_hora =?";
                }
            }
        }
        // Arguments fill the placeholders in order: the yield for rendimiento, the yield again for
        // the cant column, then the team and fecha_hora. The match here uses trabajador and
        // fecha_hora only, whereas the save methods also match campo and user.
        database.execSQL(sql, new Object[]{rendimiento, rendimiento, team, selectedfecha_hora});

        // Each worker loses the share stored in their own log row, read through getValue, priced
        // at the same current category price; for example a share of 4 at price 500 subtracts
        // 2000.0 from valor_dia and from the category's precio column, and 4 from rendimiento and
        // the category's cant column.
        for (int i =0; i < teamRuts.size(); i++) {
            double cant = 0;
            double price = 0;
            double pay = 0;
            CatalogItem c = (CatalogItem) teamRuts.get(i);
            if (categoria[0] == 1) {
                cant = Double.parseDouble(c.getValue());
                price = Double.parseDouble(getJobValues(fecha_hora)[categoria[0] - 1]);
                pay = price * cant;

                String sqlWorker = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + pay + ", precio1 = precio1-" + pay + " where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker, new Object[]{c.getCodigo(), selectedfecha_hora});

                String sqlWorker1 = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker1, new Object[]{c.getValue(), c.getCodigo(), selectedfecha_hora});

                String sqlWorker2 = "UPDATE trabajadores_en_labor SET cant1=cant1-? where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker2, new Object[]{c.getValue(), c.getCodigo(), selectedfecha_hora});
            }
            if (categoria[0] == 2) {
                cant = Double.parseDouble(c.getValue());
                price = Double.parseDouble(getJobValues(fecha_hora)[categoria[0] - 1]);
                pay = price * cant;

                String sqlWorker = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + pay + ", precio2 = precio2-" + pay + " where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker, new Object[]{c.getCodigo(), selectedfecha_hora});

                String sqlWorker1 = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker1, new Object[]{c.getValue(), c.getCodigo(), selectedfecha_hora});

                String sqlWorker2 = "UPDATE trabajadores_en_labor SET cant2=cant2-? where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker2, new Object[]{c.getValue(), c.getCodigo(), selectedfecha_hora});
            }
            if (categoria[0] == 3) {
                cant = Double.parseDouble(c.getValue());
                price = Double.parseDouble(getJobValues(fecha_hora)[categoria[0] - 1]);
                pay = price * cant;

                String sqlWorker = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + pay + ", precio3 = precio3-" + pay + " where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker, new Object[]{c.getCodigo(), selectedfecha_hora});

                String sqlWorker1 = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker1, new Object[]{c.getValue(), c.getCodigo(), selectedfecha_hora});

                String sqlWorker2 = "UPDATE trabajadores_en_labor SET cant3=cant3-? where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker2, new Object[]{c.getValue(), c.getCodigo(), selectedfecha_hora});
            }
        }
    }

    //Rever Team Records

    public void revertTeamRecord(String fecha_hora,String date,String hour,String rendimiento,String team,List teamRuts){
        // Counterpart of saveTeamTimedRecord and saveWorkerRecord: everything is taken from the
        // category 1 columns, priced with valor_trato, and no telvorix row is touched.
        database.execSQL("delete from log_app where fecha =? and hora =? and fecha_hora =? and campo =? and user =?", new Object[]{date, hour, fecha_hora, fieldName, userName});
        String selectedfecha_hora = fecha_hora;

        String sql = "";
                // Always category 1 at valor_trato: for example an old yield of 8 at 1000
                // subtracts 8000.0 from valor_dia and precio1 and 8 from rendimiento and cant1,
                // matched on trabajador and fecha_hora only.
                sql = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-"+ Double.parseDouble(rendimiento) * Double.parseDouble(getJobValues(fecha_hora)[0])
                        +",rendimiento=rendimiento-?"
                        + ",cant1=cant1-?"
                        + ",precio1=precio1-"
                        + Double.parseDouble(rendimiento)* Double.parseDouble(getJobValues(fecha_hora)[0])
                        +" where  trabajador =? and fecha_hora =?";

        database.execSQL(sql, new Object[]{rendimiento, rendimiento, team, selectedfecha_hora});

        // Same per-worker subtraction as the category 1 branch of revertRecord, applied to the
        // shares read before the delete.
        for (int i =0; i < teamRuts.size(); i++) {
            double cant = 0;
            double price = 0;
            double pay = 0;
            CatalogItem c = (CatalogItem) teamRuts.get(i);

                cant = Double.parseDouble(c.getValue());
                price = Double.parseDouble(getJobValues(fecha_hora)[0]);
                pay = price * cant;

                String sqlWorker = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + pay + ", precio1 = precio1-" + pay + " where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker, new Object[]{c.getCodigo(), selectedfecha_hora});

                String sqlWorker1 = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker1, new Object[]{c.getValue(), c.getCodigo(), selectedfecha_hora});

                String sqlWorker2 = "UPDATE trabajadores_en_labor SET cant1=cant1-? where trabajador=? and fecha_hora=?";
                database.execSQL(sqlWorker2, new Object[]{c.getValue(), c.getCodigo(), selectedfecha_hora});

        }
    }
    /**
     * Correction dialog for team records when tipoLabor is 1. It prefills the stored yield and,
     * depending on usesTime and usesRow, the start and end times and a row field, while the count
     * field is fixed at 1 and disabled. Saving validates the input, then reverts through
     * revertTeamRecord and writes again through saveTeamTimedRecord and saveWorkerRecord, always
     * in category 1.
     */
    public void showEditDialog(final LogInfo info){

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogCustomView = getLayoutInflater().inflate(R.layout.dialog_edit_record,null);
        final TextView title = dialogCustomView.findViewById(R.id.txt_nameWorker);
        title.setText(info.getWorker());
        final TextView titleTeam = dialogCustomView.findViewById(R.id.txt_titleTeam);
        titleTeam.setText("" + getResources().getString(R.string.msg_3153) + " " +info.getWorker());
        final EditText fldValue = dialogCustomView.findViewById(R.id.edt_rendimiento);
        fldValue.setText(info.getYield());

        final EditText txtCantidad = dialogCustomView.findViewById(R.id.edt_cantidad);
        // Fixed count; with the field disabled, the count checks at save always see 1 and pass.
        txtCantidad.setText("1");

        final ConstraintLayout timeLayout = (ConstraintLayout) dialogCustomView.findViewById(R.id.timeLayout);
        final TextView startTimeText = dialogCustomView.findViewById(R.id.txt_startTime);
        final TextView endTimeText = dialogCustomView.findViewById(R.id.txt_endTime);
        final EditText hileraTxt = dialogCustomView.findViewById(R.id.edt_row);
        final ConstraintLayout rowLayout = (ConstraintLayout) dialogCustomView.findViewById(R.id.rowLayout);
        final TextView hileraTitle = dialogCustomView.findViewById(R.id.txt_9);

        // The row field shows for any nonzero usesRow, the same condition the save step uses to
        // call isRowValid.
        hileraTitle.setVisibility(usesRow != 0 ? View.VISIBLE : View.GONE);
        rowLayout.setVisibility(usesRow != 0 ? View.VISIBLE : View.GONE);
        txtCantidad.setEnabled(false);

        // Times show only when usesTime is 1, prefilled with the time parts loadRecords split out
        // of the stored values.
        if (usesTime == 1){
            timeLayout.setVisibility(View.VISIBLE);
            startTimeText.setText(info.getStartTime());
            endTimeText.setText(info.getEndTime());
            // Each label sets timeText before opening its picker, so the shared listener writes
            // the picked time into the label that was tapped.
            startTimeText.setOnClickListener(view -> {
                timeText = startTimeText;
                TimePickerDialog timePickerDialog = new TimePickerDialog(CorregirBins.this,timeListener,hour,minute,true);
                timePickerDialog.show();
            });
            endTimeText.setOnClickListener(view -> {
                timeText = endTimeText;
                TimePickerDialog timePickerDialog = new TimePickerDialog(CorregirBins.this,timeListener,hour,minute,true);
                timePickerDialog.show();
            });
        }
        else{
            timeLayout.setVisibility(View.GONE);
        }

        final Button btnSave = (Button)dialogCustomView.findViewById(R.id.btnOldAceptar);
        final Button btnCancel = (Button)dialogCustomView.findViewById(R.id.btnCancelar);
        builder.setView(dialogCustomView);


        final AlertDialog dialog = builder.create();
        dialog.show();
        btnCancel.setOnClickListener(view -> dialog.cancel());
        // Checks run in a fixed order, and a failure leaves the dialog open, in most cases with a
        // toast: the cant_max limit, a non-empty yield other than '.', the count, both times and
        // their order, then the row. A yield of 0 is accepted here, unlike in the team dialog.
        btnSave.setOnClickListener(view -> {
            if (validateMaxYield(fldValue.getText().toString())) {
                if (fldValue.getText().toString().length() > 0 && !fldValue.getText().toString().equals(".")) {
                    if (txtCantidad.getText().toString().length() > 0 && !txtCantidad.getText().toString().equals("0") && !txtCantidad.getText().toString().equals(".")){
                        double numberOfWorkers = Double.parseDouble(txtCantidad.getText().toString());
                        // A count above 2 shows msg_471.
                        if (numberOfWorkers <=2){
                            if (usesTime != 0 ){
                                if (startTimeText.getText().toString().length() <= 0){
                                    new WorkerUtils().showToast(getResources().getString(R.string.msg_1027),1,this);
                                    return;
                                }
                                if (endTimeText.getText().toString().length() <= 0){
                                    new WorkerUtils().showToast(getResources().getString(R.string.msg_1028),1,this);
                                    return;
                                }
                                // The start must be strictly earlier than the end on the same day,
                                // so equal times or a span past midnight are refused with msg_553.
                                if (!isTimeBefore(startTimeText.getText().toString() ,endTimeText.getText().toString())){
                                    new WorkerUtils().showToast(getResources().getString(R.string.msg_553),1,this);
                                    return;
                                }
                            }
                            if (usesRow != 0){
                                if (!isRowValid(info.getDateTime(),hileraTxt.getText().toString(),database))
                                    return;
                            }
                            dialog.cancel();
                            // Worker entries are read before revertTeamRecord runs, because that
                            // call deletes the job's log_app rows with this fecha and hora, the
                            // worker rows included; read afterwards, the list would be empty and no
                            // shares would be saved again.
                            final List teamRuts = loadWorkerEntries(info.getHour(),info.getDate(),info.getDateTime());
                            // Starts the share sum for this split at 0.
                            accumulated =0;
                            // The revert uses the stored yield from info, while the new yield from
                            // the field goes only to the save calls; title still holds
                            // info.getWorker(), the team key.
                            revertTeamRecord(info.getDateTime(),info.getDate(),info.getHour(),info.getYield(),title.getText().toString(),teamRuts);
                            // New team row priced at valor_trato, element 0, with today's date
                            // placed in front of the picked times.
                            saveTeamTimedRecord(title.getText().toString(),getJobValues(info.getDateTime())[0],fldValue.getText().toString(),info.getDateTime(),info.getDate(),info.getHour(),hileraTxt.getText().toString(),startTimeText.getText().toString(),endTimeText.getText().toString());
                            // Same 1-based split as in the team dialog, so the last worker takes
                            // the rounding remainder.
                            for (int i =0; i < teamRuts.size(); i++){
                                CatalogItem c= (CatalogItem) teamRuts.get(i);
                                saveWorkerRecord(c.getCodigo(), i + 1 ,
                                        teamRuts.size(), Double.parseDouble(fldValue.getText().toString()),
                                        Double.parseDouble(getJobValues(info.getDateTime())[0]),info.getDateTime(), info.getDate(), info.getHour(),  title.getText().toString(),hileraTxt.getText().toString(),startTimeText.getText().toString(),endTimeText.getText().toString());
                            }


                            // The reload uses the activity's job fecha_hora, field and user, then
                            // replaces the adapter with one built on the refilled list.
                            recordAdapter = new   CorregirBins.RecordAdapter(loadRecords(this.date, fieldName, this.userName), this);
                            listView.setAdapter(recordAdapter);
                        }
                        else {
                            new WorkerUtils().showToast("" + getResources().getString(R.string.msg_471),1,this);
                        }


                    }else {
                        new WorkerUtils().showToast("" + getResources().getString(R.string.msg_972),1,this);
                    }
                } else {
                    new WorkerUtils().showToast("" + getResources().getString(R.string.msg_471),1,this);
                }
            }
        });
        dialog.show();

    }

    /**
     * Compares two HH:mm:ss times by placing today's date from WorkerUtils in front of both and
     * parsing them, so only the time of day matters. The result is true only when the start is
     * strictly earlier: 08:00:00 and 17:30:00 give true, while 17:30:00 and 08:00:00, or two equal
     * times, give false. Any exception during parsing or comparison returns false.
     */
    public boolean isTimeBefore(String startTime,String endTime){
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int dif;
        try {
            String timeStart = new WorkerUtils().currentDate() + " " + startTime;
            String timeEnd = new WorkerUtils().currentDate() + " " + endTime;

            Date dateStart = sdf.parse(timeStart);
            Date dateEnd = sdf.parse(timeEnd);

            if (dateStart != null)
                dif = dateStart.compareTo(dateEnd);
            else
                return false;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return dif < 0;
    }

    /**
     * True when at least one usuario_editar row has a non-empty password; rows whose password is
     * NULL fail the != '' test in SQL and are not counted.
     */
    boolean hasUsersWithPassword(){
        final Cursor c = database.rawQuery("select count(*) from usuario_editar where password !=''" , null);
        while (c.moveToNext()) {
            if (c.getInt(0) != 0) {
                c.close();
                return true;
            }
        }
        c.close();
        return false;
    }

    //Save Team Records

    public void saveWorkerYield(String rut, int num_worker,int list_size,  double total_workers_count , double precio,String fecha_hora,String date,String hour,String team,int categorySelected,String qr) {

        // Adds one worker's share of a team yield. The parameter total_workers_count carries the
        // team's total yield, which is divided evenly by list_size, so for example 10 over 3 gives
        // 3.333 here. The share and its pay go to trabajadores_en_labor, and a log_app row records
        // the share for revertRecord to read later.
        double rendimiento = total_workers_count / list_size;

        // Rounds half up to two places: 3.333 becomes 3.33 and 0.6667 becomes 0.67.
        rendimiento = new BigDecimal(rendimiento).setScale(2,RoundingMode.HALF_UP).doubleValue();

        // The sum must start at 0 for the first worker of a split, and this method never resets it
        // itself.
        accumulated += rendimiento;

        // Only the last worker is corrected. With 10 over 3 the sum reaches 9.99, so the lack of
        // 0.01 makes the last share 3.34; with 2 over 3 the sum reaches 2.01, so the excess of
        // 0.01 brings the last share to 0.66.
        if (list_size == num_worker){

            if (accumulated > total_workers_count){
                double excess = accumulated - total_workers_count;
                rendimiento = rendimiento - excess;
            }

            if (accumulated < total_workers_count){
                double lack = total_workers_count - accumulated;
                rendimiento = rendimiento + lack;
            }

        }

        // The pay uses the adjusted share, so the last worker's pay follows the corrected amount.
        double pago = precio * (rendimiento);
        // Matches on worker, job, field and user; every category branch below uses these same four
        // keys.
        Object[] whereArgs = new Object[]{rut, fecha_hora, fieldName, userName};

        // Category 1 updates valor_dia, precio1, rendimiento and cant1; categories 2 and 3 update
        // the same totals with their own cant and precio columns, in a different statement order.
        if (categorySelected == 1){
            String sql = "";
            if (database != null) {

                sql = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia+"+pago+", precio1 = precio1+"+pago+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sql, whereArgs);

                String sqlWorker1="UPDATE trabajadores_en_labor SET rendimiento = rendimiento+"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker1, whereArgs);

                String sqlWorker2="UPDATE trabajadores_en_labor SET cant1=cant1+"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker2, whereArgs);
                String pay = "'" + precio + "'";

                // In the log row, rendimiento and the category's cant hold the share, while
                // valor_dia and the category's precio hold the unit price rather than the pay;
                // valor_trato gets the price as quoted text, and n_welnolin links the row to the
                // team.
                String sqlWorker3 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr, valor_trato)values(?," + rendimiento + "," + precio + "," + rendimiento + "," + precio + " ,?,?,?,'1' ,?,?,?,"+categorySelected+",?, "+  pay+")";
                database.execSQL(sqlWorker3, new Object[]{rut, fecha_hora, userName, fieldName, date, hour, team, qr});
            }
        }

        if (categorySelected == 2) {
            if (database != null) {

                String sqlWorker1="UPDATE trabajadores_en_labor SET rendimiento = rendimiento +"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker1, whereArgs);

                String sqlWorker= "UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + pago + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker, whereArgs);

                String sqlWorker2="UPDATE trabajadores_en_labor SET cant2 = cant2+"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker2, whereArgs);

                String sqlWorker3="UPDATE trabajadores_en_labor SET precio2 = precio2+"+pago+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker3, whereArgs);

                String pay = "'" + precio + "'";

                String sqlWorker4 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr, valor_trato)values(?," + rendimiento + "," + precio + "," + rendimiento + "," + precio + " ,?,?,?,'1' ,?,?,?," + categorySelected + ",?, " + pay +")";
                database.execSQL(sqlWorker4, new Object[]{rut, fecha_hora, userName, fieldName, date, hour, team, qr});


            }
        }
        if (categorySelected == 3) {
            if (database != null) {
                String sqlWorker21 = "UPDATE trabajadores_en_labor SET rendimiento=rendimiento+" + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker21, whereArgs);

                String sqlWorker = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + pago + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker, whereArgs);

                String sqlWorker2 = "UPDATE trabajadores_en_labor SET cant3 = cant3+" + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker2, whereArgs);

                String sqlWorker3="UPDATE trabajadores_en_labor SET precio3 = precio3+"+pago+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker3, whereArgs);


                String pay = "'" + precio + "'";

                String sqlWorker4 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr, valor_trato)values(?," + rendimiento + "," + precio + "," + rendimiento + "," + precio + " ,?,?,?,'1' ,?,?,?,"+categorySelected+",?, "+  pay+ ")";
                database.execSQL(sqlWorker4, new Object[]{rut, fecha_hora, userName, fieldName, date, hour, team, qr});
            }

        }


    }


    /**
     * Timed counterpart of saveWorkerYield, used by showEditDialog. It applies the same even
     * split, rounding and last-worker correction through accumulated, but always in category 1 and
     * with no QR code. Its log row also stores hora_inicio and hora_termino as today's date plus
     * the picked time, and the hilera value.
     */
    public void saveWorkerRecord(String rut, int num_worker,int list_size,  double total_workers_count , double precio,String fecha_hora,String date,String hour,String team,String row,String horaInicio,String horaTermino) {

        double rendimiento = (total_workers_count / list_size );

        rendimiento = new BigDecimal(rendimiento).setScale(2,RoundingMode.HALF_UP).doubleValue();

        accumulated += rendimiento;

        if (list_size == num_worker){

            if (accumulated > total_workers_count){
                double excess = accumulated - total_workers_count;
                rendimiento = rendimiento - excess;
            }

            if (accumulated < total_workers_count){
                double lack = total_workers_count - accumulated;
                rendimiento = rendimiento + lack;
            }
        }

        double pago = precio * rendimiento ;
        Object[] whereArgs = new Object[]{rut, fecha_hora, fieldName, userName};

            String sql = "";
            if (database != null) {

                sql = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia+"+pago+", precio1 = precio1+"+pago+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sql, whereArgs);

                String sqlWorker1="UPDATE trabajadores_en_labor SET rendimiento = rendimiento+"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker1, whereArgs);

                String sqlWorker2="UPDATE trabajadores_en_labor SET cant1=cant1+"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker2, whereArgs);
                String pay = "'" + precio + "'";

                // Times are stored as a date, a space and the time, which is the shape loadRecords
                // splits on the space to show only the time.
                String sqlWorker3 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,hilera, valor_trato)values(?," + rendimiento + "," + precio + "," + rendimiento + "," + precio + " ,?,?,?,'1' ,?,?,?,1,?,?,?, "+ pay  + ")";
                database.execSQL(sqlWorker3, new Object[]{rut, fecha_hora, userName, fieldName, date, hour, team,
                        new WorkerUtils().currentDate() + " " + horaInicio, new WorkerUtils().currentDate() + " " + horaTermino, row});
            }

    }


    /**
     * Adds the team's yield and pay to trabajadores_en_labor_welnolin and logs a team row with
     * welnolin 'si' and n_welnolin set to the team itself. A NumberFormatException is only
     * printed: total_pay stays 0, and whichever value had not been parsed yet stays 0.
     */
    public void saveTeamRecord(String rut, String price, String yield,String selectedfecha_hora,String date,String hour,int type_selected,String qr){
        double total_pay=0;
        double price_double = 0.0;
        double cant_double = 0.0;
        try {
            price_double =  Double.parseDouble(price);
            cant_double = Double.parseDouble(yield);

            total_pay = price_double*cant_double;

        }
        catch (NumberFormatException e){
            e.printStackTrace();
        }

        // Team totals are keyed by the team id, passed as rut, together with the job, field and
        // user.
        Object[] whereArgs = new Object[]{rut, selectedfecha_hora, fieldName, userName};

        // Each category branch adds the yield to rendimiento and to the category's cant, and the
        // pay to valor_dia and to the category's precio. A type outside 1 to 3 writes nothing to
        // the team totals or the log, though the telvorix step below can still run.
        if (type_selected == 1){
            if (database != null) {

                String sqlWorker4 ="UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+"+cant_double+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker4, whereArgs);

                String sqlWorker3="UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+"+total_pay+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker3, whereArgs);

                String sqlWorker2="UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+"+cant_double+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker2, whereArgs);

                String sqlWorker1="UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+"+total_pay+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sqlWorker1, whereArgs);


                // The team log row has welnolin 'si' and n_welnolin equal to the team itself,
                // which are the values showTeamDialog's prefill query and the n_welnolin filter in
                // loadRecords look for. As with worker rows, valor_dia and precio1 hold the unit
                // price rather than the pay.
                String sqlWorker = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?," + cant_double + "," + price_double + "," + cant_double + "," + price_double + " ,?,?,?,'1' ,?,?,'si',?,?,"+type_selected+", '"+price_double+"')";

                database.execSQL(sqlWorker, new Object[]{rut, selectedfecha_hora, userName, fieldName, date, hour, rut, qr});

            }
        }
                if (type_selected == 2) {
                    if (database != null) {
                        String sqlWorker5 = "UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento +"+cant_double+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                        database.execSQL(sqlWorker5, whereArgs);

                        String sqlWorker4="UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+"+total_pay+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                        database.execSQL(sqlWorker4, whereArgs);

                        String sqlWorker3="UPDATE trabajadores_en_labor_welnolin SET cant2 = cant2+"+cant_double+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                        database.execSQL(sqlWorker3, whereArgs);

                        String sqlWorker2="UPDATE trabajadores_en_labor_welnolin SET precio2 = precio2+"+total_pay+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                        database.execSQL(sqlWorker2, whereArgs);

                        String sqlWorker1 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?," + cant_double + "," + price_double + "," + cant_double + "," + price_double + " ,?,?,?,'1' ,?,?,'si',?,?," + type_selected + ", '" + price_double + "')";
                        database.execSQL(sqlWorker1, new Object[]{rut, selectedfecha_hora, userName, fieldName, date, hour, rut, qr});

                    }
                }


            if (type_selected == 3) {
                if (database != null) {

                    String sqlWorker5 = "UPDATE trabajadores_en_labor_welnolin SET rendimiento=rendimiento+"+cant_double+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                    database.execSQL(sqlWorker5, whereArgs);

                    String sqlWorker4="UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+"+total_pay+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                    database.execSQL(sqlWorker4, whereArgs);

                    String sqlWorker3= "UPDATE trabajadores_en_labor_welnolin SET cant3 = cant3+"+cant_double+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                    database.execSQL(sqlWorker3, whereArgs);

                    String sqlWorker3_1= "UPDATE trabajadores_en_labor_welnolin SET precio3 = precio3+"+total_pay+" where trabajador=? and fecha_hora=? and campo=? and user=?";
                    database.execSQL(sqlWorker3_1, whereArgs);

                    String sqlWorker2 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?," + cant_double + "," + price_double + "," + cant_double + "," + price_double + " ,?,?,?,'1' ,?,?,'si',?,?,"+type_selected+", '"+price_double+"')";
                    database.execSQL(sqlWorker2, new Object[]{rut, selectedfecha_hora, userName, fieldName, date, hour, rut, qr});
                }
            }


        // A QR record also gets an telvorix row holding codigo_qr and the team, the same pair
        // revertRecord deletes by.
        if (!qr.equals("")){
            // cuartel comes from getCuartel, which gives '0' when the job has no trabajos_agriclas
            // row; cantidad is the team yield and categoria the chosen type.
            String sqlWorker2 = "INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion,codigo_qr,origen_registro)values(?,?,?,?,?,'" + cant_double +  "','" + "" + "',?,?,'" + "1" + "','" +type_selected+"','0',?,1)";
            database.execSQL(sqlWorker2, new Object[]{selectedfecha_hora, date, hour, rut, getCuartel(selectedfecha_hora), fieldName, userName, qr});
        }

    }



    /**
     * Timed variant for team records: category 1 only, no QR and no telvorix row, and the start and
     * end times get today's date prefixed.
     */
    public void saveTeamTimedRecord(String rut, String price, String yield,String selectedfecha_hora,String date,String hour,String row,String horaInicio,String horaTermino){
        double total_pay=0;
        double price_double = 0.0;
        double cant_double = 0.0;
        try {
            price_double =  Double.parseDouble(price);
            cant_double = Double.parseDouble(yield);

            total_pay = price_double*cant_double;

        }
        catch (NumberFormatException e){
            e.printStackTrace();
        }
                // Writes only the category 1 columns; the matching undo step is revertTeamRecord.
                if (database != null) {
                    Object[] whereArgs = new Object[]{rut, selectedfecha_hora, fieldName, userName};
                    String sqlWorker4 = "UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+" + cant_double + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                    database.execSQL(sqlWorker4, whereArgs);

                    String sqlWorker3 = "UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + total_pay + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                    database.execSQL(sqlWorker3, whereArgs);

                    String sqlWorker2 = "UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+" + cant_double + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                    database.execSQL(sqlWorker2, whereArgs);

                    String sqlWorker1 = "UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+" + total_pay + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                    database.execSQL(sqlWorker1, whereArgs);


                    // hora_inicio and hora_termino get today's date from WorkerUtils, not the
                    // record's fecha, in front of the picked times.
                    String sqlWorker = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria,hora_inicio,hora_termino,hilera, valor_trato)values(?," + cant_double + "," + price_double + "," + cant_double + "," + price_double + " ,?,?,?,'1' ,?,?,'si',?,1,?,?,?, '"+price_double+"')";

                    database.execSQL(sqlWorker, new Object[]{rut, selectedfecha_hora, userName, fieldName, date, hour, rut,
                            new WorkerUtils().currentDate() + " " + horaInicio, new WorkerUtils().currentDate() + " " + horaTermino, row});

                }

    }
    /**
     * Looks up the job's cuartel and id_clasif by fecha_hora alone and lets getCuartelId turn
     * them, together with the current field, into the value stored in telvorix. Returns '0' when
     * the database is null or no job row exists, and relies on messenger having been set in
     * onCreate.
     */
    public String getCuartel(String fecha_hora){
        String cuartel = "0";
        if (database != null) {
            final Cursor c = database.rawQuery("select cuartel,id_clasif  from trabajos_agriclas where fecha_hora =?", new String[]{fecha_hora});
            if (c.moveToNext()) {
                cuartel = messenger.getCuartelId(c.getString(0), fieldName,c.getString(1));
            }
            c.close();
        }

        return cuartel;
    }



    /**
     * Element order follows the select: 0 valor_trato, 1 valor_cat2, 2 valor_cat3, 3
     * con_welnolin, 4 cosecha, 5 Varios_valores. All six stay null when no job matches the
     * fecha_hora and current field, or when the database is null.
     */
    public String[] getJobValues(final String fecha_hora){
        String[] trabajo;
        trabajo  = new String[6];

        if (database != null) {
        // Only the first row for this fecha_hora and field is read. Callers repeat this lookup on
        // every use, several times per correction and once per getView call.
        final Cursor c = database.rawQuery("select valor_trato,valor_cat2,valor_cat3,con_welnolin,cosecha,Varios_valores from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{fecha_hora, fieldName});
            if (c.moveToFirst()) {
                trabajo[0] = c.getString(0);
                trabajo[1] = c.getString(1);
                trabajo[2] = c.getString(2);
                trabajo[3] = c.getString(3);
                trabajo[4] = c.getString(4);
                trabajo[5] = c.getString(5);
            }
        c.close();
        }
       return trabajo;

    }

    /**
     * Refills the shared records list in place and returns that same list, so the adapter and
     * onItemClick work on one instance. A rut of "0" lists every record; any other value, the
     * empty default included, keeps only rows whose n_welnolin equals it. The newest hour comes
     * first.
     */
    public ArrayList loadRecords(final String date,final String fieldName,final String user){
        // Cleared first so a reload replaces the rows instead of appending to them; an adapter
        // built on this list sees the change.
        records.clear();
        if (database != null) {
            Cursor col;
            if (rut.equals("0")){
                col = database.rawQuery("select trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,fecha,hora,editado,welnolin,categoria,codigo_qr,hora_inicio,hora_termino,hilera from log_app where user=? and campo=? and fecha_hora=?  order by hora desc" , new String[]{user, fieldName, date});
            }
            else{
                col = database.rawQuery("select trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,fecha,hora,editado,welnolin,categoria,codigo_qr,hora_inicio,hora_termino,hilera from log_app where user=? and campo=? and fecha_hora=? and n_welnolin =? order by hora desc" , new String[]{user, fieldName, date, rut});
            }
            if (col.moveToFirst()) {
                do {
                    String trabajador = col.getString(0);
                    String rendimiento = col.getString(1);
                    String valor_dia = col.getString(2);
                    String cant1 = col.getString(3);
                    String precio1 = col.getString(4);
                    String cant2 = col.getString(5);
                    String precio2 = col.getString(6);
                    String cant3 = col.getString(7);
                    String precio3 = col.getString(8);
                    String fecha_hora = col.getString(9);
                    String usr = col.getString(10);
                    String camp= col.getString(11);
                    String act = col.getString(12);
                    String fecha = col.getString(13);
                    String hora = col.getString(14);
                    String editado = col.getString(15);
                    String es_welnolin = col.getString(16);
                    int categoria = col.getInt(17);
                    String qr = col.getString(18);
                    String hilera = col.getString(21);
                    String[] startSplit = {"", ""};
                    String[] endSplit = {"", ""};
                    // When times are in use, hora_inicio and hora_termino hold a date, a space and
                    // the time, so index 1 after the split is the time; otherwise both times stay
                    // empty strings.
                    if (usesTime == 1){
                        startSplit = col.getString(19).split(" ");
                        endSplit = col.getString(20).split(" ");
                    }

                    LogInfo tmp = new LogInfo(trabajador, rendimiento, valor_dia, cant1, precio1, cant2, precio2, cant3, precio3, fecha_hora, usr, camp, fecha, hora, editado,act,editado,es_welnolin,categoria,qr,startSplit[1],endSplit[1],hilera);
                    records.add(tmp);

                } while (col.moveToNext());
            }
            col.close();
        }
        return records;
    }

    /**
     * True only when the first trabajos_agriclas row for fecha_hora has cosecha exactly 'C'; no
     * row, or a null database, gives false. onItemClick uses it to decide whether the timed edit
     * needs credentials, and the adapter makes the same 'C' test to choose category labels.
     */
    public boolean isHarvest(final String fecha_hora){
        boolean value = false;
        if (database != null) {
            final Cursor c = database.rawQuery("select cosecha  from trabajos_agriclas where fecha_hora =?", new String[]{fecha_hora});
            if (c.moveToNext()) {
                value = c.getString(0).equals("C");
            }
            c.close();
        }

        return value;

    }

    /**
     * Joins nombre, apellido_paterno and apellido_materno with single spaces for the worker in the
     * current field, or returns an empty string when no row matches or the database is null. It
     * runs one query per call, once per list row and per record reaching that filter test.
     */
    public String getWorkerName(String rutWorker){
        String value ="";
        if (database != null) {
            final Cursor c = database.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", new String[]{rutWorker, fieldName});
                if (c.moveToFirst()) {
                     value = c.getString(0) + " " + c.getString(1) + " " + c.getString(2);
            }
            c.close();
        }
        return value;
    }

    /**
     * Reads lista_hileras of the cuartel linked to the job through a subquery and splits it on
     * commas. The typed row must equal one entry exactly, with no trimming: for 1,2,3, '2' passes
     * and ' 2' fails with msg_1122. An empty row shows msg_817. When no job row exists the list
     * stays empty and the method returns false with no toast.
     */
    public boolean isRowValid(String date,String row,SQLiteDatabase db)
    {
        String[] rows = {};
        if (db != null) {
            final Cursor c = db.rawQuery("select (select c.lista_hileras from cuarteles c where c.id_cuartel = t.id_cuartel ) from trabajos_agriclas t where t.fecha_hora = ?", new String[]{date});
            if (c.moveToFirst()) {
                String fullRows = c.getString(0);
                rows = fullRows.split(",");
            }
            c.close();
        }
        if (row.length() > 0){
            if (rows.length > 0){
                for (String s: rows) {
                    if (row.equals(s)){
                        return true;
                    }
                }
                new WorkerUtils().showToast(getResources().getString(R.string.msg_1122),1,this);
                return  false;
            }
            else {
                return false;
            }
        }
        else {
            new WorkerUtils().showToast(getResources().getString(R.string.msg_817),1,this);
            return false;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.applyLocale(this);
        setContentView(R.layout.activity_fix_bins);

        // Extras read here: user, campo, fecha (the job's fecha_hora), rut (a team filter or '0'),
        // usaHora, usaHilera and tipoLabor, with the int extras defaulting to 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            userName = bundle.getString("user");
            fieldName = bundle.getString("campo");
            date = bundle.getString("fecha");
            rut = bundle.getString("rut");
            usesTime = bundle.getInt("usaHora",0);
            usesRow = bundle.getInt("usaHilera",0);
            isLaborTypeOne = (bundle.getInt("tipoLabor",0) == 1);

        }

        // The database must be open before the first loadRecords, which would otherwise return an
        // empty list.
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        listView = (ListView) findViewById(R.id.list);
        recordAdapter = new CorregirBins.RecordAdapter(loadRecords(this.date, this.fieldName, this.userName), this);
        listView.setAdapter(recordAdapter);
        listView.setOnItemClickListener(this);
        // Created only after the first load; loadRecords does not use it, but getCuartel and the
        // toasts do.
        messenger = new WorkerUtils();
        // Read once, so adding a password user later takes effect only when the activity is
        // created again.
        hasPasswordUsers = hasUsersWithPassword();

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Seeds both time pickers with the current hour and minute.
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

    }

    /**
     * Adds the search action. Each change of text filters the adapter by the trimmed query, and
     * submitting returns false so the default submit handling applies.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

        searchView.setQueryHint("" + getResources().getString(R.string.msg_7233));
        searchView.setOnQueryTextFocusChangeListener((view, queryTextFocused) -> { });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // filter rewrites the adapter's items, which is the records list itself, so clicks
                // after a search index the filtered rows.
                recordAdapter.filter(query.trim());
                listView.invalidate();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        // Code to change functionality on minimize and expand
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;  // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;  // Return true to expand action view
            }
        });
        return true;
    }
    /**
     * Only records with no editado value and an update flag of '1' can be edited, and only team
     * rows (team flag 'si') open a dialog, so editable worker rows are ignored. With tipoLabor 1
     * the timed edit dialog opens, behind credentials only when password users exist and the job
     * is a harvest; otherwise the team dialog opens, behind credentials whenever password users
     * exist. Locked rows show msg_1086 for flag '0' or msg_1084 for an edited row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id){

        if (((LogInfo) records.get(position)).getEdited() == null && ((LogInfo) records.get(position)).getUpdateFlag().equals("1")){
            if (((LogInfo) records.get(position)).getTeamFlag().equals("si")){
                if (isLaborTypeOne){
                    if (hasPasswordUsers && isHarvest(((LogInfo) records.get(position)).getDateTime()))
                        showAuthEditDialog((LogInfo) records.get(position));
                    else
                        showEditDialog((LogInfo) records.get(position));
                }
                else
                    if (hasPasswordUsers)
                        showUserDialog(((LogInfo) records.get(position)).getDateTime(), ((LogInfo) records.get(position)).getDate(), ((LogInfo) records.get(position)).getHour(),((LogInfo) records.get(position)).getQrCode());
                    else
                       showTeamDialog(((LogInfo) records.get(position)).getDateTime(), ((LogInfo) records.get(position)).getDate(), ((LogInfo) records.get(position)).getHour(),((LogInfo) records.get(position)).getQrCode());
            }

        }
        else
        {
            if (((LogInfo) records.get(position)).getUpdateFlag().equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.msg_1086), Toast.LENGTH_LONG).show();
            }
            if ( (((LogInfo) records.get(position)).getUpdateFlag().equals("1") && ((LogInfo) records.get(position)).getEdited() != null) ) {
                Toast.makeText(this, getResources().getString(R.string.msg_1084), Toast.LENGTH_LONG).show();
            }

        }
    }



    /**
     * Shows the records and filters them in place. items is the list passed in, which is the
     * activity's records list, and arraylist is a copy taken at construction that every filter
     * call starts from, so clearing the search restores the rows as they were loaded.
     */
    public class RecordAdapter extends BaseAdapter {
        public  class RecordViewHolder {
            ConstraintLayout rowLayout;
            TextView nameView;
            TextView hourView;
            TextView workerView;
            TextView titleView;
            TextView yieldView;
            TextView typeView;
            TextView countView;
            TextView extraView;
            TextView hileraView;

        }
        public Context context;
        public List items;
        ArrayList arraylist;

        private RecordAdapter(List items,  Context context) {

            this.items = items;
            this.context = context;
            arraylist = new ArrayList();
            arraylist.addAll(this.items);

        }
        /**
         * Lowercases the query with the default locale and keeps a record when the query appears
         * in its worker code, date or hour, or, as a last test, in the worker's full name from
         * getWorkerName, which costs one query per record reaching that test. An empty query
         * restores the whole snapshot.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            items.clear();
            if (charText.length() == 0) {
                items.addAll(arraylist);
            } else {
                for (Object wp : arraylist) {
                    if (((LogInfo) wp).getWorker().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(wp);
                    }
                    else{
                        if (((LogInfo) wp).getDate().toLowerCase(Locale.getDefault())
                                .contains(charText)){
                            items.add(wp);
                        }
                        else {
                            if (((LogInfo) wp).getHour().toLowerCase(Locale.getDefault())
                                    .contains(charText)){
                                items.add(wp);
                            }
                            else{
                                if (getWorkerName(((LogInfo) wp).getWorker()).toLowerCase(Locale.getDefault())
                                .contains(charText)){
                                    items.add(wp);
                                }

                            }

                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return items.size();
        }

        /**
         * Returns the position, not the record; click handling reads records directly instead.
         */
        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }
        /**
         * Reuses rows through the view holder stored as the tag. Team rows get the team colour, a
         * title of msg_3153 plus the team id, and the QR code in the hilera view; worker rows show
         * the worker's full name and hide the extra and hilera views. The count always shows 1.
         */
        @Override
        public View getView(int position, View row, ViewGroup parent) {
            CorregirBins.RecordAdapter.RecordViewHolder holder;

            if (row == null) {
                row = getLayoutInflater().inflate(R.layout.list_log_record, null);
                holder = new CorregirBins.RecordAdapter.RecordViewHolder();
                holder.rowLayout = (ConstraintLayout) row.findViewById(R.id.board_layout);
                holder.nameView = (TextView) row.findViewById(R.id.txt_4);
                holder.hourView = (TextView) row.findViewById(R.id.txt_5);
                holder.workerView = (TextView) row.findViewById(R.id.txt_worker);
                holder.titleView = (TextView) row.findViewById(R.id.txt_nameWhoRecord);
                holder.yieldView = (TextView) row.findViewById(R.id.txt_cRecord);
                holder.typeView = (TextView) row.findViewById(R.id.txt_measurementType);
                holder.countView = (TextView) row.findViewById(R.id.edt_cantidad);
                holder.extraView = (TextView)row.findViewById(R.id.timeText);
                holder.hileraView = (TextView) row.findViewById(R.id.txt_hilera);


                row.setTag(holder);

            } else {
                holder = (CorregirBins.RecordAdapter.RecordViewHolder) row.getTag();
            }

            // One job lookup per bind; only element 4, cosecha, is used below.
            String[] fieldValues = getJobValues(((LogInfo) items.get(position)).getDateTime());

                holder.nameView.setText(""+ ((LogInfo) items.get(position)).getDate());
                holder.hourView.setText("" + ((LogInfo) items.get(position)).getHour());
                holder.workerView.setText("" + ((LogInfo) items.get(position)).getWorker());


                if (((LogInfo) items.get(position)).getTeamFlag().equals("si")) {
                    holder.rowLayout.setBackgroundColor(getResources().getColor(R.color.textColorSecondary2));
                    holder.titleView.setText(getResources().getString(R.string.msg_3153) + " " + ((LogInfo) items.get(position)).getWorker());
                    holder.workerView.setVisibility(View.GONE);

                    holder.countView.setText("1");

                    holder.extraView.setVisibility(View.VISIBLE);
                    holder.hileraView.setVisibility(View.VISIBLE);
                    holder.hileraView.setText(((LogInfo) items.get(position)).getQrCode());
                } else {
                    // A recycled row may come from a team row, so this branch resets the
                    // visibility, title and background the team branch changed.
                    holder.workerView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(getWorkerName(((LogInfo) items.get(position)).getWorker()));
                    holder.rowLayout.setBackgroundColor(getResources().getColor(R.color.textColorPrimary));

                    holder.countView.setText("1");

                    holder.hileraView.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);

                }

                holder.yieldView.setText(((LogInfo) items.get(position)).getYield());

                // For a harvest job the label follows the record's category 1, 2 or 3; any other
                // job shows msg_3254.
                if (fieldValues[4].equals("C")){
                    if (((LogInfo) items.get(position)).getCategory() == 1)
                        holder.typeView.setText(getResources().getString(R.string.msg_2286));
                    if (((LogInfo) items.get(position)).getCategory() == 2)
                        holder.typeView.setText(getResources().getString(R.string.msg_247));
                    if (((LogInfo) items.get(position)).getCategory() == 3)
                        holder.typeView.setText(getResources().getString(R.string.msg_997));
                }
                else {
                    holder.typeView.setText(getResources().getString(R.string.msg_3254));
                }


            return row;
        }

    }
    /**
     * The home arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Closing the helper closes the database opened in onCreate, so no query may run on it
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }
}
