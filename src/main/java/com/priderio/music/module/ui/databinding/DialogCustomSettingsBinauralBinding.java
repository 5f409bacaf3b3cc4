/*
 * Holds a typed reference to the single RecyclerView inside the binaural custom settings dialog
 * layout, under a LinearLayout root. inflate builds the tree and forwards it to bind, which can
 * also wrap an existing tree. Because there is only one lookup, bind throws straight away when it
 * fails instead of using a labelled block.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

public final class DialogCustomSettingsBinauralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field and id are both named rvCustomSettingsMonaural even though the layout and class carry
   * the binaural name; callers must use this name.
   */
  @NonNull
  public final RecyclerView rvCustomSettingsMonaural;

  private DialogCustomSettingsBinauralBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCustomSettingsMonaural) {
    this.rootView = rootView;
    this.rvCustomSettingsMonaural = rvCustomSettingsMonaural;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, not the RecyclerView inside it.
    return rootView;
  }

  @NonNull
  public static DialogCustomSettingsBinauralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSettingsBinauralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives layout parameters for parent while leaving the view
    // unattached; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_settings_binaural, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSettingsBinauralBinding bind(@NonNull View rootView) {
    // With a single required view, the id is known where the failure occurs, so it is used
    // directly in the message.
    int id = R.id.rvCustomSettingsMonaural;
    RecyclerView rvCustomSettingsMonaural = ViewBindings.findChildViewById(rootView, id);
    if (rvCustomSettingsMonaural == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Requires a LinearLayout root; another root type throws ClassCastException even though the
    // RecyclerView was found.
    return new DialogCustomSettingsBinauralBinding((LinearLayout) rootView,
        rvCustomSettingsMonaural);
  }
}
