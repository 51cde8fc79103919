/*
 * Wraps the dialog_user_agreement layout, rooted at a LinearLayoutCompat, and exposes four
 * ScaleTextView controls and four AppCompatTextView views, each found by id. Both inflate
 * overloads inflate the tree and pass it to bind, the only caller of the private constructor. bind
 * checks the eight ids in declaration order and throws with the resource name of the first one
 * missing, so no partial binding is ever returned. Fields are final and the class holds no other
 * state.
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

public final class DialogUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ScaleTextView btnAgree;

  @NonNull
  public final ScaleTextView btnReject;

  @NonNull
  public final AppCompatTextView tvA;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvHeText;

  @NonNull
  public final AppCompatTextView tvLeftText;

  @NonNull
  public final ScaleTextView tvPrivacyPolicy;

  @NonNull
  public final ScaleTextView tvUserAgreement;

  /**
   * Two groups of four parameters share a type, so the argument order in bind must match this
   * list. A swapped pair, such as tvPrivacyPolicy and tvUserAgreement, would compile but would
   * point each field at the other view.
   */
  private DialogUserAgreementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ScaleTextView btnAgree, @NonNull ScaleTextView btnReject,
      @NonNull AppCompatTextView tvA, @NonNull AppCompatTextView tvDialogTitle,
      @NonNull AppCompatTextView tvHeText, @NonNull AppCompatTextView tvLeftText,
      @NonNull ScaleTextView tvPrivacyPolicy, @NonNull ScaleTextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnReject = btnReject;
    this.tvA = tvA;
    this.tvDialogTitle = tvDialogTitle;
    this.tvHeText = tvHeText;
    this.tvLeftText = tvLeftText;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's XML layout parameters are not
    // applied; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if tv_a is absent, btn_agree and btn_reject are found first, then the block exits
    // with id set to R.id.tv_a, and the exception names tv_a alone even if later views are missing
    // too.
    missingId: {
      id = R.id.btn_agree;
      ScaleTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      ScaleTextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.tv_a;
      AppCompatTextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_he_text;
      AppCompatTextView tvHeText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeText == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      AppCompatTextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      ScaleTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      ScaleTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded. The cast requires the layout root to
      // be a LinearLayoutCompat.
      return new DialogUserAgreementBinding((LinearLayoutCompat) rootView, btnAgree, btnReject,
          tvA, tvDialogTitle, tvHeText, tvLeftText, tvPrivacyPolicy, tvUserAgreement);
    }
    // getResourceName yields a package:id/entry string, so the exception message names the missing
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
