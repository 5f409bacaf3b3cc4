/*
 * Holds typed references to the views of the activity_listening_modes_backup layout: a
 * LinearLayout root, one checked text and icon, six MaterialButtons, a toggle group and a nested
 * top-bar binding. inflate turns the layout into views and hands the root to bind, which looks up
 * every required child by resource ID. The lookup fails with a NullPointerException naming the
 * first child it cannot find. Instances come only from inflate or bind, after which callers read
 * the public final fields or getRoot.
 */
package com.priderio.music.module.mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.mode.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.MaterialButton;
import hj.tools.jetpack.wrap.view.MaterialButtonToggleGroup;

/**
 * Every public field is non-null once an instance exists, because bind calls the constructor only
 * after all lookups succeed.
 */
public final class ActivityListeningModesBackupBinding implements ViewBinding {
    public final CheckedTextView ctvNoiseCanceling;
    public final ImageView ivNoiseCanceling;
    public final MaterialButton mbAdaption;
    public final MaterialButton mbClose;
    public final MaterialButton mbEaseful;
    public final MaterialButton mbTransparent;
    public final MaterialButton mbViolent;
    public final MaterialButton mbWindDry;
    public final MaterialButtonToggleGroup mbtgNoiseCanceling;
    /**
     * Kept private and exposed through getRoot as the ViewBinding interface requires; it is the
     * view given to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Nested binding for the included top bar, built from the view found under R.id.topBarLayout
     * rather than holding that view itself.
     */
    public final BarTopBinding topBarLayout;

    /**
     * Arguments are assigned by position: the six MaterialButton parameters map in order to
     * mbAdaption, mbClose, mbEaseful, mbTransparent, mbViolent and mbWindDry, so reordering
     * arguments in bind would swap buttons without any error.
     */
    private ActivityListeningModesBackupBinding(LinearLayout linearLayout, CheckedTextView checkedTextView, ImageView imageView, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, MaterialButtonToggleGroup materialButtonToggleGroup, BarTopBinding barTopBinding) {
        this.rootView = linearLayout;
        this.ctvNoiseCanceling = checkedTextView;
        this.ivNoiseCanceling = imageView;
        this.mbAdaption = materialButton;
        this.mbClose = materialButton2;
        this.mbEaseful = materialButton3;
        this.mbTransparent = materialButton4;
        this.mbViolent = materialButton5;
        this.mbWindDry = materialButton6;
        this.mbtgNoiseCanceling = materialButtonToggleGroup;
        this.topBarLayout = barTopBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the inflated root is attached nowhere and no parent layout params are
     * applied to it.
     */
    public static ActivityListeningModesBackupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityListeningModesBackupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated with attach set to false, because attaching here would make
        // LayoutInflater return the parent instead of the layout root that bind needs.
        View inflate = layoutInflater.inflate(R.layout.activity_listening_modes_backup, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each child in a fixed order and stops at the first absent one. id is updated before
     * every lookup, so if ivNoiseCanceling is missing, id ends as R.id.ivNoiseCanceling and the
     * exception names that resource.
     */
    public static ActivityListeningModesBackupBinding bind(View view) {
        int id = R.id.ctvNoiseCanceling;
        CheckedTextView checkedTextView = (CheckedTextView) ViewBindings.findChildViewById(view, id);
        if (checkedTextView != null) {
            id = R.id.ivNoiseCanceling;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.mbAdaption;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (materialButton != null) {
                    id = R.id.mbClose;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                    if (materialButton2 != null) {
                        id = R.id.mbEaseful;
                        MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                        if (materialButton3 != null) {
                            id = R.id.mbTransparent;
                            MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                            if (materialButton4 != null) {
                                id = R.id.mbViolent;
                                MaterialButton materialButton5 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                if (materialButton5 != null) {
                                    id = R.id.mbWindDry;
                                    MaterialButton materialButton6 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                    if (materialButton6 != null) {
                                        id = R.id.mbtgNoiseCanceling;
                                        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, id);
                                        if (materialButtonToggleGroup != null) {
                                            id = R.id.topBarLayout;
                                            // Found as a plain View and passed to
                                            // BarTopBinding.bind, which does its own lookups
                                            // inside the top bar.
                                            View findChildViewById = ViewBindings.findChildViewById(view, id);
                                            if (findChildViewById != null) {
                                                // The root is cast to LinearLayout, so a view of
                                                // another type throws ClassCastException instead of
                                                // the missing-view exception.
                                                return new ActivityListeningModesBackupBinding((LinearLayout) view, checkedTextView, imageView, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, materialButton6, materialButtonToggleGroup, BarTopBinding.bind(findChildViewById));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
