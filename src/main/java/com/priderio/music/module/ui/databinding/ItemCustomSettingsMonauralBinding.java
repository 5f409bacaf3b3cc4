/*
 * Binds item_custom_settings_monaural, a LinearLayout root holding a divider View and a single
 * TextView field named tvCustomSettingsBinaural. inflate builds the tree and hands it to bind.
 * bind finds the two children by ID in a fixed order and returns a holder, or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ItemCustomSettingsMonauralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvCustomSettingsBinaural;

  private ItemCustomSettingsMonauralBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull TextView tvCustomSettingsBinaural) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvCustomSettingsBinaural = tvCustomSettingsBinaural;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSettingsMonauralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSettingsMonauralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, the non-null
    // parent receives it through addView.
    View root = inflater.inflate(R.layout.item_custom_settings_monaural, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSettingsMonauralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.divider is also used by the binaural item binding. The lookup searches only below
      // this root, so the two layouts do not pick up each other's divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This monaural item binds its text view through R.id.tvCustomSettingsBinaural; the field
      // keeps that same name.
      id = R.id.tvCustomSettingsBinaural;
      TextView tvCustomSettingsBinaural = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSettingsBinaural == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, so a wrong root type fails
      // after the ID checks.
      return new ItemCustomSettingsMonauralBinding((LinearLayout) rootView, divider,
          tvCustomSettingsBinaural);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
