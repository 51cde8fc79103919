/*
 * Binds the main layout, which holds a map view, three image buttons and five text views, into one
 * object with a typed field for each. The inflate overloads build the tree from
 * R.layout.activity_main and then call bind. Both creation paths therefore enforce the same rule
 * that all nine children exist. The root is held privately and returned by getRoot.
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
import com.baidu.mapapi.map.TextureMapView;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Map view, looked up first in bind. If the layout lacks it, the error names bmapView before
     * any other child is checked.
     */
    public final TextureMapView bmapView;
    public final AppCompatImageView btnLogout;
    public final AppCompatImageView btnMenu;
    public final AppCompatImageView btnSearch;
    /**
     * The same object that was passed to bind, cast to ConstraintLayout and returned unchanged by
     * getRoot.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvCompanyName;
    public final AppCompatTextView tvOffline;
    public final AppCompatTextView tvOverSpeed;
    public final AppCompatTextView tvRunning;
    public final AppCompatTextView tvStop;

    private ActivityMainBinding(ConstraintLayout rootView, TextureMapView bmapView, AppCompatImageView btnLogout, AppCompatImageView btnMenu, AppCompatImageView btnSearch, AppCompatTextView tvCompanyName, AppCompatTextView tvOffline, AppCompatTextView tvOverSpeed, AppCompatTextView tvRunning, AppCompatTextView tvStop) {
        this.rootView = rootView;
        this.bmapView = bmapView;
        this.btnLogout = btnLogout;
        this.btnMenu = btnMenu;
        this.btnSearch = btnSearch;
        this.tvCompanyName = tvCompanyName;
        this.tvOffline = tvOffline;
        this.tvOverSpeed = tvOverSpeed;
        this.tvRunning = tvRunning;
        this.tvStop = tvStop;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to a null parent with attachToRoot false, so the returned root has no parent.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing false to the inflater keeps the return value as the layout's own root. If
     * attachToRoot is true the view is added to root afterwards, so root must not be null in that
     * case.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.activity_main, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Nine nested checks, one per child, in the order the fields are listed, and any null falls
     * through to the single throw below. Id is reassigned just before each lookup. So when
     * tv_offline is absent but the first five children are found, the exception reports tv_offline
     * and the later children are never looked up.
     */
    public static ActivityMainBinding bind(View view) {
        int id = R.id.bmapView;
        TextureMapView bmapView = ViewBindings.findChildViewById(view, R.id.bmapView);
        if (bmapView != null) {
            id = R.id.btn_logout;
            AppCompatImageView btnLogout = ViewBindings.findChildViewById(view, R.id.btn_logout);
            if (btnLogout != null) {
                id = R.id.btn_menu;
                AppCompatImageView btnMenu = ViewBindings.findChildViewById(view, R.id.btn_menu);
                if (btnMenu != null) {
                    id = R.id.btn_search;
                    AppCompatImageView btnSearch = ViewBindings.findChildViewById(view, R.id.btn_search);
                    if (btnSearch != null) {
                        id = R.id.tv_company_name;
                        AppCompatTextView tvCompanyName = ViewBindings.findChildViewById(view, R.id.tv_company_name);
                        if (tvCompanyName != null) {
                            id = R.id.tv_offline;
                            AppCompatTextView tvOffline = ViewBindings.findChildViewById(view, R.id.tv_offline);
                            if (tvOffline != null) {
                                id = R.id.tv_over_speed;
                                AppCompatTextView tvOverSpeed = ViewBindings.findChildViewById(view, R.id.tv_over_speed);
                                if (tvOverSpeed != null) {
                                    id = R.id.tv_running;
                                    AppCompatTextView tvRunning = ViewBindings.findChildViewById(view, R.id.tv_running);
                                    if (tvRunning != null) {
                                        id = R.id.tv_stop;
                                        AppCompatTextView tvStop = ViewBindings.findChildViewById(view, R.id.tv_stop);
                                        if (tvStop != null) {
                                            return new ActivityMainBinding((ConstraintLayout) view, bmapView, btnLogout, btnMenu, btnSearch, tvCompanyName, tvOffline, tvOverSpeed, tvRunning, tvStop);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message uses the resource name of
        // whichever id was last assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
