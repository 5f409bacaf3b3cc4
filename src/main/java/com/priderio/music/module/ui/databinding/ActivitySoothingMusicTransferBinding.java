/*
 * Binds the activity_soothing_music_transfer layout: a progress bar, two LinearLayout containers,
 * three text views and an included top bar, all held as final fields on a LinearLayout root.
 * Creation goes from inflate to bind, or straight to bind for an already inflated root. bind
 * resolves the children in declaration order, wraps the top bar view in a BarTopBinding, and
 * throws a NullPointerException naming the first id it cannot find.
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

import hj.tools.jetpack.wrap.view.ContentLoadingProgressBar;

public final class ActivitySoothingMusicTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the wrap package's ContentLoadingProgressBar; a view with this id but of another
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final ContentLoadingProgressBar clpPercent;

  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final LinearLayout transmission;

  @NonNull
  public final LinearLayout transmissionfailure;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRetransmission;

  @NonNull
  public final TextView tvTimeRemaining;

  /**
   * Private; bind supplies the arguments only after all seven lookups succeed.
   */
  private ActivitySoothingMusicTransferBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar clpPercent, @NonNull BarTopBinding topBarLayout,
      @NonNull LinearLayout transmission, @NonNull LinearLayout transmissionfailure,
      @NonNull TextView tvPercent, @NonNull TextView tvRetransmission,
      @NonNull TextView tvTimeRemaining) {
    this.rootView = rootView;
    this.clpPercent = clpPercent;
    this.topBarLayout = topBarLayout;
    this.transmission = transmission;
    this.transmissionfailure = transmissionfailure;
    this.tvPercent = tvPercent;
    this.tvRetransmission = tvRetransmission;
    this.tvTimeRemaining = tvTimeRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoothingMusicTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoothingMusicTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects; attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_soothing_music_transfer, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoothingMusicTransferBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // The id is recorded before each lookup, so a break leaves it on the failing view. Example:
    // with transmissionfailure absent, the first three lookups succeed and the message names
    // transmissionfailure, even if text views after it are also absent.
    missingId: {
      id = R.id.clpPercent;
      ContentLoadingProgressBar clpPercent = ViewBindings.findChildViewById(rootView, id);
      if (clpPercent == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // Converted before the next lookups; an exception thrown by BarTopBinding.bind leaves this
      // method without an instance.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.transmission;
      LinearLayout transmission = ViewBindings.findChildViewById(rootView, id);
      if (transmission == null) {
        break missingId;
      }

      id = R.id.transmissionfailure;
      LinearLayout transmissionfailure = ViewBindings.findChildViewById(rootView, id);
      if (transmissionfailure == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvRetransmission;
      TextView tvRetransmission = ViewBindings.findChildViewById(rootView, id);
      if (tvRetransmission == null) {
        break missingId;
      }

      id = R.id.tvTimeRemaining;
      TextView tvTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemaining == null) {
        break missingId;
      }

      return new ActivitySoothingMusicTransferBinding((LinearLayout) rootView, clpPercent,
          binding_topBarLayout, transmission, transmissionfailure, tvPercent, tvRetransmission,
          tvTimeRemaining);
    }
    // Reached only by a break; getResourceName gives a readable name for the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
