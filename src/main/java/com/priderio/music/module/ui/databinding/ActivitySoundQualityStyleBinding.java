/*
 * Holds typed references to the views of the sound quality style layout: two style rows, each a
 * LinearLayout with a name and a description CheckedTextView, plus a top bar wrapped in its own
 * nested binding. inflate builds the tree and forwards it to bind, while bind alone can wrap a
 * tree that already exists. bind resolves every view by id in a fixed order and returns a binding
 * only if all seven are present; otherwise it throws naming the first one it could not find.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivitySoundQualityStyleBinding implements ViewBinding {
  /**
   * Root of the tree, private and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Style 1 and style 2 each have a name and a description view; the pairs are separate views, so
   * checked state set on one is not mirrored on the other by this class.
   */
  @NonNull
  public final CheckedTextView ctvStyle1Des;

  @NonNull
  public final CheckedTextView ctvStyle1Name;

  @NonNull
  public final CheckedTextView ctvStyle2Des;

  @NonNull
  public final CheckedTextView ctvStyle2Name;

  /**
   * Row containers for the two styles, resolved alongside the text views inside them.
   */
  @NonNull
  public final LinearLayout llStyle1;

  @NonNull
  public final LinearLayout llStyle2;

  /**
   * Nested binding for the included top bar; it is looked up last in bind.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivitySoundQualityStyleBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvStyle1Des, @NonNull CheckedTextView ctvStyle1Name,
      @NonNull CheckedTextView ctvStyle2Des, @NonNull CheckedTextView ctvStyle2Name,
      @NonNull LinearLayout llStyle1, @NonNull LinearLayout llStyle2,
      @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.ctvStyle1Des = ctvStyle1Des;
    this.ctvStyle1Name = ctvStyle1Name;
    this.ctvStyle2Des = ctvStyle2Des;
    this.ctvStyle2Name = ctvStyle2Name;
    this.llStyle1 = llStyle1;
    this.llStyle2 = llStyle2;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundQualityStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundQualityStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout parameters matching parent while
    // leaving it unattached; it is added only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sound_quality_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundQualityStyleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it holds the failing view's id;
    // with both ctvStyle2Name and topBarLayout missing, the error names ctvStyle2Name because it
    // is searched first.
    missingId: {
      id = R.id.ctvStyle1Des;
      CheckedTextView ctvStyle1Des = ViewBindings.findChildViewById(rootView, id);
      if (ctvStyle1Des == null) {
        break missingId;
      }

      id = R.id.ctvStyle1Name;
      CheckedTextView ctvStyle1Name = ViewBindings.findChildViewById(rootView, id);
      if (ctvStyle1Name == null) {
        break missingId;
      }

      id = R.id.ctvStyle2Des;
      CheckedTextView ctvStyle2Des = ViewBindings.findChildViewById(rootView, id);
      if (ctvStyle2Des == null) {
        break missingId;
      }

      id = R.id.ctvStyle2Name;
      CheckedTextView ctvStyle2Name = ViewBindings.findChildViewById(rootView, id);
      if (ctvStyle2Name == null) {
        break missingId;
      }

      id = R.id.llStyle1;
      LinearLayout llStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (llStyle1 == null) {
        break missingId;
      }

      id = R.id.llStyle2;
      LinearLayout llStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (llStyle2 == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The top bar view is wrapped only after its lookup succeeds, so BarTopBinding.bind never
      // receives null from here.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivitySoundQualityStyleBinding((LinearLayout) rootView, ctvStyle1Des,
          ctvStyle1Name, ctvStyle2Des, ctvStyle2Name, llStyle1, llStyle2, binding_topBarLayout);
    }
    // Reached only through a break; the resource name of the stored id makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
