/*
 * Loads the address given in the content extra into a WebView.
 */
package com.pelveria.apps.UI.Splash;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.pelveria.apps.R;

/**
 * Shows the page at the extra content.
 */
public class HtmlWebActivity extends Activity {
    /**
     * Sets no WebViewClient or JavaScript option, so the view keeps WebView's defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_web);
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("content"));
    }
}
