package app.fragment.errors;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The exception that describes an attempt to reuse a {@link Fragment} instance.
 */
public final class FragmentReuseException extends FragmentException {
    private final String previousFragmentId;

    public FragmentReuseException(
            @NonNull Fragment fragment,
            @NonNull String previousFragmentId
    ) {
        // The message carries both the fragment and its previous ID, so a log line alone shows
        // which reuse happened.
        super(fragment, "Attempting to reuse fragment " + fragment + " with " + "previous ID " + previousFragmentId);

        this.previousFragmentId = previousFragmentId;
    }
}
