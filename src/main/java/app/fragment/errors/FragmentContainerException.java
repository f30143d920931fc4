/*
 * Exception for an attempt to add a fragment to a container through a <fragment> tag; it keeps the
 * container, which may be null, and includes both in the message.
 */
package app.fragment.errors;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public final class FragmentContainerException extends FragmentException {
    private final ViewGroup container;

    public FragmentContainerException(@NonNull Fragment fragment, @Nullable ViewGroup container) {
        super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to "
                + "container " + container);

        this.container = container;
    }
}
