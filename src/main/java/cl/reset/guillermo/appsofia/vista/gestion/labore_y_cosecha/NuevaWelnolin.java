/*
 * Builds a new harvest crew in the local SQLite database. The user types a crew number, picks a
 * leader and workers through the worker list screen, removes workers by tapping them, then saves.
 * Each picker launch and the save first require a non-empty crew number that has no
 * welnolin_de_cosecha row in the same campo. Picked workers collect in the workers list, sorted by
 * numero and shown through WorkerAdapter. Workers already in another crew join only after a
 * confirmation dialog and are also kept in savedWorkers. Saving inserts one crew row and one
 * detail row per worker, then takes the moved workers out of their previous crews.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.data.WelnolinRecord;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class NuevaWelnolin extends AppCompatActivity implements AdapterView.OnItemClickListener {


    /**
     * Crew members in display order. The adapter reads this same list, and saveCrewDetails writes
     * one detail row for each entry.
     */
    List workers = new ArrayList();
    /**
     * Members who came from another crew, each carrying the detail id and crew id of that crew. An
     * entry is removed by rut when its worker is removed from workers.
     */
    List savedWorkers = new ArrayList();
    /**
     * Rut of the chosen leader, written as jefe_welnolin on save.
     */
    String leaderRut;
    String date,user,campo,fundo;
    TextView leaderLabel;
    EditText crewNumberInput;
    /**
     * Previous crew number of the worker last checked by belongsToOtherCrew. addWorker reads it
     * later, when the move is confirmed.
     */
    int crewNumber = 0;
    AppDatabaseHelper dbHelper;
    /**
     * Writable handle opened in onCreate and released when dbHelper is closed in onDestroy.
     */
    SQLiteDatabase database;
    private WorkerAdapter adapter;
    ListView workerList;
    /**
     * Set by openWorkerPicker right before each launch and read when the result comes back, so it
     * reflects the most recent launch.
     */
    int pickerMode = 1;
    // mode 1 adds the picked worker to the crew, any other mode makes them the leader
    ActivityResultLauncher workerPickerLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // A cancelled picker or a result without data changes nothing.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData()!= null) {
            // The chosen worker's rut arrives under the extra valor2 and is used as the key in
            // every lookup below.
            Intent data = result.getData();
            Bundle extras = data.getExtras();
            // A rut already in workers is rejected with a toast before any database check.
            if( pickerMode == 1) {
                for (WelnolinRecord worker : (List<WelnolinRecord>) workers) {
                    if (worker.getRut().equals(extras.getString("valor2"))) {
                        new WorkerUtils().showToast(getResources().getString(R.string.workeralreadyincrew), Toast.LENGTH_LONG,this);
                        return;
                    }}
                // When belongsToOtherCrew returns true, it has already opened the move dialog, and
                // that dialog adds the worker only on confirmation. Adding here as well would list
                // the worker twice.
                if (!belongsToOtherCrew(extras.getString("valor2"))) {
                    addWorker(extras.getString("valor2"), "", "", false);
                }
            }else{
                // Leader mode does not check the crew list, so the leader can also be a member.
                WelnolinRecord worker = findWorkerByRut(extras.getString("valor2"));
                leaderLabel.setText(worker.getNombre() + ' ' + worker.getApellido());
                leaderRut = worker.getRut();
            }
        }
    });


    /**
     * Returns false when any welnolin_de_cosecha row has this number in the current campo, so the
     * same number in another campo is accepted. For example, if crew 12 exists in campo A, typing
     * 12 gives false in campo A and true in campo B. With no open database the number is reported
     * as available.
     */
    public boolean isCrewNumberAvailable(String user) {
        boolean isAvailable = true;
        if (database != null) {
            Cursor crew = database.rawQuery("select numero_welnolin from welnolin_de_cosecha where numero_welnolin =?" +
                    " and  campo=?", new String[]{String.valueOf(user), String.valueOf(campo)});
            if (crew.moveToFirst()) {
                isAvailable = false;
            }
            crew.close();
        }
        return isAvailable;
    }


    public void guardar_welnolin(View v) {
        // The checks run in a fixed order: number typed, number free in this campo, leader chosen,
        // at least one worker. The first one that fails shows its toast and stops the save.
        if (crewNumberInput.getText().length() > 0) {
            if (isCrewNumberAvailable(crewNumberInput.getText().toString()) == true) {
                if (!leaderLabel.getText().toString().equals("")) {

                    if (workers.size() > 0) {
                        // The id is MAX(id_welnolin) + 1. An empty table yields a single NULL row
                        // that reads as 0, so the first crew gets id 1.
                        int lastId = nextCrewId();
                        String sql = "INSERT INTO welnolin_de_cosecha (id_welnolin,jefe_welnolin,temporada,user,campo,estado,fecha,numero_welnolin)values(?,?,'1',?,?,1,?,?)";
                        // temporada is fixed at '1' and estado at 1. fecha is the timestamp taken
                        // in onCreate.
                        database.execSQL(sql, new Object[]{String.valueOf(lastId), String.valueOf(leaderRut), String.valueOf(user), String.valueOf(campo), String.valueOf(date), crewNumberInput.getText().toString()});
                        // Detail rows need the crew id just inserted, so they are written after
                        // the crew row. finish then closes the screen, and it runs only on this
                        // successful path.
                        saveCrewDetails(lastId);
                        finish();
                    } else {
                        new WorkerUtils().showToast(getResources().getString(R.string.recordnoworkers), Toast.LENGTH_LONG,this);
                    }
                } else {
                    new WorkerUtils().showToast(getResources().getString(R.string.chooseleader), Toast.LENGTH_LONG,this);
                }

            } else {
                new WorkerUtils().showToast(getResources().getString(R.string.numbercrewnotvalid), Toast.LENGTH_LONG,this);
            }
        } else {
            new WorkerUtils().showToast(getResources().getString(R.string.choosecrewnumber), Toast.LENGTH_LONG,this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_nueva_welnolin_cosecha);
        // campo, user and fundo come from the launching intent and are passed on to the picker.
        // Without extras they stay null.
        Bundle params = getIntent().getExtras();
        if (params != null) {
            campo=params.getString("campo");
            user=params.getString("user");
            fundo=params.getString("fundo");
        }
        leaderLabel = findViewById(R.id.leaderLabel);
        crewNumberInput = findViewById(R.id.crewNumberInput);
        workerList =  findViewById(R.id.workerList);
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        this.workerList.setOnItemClickListener(this);
        // One timestamp per screen, shared by the crew row and all of its detail rows.
        date=new WorkerUtils().currentDateTimeStamp();

        // Mode 2 picks the leader, and mode 1 adds a crew member.
        findViewById(R.id.pickLeaderButton).setOnClickListener(v -> {
            openWorkerPicker(2);
        });
        findViewById(R.id.addWorkerButton).setOnClickListener(v -> {
            openWorkerPicker(1);
        });
        androidx.appcompat.app.ActionBar bar = this.getSupportActionBar();
        Objects.requireNonNull(bar);
        bar.setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void onDestroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes workers directly because the adapter shows that list in its own order.
        confirmRemoveWorker(position);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirmation and is not passed to the superclass. Only the dialog's
        // close button finishes, discarding the unsaved crew.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.overdraft));
            builder.setMessage(getResources().getString(R.string.newcrewclose));
            builder.setPositiveButton(getResources().getString(R.string.close),
                    (DialogInterface.OnClickListener) (dialog, which) -> {

                        finish();
                    });
            builder.setNegativeButton(getResources().getString(R.string.cancelOption),
                    (DialogInterface.OnClickListener) (dialog, which) -> dialog.cancel()); // cancel the dialog
            AlertDialog alert11 = builder.create();
            alert11.show();

            return false;

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { // parent action bar *button pressed
            this.onBackPressed(); // force back button
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fills numero, rut, nombre, and apellido from trabajador; apellido is the two surnames joined
     * by a space. When no row matches, the record comes back as freshly constructed, with none of
     * these setters called.
     */
    public WelnolinRecord findWorkerByRut(String i) {
        WelnolinRecord worker = new WelnolinRecord();

        Cursor cursor = database.rawQuery("select  id_trabajador,rut,nombre,apellido_paterno,apellido_materno from trabajador where  rut=?", new String[]{String.valueOf(i)});
        if (cursor.moveToFirst()) {
            worker.setNumero(cursor.getInt(0));
            worker.setRut(cursor.getString(1));
            worker.setNombre(cursor.getString(2));
            worker.setApellido(cursor.getString(3) + " " + cursor.getString(4));


        }
        cursor.close();

        return worker;
    }

    /**
     * Shown when a picked worker already sits in another crew. OK adds the worker with exists set
     * to true and carries the old detail id and crew id, so saveCrewDetails can take the worker
     * out of that crew. Cancel leaves the list unchanged.
     */
    public void showExistingCrewDialog(String workerId, String detailId, String crewId) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_dialog_custom, null);
        TextView messageTextView = dialogLayout.findViewById(R.id.messageTextView);
        Button okButton = dialogLayout.findViewById(R.id.okButton);
        messageTextView.setText(getResources().getString(R.string.workerbelongswithothercrew));
        Button cancelButton = dialogLayout.findViewById(R.id.cancelButton);
        builder.setView(dialogLayout);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        cancelButton.setOnClickListener(view -> alertDialog.cancel());
        okButton.setOnClickListener(view -> {
            addWorker(workerId, detailId, crewId, true);
            alertDialog.cancel();
        });
    }

    /**
     * Asks before removing. The list changes only when OK is pressed.
     */
    public void confirmRemoveWorker(int workerIndex) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_dialog_custom, null);
        TextView messageTextView = dialogLayout.findViewById(R.id.messageTextView);
        Button okButton = dialogLayout.findViewById(R.id.okButton);
        messageTextView.setText(getResources().getString(R.string.crewworkersremove));
        Button cancelButton = dialogLayout.findViewById(R.id.cancelButton);
        builder.setView(dialogLayout);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        cancelButton.setOnClickListener(view -> alertDialog.cancel());
        okButton.setOnClickListener(view -> {
            WelnolinRecord workerOut = (WelnolinRecord) workers.get(workerIndex);
            workers.remove(workerIndex);

            // The worker is also dropped from savedWorkers, matched by rut, so the previous crew
            // is left untouched on save.
            for (int i = 0; savedWorkers.size() > i; i++) {
                if (((WelnolinRecord) savedWorkers.get(i)).getRut().equals(workerOut.getRut())) {
                    savedWorkers.remove(i);
                    break;
                }
            }
            // Re-sorting and setting a new adapter redraw the list with the remaining workers.
            workers.sort(new WorkerComparator());
            adapter = new WorkerAdapter(workers, getApplicationContext());
            workerList.setAdapter(adapter);

            alertDialog.cancel();


        });
    }

    /**
     * Checks only the first detail row for this rut. A row whose n_welnolin equals the typed crew
     * number counts as not belonging elsewhere. Otherwise it stores that number in crewNumber,
     * opens the move dialog and returns true, so the caller must not add the worker itself. With
     * no row, false is returned.
     */
    public boolean belongsToOtherCrew(String workerId) {
        boolean belongs = false;
        Cursor cursor = database.rawQuery("select n_welnolin,id_detalle,welnolin from detalle_welnolin_cosecha where  rut =?", new String[]{String.valueOf(workerId)});
        if (cursor.moveToFirst()) {
            if (cursor.getString(0).equals(crewNumberInput.getText().toString())) {

            } else {
                crewNumber = cursor.getInt(0);
                belongs = true;
                showExistingCrewDialog(workerId, cursor.getString(1), cursor.getString(2));

            }

        }
        cursor.close();


        return belongs;
    }

    /**
     * Looks the worker up by rut and attaches the previous crew's detail id and crew id, which are
     * empty strings for a worker not moved. It then appends the worker and redraws the list sorted
     * by numero.
     */
    public void addWorker(String workerId, String detailId, String crewId, boolean exists) {
        WelnolinRecord worker = findWorkerByRut(workerId);
        worker.setIdDetalle(detailId);
        worker.setIdWelnolin(crewId);
        workers.add(worker);
        if (exists == true) {
            // crewNumber holds the crew number found by the most recent belongsToOtherCrew call.
            // It is copied onto the worker now; saveCrewDetails updates the previous crew by the
            // crewId set above.
            worker.setNWelnolin(crewNumber);
            savedWorkers.add(worker);
        }
        workers.sort(new NuevaWelnolin.WorkerComparator());
        adapter = new  NuevaWelnolin.WorkerAdapter(workers, this);
        workerList.setAdapter(adapter);
    }


    /**
     * Returns MAX(id_detalle) + 1, or 0 when the database is not open. It is called once per
     * inserted row, so each call sees the row inserted before it: with MAX 7, three workers get
     * ids 8, 9 and 10.
     */
    public int nextDetailId() {
        int number;
        number = 0;

        if (database != null) {
            Cursor crew = database.rawQuery("select MAX(id_detalle) from detalle_welnolin_cosecha", null);
            if (crew.moveToFirst()) {
                number = crew.getInt(0);
                number++;
            }
            crew.close();
        }
        return number;
    }

    /**
     * Same MAX + 1 scheme as nextDetailId, applied to id_welnolin.
     */
    public int nextCrewId() {
        int number;
        number = 0;
        if (database != null) {
            Cursor crew = database.rawQuery("select MAX(id_welnolin) from welnolin_de_cosecha", null);

            if (crew.moveToFirst()) {
                number = crew.getInt(0);
                number++;
            }
            crew.close();
        }
        return number;
    }

    /**
     * Each worker's row carries the new crew id, the typed crew number as n_welnolin, the worker's
     * rut, campo, fundo, estado 1 and the screen's timestamp.
     */
    public void saveCrewDetails(int crewId) {
        String sql;
        for (int w = 0; workers.size() > w; w++) {
            WelnolinRecord worker = (WelnolinRecord) workers.get(w);
            sql = "INSERT INTO detalle_welnolin_cosecha (id_detalle,welnolin,trabajador,n_welnolin,rut,campo,fundo,estado,fecha)values(?,?,?,?,?,?,?,1,?)";
            Object[] args = new Object[]{String.valueOf(nextDetailId()), String.valueOf(crewId), String.valueOf(worker.getRut()), crewNumberInput.getText().toString(), String.valueOf(worker.getRut()), String.valueOf(campo), String.valueOf(fundo), String.valueOf(date)};
            Log.e("sql",sql);
            database.execSQL(sql, args);
        }
        // workers moved from another crew leave their previous crew
        for (WelnolinRecord worker : (List<WelnolinRecord>) savedWorkers) {
            // The moved worker's old detail row is deleted by the id_detalle that
            // belongsToOtherCrew read for that worker.
            database.execSQL("delete from detalle_welnolin_cosecha where id_detalle =?", new Object[]{String.valueOf(worker.getIdDetalle())});
            // Rows are matched on welnolin, the id of the moved worker's previous crew copied onto
            // the worker in addWorker, so every remaining row of that crew gets estado 2 and a
            // crew with the same number in another campo is left alone.
            database.execSQL("update detalle_welnolin_cosecha set estado = 2 where welnolin =?", new Object[]{String.valueOf(worker.getIdWelnolin())});
        }


    }


    /**
     * Both picker modes repeat the crew-number checks used by saving, so no one is picked while
     * the number is empty or already taken.
     */
    public void openWorkerPicker(int mode) {
        if (crewNumberInput.getText().length() > 0) {
            if (isCrewNumberAvailable(crewNumberInput.getText().toString()) == true) {
                Intent intent = new Intent(this, ListaDeTrabajadores.class);
                intent.putExtra("user",user);
                intent.putExtra("campo",campo);
                intent.putExtra("fundo",fundo);
                intent.putExtra("tipo","T");
                intent.putExtra("opc",2);
                // Set before launch so the result callback knows whether the pick is a member or
                // the leader.
                pickerMode = mode;
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                workerPickerLauncher.launch(intent);



            } else {
                new WorkerUtils().showToast(getResources().getString(R.string.numbercrewnotvalid), Toast.LENGTH_LONG,this);
            }
        } else {
            new WorkerUtils().showToast(getResources().getString(R.string.choosecrewnumber), Toast.LENGTH_LONG,this);
        }
    }


    /**
     * Displays the list it is given, and the outer class builds a new adapter after every change
     * to workers.
     */
    public class WorkerAdapter extends android.widget.BaseAdapter {
        public List workers;
        public android.content.Context context;
        ArrayList <WelnolinRecord> workersCopy;

        private WorkerAdapter(List rworkers, android.content.Context rcontext) {
            workers = rworkers;
            context = rcontext;
            workersCopy = new ArrayList <>();
            workersCopy.addAll(workers);
        }

        @Override
        public int getCount() {
            return workers.size();
        }

        /**
         * Returns the position, not the record, so callers index workers themselves.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            TextView nameView;
            TextView surnameView;
            TextView idView;
            TextView rutView;

        }

        /**
         * Reuses a recycled row and its ViewHolder when one is offered, inflating a new row only
         * when convertView is null. It then fills code, rut, name and surname from the record at
         * position.
         */
        @Override
        public View getView(int position, View convertView,ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_worker_crew, null);
                holder = new ViewHolder();
                holder.idView = (TextView) convertView.findViewById(R.id.workerCodeTextView);
                holder.nameView = (TextView) convertView.findViewById(R.id.workerNameTextView);
                holder.surnameView = (TextView) convertView.findViewById(R.id.workerLastNameTextView);
                holder.rutView = (TextView) convertView.findViewById(R.id.workerRutTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.idView.setText(""+((WelnolinRecord) workers.get(position)).getNumero());
            holder.rutView.setText(""+((WelnolinRecord) workers.get(position)).getRut());
            holder.nameView.setText(""+((WelnolinRecord) workers.get(position)).getNombre());
            holder.surnameView.setText(((WelnolinRecord) workers.get(position)).getApellido());
            return convertView;
        }

    }


    /**
     * Orders records by numero, ascending: comparing numero 3 with 5 gives -2, so 3 comes first.
     */
    public static class WorkerComparator implements Comparator {
        public int compareByNumero(WelnolinRecord a, WelnolinRecord b) {
            return a.getNumero() - b.getNumero();
        }

        @Override
        public int compare(Object a, Object b) {
            WelnolinRecord a1 = (WelnolinRecord) a;
            WelnolinRecord a2 = (WelnolinRecord) b;

            return compareByNumero(a1, a2);

        }
    }

}
