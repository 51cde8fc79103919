/*
 * Wraps the dialog_menu layout: a ConstraintLayout with three ScaleTextView controls, two image
 * views, a LinearLayoutCompat, a vertical grid and four text views, eleven child views in all.
 * Every instance comes from bind, either called directly on an existing view or after one of the
 * inflate overloads. bind refuses to build a binding unless every child is found. Lookups run in a
 * fixed order and stop at the first absent id, whose resource name goes into the thrown exception.
 * All view fields are public and final, so callers read the views directly.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;
import com.dorrora.common.widget.AppVerticalGridView;
import com.dorrora.common.widget.ScaleTextView;

public final class DialogMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScaleTextView btnAll;

  @NonNull
  public final ScaleTextView btnDown;

  @NonNull
  public final AppCompatImageView btnLogout;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final ScaleTextView btnUp;

  /**
   * bind finds llPage by id on its own and does not check whether tvCurrentPage or tvTotalPage sit
   * inside it.
   */
  @NonNull
  public final LinearLayoutCompat llPage;

  @NonNull
  public final AppVerticalGridView rvCar;

  @NonNull
  public final AppCompatTextView tvCarNumbers;

  @NonNull
  public final AppCompatTextView tvCompanyName;

  @NonNull
  public final AppCompatTextView tvCurrentPage;

  @NonNull
  public final AppCompatTextView tvTotalPage;

  /**
   * Several parameters share a type (three ScaleTextView, two AppCompatImageView, four
   * AppCompatTextView). The argument order in bind must therefore match this list exactly; a swap
   * compiles but binds a field to the wrong view.
   */
  private DialogMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ScaleTextView btnAll,
      @NonNull ScaleTextView btnDown, @NonNull AppCompatImageView btnLogout,
      @NonNull AppCompatImageView btnSearch, @NonNull ScaleTextView btnUp,
      @NonNull LinearLayoutCompat llPage, @NonNull AppVerticalGridView rvCar,
      @NonNull AppCompatTextView tvCarNumbers, @NonNull AppCompatTextView tvCompanyName,
      @NonNull AppCompatTextView tvCurrentPage, @NonNull AppCompatTextView tvTotalPage) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnDown = btnDown;
    this.btnLogout = btnLogout;
    this.btnSearch = btnSearch;
    this.btnUp = btnUp;
    this.llPage = llPage;
    this.rvCar = rvCar;
    this.tvCarNumbers = tvCarNumbers;
    this.tvCompanyName = tvCompanyName;
    this.tvCurrentPage = tvCurrentPage;
    this.tvTotalPage = tvTotalPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are dropped and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, which bind needs,
    // instead of parent. Attaching happens only in the addView below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before each search, so a break leaves it naming the view that failed. For
    // example, with btn_logout absent, btn_all and btn_down are found, the block exits there, and
    // the later ids are never checked.
    missingId: {
      id = R.id.btn_all;
      ScaleTextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_down;
      ScaleTextView btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatImageView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ScaleTextView btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.ll_page;
      LinearLayoutCompat llPage = ViewBindings.findChildViewById(rootView, id);
      if (llPage == null) {
        break missingId;
      }

      id = R.id.rv_car;
      AppVerticalGridView rvCar = ViewBindings.findChildViewById(rootView, id);
      if (rvCar == null) {
        break missingId;
      }

      id = R.id.tv_car_numbers;
      AppCompatTextView tvCarNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumbers == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      AppCompatTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      AppCompatTextView tvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_total_page;
      AppCompatTextView tvTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new DialogMenuBinding((ConstraintLayout) rootView, btnAll, btnDown, btnLogout,
          btnSearch, btnUp, llPage, rvCar, tvCarNumbers, tvCompanyName, tvCurrentPage, tvTotalPage);
    }
    // Converts the failing int id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
