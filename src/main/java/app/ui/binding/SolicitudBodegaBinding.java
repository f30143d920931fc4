/*
 * Wraps the view tree of one screen layout: a ConstraintLayout root and thirty-one required
 * children. These are three Spinners, two ImageViews, six LinearLayouts, two nested
 * ConstraintLayouts, a RecyclerView, an EditText, twelve TextViews and four plain Views. inflate
 * reads the layout given by its numeric resource constant and passes the root to bind. bind
 * resolves each child in declaration order and either builds the instance or throws naming the
 * first ID it could not resolve. The field references never change after construction, though the
 * views they point to stay live and mutable.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class SolicitudBodegaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final Spinner spinner2;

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

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText editText;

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
  public final Spinner spinner3;

  /**
   * view1 through view4 are typed only as View, so any view type at their IDs passes the lookup,
   * and callers get no type-specific methods without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Takes the root plus thirty-one children positionally and only assigns them. Because the
   * constructor is private, bind is the one place that must keep its argument order matching this
   * list.
   */
  private SolicitudBodegaBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner spinner1,
      @NonNull ImageView imageView1, @NonNull Spinner spinner2, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull ConstraintLayout constraintLayout1,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView1, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2,
      @NonNull EditText editText, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull Spinner spinner3,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.spinner1 = spinner1;
    this.imageView1 = imageView1;
    this.spinner2 = spinner2;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.constraintLayout1 = constraintLayout1;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.imageView2 = imageView2;
    this.constraintLayout2 = constraintLayout2;
    this.textView2 = textView2;
    this.editText = editText;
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
    this.spinner3 = spinner3;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind. Callers attach this view themselves when inflate was
    // called without attaching.
    return rootView;
  }

  @NonNull
  public static SolicitudBodegaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's XML layout params are dropped and the returned view is
    // attached nowhere until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolicitudBodegaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root rather than parent, so bind gets the tree it
    // expects. Attaching, if requested, happens in the next step.
    View root = inflater.inflate(2131493118, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolicitudBodegaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its ID can be reported.
    int id;
    // Each step sets id before its lookup, and a null result breaks to the throw. For example, if
    // title1 resolves but imageView does not, the message names imageView and none of the
    // remaining twenty-nine lookups run.
    missingId: {
      id = R.id.title1;
      // spinner1 is read from the title1 ID and must be a Spinner there. findChildViewById infers
      // its type from this assignment, so any other view type fails with ClassCastException at run
      // time.
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, R.id.title1);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView1 == null) {
        break missingId;
      }

      // DetailFormBinding looks up this same spinner2 ID as a TextView. Each bind searches only
      // beneath its own root, so the two lookups are independent, and each layout decides the type
      // found at that ID.
      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, R.id.spinner2);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.linearLayout1_3;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, R.id.linearLayout1_3);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2_2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2_2);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3_3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3_3);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4_3;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.linearLayout4_3);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5_2;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, R.id.linearLayout5_2);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6_2;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, R.id.linearLayout6_2);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout1_2;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout1_2);
      if (constraintLayout1 == null) {
        break missingId;
      }

      // The RecyclerView comes from the itemList_2 ID. bind only finds it, and nothing here
      // configures it.
      id = R.id.itemList_2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.itemList_2);
      if (recyclerView == null) {
        break missingId;
      }

      // textView1 is read from the input1_2 ID; as elsewhere, the field name and the ID differ, so
      // edits to the layout must keep this ID.
      id = R.id.input1_2;
      TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.input1_2);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.imageView2_4;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2_4);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2_2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout2_2);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.textView2_5;
      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2_5);
      if (textView2 == null) {
        break missingId;
      }

      // editText is the one EditText here, found under the editText ID.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textView3_5;
      TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3_5);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4_4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4_4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5_6;
      TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5_6);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6_6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6_6);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7_3;
      TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7_3);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8_2;
      TextView textView8 = ViewBindings.findChildViewById(rootView, R.id.textView8_2);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9_2;
      TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.textView9_2);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView10_2;
      TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10_2);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11_2;
      TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.textView11_2);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12_2;
      TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.textView12_2);
      if (textView12 == null) {
        break missingId;
      }

      // spinner3 is read from spinner3_4. It is the third Spinner, and all three Spinner lookups
      // must succeed before construction.
      id = R.id.spinner3_4;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, R.id.spinner3_4);
      if (spinner3 == null) {
        break missingId;
      }

      // These four plain-View lookups accept any view type, so they fail only when the ID is
      // absent, never on type.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, R.id.view4);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded. Arguments must match the constructor
      // order, since several same-typed neighbours (LinearLayouts, TextViews, Views) would compile
      // if swapped and silently bind the wrong views.
      return new SolicitudBodegaBinding((ConstraintLayout) rootView, spinner1, imageView1, spinner2,
          linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6,
          constraintLayout1, recyclerView, textView1, imageView2, constraintLayout2, textView2,
          editText, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
          textView10, textView11, textView12, spinner3, view1, view2, view3, view4);
    }
    // getResourceName gives the package:type/entry form of the failing ID, such as one ending in
    // id/view3 when only the last two lookups' views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
