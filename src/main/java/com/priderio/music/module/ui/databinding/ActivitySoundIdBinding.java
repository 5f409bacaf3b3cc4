/*
 * Binds the activity_sound_id layout, whose only exposed child is the included top bar, held as a
 * nested BarTopBinding on a LinearLayout root. inflate defers attachment and calls bind, which
 * either returns the binding or throws naming the missing top bar id.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivitySoundIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child binding here; its views are reached through this object's own fields.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivitySoundIdBinding(@NonNull LinearLayout rootView,
      @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attaching below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sound_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundIdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // With a single lookup, any break here means topBarLayout was not found.
    missingId: {
      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySoundIdBinding((LinearLayout) rootView, binding_topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
