/*
 * Gives typed access to the logout layout's two buttons and its tip text, all resolved once by
 * bind. The inflate overloads create the view tree and delegate to bind, and the root is reachable
 * only through getRoot.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;
import com.dorrora.common.widget.ScaleTextView;

public final class ActivityLogoutBinding implements ViewBinding {
    public final ScaleTextView btnCancel;
    public final ScaleTextView btnSure;
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvLogoutTips;

    private ActivityLogoutBinding(ConstraintLayout rootView, ScaleTextView btnCancel, ScaleTextView btnSure, AppCompatTextView tvLogoutTips) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.tvLogoutTips = tvLogoutTips;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLogoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches, so the inflater returns the layout's root. AttachToRoot only
     * controls the manual addView afterwards and needs a non-null root.
     */
    public static ActivityLogoutBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.activity_logout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Three lookups run in order, each guarded by a null check. Id trails the lookup in progress,
     * so if both buttons are found but tv_logout_tips is missing, the message names
     * tv_logout_tips. Nothing is returned partly built: either all three are found or an exception
     * is thrown.
     */
    public static ActivityLogoutBinding bind(View view) {
        int id = R.id.btn_cancel;
        ScaleTextView btnCancel = ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (btnCancel != null) {
            id = R.id.btn_sure;
            ScaleTextView btnSure = ViewBindings.findChildViewById(view, R.id.btn_sure);
            if (btnSure != null) {
                id = R.id.tv_logout_tips;
                AppCompatTextView tvLogoutTips = ViewBindings.findChildViewById(view, R.id.tv_logout_tips);
                if (tvLogoutTips != null) {
                    return new ActivityLogoutBinding((ConstraintLayout) view, btnCancel, btnSure, tvLogoutTips);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
