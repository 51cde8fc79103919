/*
 * Binds the web_layout layout: a LinearLayout root holding a RelativeLayout title bar, a title
 * TextView and a WebView. Either inflate overload builds the tree and calls bind, which looks up
 * the three children by id in order. The binding is constructed only once all three are found.
 * Nothing here loads content into the WebView.
 */
package com.brarevel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevel.tv.R;

public final class WebLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id rather than by casting, unlike the roots in the single-view item bindings, because
   * it is a child of the LinearLayout.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvHelpTitle;

  @NonNull
  public final WebView webHelpContent;

  private WebLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout title,
      @NonNull TextView tvHelpTitle, @NonNull WebView webHelpContent) {
    this.rootView = rootView;
    this.title = title;
    this.tvHelpTitle = tvHelpTitle;
    this.webHelpContent = webHelpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // parent, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_help_title;
      TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      id = R.id.web_help_content;
      // The WebView is the last lookup, so if both title and the WebView are absent the error
      // names title.
      WebView webHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (webHelpContent == null) {
        break missingId;
      }

      return new WebLayoutBinding((LinearLayout) rootView, title, tvHelpTitle, webHelpContent);
    }
    // id here is whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
