/*
 * Supplies the gallery with the caption for each of its photo slots. For slots 0, 1 and 2 it
 * returns the record's first, second or third photo observation, when a record was given and that
 * value is non-null. Otherwise it falls back to the caption held in the panel state under
 * "desc-image0", "desc-image1" or "desc-image2", and finally to an empty string.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model2.ClaimRecord;

final class ReclamosHistorial2$ContentFactory$FormContent$DescImageGetter extends Lambda implements Function1 {
    final ClaimRecord $claimRecord;
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$DescImageGetter(ClaimRecord claimRecord, PanelState panelState) {
        super(1);
        this.$claimRecord = claimRecord;
        this.$formDataState = panelState;
    }

    // Stored photo description of the record first, else the one typed into the form
    public final String getDescImageText(int i) {
        // Any index other than 0 and 1, such as 5 or -1, takes the third-slot branch. So only 0, 1
        // and 2 map to distinct captions.
        if (i != 0) {
            if (i != 1) {
                ClaimRecord claimRecord = this.$claimRecord;
                if (claimRecord != null) {
                    String photoObservation3 = claimRecord.getPhotoObservation3();
                    if (photoObservation3 != null) {
                        return photoObservation3;
                    }
                }
                String string = this.$formDataState.getString("desc-image2");
                return string == null ? "" : string;
            }
            ClaimRecord claimRecord = this.$claimRecord;
            if (claimRecord != null) {
                String photoObservation2 = claimRecord.getPhotoObservation2();
                if (photoObservation2 != null) {
                    return photoObservation2;
                }
            }
            String string2 = this.$formDataState.getString("desc-image1");
            return string2 == null ? "" : string2;
        }
        ClaimRecord claimRecord2 = this.$claimRecord;
        if (claimRecord2 != null) {
            String photoObservation1 = claimRecord2.getPhotoObservation1();
            if (photoObservation1 != null) {
                return photoObservation1;
            }
        }
        String string3 = this.$formDataState.getString("desc-image0");
        return string3 == null ? "" : string3;
    }

    /**
     * The gallery passes the slot as a boxed number, which is unboxed with intValue. A non-Number
     * argument fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        return getDescImageText(((Number) obj).intValue());
    }
}
