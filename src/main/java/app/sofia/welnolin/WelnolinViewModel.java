/*
 * Edits one harvest crew's worker list in memory and writes the changes back through
 * CrewDetailDao. restoreState reads the crew number and detail id from a Bundle, then loadCrews
 * fills crews with stored workers. registerRut, the confirmation dialog and removeCrew then add,
 * move or hide records, and each change republishes the visible records, sorted by number, through
 * crewListData. A record's visible field holds its state (1 stored, 3 new, 2 hidden), and saveAll
 * turns those codes into deletes and inserts, also removing workers listed in savedCrews from
 * their origin crew.
 */
package app.sofia.welnolin;

import app.database.WorkerUtils;

import app.data.WelnolinRecord;
import app.data.HarvestCrewDetail;
import app.data.LaborEntry;

import app.sofia.data.CrewDetailDao;
import app.sofia.data.HarvestCrewDao;
import app.sofia.data.WorkerRepository;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class WelnolinViewModel
extends ViewModel {
    /**
     * Published list: records of crews whose visible is not 2, sorted ascending by numero.
     */
    private MutableLiveData crewListData = new MutableLiveData();
    /**
     * Workers confirmed through the dialog as coming from another crew; each keeps its origin crew
     * number in nWelnolin for saveAll.
     */
    private List<WelnolinRecord> savedCrews = new ArrayList<WelnolinRecord>();
    /**
     * Number of the crew being edited, kept as text; compared with stored numbers in
     * applyRutNumber and parsed in saveAll.
     */
    private String welnolinNumber = "";
    /**
     * Used as the n_welnolin filter in loadCrews, as the welnolin value of inserted details and as
     * the crew marked submitted at the end of saveAll.
     */
    private String detailId = "";
    private MutableLiveData detailData = new MutableLiveData();
    /**
     * Every record on this screen, hidden ones included, so saveAll can still delete rows the user
     * removed.
     */
    private List<WelnolinRecord> crews = new ArrayList<WelnolinRecord>();
    private HarvestCrewDao mapper = new HarvestCrewDao();
    private CrewDetailDao detailDao = new CrewDetailDao();
    /**
     * Origin crew number set by applyRutNumber, copied into saved records by addCrew and reset to
     * 0 when the dialog is cancelled.
     */
    private int selectedCount;
    /**
     * Taken in restoreState and written as fecha on every detail inserted by saveAll.
     */
    private String today;
    private List<HarvestCrewDetail> pendingCrews = new ArrayList<HarvestCrewDetail>();

    /**
     * When the rut is found for the current campo, the worker lookup overrides the arguments:
     * numero becomes the parsed tipoTrato (a non-numeric value throws NumberFormatException) and
     * rut and names are replaced. The record is appended to crews, then the whole list is
     * refiltered, sorted and published.
     */
    public final void addCrew(String trabajador, String id_detalle, String id_welnolin, int numero, int n_welnolin, int visible, boolean save) {
        Intrinsics.checkNotNullParameter(trabajador, "trabajador");
        Intrinsics.checkNotNullParameter(id_detalle, "id_detalle");
        Intrinsics.checkNotNullParameter(id_welnolin, "id_welnolin");
        ArrayList<WelnolinRecord> resultado = new ArrayList<WelnolinRecord>();
        LaborEntry t = new WorkerRepository().findByRutAndField(trabajador, AppSofia.getInstance().getCampo());
        WelnolinRecord rec = new WelnolinRecord();
        rec.setIdDetalle(id_detalle);
        rec.setIdWelnolin(id_welnolin);
        rec.setRut(trabajador);
        rec.setNWelnolin(n_welnolin);
        if (numero != 0) {
            rec.setNumero(numero);
        }
        rec.setVisible(visible);
        if (t != null) {
            String id = t.getTipoTrato();
            Intrinsics.checkNotNullExpressionValue(id, "t.id");
            rec.setNumero(Integer.parseInt(id));
            String rut = t.getRut();
            rec.setRut(rut);
            String nombre = t.getNombre();
            rec.setNombre(nombre);
            String surname = t.getApellidoPaterno();
            rec.setApellido(surname);
        }
        this.crews.add(rec);
        Iterator<WelnolinRecord> iterator = this.crews.iterator();
        while (iterator.hasNext()) {
            WelnolinRecord record = iterator.next();
            // Hidden records stay in crews for saveAll but are not shown.
            if (record.getVisible() == 2) continue;
            resultado.add(record);
        }
        // This is the same object just added to crews, so overwriting nWelnolin changes both; the
        // n_welnolin argument is discarded for saved records.
        if (save) {
            rec.setNWelnolin(this.selectedCount);
            this.savedCrews.add(rec);
        }
        // Example: numeros 5, 2, 9 are published as 2, 5, 9.
        CollectionsKt.sortWith(resultado, new OrderComparator());
        this.crewListData.setValue(resultado);
    }

    /**
     * Clearing selectedCount on cancel keeps a later save from reusing the other crew's number.
     */
    private static final void onCancel(AlertDialog dialog, WelnolinViewModel viewModel, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        dialog.cancel();
        viewModel.selectedCount = 0;
    }

    /**
     * Reloads the stored detail for the rut and adds it as a new record (code 3) with save true,
     * which copies selectedCount into it and queues it in savedCrews. With no stored row the
     * dialog only closes.
     */
    private static final void onConfirm(WelnolinViewModel viewModel, String rut, AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(rut, "$rut");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        HarvestCrewDetail record = viewModel.detailDao.findByRut(MapsKt.mapOf(TuplesKt.to("rut", rut)));
        if (record != null) {
            String recordRut = record.getRut();
            Intrinsics.checkNotNullExpressionValue(recordRut, "c.rut");
            String idDetalle = record.getIdDetalle();
            Intrinsics.checkNotNullExpressionValue(idDetalle, "c.id_detalle");
            String welnolin = String.valueOf(record.getWelnolin());
            viewModel.addCrew(recordRut, idDetalle, welnolin, 0, 0, 3, true);
        }
        dialog.cancel();
    }

    /**
     * selectedCount must already hold the origin crew number when a button is pressed; registerRut
     * sets it by calling applyRutNumber before this.
     */
    public final void showRutDialog(final String rut, Activity activity) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(activity, "activity");
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_account_rut_exists, null);
        TextView welnolin = (TextView) dialogView.findViewById(R.id.desWelnolinEnModal);
        Button aceptHisRut = (Button) dialogView.findViewById(R.id.btn_aceptarRutEnWelnolin);
        welnolin.setText((CharSequence) activity.getString(R.string.numWelnolinMsg));
        Button declineRut = (Button) dialogView.findViewById(R.id.btn_cancelarRutEnWelnolin);
        mBuilder.setView(dialogView);
        AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        // Both listeners capture this dialog so each button can close it.
        dialog.show();
        declineRut.setOnClickListener((v) -> onCancel(dialog, this, v));

        aceptHisRut.setOnClickListener((v) -> onConfirm(this, rut, dialog, v));
    }

    /**
     * True only when the rut is stored in a crew other than welnolinNumber, compared as text. In
     * that case the other crew's number is kept in selectedCount for addCrew.
     */
    public final boolean applyRutNumber(final String rut) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        HarvestCrewDetail record = this.detailDao.findByRut(MapsKt.mapOf(TuplesKt.to("rut", rut)));
        if (record != null) {
            if (Intrinsics.areEqual(String.valueOf(record.getNWelnolin()), this.welnolinNumber)) {
                return false;
            }
            this.selectedCount = record.getNWelnolin();
            return true;
        }
        return false;
    }

    /**
     * Example outcomes: a rut already visible only shows a toast; a hidden one is shown again; an
     * unknown one is added as new, or, when stored in another crew, confirmed through the dialog
     * first.
     */
    public final void registerRut(final String rut, Activity activity) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterator<WelnolinRecord> iterator = this.crews.iterator();
        // 0: not in the list, 1: already visible, 2: was hidden and is shown again
        int rutState = 0;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            WelnolinRecord it = iterator.next();
            if (!Intrinsics.areEqual(it.getRut(), rut)) continue;
            if (it.getVisible() == 2) {
                // An empty idDetalle means the record was never stored, so it returns to 3
                // (insert); otherwise to 1 (stored, no write).
                it.setVisible("".equals(it.getIdDetalle()) ? 3 : 1);
                rutState = 2;
                break;
            }
            rutState = 1;
            break;
        }
        if (rutState != 1) {
            if (rutState != 2) {
                // A true result has already set selectedCount for the dialog.
                if (!this.applyRutNumber(rut)) {
                    // Added with no detail or crew ids and not queued in savedCrews, so saveAll
                    // only inserts it.
                    this.addCrew(rut, "", "", 0, 0, 3, false);
                    return;
                }

                showRutDialog(rut, activity);
                return;
            }
            // The record changed in place, so the list only needs to be refiltered and
            // republished.
            ArrayList<WelnolinRecord> resultado = new ArrayList<WelnolinRecord>();
            Iterator<WelnolinRecord> iterator2 = this.crews.iterator();
            while (iterator2.hasNext()) {
                WelnolinRecord record = iterator2.next();
                if (record.getVisible() == 2) continue;
                resultado.add(record);
            }
            Collections.sort(resultado, new OrderComparator());
            this.crewListData.setValue(resultado);
        } else {
            WorkerUtils u = new WorkerUtils();
            String message = activity.getString(R.string.rutAddedWorker);
            u.showToast(message, 1, activity);
        }
    }

    /**
     * Hides the record rather than dropping it so saveAll can delete its stored row. When the rut
     * is in savedCrews, that entry is removed and the scan over crews removes entries with the
     * same rut, so the move is not written at all.
     */
    public final void removeCrew(WelnolinRecord welnolin) {
        Intrinsics.checkNotNullParameter(welnolin, "welnolin");
        welnolin.setVisible(2);
        ArrayList<WelnolinRecord> resultado = new ArrayList<WelnolinRecord>();
        int crewIndex = 0;
        int savedIndex = 0;
        while (this.savedCrews.size() > savedIndex) {
            if (!Intrinsics.areEqual(this.savedCrews.get(savedIndex).getRut(), welnolin.getRut())) {
                ++savedIndex;
                continue;
            }
            this.savedCrews.remove(savedIndex);
            while (this.crews.size() > crewIndex) {
                if (Intrinsics.areEqual(this.crews.get(crewIndex).getRut(), welnolin.getRut())) {
                    this.crews.remove(crewIndex);
                }
                ++crewIndex;
            }
            // Only the first matching saved entry is handled.
            break;
        }
        for (WelnolinRecord record : this.crews) {
            if (record.getVisible() == 2) continue;
            resultado.add(record);
        }
        OrderComparator mOrderComparator = new OrderComparator();
        CollectionsKt.sortWith(resultado, mOrderComparator);
        this.crewListData.setValue(resultado);
    }

    /**
     * Loads the stored details whose n_welnolin equals detailId, coded 1 so saveAll leaves them
     * untouched. The welnolin text goes through parseInt, which throws if it is not numeric.
     */
    public final void loadCrews() {
        this.pendingCrews = this.detailDao.listByCrew(MapsKt.mapOf(TuplesKt.to("n_welnolin", this.detailId)));
        for (HarvestCrewDetail detail : this.pendingCrews) {
            String rut = detail.getRut();
            Intrinsics.checkNotNullExpressionValue(rut, "i.rut");
            String id_detalle = detail.getIdDetalle();
            Intrinsics.checkNotNullExpressionValue(id_detalle, "i.id_detalle");
            String id_welnolin = String.valueOf(detail.getIdWelnolin());
            int n_welnolin = detail.getNWelnolin();
            String welnolin = detail.getWelnolin();
            Intrinsics.checkNotNullExpressionValue(welnolin, "i.welnolin");
            // Stored n_welnolin is passed as the sort number, but addCrew replaces it with the
            // worker's tipoTrato when the rut is found for the current campo.
            this.addCrew(rut, id_detalle, id_welnolin, n_welnolin, Integer.parseInt(welnolin), 1, false);
        }
    }

    public final MutableLiveData getCrewListData() {
        return this.crewListData;
    }

    public final String getWelnolinNumber() {
        return this.welnolinNumber;
    }

    public final MutableLiveData getDetailData() {
        return this.detailData;
    }

    /**
     * A null bundle keeps the previous numbers; a missing key gives the text "null" through
     * String.valueOf. The empty list is published before loadCrews so a crew with no stored
     * workers still shows an empty list.
     */
    public final void restoreState(Bundle bundle) {
        if (bundle != null) {
            this.welnolinNumber = String.valueOf(bundle.getString("n_welnolin"));
            this.detailId = String.valueOf(bundle.getString("id_detalle"));
        }
        this.today = new WorkerUtils().currentDateTimeStamp();
        this.detailData.setValue(this.mapper.getCrewLeaderName(this.detailId));
        this.crewListData.setValue(new ArrayList<WelnolinRecord>());
        this.loadCrews();
    }

    /**
     * Order matters: hidden records are removed from this crew, new ones are inserted, then moved
     * workers are removed from their origin crews, and every touched crew is marked submitted.
     * parseInt on welnolinNumber throws when it is not numeric.
     */
    public final void saveAll() {
        Iterator<WelnolinRecord> iterator = this.crews.iterator();
        while (iterator.hasNext()) {
            WelnolinRecord record = iterator.next();
            if (record.getVisible() == 2) {
                String id_detalle = record.getIdDetalle();
                Intrinsics.checkNotNullExpressionValue(id_detalle, "welnolin.id_detalle");
                // The stored row of a hidden record is deleted from this crew by its detail id.
                this.detailDao.deleteDetail(id_detalle, this.welnolinNumber);
                continue;
            }
            // Code 1 records are already stored and need no write.
            if (record.getVisible() != 3) continue;
            HarvestCrewDetail detail = new HarvestCrewDetail();
            // trabajador holds the record's numero as text, not the rut.
            detail.setTrabajador(String.valueOf(record.getNumero()));
            detail.setWelnolin(this.detailId);
            detail.setNWelnolin(Integer.parseInt(this.welnolinNumber));
            detail.setRut(record.getRut());
            detail.setCampo(AppSofia.getInstance().getCampo());
            detail.setFundo(AppSofia.getInstance().getFundo());
            detail.setFecha(this.today);
            this.detailDao.insert(detail);
        }
        Iterator<WelnolinRecord> iterator2 = this.savedCrews.iterator();
        while (iterator2.hasNext()) {
            WelnolinRecord dato = iterator2.next();
            String idDetalle = dato.getIdDetalle();
            Intrinsics.checkNotNullExpressionValue(idDetalle, "dato.id_detalle");
            // Removes the moved worker from its origin crew, whose number was copied from
            // selectedCount at confirmation.
            this.detailDao.deleteDetail(idDetalle, String.valueOf(dato.getNWelnolin()));
            // The origin crew is marked submitted once per moved worker.
            this.detailDao.markSubmitted(dato.getIdWelnolin());
        }
        // Runs last, even when nothing changed.
        this.detailDao.markSubmitted(this.detailId);
    }

    public static final class OrderComparator
    implements Comparator<WelnolinRecord> {

        public OrderComparator() {
        }

        @Override
        public int compare(WelnolinRecord left, WelnolinRecord right) {
            return compareOrder(left, right);
        }

        /**
         * Ascending by numero via subtraction: 3 against 7 gives -4, so 3 sorts first; equal
         * numbers give 0.
         */
        public int compareOrder(WelnolinRecord left, WelnolinRecord right) {
            Intrinsics.checkNotNullParameter(left, "lhs");
            Intrinsics.checkNotNullParameter(right, "rhs");
            return left.getNumero() - right.getNumero();
        }
    }
}
