/*
 * Inflates a view binding through the supplied function at most once and shares that binding
 * between property reads and the activity lifecycle. The constructor registers the delegate as a
 * lifecycle observer. On ON_CREATE the binding is inflated if no read has done so yet, its root
 * becomes the content view, and the observer detaches itself. A read before ON_CREATE inflates the
 * binding early, and that same instance is later set as the content view, so both paths see one
 * binding.
 */
package app.util2;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

// Lazily inflates an activity's view binding and sets it as the content view on ON_CREATE
public final class ActivityBindingDelegate<T extends ViewBinding> implements kotlin.properties.ReadOnlyProperty<AppCompatActivity, T>, LifecycleObserver {
    /**
     * Called with the activity's LayoutInflater by whichever of resolveBinding or onCreate runs
     * first; later calls reuse the stored binding.
     */
    private final Function1<? super LayoutInflater, ? extends T> initializer;
    private T binding;
    private final AppCompatActivity activity;

    public ActivityBindingDelegate(AppCompatActivity activity, Function1<? super LayoutInflater, ? extends T> initializer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.activity = activity;
        this.initializer = initializer;
        // onCreate removes this observer again, so the lifecycle holds the delegate only until its
        // ON_CREATE event has been handled.
        activity.getLifecycle().addObserver(this);
    }

    @Override // kotlin.properties.ReadOnlyProperty
    public T getValue(AppCompatActivity thisRef, KProperty<?> property) {
        return resolveBinding(thisRef, property);
    }

    public T resolveBinding(AppCompatActivity thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The thread check applies only to the first, inflating read; once the binding exists, the
        // cached value is returned without any check.
        if (this.binding == null) {
            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                throw new IllegalThreadStateException("This cannot be called from other threads. It should be on the main thread only.");
            }
            Function1<? super LayoutInflater, ? extends T> function1 = this.initializer;
            LayoutInflater layoutInflater = thisRef.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "thisRef.layoutInflater");
            this.binding = function1.invoke(layoutInflater);
        }
        T viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        return viewBinding;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        if (this.binding == null) {
            Function1<? super LayoutInflater, ? extends T> function1 = this.initializer;
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "activity.layoutInflater");
            this.binding = function1.invoke(layoutInflater);
        }
        AppCompatActivity appCompatActivity = this.activity;
        ViewBinding viewBinding = this.binding;
        View root = viewBinding != null ? viewBinding.getRoot() : null;
        Intrinsics.checkNotNull(root);
        appCompatActivity.setContentView(root);
        // Detaching after this single use releases the lifecycle's reference to the delegate.
        this.activity.getLifecycle().removeObserver(this);
    }
}
