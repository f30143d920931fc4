/*
 * Supplies the Kotlin function object that inflates ActivityLaborMaquinariaBinding.
 * LaborMaquinaria passes it to its binding delegate in place of a lambda.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.labor_maquinaria;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import cl.reset.guillermo.appsofia.databinding.ActivityLaborMaquinariaBinding;

import android.view.LayoutInflater;

/**
 * Function reference to ActivityLaborMaquinariaBinding.inflate. The single shared INSTANCE is what
 * LaborMaquinaria hands to its ActivityBindingDelegate to inflate the screen binding.
 */
final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    @Override
    public Object invoke(Object inflater) {
        return inflateBinding((LayoutInflater) inflater);
    }

    public final ActivityLaborMaquinariaBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return ActivityLaborMaquinariaBinding.inflate(inflater);
    }

    /**
     * The arity 1, the owner class, the name and the descriptor only describe the referenced
     * method for reflection. The call itself happens in inflateBinding.
     */
    BindingInflater() {
        super(1, ActivityLaborMaquinariaBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcl/reset/guillermo/appsofia/databinding/ActivityLaborMaquinariaBinding;", 0);
    }
}
