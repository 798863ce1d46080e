/*
 * Fills one detail screen from the starting Intent's string extras. pic is the image address Glide
 * loads, and name, address, date and context become the four labels' texts.
 */
package com.pelveria.apps.UI.Main.Home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelveria.apps.R;

/**
 * One activity of the list: poster, name, place, sign-up end and description from the extras.
 */
public class HuoDongInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which return null until a layout is set.
        setContentView(R.layout.activity_huodong_info);
        Glide.with(this).load(getIntent().getStringExtra("pic")).into((ImageView) findViewById(R.id.iv_pic));
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_date)).setText(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.tv_context)).setText(getIntent().getStringExtra("context"));
    }
}
