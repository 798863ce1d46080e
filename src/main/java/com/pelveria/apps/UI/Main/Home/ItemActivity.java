/*
 * Shows the activity_item layout and has no other logic; nothing is read from the starting Intent.
 */
package com.pelveria.apps.UI.Main.Home;

import android.app.Activity;
import android.os.Bundle;

import com.pelveria.apps.R;

/**
 * Product items screen.
 */
public class ItemActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);
    }
}
