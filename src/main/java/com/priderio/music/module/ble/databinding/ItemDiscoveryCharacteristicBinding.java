/*
 * Wraps a list-item layout with an arrow image and two text views under a RelativeLayout root.
 * inflate creates the item and hands it to bind. bind requires the arrow from this module's IDs
 * and the two text views from the framework's android.R.id IDs, checked in that order, and throws
 * a NullPointerException naming the first missing one.
 */
package com.priderio.music.module.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ble.R;

public final class ItemDiscoveryCharacteristicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Identified by the framework ID android.R.id.text1, not a module ID, so the layout must use
   * that framework ID.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ItemDiscoveryCharacteristicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryCharacteristicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryCharacteristicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item's own root as the return value. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discovery_characteristic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryCharacteristicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new ItemDiscoveryCharacteristicBinding((RelativeLayout) rootView, arrow, text1, text2);
    }
    // For the framework IDs the resource name carries the android package, for instance
    // "android:id/text2" when only text2 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
