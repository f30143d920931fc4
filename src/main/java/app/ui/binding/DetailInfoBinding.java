/*
 * Gives typed access to a layout rooted at a ConstraintLayout that holds eight ImageViews and
 * eight TextViews, exposed as numbered image and text fields. inflate and inflateWithParent
 * inflate the layout and hand its root to bind, which checks sixteen child IDs one after another
 * and only then calls the private constructor. The first missing ID aborts the chain with a
 * NullPointerException naming it, so an instance either has all sixteen views or is never created.
 * getRoot returns the view bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class DetailInfoBinding implements ViewBinding {
    /**
     * Holds the ImageView with ID imageView8.
     */
    @NonNull
    public final ImageView imageEighth;

    /**
     * Holds the ImageView with ID imageView5_2.
     */
    @NonNull
    public final ImageView imageFifth;

    /**
     * Holds the ImageView with ID imageView_3.
     */
    @NonNull
    public final ImageView imageFirst;

    /**
     * Holds the ImageView with ID imageView4.
     */
    @NonNull
    public final ImageView imageFourth;

    /**
     * Holds the ImageView with ID imageView7_2.
     */
    @NonNull
    public final ImageView imageSeventh;

    /**
     * Holds the ImageView with ID imageView6_2.
     */
    @NonNull
    public final ImageView imageSixth;

    /**
     * Holds the ImageView with ID imageView2.
     */
    @NonNull
    public final ImageView imageSecond;

    /**
     * Holds the ImageView with ID imageView3.
     */
    @NonNull
    public final ImageView imageThird;

    /**
     * Holds the TextView with ID textView8.
     */
    @NonNull
    public final TextView textEighth;

    /**
     * Holds the TextView with ID textView5_5.
     */
    @NonNull
    public final TextView textFifth;

    /**
     * Holds the TextView with ID textView_3.
     */
    @NonNull
    public final TextView textFirst;

    /**
     * Holds the TextView with ID textView4_3.
     */
    @NonNull
    public final TextView textFourth;

    /**
     * Holds the TextView with ID textView7_2.
     */
    @NonNull
    public final TextView textSeventh;

    /**
     * Holds the TextView with ID textView6_3.
     */
    @NonNull
    public final TextView textSixth;

    /**
     * Holds the TextView with ID textView2_7.
     */
    @NonNull
    public final TextView textSecond;

    /**
     * Holds the TextView with ID textView3_4.
     */
    @NonNull
    public final TextView textThird;

    /**
     * Arguments arrive as images one to four, texts one to eight, then images five to eight,
     * matching the lookup order in bind.
     */
    private DetailInfoBinding(@NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull ImageView imageView5,
            @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8) {
        this.rootView = constraintLayout2;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.imageThird = imageView3;
        this.imageFourth = imageView4;
        this.textFirst = textView;
        this.textSecond = textView2;
        this.textThird = textView3;
        this.textFourth = textView4;
        this.textFifth = textView5;
        this.textSixth = textView6;
        this.textSeventh = textView7;
        this.textEighth = textView8;
        this.imageFifth = imageView5;
        this.imageSixth = imageView6;
        this.imageSeventh = imageView7;
        this.imageEighth = imageView8;
    }

    @NonNull
    public static DetailInfoBinding bind(@NonNull View view) {
        // i is updated before every lookup so the thrown message names the first ID that was not
        // found; with imageView3 missing, all later lookups are skipped and the message names
        // imageView3.
        int i = R.id.imageView_3;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView_3);
        if (imageView != null) {
            i = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
            if (imageView2 != null) {
                i = R.id.imageView3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView3);
                if (imageView3 != null) {
                    i = R.id.imageView4;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView4);
                    if (imageView4 != null) {
                        i = R.id.textView_3;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView_3);
                        if (textView != null) {
                            i = R.id.textView2_7;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView2_7);
                            if (textView2 != null) {
                                i = R.id.textView3_4;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textView3_4);
                                if (textView3 != null) {
                                    i = R.id.textView4_3;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.textView4_3);
                                    if (textView4 != null) {
                                        i = R.id.textView5_5;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.textView5_5);
                                        if (textView5 != null) {
                                            i = R.id.textView6_3;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.textView6_3);
                                            if (textView6 != null) {
                                                i = R.id.textView7_2;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.textView7_2);
                                                if (textView7 != null) {
                                                    i = R.id.textView8;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.textView8);
                                                    if (textView8 != null) {
                                                        i = R.id.imageView5_2;
                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView5_2);
                                                        if (imageView5 != null) {
                                                            i = R.id.imageView6_2;
                                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView6_2);
                                                            if (imageView6 != null) {
                                                                i = R.id.imageView7_2;
                                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView7_2);
                                                                if (imageView7 != null) {
                                                                    i = R.id.imageView8;
                                                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView8);
                                                                    if (imageView8 != null) {
                                                                        // All image arguments share one type and all text
                                                                        // arguments another, so a misordered argument
                                                                        // compiles and silently binds the wrong view.
                                                                        return new DetailInfoBinding((ConstraintLayout) view, imageView, imageView2, imageView3, imageView4, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, imageView5, imageView6, imageView7, imageView8);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric ID in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DetailInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment: the root gets no layout params from a parent.
        return inflateWithParent(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DetailInfoBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false; the parent only supplies layout params, and attachToParent controls
        // adding the view.
        View inflate = layoutInflater.inflate(R.layout.detail_info, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails with NullPointerException here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind cast to ConstraintLayout.
        return rootView;
    }
    /**
     * Set once in the constructor; declared after getRoot but always assigned before any call can
     * reach it.
     */
    @NonNull
    private final ConstraintLayout rootView;
}
