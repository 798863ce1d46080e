/*
 * Shows the strings from setList in turn, each for 3000 ms, because startScroll posts itself again
 * on the view.
 */
package com.pelveria.apps.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Notice line: shows the strings of its list one after another, every three seconds.
 */
public class ScrollTextView extends TextView {
    private List<String> list;
    private int index;

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void startScroll() {
        // index only grows and wraps through the modulo: with 2 strings, the calls show 0, 1, 0,
        // 1. setList must run first with a non-empty list. Each outside call starts its own chain
        // of posts.
        setText(list.get(index++ % list.size()));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startScroll();
            }
        }, 3000);
    }
}
