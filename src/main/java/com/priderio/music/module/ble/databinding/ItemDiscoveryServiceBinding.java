/*
 * Wraps a service list-item layout with an arrow image and two text views under a RelativeLayout
 * root. inflate creates the view and passes it to bind. bind looks up arrow, text1 and text2 in
 * that order and throws a NullPointerException naming the first absent ID.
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

public final class ItemDiscoveryServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView text1;

  /**
   * Uses the framework ID android.R.id.text2, just as text1 uses android.R.id.text1.
   */
  @NonNull
  public final TextView text2;

  private ItemDiscoveryServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView text1, @NonNull TextView text2) {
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
  public static ItemDiscoveryServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because attachToRoot is false. addView is
    // the only attach step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_discovery_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryServiceBinding bind(@NonNull View rootView) {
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

      // The cast throws a ClassCastException if the item's outer element is not a RelativeLayout.
      return new ItemDiscoveryServiceBinding((RelativeLayout) rootView, arrow, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
