/*
 * Lets the user choose the server base URL the app talks to. A typed address is checked against a
 * URL pattern, given a scheme and a trailing slash, and probed with a GET on its keepalive path.
 * Only a response body beginning with "{" stores it as the current URL, adds it to the history
 * offered in the dropdown and restarts the app; a failed probe opens a dialog for the address
 * instead. The pending call is shared by the click handler, the callbacks and the lifecycle
 * methods, so onStop can cancel a probe and onStart replay it.
 */
package cz.garrolix.android.activity;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.dd.processbutton.iml.ActionProcessButton;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.fragment.ApiDialogFragment;
import cz.garrolix.android.util.MainThreadCallback;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.Util;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class ApiUrlActivity extends AppCompatActivity {

	public static final String API_URLS = "API_URLS";

	public static final String API_URL = "API_URL";

	private static final String URL_REGEX = "((http|https)://)?([a-zA-Z0-9_]+:[a-zA-Z0-9_]+@)?(([a-zA-Z0-9.-]+\\.[A-Za-z]{2,4})|([0-9]+\\.){3}[0-9]{1,3})(:[0-9]+)?(/\\S*)?";

	@Inject
	RestartWrapper mRestartWrapper;

	/**
	 * Non-null while a probe is in flight; the click handler uses it to ignore repeat taps.
	 */
	private Call mCall = null;
	private boolean mCheckStopped = false;
	private ActionProcessButton saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ComponentUtil.getActivitySubcomponent(this).inject(this);

		setContentView(R.layout.activity_api_url);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		final AutoCompleteTextView urlText = (AutoCompleteTextView) findViewById(R.id.api_url_text_view);
		String lastSavedUrl = prefs.getString(API_URL, null);
		urlText.setText(lastSavedUrl);

		Set<String> urls = prefs.getStringSet(API_URLS, Collections.emptySet());
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, urls.toArray(new String[urls.size()]));
		urlText.setAdapter(adapter);

		saveButton = (ActionProcessButton) findViewById(R.id.api_save_button);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mCall != null) {
					return;
				}

				String savedText = urlText.getText().toString();

				if (savedText.isEmpty()) {
					urlText.setError(getString(R.string.enter_url));
					return;
				}

				if (!savedText.matches(URL_REGEX)) {
					urlText.setError(getString(R.string.enter_correct_url));
					return;
				}

				// The history stores the text as typed, before the scheme and slash are added
				// below, so "example.org" is kept in that form.
				Set<String> lastUrls = prefs.getStringSet(API_URLS, new HashSet<String>(1));
				lastUrls.add(savedText);

				if (!savedText.startsWith("http://") && !savedText.startsWith("https://")) {
					savedText = "http://" + savedText;
				}

				if (!savedText.endsWith("/")) {
					savedText = savedText + "/";
				}

				saveButton.setProgress(1);

				final String textToSave = savedText;
				final Set<String> finalLastUrls = lastUrls;
				OkHttpClient client = new OkHttpClient();
				Request request = new Request.Builder().url(Util.assureEndSlash(savedText) + "api/keepalive").build();
				mCall = client.newCall(request);
				mCall.enqueue(new MainThreadCallback() {
					@Override
					public void success(String responseBody) {
						mCall = null;

						if (isFinishing())
							return;

						saveButton.setProgress(0);

						// A body that does not start with "{" only clears the progress; nothing is
						// saved and no message is shown.
						if (responseBody.startsWith("{")) {
							// commit writes synchronously, so the URL and the history are stored
							// before the restart is requested.
							prefs.edit()
									.putString(API_URL, textToSave)
									.putStringSet(API_URLS, finalLastUrls)
									.commit();
							Toast.makeText(ApiUrlActivity.this, R.string.url_saved, Toast.LENGTH_SHORT).show();
							mRestartWrapper.restart();
						}
					}

					@Override
					public void failure(Request request, IOException e) {
						// A null mCall means onStop cancelled this check.
						if (mCall == null)
							return;
						mCall = null;

						if (isFinishing())
							return;

						saveButton.setProgress(0);

						DialogFragment fragment = null;

						FragmentTransaction ft = getFragmentManager().beginTransaction();
						Fragment prev = getFragmentManager().findFragmentByTag(ApiDialogFragment.TAG);
						if (prev != null) {
							ft.remove(prev);
						}
						ft.addToBackStack(null);
						fragment = ApiDialogFragment.newInstance(textToSave);
						fragment.show(ft, ApiDialogFragment.TAG);
					}
				});
			}
		});

		Button resetButton = (Button) findViewById(R.id.api_default_button);
		resetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				urlText.setText("");
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				// Storing null removes the key; the history set is left unchanged.
				prefs.edit().putString(API_URL, null).commit();
				Toast.makeText(ApiUrlActivity.this, R.string.url_reset, Toast.LENGTH_SHORT).show();
				mRestartWrapper.restart();
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();

		// A check that onStop cancelled starts again with the text in the field.
		if (mCheckStopped) {
			mCheckStopped = false;
			saveButton.performClick();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// The flag lets onStart replay the probe with whatever text the field holds by then.
		if (mCall != null) {
			mCall.cancel();
			mCall = null;
			mCheckStopped = true;
			saveButton.setProgress(0);
		}
	}
}
