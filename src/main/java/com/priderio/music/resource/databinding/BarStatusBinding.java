/*
 * Holds only the root view of the bar_status layout behind the ViewBinding interface, with no
 * child view fields; both inflate overloads end in bind, which only rejects a null root.
 */
package com.priderio.music.resource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderio.music.resource.R;

public final class BarStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BarStatusBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BarStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The layout is always inflated unattached and added by hand afterwards, so a null parent with
    // attachToRoot true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.bar_status, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarStatusBinding bind(@NonNull View rootView) {
    // This null check is the only validation: bind accepts any non-null view as the status bar
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BarStatusBinding(rootView);
  }
}
