/*
 * Wraps the item_car_menu layout so callers reach its views through typed fields. Either inflate
 * overload builds the view tree and passes it to bind. bind can also be called on a tree inflated
 * elsewhere: it looks up three child views by id, checks that each exists and then builds the
 * binding. The root field and getRoot return the same top-level view.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;
import com.dorrora.common.widget.ScaleTextView;

public final class ItemCarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ScaleTextView btnTrack;

  @NonNull
  public final ScaleTextView btnTrajectory;

  @NonNull
  public final LinearLayoutCompat llShow;

  /**
   * Same object as rootView, because bind casts the top-level view itself instead of searching for
   * it by id.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ScaleTextView tvKey;

  private ItemCarMenuBinding(@NonNull LinearLayoutCompat rootView, @NonNull ScaleTextView btnTrack,
      @NonNull ScaleTextView btnTrajectory, @NonNull LinearLayoutCompat llShow,
      @NonNull LinearLayoutCompat root, @NonNull ScaleTextView tvKey) {
    this.rootView = rootView;
    this.btnTrack = btnTrack;
    this.btnTrajectory = btnTrajectory;
    this.llShow = llShow;
    this.root = root;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout's own root and not
    // parent. When attachToParent is true the view is added here, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.item_car_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarMenuBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_track;
      ScaleTextView btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.btn_trajectory;
      ScaleTextView btnTrajectory = ViewBindings.findChildViewById(rootView, id);
      if (btnTrajectory == null) {
        break missingId;
      }

      id = R.id.ll_show;
      LinearLayoutCompat llShow = ViewBindings.findChildViewById(rootView, id);
      if (llShow == null) {
        break missingId;
      }

      // This cast runs before the tv_key lookup, so a top-level view of another type fails with
      // ClassCastException rather than with the missing-id error.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.tv_key;
      ScaleTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      return new ItemCarMenuBinding((LinearLayoutCompat) rootView, btnTrack, btnTrajectory, llShow,
          root, tvKey);
    }
    // id still holds the last id tried, so the message names the first missing view; for example,
    // when only btn_trajectory is absent its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
