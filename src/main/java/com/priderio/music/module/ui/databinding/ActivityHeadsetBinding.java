/*
 * Inflates the activity_headset layout and keeps typed references to its views in public final
 * fields, so callers reach them without looking up ids. Both inflate overloads end in bind. bind
 * looks up every required id under the root in a fixed order and wraps four included sub-layouts
 * in their own binding objects. Only after that does it call the private constructor. A single
 * absent id stops the lookup and throws a NullPointerException naming that id, so no instance is
 * built while a view is missing.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.customui.AdvancedCustomRadioButton;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.RecyclerView;

/**
 * Instances come only from bind, because the constructor is private. Each field is therefore
 * filled from a view that was found non-null, and the object holds no state beyond these
 * references.
 */
public final class ActivityHeadsetBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeRelativeLayout AI;

  @NonNull
  public final ShapeConstraintLayout ancCl;

  @NonNull
  public final LinearLayout ancDepthLabel;

  @NonNull
  public final ImageView ancIcon;

  /**
   * Holds a binding object rather than a view: bind finds the included view by id and passes it to
   * LayoutActivityHeadsetBatteryBinding.bind, which resolves that sub-layout's own children.
   */
  @NonNull
  public final LayoutActivityHeadsetBatteryBinding batteryBox;

  /**
   * Same binding type as batteryBox but bound to a different included view, so the three battery
   * fields hold separate child references even though their layouts share one type.
   */
  @NonNull
  public final LayoutActivityHeadsetBatteryBinding batteryLeft;

  @NonNull
  public final LayoutActivityHeadsetBatteryBinding batteryRight;

  @NonNull
  public final LinearLayout boxQuantity;

  @NonNull
  public final View checkBoxCover;

  @NonNull
  public final ShapeRelativeLayout cvAsleepMusic;

  @NonNull
  public final ShapeRelativeLayout cvAsleepMusicQ50;

  @NonNull
  public final ShapeRelativeLayout cvStyleSound;

  @NonNull
  public final ShapeRelativeLayout earReturn;

  @NonNull
  public final TextView earReturnText;

  @NonNull
  public final ShapeRelativeLayout finDevice;

  @NonNull
  public final TextView find;

  @NonNull
  public final TextView hearingConservationText;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final ImageView ivHeadsetNANO;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout leftQuantity;

  @NonNull
  public final View leftView;

  @NonNull
  public final ShapeRelativeLayout lightColor;

  @NonNull
  public final ShapeRelativeLayout lightMode;

  /**
   * Typed as RadioGroup, while the other ll-prefixed fields are LinearLayout; the type must match
   * what the layout declares under this id, or bind fails with ClassCastException.
   */
  @NonNull
  public final RadioGroup llFunctionIcons;

  @NonNull
  public final LinearLayout llNoiseReduction;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llTransparency;

  @NonNull
  public final ShapeRelativeLayout maxSoundLimit;

  @NonNull
  public final ShapeRelativeLayout mcvListenMode;

  @NonNull
  public final ShapeRelativeLayout mcvListenMode2;

  @NonNull
  public final CheckBox musicMode;

  @NonNull
  public final ConstraintLayout onemoreSleepMode;

  @NonNull
  public final ShapeRelativeLayout operationsCustom;

  @NonNull
  public final LinearLayout passDepthLabel;

  @NonNull
  public final AdvancedCustomRadioButton rbDepthDeep;

  @NonNull
  public final AdvancedCustomRadioButton rbDepthHelp;

  @NonNull
  public final AdvancedCustomRadioButton rbDepthLight;

  @NonNull
  public final AdvancedCustomRadioButton rbDepthMedium;

  @NonNull
  public final AdvancedCustomRadioButton rbDepthPass;

  @NonNull
  public final ImageView rbNoiseReduction;

  @NonNull
  public final ImageView rbNormal;

  @NonNull
  public final ImageView rbTransparency;

  @NonNull
  public final AdvancedCustomRadioButton rbWnr;

  @NonNull
  public final RadioGroup rgAncDepth;

  @NonNull
  public final RadioGroup rgPassDepth;

  @NonNull
  public final LinearLayout rightQuantity;

  @NonNull
  public final View rightView;

  /**
   * This RecyclerView is the class from hj.tools.jetpack.wrap.view, not the androidx one, so any
   * code receiving this field gets that type.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ShapeRelativeLayout setting;

  @NonNull
  public final CheckBox sleepMode;

  @NonNull
  public final TextView sleepModeTitle;

  /**
   * Another nested binding, built through BarTopBinding from the
   * com.priderio.music.resource.databinding package instead of this module's own package.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final ShapeRelativeLayout tutorial;

  @NonNull
  public final TextView tvAsleepMusic;

  @NonNull
  public final TextView tvAsleepMusicQ50;

  @NonNull
  public final TextView tvListeningModes;

  @NonNull
  public final TextView tvNoiseReduction;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvStyleLightColor;

  @NonNull
  public final TextView tvStyleLightMode;

  @NonNull
  public final TextView tvStyleSound;

  @NonNull
  public final TextView tvTransparency;

  @NonNull
  public final TextView tvXmlyVipText;

  /**
   * Bound from the id named view as a plain View, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ShapeRelativeLayout xmlyVip;

  /**
   * Takes one argument per field in declaration order, with the nested bindings already built.
   * Swapping two arguments of the same type would still compile and cross-wire the fields, for
   * example the three battery bindings or the many TextViews. The argument order in bind's call
   * must therefore match this list.
   */
  private ActivityHeadsetBinding(@NonNull LinearLayout rootView, @NonNull ShapeRelativeLayout AI,
      @NonNull ShapeConstraintLayout ancCl, @NonNull LinearLayout ancDepthLabel,
      @NonNull ImageView ancIcon, @NonNull LayoutActivityHeadsetBatteryBinding batteryBox,
      @NonNull LayoutActivityHeadsetBatteryBinding batteryLeft,
      @NonNull LayoutActivityHeadsetBatteryBinding batteryRight, @NonNull LinearLayout boxQuantity,
      @NonNull View checkBoxCover, @NonNull ShapeRelativeLayout cvAsleepMusic,
      @NonNull ShapeRelativeLayout cvAsleepMusicQ50, @NonNull ShapeRelativeLayout cvStyleSound,
      @NonNull ShapeRelativeLayout earReturn, @NonNull TextView earReturnText,
      @NonNull ShapeRelativeLayout finDevice, @NonNull TextView find,
      @NonNull TextView hearingConservationText, @NonNull ImageView ivHeadset,
      @NonNull ImageView ivHeadsetNANO, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout leftQuantity, @NonNull View leftView,
      @NonNull ShapeRelativeLayout lightColor, @NonNull ShapeRelativeLayout lightMode,
      @NonNull RadioGroup llFunctionIcons, @NonNull LinearLayout llNoiseReduction,
      @NonNull LinearLayout llNormal, @NonNull LinearLayout llTransparency,
      @NonNull ShapeRelativeLayout maxSoundLimit, @NonNull ShapeRelativeLayout mcvListenMode,
      @NonNull ShapeRelativeLayout mcvListenMode2, @NonNull CheckBox musicMode,
      @NonNull ConstraintLayout onemoreSleepMode, @NonNull ShapeRelativeLayout operationsCustom,
      @NonNull LinearLayout passDepthLabel, @NonNull AdvancedCustomRadioButton rbDepthDeep,
      @NonNull AdvancedCustomRadioButton rbDepthHelp,
      @NonNull AdvancedCustomRadioButton rbDepthLight,
      @NonNull AdvancedCustomRadioButton rbDepthMedium,
      @NonNull AdvancedCustomRadioButton rbDepthPass, @NonNull ImageView rbNoiseReduction,
      @NonNull ImageView rbNormal, @NonNull ImageView rbTransparency,
      @NonNull AdvancedCustomRadioButton rbWnr, @NonNull RadioGroup rgAncDepth,
      @NonNull RadioGroup rgPassDepth, @NonNull LinearLayout rightQuantity,
      @NonNull View rightView, @NonNull RecyclerView rvMain, @NonNull ShapeRelativeLayout setting,
      @NonNull CheckBox sleepMode, @NonNull TextView sleepModeTitle,
      @NonNull BarTopBinding topBarLayout, @NonNull ShapeRelativeLayout tutorial,
      @NonNull TextView tvAsleepMusic, @NonNull TextView tvAsleepMusicQ50,
      @NonNull TextView tvListeningModes, @NonNull TextView tvNoiseReduction,
      @NonNull TextView tvNormal, @NonNull TextView tvStyleLightColor,
      @NonNull TextView tvStyleLightMode, @NonNull TextView tvStyleSound,
      @NonNull TextView tvTransparency, @NonNull TextView tvXmlyVipText, @NonNull View view,
      @NonNull ShapeRelativeLayout xmlyVip) {
    // Plain assignments with no checks: non-nullness rests on bind having tested every lookup
    // before it calls here.
    this.rootView = rootView;
    this.AI = AI;
    this.ancCl = ancCl;
    this.ancDepthLabel = ancDepthLabel;
    this.ancIcon = ancIcon;
    this.batteryBox = batteryBox;
    this.batteryLeft = batteryLeft;
    this.batteryRight = batteryRight;
    this.boxQuantity = boxQuantity;
    this.checkBoxCover = checkBoxCover;
    this.cvAsleepMusic = cvAsleepMusic;
    this.cvAsleepMusicQ50 = cvAsleepMusicQ50;
    this.cvStyleSound = cvStyleSound;
    this.earReturn = earReturn;
    this.earReturnText = earReturnText;
    this.finDevice = finDevice;
    this.find = find;
    this.hearingConservationText = hearingConservationText;
    this.ivHeadset = ivHeadset;
    this.ivHeadsetNANO = ivHeadsetNANO;
    this.ivVipIcon = ivVipIcon;
    this.leftQuantity = leftQuantity;
    this.leftView = leftView;
    this.lightColor = lightColor;
    this.lightMode = lightMode;
    this.llFunctionIcons = llFunctionIcons;
    this.llNoiseReduction = llNoiseReduction;
    this.llNormal = llNormal;
    this.llTransparency = llTransparency;
    this.maxSoundLimit = maxSoundLimit;
    this.mcvListenMode = mcvListenMode;
    this.mcvListenMode2 = mcvListenMode2;
    this.musicMode = musicMode;
    this.onemoreSleepMode = onemoreSleepMode;
    this.operationsCustom = operationsCustom;
    this.passDepthLabel = passDepthLabel;
    this.rbDepthDeep = rbDepthDeep;
    this.rbDepthHelp = rbDepthHelp;
    this.rbDepthLight = rbDepthLight;
    this.rbDepthMedium = rbDepthMedium;
    this.rbDepthPass = rbDepthPass;
    this.rbNoiseReduction = rbNoiseReduction;
    this.rbNormal = rbNormal;
    this.rbTransparency = rbTransparency;
    this.rbWnr = rbWnr;
    this.rgAncDepth = rgAncDepth;
    this.rgPassDepth = rgPassDepth;
    this.rightQuantity = rightQuantity;
    this.rightView = rightView;
    this.rvMain = rvMain;
    this.setting = setting;
    this.sleepMode = sleepMode;
    this.sleepModeTitle = sleepModeTitle;
    this.topBarLayout = topBarLayout;
    this.tutorial = tutorial;
    this.tvAsleepMusic = tvAsleepMusic;
    this.tvAsleepMusicQ50 = tvAsleepMusicQ50;
    this.tvListeningModes = tvListeningModes;
    this.tvNoiseReduction = tvNoiseReduction;
    this.tvNormal = tvNormal;
    this.tvStyleLightColor = tvStyleLightColor;
    this.tvStyleLightMode = tvStyleLightMode;
    this.tvStyleSound = tvStyleSound;
    this.tvTransparency = tvTransparency;
    this.tvXmlyVipText = tvXmlyVipText;
    this.view = view;
    this.xmlyVip = xmlyVip;
  }

  /**
   * Returns the LinearLayout that bind received and cast, which is the same view inflate created
   * when that path was used.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no layout params from a
   * container. The caller must add the returned root to a view hierarchy itself.
   */
  @NonNull
  public static ActivityHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted; a given parent still supplies layout params for
    // the root. With true, LayoutInflater returns the parent instead of the new root, so bind
    // would receive the wrong view. Attaching happens below through addView instead.
    View root = inflater.inflate(R.layout.activity_headset, parent, false);
    if (attachToParent) {
      // Adds the new root to parent, carrying the layout params that LayoutInflater generated from
      // parent during inflation.
      parent.addView(root);
    }
    // Both inflate paths finish here, so the missing-view checks run the same way for freshly
    // inflated views and for views passed straight to bind.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy carries these ids, not only one produced by inflate. It binds
   * each id to its declared type and stops at the first absent one.
   */
  @NonNull
  public static ActivityHeadsetBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // A missing view breaks out of this labeled block to the code after it, while a full pass
    // returns from inside it. The throw below is therefore reached only on failure.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the failing id. For
      // example, if anc_cl is absent, id stays R.id.anc_cl and the message names it.
      id = R.id.AI;
      // findChildViewById infers its return type from the variable, so the cast happens at this
      // assignment. A view of another class under this id throws ClassCastException here rather
      // than the missing-view error.
      ShapeRelativeLayout AI = ViewBindings.findChildViewById(rootView, id);
      if (AI == null) {
        break missingId;
      }

      id = R.id.anc_cl;
      ShapeConstraintLayout ancCl = ViewBindings.findChildViewById(rootView, id);
      if (ancCl == null) {
        break missingId;
      }

      id = R.id.anc_depth_label;
      LinearLayout ancDepthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ancDepthLabel == null) {
        break missingId;
      }

      id = R.id.anc_icon;
      ImageView ancIcon = ViewBindings.findChildViewById(rootView, id);
      if (ancIcon == null) {
        break missingId;
      }

      // The included layouts are looked up as plain View, since only the nested binding needs to
      // know their structure.
      id = R.id.batteryBox;
      View batteryBox = ViewBindings.findChildViewById(rootView, id);
      if (batteryBox == null) {
        break missingId;
      }
      // The nested bind runs at once, before any of the remaining ids here are checked, so any
      // exception it throws surfaces ahead of those checks.
      LayoutActivityHeadsetBatteryBinding binding_batteryBox = LayoutActivityHeadsetBatteryBinding.bind(batteryBox);

      // The second and third battery lookups repeat the same find-then-bind steps with their own
      // ids, giving three independent nested bindings.
      id = R.id.batteryLeft;
      View batteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryLeft == null) {
        break missingId;
      }
      LayoutActivityHeadsetBatteryBinding binding_batteryLeft = LayoutActivityHeadsetBatteryBinding.bind(batteryLeft);

      id = R.id.batteryRight;
      View batteryRight = ViewBindings.findChildViewById(rootView, id);
      if (batteryRight == null) {
        break missingId;
      }
      LayoutActivityHeadsetBatteryBinding binding_batteryRight = LayoutActivityHeadsetBatteryBinding.bind(batteryRight);

      id = R.id.box_quantity;
      LinearLayout boxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (boxQuantity == null) {
        break missingId;
      }

      id = R.id.checkBoxCover;
      View checkBoxCover = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCover == null) {
        break missingId;
      }

      id = R.id.cvAsleepMusic;
      ShapeRelativeLayout cvAsleepMusic = ViewBindings.findChildViewById(rootView, id);
      if (cvAsleepMusic == null) {
        break missingId;
      }

      id = R.id.cvAsleepMusicQ50;
      ShapeRelativeLayout cvAsleepMusicQ50 = ViewBindings.findChildViewById(rootView, id);
      if (cvAsleepMusicQ50 == null) {
        break missingId;
      }

      id = R.id.cvStyleSound;
      ShapeRelativeLayout cvStyleSound = ViewBindings.findChildViewById(rootView, id);
      if (cvStyleSound == null) {
        break missingId;
      }

      id = R.id.earReturn;
      ShapeRelativeLayout earReturn = ViewBindings.findChildViewById(rootView, id);
      if (earReturn == null) {
        break missingId;
      }

      id = R.id.earReturnText;
      TextView earReturnText = ViewBindings.findChildViewById(rootView, id);
      if (earReturnText == null) {
        break missingId;
      }

      // Ids with underscores map to camelCase names, as fin_device maps to finDevice. Renaming an
      // id in the layout changes both the R.id constant used here and the local and field names.
      id = R.id.fin_device;
      ShapeRelativeLayout finDevice = ViewBindings.findChildViewById(rootView, id);
      if (finDevice == null) {
        break missingId;
      }

      id = R.id.find;
      TextView find = ViewBindings.findChildViewById(rootView, id);
      if (find == null) {
        break missingId;
      }

      id = R.id.hearingConservationText;
      TextView hearingConservationText = ViewBindings.findChildViewById(rootView, id);
      if (hearingConservationText == null) {
        break missingId;
      }

      id = R.id.ivHeadset;
      ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadset == null) {
        break missingId;
      }

      id = R.id.ivHeadsetNANO;
      ImageView ivHeadsetNANO = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetNANO == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.left_quantity;
      LinearLayout leftQuantity = ViewBindings.findChildViewById(rootView, id);
      if (leftQuantity == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lightColor;
      ShapeRelativeLayout lightColor = ViewBindings.findChildViewById(rootView, id);
      if (lightColor == null) {
        break missingId;
      }

      id = R.id.lightMode;
      ShapeRelativeLayout lightMode = ViewBindings.findChildViewById(rootView, id);
      if (lightMode == null) {
        break missingId;
      }

      id = R.id.ll_function_icons;
      RadioGroup llFunctionIcons = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionIcons == null) {
        break missingId;
      }

      id = R.id.ll_noise_reduction;
      LinearLayout llNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (llNoiseReduction == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.ll_transparency;
      LinearLayout llTransparency = ViewBindings.findChildViewById(rootView, id);
      if (llTransparency == null) {
        break missingId;
      }

      id = R.id.maxSoundLimit;
      ShapeRelativeLayout maxSoundLimit = ViewBindings.findChildViewById(rootView, id);
      if (maxSoundLimit == null) {
        break missingId;
      }

      id = R.id.mcvListenMode;
      ShapeRelativeLayout mcvListenMode = ViewBindings.findChildViewById(rootView, id);
      if (mcvListenMode == null) {
        break missingId;
      }

      id = R.id.mcvListenMode2;
      ShapeRelativeLayout mcvListenMode2 = ViewBindings.findChildViewById(rootView, id);
      if (mcvListenMode2 == null) {
        break missingId;
      }

      // The order of the checks decides which id is reported when several are absent. With both
      // music_mode and sleep_mode missing, music_mode is checked first, so it is the one named.
      id = R.id.music_mode;
      CheckBox musicMode = ViewBindings.findChildViewById(rootView, id);
      if (musicMode == null) {
        break missingId;
      }

      id = R.id.onemore_sleep_mode;
      ConstraintLayout onemoreSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (onemoreSleepMode == null) {
        break missingId;
      }

      id = R.id.operationsCustom;
      ShapeRelativeLayout operationsCustom = ViewBindings.findChildViewById(rootView, id);
      if (operationsCustom == null) {
        break missingId;
      }

      id = R.id.pass_depth_label;
      LinearLayout passDepthLabel = ViewBindings.findChildViewById(rootView, id);
      if (passDepthLabel == null) {
        break missingId;
      }

      // The five depth buttons and rb_wnr are declared as AdvancedCustomRadioButton, so the layout
      // must use that class under these ids or the assignment throws ClassCastException.
      id = R.id.rb_depth_deep;
      AdvancedCustomRadioButton rbDepthDeep = ViewBindings.findChildViewById(rootView, id);
      if (rbDepthDeep == null) {
        break missingId;
      }

      id = R.id.rb_depth_help;
      AdvancedCustomRadioButton rbDepthHelp = ViewBindings.findChildViewById(rootView, id);
      if (rbDepthHelp == null) {
        break missingId;
      }

      id = R.id.rb_depth_light;
      AdvancedCustomRadioButton rbDepthLight = ViewBindings.findChildViewById(rootView, id);
      if (rbDepthLight == null) {
        break missingId;
      }

      id = R.id.rb_depth_medium;
      AdvancedCustomRadioButton rbDepthMedium = ViewBindings.findChildViewById(rootView, id);
      if (rbDepthMedium == null) {
        break missingId;
      }

      id = R.id.rb_depth_pass;
      AdvancedCustomRadioButton rbDepthPass = ViewBindings.findChildViewById(rootView, id);
      if (rbDepthPass == null) {
        break missingId;
      }

      // rb_noise_reduction, rb_normal and rb_transparency are bound as ImageView, unlike the other
      // rb-prefixed ids, which use AdvancedCustomRadioButton.
      id = R.id.rb_noise_reduction;
      ImageView rbNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (rbNoiseReduction == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      ImageView rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rb_transparency;
      ImageView rbTransparency = ViewBindings.findChildViewById(rootView, id);
      if (rbTransparency == null) {
        break missingId;
      }

      id = R.id.rb_wnr;
      AdvancedCustomRadioButton rbWnr = ViewBindings.findChildViewById(rootView, id);
      if (rbWnr == null) {
        break missingId;
      }

      id = R.id.rg_anc_depth;
      RadioGroup rgAncDepth = ViewBindings.findChildViewById(rootView, id);
      if (rgAncDepth == null) {
        break missingId;
      }

      id = R.id.rg_pass_depth;
      RadioGroup rgPassDepth = ViewBindings.findChildViewById(rootView, id);
      if (rgPassDepth == null) {
        break missingId;
      }

      id = R.id.right_quantity;
      LinearLayout rightQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rightQuantity == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.setting;
      ShapeRelativeLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.sleep_mode;
      CheckBox sleepMode = ViewBindings.findChildViewById(rootView, id);
      if (sleepMode == null) {
        break missingId;
      }

      id = R.id.sleep_mode_title;
      TextView sleepModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sleepModeTitle == null) {
        break missingId;
      }

      // Same find-then-bind steps as the battery views, with BarTopBinding resolving the top bar's
      // own children.
      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tutorial;
      ShapeRelativeLayout tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      id = R.id.tvAsleepMusic;
      TextView tvAsleepMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvAsleepMusic == null) {
        break missingId;
      }

      id = R.id.tvAsleepMusicQ50;
      TextView tvAsleepMusicQ50 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsleepMusicQ50 == null) {
        break missingId;
      }

      id = R.id.tvListeningModes;
      TextView tvListeningModes = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningModes == null) {
        break missingId;
      }

      id = R.id.tv_noise_reduction;
      TextView tvNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseReduction == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tvStyleLightColor;
      TextView tvStyleLightColor = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleLightColor == null) {
        break missingId;
      }

      id = R.id.tvStyleLightMode;
      TextView tvStyleLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleLightMode == null) {
        break missingId;
      }

      id = R.id.tvStyleSound;
      TextView tvStyleSound = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleSound == null) {
        break missingId;
      }

      id = R.id.tv_transparency;
      TextView tvTransparency = ViewBindings.findChildViewById(rootView, id);
      if (tvTransparency == null) {
        break missingId;
      }

      id = R.id.tvXmlyVipText;
      TextView tvXmlyVipText = ViewBindings.findChildViewById(rootView, id);
      if (tvXmlyVipText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Last lookup: once xmlyVip is found, every local is non-null and the constructor can be
      // called.
      id = R.id.xmlyVip;
      ShapeRelativeLayout xmlyVip = ViewBindings.findChildViewById(rootView, id);
      if (xmlyVip == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of another type throws ClassCastException here,
      // after all the child lookups have already succeeded.
      return new ActivityHeadsetBinding((LinearLayout) rootView, AI, ancCl, ancDepthLabel, ancIcon,
          binding_batteryBox, binding_batteryLeft, binding_batteryRight, boxQuantity, checkBoxCover,
          cvAsleepMusic, cvAsleepMusicQ50, cvStyleSound, earReturn, earReturnText, finDevice, find,
          hearingConservationText, ivHeadset, ivHeadsetNANO, ivVipIcon, leftQuantity, leftView,
          lightColor, lightMode, llFunctionIcons, llNoiseReduction, llNormal, llTransparency,
          maxSoundLimit, mcvListenMode, mcvListenMode2, musicMode, onemoreSleepMode,
          operationsCustom, passDepthLabel, rbDepthDeep, rbDepthHelp, rbDepthLight, rbDepthMedium,
          rbDepthPass, rbNoiseReduction, rbNormal, rbTransparency, rbWnr, rgAncDepth, rgPassDepth,
          rightQuantity, rightView, rvMain, setting, sleepMode, sleepModeTitle, binding_topBarLayout,
          tutorial, tvAsleepMusic, tvAsleepMusicQ50, tvListeningModes, tvNoiseReduction, tvNormal,
          tvStyleLightColor, tvStyleLightMode, tvStyleSound, tvTransparency, tvXmlyVipText, view,
          xmlyVip);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message points at the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends in this single throw, so callers see one exception type whichever id
    // is absent, and no binding object has been constructed by this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
