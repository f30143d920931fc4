// Stand-in for the placeholder-view library's ExpandablePlaceHolderView (not served by any registry here), written from
// the app's calls: a vertical list that takes annotated item objects, inflates each one's @Layout, binds its @View
// fields, sets its parent/child positions, calls its @Resolve method and wires its @Click methods. An item without a
// @ChildPosition field starts a new parent; the items after it are its children.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Inflates and binds each item as soon as addView(Object) is called and stacks every view in one
 * vertical LinearLayout, with children always shown. The library's view is instead a RecyclerView
 * that binds items as they scroll into view and keeps children hidden until their parent is
 * expanded.
 */
public class ExpandablePlaceHolderView extends LinearLayout {
    private int parentPosition = -1;
    private int childPosition = -1;

    public ExpandablePlaceHolderView(Context context) {
        this(context, null);
    }

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addView(Object item) {
        Layout layout = item.getClass().getAnnotation(Layout.class);
        android.view.View itemView = LayoutInflater.from(getContext()).inflate(layout.value(), this, false);
        boolean child = false;
        for (Field field : item.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ChildPosition.class)) child = true;
        }
        if (child) {
            childPosition++;
        } else {
            parentPosition++;
            childPosition = -1;
        }
        try {
            for (Field field : item.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(View.class)) {
                    field.set(item, itemView.findViewById(field.getAnnotation(View.class).value()));
                } else if (field.isAnnotationPresent(ParentPosition.class)) {
                    field.setInt(item, parentPosition);
                } else if (field.isAnnotationPresent(ChildPosition.class)) {
                    field.setInt(item, childPosition);
                }
            }
            for (Method method : item.getClass().getDeclaredMethods()) {
                method.setAccessible(true);
                if (method.isAnnotationPresent(Resolve.class)) method.invoke(item);
                Click click = method.getAnnotation(Click.class);
                if (click != null) {
                    itemView.findViewById(click.value()).setOnClickListener(v -> {
                        try {
                            method.invoke(item);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        addView(itemView);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        parentPosition = -1;
        childPosition = -1;
    }
}
