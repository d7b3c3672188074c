package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the title bar library (not served): a back action, the title and a right action. */
public class TitleBar extends LinearLayout {
    private final TextView left = add("返回", 0);
    private final TextView title = add("", 1);
    private final TextView right = add("", 0);

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView add(String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(32, 32, 32, 32);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setRightTitle(CharSequence text) {
        right.setText(text);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        left.setOnClickListener(v -> listener.onLeftClick(this));
        right.setOnClickListener(v -> listener.onRightClick(this));
    }

    public interface OnTitleBarListener {
        void onLeftClick(TitleBar titleBar);

        void onRightClick(TitleBar titleBar);
    }
}
