/*
 * Wraps the commom_back_btn layout, whose root is itself a LinearLayout exposed both as the root
 * and as lyBack, so bind does no child lookup and cannot fail on a missing view.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarevel.tv.R;

public final class CommomBackBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyBack;

  private CommomBackBtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyBack) {
    this.rootView = rootView;
    this.lyBack = lyBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommomBackBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommomBackBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commom_back_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommomBackBtnBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the lookup failures that other bindings rely on. A
    // non-null root that is not a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lyBack and rootView refer to the same object.
    LinearLayout lyBack = (LinearLayout) rootView;

    return new CommomBackBtnBinding((LinearLayout) rootView, lyBack);
  }
}
