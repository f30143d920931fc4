/*
 * Bottom sheet that picks a HarvestOption for a FruitReception. btn_bruto reports
 * HarvestOption.Bruto and btn_camion reports HarvestOption.Camion, each with the reception given
 * through setRecord, and the sheet then closes. onAttach takes the listener from the hosting
 * context and throws when that context does not implement VehicleListener. onDetach drops the
 * listener. The layout is inflated from dialog_scale_vehicles_dialog.
 */
package app.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.data.FruitReception;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cl.reset.guillermo.appsofia.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import scale.viewmodel.HarvestOption;

public class VehicleTypeSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final Factory FACTORY = new Factory(null);


    public static final int MAX_ROWS = 8;
    private VehicleListener listener;
    /**
     * Reception passed back with the choice; it is null until setRecord is called.
     */
    private FruitReception registro;


    @Override
    public int getTheme() {
        return R.style.BottomSheetDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_bruto).setOnClickListener(this);
        // Both buttons share onClick, which tells them apart by view id.
        view.findViewById(R.id.btn_camion).setOnClickListener(this);
    }

    public final void setRecord(final FruitReception value) {
        Intrinsics.checkNotNullParameter(value, "value");
        registro = value;
    }



    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if(context instanceof VehicleListener){
            // The listener is taken from the hosting context itself, so hosts of other types fail
            // at attach time with RuntimeException.
            listener = (VehicleListener) context;
        }else throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // The enum value depends on the button id alone; the stored record is sent unchanged in
        // both cases.
        switch(view.getId()){
            case R.id.btn_bruto: {
                listener.onVehicleSelected(HarvestOption.Bruto, registro);
                break;
            }
            case R.id.btn_camion: {
                listener.onVehicleSelected(HarvestOption.Camion, registro);
                break;
            }
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_scale_vehicles_dialog,container, false);
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // Dropped so the sheet holds no host reference after detaching.
        listener = null;

    }

    /**
     * Implemented by the host; it receives the chosen HarvestOption and the record from setRecord.
     */
    public interface VehicleListener {
        void onVehicleSelected(HarvestOption option, FruitReception record);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final VehicleTypeSheet create() {
            return new VehicleTypeSheet();
        }

        private Factory() {
        }
    }
}
