/*
 * Binds the item_search_select layout: a LinearLayoutCompat root holding two ScaleTextView buttons
 * and one AppCompatTextView. inflate creates the tree and forwards it to bind, which resolves each
 * child by id in a fixed order and stops at the first one that is absent. Unlike
 * ItemCarMenuBinding, no extra field mirrors the root.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;
import com.dorrora.common.widget.ScaleTextView;

public final class ItemSearchSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ScaleTextView btnTrack;

  @NonNull
  public final ScaleTextView btnTrajectory;

  /**
   * A plain AppCompatTextView here, not the ScaleTextView used by the keyboard and day items.
   */
  @NonNull
  public final AppCompatTextView tvKey;

  private ItemSearchSelectBinding(@NonNull LinearLayoutCompat rootView, @NonNull ScaleTextView btnTrack,
      @NonNull ScaleTextView btnTrajectory, @NonNull AppCompatTextView tvKey) {
    this.rootView = rootView;
    this.btnTrack = btnTrack;
    this.btnTrajectory = btnTrajectory;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so its layout params apply, but attach is false; the view is added only
    // when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_search_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSelectBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_key;
      // The generic lookup returns whatever view carries this id, so a view of the wrong type
      // would surface only as a ClassCastException at this assignment.
      AppCompatTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws if the layout root is
      // not a LinearLayoutCompat.
      return new ItemSearchSelectBinding((LinearLayoutCompat) rootView, btnTrack, btnTrajectory,
          tvKey);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
