/*
 * Binds item_custom_sound, a layout made of a single TextView. bind does no ID lookup: it casts
 * the given view and stores it as both the root and tvCustomSound, so the two refer to one object.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderio.music.module.ui.R;

public final class ItemCustomSoundBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCustomSound;

  private ItemCustomSoundBinding(@NonNull TextView rootView, @NonNull TextView tvCustomSound) {
    this.rootView = rootView;
    this.tvCustomSound = tvCustomSound;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params; the view is added to it below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSoundBinding bind(@NonNull View rootView) {
    // Even with the @NonNull annotation, null is checked here and rejected with a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is this one TextView, so a root of any other type fails this cast with a
    // ClassCastException.
    TextView tvCustomSound = (TextView) rootView;

    return new ItemCustomSoundBinding((TextView) rootView, tvCustomSound);
  }
}
