/*
 * Keeps each activity instance registered on the shared bus from onCreate until onDestroy, and
 * reroutes the hardware menu key on devices of one brand. For that brand the key press is
 * consumed, and the key release opens the options menu itself.
 */
package cz.garrolix.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import cz.garrolix.android.bus.BusProvider;

public class BaseActivity extends AppCompatActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BusProvider.getInstance().register(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		// The platform calls this overload for activities with persistableMode persistAcrossReboots;
		// the super implementation forwards to onCreate(Bundle), where registration happens.
		super.onCreate(savedInstanceState, persistentState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the down event keeps the default handling from acting on it, so only onKeyUp
		// below opens the menu.
		if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
			openOptionsMenu();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}
}
