/*
 * Gives typed access to a form layout with a ConstraintLayout root: a submit button, three text
 * inputs with their TextInputLayout wrappers, three error rows, three hint rows, three section
 * layouts and three spinners. inflate builds the tree from R.layout.form5 and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind finds each view in turn and
 * constructs the object only after all of them are present; otherwise it throws with the resource
 * name of the missing id. No field is reassigned after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout R.layout.form5, as inflated below. All nineteen child views are required, so
 * every public field is non-null once bind returns.
 */
public final class FormBinding5 implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout root;

    /**
     * Found through R.id.actionButton; when searching the layout, use that id rather than the
     * field name.
     */
    public final Button submitButton;

    // Form inputs
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    /**
     * nameLayout, emailLayout and phoneLayout are found in bind through numeric id literals, not
     * R.id constants, so the layout must keep views with exactly those ids.
     */
    public final TextInputLayout nameLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout phoneLayout;

    // Error and hint rows
    public final TextView errorText1, errorText2, errorText3;
    /**
     * hintText1 to hintText3 are likewise found through numeric id literals in bind.
     */
    public final TextView hintText1, hintText2, hintText3;

    // Section layouts
    public final ConstraintLayout sectionLayout1;
    /**
     * The three section layouts are children of the root, found by their own ids; none of them is
     * the root.
     */
    public final ConstraintLayout sectionLayout2;
    public final ConstraintLayout sectionLayout3;

    // Spinners
    public final Spinner spinner1;
    public final Spinner spinner2;
    public final Spinner spinner3;

    /**
     * Stores each reference as bind passes it, with no checks of its own. Its parameter order
     * differs from bind's lookup order, so arguments must be matched by name whenever a field is
     * added or moved.
     */
    private FormBinding5(
            ConstraintLayout root,
            Button submitButton,
            TextInputEditText nameInput,
            TextInputEditText emailInput,
            TextInputEditText phoneInput,
            TextInputLayout nameLayout,
            TextInputLayout emailLayout,
            TextInputLayout phoneLayout,
            TextView errorText1, TextView errorText2, TextView errorText3,
            TextView hintText1, TextView hintText2, TextView hintText3,
            ConstraintLayout sectionLayout1,
            ConstraintLayout sectionLayout2,
            ConstraintLayout sectionLayout3,
            Spinner spinner1, Spinner spinner2, Spinner spinner3) {
        this.root = root;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.errorText1 = errorText1;
        this.errorText2 = errorText2;
        this.errorText3 = errorText3;
        this.hintText1 = hintText1;
        this.hintText2 = hintText2;
        this.hintText3 = hintText3;
        this.sectionLayout1 = sectionLayout1;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.spinner3 = spinner3;
    }

    /**
     * Lookups run in ascending id order, and the first null result from findChildViewById stops the chain and
     * throws.
     */
    public static FormBinding5 bind(View view) {
        // id is reassigned just before each lookup. When a check fails, control falls through
        // every closing brace to the throw at the end, with id still naming the view that was
        // missing. Example: with spinner2 absent, id is R.id.spinner2_2 when the message is built.
        int id = R.id.actionButton;
        // findChildViewById searches only the children of view and returns null for a root that is
        // not a ViewGroup, so such a root fails here with the action button's id.
        Button submitButton = (Button) ViewBindings.findChildViewById(view, R.id.actionButton);
        if (submitButton != null) {
            id = R.id.image1;
            // The first spinner is found through R.id.image1; a view with that id of another class
            // makes the cast throw ClassCastException rather than the missing-view error.
            Spinner spinner1 = (Spinner) ViewBindings.findChildViewById(view, R.id.image1);
            if (spinner1 != null) {
                id = R.id.spinner2_2;
                Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner2_2);
                if (spinner2 != null) {
                    id = R.id.spinner3;
                    Spinner spinner3 = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner3);
                    if (spinner3 != null) {
                        id = R.id.sectionLayout1;
                        ConstraintLayout sectionLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.sectionLayout1);
                        if (sectionLayout1 != null) {
                            id = R.id.sectionLayout2;
                            ConstraintLayout sectionLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.sectionLayout2);
                            if (sectionLayout2 != null) {
                                id = R.id.sectionLayout3;
                                ConstraintLayout sectionLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.sectionLayout3);
                                if (sectionLayout3 != null) {
                                    id = R.id.nameInput_3;
                                    // The edit texts are looked up directly by their own ids, not
                                    // through the TextInputLayout wrappers, which bind fetches
                                    // separately further down.
                                    TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.nameInput_3);
                                    if (nameInput != null) {
                                        id = R.id.emailInput_6;
                                        TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.emailInput_6);
                                        if (emailInput != null) {
                                            id = R.id.phoneInput_4;
                                            TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.phoneInput_4);
                                            if (phoneInput != null) {
                                                id = R.id.errorText1;
                                                TextView errorText1 = (TextView) ViewBindings.findChildViewById(view, R.id.errorText1);
                                                if (errorText1 != null) {
                                                    id = R.id.errorText2;
                                                    TextView errorText2 = (TextView) ViewBindings.findChildViewById(view, R.id.errorText2);
                                                    if (errorText2 != null) {
                                                        id = R.id.errorText3;
                                                        TextView errorText3 = (TextView) ViewBindings.findChildViewById(view, R.id.errorText3);
                                                        if (errorText3 != null) {
                                                            // From here on the ids are numeric literals. id
                                                            // receives the same literal as the lookup that
                                                            // follows, so the error message still names the
                                                            // right resource.
                                                            id = 2131299848;
                                                            TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                                    2131299848);
                                                            if (nameLayout != null) {
                                                                id = 2131299849;
                                                                TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                                        2131299849);
                                                                if (emailLayout != null) {
                                                                    id = 2131299850;
                                                                    TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                                            2131299850);
                                                                    if (phoneLayout != null) {
                                                                        id = 2131300422;
                                                                        TextView hintText1 = (TextView) ViewBindings.findChildViewById(view,
                                                                                2131300422);
                                                                        if (hintText1 != null) {
                                                                            id = 2131300423;
                                                                            TextView hintText2 = (TextView) ViewBindings.findChildViewById(view,
                                                                                    2131300423);
                                                                            if (hintText2 != null) {
                                                                                id = 2131300424;
                                                                                TextView hintText3 = (TextView) ViewBindings.findChildViewById(view,
                                                                                        2131300424);
                                                                                if (hintText3 != null) {
                                                                                    // The root is cast only after all nineteen children
                                                                                    // are found, so a ViewGroup root of another class
                                                                                    // passes every check and then throws
                                                                                    // ClassCastException.
                                                                                    return new FormBinding5(
                                                                                            (ConstraintLayout) view,
                                                                                            submitButton, nameInput, emailInput, phoneInput,
                                                                                            nameLayout, emailLayout, phoneLayout,
                                                                                            errorText1, errorText2, errorText3,
                                                                                            hintText1, hintText2, hintText3,
                                                                                            sectionLayout1, sectionLayout2, sectionLayout3,
                                                                                            spinner1, spinner2, spinner3
                                                                                    );
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed check. getResourceName turns id into its
        // package:type/entry name; it would itself throw Resources.NotFoundException for an id
        // that is not defined, and that exception would replace the missing-view message.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout parameters from a parent
     * and is not added anywhere.
     */
    public static FormBinding5 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding5 inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false so the inflater never adds the view itself; the parent is passed
        // only so the root gets layout parameters suited to it.
        View root = inflater.inflate(R.layout.form5, parent, false);
        // A null parent with attach true makes addView throw NullPointerException before bind is
        // reached.
        if (attach) {
            parent.addView(root);
        }
        // bind runs after the add, so a missing-view exception leaves the root already in parent.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
