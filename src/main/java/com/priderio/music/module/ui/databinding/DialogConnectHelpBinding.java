/*
 * Holds typed references to the views of the connect help dialog layout: a LinearLayout root with
 * a title text view and a positive text view. inflate builds the tree and forwards it to bind,
 * which also accepts a tree inflated elsewhere. bind resolves both views by id and throws naming
 * the first missing one, so the fields are never null.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

public final class DialogConnectHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text view found by the id tvPositive.
   */
  @NonNull
  public final TextView tvPositive;

  /**
   * Field tvTitle is found through the snake-case id tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogConnectHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPositive,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false sets layout parameters for parent without attaching the
    // view; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_connect_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectHelpBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tvPositive then tv_title, and id is set before each, so after a break it
    // names the first view not found.
    missingId: {
      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root or throws ClassCastException.
      return new DialogConnectHelpBinding((LinearLayout) rootView, tvPositive, tvTitle);
    }
    // Reached only through a break; converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
