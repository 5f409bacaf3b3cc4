/*
 * Binds the bar_top layout, whose LinearLayout root contains two included bars, each wrapped by
 * its own binding class. bind finds each child by id and hands it to BarStatusBinding.bind or
 * BarTitleDefaultBinding.bind, so the title bar's own four-view check runs as part of this bind. A
 * missing id at either level ends in a NullPointerException that names the resource.
 */
package com.priderio.music.resource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.resource.R;

public final class BarTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarStatusBinding statusBarLayout;

  @NonNull
  public final BarTitleDefaultBinding titleBarLayout;

  private BarTopBinding(@NonNull LinearLayout rootView,
      @NonNull BarStatusBinding statusBarLayout, @NonNull BarTitleDefaultBinding titleBarLayout) {
    this.rootView = rootView;
    this.statusBarLayout = statusBarLayout;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Same unattached inflate then manual addView as the nested bindings; parent must be non-null
    // when attachToRoot is true.
    View root = inflater.inflate(R.layout.bar_top, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.statusBarLayout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // BarStatusBinding.bind only rejects null, so any view found under statusBarLayout is
      // accepted.
      BarStatusBinding binding_statusBarLayout = BarStatusBinding.bind(statusBarLayout);

      id = R.id.titleBarLayout;
      View titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }
      // This nested bind can throw its own NullPointerException naming a missing title child,
      // before this method's message is reached.
      BarTitleDefaultBinding binding_titleBarLayout = BarTitleDefaultBinding.bind(titleBarLayout);

      // The root must be a LinearLayout; any other type raises ClassCastException.
      return new BarTopBinding((LinearLayout) rootView, binding_statusBarLayout,
          binding_titleBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
