/*
 * Wraps the monaural custom settings dialog layout, whose root is itself a RecyclerView. bind
 * performs no child lookups: it reuses the root as the only exposed view, so the missing-view
 * error other bindings throw cannot occur here. inflate creates the tree and hands it to bind,
 * which can also wrap an existing tree.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderio.music.module.ui.R;

public final class DialogCustomSettingsMonauralBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, so getRoot and this field always return one RecyclerView.
   */
  @NonNull
  public final RecyclerView rvCustomSettingsBinaural;

  private DialogCustomSettingsMonauralBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCustomSettingsBinaural) {
    this.rootView = rootView;
    this.rvCustomSettingsBinaural = rvCustomSettingsBinaural;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSettingsMonauralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSettingsMonauralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false sets layout parameters for parent without attaching; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_settings_monaural, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSettingsMonauralBinding bind(@NonNull View rootView) {
    // The only failure checked by hand is a null root, reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here, before any binding is
    // constructed.
    RecyclerView rvCustomSettingsBinaural = (RecyclerView) rootView;

    return new DialogCustomSettingsMonauralBinding((RecyclerView) rootView,
        rvCustomSettingsBinaural);
  }
}
