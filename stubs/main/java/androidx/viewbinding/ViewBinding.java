// Stand-in for androidx.databinding:viewbinding (not served by the registries this build uses):
// the interface that generated and hand-written view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
