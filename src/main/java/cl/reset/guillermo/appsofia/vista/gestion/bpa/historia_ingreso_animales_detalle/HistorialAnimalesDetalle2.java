/*
 * Lists the detail entries recorded under one parent intake record and lets the user add or edit
 * them. onCreate reads the parent id and the enabled flag from the launching intent. It then gives
 * FactoryHistoryRecord its callbacks: row building, the header, loading through
 * AnimalIntakeDetailDao, the form, and the submit routine. Form fields write into a PanelState
 * whose keys submit reads back. Every record submit saves gets status 1, which SuccessPredicate
 * tests. The one dao created in onCreate is shared by the loader and submit.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.database.WorkerUtils;
import app.model2.AnimalIntakeDetail;
import app.sofia.data.AnimalIntakeDetailDao;

import F9.l_2;

import G9.p_2;

import P9.n_2;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;
import factory.history.FactoryInputConfig;
import factory.history.PermissionRationaleController;

import ui.form.StateDataReader;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import t9.B_2;

public final class HistorialAnimalesDetalle2 extends AppCompatActivity {
    /**
     * Starts true and stays true when the intent has no extras; it is passed to setEnabled.
     */
    private boolean active = true;
    /**
     * Stays null until extras arrive. The header, RecordsLoader and saved records all turn it into
     * text, where null becomes "null".
     */
    private Integer parentId;

    public final boolean isActive() {
        return this.active;
    }

    public final Integer getParentId() {
        return this.parentId;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Bundle.getInt and getBoolean return 0 and false for absent keys. So extras without
            // "active" disable editing, while an intent with no extras at all leaves it enabled.
            this.parentId = b.getInt("id_parent");
            this.active = b.getBoolean("active");
        }
        final AnimalIntakeDetailDao dao = new AnimalIntakeDetailDao();
        // After the title come the record configuration, the dialog configuration, the submit
        // routine, the status check, a do-nothing consumer and a numeric id.
        new FactoryHistoryRecord(this, getString(2131886447), new l_2() {
            @Override
            public Object i(Object p1) {
                FactoryInputConfig $this$$receiver = (FactoryInputConfig) p1;
                p_2.g($this$$receiver, "$this$$receiver");
                $this$$receiver.setEnabled(HistorialAnimalesDetalle2.this.isActive());
                $this$$receiver.setOnInputChanged(new DetailRowsBuilder(HistorialAnimalesDetalle2.this));
                $this$$receiver.setRowContent(g0.c_2.c(-13374378, true, new DetailHeaderContent(HistorialAnimalesDetalle2.this)));
                $this$$receiver.setOnClear(new RecordsLoader(dao, HistorialAnimalesDetalle2.this));
                return B_2.a;
            }
        }, new l_2() {
            @Override
            public Object i(Object p1) {
                PermissionRationaleController $this$$receiver = (PermissionRationaleController) p1;
                p_2.g($this$$receiver, "$this$$receiver");
                $this$$receiver.setDialogCallback(g0.c_2.c(-1721290940, true, new FormContent(HistorialAnimalesDetalle2.this)));
                return B_2.a;
            }
        }, new F9.q_2() {
            @Override
            public Object h(Object p1, Object p2, Object p3) {
                return submit((StateDataReader) p1, ((Number) p2).intValue(), (AnimalIntakeDetail) p3);
            }

            // Returns false after setting a message when the date is missing. Returns true after
            // the record is inserted or updated.
            public final Boolean submit(StateDataReader $this$submit, int index, AnimalIntakeDetail detail) {
                p_2.g($this$submit, "$this$submit");
                String date = $this$submit.getString("date");
                String lugar = $this$submit.getString("lugar");
                if (lugar == null) {
                    lugar = "";
                }
                String tipoAnimal = $this$submit.getString("tipo_animal");
                if (tipoAnimal == null) {
                    tipoAnimal = "";
                }
                String cantidad = $this$submit.getString("cantidad");
                if (cantidad == null) {
                    cantidad = "";
                }
                String accion = $this$submit.getString("accion");
                if (accion == null) {
                    accion = "";
                }
                String responsable = $this$submit.getString("responsable");
                if (responsable == null) {
                    responsable = "";
                }
                // Only the date is required; other missing keys are saved as empty strings. A
                // rejected submit returns before clear(), so the form state is left untouched.
                if (date == null) {
                    $this$submit.setMessage("Fecha es incorrecta");
                    return Boolean.FALSE;
                }
                // Clearing can happen here because every value has already been copied into locals
                // above.
                $this$submit.clear();
                // A negative index takes the insert path. Any other index builds a replacement
                // record and sends it to update2.
                if (index < 0) {
                    AnimalIntakeDetail newDetail = new AnimalIntakeDetail();
                    // Integer.parseInt throws NumberFormatException if the session property id is
                    // not a decimal integer, and by this point the state has already been cleared.
                    newDetail.setPropertyId(Integer.parseInt(AppSofia.getSession().getPropertyId()));
                    newDetail.setUser(AppSofia.getSession().getUser());
                    // The parent link is stored as text in the comment field; for example,
                    // parentId 42 gives "42".
                    newDetail.setComment(String.valueOf(HistorialAnimalesDetalle2.this.getParentId()));
                    newDetail.setDate(date);
                    newDetail.setPlace(lugar);
                    newDetail.setAnimalType(tipoAnimal);
                    // Quantity text for which n_2.f yields null is saved as 0.0.
                    Double d = n_2.f(cantidad);
                    newDetail.setQuantity(d != null ? d.doubleValue() : 0.0);
                    newDetail.setAction(accion);
                    newDetail.setResponsible(responsable);
                    newDetail.setNote(new WorkerUtils().currentDate());
                    // Status 1 is the value SuccessPredicate checks for.
                    newDetail.setStatus(1);
                    dao.insert2(newDetail);
                } else {
                    AnimalIntakeDetail updatedDetail = new AnimalIntakeDetail();
                    updatedDetail.setPropertyId(Integer.parseInt(AppSofia.getSession().getPropertyId()));
                    updatedDetail.setUser(AppSofia.getSession().getUser());
                    updatedDetail.setComment(String.valueOf(HistorialAnimalesDetalle2.this.getParentId()));
                    updatedDetail.setDate(date);
                    updatedDetail.setPlace(lugar);
                    updatedDetail.setAnimalType(tipoAnimal);
                    Double d = n_2.f(cantidad);
                    updatedDetail.setQuantity(d != null ? d.doubleValue() : 0.0);
                    updatedDetail.setAction(accion);
                    updatedDetail.setResponsible(responsable);
                    updatedDetail.setNote(new WorkerUtils().currentDate());
                    updatedDetail.setStatus(1);
                    // The row identity comes from the edited detail. With no detail, -1 is sent to
                    // update2.
                    updatedDetail.setIdInterno(detail != null ? detail.getIdInterno() : -1);
                    dao.update2(updatedDetail);
                }
                return Boolean.TRUE;
            }
        }, SuccessPredicate.INSTANCE, NoOpConsumer.INSTANCE, 2131231171);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        p_2.g(item, "item");
        // The home option is handled first, and the superclass result is still returned.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
