/*
 * Singleton function reference to the static inflate of the task-form binding, which the
 * activity's binding delegate calls to build its layout. invoke casts the argument and forwards it
 * to inflate2.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea;

import android.view.LayoutInflater;

import cl.reset.guillermo.appsofia.databinding.ActivityNuevaTareaBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance is enough because the reference holds no state.
     */
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        // Arity 1, owner class, method name and JVM signature describe the referenced static
        // inflate method.
        super(1, ActivityNuevaTareaBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcl/reset/guillermo/appsofia/databinding/ActivityNuevaTareaBinding;", 0);
    }

    public final ActivityNuevaTareaBinding inflate2(LayoutInflater inflater) {
        return ActivityNuevaTareaBinding.inflate(inflater);
    }

    @Override
    public Object invoke(Object inflater) {
        return inflate2((LayoutInflater) inflater);
    }
}
