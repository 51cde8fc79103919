/*
 * Binds the item_speed layout, where the root is one ScaleTextView that is also exposed as tvKey.
 * inflate creates the view, adds it to parent only on request and returns the result of bind.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarevel.tv.R;
import com.dorrora.common.widget.ScaleTextView;

public final class ItemSpeedBinding implements ViewBinding {
  @NonNull
  private final ScaleTextView rootView;

  @NonNull
  public final ScaleTextView tvKey;

  private ItemSpeedBinding(@NonNull ScaleTextView rootView, @NonNull ScaleTextView tvKey) {
    this.rootView = rootView;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public ScaleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast, not a lookup, so bind fails with ClassCastException when given any other view type.
    ScaleTextView tvKey = (ScaleTextView) rootView;

    return new ItemSpeedBinding((ScaleTextView) rootView, tvKey);
  }
}
