/*
 * Shows a privacy-policy page in a WebView, using a remote page when a network is connected and a
 * bundled asset copy otherwise. The Accept button and the toolbar's up arrow both close the
 * screen. loadPage installs a WebViewClient that keeps link navigation inside the WebView. The
 * same client shows a progress dialog from the first loaded resource until the page finishes.
 */
package org.Evrivex.MBit.VideoStatus.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import org.Evrivex.MBit.VideoStatus.R;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public Toolbar toolbar;
    public Button acceptButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_web_view);

        //Getting toolbar and setting it as support action bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.action_privacy_policy));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow goes through onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        acceptButton = (Button) findViewById(R.id.btn_accept);
        webView = (WebView) findViewById(R.id.web_view);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the check below treats
        // that as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        String privacyUrl = "https://legal.example/statement.html";

        // The bundled copy is used when there is no connected network.
        if (netInfo == null || !netInfo.isConnected()) {
            privacyUrl = "file:///android_asset/privacy_p.html";
        }

        loadPage(privacyUrl);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Accepting only closes the screen; this listener stores no choice.
                finish();

            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadPage(String url) {

        webView.setWebViewClient(new WebViewClient() {

            // Field of this client: null means no dialog is showing. Resetting it to null after
            // dismissal lets the next page open a fresh dialog.
            public ProgressDialog progressDialog;

            @Override
            public void onLoadResource(WebView view, String url) {

                // onLoadResource fires for each resource on a page, so this check keeps it to one
                // dialog per load.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(WebViewActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                try {
                    // If a page finishes without any resource load, progressDialog is still null;
                    // the exception from this call is caught and printed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the URL here and returning true keeps clicked links inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;

            }

        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }

}
