/*
 * Inflates the screen's ActivityAsistenciaIngresoNfcBinding from a LayoutInflater as a
 * one-argument function object. Its shared INSTANCE is handed to ActivityBindingDelegate in
 * AsistenciaIngresoNFC, and invoke casts its argument and delegates to inflateBinding.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_nfc;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import binding.ActivityAsistenciaIngresoNfcBinding;

import android.view.LayoutInflater;

final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public final ActivityAsistenciaIngresoNfcBinding inflateBinding(LayoutInflater inflater) {
        return ActivityAsistenciaIngresoNfcBinding.inflate(inflater);
    }

    @Override
    public Object invoke(Object inflater) {
        return this.inflateBinding((LayoutInflater)inflater);
    }

    BindingInflater() {
        // The arity 1, owner class, name and signature describe the referenced inflate method to
        // FunctionReferenceImpl.
        super(1, ActivityAsistenciaIngresoNfcBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcl/reset/guillermo/appsofia/databinding/ActivityAsistenciaIngresoNfcBinding;", 0);
    }
}
