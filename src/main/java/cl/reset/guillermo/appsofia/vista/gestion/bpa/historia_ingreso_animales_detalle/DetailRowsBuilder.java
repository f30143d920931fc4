/*
 * Turns one AnimalIntakeDetail into the label/value rows shown for it, always in this order: date,
 * place, animal type, then quantity, action and responsible. The last three appear only when
 * present. The activity is used only to look up the labels. HistorialAnimalesDetalle2 registers an
 * instance through setOnInputChanged.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle;

import F9.l_2;

import G9.p_2;
import G9.q_2;

import app.model2.AnimalIntakeDetail;
import menu.ItemInfoMenuRegistro.Companion;

import java.util.Collection;
import java.util.List;

final class DetailRowsBuilder extends q_2 implements l_2 {
    final HistorialAnimalesDetalle2 detail;

    DetailRowsBuilder(HistorialAnimalesDetalle2 historialAnimalesDetalle2) {
        super(1);
        this.detail = historialAnimalesDetalle2;
    }

    public final Companion.ItemInfoMenuRegistroData[] buildDetailRows(AnimalIntakeDetail it) {
        p_2.g(it, "it");
        String string = this.detail.getString(2131886354);
        p_2.f(string, "getString(R.string.Fecha)");
        String date = it.getDate();
        if (date == null) {
            date = "";
        }
        String place = it.getPlace();
        if (place == null) {
            place = "";
        }
        String animalType = it.getAnimalType();
        if (animalType == null) {
            animalType = "";
        }
        // The date, place and animal type rows are always present, and null values show as empty
        // text. The rows after them are appended conditionally.
        List<Companion.ItemInfoMenuRegistroData> data = u9.q_2.p(new Companion.ItemInfoMenuRegistroData(string, date), new Companion.ItemInfoMenuRegistroData(this.detail.getString(2131887257), place), new Companion.ItemInfoMenuRegistroData(this.detail.getString(2131887654), animalType));
        // A negative quantity hides the row, but zero is shown. A quantity of 0.0 gives the row
        // "0.0"; -1.0 gives no row.
        if (it.getQuantity() >= ((double) 0)) {
            data.add(new Companion.ItemInfoMenuRegistroData(this.detail.getString(2131886169), String.valueOf(it.getQuantity())));
        }
        // The action and responsible rows appear only when non-null and non-empty. Example: date
        // null, place "A", type "B", quantity -1, action "" and responsible "R" give four rows: an
        // empty date, A, B and R.
        if (it.getAction() != null) {
            CharSequence actionText = it.getAction();
            p_2.f(actionText, "it.accion");
            if (actionText.length() > 0) {
                String action = it.getAction();
                data.add(new Companion.ItemInfoMenuRegistroData(this.detail.getString(2131886083), action == null ? "" : action));
            }
        }
        if (it.getResponsible() != null) {
            CharSequence responsibleText = it.getResponsible();
            p_2.f(responsibleText, "it.responsable");
            if (responsibleText.length() > 0) {
                String responsible = it.getResponsible();
                data.add(new Companion.ItemInfoMenuRegistroData(this.detail.getString(2131887591), responsible != null ? responsible : ""));
            }
        }
        Collection collection = data;
        Companion.ItemInfoMenuRegistroData[] itemInfoMenuRegistroDataArr = new Companion.ItemInfoMenuRegistroData[0];
        // Passing a zero-length array makes toArray allocate a new array of exactly the list's
        // size.
        return (Companion.ItemInfoMenuRegistroData[]) collection.toArray(itemInfoMenuRegistroDataArr);
    }

    @Override
    public Object i(Object obj) {
        return buildDetailRows((AnimalIntakeDetail) obj);
    }
}
