/*
 * Generated view binding for the activity_renove_preview_play_video layout, holding its
 * LinearLayout root, a doikki player VideoView and a save TextView. Both inflate overloads lead to
 * bind, which looks up the two children by ID. If either child is missing, bind throws a
 * NullPointerException naming the first missing resource.
 */
package com.evraria.function_remove_watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.function_remove_watermark.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityRenovePreviewPlayVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView jzvd;

  @NonNull
  public final TextView tvSave;

  private ActivityRenovePreviewPlayVideoBinding(@NonNull LinearLayout rootView,
      @NonNull VideoView jzvd, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.jzvd = jzvd;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenovePreviewPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenovePreviewPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent afterwards only when
    // attachToParent is true, so the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.activity_renove_preview_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenovePreviewPlayVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.jzvd;
      // The player's VideoView class is used here, not the Android widget, so code using this
      // field gets that library's player API.
      VideoView jzvd = ViewBindings.findChildViewById(rootView, id);
      if (jzvd == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityRenovePreviewPlayVideoBinding((LinearLayout) rootView, jzvd, tvSave);
    }
    // The lookups run in order, jzvd then tvSave, and id keeps the one that failed, so the
    // resource name reported is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
