/*
 * Holds a reference to every view in the activity_permission_help layout, so callers read fields
 * instead of looking up views by id. A layout reaches this class in one of two ways: through
 * inflate, which inflates R.layout.activity_permission_help and hands the new root to bind, or
 * through bind called directly on a view that already holds that layout. bind looks up 54 child
 * views in a fixed order and builds an instance only when every one is found, so each public field
 * is non-null for the life of the object. The first id that cannot be found ends the lookup with a
 * NullPointerException that names that id. The root must be the ConstraintLayout from
 * hj.tools.jetpack.wrap.view, or the final cast in bind fails.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

import hj.tools.jetpack.wrap.view.ConstraintLayout;

public final class ActivityPermissionHelpBinding implements ViewBinding {
  /**
   * Root of the layout, typed as the hj.tools.jetpack.wrap.view ConstraintLayout. The five section
   * containers below use the androidx ConstraintLayout instead, which is why their types are
   * written out in full. This field is private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.help_start. Like every public field here, it is final, set once by the
   * constructor and never reassigned, so the binding cannot be pointed at a different tree later.
   */
  @NonNull
  public final TextView helpStart;

  /**
   * Container for the huawei_help group. The hw fields after it are found by searching from
   * rootView, not from inside this container, so their lookup does not depend on where they sit in
   * the layout tree.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout huaweiHelp;

  @NonNull
  public final TextView hwHelpStep1;

  @NonNull
  public final TextView hwHelpStep2;

  @NonNull
  public final TextView hwHelpStep3;

  @NonNull
  public final TextView hwHelpStep4;

  /**
   * The step images are ImageView fields; the step texts above are TextView fields. Any change to
   * a view's class in the layout must be matched here and in bind.
   */
  @NonNull
  public final ImageView hwHelpStepImg1;

  @NonNull
  public final ImageView hwHelpStepImg2;

  @NonNull
  public final ImageView hwHelpStepImg3;

  @NonNull
  public final TextView hwHelpText1;

  /**
   * Container for the oppo_help group. Its views follow the same order as the huawei group, with
   * one extra step image.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout oppoHelp;

  @NonNull
  public final TextView oppoHelpStep1;

  @NonNull
  public final TextView oppoHelpStep2;

  @NonNull
  public final TextView oppoHelpStep3;

  @NonNull
  public final TextView oppoHelpStep4;

  @NonNull
  public final ImageView oppoHelpStepImg1;

  @NonNull
  public final ImageView oppoHelpStepImg2;

  /**
   * Bound to R.id.oppo_help_step_img_2_2. This is a separate view from oppoHelpStepImg2.
   */
  @NonNull
  public final ImageView oppoHelpStepImg22;

  @NonNull
  public final ImageView oppoHelpStepImg3;

  @NonNull
  public final TextView oppoHelpText1;

  /**
   * Bound to R.id.permission_help_back. This view and permissionHelpGoSetting belong to no section
   * group, and bind looks them up between the oppo and samsung views.
   */
  @NonNull
  public final ImageView permissionHelpBack;

  @NonNull
  public final TextView permissionHelpGoSetting;

  /**
   * Container for the samsung_help group, which has the same shape as the huawei group: four step
   * texts, three step images and one text.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout samsungHelp;

  @NonNull
  public final TextView samsungHelpStep1;

  @NonNull
  public final TextView samsungHelpStep2;

  @NonNull
  public final TextView samsungHelpStep3;

  @NonNull
  public final TextView samsungHelpStep4;

  @NonNull
  public final ImageView samsungHelpStepImg1;

  @NonNull
  public final ImageView samsungHelpStepImg2;

  @NonNull
  public final ImageView samsungHelpStepImg3;

  @NonNull
  public final TextView samsungHelpText1;

  /**
   * Container for the vivo_help group, which has the same shape as the oppo group, including the
   * extra img_2_2 image.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vivoHelp;

  @NonNull
  public final TextView vivoHelpStep1;

  @NonNull
  public final TextView vivoHelpStep2;

  @NonNull
  public final TextView vivoHelpStep3;

  @NonNull
  public final TextView vivoHelpStep4;

  @NonNull
  public final ImageView vivoHelpStepImg1;

  @NonNull
  public final ImageView vivoHelpStepImg2;

  @NonNull
  public final ImageView vivoHelpStepImg22;

  @NonNull
  public final ImageView vivoHelpStepImg3;

  @NonNull
  public final TextView vivoHelpText1;

  /**
   * Container for the xiaomi_help group. Unlike the other four groups, its text views come from
   * ids that name each step rather than number it, and it holds six images, ending with
   * xm_help_step_img_5_1.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout xiaomiHelp;

  @NonNull
  public final TextView xmHelpEnterPermission;

  @NonNull
  public final TextView xmHelpFindApp;

  @NonNull
  public final TextView xmHelpPowerSave;

  @NonNull
  public final TextView xmHelpPowerSaveNo;

  @NonNull
  public final TextView xmHelpStartBackground;

  @NonNull
  public final ImageView xmHelpStepImg1;

  @NonNull
  public final ImageView xmHelpStepImg2;

  @NonNull
  public final ImageView xmHelpStepImg3;

  @NonNull
  public final ImageView xmHelpStepImg4;

  @NonNull
  public final ImageView xmHelpStepImg5;

  @NonNull
  public final ImageView xmHelpStepImg51;

  /**
   * Bound to R.id.xm_help_total, the last view bind looks up.
   */
  @NonNull
  public final TextView xmHelpTotal;

  private ActivityPermissionHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView helpStart,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout huaweiHelp,
      @NonNull TextView hwHelpStep1, @NonNull TextView hwHelpStep2, @NonNull TextView hwHelpStep3,
      @NonNull TextView hwHelpStep4, @NonNull ImageView hwHelpStepImg1,
      @NonNull ImageView hwHelpStepImg2, @NonNull ImageView hwHelpStepImg3,
      @NonNull TextView hwHelpText1,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout oppoHelp,
      @NonNull TextView oppoHelpStep1, @NonNull TextView oppoHelpStep2,
      @NonNull TextView oppoHelpStep3, @NonNull TextView oppoHelpStep4,
      @NonNull ImageView oppoHelpStepImg1, @NonNull ImageView oppoHelpStepImg2,
      @NonNull ImageView oppoHelpStepImg22, @NonNull ImageView oppoHelpStepImg3,
      @NonNull TextView oppoHelpText1, @NonNull ImageView permissionHelpBack,
      @NonNull TextView permissionHelpGoSetting,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout samsungHelp,
      @NonNull TextView samsungHelpStep1, @NonNull TextView samsungHelpStep2,
      @NonNull TextView samsungHelpStep3, @NonNull TextView samsungHelpStep4,
      @NonNull ImageView samsungHelpStepImg1, @NonNull ImageView samsungHelpStepImg2,
      @NonNull ImageView samsungHelpStepImg3, @NonNull TextView samsungHelpText1,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout vivoHelp,
      @NonNull TextView vivoHelpStep1,
      @NonNull TextView vivoHelpStep2, @NonNull TextView vivoHelpStep3,
      @NonNull TextView vivoHelpStep4, @NonNull ImageView vivoHelpStepImg1,
      @NonNull ImageView vivoHelpStepImg2, @NonNull ImageView vivoHelpStepImg22,
      @NonNull ImageView vivoHelpStepImg3, @NonNull TextView vivoHelpText1,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout xiaomiHelp,
      @NonNull TextView xmHelpEnterPermission,
      @NonNull TextView xmHelpFindApp, @NonNull TextView xmHelpPowerSave,
      @NonNull TextView xmHelpPowerSaveNo, @NonNull TextView xmHelpStartBackground,
      @NonNull ImageView xmHelpStepImg1, @NonNull ImageView xmHelpStepImg2,
      @NonNull ImageView xmHelpStepImg3, @NonNull ImageView xmHelpStepImg4,
      @NonNull ImageView xmHelpStepImg5, @NonNull ImageView xmHelpStepImg51,
      @NonNull TextView xmHelpTotal) {
    // Only field assignments happen here, with no view work. The instance keeps strong references
    // to every view, so the whole tree stays reachable for as long as the caller holds the
    // binding.
    this.rootView = rootView;
    this.helpStart = helpStart;
    this.huaweiHelp = huaweiHelp;
    this.hwHelpStep1 = hwHelpStep1;
    this.hwHelpStep2 = hwHelpStep2;
    this.hwHelpStep3 = hwHelpStep3;
    this.hwHelpStep4 = hwHelpStep4;
    this.hwHelpStepImg1 = hwHelpStepImg1;
    this.hwHelpStepImg2 = hwHelpStepImg2;
    this.hwHelpStepImg3 = hwHelpStepImg3;
    this.hwHelpText1 = hwHelpText1;
    this.oppoHelp = oppoHelp;
    this.oppoHelpStep1 = oppoHelpStep1;
    this.oppoHelpStep2 = oppoHelpStep2;
    this.oppoHelpStep3 = oppoHelpStep3;
    this.oppoHelpStep4 = oppoHelpStep4;
    this.oppoHelpStepImg1 = oppoHelpStepImg1;
    this.oppoHelpStepImg2 = oppoHelpStepImg2;
    this.oppoHelpStepImg22 = oppoHelpStepImg22;
    this.oppoHelpStepImg3 = oppoHelpStepImg3;
    this.oppoHelpText1 = oppoHelpText1;
    this.permissionHelpBack = permissionHelpBack;
    this.permissionHelpGoSetting = permissionHelpGoSetting;
    this.samsungHelp = samsungHelp;
    this.samsungHelpStep1 = samsungHelpStep1;
    this.samsungHelpStep2 = samsungHelpStep2;
    this.samsungHelpStep3 = samsungHelpStep3;
    this.samsungHelpStep4 = samsungHelpStep4;
    this.samsungHelpStepImg1 = samsungHelpStepImg1;
    this.samsungHelpStepImg2 = samsungHelpStepImg2;
    this.samsungHelpStepImg3 = samsungHelpStepImg3;
    this.samsungHelpText1 = samsungHelpText1;
    this.vivoHelp = vivoHelp;
    this.vivoHelpStep1 = vivoHelpStep1;
    this.vivoHelpStep2 = vivoHelpStep2;
    this.vivoHelpStep3 = vivoHelpStep3;
    this.vivoHelpStep4 = vivoHelpStep4;
    this.vivoHelpStepImg1 = vivoHelpStepImg1;
    this.vivoHelpStepImg2 = vivoHelpStepImg2;
    this.vivoHelpStepImg22 = vivoHelpStepImg22;
    this.vivoHelpStepImg3 = vivoHelpStepImg3;
    this.vivoHelpText1 = vivoHelpText1;
    this.xiaomiHelp = xiaomiHelp;
    this.xmHelpEnterPermission = xmHelpEnterPermission;
    this.xmHelpFindApp = xmHelpFindApp;
    this.xmHelpPowerSave = xmHelpPowerSave;
    this.xmHelpPowerSaveNo = xmHelpPowerSaveNo;
    this.xmHelpStartBackground = xmHelpStartBackground;
    this.xmHelpStepImg1 = xmHelpStepImg1;
    this.xmHelpStepImg2 = xmHelpStepImg2;
    this.xmHelpStepImg3 = xmHelpStepImg3;
    this.xmHelpStepImg4 = xmHelpStepImg4;
    this.xmHelpStepImg5 = xmHelpStepImg5;
    this.xmHelpStepImg51 = xmHelpStepImg51;
    this.xmHelpTotal = xmHelpTotal;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower hj ConstraintLayout return type, so callers get
   * that type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: it passes null and false, so the root gets no layout params from a
   * parent and is not attached to anything. The caller must place it somewhere itself.
   */
  @NonNull
  public static ActivityPermissionHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static ActivityPermissionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attaching. With a non-null parent, inflate
    // still uses it to build the root's layout params, but it returns the inflated root itself
    // instead of the parent. Passing true would hand the parent to bind, and the lookups and the
    // cast would run against the wrong view.
    View root = inflater.inflate(R.layout.activity_permission_help, parent, false);
    // Attaching happens before bind. If a required view is missing, the root has already been
    // added to parent by the time the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only one produced by inflate. It
   * performs no inflation, just one lookup per field, done once so later reads are plain field
   * accesses.
   */
  @NonNull
  public static ActivityPermissionHelpBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with id set to that view's id.
    int id;
    // The labelled block lets every failed lookup jump to the same error path below, while the
    // success path returns from inside the block. id is assigned before each lookup, so after a
    // break it still holds the id that failed. Example: if hw_help_step_3 is absent, id equals
    // R.id.hw_help_step_3 at the break and no later lookup runs, so a second missing view further
    // down goes unreported.
    missingId: {
      id = R.id.help_start;
      // findChildViewById returns null when nothing under rootView has the id. Its generic result
      // is cast to the local's declared type, so a view with a matching id but a different class
      // fails with ClassCastException instead of taking the missing-view path.
      TextView helpStart = ViewBindings.findChildViewById(rootView, id);
      if (helpStart == null) {
        break missingId;
      }

      id = R.id.huawei_help;
      // Section containers are checked the same way as leaf views. The child lookups that follow
      // still search from rootView, not from this container.
      androidx.constraintlayout.widget.ConstraintLayout huaweiHelp = ViewBindings.findChildViewById(rootView, id);
      if (huaweiHelp == null) {
        break missingId;
      }

      id = R.id.hw_help_step_1;
      TextView hwHelpStep1 = ViewBindings.findChildViewById(rootView, id);
      if (hwHelpStep1 == null) {
        break missingId;
      }

      id = R.id.hw_help_step_2;
      TextView hwHelpStep2 = ViewBindings.findChildViewById(rootView, id);
      if (hwHelpStep2 == null) {
        break missingId;
      }

      id = R.id.hw_help_step_3;
      TextView hwHelpStep3 = ViewBindings.findChildViewById(rootView, id);
      if (hwHelpStep3 == null) {
        break missingId;
      }

      id = R.id.hw_help_step_4;
      TextView hwHelpStep4 = ViewBindings.findChildViewById(rootView, id);
      if (hwHelpStep4 == null) {
        break missingId;
      }

      id = R.id.hw_help_step_img_1;
      ImageView hwHelpStepImg1 = ViewBindings.findChildViewById(rootView, id);
      if (hwHelpStepImg1 == null) {
        break missingId;
      }

      id = R.id.hw_help_step_img_2;
      ImageView hwHelpStepImg2 = ViewBindings.findChildViewById(rootView, id);
      if (hwHelpStepImg2 == null) {
        break missingId;
      }

      id = R.id.hw_help_step_img_3;
      ImageView hwHelpStepImg3 = ViewBindings.findChildViewById(rootView, id);
      if (hwHelpStepImg3 == null) {
        break missingId;
      }

      id = R.id.hw_help_text_1;
      TextView hwHelpText1 = ViewBindings.findChildViewById(rootView, id);
      if (hwHelpText1 == null) {
        break missingId;
      }

      // The oppo group starts here and runs in the same order as the huawei group: container, four
      // step texts, the images, then the text view. Its extra image, img_2_2, is checked between
      // img_2 and img_3.
      id = R.id.oppo_help;
      androidx.constraintlayout.widget.ConstraintLayout oppoHelp = ViewBindings.findChildViewById(rootView, id);
      if (oppoHelp == null) {
        break missingId;
      }

      id = R.id.oppo_help_step_1;
      TextView oppoHelpStep1 = ViewBindings.findChildViewById(rootView, id);
      if (oppoHelpStep1 == null) {
        break missingId;
      }

      id = R.id.oppo_help_step_2;
      TextView oppoHelpStep2 = ViewBindings.findChildViewById(rootView, id);
      if (oppoHelpStep2 == null) {
        break missingId;
      }

      id = R.id.oppo_help_step_3;
      TextView oppoHelpStep3 = ViewBindings.findChildViewById(rootView, id);
      if (oppoHelpStep3 == null) {
        break missingId;
      }

      id = R.id.oppo_help_step_4;
      TextView oppoHelpStep4 = ViewBindings.findChildViewById(rootView, id);
      if (oppoHelpStep4 == null) {
        break missingId;
      }

      id = R.id.oppo_help_step_img_1;
      ImageView oppoHelpStepImg1 = ViewBindings.findChildViewById(rootView, id);
      if (oppoHelpStepImg1 == null) {
        break missingId;
      }

      id = R.id.oppo_help_step_img_2;
      ImageView oppoHelpStepImg2 = ViewBindings.findChildViewById(rootView, id);
      if (oppoHelpStepImg2 == null) {
        break missingId;
      }

      id = R.id.oppo_help_step_img_2_2;
      ImageView oppoHelpStepImg22 = ViewBindings.findChildViewById(rootView, id);
      if (oppoHelpStepImg22 == null) {
        break missingId;
      }

      id = R.id.oppo_help_step_img_3;
      ImageView oppoHelpStepImg3 = ViewBindings.findChildViewById(rootView, id);
      if (oppoHelpStepImg3 == null) {
        break missingId;
      }

      id = R.id.oppo_help_text_1;
      TextView oppoHelpText1 = ViewBindings.findChildViewById(rootView, id);
      if (oppoHelpText1 == null) {
        break missingId;
      }

      // The two shared views are looked up here, between the oppo and samsung groups. Their place
      // in this chain affects only which id is reported when several views are missing.
      id = R.id.permission_help_back;
      ImageView permissionHelpBack = ViewBindings.findChildViewById(rootView, id);
      if (permissionHelpBack == null) {
        break missingId;
      }

      id = R.id.permission_help_go_setting;
      TextView permissionHelpGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (permissionHelpGoSetting == null) {
        break missingId;
      }

      // The samsung group follows the huawei layout of four step texts and three step images.
      id = R.id.samsung_help;
      androidx.constraintlayout.widget.ConstraintLayout samsungHelp = ViewBindings.findChildViewById(rootView, id);
      if (samsungHelp == null) {
        break missingId;
      }

      id = R.id.samsung_help_step_1;
      TextView samsungHelpStep1 = ViewBindings.findChildViewById(rootView, id);
      if (samsungHelpStep1 == null) {
        break missingId;
      }

      id = R.id.samsung_help_step_2;
      TextView samsungHelpStep2 = ViewBindings.findChildViewById(rootView, id);
      if (samsungHelpStep2 == null) {
        break missingId;
      }

      id = R.id.samsung_help_step_3;
      TextView samsungHelpStep3 = ViewBindings.findChildViewById(rootView, id);
      if (samsungHelpStep3 == null) {
        break missingId;
      }

      id = R.id.samsung_help_step_4;
      TextView samsungHelpStep4 = ViewBindings.findChildViewById(rootView, id);
      if (samsungHelpStep4 == null) {
        break missingId;
      }

      id = R.id.samsung_help_step_img_1;
      ImageView samsungHelpStepImg1 = ViewBindings.findChildViewById(rootView, id);
      if (samsungHelpStepImg1 == null) {
        break missingId;
      }

      id = R.id.samsung_help_step_img_2;
      ImageView samsungHelpStepImg2 = ViewBindings.findChildViewById(rootView, id);
      if (samsungHelpStepImg2 == null) {
        break missingId;
      }

      id = R.id.samsung_help_step_img_3;
      ImageView samsungHelpStepImg3 = ViewBindings.findChildViewById(rootView, id);
      if (samsungHelpStepImg3 == null) {
        break missingId;
      }

      id = R.id.samsung_help_text_1;
      TextView samsungHelpText1 = ViewBindings.findChildViewById(rootView, id);
      if (samsungHelpText1 == null) {
        break missingId;
      }

      // The vivo group follows the oppo layout, including the extra img_2_2 image.
      id = R.id.vivo_help;
      androidx.constraintlayout.widget.ConstraintLayout vivoHelp = ViewBindings.findChildViewById(rootView, id);
      if (vivoHelp == null) {
        break missingId;
      }

      id = R.id.vivo_help_step_1;
      TextView vivoHelpStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vivoHelpStep1 == null) {
        break missingId;
      }

      id = R.id.vivo_help_step_2;
      TextView vivoHelpStep2 = ViewBindings.findChildViewById(rootView, id);
      if (vivoHelpStep2 == null) {
        break missingId;
      }

      id = R.id.vivo_help_step_3;
      TextView vivoHelpStep3 = ViewBindings.findChildViewById(rootView, id);
      if (vivoHelpStep3 == null) {
        break missingId;
      }

      id = R.id.vivo_help_step_4;
      TextView vivoHelpStep4 = ViewBindings.findChildViewById(rootView, id);
      if (vivoHelpStep4 == null) {
        break missingId;
      }

      id = R.id.vivo_help_step_img_1;
      ImageView vivoHelpStepImg1 = ViewBindings.findChildViewById(rootView, id);
      if (vivoHelpStepImg1 == null) {
        break missingId;
      }

      id = R.id.vivo_help_step_img_2;
      ImageView vivoHelpStepImg2 = ViewBindings.findChildViewById(rootView, id);
      if (vivoHelpStepImg2 == null) {
        break missingId;
      }

      id = R.id.vivo_help_step_img_2_2;
      ImageView vivoHelpStepImg22 = ViewBindings.findChildViewById(rootView, id);
      if (vivoHelpStepImg22 == null) {
        break missingId;
      }

      id = R.id.vivo_help_step_img_3;
      ImageView vivoHelpStepImg3 = ViewBindings.findChildViewById(rootView, id);
      if (vivoHelpStepImg3 == null) {
        break missingId;
      }

      id = R.id.vivo_help_text_1;
      TextView vivoHelpText1 = ViewBindings.findChildViewById(rootView, id);
      if (vivoHelpText1 == null) {
        break missingId;
      }

      // The xiaomi group starts here. It checks five text views before the step images, instead of
      // the numbered step-then-image pattern used above.
      id = R.id.xiaomi_help;
      androidx.constraintlayout.widget.ConstraintLayout xiaomiHelp = ViewBindings.findChildViewById(rootView, id);
      if (xiaomiHelp == null) {
        break missingId;
      }

      id = R.id.xm_help_enter_permission;
      TextView xmHelpEnterPermission = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpEnterPermission == null) {
        break missingId;
      }

      id = R.id.xm_help_find_app;
      TextView xmHelpFindApp = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpFindApp == null) {
        break missingId;
      }

      id = R.id.xm_help_power_save;
      TextView xmHelpPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpPowerSave == null) {
        break missingId;
      }

      id = R.id.xm_help_power_save_no;
      TextView xmHelpPowerSaveNo = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpPowerSaveNo == null) {
        break missingId;
      }

      id = R.id.xm_help_start_background;
      TextView xmHelpStartBackground = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpStartBackground == null) {
        break missingId;
      }

      id = R.id.xm_help_step_img_1;
      ImageView xmHelpStepImg1 = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpStepImg1 == null) {
        break missingId;
      }

      id = R.id.xm_help_step_img_2;
      ImageView xmHelpStepImg2 = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpStepImg2 == null) {
        break missingId;
      }

      id = R.id.xm_help_step_img_3;
      ImageView xmHelpStepImg3 = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpStepImg3 == null) {
        break missingId;
      }

      id = R.id.xm_help_step_img_4;
      ImageView xmHelpStepImg4 = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpStepImg4 == null) {
        break missingId;
      }

      id = R.id.xm_help_step_img_5;
      ImageView xmHelpStepImg5 = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpStepImg5 == null) {
        break missingId;
      }

      // Bound to R.id.xm_help_step_img_5_1. It is checked right after xm_help_step_img_5 and
      // before the final text view.
      id = R.id.xm_help_step_img_5_1;
      ImageView xmHelpStepImg51 = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpStepImg51 == null) {
        break missingId;
      }

      // If only this last view is missing, every earlier lookup has already run before the break.
      id = R.id.xm_help_total;
      TextView xmHelpTotal = ViewBindings.findChildViewById(rootView, id);
      if (xmHelpTotal == null) {
        break missingId;
      }

      // Reached only when all 54 lookups succeed. The cast fails with ClassCastException if the
      // layout's root element is any class other than the hj ConstraintLayout, and that includes
      // the androidx ConstraintLayout. The argument order must match the constructor's parameters
      // exactly.
      return new ActivityPermissionHelpBinding((ConstraintLayout) rootView, helpStart, huaweiHelp,
          hwHelpStep1, hwHelpStep2, hwHelpStep3, hwHelpStep4, hwHelpStepImg1, hwHelpStepImg2,
          hwHelpStepImg3, hwHelpText1, oppoHelp, oppoHelpStep1, oppoHelpStep2, oppoHelpStep3,
          oppoHelpStep4, oppoHelpStepImg1, oppoHelpStepImg2, oppoHelpStepImg22, oppoHelpStepImg3,
          oppoHelpText1, permissionHelpBack, permissionHelpGoSetting, samsungHelp, samsungHelpStep1,
          samsungHelpStep2, samsungHelpStep3, samsungHelpStep4, samsungHelpStepImg1,
          samsungHelpStepImg2, samsungHelpStepImg3, samsungHelpText1, vivoHelp, vivoHelpStep1,
          vivoHelpStep2, vivoHelpStep3, vivoHelpStep4, vivoHelpStepImg1, vivoHelpStepImg2,
          vivoHelpStepImg22, vivoHelpStepImg3, vivoHelpText1, xiaomiHelp, xmHelpEnterPermission,
          xmHelpFindApp, xmHelpPowerSave, xmHelpPowerSaveNo, xmHelpStartBackground,
          xmHelpStepImg1, xmHelpStepImg2, xmHelpStepImg3, xmHelpStepImg4, xmHelpStepImg5,
          xmHelpStepImg51, xmHelpTotal);
    }
    // Reached only through a break, so id is always one of the R.id values assigned above.
    // getResourceName turns the integer into the full name with package, type and entry; for
    // example, it ends in id/help_start when help_start is missing, which is easier to trace than
    // the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no instance ever has a null field. The
    // message is the fixed prefix joined by concat to the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
