/*
 * Binds the views of R.layout.activity_product_tutorial: a LinearLayout root holding a
 * CircleIndicator3, an included top bar, a TextView and a ViewPager2. Both inflate overloads end
 * in bind. bind looks up each child by id and either returns a binding that holds all four or
 * throws, naming the first id it could not find. The top bar is an included layout, so it is
 * wrapped in its own BarTopBinding rather than kept as a plain View.
 */
package com.priderio.music.module.tutorial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.priderio.music.module.tutorial.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import me.relex.circleindicator.CircleIndicator3;

public final class ActivityProductTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final ViewPager2 vpTutorial;

  private ActivityProductTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator3 indicator, @NonNull BarTopBinding topBarLayout,
      @NonNull TextView tvCompleted, @NonNull ViewPager2 vpTutorial) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.topBarLayout = topBarLayout;
    this.tvCompleted = tvCompleted;
    this.vpTutorial = vpTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_product_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id pointing at the view
    // that was missing. Lookups run in field order, so if several views are absent, indicator is
    // the one reported.
    missingId: {
      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The included layout's own children are resolved by BarTopBinding.bind, which can fail on
      // its own for a view inside the top bar.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvCompleted;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.vpTutorial;
      ViewPager2 vpTutorial = ViewBindings.findChildViewById(rootView, id);
      if (vpTutorial == null) {
        break missingId;
      }

      return new ActivityProductTutorialBinding((LinearLayout) rootView, indicator,
          binding_topBarLayout, tvCompleted, vpTutorial);
    }
    // getResourceName turns the int id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
