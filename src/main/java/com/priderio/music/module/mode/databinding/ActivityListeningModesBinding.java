/*
 * Holds typed references to the views of the activity_listening_modes layout. The layout has a
 * LinearLayout root with two panels, one for noise reduction and one for transparency, each with a
 * checked text, an icon, a toggle group and a ShapeRelativeLayout container. It also holds six
 * MaterialButtons, a ShapeButton and a nested top-bar binding. inflate builds the view tree and
 * passes its root to bind, which resolves all sixteen children by resource ID before the private
 * constructor stores them. A missing child stops binding with a NullPointerException naming that
 * child's resource.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.priderio.music.module.mode.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.MaterialButton;
import hj.tools.jetpack.wrap.view.MaterialButtonToggleGroup;

/**
 * Every public field is non-null on any instance, since bind calls the constructor only after all
 * sixteen lookups return a view.
 */
public final class ActivityListeningModesBinding implements ViewBinding {
    public final CheckedTextView ctvNoiseReduction;
    public final CheckedTextView ctvTransparent;
    public final ImageView ivNoiseReduction;
    public final ImageView ivTransparent;
    public final MaterialButton mbAdaption;
    public final MaterialButton mbMild;
    /**
     * Typed as ShapeButton rather than MaterialButton, so code treating mbOff like the other
     * buttons can use only the ShapeButton API.
     */
    public final ShapeButton mbOff;
    public final MaterialButton mbPassThrough;
    public final MaterialButton mbStrong;
    public final MaterialButton mbVoiceEnhancement;
    public final MaterialButton mbWNR;
    public final MaterialButtonToggleGroup mbtgNoiseReduction;
    public final MaterialButtonToggleGroup mbtgTransparent;
    /**
     * The two ShapeRelativeLayout fields are the containers looked up under R.id.mcvNoiseReduction
     * and R.id.mcvTransparent.
     */
    public final ShapeRelativeLayout mcvNoiseReduction;
    public final ShapeRelativeLayout mcvTransparent;
    /**
     * Private root returned by getRoot; it is the view given to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Binding for the included top bar, made from the view under R.id.topBarLayout.
     */
    public final BarTopBinding topBarLayout;

    /**
     * Arguments are assigned by position, with pairs of the same type in a fixed order. Examples
     * are checkedTextView then checkedTextView2 for noise reduction then transparent, and
     * materialButtonToggleGroup then materialButtonToggleGroup2 likewise. The ShapeButton sits
     * between mbMild and mbPassThrough, so bind must pass arguments in exactly this order or views
     * of the same type would be stored in the wrong fields.
     */
    private ActivityListeningModesBinding(LinearLayout linearLayout, CheckedTextView checkedTextView, CheckedTextView checkedTextView2, ImageView imageView, ImageView imageView2, MaterialButton materialButton, MaterialButton materialButton2, ShapeButton shapeButton, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, MaterialButtonToggleGroup materialButtonToggleGroup, MaterialButtonToggleGroup materialButtonToggleGroup2, ShapeRelativeLayout shapeRelativeLayout, ShapeRelativeLayout shapeRelativeLayout2, BarTopBinding barTopBinding) {
        this.rootView = linearLayout;
        this.ctvNoiseReduction = checkedTextView;
        this.ctvTransparent = checkedTextView2;
        this.ivNoiseReduction = imageView;
        this.ivTransparent = imageView2;
        this.mbAdaption = materialButton;
        this.mbMild = materialButton2;
        this.mbOff = shapeButton;
        this.mbPassThrough = materialButton3;
        this.mbStrong = materialButton4;
        this.mbVoiceEnhancement = materialButton5;
        this.mbWNR = materialButton6;
        this.mbtgNoiseReduction = materialButtonToggleGroup;
        this.mbtgTransparent = materialButtonToggleGroup2;
        this.mcvNoiseReduction = shapeRelativeLayout;
        this.mcvTransparent = shapeRelativeLayout2;
        this.topBarLayout = barTopBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root is left unattached and gets no layout params from a parent.
     */
    public static ActivityListeningModesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityListeningModesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is always false here, so LayoutInflater returns the layout's own root, which bind
        // requires; attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.activity_listening_modes, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Resolves children one at a time in a fixed order, nesting each next lookup inside the
     * previous null check. id is reassigned before every lookup, so when one returns null id still
     * holds the failing ID. For example, if mbOff is absent, the loop falls through with id equal
     * to R.id.mbOff, and the exception message names that resource.
     */
    public static ActivityListeningModesBinding bind(View view) {
        int id = R.id.ctvNoiseReduction;
        CheckedTextView checkedTextView = (CheckedTextView) ViewBindings.findChildViewById(view, id);
        if (checkedTextView != null) {
            id = R.id.ctvTransparent;
            CheckedTextView checkedTextView2 = (CheckedTextView) ViewBindings.findChildViewById(view, id);
            if (checkedTextView2 != null) {
                id = R.id.ivNoiseReduction;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.ivTransparent;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.mbAdaption;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                        if (materialButton != null) {
                            id = R.id.mbMild;
                            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                            if (materialButton2 != null) {
                                id = R.id.mbOff;
                                // Cast to ShapeButton, so a view of another type under this ID
                                // throws ClassCastException rather than the missing-view
                                // exception.
                                ShapeButton shapeButton = (ShapeButton) ViewBindings.findChildViewById(view, id);
                                if (shapeButton != null) {
                                    id = R.id.mbPassThrough;
                                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                    if (materialButton3 != null) {
                                        id = R.id.mbStrong;
                                        MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                        if (materialButton4 != null) {
                                            id = R.id.mbVoiceEnhancement;
                                            MaterialButton materialButton5 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                            if (materialButton5 != null) {
                                                id = R.id.mbWNR;
                                                MaterialButton materialButton6 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                                if (materialButton6 != null) {
                                                    id = R.id.mbtgNoiseReduction;
                                                    MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, id);
                                                    if (materialButtonToggleGroup != null) {
                                                        id = R.id.mbtgTransparent;
                                                        MaterialButtonToggleGroup materialButtonToggleGroup2 = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, id);
                                                        if (materialButtonToggleGroup2 != null) {
                                                            id = R.id.mcvNoiseReduction;
                                                            // Both containers are cast to ShapeRelativeLayout
                                                            // and must have that type in the layout.
                                                            ShapeRelativeLayout shapeRelativeLayout = (ShapeRelativeLayout) ViewBindings.findChildViewById(view, id);
                                                            if (shapeRelativeLayout != null) {
                                                                id = R.id.mcvTransparent;
                                                                ShapeRelativeLayout shapeRelativeLayout2 = (ShapeRelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                if (shapeRelativeLayout2 != null) {
                                                                    id = R.id.topBarLayout;
                                                                    // Kept as a plain View and passed to
                                                                    // BarTopBinding.bind, which resolves the top bar's
                                                                    // own children.
                                                                    View findChildViewById = ViewBindings.findChildViewById(view, id);
                                                                    if (findChildViewById != null) {
                                                                        // The root is cast to LinearLayout, so binding a
                                                                        // view of another type fails here even when all
                                                                        // children were found.
                                                                        return new ActivityListeningModesBinding((LinearLayout) view, checkedTextView, checkedTextView2, imageView, imageView2, materialButton, materialButton2, shapeButton, materialButton3, materialButton4, materialButton5, materialButton6, materialButtonToggleGroup, materialButtonToggleGroup2, shapeRelativeLayout, shapeRelativeLayout2, BarTopBinding.bind(findChildViewById));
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName converts the stored int ID
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
