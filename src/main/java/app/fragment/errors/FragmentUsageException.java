package app.fragment.errors;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Indicates an error with {@link Fragment} usage.  The specific message will vary depending
 * upon what went wrong.
 */
public abstract class FragmentUsageException extends FragmentException {

    /**
     * Abstract, so only subclasses that supply a specific message are ever thrown.
     */
    public FragmentUsageException(@NonNull Fragment fragment, @NonNull String message) {
        super(fragment, message);
    }
}
