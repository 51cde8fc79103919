/*
 * Wraps the activity_vehicle_track layout and holds a typed reference to the root ConstraintLayout
 * and to each of its fifteen required child views. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor, so every instance has all fields set. bind looks the
 * views up in a fixed order and stops at the first one that is absent, throwing with that view's
 * resource name instead of returning a partial object. Fields are final and set once, and the
 * class keeps no other state.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;
import com.dorrora.common.widget.ScaleConstraintLayout;
import com.dorrora.common.widget.TabHorizontalGridView;
import com.baidu.mapapi.map.TextureMapView;

public final class ActivityVehicleTrackBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to ConstraintLayout, so a layout
   * with a root of another type fails with ClassCastException once all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureMapView bmapView;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final TabHorizontalGridView rvDate;

  @NonNull
  public final ScaleConstraintLayout sclSeekbar;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvCarNum;

  @NonNull
  public final AppCompatTextView tvCurrentSpeed;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvEndPlace;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvStartPlace;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Only bind calls this, after every lookup has returned non-null. Eleven parameters share the
   * AppCompatTextView type, so the argument order in bind must match this list exactly; a swapped
   * pair would still compile but would point each field at the other's view.
   */
  private ActivityVehicleTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureMapView bmapView, @NonNull AppCompatImageView imgPlay,
      @NonNull TabHorizontalGridView rvDate, @NonNull ScaleConstraintLayout sclSeekbar,
      @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvCarNum, @NonNull AppCompatTextView tvCurrentSpeed,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvEndPlace,
      @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatTextView tvStartPlace, @NonNull AppCompatTextView tvStartTime,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.imgPlay = imgPlay;
    this.rvDate = rvDate;
    this.sclSeekbar = sclSeekbar;
    this.seekBar = seekBar;
    this.tvAddress = tvAddress;
    this.tvCarNum = tvCarNum;
    this.tvCurrentSpeed = tvCurrentSpeed;
    this.tvDuration = tvDuration;
    this.tvEndPlace = tvEndPlace;
    this.tvEndTime = tvEndTime;
    this.tvSpeed = tvSpeed;
    this.tvStartPlace = tvStartPlace;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that was passed to bind. After an inflate call with attachToParent
    // true, it is the view that was added to parent.
    return rootView;
  }

  @NonNull
  public static ActivityVehicleTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from XML are not applied and nothing is
    // attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
    // parent rather than the layout root that bind needs; parent is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_vehicle_track, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each search, so on a break it still holds the id that failed. For example,
    // if rv_date and seek_bar are both absent, bmapView and img_play are found, the block exits at
    // rv_date, and only rv_date is named.
    missingId: {
      id = R.id.bmapView;
      TextureMapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.img_play;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.rv_date;
      TabHorizontalGridView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.scl_seekbar;
      ScaleConstraintLayout sclSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sclSeekbar == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      AppCompatTextView tvCarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNum == null) {
        break missingId;
      }

      id = R.id.tv_current_speed;
      AppCompatTextView tvCurrentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSpeed == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_place;
      AppCompatTextView tvEndPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPlace == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_place;
      AppCompatTextView tvStartPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlace == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded.
      return new ActivityVehicleTrackBinding((ConstraintLayout) rootView, bmapView, imgPlay, rvDate,
          sclSeekbar, seekBar, tvAddress, tvCarNum, tvCurrentSpeed, tvDuration, tvEndPlace, tvEndTime,
          tvSpeed, tvStartPlace, tvStartTime, tvTime);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example one ending in id/tv_time when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
