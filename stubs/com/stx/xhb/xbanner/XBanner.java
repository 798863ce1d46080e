/*
 * Tracks the shown page in current: show makes only that child visible, and next advances by one
 * modulo the child count, reposting itself every 3000 ms until removed.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the XBanner library, which no registry here serves: one ImageView page per
 * model, filled by the adapter, one page shown at a time, and autoplay turning to the next.
 */
public class XBanner extends FrameLayout {
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % getChildCount());
            postDelayed(this, 3000);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(final List<?> models, List<String> tips) {
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(XBanner.this, models.get(position), v, position);
                }
            });
            addView(page);
            adapter.loadBanner(this, models.get(i), page, i);
        }
        show(0);
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, 3000);
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
