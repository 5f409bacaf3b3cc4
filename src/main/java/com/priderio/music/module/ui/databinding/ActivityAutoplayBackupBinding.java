/*
 * Binds the activity_autoplay_backup layout: bind finds three RadioButtons, the RadioGroup
 * rgAutoPlay and the topBarLayout child under a LinearLayout root, wraps the bar in a
 * BarTopBinding and passes them all to the private constructor. The buttons and the group are each
 * found by id, so the binding holds them as separate references and does not check which group a
 * button belongs to. inflate creates the tree and leaves every lookup to bind.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivityAutoplayBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbNotStopOrPlay;

  @NonNull
  public final RadioButton rbStop;

  @NonNull
  public final RadioButton rbStopOrPlay;

  @NonNull
  public final RadioGroup rgAutoPlay;

  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivityAutoplayBackupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbNotStopOrPlay, @NonNull RadioButton rbStop,
      @NonNull RadioButton rbStopOrPlay, @NonNull RadioGroup rgAutoPlay,
      @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.rbNotStopOrPlay = rbNotStopOrPlay;
    this.rbStop = rbStop;
    this.rbStopOrPlay = rbStopOrPlay;
    this.rgAutoPlay = rgAutoPlay;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoplayBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoplayBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_autoplay_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoplayBackupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The five lookups run in declaration order, and id always holds the last one tried. When the
    // block is left early, it names the missing child: rbStop, for example, when rbNotStopOrPlay
    // exists but rbStop does not.
    missingId: {
      id = R.id.rbNotStopOrPlay;
      RadioButton rbNotStopOrPlay = ViewBindings.findChildViewById(rootView, id);
      if (rbNotStopOrPlay == null) {
        break missingId;
      }

      id = R.id.rbStop;
      RadioButton rbStop = ViewBindings.findChildViewById(rootView, id);
      if (rbStop == null) {
        break missingId;
      }

      id = R.id.rbStopOrPlay;
      RadioButton rbStopOrPlay = ViewBindings.findChildViewById(rootView, id);
      if (rbStopOrPlay == null) {
        break missingId;
      }

      id = R.id.rgAutoPlay;
      RadioGroup rgAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (rgAutoPlay == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      return new ActivityAutoplayBackupBinding((LinearLayout) rootView, rbNotStopOrPlay, rbStop,
          rbStopOrPlay, rgAutoPlay, binding_topBarLayout);
    }
    // Resolves the numeric id to its package:type/entry resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
