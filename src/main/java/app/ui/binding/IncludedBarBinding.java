/*
 * Gathers, in one holder of final fields, the views found under an already inflated
 * ConstraintLayout root. These are expansion headers and expansion layouts from the expansionpanel
 * library, buttons, linear layouts, a ComposeView, two app-specific widgets, image views, recycler
 * views and text views. bind is the only way to get an instance. It looks each id up in a fixed
 * order through ViewBindings.findChildViewById and, at the first required view that is absent,
 * throws a NullPointerException naming that id. Three lookups are optional and may leave their
 * fields null. Callers read the public fields afterwards and reach the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.widget.EquipoProtecionView;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.widget.LavadoView;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

/**
 * Offers no inflate method, so the caller must inflate the layout, or obtain the root view some
 * other way, and pass it to bind. An instance only points at existing views and creates none.
 */
public final class IncludedBarBinding implements ViewBinding {
    /**
     * button1 and button2 are both required by bind. button2 is filled from an id whose name does
     * not follow the field name; bind shows the pairing.
     */
    public final Button button1;
    public final Button button2;
    /**
     * bind sets no content on this ComposeView, so whatever it shows has to be set by the caller
     * after binding.
     */
    public final ComposeView composeView;
    /**
     * A descendant of the root, never the root itself, because findChildViewById searches only the
     * root's children and their subtrees. It is public, while the root of the same type is
     * private.
     */
    public final ConstraintLayout constraintLayout;
    /**
     * App-specific widget types. bind casts to these exact classes, so the views with these ids in
     * the layout must be of these classes or their subclasses.
     */
    public final EquipoProtecionView equipoProtecionView;
    /**
     * Required expansion layouts: bind throws when any of expansionLayout1 or expansionLayout3
     * through expansionLayout8 is absent.
     */
    public final ExpansionLayout expansionLayout1;
    /**
     * The one expansion layout that bind treats as optional, so this field is null when the layout
     * has no such view. Check it before use.
     */
    public final ExpansionLayout expansionLayout2;
    public final ExpansionLayout expansionLayout3;
    public final ExpansionLayout expansionLayout4;
    public final ExpansionLayout expansionLayout5;
    public final ExpansionLayout expansionLayout6;
    public final ExpansionLayout expansionLayout7;
    public final ExpansionLayout expansionLayout8;
    /**
     * header1 through header7 are required by bind; header8 is not.
     */
    public final ExpansionHeader header1;
    public final ExpansionHeader header2;
    public final ExpansionHeader header3;
    public final ExpansionHeader header4;
    public final ExpansionHeader header5;
    public final ExpansionHeader header6;
    public final ExpansionHeader header7;
    /**
     * May be null: bind looks header8 up without a null check and stores whatever it finds.
     */
    public final ExpansionHeader header8;
    /**
     * Typed as AppCompatImageView, so the views with these ids must be that class or a subclass,
     * or bind's casts throw ClassCastException.
     */
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    public final AppCompatImageView imageView5;
    public final AppCompatImageView imageView6;
    public final AppCompatImageView imageView7;
    public final LavadoView lavadoView;
    /**
     * linearLayout1 through linearLayout7 and linearLayout9 are required; linearLayout8 is
     * optional.
     */
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    /**
     * May be null, for the same reason as expansionLayout2 and header8: bind stores the lookup
     * result without checking it.
     */
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    /**
     * Kept private and reachable only through getRoot, which fulfils the ViewBinding contract.
     */
    private final ConstraintLayout rootView;
    /**
     * Four required RecyclerViews. bind sets no adapter or layout manager on them, so the caller
     * must set both.
     */
    public final RecyclerView recyclerView1;
    public final RecyclerView recyclerView2;
    public final RecyclerView recyclerView3;
    public final RecyclerView recyclerView4;
    /**
     * Sixteen required TextViews. Several are looked up under ids unrelated to their field names,
     * so the name alone does not tell which view in the layout a field holds; bind gives the
     * pairing.
     */
    public final TextView textView1;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;

    /**
     * Parameters follow bind's lookup order, not the order in which the fields are declared. Many
     * parameters share a type (TextView, LinearLayout, ExpansionLayout, ExpansionHeader), so
     * swapping two arguments in bind still compiles but binds the wrong views. Keep the call in
     * bind and this parameter list in step.
     */
    private IncludedBarBinding(ConstraintLayout rootView, ExpansionHeader header1, ExpansionHeader header2, ExpansionHeader header3, ExpansionHeader header4, ExpansionHeader header5, ExpansionHeader header6, ExpansionHeader header7, Button button1, Button button2, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, ComposeView composeView, ConstraintLayout constraintLayout, EquipoProtecionView equipoProtecionView, ExpansionLayout expansionLayout1, ExpansionLayout expansionLayout2, ExpansionLayout expansionLayout3, ExpansionLayout expansionLayout4, ExpansionLayout expansionLayout5, ExpansionLayout expansionLayout6, ExpansionLayout expansionLayout7, ExpansionLayout expansionLayout8, TextView textView1, TextView textView2, TextView textView3, TextView textView4, AppCompatImageView imageView1, AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4, AppCompatImageView imageView5, AppCompatImageView imageView6, AppCompatImageView imageView7, TextView textView5, TextView textView6, TextView textView7, TextView textView8, LavadoView lavadoView, LinearLayout linearLayout8, LinearLayout linearLayout9, RecyclerView recyclerView1, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4, ExpansionHeader header8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16) {
        this.rootView = rootView;
        // Each parameter is stored as given with no checks of its own. The constructor relies on
        // bind having rejected null for every view except expansionLayout2, linearLayout8 and
        // header8.
        this.header1 = header1;
        this.header2 = header2;
        this.header3 = header3;
        this.header4 = header4;
        this.header5 = header5;
        this.header6 = header6;
        this.header7 = header7;
        this.button1 = button1;
        this.button2 = button2;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.composeView = composeView;
        this.constraintLayout = constraintLayout;
        this.equipoProtecionView = equipoProtecionView;
        this.expansionLayout1 = expansionLayout1;
        this.expansionLayout2 = expansionLayout2;
        this.expansionLayout3 = expansionLayout3;
        this.expansionLayout4 = expansionLayout4;
        this.expansionLayout5 = expansionLayout5;
        this.expansionLayout6 = expansionLayout6;
        this.expansionLayout7 = expansionLayout7;
        this.expansionLayout8 = expansionLayout8;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.lavadoView = lavadoView;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        // header8 comes near the end of the parameter list because bind looks it up late, after
        // the recycler views. Unlike header1 through header7, it may be null.
        this.header8 = header8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
    }

    /**
     * Returns the root exactly as bind received it, typed as ConstraintLayout. This is the view a
     * caller places into or finds in the hierarchy.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each call builds a new holder; two calls on one root give two holders pointing at the same
     * view objects. rootView must be a ConstraintLayout whose descendants carry every required id
     * with the expected classes.
     */
    public static IncludedBarBinding bind(View rootView) {
        // i is overwritten with each required id just before its lookup, so when a check fails, i
        // names the view that failed. The checks nest, so the first absent required view stops the
        // chain, and later views are neither looked up nor reported, even if they are absent too.
        int i = R.id.header1;
        // Headers are checked first, in numeric order. A view with this id but a different class
        // makes the cast throw ClassCastException instead of reaching the NullPointerException at
        // the end.
        ExpansionHeader header1 = (ExpansionHeader) ViewBindings.findChildViewById(rootView, R.id.header1);
        if (header1 != null) {
            i = R.id.header2;
            ExpansionHeader header2 = (ExpansionHeader) ViewBindings.findChildViewById(rootView, R.id.header2);
            if (header2 != null) {
                i = R.id.header3;
                ExpansionHeader header3 = (ExpansionHeader) ViewBindings.findChildViewById(rootView, R.id.header3);
                if (header3 != null) {
                    i = R.id.header4;
                    ExpansionHeader header4 = (ExpansionHeader) ViewBindings.findChildViewById(rootView, R.id.header4);
                    if (header4 != null) {
                        i = R.id.header5;
                        ExpansionHeader header5 = (ExpansionHeader) ViewBindings.findChildViewById(rootView, R.id.header5);
                        if (header5 != null) {
                            i = R.id.header6;
                            ExpansionHeader header6 = (ExpansionHeader) ViewBindings.findChildViewById(rootView, R.id.header6);
                            if (header6 != null) {
                                i = R.id.header7;
                                ExpansionHeader header7 = (ExpansionHeader) ViewBindings.findChildViewById(rootView, R.id.header7);
                                if (header7 != null) {
                                    i = R.id.button1;
                                    // button1 is required, and its id matches its field name.
                                    Button button1 = (Button) ViewBindings.findChildViewById(rootView, R.id.button1);
                                    if (button1 != null) {
                                        i = R.id.textView1_2;
                                        // button2 is fetched through the id textView1_2 and cast
                                        // to Button, so the view with that id in this layout must
                                        // be a Button or subclass; otherwise the cast throws
                                        // ClassCastException.
                                        Button button2 = (Button) ViewBindings.findChildViewById(rootView, R.id.textView1_2);
                                        if (button2 != null) {
                                            i = R.id.linearLayout1;
                                            // linearLayout1 through linearLayout7 are checked
                                            // here, in numeric order. linearLayout8 and
                                            // linearLayout9 come much later in the chain, after
                                            // lavadoView.
                                            LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout1);
                                            if (linearLayout1 != null) {
                                                i = R.id.linearLayout2;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout2);
                                                if (linearLayout2 != null) {
                                                    i = R.id.linearLayout3;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.linearLayout4;
                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout4);
                                                        if (linearLayout4 != null) {
                                                            i = R.id.linearLayout5;
                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout5);
                                                            if (linearLayout5 != null) {
                                                                i = R.id.linearLayout6;
                                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout6);
                                                                if (linearLayout6 != null) {
                                                                    i = R.id.linearLayout7;
                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout7);
                                                                    if (linearLayout7 != null) {
                                                                        i = R.id.composeView;
                                                                        // The ComposeView is required. It is checked before
                                                                        // the nested ConstraintLayout and the app widgets,
                                                                        // so a failure here leaves those unchecked.
                                                                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.composeView);
                                                                        if (composeView != null) {
                                                                            i = R.id.constraintLayout_2;
                                                                            // The nested ConstraintLayout is found through the
                                                                            // id constraintLayout_2, not through an id named
                                                                            // like its field.
                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout_2);
                                                                            if (constraintLayout != null) {
                                                                                i = R.id.equipoProtecionView;
                                                                                // Cast to the app's EquipoProtecionView class. Any
                                                                                // other view class under this id makes the cast fail
                                                                                // before the null check runs.
                                                                                EquipoProtecionView equipoProtecionView = (EquipoProtecionView) ViewBindings.findChildViewById(rootView, R.id.equipoProtecionView);
                                                                                if (equipoProtecionView != null) {
                                                                                    i = R.id.expansionLayout1;
                                                                                    // First of the expansion layouts, and required,
                                                                                    // while the next one is optional.
                                                                                    ExpansionLayout expansionLayout1 = (ExpansionLayout) ViewBindings.findChildViewById(rootView, R.id.expansionLayout1);
                                                                                    if (expansionLayout1 != null) {
                                                                                        // optional view: may be absent from the layout
                                                                                        ExpansionLayout expansionLayout2 = (ExpansionLayout) ViewBindings.findChildViewById(rootView, R.id.expansionLayout2);
                                                                                        // i is not moved to expansionLayout2 before that
                                                                                        // lookup, because a missing expansionLayout2 never
                                                                                        // throws. A null result is passed to the constructor
                                                                                        // unchanged, so binding.expansionLayout2 can be
                                                                                        // null.
                                                                                        i = R.id.expansionLayout3;
                                                                                        ExpansionLayout expansionLayout3 = (ExpansionLayout) ViewBindings.findChildViewById(rootView, R.id.expansionLayout3);
                                                                                        if (expansionLayout3 != null) {
                                                                                            i = R.id.expansionLayout4;
                                                                                            ExpansionLayout expansionLayout4 = (ExpansionLayout) ViewBindings.findChildViewById(rootView, R.id.expansionLayout4);
                                                                                            if (expansionLayout4 != null) {
                                                                                                i = R.id.expansionLayout5;
                                                                                                ExpansionLayout expansionLayout5 = (ExpansionLayout) ViewBindings.findChildViewById(rootView, R.id.expansionLayout5);
                                                                                                if (expansionLayout5 != null) {
                                                                                                    i = R.id.expansionLayout6;
                                                                                                    ExpansionLayout expansionLayout6 = (ExpansionLayout) ViewBindings.findChildViewById(rootView, R.id.expansionLayout6);
                                                                                                    if (expansionLayout6 != null) {
                                                                                                        i = R.id.expansionLayout7;
                                                                                                        ExpansionLayout expansionLayout7 = (ExpansionLayout) ViewBindings.findChildViewById(rootView, R.id.expansionLayout7);
                                                                                                        if (expansionLayout7 != null) {
                                                                                                            i = R.id.expansionLayout8;
                                                                                                            // expansionLayout8 is the last expansion layout and
                                                                                                            // is required, unlike header8, which is optional.
                                                                                                            ExpansionLayout expansionLayout8 = (ExpansionLayout) ViewBindings.findChildViewById(rootView, R.id.expansionLayout8);
                                                                                                            if (expansionLayout8 != null) {
                                                                                                                i = R.id.textView1_4;
                                                                                                                // textView1 is read from the view with id
                                                                                                                // textView1_4. Renaming either the field or the id
                                                                                                                // must keep this pairing.
                                                                                                                TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView1_4);
                                                                                                                if (textView1 != null) {
                                                                                                                    i = R.id.etField7;
                                                                                                                    // textView2 comes from the id etField7. The cast is
                                                                                                                    // only to TextView, so any TextView subclass under
                                                                                                                    // that id passes.
                                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.etField7);
                                                                                                                    if (textView2 != null) {
                                                                                                                        i = R.id.textView3;
                                                                                                                        // The only text view among the first four whose id
                                                                                                                        // matches its field name.
                                                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView3);
                                                                                                                        if (textView3 != null) {
                                                                                                                            i = R.id.inputName;
                                                                                                                            // textView4 is read from the id inputName.
                                                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.inputName);
                                                                                                                            if (textView4 != null) {
                                                                                                                                i = R.id.imageView1;
                                                                                                                                // Seven image views follow. imageView2 through
                                                                                                                                // imageView4 use ids with a _2 suffix, while
                                                                                                                                // imageView1, imageView5, imageView6 and imageView7
                                                                                                                                // use ids equal to their field names.
                                                                                                                                AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView1);
                                                                                                                                if (imageView1 != null) {
                                                                                                                                    i = R.id.imageView2_2;
                                                                                                                                    AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView2_2);
                                                                                                                                    if (imageView2 != null) {
                                                                                                                                        i = R.id.imageView3_2;
                                                                                                                                        AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView3_2);
                                                                                                                                        if (imageView3 != null) {
                                                                                                                                            i = R.id.imageView4_2;
                                                                                                                                            AppCompatImageView imageView4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView4_2);
                                                                                                                                            if (imageView4 != null) {
                                                                                                                                                i = R.id.imageView5;
                                                                                                                                                AppCompatImageView imageView5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView5);
                                                                                                                                                if (imageView5 != null) {
                                                                                                                                                    i = R.id.imageView6;
                                                                                                                                                    AppCompatImageView imageView6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView6);
                                                                                                                                                    if (imageView6 != null) {
                                                                                                                                                        i = R.id.imageView7;
                                                                                                                                                        AppCompatImageView imageView7 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView7);
                                                                                                                                                        if (imageView7 != null) {
                                                                                                                                                            i = R.id.textView5_2;
                                                                                                                                                            // textView5 and textView6 use ids with a _2 suffix;
                                                                                                                                                            // textView7 uses its plain name.
                                                                                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView5_2);
                                                                                                                                                            if (textView5 != null) {
                                                                                                                                                                i = R.id.textView6_2;
                                                                                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView6_2);
                                                                                                                                                                if (textView6 != null) {
                                                                                                                                                                    i = R.id.textView7;
                                                                                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView7);
                                                                                                                                                                    if (textView7 != null) {
                                                                                                                                                                        i = R.id.inputPhone;
                                                                                                                                                                        // textView8 is read from the id inputPhone, not from
                                                                                                                                                                        // an id named after the field.
                                                                                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.inputPhone);
                                                                                                                                                                        if (textView8 != null) {
                                                                                                                                                                            i = R.id.lavadoView;
                                                                                                                                                                            // Cast to the app's LavadoView class, the second
                                                                                                                                                                            // app-specific widget. It must be that class or a
                                                                                                                                                                            // subclass for the cast to succeed.
                                                                                                                                                                            LavadoView lavadoView = (LavadoView) ViewBindings.findChildViewById(rootView, R.id.lavadoView);
                                                                                                                                                                            if (lavadoView != null) {
                                                                                                                                                                                // optional view: may be absent from the layout
                                                                                                                                                                                LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout8);
                                                                                                                                                                                // As with expansionLayout2, i is not moved before
                                                                                                                                                                                // the optional linearLayout8 lookup, only before
                                                                                                                                                                                // linearLayout9. linearLayout8 may therefore be
                                                                                                                                                                                // null, while linearLayout9 must exist.
                                                                                                                                                                                i = R.id.linearLayout9;
                                                                                                                                                                                LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout9);
                                                                                                                                                                                if (linearLayout9 != null) {
                                                                                                                                                                                    i = R.id.recyclerView1;
                                                                                                                                                                                    // Four required recycler views, checked in numeric
                                                                                                                                                                                    // order. recyclerView2 is read from the id
                                                                                                                                                                                    // recyclerView2_5; the other three use ids equal to
                                                                                                                                                                                    // their names.
                                                                                                                                                                                    RecyclerView recyclerView1 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView1);
                                                                                                                                                                                    if (recyclerView1 != null) {
                                                                                                                                                                                        i = R.id.recyclerView2_5;
                                                                                                                                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView2_5);
                                                                                                                                                                                        if (recyclerView2 != null) {
                                                                                                                                                                                            i = R.id.recyclerView3;
                                                                                                                                                                                            RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView3);
                                                                                                                                                                                            if (recyclerView3 != null) {
                                                                                                                                                                                                i = R.id.recyclerView4;
                                                                                                                                                                                                RecyclerView recyclerView4 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView4);
                                                                                                                                                                                                if (recyclerView4 != null) {
                                                                                                                                                                                                    // optional view: may be absent from the layout
                                                                                                                                                                                                    ExpansionHeader header8 = (ExpansionHeader) ViewBindings.findChildViewById(rootView, R.id.header8);
                                                                                                                                                                                                    // header8 was fetched just above without a check and
                                                                                                                                                                                                    // is passed on even when null. Only the eight text
                                                                                                                                                                                                    // views below remain to be checked.
                                                                                                                                                                                                    i = R.id.textView9;
                                                                                                                                                                                                    // The last eight text views use ids equal to their
                                                                                                                                                                                                    // field names and are all required. A failure at
                                                                                                                                                                                                    // textView16 means every earlier lookup had already
                                                                                                                                                                                                    // succeeded.
                                                                                                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView9);
                                                                                                                                                                                                    if (textView9 != null) {
                                                                                                                                                                                                        i = R.id.textView10;
                                                                                                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView10);
                                                                                                                                                                                                        if (textView10 != null) {
                                                                                                                                                                                                            i = R.id.textView11;
                                                                                                                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView11);
                                                                                                                                                                                                            if (textView11 != null) {
                                                                                                                                                                                                                i = R.id.textView12;
                                                                                                                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView12);
                                                                                                                                                                                                                if (textView12 != null) {
                                                                                                                                                                                                                    i = R.id.textView13;
                                                                                                                                                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView13);
                                                                                                                                                                                                                    if (textView13 != null) {
                                                                                                                                                                                                                        i = R.id.textView14;
                                                                                                                                                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView14);
                                                                                                                                                                                                                        if (textView14 != null) {
                                                                                                                                                                                                                            i = R.id.textView15;
                                                                                                                                                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView15);
                                                                                                                                                                                                                            if (textView15 != null) {
                                                                                                                                                                                                                                i = R.id.textView16;
                                                                                                                                                                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView16);
                                                                                                                                                                                                                                if (textView16 != null) {
                                                                                                                                                                                                                                    // Reached only when every required lookup succeeded.
                                                                                                                                                                                                                                    // The cast of rootView to ConstraintLayout happens
                                                                                                                                                                                                                                    // here, after all lookups, so a root of another type
                                                                                                                                                                                                                                    // fails with ClassCastException only once every
                                                                                                                                                                                                                                    // required child was found. The argument order must
                                                                                                                                                                                                                                    // match the constructor's parameter order.
                                                                                                                                                                                                                                    return new IncludedBarBinding((ConstraintLayout) rootView, header1, header2, header3, header4, header5, header6, header7, button1, button2, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, composeView, constraintLayout, equipoProtecionView, expansionLayout1, expansionLayout2, expansionLayout3, expansionLayout4, expansionLayout5, expansionLayout6, expansionLayout7, expansionLayout8, textView1, textView2, textView3, textView4, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, textView5, textView6, textView7, textView8, lavadoView, linearLayout8, linearLayout9, recyclerView1, recyclerView2, recyclerView3, recyclerView4, header8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16);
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
        // Example: if everything through recyclerView4 is found but textView9 is not, i was set to
        // R.id.textView9 just before that lookup. getResourceName gives a name of the form
        // package:id/textView9, and the thrown message ends with it. A missing optional view never
        // leads here.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
