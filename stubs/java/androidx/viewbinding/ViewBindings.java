// A small working replacement written for this project: the child-view lookup used by the
// binding classes under com.brarevel.tv.databinding.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup helper for binding classes. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Returns the first descendant of rootView (rootView itself is never returned) whose id is id,
     * searching each child subtree in order, or null when there is none or rootView has no children.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // findViewById on a child checks the child itself first, then its descendants.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
