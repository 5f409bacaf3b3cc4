/*
 * Wraps the item_light layout, whose LinearLayout root also serves as llLight. So bind checks only
 * for tvLight under it before storing the three references, and both inflate overloads end in
 * bind.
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

@SuppressWarnings("all")
public final class ItemLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under its layout id, so this field and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final TextView tvLight;

  private ItemLightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLight,
      @NonNull TextView tvLight) {
    this.rootView = rootView;
    this.llLight = llLight;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then calls parent.addView when asked; that call throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightBinding bind(@NonNull View rootView) {
    // Cast rather than lookup, because the root has this id. A root that is not a LinearLayout
    // fails here with ClassCastException.
    LinearLayout llLight = (LinearLayout) rootView;

    int id = R.id.tvLight;
    TextView tvLight = ViewBindings.findChildViewById(rootView, id);
    if (tvLight == null) {
      // Reports the missing child by resource name rather than by its raw int id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemLightBinding((LinearLayout) rootView, llLight, tvLight);
  }
}
