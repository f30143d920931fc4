/*
 * Wraps the static ActivityNuevaOrdenAplicacionBinding.inflate as a one-argument Kotlin function
 * object. ActivityBindingDelegate can then build the activity's view binding from a LayoutInflater
 * without knowing the binding class. invoke takes an untyped argument, casts it, and forwards it
 * to the typed inflate method.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import cl.reset.guillermo.appsofia.databinding.ActivityNuevaOrdenAplicacionBinding;

import android.view.LayoutInflater;

/**
 * Single shared function that ActivityBindingDelegate calls with a LayoutInflater to build the
 * activity's ActivityNuevaOrdenAplicacionBinding.
 */
final class BindingInflaterFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance is enough because the object holds no state. The NuevaOrdenAplicacion
     * constructor passes it to its binding delegate.
     */
    public static final BindingInflaterFunction INSTANCE = new BindingInflaterFunction();

    @Override
    public Object invoke(Object inflater) {
        // The argument must be a LayoutInflater, or the cast throws ClassCastException.
        return inflate((LayoutInflater) inflater);
    }

    BindingInflaterFunction() {
        // Registers the target as a one-parameter reference to
        // ActivityNuevaOrdenAplicacionBinding's inflate method, using its full JVM signature.
        super(1, ActivityNuevaOrdenAplicacionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcl/reset/guillermo/appsofia/databinding/ActivityNuevaOrdenAplicacionBinding;", 0);
    }

    public final ActivityNuevaOrdenAplicacionBinding inflate(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return ActivityNuevaOrdenAplicacionBinding.inflate(inflater);
    }
}
