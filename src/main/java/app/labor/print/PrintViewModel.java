/*
 * Holds the state for printing a day's labor summary on a Bluetooth ESC/POS printer and drives the
 * dialogs around it. loadReport queries the day's work rows grouped per worker, adds up rounded
 * totals and publishes the matching LaborEntry list through the workers LiveData; postPrint then
 * hands that list to printReport on the injected Handler. printerSize is shared by the size
 * dialog, the login table and both print routines, while date, canPrint, printer and handler come
 * only from their setters. Callers must call setPrinter and setHandler, and run loadReport, before
 * postPrint, and should call setDate so printed headers show the day.
 */
package app.labor.print;

import app.sofia.data.WorkerRepository;
import app.sofia.data.WorkDao;
import app.sofia.data.LookupQueries;

import app.bluetooth.BluetoothConnector;

import app.nfc.EscposCommands;

import kotlin.text.Charsets;

import app.data.LaborEntry;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ViewModel de impresión del reporte de jornada.
 *
 * Lee la preferencia de tamaño de impresora, arma el resumen del día
 * desde la base de datos y lo envía a la impresora.
 */
public final class PrintViewModel extends ViewModel {

    /**
     * Receives the list from WorkDao.loadDistinctDates each time reload runs; because it is
     * updated with setValue, reload must be called on the main thread.
     */
    private MutableLiveData<List<String>> printerStatus = new MutableLiveData<>();

    /**
     * Day totals over every grouped row of the last loadReport call, rounded to three decimals,
     * including rows whose worker lookup returned null; printReport prints them in the header.
     */
    private double totalDayValue, totalPerformance;

    private List<String> records = new ArrayList<>();

    /**
     * Final list handed out directly by getSelected, so callers fill and clear this same instance
     * rather than replacing it.
     */
    private final ArrayList<BluetoothDevice> selected = new ArrayList<>();

    /**
     * canPrint is checked only by printWorker; printReport runs without consulting it. Both flags
     * change only through their setters.
     */
    private boolean canPrint, ready;

    /**
     * Day shown in the worker dialog and both printouts; it comes only from setDate and is
     * independent of the fecha passed to loadReport, so callers keep the two in step.
     */
    private String date = "";

    private int columns;

    /**
     * 0, 1 or 2 for the small, normal and large options of showPrinterDialog; stays 0 until
     * loadPrinterSize finds a login row or the dialog saves a choice.
     */
    private int printerSize;

    /** Comandos ESC/POS para la impresora. */
    private EscposCommands printFormat = new EscposCommands();

    /**
     * Null until setPrinter is called; both print routines use it without a null check.
     */
    private BluetoothConnector printer;

    private MutableLiveData<List<LaborEntry>> workers = new MutableLiveData<>();

    private int copies;

    /**
     * Thread on which postPrint runs printReport; if it is not set first, postPrint fails with a
     * NullPointerException.
     */
    private Handler handler;

    /** Lee el tamaño de impresor guardado en la tabla {@code login}. */
    public void loadPrinterSize() {
        // Filters by the session's user and campo as bound parameters; if no row matches,
        // printerSize keeps whatever value it already had.
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select size_printer from login where user =? and campo=?",
                        new String[]{String.valueOf(AppSofia.getSession().getUser()), String.valueOf(AppSofia.getSession().getCampo())});
        if (cursor.moveToFirst()) {
            this.printerSize = cursor.getInt(0);
        }
        cursor.close();
    }

    /**
     * Publica al LiveData los datos de {@link WorkDao} y recarga el
     * tamaño de impresora.
     */
    public void reload() {
        // The list is published first, then the printer size is re-read from the table so the
        // stored choice is current before any print.
        printerStatus.setValue(new WorkDao().loadDistinctDates());
        loadPrinterSize();
    }

    /**
     * Prepara el resumen del día {@code fecha} a partir de la DB, suma los
     * totales y lo publica como LiveData.
     */
    public void loadReport(String fecha) {
        List<LaborEntry> reports = new ArrayList<>();
        totalPerformance = totalDayValue = 0;
        WorkerRepository repo = new WorkerRepository();
        // Groups rows by worker for the given start date, so each cursor row carries the worker
        // (column 0), summed rendimiento (column 1), summed valor_dia (column 2), and the start
        // date and labor from the joined row (columns 3 and 4).
        Cursor cursor = AppSofia.getWritableDb().rawQuery(
                "select DISTINCT t.trabajador, sum(t.rendimiento)," +
                        "sum(t.valor_dia),r.fecha_inicio,r.labor  from trabajadores_en_labor t left" +
                        " outer join trabajos_agriclas r  ON  t.fecha_hora = r.fecha_hora where r.fecha_inicio=?  group by trabajador ORDER " +
                        "BY trabajador ASC",
                new String[]{fecha});
        // moveToFirst is false for a day with no rows, which leaves an empty list and zero totals.
        if (cursor.moveToFirst()) {
            do {
                // Each worker is looked up by its rut within the session's campo; when the lookup
                // returns null the row is left out of the list, but its sums still count toward
                // the totals below.
                LaborEntry worker = repo.findByRutAndField(cursor.getString(0), AppSofia.getSession().getCampo());
                if (worker != null) {
                    // The labor name goes into TipoTrato, the summed performance into Predio and
                    // the summed day value into Hora; showWorkerDialog and both print routines
                    // read them back under the type, performance and day-pay labels.
                    worker.setTipoTrato(cursor.getString(4));
                    worker.setPredio(cursor.getString(1));
                    worker.setHora(cursor.getString(2));
                    reports.add(worker);
                }
                try {
                    // Totals start from zero on each call, so loading a day again gives the same totals.
                    totalPerformance += cursor.getDouble(1);
                    totalDayValue += cursor.getDouble(2);
                } catch (NullPointerException ignored) {
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Rounds HALF_UP to three decimals through BigDecimal.valueOf, which starts from the
        // double's shortest decimal text: 12.34567 becomes 12.346 and 1.0005 becomes 1.001.
        totalPerformance = BigDecimal.valueOf(totalPerformance).setScale(3, RoundingMode.HALF_UP).doubleValue();
        totalDayValue = BigDecimal.valueOf(totalDayValue).setScale(3, RoundingMode.HALF_UP).doubleValue();
        // Published only after both totals are final, so an observer reacting to this update reads
        // matching totals.
        workers.setValue(reports);
    }

    /** Muestra el diálogo de selección de tamaño de impresora. */
    public void showPrinterDialog(Activity a) {
        final androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(a);
        LayoutInflater layoutInflater = a.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_print_preferences, null);
        final Button mAceptar = (Button) view.findViewById(R.id.btn_accept);
        final Button mCancelar = (Button) view.findViewById(R.id.btn_cancel);
        final RadioButton small = (RadioButton) view.findViewById(R.id.radio_58mm);
        final RadioButton normal = (RadioButton) view.findViewById(R.id.radio_80mm);
        final RadioButton large = (RadioButton) view.findViewById(R.id.radio_largeScreen);

        // Preselects the stored size; a value outside 0 to 2 leaves every option unchecked.
        switch (printerSize) {
            case 0:
                small.setChecked(true);
                break;
            case 1:
                normal.setChecked(true);
                break;
            case 2:
                large.setChecked(true);
                break;
        }
        mBuilder.setView(view);
        final androidx.appcompat.app.AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();

        // Reads the checked option back; if neither small nor normal is checked, the else branch
        // saves 2.
        mAceptar.setOnClickListener(v -> {
            int sizeChoose;
            if (small.isChecked()) {
                sizeChoose = 0;
            } else if (normal.isChecked()) {
                sizeChoose = 1;
            } else {
                sizeChoose = 2;
            }
            // sizeChoose can only be 0, 1 or 2, so concatenating it keeps the statement well
            // formed; user and campo stay bound parameters, as in loadPrinterSize.
            AppSofia.getWritableDb().execSQL(
                "update login set size_printer =" + sizeChoose + " where user =? and campo=?",
                new Object[]{String.valueOf(AppSofia.getSession().getUser()), String.valueOf(AppSofia.getSession().getCampo())});
            // Updating the field as well lets the next print use the new size without reloading it
            // from the table.
            printerSize = sizeChoose;
            mAlertDialog.cancel();
        });
        mCancelar.setOnClickListener(v -> mAlertDialog.cancel());
    }

    /** Envía el reporte actual a la impresora a través del handler. */
    public void postPrint() {
        // The list is captured at this point, so a later loadReport does not change this print;
        // requireNonNull throws if no report was ever published.
        final List<LaborEntry> listado = workers.getValue();
        Objects.requireNonNull(listado);
        // printReport runs on the handler's thread and sends regardless of canPrint.
        handler.post(() -> printReport(PrintViewModel.this, listado));
    }

    /** Muestra el detalle del trabajador y permite imprimirlo. */
    public void showWorkerDialog(final LaborEntry worker, final Context context) {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
        // Lines are joined with a newline plus fixed spaces to indent them in the dialog message;
        // the field name is looked up for the session's campo every time the dialog opens.
        String reportDetail =AppSofia.getAppContext().getString(R.string.campo) + ": " + new LookupQueries().fieldName(AppSofia.getSession().getCampo()) +
                "\n                       " + AppSofia.getAppContext().getString(R.string.tipo) + ": " + worker.getTipoTrato() +
                "\n                       " + AppSofia.getAppContext().getString(R.string.dia) + ": " + this.date + " " +
                "\n                       " + AppSofia.getAppContext().getString(R.string.rut) + ": " + worker.getRut() +
                "\n                       " + AppSofia.getAppContext().getString(R.string.nombre) + ": " + worker.getNombre() + " " + worker.getApellidoPaterno() +
                "\n                       " + AppSofia.getAppContext().getString(R.string.total_rendimiento) + ": " + worker.getPredio() +
                " " +
                "\n                       " + AppSofia.getAppContext().getString(R.string.total_pago_dia) + ": " + worker.getHora();

        mAlertDialog.setTitle(AppSofia.getAppContext().getString(R.string.titleDetalleTrabajador));
        mAlertDialog.setMessage(reportDetail);
        // Printing from here goes through printWorker, which checks canPrint and shows a toast
        // instead when it is false.
        mAlertDialog.setPositiveButton(AppSofia.getAppContext().getString(R.string.text_print_dialog),
                (dialog, which) -> printWorker(PrintViewModel.this, worker, context, dialog, which));
        mAlertDialog.setNegativeButton(AppSofia.getAppContext().getString(R.string.text_cancelar),
                (dialog, which) -> cancelDialog(dialog, which));


        // show alert dialog
        mAlertDialog.create().show();
    }

    // ----- helpers --------------------------------------------------

    private static void printReport(PrintViewModel vm, List<LaborEntry> listado) {
        // Initialize printer
        vm.printer.sendBytes(vm.printFormat.initialize);

        //x2 Text Font Size
        vm.printer.sendBytes(vm.printFormat.doubleSize);
        //Align Center Commands
        vm.printer.sendBytes(vm.printFormat.alignCenter);
        //Bold ON Command
        vm.printer.sendBytes(vm.printFormat.boldOn);

        // Picks the size command from printerSize, so the 0, 1 or 2 saved in showPrinterDialog
        // takes effect here.
        vm.printer.sendBytes(vm.printFormat.getFontSizeCommand(vm.printerSize));

        // The usuario label is followed by the name LookupQueries returns for the session's campo.
        String auxText = AppSofia.getAppContext().getString(R.string.usuario) + ": " + new LookupQueries().fieldName(AppSofia.getSession().getCampo());
        vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
        vm.printer.sendBytes(vm.printFormat.lineFeed);
        vm.printer.sendBytes(vm.printFormat.carriageReturn);

        // The type line comes from the first entry only; an empty list makes get(0) throw
        // IndexOutOfBoundsException after the first header line has already been sent.
        LaborEntry first = listado.get(0);
        auxText = AppSofia.getAppContext().getString(R.string.tipo) + ": " + (first != null ? first.getTipoTrato() : null);
        vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
        vm.printer.sendBytes(vm.printFormat.lineFeed);
        vm.printer.sendBytes(vm.printFormat.carriageReturn);

        // Uses vm.date from setDate, not the day that was passed to loadReport.
        auxText = AppSofia.getAppContext().getString(R.string.dia) + ": " + vm.date;
        vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
        vm.printer.sendBytes(vm.printFormat.lineFeed);
        vm.printer.sendBytes(vm.printFormat.carriageReturn);

        // Totals are printed through the double's default text form, for example 12.346.
        auxText = AppSofia.getAppContext().getString(R.string.total_rendimiento) + ": " + vm.totalPerformance;
        vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
        vm.printer.sendBytes(vm.printFormat.lineFeed);
        vm.printer.sendBytes(vm.printFormat.carriageReturn);

        auxText = AppSofia.getAppContext().getString(R.string.total_pago_dia) + ": " + vm.totalDayValue;
        vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
        vm.printer.sendBytes(vm.printFormat.lineFeed);
        vm.printer.sendBytes(vm.printFormat.lineFeed);
        vm.printer.sendBytes(vm.printFormat.carriageReturn);
        vm.printer.sendText("----" + AppSofia.getAppContext().getString(R.string.control) + "---");
        //Bold OFF Command
        vm.printer.sendBytes(vm.printFormat.boldOff);
        //Print data in new line
        vm.printer.sendBytes(vm.printFormat.lineFeed);
        vm.printer.sendBytes(vm.printFormat.lineFeed);
        vm.printer.sendBytes(vm.printFormat.carriageReturn);
        // Restores default line spacing before the per-worker blocks; bold was switched off just
        // above, so only the header prints bold.
        vm.printer.sendBytes(vm.printFormat.defaultLineSpacing);
        // Each worker gets rut, name, performance and day-pay lines, followed by a dashed
        // separator and a blank line.
        for (LaborEntry worker : listado) {
            auxText = AppSofia.getAppContext().getString(R.string.rut) + ": " + worker.getRut();
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);

            auxText = AppSofia.getAppContext().getString(R.string.nombre) + ": " + worker.getNombre() + " " + worker.getApellidoPaterno();
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);

            auxText = AppSofia.getAppContext().getString(R.string.total_rendimiento) + ": " + worker.getPredio();
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);

            auxText = AppSofia.getAppContext().getString(R.string.total_pago_dia) + ": " + worker.getHora();
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);

            auxText = "--------------------------------";
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);
        }
        // Resets text size and bold so later output starts plain, then adds three blank lines
        // after the last block.
        vm.printer.sendBytes(vm.printFormat.normalText);
        vm.printer.sendBytes(vm.printFormat.boldOff);
        vm.printer.sendText("\n\n\n");
    }

    private static void printWorker(PrintViewModel vm, LaborEntry worker, Context context,
                                    DialogInterface dialog, int which) {
        // Sends nothing when canPrint is false and shows the not_printer toast on the given
        // context instead.
        if (vm.canPrint) {
            vm.printer.sendBytes(vm.printFormat.initialize);

            //x2 Text Font Size
            vm.printer.sendBytes(vm.printFormat.doubleSize);
            //Align Center Commands
            vm.printer.sendBytes(vm.printFormat.alignCenter);
            //Bold ON Command
            vm.printer.sendBytes(vm.printFormat.boldOn);

            // Same header setup as printReport, but for a single worker and without the day totals
            // or separator.
            vm.printer.sendBytes(vm.printFormat.getFontSizeCommand(vm.printerSize));

            String auxText = AppSofia.getAppContext().getString(R.string.usuario) + ": " + new LookupQueries().fieldName(AppSofia.getSession().getCampo());
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);


            auxText = AppSofia.getAppContext().getString(R.string.tipo) + ": " + worker.getTipoTrato();
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);

            auxText = AppSofia.getAppContext().getString(R.string.dia) + ": " + vm.date;
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);

            vm.printer.sendBytes(vm.printFormat.defaultLineSpacing);
            auxText = AppSofia.getAppContext().getString(R.string.rut) + ": " + worker.getRut();
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);

            auxText = AppSofia.getAppContext().getString(R.string.nombre) + ": " + worker.getNombre() + " " + worker.getApellidoPaterno();
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);

            auxText = AppSofia.getAppContext().getString(R.string.total_rendimiento) + ": " + worker.getPredio();
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);

            auxText = AppSofia.getAppContext().getString(R.string.total_pago_dia) + ": " + worker.getHora();
            vm.printer.sendBytes(auxText.getBytes(Charsets.UTF_8));
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.lineFeed);
            vm.printer.sendBytes(vm.printFormat.carriageReturn);

            // Unlike printReport, ends without the extra trailing newlines.
            vm.printer.sendBytes(vm.printFormat.normalText);
            vm.printer.sendBytes(vm.printFormat.boldOff);
        } else {
            Toast.makeText(context, AppSofia.getAppContext().getString(R.string.not_printer), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dismisses the worker dialog from its negative button.
     */
    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public BluetoothConnector getPrinter() {
        return printer;
    }

    public MutableLiveData<List<String>> getPrinterStatus() {
        return printerStatus;
    }

    /**
     * Holds the entries published by loadReport; postPrint reads its current value when called.
     */
    public MutableLiveData<List<LaborEntry>> getWorkers() {
        return workers;
    }

    public List<String> getRecords() {
        return records;
    }

    /**
     * Returns the internal list itself, so changes made by callers are seen by this ViewModel.
     */
    public ArrayList<BluetoothDevice> getSelected() {
        return selected;
    }

    public int getCopies() {
        return copies;
    }

    public boolean getCanPrint() {
        return canPrint;
    }

    public int getColumns() {
        return columns;
    }

    public boolean isReady() {
        return ready;
    }

    public String getDate() {
        return date;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setCanPrint(boolean canPrint) {
        this.canPrint = canPrint;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPrinter(BluetoothConnector printer) {
        this.printer = printer;
    }
}
