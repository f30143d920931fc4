/*
 * Wraps a horizontally scrolling RecyclerView list in a ConstraintLayout. The constructor inflates
 * the binding and installs its root as the only child. A PhotoAdapter supplied later through
 * setAdapter is kept in the field and attached to that list.
 */
package cl.reset.guillermo.appsofia.controlador.photo.listphotoscontroller;

import kotlin.jvm.internal.Intrinsics;

import app.photos.ui.PhotoAdapter;

import app.ui.binding.RecyclerTextBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

public final class ListPhotosView extends ConstraintLayout {
    private final RecyclerTextBinding binding;
    private PhotoAdapter adapter;

    public ListPhotosView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        RecyclerTextBinding inflate = RecyclerTextBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(this.context))");
        this.binding = inflate;
        // Clears any children the layout already holds, so the inflated root ends up as its single
        // child.
        removeAllViews();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in normal rather
        // than reversed order.
        this.binding.listView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        addView(this.binding.getRoot());
    }

    public final RecyclerTextBinding getBinding() {
        return this.binding;
    }

    public final PhotoAdapter getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(PhotoAdapter adaptador) {
        Intrinsics.checkNotNullParameter(adaptador, "adaptador");
        this.adapter = adaptador;
        this.binding.listView.setAdapter(adaptador);
    }
}
