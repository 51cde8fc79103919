/*
 * Wraps the inflated login layout so callers reach its seven named child views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, and bind is also usable
 * on an already inflated view. Bind looks up every child and either returns a fully populated
 * binding or throws, so a constructed instance never holds a null child. The root ConstraintLayout
 * is kept private and exposed only through getRoot.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;
import com.dorrora.common.widget.ScaleConstraintLayout;
import com.dorrora.common.widget.ScaleTextView;

public final class ActivityLoginBinding implements ViewBinding {
    public final ScaleTextView btnAzx;
    public final ScaleTextView btnTy;
    public final ScaleConstraintLayout btnUpdate;
    public final ScaleTextView btnWx;
    public final AppCompatImageView icon;
    public final AppCompatImageView imgQr;
    /**
     * Root of the layout, kept private so that getRoot, required by ViewBinding, is the only way
     * to reach it.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvVersion;

    private ActivityLoginBinding(ConstraintLayout rootView, ScaleTextView btnAzx, ScaleTextView btnTy, ScaleConstraintLayout btnUpdate, ScaleTextView btnWx, AppCompatImageView icon, AppCompatImageView imgQr, AppCompatTextView tvVersion) {
        this.rootView = rootView;
        this.btnAzx = btnAzx;
        this.btnTy = btnTy;
        this.btnUpdate = btnUpdate;
        this.btnWx = btnWx;
        this.icon = icon;
        this.imgQr = imgQr;
        this.tvVersion = tvVersion;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attachment, so the result is detached
     * and gets no parent-derived layout params.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the layout's own root rather than
     * the parent. Attaching is then done by hand with addView, so root must be non-null whenever
     * attachToRoot is true. A non-null root still supplies layout params to the inflated view.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.activity_login, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one missing. Id is
     * updated before every lookup so the error names that child. For example, if btn_azx and
     * btn_ty are found but btn_update is not, id holds R.id.btn_update and the message carries its
     * resource name.
     */
    public static ActivityLoginBinding bind(View view) {
        int id = R.id.btn_azx;
        ScaleTextView btnAzx = ViewBindings.findChildViewById(view, R.id.btn_azx);
        if (btnAzx != null) {
            id = R.id.btn_ty;
            ScaleTextView btnTy = ViewBindings.findChildViewById(view, R.id.btn_ty);
            if (btnTy != null) {
                id = R.id.btn_update;
                ScaleConstraintLayout btnUpdate = ViewBindings.findChildViewById(view, R.id.btn_update);
                if (btnUpdate != null) {
                    id = R.id.btn_wx;
                    ScaleTextView btnWx = ViewBindings.findChildViewById(view, R.id.btn_wx);
                    if (btnWx != null) {
                        id = R.id.icon;
                        AppCompatImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
                        if (icon != null) {
                            id = R.id.img_qr;
                            AppCompatImageView imgQr = ViewBindings.findChildViewById(view, R.id.img_qr);
                            if (imgQr != null) {
                                id = R.id.tv_version;
                                AppCompatTextView tvVersion = ViewBindings.findChildViewById(view, R.id.tv_version);
                                if (tvVersion != null) {
                                    return new ActivityLoginBinding((ConstraintLayout) view, btnAzx, btnTy, btnUpdate, btnWx, icon, imgQr, tvVersion);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
