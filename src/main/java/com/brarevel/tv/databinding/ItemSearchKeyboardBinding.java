/*
 * Binds the item_search_keyboard layout, whose root is a single ScaleTextView that is also exposed
 * as tvKey. Both inflate overloads end in bind, which does no id lookup and only casts the root.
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

public final class ItemSearchKeyboardBinding implements ViewBinding {
  @NonNull
  private final ScaleTextView rootView;

  @NonNull
  public final ScaleTextView tvKey;

  private ItemSearchKeyboardBinding(@NonNull ScaleTextView rootView, @NonNull ScaleTextView tvKey) {
    this.rootView = rootView;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public ScaleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchKeyboardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed because the key view is the root, so getRoot and tvKey return one
    // object.
    ScaleTextView tvKey = (ScaleTextView) rootView;

    return new ItemSearchKeyboardBinding((ScaleTextView) rootView, tvKey);
  }
}
