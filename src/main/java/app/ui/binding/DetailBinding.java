/*
 * Holds direct references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach each widget through a final field instead of repeated view lookups. Either inflate
 * overload turns the layout resource into a view tree and hands it to bind, and bind can also wrap
 * a tree that other code already inflated. bind looks up every expected ID under the root in a
 * fixed order and passes the results to the private constructor, so an instance exists only when
 * every view was found. The object keeps no state beyond these references and does no work after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from; inflating again yields a separate instance pointing at separate
 * views.
 */
public final class DetailBinding implements ViewBinding {
    /**
     * The exact view passed to bind, kept private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.categorySpinner; field names in this class follow widget type and position
     * rather than the ID each one is bound to, so check bind before renaming an ID.
     */
    @NonNull
    public final Spinner spinner1;

    /**
     * Found under R.id.headerLayout, a ConstraintLayout nested inside the root rather than the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout detailShell;

    /**
     * Found under R.id.firstRow; linearLayout2 through linearLayout5 map to linearLayout1_2,
     * secondRow, linearLayout3_2 and linearLayout4_2 in that order.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout5;

    /**
     * Found under R.id.cantidad, while editText2 below uses R.id.editText2.
     */
    @NonNull
    public final EditText editText1;

    @NonNull
    public final Spinner spinner2;

    /**
     * Found under R.id.spinner_2, an ID separate from R.id.spinner2 used by spinner2, so the two
     * fields refer to different widgets.
     */
    @NonNull
    public final Spinner spinner3;

    /**
     * Found under R.id.textView5, not under R.id.textView5_4, which is the ID behind the field
     * textView5.
     */
    @NonNull
    public final TextView textView1;

    /**
     * Found under R.id.button_2 but typed as ImageView, so the view with that ID in this layout
     * must be an ImageView or subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final Spinner spinner4;

    @NonNull
    public final ImageView imageView4;

    /**
     * textView3 through textView14 are bound in declaration order to the IDs listed in bind,
     * running from infoText1_2 to quantityInput_2.
     */
    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    /**
     * Found under R.id.quantityInput_2 and typed as a plain TextView, so only TextView methods are
     * reachable through this field even if the view is an editable subclass.
     */
    @NonNull
    public final TextView textView14;

    /**
     * Private so that bind is the only way to build an instance; it stores each argument unchanged
     * and checks nothing, relying on bind to have rejected every null lookup first.
     */
    private DetailBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner spinner1,
            @NonNull ConstraintLayout detailShell, @NonNull LinearLayout linearLayout1,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
            @NonNull EditText editText1, @NonNull Spinner spinner2, @NonNull Spinner spinner3,
            @NonNull TextView textView1, @NonNull ImageView imageView1, @NonNull CheckBox checkbox,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView2,
            @NonNull EditText editText2, @NonNull Spinner spinner4, @NonNull ImageView imageView4,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
            @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
            @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14) {
        this.rootView = rootView;
        this.spinner1 = spinner1;
        this.detailShell = detailShell;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.editText1 = editText1;
        this.spinner2 = spinner2;
        this.spinner3 = spinner3;
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.checkbox = checkbox;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView2 = textView2;
        this.editText2 = editText2;
        this.spinner4 = spinner4;
        this.imageView4 = imageView4;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
    }

    /**
     * Returns the root that was passed to bind, typed as ConstraintLayout to match the cast made
     * there.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the inflater has no container to build the
     * root's layout parameters for; use the three-argument overload when a parent is known.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout under parent, optionally attaches it, then binds; the returned binding's
     * root is the newly inflated view even when it was attached.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout parameters suited
        // to parent while still returning the inflated view itself rather than parent, which is
        // what bind needs as its root.
        View root = inflater.inflate(2131493122, parent, false);
        // Attaching by hand instead of through the inflater keeps root pointing at the inflated
        // view; parent has to be non-null whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws while the view is already
        // inside parent.
        return bind(root);
    }

    /**
     * Returns a binding only when every expected view is present under rootView; otherwise it
     * throws at the first absent ID in lookup order, and rootView must be a ConstraintLayout
     * because of the cast at the end.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by resource name.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw, with
        // id still holding the ID whose lookup failed. Example: if categorySpinner and
        // headerLayout are found but firstRow is not, id is R.id.firstRow at the break and no
        // later lookup runs.
        missingId: {
            id = R.id.categorySpinner;
            // findChildViewById looks only among the descendants of rootView, so a view with the
            // same ID elsewhere in the window is never picked up.
            Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
            if (spinner1 == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout detailShell = ViewBindings.findChildViewById(rootView, id);
            if (detailShell == null) {
                break missingId;
            }

            id = R.id.firstRow;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.linearLayout1_2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.secondRow;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.linearLayout3_2;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.linearLayout4_2;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.cantidad;
            EditText editText1 = ViewBindings.findChildViewById(rootView, id);
            if (editText1 == null) {
                break missingId;
            }

            id = R.id.spinner2;
            Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }

            // Looked up separately from R.id.spinner2 above; both must exist in the layout for
            // bind to succeed.
            id = R.id.spinner_2;
            Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
            if (spinner3 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.button_2;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.imageView2_3;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.iconL;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.textView2_4;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.editText2;
            EditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingId;
            }

            id = R.id.typeSpinner_3;
            Spinner spinner4 = ViewBindings.findChildViewById(rootView, id);
            if (spinner4 == null) {
                break missingId;
            }

            id = R.id.actionIcon;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.infoText1_2;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4_2;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5_4;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6_5;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView11_3;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView12_3;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9_4;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.textView10_4;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.captionThree;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView13_2;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView14_2;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            // The last lookup, so its absence is reported only when every earlier view was found.
            id = R.id.quantityInput_2;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the cast throws ClassCastException for
            // any other root type, and since many arguments share a type, their order must match
            // the constructor's parameter list exactly or fields get crossed without a compile
            // error.
            return new DetailBinding((ConstraintLayout) rootView, spinner1, detailShell,
                    linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5,
                    editText1, spinner2, spinner3, textView1, imageView1, checkbox, imageView2,
                    imageView3, textView2, editText2, spinner4, imageView4, textView3, textView4,
                    textView5, textView6, textView7, textView8, textView9, textView10, textView11,
                    textView12, textView13, textView14);
        }
        // Converts the failing numeric ID into its package:type/name resource string so the
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here as a NullPointerException carrying that name, so no
        // partially filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
