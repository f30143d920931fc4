/*
 * Binds the scrollable_list layout into an object holding its ConstraintLayout root, a header
 * text, a horizontal scroll container, a RecyclerView, three labels and six separator views.
 * inflate builds the tree and bind resolves the twelve children by id in a fixed order, passing
 * them to the private constructor. The first missing id ends bind with a NullPointerException that
 * names it, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import cl.reset.guillermo.appsofia.R;

public final class ScrollableListBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView headerText;

    /**
     * Read from R.id.constraintLayout1_2 and cast to HorizontalScrollView, so that view must be a
     * HorizontalScrollView or a subclass.
     */
    @androidx.annotation.NonNull
    public final HorizontalScrollView scrollArea;

    /**
     * Read from R.id.itemList_2.
     */
    @androidx.annotation.NonNull
    public final RecyclerView itemList;

    @androidx.annotation.NonNull
    public final TextView labelOne;

    @androidx.annotation.NonNull
    public final TextView labelTwo;

    @androidx.annotation.NonNull
    public final TextView labelThree;

    /**
     * The six separator fields are plain View, so bind does no cast on them and any widget with
     * the matching id fits; separatorA comes from R.id.cardView_4 and separatorC from R.id.view2,
     * the others from ids named like the fields.
     */
    @androidx.annotation.NonNull
    public final View separatorA;

    @androidx.annotation.NonNull
    public final View separatorB;

    @androidx.annotation.NonNull
    public final View separatorC;

    @androidx.annotation.NonNull
    public final View separatorD;

    @androidx.annotation.NonNull
    public final View separatorE;

    @androidx.annotation.NonNull
    public final View separatorF;

    /**
     * bind passes arguments in this order; four TextViews and six Views share types, so reordering
     * any two of them still compiles but swaps which widget each field refers to.
     */
    private ScrollableListBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull TextView headerText, @androidx.annotation.NonNull HorizontalScrollView scrollArea, @androidx.annotation.NonNull RecyclerView itemList, @androidx.annotation.NonNull TextView labelOne, @androidx.annotation.NonNull TextView labelTwo, @androidx.annotation.NonNull TextView labelThree, @androidx.annotation.NonNull android.view.View separatorA, @androidx.annotation.NonNull android.view.View separatorB, @androidx.annotation.NonNull android.view.View separatorC, @androidx.annotation.NonNull android.view.View separatorD, @androidx.annotation.NonNull android.view.View separatorE, @androidx.annotation.NonNull android.view.View separatorF) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.scrollArea = scrollArea;
        this.itemList = itemList;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.separatorA = separatorA;
        this.separatorB = separatorB;
        this.separatorC = separatorC;
        this.separatorD = separatorD;
        this.separatorE = separatorE;
        this.separatorF = separatorF;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ScrollableListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ScrollableListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout params; addView attaches the root
        // afterwards and would fail on a null parent when attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.scrollable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ScrollableListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view that was missing.
        missingId: {
            id = R.id.headerText;
            TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // If headerText is found but this lookup returns null, the exception message holds the
            // resource name of R.id.constraintLayout1_2 and the ten remaining lookups are skipped.
            id = R.id.constraintLayout1_2;
            HorizontalScrollView scrollArea = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollArea == null) {
                break missingId;
            }

            id = R.id.itemList_2;
            RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.labelOne;
            TextView labelOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.labelTwo;
            TextView labelTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.labelThree;
            TextView labelThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.cardView_4;
            android.view.View separatorA = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separatorA == null) {
                break missingId;
            }

            id = R.id.separatorB;
            android.view.View separatorB = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separatorB == null) {
                break missingId;
            }

            id = R.id.view2;
            android.view.View separatorC = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separatorC == null) {
                break missingId;
            }

            id = R.id.separatorD;
            android.view.View separatorD = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separatorD == null) {
                break missingId;
            }

            id = R.id.separatorE;
            android.view.View separatorE = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separatorE == null) {
                break missingId;
            }

            id = R.id.separatorF;
            android.view.View separatorF = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separatorF == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root of another class throws ClassCastException
            // even after all twelve lookups pass.
            return new ScrollableListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, headerText, scrollArea, itemList,
                    labelOne, labelTwo, labelThree, separatorA, separatorB, separatorC,
                    separatorD, separatorE, separatorF);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
