/*
 * Gives typed access to the twelve child views of the item_login_detail layout, so callers reach
 * them through fields rather than repeated searches. inflate builds the tree and passes its root
 * to bind. bind checks each child id in a fixed order and casts each hit to its expected widget
 * class. The first id with no matching view ends the search, and a NullPointerException naming
 * that id is thrown. The root must itself be a ConstraintLayout for the final cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

public final class CardDetailBinding implements ViewBinding {
    public final TextView addressText;

    /**
     * Filled from the view whose id is footerText, not from an id matching this field's name.
     */
    public final TextView codeText;

    /**
     * Comes from the detailCardView id.
     */
    public final CardView cardView;

    public final TextView createdText;

    public final TextView emailText;

    public final TextView extraText;

    public final TextView nameText;

    public final ImageView avatarImage;

    public final TextView noteText;

    public final TextView phoneText;

    public final TextView roleText;

    /**
     * Filled from the view whose id is statusText.
     */
    public final TextView updatedText;

    /**
     * Exposed only through getRoot. It is typed as ConstraintLayout, so callers need no cast.
     */
    private final ConstraintLayout root;

    private CardDetailBinding( @NonNull ConstraintLayout root,
        @NonNull TextView nameText, @NonNull ImageView avatarImage,
        @NonNull TextView roleText, @NonNull CardView cardView,
        @NonNull TextView phoneText, @NonNull TextView emailText, @NonNull TextView addressText,
        @NonNull TextView noteText, @NonNull TextView createdText, @NonNull TextView updatedText,
        @NonNull TextView codeText, @NonNull TextView extraText) {
        this.root = root;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.roleText = roleText;
        this.cardView = cardView;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.noteText = noteText;
        this.createdText = createdText;
        this.updatedText = updatedText;
        this.codeText = codeText;
        this.extraText = extraText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and is read only after a miss. For example, if
        // nameText through noteText resolve but createdText is absent, id still holds
        // R.id.createdText when control drops out of the nested ifs, and the message names
        // createdText. To add a view, insert its id assignment, lookup and null check at the same
        // depth, with the assignment before the lookup.
        int id = R.id.nameText;
        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = R.id.avatarImage;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.roleText;
                TextView roleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (roleText != null) {
                    id = R.id.detailCardView;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                    if (cardView != null) {
                        id = R.id.phoneText;
                        TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (phoneText != null) {
                            id = R.id.emailText;
                            TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (emailText != null) {
                                id = R.id.addressText;
                                TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (addressText != null) {
                                    id = R.id.noteText;
                                    TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (noteText != null) {
                                        id = R.id.createdText;
                                        TextView createdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (createdText != null) {
                                            id = R.id.statusText;
                                            TextView updatedText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (updatedText != null) {
                                                id = R.id.footerText;
                                                TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (codeText != null) {
                                                    id = R.id.extraText;
                                                    TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (extraText != null) {
                                                        // The arguments follow the constructor's parameter
                                                        // order, which differs from the order of the field
                                                        // declarations. Swapping two TextView arguments here
                                                        // would still compile and would bind the wrong views
                                                        // to the fields.
                                                        return new CardDetailBinding((ConstraintLayout) rootView, nameText, avatarImage, roleText, cardView, phoneText, emailText, addressText, noteText, createdText, updatedText, codeText, extraText);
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
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from the parent.
        // The view is added by hand afterward, so bind receives the inflated root and not the
        // parent. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_login_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
