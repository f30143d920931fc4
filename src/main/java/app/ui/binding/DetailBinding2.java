/*
 * Binds the detail layout to typed fields: inflate builds the view tree and passes its root to
 * bind, which looks up eighteen child views (two buttons, fourteen text views, a guideline and an
 * image view) by resource id in a fixed order. Every one is required; the first absent view ends
 * the search and raises an exception naming its id, so a caller never receives a partly filled
 * binding. The views are held in final fields, and getRoot exposes the top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DetailBinding2 implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, whose return type narrows the interface's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final TextView mainTextView;

  @NonNull
  public final TextView mainTextView2;

  @NonNull
  public final TextView mainTextView3;

  @NonNull
  public final TextView mainTextView35;

  @NonNull
  public final TextView mainTextView39;

  @NonNull
  public final TextView mainTextView4;

  /**
   * A guideline only positions its siblings and is not drawn, yet bind still requires it, so
   * deleting it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline mainGuideline2;

  @NonNull
  public final ImageView mainImageView;

  @NonNull
  public final Button mainButton2;

  @NonNull
  public final TextView mainTextView5;

  @NonNull
  public final TextView mainTextView6;

  @NonNull
  public final TextView mainTextView7;

  @NonNull
  public final TextView mainTextView8;

  @NonNull
  public final TextView mainTextView9;

  @NonNull
  public final TextView mainTextView10;

  @NonNull
  public final TextView mainTextView11;

  @NonNull
  public final TextView mainTextView12;

  /**
   * Private so that instances come only from bind, which has checked each argument for null before
   * calling it.
   */
  private DetailBinding2(@NonNull ConstraintLayout rootView, @NonNull Button mainButton,
      @NonNull TextView mainTextView, @NonNull TextView mainTextView2,
      @NonNull TextView mainTextView3, @NonNull TextView mainTextView35,
      @NonNull TextView mainTextView39, @NonNull TextView mainTextView4,
      @NonNull Guideline mainGuideline2, @NonNull ImageView mainImageView,
      @NonNull Button mainButton2, @NonNull TextView mainTextView5, @NonNull TextView mainTextView6,
      @NonNull TextView mainTextView7, @NonNull TextView mainTextView8,
      @NonNull TextView mainTextView9, @NonNull TextView mainTextView10,
      @NonNull TextView mainTextView11, @NonNull TextView mainTextView12) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.mainTextView = mainTextView;
    this.mainTextView2 = mainTextView2;
    this.mainTextView3 = mainTextView3;
    this.mainTextView35 = mainTextView35;
    this.mainTextView39 = mainTextView39;
    this.mainTextView4 = mainTextView4;
    this.mainGuideline2 = mainGuideline2;
    this.mainImageView = mainImageView;
    this.mainButton2 = mainButton2;
    this.mainTextView5 = mainTextView5;
    this.mainTextView6 = mainTextView6;
    this.mainTextView7 = mainTextView7;
    this.mainTextView8 = mainTextView8;
    this.mainTextView9 = mainTextView9;
    this.mainTextView10 = mainTextView10;
    this.mainTextView11 = mainTextView11;
    this.mainTextView12 = mainTextView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh tree on each call, so two calls yield two independent bindings with no shared
   * views.
   */
  @NonNull
  public static DetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater lets it build layout parameters for the root, while false
    // keeps the root detached until the addView below; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose top view is a ConstraintLayout; each search covers rootView's
   * children and their descendants, so the ids must belong to views below the root.
   */
  @NonNull
  public static DetailBinding2 bind(@NonNull View rootView) {
    int id;
    // The labelled block is the shared failure exit: each failed check breaks out with id still
    // holding the id just searched. For example, if mainTextView35 is the first absent view, the
    // first four lookups succeed, id equals R.id.mainTextView35, and the views after it are never
    // searched.
    missingId: {
      id = R.id.mainButton;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.mainTextView;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.mainTextView2;
      TextView mainTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView2 == null) {
        break missingId;
      }

      id = R.id.mainTextView3;
      TextView mainTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView3 == null) {
        break missingId;
      }

      id = R.id.mainTextView35;
      TextView mainTextView35 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView35 == null) {
        break missingId;
      }

      id = R.id.mainTextView39;
      TextView mainTextView39 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView39 == null) {
        break missingId;
      }

      id = R.id.mainTextView4;
      TextView mainTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView4 == null) {
        break missingId;
      }

      id = R.id.mainGuideline2;
      Guideline mainGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (mainGuideline2 == null) {
        break missingId;
      }

      id = R.id.mainImageView;
      ImageView mainImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainImageView == null) {
        break missingId;
      }

      id = R.id.mainButton2;
      Button mainButton2 = ViewBindings.findChildViewById(rootView, id);
      if (mainButton2 == null) {
        break missingId;
      }

      id = R.id.mainTextView5;
      TextView mainTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView5 == null) {
        break missingId;
      }

      id = R.id.mainTextView6;
      TextView mainTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView6 == null) {
        break missingId;
      }

      id = R.id.mainTextView7;
      TextView mainTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView7 == null) {
        break missingId;
      }

      id = R.id.mainTextView8;
      TextView mainTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView8 == null) {
        break missingId;
      }

      id = R.id.mainTextView9;
      TextView mainTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView9 == null) {
        break missingId;
      }

      id = R.id.mainTextView10;
      TextView mainTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView10 == null) {
        break missingId;
      }

      id = R.id.mainTextView11;
      TextView mainTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView11 == null) {
        break missingId;
      }

      id = R.id.mainTextView12;
      TextView mainTextView12 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView12 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the root is cast, not checked, so a
      // top element of another type throws ClassCastException here rather than the missing-view
      // error.
      return new DetailBinding2((ConstraintLayout) rootView, mainButton, mainTextView, mainTextView2,
          mainTextView3, mainTextView35, mainTextView39, mainTextView4, mainGuideline2, mainImageView,
          mainButton2, mainTextView5, mainTextView6, mainTextView7, mainTextView8, mainTextView9,
          mainTextView10, mainTextView11, mainTextView12);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // exception is a NullPointerException because a required view came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
