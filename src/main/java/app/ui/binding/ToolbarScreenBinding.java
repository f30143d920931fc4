/*
 * Wraps a screen layout whose root is a CoordinatorLayout and exposes its app bar, a
 * MaterialToolbar, an image, eight ConstraintLayout sections, seven text inputs and two buttons.
 * The inflate overloads inflate the layout and hand its root to bind. bind resolves each child by
 * id in a fixed order and constructs the binding only once every lookup has found a view. The
 * first id that comes back null ends the search and is reported by name in a NullPointerException.
 * Field names and ids often differ, so bind is where each field's source id is defined.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class ToolbarScreenBinding implements ViewBinding {
    /**
     * The root here is a CoordinatorLayout rather than a ConstraintLayout, and getRoot returns it
     * with that type.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextInputEditText titleField;

    /**
     * section1 to section3 use ids of the same names, but section4 to section8 come from
     * R.id.section2_2, constraintLayout2, constraintLayout3_2, constraintLayout4_2 and
     * constraintLayout5_2.
     */
    @NonNull
    public final ConstraintLayout section1;

    @NonNull
    public final ConstraintLayout section2;

    @NonNull
    public final ConstraintLayout section3;

    @NonNull
    public final ConstraintLayout section4;

    @NonNull
    public final ConstraintLayout section5;

    @NonNull
    public final ConstraintLayout section6;

    @NonNull
    public final ConstraintLayout section7;

    @NonNull
    public final ConstraintLayout section8;

    /**
     * inputField1 to inputField6 map to R.id.inputField1_2, input1_2, inputField3, inputField4_2,
     * captionText_3 and quantityInput_2.
     */
    @NonNull
    public final TextInputEditText inputField1;

    @NonNull
    public final TextInputEditText inputField2;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextInputEditText inputField3;

    @NonNull
    public final TextInputEditText inputField4;

    @NonNull
    public final TextInputEditText inputField5;

    /**
     * Looked up after the input fields, because the lookup order follows the constructor's
     * parameters rather than the screen's visual order.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextInputEditText inputField6;

    @NonNull
    public final Button actionButton2;

    /**
     * Only bind calls this, with every view already checked to be non-null.
     */
    private ToolbarScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull ImageView iconImage, @NonNull TextInputEditText titleField,
            @NonNull ConstraintLayout section1, @NonNull ConstraintLayout section2,
            @NonNull ConstraintLayout section3, @NonNull ConstraintLayout section4,
            @NonNull ConstraintLayout section5, @NonNull ConstraintLayout section6,
            @NonNull ConstraintLayout section7, @NonNull ConstraintLayout section8,
            @NonNull TextInputEditText inputField1, @NonNull TextInputEditText inputField2,
            @NonNull Button actionButton, @NonNull TextInputEditText inputField3,
            @NonNull TextInputEditText inputField4, @NonNull TextInputEditText inputField5,
            @NonNull MaterialToolbar toolbar, @NonNull TextInputEditText inputField6,
            @NonNull Button actionButton2) {
        this.root = rootView;
        this.appBarLayout = appBarLayout;
        this.iconImage = iconImage;
        this.titleField = titleField;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.section7 = section7;
        this.section8 = section8;
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.actionButton = actionButton;
        this.inputField3 = inputField3;
        this.inputField4 = inputField4;
        this.inputField5 = inputField5;
        this.toolbar = toolbar;
        this.inputField6 = inputField6;
        this.actionButton2 = actionButton2;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is passed as a literal resource id rather than an R.layout constant, and it
        // must name the layout whose views bind expects. attachToRoot is false, so inflate returns
        // the layout's own root, which is added to parent afterwards if asked.
        View root = inflater.inflate(2131492895, parent, false);
        if (attachToParent) {
            // Throws if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step sets id before its lookup, so after a break id is exactly the view that
            // was not found.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.titleField;
            TextInputEditText titleField = ViewBindings.findChildViewById(rootView, id);
            if (titleField == null) {
                break missingId;
            }
            id = R.id.section1;
            ConstraintLayout section1 = ViewBindings.findChildViewById(rootView, id);
            if (section1 == null) {
                break missingId;
            }
            id = R.id.section2;
            ConstraintLayout section2 = ViewBindings.findChildViewById(rootView, id);
            if (section2 == null) {
                break missingId;
            }
            id = R.id.section3;
            ConstraintLayout section3 = ViewBindings.findChildViewById(rootView, id);
            if (section3 == null) {
                break missingId;
            }
            // section4 takes R.id.section2_2, not the R.id.section2 used just above for section2;
            // the two are separate ids.
            id = R.id.section2_2;
            ConstraintLayout section4 = ViewBindings.findChildViewById(rootView, id);
            if (section4 == null) {
                break missingId;
            }
            id = R.id.constraintLayout2;
            ConstraintLayout section5 = ViewBindings.findChildViewById(rootView, id);
            if (section5 == null) {
                break missingId;
            }
            id = R.id.constraintLayout3_2;
            ConstraintLayout section6 = ViewBindings.findChildViewById(rootView, id);
            if (section6 == null) {
                break missingId;
            }
            id = R.id.constraintLayout4_2;
            ConstraintLayout section7 = ViewBindings.findChildViewById(rootView, id);
            if (section7 == null) {
                break missingId;
            }
            id = R.id.constraintLayout5_2;
            ConstraintLayout section8 = ViewBindings.findChildViewById(rootView, id);
            if (section8 == null) {
                break missingId;
            }
            id = R.id.inputField1_2;
            TextInputEditText inputField1 = ViewBindings.findChildViewById(rootView, id);
            if (inputField1 == null) {
                break missingId;
            }
            id = R.id.input1_2;
            TextInputEditText inputField2 = ViewBindings.findChildViewById(rootView, id);
            if (inputField2 == null) {
                break missingId;
            }
            id = R.id.button_2;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.inputField3;
            TextInputEditText inputField3 = ViewBindings.findChildViewById(rootView, id);
            if (inputField3 == null) {
                break missingId;
            }
            id = R.id.inputField4_2;
            TextInputEditText inputField4 = ViewBindings.findChildViewById(rootView, id);
            if (inputField4 == null) {
                break missingId;
            }
            id = R.id.captionText_3;
            // inputField5 is typed as TextInputEditText although its id is captionText_3. The
            // generic lookup casts on assignment, so a different view type under this id throws
            // ClassCastException instead of being reported as missing.
            TextInputEditText inputField5 = ViewBindings.findChildViewById(rootView, id);
            if (inputField5 == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.quantityInput_2;
            TextInputEditText inputField6 = ViewBindings.findChildViewById(rootView, id);
            if (inputField6 == null) {
                break missingId;
            }
            id = R.id.button2_2;
            Button actionButton2 = ViewBindings.findChildViewById(rootView, id);
            if (actionButton2 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout; otherwise it throws
            // ClassCastException.
            return new ToolbarScreenBinding((CoordinatorLayout) rootView, appBarLayout, iconImage, titleField,
                    section1, section2, section3, section4, section5, section6, section7, section8,
                    inputField1, inputField2, actionButton, inputField3, inputField4, inputField5,
                    toolbar, inputField6, actionButton2);
        }
        // For example, if every view through inputField5 resolves but R.id.toolbar is absent, id
        // holds R.id.toolbar and the message gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
