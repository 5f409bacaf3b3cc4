/*
 * Inflates or binds the activity_more_help layout, holding the top bar as a nested binding and the
 * two link rows as text views. bind finds each child by id in order; a missing one breaks out of
 * the labeled block with id naming it, and a NullPointerException reports that name. The top bar
 * is found as a plain View and turned into its own binding before the remaining lookups run.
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
import com.priderio.music.resource.databinding.BarTopBinding;

/**
 * Stand-in for the generated binding of activity_more_help (written by hand in the generated style):
 * the included top bar and the two link rows.
 */
public final class ActivityMoreHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvContactUs;

  private ActivityMoreHelpBinding(@NonNull LinearLayout rootView,
      @NonNull BarTopBinding topBarLayout, @NonNull TextView tvAbout,
      @NonNull TextView tvContactUs) {
    this.rootView = rootView;
    this.topBarLayout = topBarLayout;
    this.tvAbout = tvAbout;
    this.tvContactUs = tvContactUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving placement to the caller through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation; the root is added to parent afterwards only on request.
    View root = inflater.inflate(R.layout.activity_more_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topBarLayout;
      // The top bar is fetched as a plain View because only its existence is checked here;
      // BarTopBinding.bind gets it next.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The nested binding, not the view, is what the field stores.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityMoreHelpBinding((LinearLayout) rootView, binding_topBarLayout, tvAbout,
          tvContactUs);
    }
    // id names the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
