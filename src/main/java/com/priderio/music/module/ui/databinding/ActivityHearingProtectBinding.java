/*
 * Binds the hearing-protection screen layout, a LinearLayout root holding the shared top bar and
 * four CardView options (mbOff, mbLow, mbMedium and mbHigh), each paired with its own TextView.
 * inflate produces the view tree and hands its root to bind, which finds each card and text by ID,
 * wraps the top bar in a BarTopBinding and returns one instance whose fields never change. Any
 * absent ID makes bind throw instead of returning.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivityHearingProtectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each CardView field has a matching ...Txt TextView. The two are looked up separately, so a
   * layout that keeps a card but drops its text still fails to bind.
   */
  @NonNull
  public final CardView mbHigh;

  @NonNull
  public final TextView mbHighTxt;

  @NonNull
  public final CardView mbLow;

  @NonNull
  public final TextView mbLowTxt;

  @NonNull
  public final CardView mbMedium;

  @NonNull
  public final TextView mbMediumTxt;

  @NonNull
  public final CardView mbOff;

  @NonNull
  public final TextView mbOffTxt;

  @NonNull
  public final BarTopBinding topBarLayout;

  /**
   * Private so that instances come only from bind, which passes each view only after confirming it
   * was found.
   */
  private ActivityHearingProtectBinding(@NonNull LinearLayout rootView, @NonNull CardView mbHigh,
      @NonNull TextView mbHighTxt, @NonNull CardView mbLow, @NonNull TextView mbLowTxt,
      @NonNull CardView mbMedium, @NonNull TextView mbMediumTxt, @NonNull CardView mbOff,
      @NonNull TextView mbOffTxt, @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.mbHigh = mbHigh;
    this.mbHighTxt = mbHighTxt;
    this.mbLow = mbLow;
    this.mbLowTxt = mbLowTxt;
    this.mbMedium = mbMedium;
    this.mbMediumTxt = mbMediumTxt;
    this.mbOff = mbOff;
    this.mbOffTxt = mbOffTxt;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearingProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearingProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root rather than the parent;
    // the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_hearing_protect, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearingProtectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, and cards and texts are checked in alternating order. For
    // example, if both mbLowTxt and mbOff were absent, the break happens at mbLowTxt and that is
    // the ID reported.
    missingId: {
      id = R.id.mbHigh;
      CardView mbHigh = ViewBindings.findChildViewById(rootView, id);
      if (mbHigh == null) {
        break missingId;
      }

      id = R.id.mbHighTxt;
      TextView mbHighTxt = ViewBindings.findChildViewById(rootView, id);
      if (mbHighTxt == null) {
        break missingId;
      }

      id = R.id.mbLow;
      CardView mbLow = ViewBindings.findChildViewById(rootView, id);
      if (mbLow == null) {
        break missingId;
      }

      id = R.id.mbLowTxt;
      TextView mbLowTxt = ViewBindings.findChildViewById(rootView, id);
      if (mbLowTxt == null) {
        break missingId;
      }

      id = R.id.mbMedium;
      CardView mbMedium = ViewBindings.findChildViewById(rootView, id);
      if (mbMedium == null) {
        break missingId;
      }

      id = R.id.mbMediumTxt;
      TextView mbMediumTxt = ViewBindings.findChildViewById(rootView, id);
      if (mbMediumTxt == null) {
        break missingId;
      }

      id = R.id.mbOff;
      CardView mbOff = ViewBindings.findChildViewById(rootView, id);
      if (mbOff == null) {
        break missingId;
      }

      id = R.id.mbOffTxt;
      TextView mbOffTxt = ViewBindings.findChildViewById(rootView, id);
      if (mbOffTxt == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The included bar is wrapped in its own binding rather than stored as a raw View.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new ActivityHearingProtectBinding((LinearLayout) rootView, mbHigh, mbHighTxt, mbLow,
          mbLowTxt, mbMedium, mbMediumTxt, mbOff, mbOffTxt, binding_topBarLayout);
    }
    // Reached only through a break; the stored int ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
