// Stand-in for androidx.viewbinding (the view-binding runtime, not served by Maven Central):
// the one member that the project's bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
