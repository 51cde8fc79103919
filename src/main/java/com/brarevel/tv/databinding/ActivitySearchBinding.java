/*
 * Binds the search layout's eight children as public final fields: two buttons, a nested
 * ConstraintLayout, a keyboard grid, a result grid and three text views. Both inflate overloads
 * end in bind, which fills every field or throws, so a constructed binding never holds a null
 * child. The outer root stays private behind getRoot.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;
import com.dorrora.common.widget.KeyboardGridView;
import com.dorrora.common.widget.ScaleTextView;

public final class ActivitySearchBinding implements ViewBinding {
    public final ScaleTextView btnClear;
    public final ScaleTextView btnDelete;
    /**
     * A ConstraintLayout nested inside the root and distinct from rootView, found by the
     * ctl_search id.
     */
    public final ConstraintLayout ctlSearch;
    public final KeyboardGridView keyboard;
    private final ConstraintLayout rootView;
    /**
     * Shares the rv_car id with the menu layout's grid. Here it is looked up only inside this
     * layout's tree and typed as VerticalGridView.
     */
    public final VerticalGridView rvCar;
    public final AppCompatTextView tvEmpty;
    public final AppCompatTextView tvKeyword;
    public final AppCompatTextView tvKeywordDes;

    private ActivitySearchBinding(ConstraintLayout rootView, ScaleTextView btnClear, ScaleTextView btnDelete, ConstraintLayout ctlSearch, KeyboardGridView keyboard, VerticalGridView rvCar, AppCompatTextView tvEmpty, AppCompatTextView tvKeyword, AppCompatTextView tvKeywordDes) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnDelete = btnDelete;
        this.ctlSearch = ctlSearch;
        this.keyboard = keyboard;
        this.rvCar = rvCar;
        this.tvEmpty = tvEmpty;
        this.tvKeyword = tvKeyword;
        this.tvKeywordDes = tvKeywordDes;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is this layout's root. A requested
     * attachment is done afterwards with addView and requires a non-null root.
     */
    public static ActivitySearchBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.activity_search, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Children are checked in field order, and the first null ends the search with an exception
     * that names it through id. For example, if btn_clear, btn_delete and ctl_search are found but
     * keyboard is missing, id equals R.id.keyboard and rv_car through tv_keyword_des are never
     * looked up.
     */
    public static ActivitySearchBinding bind(View view) {
        int id = R.id.btn_clear;
        ScaleTextView btnClear = ViewBindings.findChildViewById(view, R.id.btn_clear);
        if (btnClear != null) {
            id = R.id.btn_delete;
            ScaleTextView btnDelete = ViewBindings.findChildViewById(view, R.id.btn_delete);
            if (btnDelete != null) {
                id = R.id.ctl_search;
                ConstraintLayout ctlSearch = ViewBindings.findChildViewById(view, R.id.ctl_search);
                if (ctlSearch != null) {
                    id = R.id.keyboard;
                    KeyboardGridView keyboard = ViewBindings.findChildViewById(view, R.id.keyboard);
                    if (keyboard != null) {
                        id = R.id.rv_car;
                        VerticalGridView rvCar = ViewBindings.findChildViewById(view, R.id.rv_car);
                        if (rvCar != null) {
                            id = R.id.tv_empty;
                            AppCompatTextView tvEmpty = ViewBindings.findChildViewById(view, R.id.tv_empty);
                            if (tvEmpty != null) {
                                id = R.id.tv_keyword;
                                AppCompatTextView tvKeyword = ViewBindings.findChildViewById(view, R.id.tv_keyword);
                                if (tvKeyword != null) {
                                    id = R.id.tv_keyword_des;
                                    AppCompatTextView tvKeywordDes = ViewBindings.findChildViewById(view, R.id.tv_keyword_des);
                                    if (tvKeywordDes != null) {
                                        // All eight lookups succeeded. The cast requires the bound
                                        // view to be a ConstraintLayout; otherwise a
                                        // ClassCastException is thrown here instead of the
                                        // missing-view error.
                                        return new ActivitySearchBinding((ConstraintLayout) view, btnClear, btnDelete, ctlSearch, keyboard, rvCar, tvEmpty, tvKeyword, tvKeywordDes);
                                    }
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
