/*
 * Binds the menu layout, whose only required child is the rv_car grid. Inflate builds the tree and
 * delegates to bind, and getRoot returns the root ConstraintLayout.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;
import com.dorrora.common.widget.AppVerticalGridView;

public final class ActivityMenuBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppVerticalGridView rvCar;

    private ActivityMenuBinding(ConstraintLayout rootView, AppVerticalGridView rvCar) {
        this.rootView = rootView;
        this.rvCar = rvCar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches. AttachToRoot instead triggers a manual addView, so a null root
     * with attachToRoot true fails there.
     */
    public static ActivityMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.activity_menu, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * With a single child there is no running id variable. The one lookup either succeeds, and the
     * view is cast to ConstraintLayout and wrapped, or the error names rv_car directly.
     */
    public static ActivityMenuBinding bind(View view) {
        AppVerticalGridView rvCar = ViewBindings.findChildViewById(view, R.id.rv_car);
        if (rvCar != null) {
            return new ActivityMenuBinding((ConstraintLayout) view, rvCar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_car)));
    }
}
