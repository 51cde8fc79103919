/*
 * Wraps the dialog_double_speed layout, a ConstraintLayout holding a vertical grid (rvSpeed) and a
 * text view (tvTips). The inflate overloads pass the new tree to bind. bind checks rv_speed and
 * then tv_tips and throws with the resource name of the first absent view, so a binding exists
 * only when both are present.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;
import com.dorrora.common.widget.AppVerticalGridView;

public final class DialogDoubleSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppVerticalGridView rvSpeed;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private DialogDoubleSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppVerticalGridView rvSpeed, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.rvSpeed = rvSpeed;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout parameters are not applied and nothing is attached;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; attaching happens
    // only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_double_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.rv_speed;
      AppVerticalGridView rvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Both lookups succeeded here. Had both ids been absent, only rv_speed would have been
      // reported, since it is checked first.
      return new DialogDoubleSpeedBinding((ConstraintLayout) rootView, rvSpeed, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
