/*
 * Binds the item_day layout, whose top-level view is itself the single ScaleTextView, so there are
 * no children to look up. inflate builds the view and passes it to bind, which only casts it.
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

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  private final ScaleTextView rootView;

  @NonNull
  public final ScaleTextView tvKey;

  private ItemDayBinding(@NonNull ScaleTextView rootView, @NonNull ScaleTextView tvKey) {
    this.rootView = rootView;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public ScaleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first, then added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    // Checks for a null argument despite the annotation and fails with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvKey and rootView end up as the same object, and a root of any other type throws
    // ClassCastException here.
    ScaleTextView tvKey = (ScaleTextView) rootView;

    return new ItemDayBinding((ScaleTextView) rootView, tvKey);
  }
}
