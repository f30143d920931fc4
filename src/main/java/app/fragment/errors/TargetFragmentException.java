package app.fragment.errors;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Indicates an error with a {@link Fragment}s attempt to get its target fragment.
 */
public final class TargetFragmentException extends FragmentUsageException {
    /**
     * The message names only the fragment; the exception type identifies the failed target lookup.
     */
    public TargetFragmentException(@NonNull Fragment fragment) {
        super(fragment, "Attempting to get target fragment from fragment " + fragment);
    }
}
