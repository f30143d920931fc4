/*
 * Binds a list screen layout whose ConstraintLayout root holds an action button, a header layout,
 * a content layout, two images, a RecyclerView, a text view and a footer row. inflate builds the
 * tree from R.layout.list_screen2 and passes its root to bind. bind finds the eight children in
 * turn and fails with the resource name of the first one missing, so a returned binding has no
 * null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * ViewBinding for layout R.layout.list_screen2.
 */
public final class ListScreenBinding2 implements ViewBinding {

    private final ConstraintLayout root;

    public final Button actionButton;
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final ConstraintLayout headerLayout;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final ImageView thumbnailImage;
    public final LinearLayout footerRow;

    /**
     * Stores each reference as given. The parameter order differs from the order in which bind
     * looks views up, so arguments must be matched by name.
     */
    private ListScreenBinding2(
            ConstraintLayout root,
            Button actionButton,
            ConstraintLayout contentLayout,
            ImageView iconImage,
            ConstraintLayout headerLayout,
            RecyclerView itemList,
            TextView emptyText,
            ImageView thumbnailImage,
            LinearLayout footerRow) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.thumbnailImage = thumbnailImage;
        this.footerRow = footerRow;
    }

    public static ListScreenBinding2 bind(View view) {
        // id is set just before each lookup; a null result falls through the nested ifs to the
        // throw with id still naming that view. Example: if headerLayout is absent, the message
        // names R.id.headerLayout_2. A root that is not a ViewGroup fails at this first lookup.
        int id = R.id.actionButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(view, R.id.actionButton);
        if (actionButton != null) {
            id = R.id.thumbnailImage;
            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(view, R.id.thumbnailImage);
            if (thumbnailImage != null) {
                id = R.id.iconImage;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iconImage);
                if (iconImage != null) {
                    id = R.id.itemList;
                    RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.itemList);
                    if (itemList != null) {
                        id = R.id.headerLayout_2;
                        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.headerLayout_2);
                        if (headerLayout != null) {
                            id = R.id.contentLayout_2;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentLayout_2);
                            if (contentLayout != null) {
                                id = R.id.footerRow;
                                LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.footerRow);
                                if (footerRow != null) {
                                    id = R.id.emptyText;
                                    TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.emptyText);
                                    if (emptyText != null) {
                                        // The root is cast only here, so a ViewGroup root of
                                        // another class passes every child check and then throws
                                        // ClassCastException.
                                        return new ListScreenBinding2(
                                                (ConstraintLayout) view,
                                                actionButton, contentLayout, iconImage, headerLayout,
                                                itemList, emptyText, thumbnailImage, footerRow
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed check; getResourceName turns id into its package:type/entry
        // name for the message.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Inflates with no parent and no attach, so the root stays unattached.
     */
    public static ListScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false so the inflater never adds the view itself; the parent is passed
        // only to give the root layout parameters suited to it.
        View root = inflater.inflate(R.layout.list_screen2, parent, false);
        // attach true needs a non-null parent. bind runs after addView, so a missing-view failure
        // leaves the root already in parent.
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
