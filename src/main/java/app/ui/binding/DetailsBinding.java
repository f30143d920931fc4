/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout.
 * Callers either call one of the inflate overloads, which inflate the layout and end in bind, or
 * hand a root they inflated themselves straight to bind. bind searches the root's children for
 * each id, throws as soon as a required view is absent, and otherwise passes every reference to
 * the private constructor; after that no field changes. Seventeen references may be null and must
 * be checked before use: the header layout, the first seven value texts and all nine dividers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/** ViewBinding for layout 2131492979. */
public final class DetailsBinding implements ViewBinding {

    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it and it is non-null
     * whenever construction succeeded.
     */
    private final ConstraintLayout root;

    /**
     * May be null, because bind fetches it without a check; test it before touching it.
     */
    public final ConstraintLayout headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    /**
     * rowFirst through rowFourth are required, so each is non-null once bind has returned.
     */
    public final LinearLayout rowFirst;
    public final LinearLayout rowSecond;
    public final LinearLayout rowThird;
    public final LinearLayout rowFourth;
    /**
     * divider1 through divider9 are fetched without a null check and may each be null; they are
     * typed as plain View, so bind casts none of them and any class of view with those ids is
     * accepted.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final View divider8;
    public final View divider9;
    /**
     * valueText1 to valueText7 may be null, while valueText8 to valueText10 are required and are
     * never null after bind returns.
     */
    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView valueText3;
    public final TextView valueText4;
    public final TextView valueText5;
    public final TextView valueText6;
    public final TextView valueText7;
    public final TextView valueText8;
    public final TextView valueText9;
    public final TextView valueText10;
    /**
     * Required; a layout without this list makes bind throw.
     */
    public final RecyclerView itemList;
    public final ConstraintLayout footerLayout;
    public final TextView statusText;
    public final TextView noteText;
    public final EditText inputField;

    /**
     * bind is the only caller; the constructor stores each reference exactly as given and checks
     * nothing itself, so every null rule above comes from bind. Its parameter order differs from
     * bind's lookup order, so arguments must be matched by name when either side changes.
     */
    private DetailsBinding(
            ConstraintLayout root,
            ConstraintLayout headerLayout,
            TextView titleText,
            TextView subtitleText,
            TextView amountText,
            LinearLayout rowFirst,
            LinearLayout rowSecond,
            LinearLayout rowThird,
            LinearLayout rowFourth,
            View divider1,
            View divider2,
            View divider3,
            View divider4,
            View divider5,
            View divider6,
            View divider7,
            View divider8,
            View divider9,
            TextView valueText1,
            TextView valueText2,
            TextView valueText3,
            TextView valueText4,
            TextView valueText5,
            TextView valueText6,
            TextView valueText7,
            TextView valueText8,
            TextView valueText9,
            TextView valueText10,
            RecyclerView itemList,
            ConstraintLayout footerLayout,
            TextView statusText,
            TextView noteText,
            EditText inputField) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.valueText10 = valueText10;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        this.noteText = noteText;
        this.inputField = inputField;
    }

    /**
     * Required views are looked up in a fixed order, and the first null result from findChildViewById ends the
     * chain with an exception naming that view. Optional views are fetched without a check and
     * passed on as they come.
     */
    public static DetailsBinding bind(View view) {
        // id is set just before each required lookup and never by the optional ones. When any
        // check fails, control drops through all the closing braces to the throw at the end, where
        // id still names the view that was missing. Example: if rowSecond is absent, id holds
        // R.id.linearLayout3_3 when the message is built.
        int id = R.id.titleText_2;
        // findChildViewById searches the children of view, not view itself, and returns null when
        // view is not a ViewGroup, so such a root fails at this first check. If the id names a
        // view of another class, the cast throws ClassCastException instead of the missing-view
        // error.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.titleText_2);
        if (titleText != null) {
            id = R.id.subtitleText_2;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleText_2);
            if (subtitleText != null) {
                id = R.id.title1;
                // The amount text is found through R.id.title1; to locate it in the layout, go by
                // that id rather than the field name.
                TextView amountText = (TextView) ViewBindings.findChildViewById(view, R.id.title1);
                if (amountText != null) {
                    id = R.id.linearLayout1_3;
                    LinearLayout rowFirst = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout1_3);
                    if (rowFirst != null) {
                        id = R.id.linearLayout3_3;
                        LinearLayout rowSecond = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout3_3);
                        if (rowSecond != null) {
                            id = R.id.linearLayout4_3;
                            LinearLayout rowThird = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout4_3);
                            if (rowThird != null) {
                                id = R.id.linearLayout5_2;
                                LinearLayout rowFourth = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout5_2);
                                if (rowFourth != null) {
                                    // Optional view, may be null
                                    ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout1_2);

                                    // id was not touched by the optional header lookup above, so
                                    // from here a failure still reports the required view actually
                                    // being checked.
                                    id = R.id.itemList_2;
                                    RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.itemList_2);
                                    if (itemList != null) {
                                        id = R.id.input1_2;
                                        TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.input1_2);
                                        if (statusText != null) {
                                            id = R.id.constraintLayout2_2;
                                            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout2_2);
                                            if (footerLayout != null) {
                                                id = R.id.textView2_5;
                                                TextView noteText = (TextView) ViewBindings.findChildViewById(view, R.id.textView2_5);
                                                if (noteText != null) {
                                                    id = R.id.editText;
                                                    EditText inputField = (EditText) ViewBindings.findChildViewById(view, R.id.editText);
                                                    if (inputField != null) {
                                                        // Value texts
                                                        TextView valueText1 = (TextView) ViewBindings.findChildViewById(view, R.id.valueText1);
                                                        // valueText2 to valueText7 are optional like
                                                        // valueText1 and do not assign id; a missing one is
                                                        // passed to the constructor as null instead of being
                                                        // reported.
                                                        TextView valueText2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtNameSide);
                                                        TextView valueText3 = (TextView) ViewBindings.findChildViewById(view, R.id.textView4_4);
                                                        TextView valueText4 = (TextView) ViewBindings.findChildViewById(view, R.id.textView5_6);
                                                        TextView valueText5 = (TextView) ViewBindings.findChildViewById(view, R.id.textView6_6);
                                                        TextView valueText6 = (TextView) ViewBindings.findChildViewById(view, R.id.textView7_3);
                                                        TextView valueText7 = (TextView) ViewBindings.findChildViewById(view, R.id.txtNameSide2);
                                                        // valueText8 to valueText10 are required although
                                                        // they sit among optional value texts; id is set
                                                        // again here so a failure names the exact one that
                                                        // was missing.
                                                        id = R.id.textView10_2;
                                                        TextView valueText8 = (TextView) ViewBindings.findChildViewById(view, R.id.textView10_2);
                                                        if (valueText8 != null) {
                                                            id = R.id.textView11_2;
                                                            TextView valueText9 = (TextView) ViewBindings.findChildViewById(view, R.id.textView11_2);
                                                            if (valueText9 != null) {
                                                                id = R.id.textView12_2;
                                                                TextView valueText10 = (TextView) ViewBindings.findChildViewById(view, R.id.textView12_2);
                                                                if (valueText10 != null) {
                                                                    // Dividers
                                                                    View divider1 = ViewBindings.findChildViewById(view, R.id.cardView_4);
                                                                    // These lookups have no cast because the fields are
                                                                    // plain View, so they can neither throw nor fail; an
                                                                    // absent divider is simply null.
                                                                    View divider2 = ViewBindings.findChildViewById(view, R.id.divider2_2);
                                                                    View divider3 = ViewBindings.findChildViewById(view, R.id.separatorB);
                                                                    View divider4 = ViewBindings.findChildViewById(view, R.id.view1);
                                                                    View divider5 = ViewBindings.findChildViewById(view, R.id.view2);
                                                                    View divider6 = ViewBindings.findChildViewById(view, R.id.view3);
                                                                    View divider7 = ViewBindings.findChildViewById(view, R.id.view4);
                                                                    View divider8 = ViewBindings.findChildViewById(view, R.id.separatorD);
                                                                    View divider9 = ViewBindings.findChildViewById(view, R.id.separatorE);

                                                                    // The root is cast only here, after every required
                                                                    // child was found, so a ViewGroup root of another
                                                                    // class passes all the checks and then throws
                                                                    // ClassCastException.
                                                                    return new DetailsBinding(
                                                                            (ConstraintLayout) view,
                                                                            headerLayout, titleText, subtitleText, amountText,
                                                                            rowFirst, rowSecond, rowThird, rowFourth,
                                                                            divider1, divider2, divider3, divider4, divider5,
                                                                            divider6, divider7, divider8, divider9,
                                                                            valueText1, valueText2, valueText3, valueText4, valueText5,
                                                                            valueText6, valueText7, valueText8, valueText9, valueText10,
                                                                            itemList, footerLayout, statusText, noteText, inputField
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
        // Reached only when a required lookup returned null. getResourceName turns the numeric id
        // into its name in package:type/entry form for the message; it would itself throw
        // Resources.NotFoundException if id were not a defined resource.
        String missing = view.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Inflates with no parent and no attach, so the root is left unattached and the inflater has
     * no parent from which to build layout parameters for it.
     */
    public static DetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The layout is named by a numeric literal rather than an R.layout constant, and bind
        // checks whatever it inflates. attachToRoot is false even when attach is true, so the
        // inflater never adds the view itself; the parent is passed only so the root gets layout
        // parameters matching it.
        View root = inflater.inflate(2131492979, parent, false);
        // attach true needs a non-null parent, or addView throws NullPointerException. bind runs
        // after the add, so a missing-view exception leaves the root already inside parent.
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // The same object that was passed to bind.
        return root;
    }
}
