/*
 * Binds a summary layout: a title, a subtitle and seven info texts inside a ConstraintLayout root.
 * Callers get a binding through inflate, which inflates R.layout.summary, or by passing a root to
 * bind. bind requires all nine text views and throws with the resource name of the first one
 * missing. The root is cast to ConstraintLayout after the title and subtitle are found but before
 * any info text is looked up, so a ViewGroup root of another class fails there with
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/** ViewBinding for layout R.layout.summary. */
public final class SummaryBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Holds the very same object as root, so getRoot and detailsLayout return one reference.
     */
    public final ConstraintLayout detailsLayout;
    public final TextView infoText1;
    public final TextView infoText2;
    public final TextView infoText3;
    public final TextView infoText4;
    public final TextView infoText5;
    public final TextView infoText6;
    /**
     * infoText7 is found through R.id.inputPhone_2; search the layout by that id, not by the field
     * name.
     */
    public final TextView infoText7;

    private SummaryBinding(
            ConstraintLayout root,
            TextView titleText,
            TextView subtitleText,
            ConstraintLayout detailsLayout,
            TextView infoText1,
            TextView infoText2,
            TextView infoText3,
            TextView infoText4,
            TextView infoText5,
            TextView infoText6,
            TextView infoText7) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsLayout = detailsLayout;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.infoText6 = infoText6;
        this.infoText7 = infoText7;
    }

    public static SummaryBinding bind(View view) {
        // id is set just before each lookup so that a null result falls through to the throw still
        // naming that view. Example: with infoText4 absent, the message names R.id.infoText4. The
        // title is found through R.id.input1_2 and the subtitle through R.id.btnAction.
        int id = R.id.input1_2;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.input1_2);
        if (titleText != null) {
            id = R.id.btnAction;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.btnAction);
            if (subtitleText != null) {
                // The root view itself serves as the details layout
                ConstraintLayout detailsLayout = (ConstraintLayout) view;
                // The cast above has no null check and does not assign id, so a failed cast
                // surfaces as ClassCastException, not through the missing-view message.
                id = R.id.infoText1;
                TextView infoText1 = (TextView) ViewBindings.findChildViewById(view, R.id.infoText1);
                if (infoText1 != null) {
                    id = R.id.infoText2;
                    TextView infoText2 = (TextView) ViewBindings.findChildViewById(view, R.id.infoText2);
                    if (infoText2 != null) {
                        id = R.id.infoText3;
                        TextView infoText3 = (TextView) ViewBindings.findChildViewById(view, R.id.infoText3);
                        if (infoText3 != null) {
                            id = R.id.infoText4;
                            TextView infoText4 = (TextView) ViewBindings.findChildViewById(view, R.id.infoText4);
                            if (infoText4 != null) {
                                id = R.id.infoText5;
                                TextView infoText5 = (TextView) ViewBindings.findChildViewById(view, R.id.infoText5);
                                if (infoText5 != null) {
                                    id = R.id.infoText6;
                                    TextView infoText6 = (TextView) ViewBindings.findChildViewById(view, R.id.infoText6);
                                    if (infoText6 != null) {
                                        id = R.id.inputPhone_2;
                                        TextView infoText7 = (TextView) ViewBindings.findChildViewById(view, R.id.inputPhone_2);
                                        if (infoText7 != null) {
                                            // The cast root is passed twice, as the root and as
                                            // detailsLayout, which is why both fields share one
                                            // reference.
                                            return new SummaryBinding(
                                                    detailsLayout,
                                                    titleText, subtitleText, detailsLayout,
                                                    infoText1, infoText2, infoText3, infoText4,
                                                    infoText5, infoText6, infoText7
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
        // Reached only after a failed check; getResourceName turns id into its package:type/entry
        // name for the message.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Pass null and false to get an unattached root. attachToRoot is false so the inflater never
     * adds the view itself; the parent is passed only so the root gets layout parameters suited to
     * it.
     */
    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.summary, parent, false);
        // attach true needs a non-null parent, or addView throws. bind runs after the add, so a
        // missing-view failure leaves the root in parent.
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
