/*
 * Holds typed references to the views of the smart loudness fragment layout: a switch inside a
 * frame, a percent slider, three image and text pairs named high, mid and low, and a nested title
 * bar binding. Callers get an instance from inflate, which builds the view tree from the layout
 * and hands it to bind, or they call bind directly on a tree that already exists. bind resolves
 * the children one after another and stops at the first absent one with an exception naming its
 * resource.
 */
package com.priderio.music.sdk.sound.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.base.view.SwitchButton;
import com.priderio.music.resource.databinding.BarTitleDefaultBinding;
import com.priderio.music.sdk.sound.id.R;

import hj.tools.jetpack.wrap.view.Slider;

public final class FragmentSmartLoudnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final ImageView ivHigh;

  @NonNull
  public final ImageView ivLow;

  @NonNull
  public final ImageView ivMid;

  @NonNull
  public final Slider sPercent;

  @NonNull
  public final SwitchButton smSwitch;

  /**
   * A binding for an included layout rather than a single view; the title bar's own children are
   * reached through its fields.
   */
  @NonNull
  public final BarTitleDefaultBinding titleBarLayout;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvMid;

  private FragmentSmartLoudnessBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSwitch, @NonNull ImageView ivHigh, @NonNull ImageView ivLow,
      @NonNull ImageView ivMid, @NonNull Slider sPercent, @NonNull SwitchButton smSwitch,
      @NonNull BarTitleDefaultBinding titleBarLayout, @NonNull TextView tvHigh,
      @NonNull TextView tvLow, @NonNull TextView tvMid) {
    this.rootView = rootView;
    this.flSwitch = flSwitch;
    this.ivHigh = ivHigh;
    this.ivLow = ivLow;
    this.ivMid = ivMid;
    this.sPercent = sPercent;
    this.smSwitch = smSwitch;
    this.titleBarLayout = titleBarLayout;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvMid = tvMid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLoudnessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLoudnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params suited
    // to parent, while the call returns the layout root instead of parent.
    View root = inflater.inflate(R.layout.fragment_smart_loudness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLoudnessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block sends every failed lookup to one shared error path, so only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.flSwitch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.ivHigh;
      ImageView ivHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivHigh == null) {
        break missingId;
      }

      id = R.id.ivLow;
      ImageView ivLow = ViewBindings.findChildViewById(rootView, id);
      if (ivLow == null) {
        break missingId;
      }

      id = R.id.ivMid;
      ImageView ivMid = ViewBindings.findChildViewById(rootView, id);
      if (ivMid == null) {
        break missingId;
      }

      id = R.id.sPercent;
      Slider sPercent = ViewBindings.findChildViewById(rootView, id);
      if (sPercent == null) {
        break missingId;
      }

      id = R.id.smSwitch;
      SwitchButton smSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smSwitch == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      View titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }
      // The title bar is found as a plain View and then wrapped by the title bar layout's own
      // binding class before the remaining lookups continue.
      BarTitleDefaultBinding binding_titleBarLayout = BarTitleDefaultBinding.bind(titleBarLayout);

      id = R.id.tvHigh;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvMid;
      TextView tvMid = ViewBindings.findChildViewById(rootView, id);
      if (tvMid == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the type that getRoot returns.
      return new FragmentSmartLoudnessBinding((LinearLayout) rootView, flSwitch, ivHigh, ivLow,
          ivMid, sPercent, smSwitch, binding_titleBarLayout, tvHigh, tvLow, tvMid);
    }
    // getResourceName turns the numeric ID held in id into its full resource name for the message;
    // for example, a missing slider gives a name ending in id/sPercent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
