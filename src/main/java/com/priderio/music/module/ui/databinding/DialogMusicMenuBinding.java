/*
 * Binds the dialog_music_menu layout to a list view and a TextView under a LinearLayout root.
 * inflate builds the tree and passes its root to bind, which finds rvMusicMenu, then
 * tvPlayingMusic, and throws naming the first one it cannot find. The list field's type is the
 * RecyclerView from hj.tools.jetpack.wrap.view, not the androidx one, so code that sets adapters
 * or layout managers on it works against that class.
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

import hj.tools.jetpack.wrap.view.RecyclerView;

public final class DialogMusicMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMusicMenu;

  @NonNull
  public final TextView tvPlayingMusic;

  private DialogMusicMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMusicMenu,
      @NonNull TextView tvPlayingMusic) {
    this.rootView = rootView;
    this.rvMusicMenu = rvMusicMenu;
    this.tvPlayingMusic = tvPlayingMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not parent, comes back; addView attaches it when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_music_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvMusicMenu;
      // The generic lookup takes RecyclerView from the variable type, so a view of another class
      // under this id fails here with a ClassCastException.
      RecyclerView rvMusicMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicMenu == null) {
        break missingId;
      }

      id = R.id.tvPlayingMusic;
      TextView tvPlayingMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingMusic == null) {
        break missingId;
      }

      return new DialogMusicMenuBinding((LinearLayout) rootView, rvMusicMenu, tvPlayingMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
