/*
 * Binds the toast_default layout, whose root is itself the TextView that shows the text. The root
 * therefore serves as both getRoot() and tvToastText, and bind does no child lookup.
 */
package com.priderio.music.resource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderio.music.resource.R;

public final class ToastDefaultBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvToastText;

  private ToastDefaultBinding(@NonNull TextView rootView, @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached and added manually, so attachToRoot true requires a non-null parent.
    View root = inflater.inflate(R.layout.toast_default, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast twice, so tvToastText and getRoot() return the same object; a layout whose
    // root is not a TextView fails with ClassCastException.
    TextView tvToastText = (TextView) rootView;

    return new ToastDefaultBinding((TextView) rootView, tvToastText);
  }
}
