/*
 * Binds the startup layout, holding its root and the screen image view. Inflate creates the tree
 * and bind confirms the image is present.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;

public final class ActivityStartupPageBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView screen;

    private ActivityStartupPageBinding(ConstraintLayout rootView, AppCompatImageView screen) {
        this.rootView = rootView;
        this.screen = screen;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityStartupPageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * AttachToRoot never reaches the inflater, which always gets false. When it is true the view
     * is added to root afterwards, so root must be non-null.
     */
    public static ActivityStartupPageBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.activity_startup_page, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * One lookup: if screen exists the root is cast to ConstraintLayout and wrapped. Otherwise the
     * exception names screen using the fixed id.
     */
    public static ActivityStartupPageBinding bind(View view) {
        AppCompatImageView screen = ViewBindings.findChildViewById(view, R.id.screen);
        if (screen != null) {
            return new ActivityStartupPageBinding((ConstraintLayout) view, screen);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.screen)));
    }
}
