package com.evraria.function_remove_watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.function_remove_watermark.R;

public final class FragmentRemoveWatermarkBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView ivVideoDownload;
  public final TextView ivVideoWater;
  public final RecyclerView rvTool;

  private FragmentRemoveWatermarkBinding(LinearLayout rootView, TextView ivVideoDownload,
      TextView ivVideoWater, RecyclerView rvTool) {
    this.rootView = rootView;
    this.ivVideoDownload = ivVideoDownload;
    this.ivVideoWater = ivVideoWater;
    this.rvTool = rvTool;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRemoveWatermarkBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_remove_watermark, null, false));
  }

  public static FragmentRemoveWatermarkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivVideoDownload;
      TextView ivVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDownload == null) {
        break missingId;
      }
      id = R.id.ivVideoWater;
      TextView ivVideoWater = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoWater == null) {
        break missingId;
      }
      id = R.id.rvTool;
      RecyclerView rvTool = ViewBindings.findChildViewById(rootView, id);
      if (rvTool == null) {
        break missingId;
      }
      return new FragmentRemoveWatermarkBinding((LinearLayout) rootView, ivVideoDownload,
          ivVideoWater, rvTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
