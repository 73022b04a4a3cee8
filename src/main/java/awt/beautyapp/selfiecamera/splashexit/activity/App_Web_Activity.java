package awt.beautyapp.selfiecamera.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import awt.beautyapp.selfiecamera.R;

import data.AppState;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows AppState.privacyLink, which the more-apps screens set when their feed has a non-empty
 * "privacy_link".
 */
public class App_Web_Activity extends AppCompatActivity {

	public WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_activity_web);

		webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				Toast.makeText(App_Web_Activity.this, description,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// http and https links load inside the WebView. Any other scheme is handed to the
				// system as a view intent; a scheme that no installed app handles is ignored.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					return false;
				}

				// Otherwise allow the OS to handle it
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}

		});

		webView.loadUrl(AppState.privacyLink);
	}
    @Override
    public void onBackPressed() {
        // Back closes the page rather than stepping back through WebView history.
        finish();
    }
}
