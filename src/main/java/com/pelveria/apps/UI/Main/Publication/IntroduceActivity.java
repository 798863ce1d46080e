/*
 * Fills the product screen from three string extras: name sets the label, while pic and url are
 * both image addresses that Glide loads into two ImageViews.
 */
package com.pelveria.apps.UI.Main.Publication;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelveria.apps.R;

/**
 * Product page: the picture, name and detail picture of the extras pic, name and url.
 */
public class IntroduceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        // Both loads are asynchronous, so the images appear after onCreate returns.
        Glide.with(this).load(getIntent().getStringExtra("pic")).into((ImageView) findViewById(R.id.iv_pic));
        Glide.with(this).load(getIntent().getStringExtra("url")).into((ImageView) findViewById(R.id.iv_url));
    }
}
