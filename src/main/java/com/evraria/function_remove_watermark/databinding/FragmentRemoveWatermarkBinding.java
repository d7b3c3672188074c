/*
 * Binds the tool-entry fragment's layout: bind finds two TextView tiles and the RecyclerView of
 * tools by id and keeps them with the root LinearLayout. The fields are public and final, so
 * callers use the views directly instead of calling findViewById.
 */
package com.evraria.function_remove_watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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
    // Without a parent, the XML root's own layout attributes are not applied; the fragment returns
    // this root from onCreateView, and the host container attaches it.
    return bind(inflater.inflate(R.layout.fragment_remove_watermark, null, false));
  }

  public static FragmentRemoveWatermarkBinding bind(View rootView) {
    return new FragmentRemoveWatermarkBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.ivVideoDownload), rootView.findViewById(R.id.ivVideoWater),
        rootView.findViewById(R.id.rvTool));
  }
}
