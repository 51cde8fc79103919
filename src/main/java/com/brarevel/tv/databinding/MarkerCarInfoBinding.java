/*
 * Binds the marker_car_info layout: a LinearLayoutCompat root with five image views and one text
 * view for a car number. inflate creates the tree, and bind resolves the six children by id in
 * declaration order. The binding is built only when every child is present; otherwise bind throws
 * and names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;

public final class MarkerCarInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconZhan;

  @NonNull
  public final AppCompatImageView ivCar;

  @NonNull
  public final AppCompatImageView ivOn;

  @NonNull
  public final AppCompatImageView ivUps;

  @NonNull
  public final AppCompatImageView ivWifi;

  @NonNull
  public final AppCompatTextView tvCarNum;

  private MarkerCarInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconZhan, @NonNull AppCompatImageView ivCar,
      @NonNull AppCompatImageView ivOn, @NonNull AppCompatImageView ivUps,
      @NonNull AppCompatImageView ivWifi, @NonNull AppCompatTextView tvCarNum) {
    this.rootView = rootView;
    this.iconZhan = iconZhan;
    this.ivCar = ivCar;
    this.ivOn = ivOn;
    this.ivUps = ivUps;
    this.ivWifi = ivWifi;
    this.tvCarNum = tvCarNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView follows only when attachToParent is true, so the
    // caller decides whether the view joins parent.
    View root = inflater.inflate(R.layout.marker_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerCarInfoBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Each step stores the id before searching, so a null result breaks out with that id kept for
    // the message. For example, a layout lacking iv_ups stops after three successful lookups and
    // reports the iv_ups name, so iv_wifi and tv_car_num are never searched.
    missingId: {
      id = R.id.icon_zhan;
      // The lookup descends through the children of rootView, so the view may sit inside nested
      // layouts and not only as a direct child.
      AppCompatImageView iconZhan = ViewBindings.findChildViewById(rootView, id);
      if (iconZhan == null) {
        break missingId;
      }

      id = R.id.iv_car;
      AppCompatImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_on;
      AppCompatImageView ivOn = ViewBindings.findChildViewById(rootView, id);
      if (ivOn == null) {
        break missingId;
      }

      id = R.id.iv_ups;
      AppCompatImageView ivUps = ViewBindings.findChildViewById(rootView, id);
      if (ivUps == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      AppCompatImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      AppCompatTextView tvCarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNum == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a missing view is reported before any
      // type problem with the root.
      return new MarkerCarInfoBinding((LinearLayoutCompat) rootView, iconZhan, ivCar, ivOn, ivUps,
          ivWifi, tvCarNum);
    }
    // getResourceName gives the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
