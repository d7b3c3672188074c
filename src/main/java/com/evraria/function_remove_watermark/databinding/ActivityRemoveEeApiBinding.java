/*
 * Binds the share-link screen's layout: inflate builds the view tree, and bind finds the parse
 * button and the URL field by id. Both are kept as public fields beside the root LinearLayout, so
 * callers read them directly.
 */
package com.evraria.function_remove_watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evraria.function_remove_watermark.R;

public final class ActivityRemoveEeApiBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button btnParse;
  public final EditText etUrl;

  private ActivityRemoveEeApiBinding(LinearLayout rootView, Button btnParse, EditText etUrl) {
    this.rootView = rootView;
    this.btnParse = btnParse;
    this.etUrl = etUrl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRemoveEeApiBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_remove_ee_api, null, false));
  }

  public static ActivityRemoveEeApiBinding bind(View rootView) {
    // The cast throws if the layout's root is not a LinearLayout; an id that is not found gives a
    // null field rather than an error.
    return new ActivityRemoveEeApiBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnParse),
        rootView.findViewById(R.id.etUrl));
  }
}
