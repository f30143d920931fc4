/*
 * Inflates the screen's view binding from a LayoutInflater. It acts as a function reference to the
 * binding's static inflate method, so the activity's binding delegate can create the binding
 * through the shared INSTANCE.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityAsistenciaSalidaNfcBinding;

import android.view.LayoutInflater;

final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(1, ActivityAsistenciaSalidaNfcBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcl/reset/guillermo/appsofia/databinding/ActivityAsistenciaSalidaNfcBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater) {
        // The untyped entry point casts its argument, so anything other than a LayoutInflater
        // fails with ClassCastException.
        return invoke((LayoutInflater) inflater);
    }

    public final ActivityAsistenciaSalidaNfcBinding invoke(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return ActivityAsistenciaSalidaNfcBinding.inflate(inflater);
    }
}
