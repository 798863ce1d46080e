/*
 * Puts the home fragment straight into the window's content area.
 */
package com.pelveria.apps.UI.Main;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelveria.apps.UI.Main.Home.Home2Fragment;

/**
 * Launcher: shows the home tab.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new Home2Fragment()).commit();
        }
    }
}
