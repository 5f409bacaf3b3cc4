/*
 * Gives the settings screen typed references to its views, so callers need no repeated id lookups.
 * Both inflate overloads build the tree from R.layout.activity_settings and hand the root to bind.
 * bind resolves each required child by id, wraps the top bar include in its own BarTopBinding and
 * passes the results to the private constructor. Every field is final and set once, and the
 * constructor is reached only after every lookup has found its view. A layout that lacks any
 * listed id makes bind throw a NullPointerException naming that id, so no partly filled binding is
 * returned.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeView;
import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

/**
 * getRoot, the one ViewBinding method, returns the LinearLayout that bind received and cast.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the passed view to LinearLayout, so
   * a layout whose root is another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeRelativeLayout controlSectionLayout;

  @NonNull
  public final ShapeRelativeLayout mcvListenMode;

  @NonNull
  public final ShapeRelativeLayout supportRL;

  @NonNull
  public final TextView supportTv;

  /**
   * Holds the nested binding of the included top bar rather than a View, so the bar's children are
   * reached through it.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvADSettings;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBurnIn;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvControlTitle;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvLaboratoryFunction;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvLaboratoryFunctionView;

  @NonNull
  public final TextView tvMusicFestival;

  @NonNull
  public final View tvMusicView;

  @NonNull
  public final TextView tvOtaUpgrade;

  @NonNull
  public final TextView tvProductColor;

  @NonNull
  public final TextView tvSoothingSounds;

  /**
   * Bound from R.id.view_redpoint; the field name drops the underscore, so searching the layout
   * for it needs the underscored id.
   */
  @NonNull
  public final ShapeView viewRedpoint;

  /**
   * Private so that instances come only from bind, which checks every view argument for null
   * before calling it.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeRelativeLayout controlSectionLayout,
      @NonNull ShapeRelativeLayout mcvListenMode, @NonNull ShapeRelativeLayout supportRL,
      @NonNull TextView supportTv, @NonNull BarTopBinding topBarLayout,
      @NonNull TextView tvADSettings, @NonNull TextView tvAbout, @NonNull TextView tvBurnIn,
      @NonNull TextView tvContactUs, @NonNull TextView tvControlTitle, @NonNull TextView tvFaq,
      @NonNull TextView tvLaboratoryFunction, @NonNull View tvLaboratoryFunctionView,
      @NonNull TextView tvMusicFestival, @NonNull View tvMusicView, @NonNull TextView tvOtaUpgrade,
      @NonNull TextView tvProductColor, @NonNull TextView tvSoothingSounds,
      @NonNull ShapeView viewRedpoint) {
    this.rootView = rootView;
    this.controlSectionLayout = controlSectionLayout;
    this.mcvListenMode = mcvListenMode;
    this.supportRL = supportRL;
    this.supportTv = supportTv;
    this.topBarLayout = topBarLayout;
    this.tvADSettings = tvADSettings;
    this.tvAbout = tvAbout;
    this.tvBurnIn = tvBurnIn;
    this.tvContactUs = tvContactUs;
    this.tvControlTitle = tvControlTitle;
    this.tvFaq = tvFaq;
    this.tvLaboratoryFunction = tvLaboratoryFunction;
    this.tvLaboratoryFunctionView = tvLaboratoryFunctionView;
    this.tvMusicFestival = tvMusicFestival;
    this.tvMusicView = tvMusicView;
    this.tvOtaUpgrade = tvOtaUpgrade;
    this.tvProductColor = tvProductColor;
    this.tvSoothingSounds = tvSoothingSounds;
    this.viewRedpoint = viewRedpoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attach false, so the root gets no layout params from a container and
   * is not added to one; the caller must place it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with true the inflater returns the parent, not the
    // layout root, and bind would then search and cast the wrong view; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    missingId: {
      id = R.id.controlSectionLayout;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // nothing matches; the result is cast to the declared type on assignment.
      ShapeRelativeLayout controlSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlSectionLayout == null) {
        break missingId;
      }

      id = R.id.mcvListenMode;
      ShapeRelativeLayout mcvListenMode = ViewBindings.findChildViewById(rootView, id);
      if (mcvListenMode == null) {
        break missingId;
      }

      id = R.id.supportRL;
      ShapeRelativeLayout supportRL = ViewBindings.findChildViewById(rootView, id);
      if (supportRL == null) {
        break missingId;
      }

      id = R.id.supportTv;
      TextView supportTv = ViewBindings.findChildViewById(rootView, id);
      if (supportTv == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      // Looked up as a plain View, and wrapped by BarTopBinding.bind only after the null check, so
      // that call never receives null from here.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvADSettings;
      TextView tvADSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvADSettings == null) {
        break missingId;
      }

      // Checks run in declaration order, so with both tvAbout and tvFaq absent the error names
      // tvAbout, the earlier one.
      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvBurnIn;
      TextView tvBurnIn = ViewBindings.findChildViewById(rootView, id);
      if (tvBurnIn == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvControlTitle;
      TextView tvControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvControlTitle == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvLaboratoryFunction;
      TextView tvLaboratoryFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvLaboratoryFunction == null) {
        break missingId;
      }

      id = R.id.tvLaboratoryFunctionView;
      View tvLaboratoryFunctionView = ViewBindings.findChildViewById(rootView, id);
      if (tvLaboratoryFunctionView == null) {
        break missingId;
      }

      id = R.id.tvMusicFestival;
      TextView tvMusicFestival = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicFestival == null) {
        break missingId;
      }

      id = R.id.tvMusicView;
      View tvMusicView = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicView == null) {
        break missingId;
      }

      id = R.id.tvOtaUpgrade;
      TextView tvOtaUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaUpgrade == null) {
        break missingId;
      }

      id = R.id.tvProductColor;
      TextView tvProductColor = ViewBindings.findChildViewById(rootView, id);
      if (tvProductColor == null) {
        break missingId;
      }

      id = R.id.tvSoothingSounds;
      TextView tvSoothingSounds = ViewBindings.findChildViewById(rootView, id);
      if (tvSoothingSounds == null) {
        break missingId;
      }

      id = R.id.view_redpoint;
      ShapeView viewRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedpoint == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, controlSectionLayout,
          mcvListenMode, supportRL, supportTv, binding_topBarLayout, tvADSettings, tvAbout, tvBurnIn,
          tvContactUs, tvControlTitle, tvFaq, tvLaboratoryFunction, tvLaboratoryFunctionView,
          tvMusicFestival, tvMusicView, tvOtaUpgrade, tvProductColor, tvSoothingSounds,
          viewRedpoint);
    }
    // id still holds the value from the check that broke out; getResourceName turns it into the
    // package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
