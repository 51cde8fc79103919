// A plain stand-in written for this project: the view binding interface that the generated
// binding classes under com.brarevel.tv.databinding implement.
package androidx.viewbinding;

import android.view.View;

/** A binding holds the views of one inflated layout; getRoot returns the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
