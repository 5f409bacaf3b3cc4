/*
 * Holds typed references to the views of the sound options layout: a top bar held as its own
 * nested binding, plus three text views. Callers either inflate the layout through inflate, which
 * passes the new tree to bind, or hand an existing tree straight to bind. bind looks up each child
 * by id in a fixed order and builds an instance only when every lookup succeeds, so a constructed
 * binding never holds a null view.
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

public final class ActivitySoundOptionsBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot already narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the included top bar view, so that bar's own views are reached
   * through it rather than through this class.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvCustomSound;

  @NonNull
  public final TextView tvDefaultSound;

  @NonNull
  public final TextView tvSoundId;

  private ActivitySoundOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull BarTopBinding topBarLayout, @NonNull TextView tvCustomSound,
      @NonNull TextView tvDefaultSound, @NonNull TextView tvSoundId) {
    this.rootView = rootView;
    this.topBarLayout = topBarLayout;
    this.tvCustomSound = tvCustomSound;
    this.tvDefaultSound = tvDefaultSound;
    this.tvSoundId = tvSoundId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that suit parent without
    // attaching the view; attaching happens below only on request. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sound_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // naming the first view not found in the order topBarLayout, tvCustomSound, tvDefaultSound,
    // tvSoundId.
    missingId: {
      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvCustomSound;
      TextView tvCustomSound = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSound == null) {
        break missingId;
      }

      id = R.id.tvDefaultSound;
      TextView tvDefaultSound = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultSound == null) {
        break missingId;
      }

      id = R.id.tvSoundId;
      TextView tvSoundId = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundId == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new ActivitySoundOptionsBinding((LinearLayout) rootView, binding_topBarLayout,
          tvCustomSound, tvDefaultSound, tvSoundId);
    }
    // Turns the numeric id into its resource name so the message names the missing view; a tree
    // lacking only tvSoundId reports that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
