/*
 * Wraps the dialog_app_update layout, rooted at a LinearLayoutCompat, and exposes two
 * ScaleTextView controls, a NumberProgressBar, a NestedScrollView and a text view, each found by
 * id. inflate builds the view tree and hands it to bind, which checks the five ids in declaration
 * order and throws on the first one that is absent. A returned binding therefore always holds all
 * five views. Apart from getRoot, the class only carries final fields.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;
import com.dorrora.common.widget.NumberProgressBar;
import com.dorrora.common.widget.ScaleTextView;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ScaleTextView btnUpdateLater;

  @NonNull
  public final ScaleTextView btnUpdateNow;

  @NonNull
  public final NumberProgressBar nbpProgress;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Only bind calls this. btnUpdateLater and btnUpdateNow share a type, so swapping them at the
   * call site would compile yet bind each field to the other button.
   */
  private DialogAppUpdateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ScaleTextView btnUpdateLater, @NonNull ScaleTextView btnUpdateNow,
      @NonNull NumberProgressBar nbpProgress, @NonNull NestedScrollView scrollView2,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnUpdateLater = btnUpdateLater;
    this.btnUpdateNow = btnUpdateNow;
    this.nbpProgress = nbpProgress;
    this.scrollView2 = scrollView2;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than parent. The
    // addView below does the attaching when it is requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if nbpProgress is absent, id holds R.id.nbpProgress when the break happens, so the
    // message names it even though both buttons were found.
    missingId: {
      id = R.id.btnUpdateLater;
      ScaleTextView btnUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.btnUpdateNow;
      ScaleTextView btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.nbpProgress;
      NumberProgressBar nbpProgress = ViewBindings.findChildViewById(rootView, id);
      if (nbpProgress == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; otherwise ClassCastException
      // is thrown after all five lookups have passed.
      return new DialogAppUpdateBinding((LinearLayoutCompat) rootView, btnUpdateLater, btnUpdateNow,
          nbpProgress, scrollView2, tvContent);
    }
    // Produces a package:id/entry name, so the error identifies the view by its layout id rather
    // than by a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
