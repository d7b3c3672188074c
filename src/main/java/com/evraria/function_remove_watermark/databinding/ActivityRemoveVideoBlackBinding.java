/*
 * Generated view binding for the activity_remove_video_black layout, holding its LinearLayout root
 * plus a ConstraintLayout, a TitleBar and an Android VideoView. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each child by ID in a fixed order, and builds
 * the binding only if every child is found.
 */
package com.evraria.function_remove_watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.function_remove_watermark.R;

public final class ActivityRemoveVideoBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout slBrowers;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final VideoView vvVideo;

  private ActivityRemoveVideoBlackBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout slBrowers, @NonNull TitleBar titleBar, @NonNull VideoView vvVideo) {
    this.rootView = rootView;
    this.slBrowers = slBrowers;
    this.titleBar = titleBar;
    this.vvVideo = vvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveVideoBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveVideoBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives the layout's own root; when
    // requested, it is added to the parent afterwards.
    View root = inflater.inflate(R.layout.activity_remove_video_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveVideoBlackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block is used so that any missing view breaks out to one shared error path instead
    // of repeating the throw.
    missingId: {
      id = R.id.slBrowers;
      ConstraintLayout slBrowers = ViewBindings.findChildViewById(rootView, id);
      if (slBrowers == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vvVideo;
      VideoView vvVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvVideo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityRemoveVideoBlackBinding((LinearLayout) rootView, slBrowers, titleBar,
          vvVideo);
    }
    // id still holds the ID whose lookup failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
