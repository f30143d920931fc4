package app.fragment.errors;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base class for the exceptions that carry the {@link Fragment} they are about.
 */
public abstract class FragmentException extends RuntimeException {
    private final Fragment fragment;

    /**
     * Unchecked, so callers need not declare it; the fragment is kept so handlers can inspect it.
     */
    public FragmentException(@NonNull Fragment fragment, @NonNull String message) {
        super(message);

        this.fragment = fragment;
    }

    /**
     * The fragment that resulted in this exception.
     *
     * @return The fragment this exception is about
     */
    public final Fragment getFragment() {
        return fragment;
    }
}
