/*
 * Shows the app version and the current user name under a toolbar with a back arrow, and turns the
 * version label into a hidden switch for debug mode. Taps on the label are counted in the
 * activity; from the fifth tap a toast counts down, and the tenth stores the flag in preferences
 * and posts an event on the bus. Each tap first cancels the previous toast, so messages replace
 * each other rather than queue. Bus registration lasts only while the activity is resumed.
 */
package cz.garrolix.android.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.User;
import cz.garrolix.android.event.DebugModeEnabledEvent;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.ToastFactory;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class AboutActivity extends AppCompatActivity {

	/**
	 * From this tap count on, each tap shows how many taps remain; DEBUG_CLICK_COUNT is the tap
	 * that actually enables the mode.
	 */
	private static final int DEBUG_MSG_CLICK_COUNT = 5;
	private static final int DEBUG_CLICK_COUNT = 10;

	/**
	 * Counts taps since this activity instance was created; nothing here saves it, so a new
	 * instance starts again at zero.
	 */
	private int mAppVersionClickCount = 0;
	private Toast mLastToast = null;

	@BindView(R.id.toolbar_about)
	Toolbar mToolbar;
	@BindView(R.id.about_version)
	TextView mAppVersion;
	@BindView(R.id.about_user)
	TextView mUserName;

	@Inject
	AppPreferences mAppPreferences;

	@Inject
	MainThreadBus mBus;

	@Inject
	@Named("backArrow")
	VectorDrawableCompat mBackArrow;

	@Inject
	ToastFactory mToastFactory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs before the toolbar setup below, which reads the injected back arrow.
		ComponentUtil.getActivitySubcomponent(this).inject(this);
		setContentView(R.layout.activity_about);

		ButterKnife.bind(this);

		try{
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			mAppVersion.setText(pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			mAppVersion.setText("");
			Timber.e("Version code was not found", e);
		}

		// With no user, the name field keeps whatever text the layout gives it; a user without a
		// name shows the unknown-user string.
		User user = Data.getInstance().getUser();
		if(user != null){
			mUserName.setText(user.userName != null ? user.userName : getString(R.string.about_user_unknown));
		}
		
		setSupportActionBar(mToolbar);

		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(mBackArrow);
		}
	}

	@OnClick(R.id.about_version)
	public void onAboutVersionClicked()
	{
		cancelLastToast();

		if(mAppPreferences.isDebugModeEnabled()){
			displayDebugModeAlreadyEnabledMsg();
		} else {
			mAppVersionClickCount += 1;

			// Worked through: taps 1 to 4 show nothing, tap 5 shows "5 more", tap 9 shows "1 more"
			// and tap 10 enables; any later tap in the same instance, if preferences still report
			// disabled, shows the already-enabled message.
			if(mAppVersionClickCount > DEBUG_CLICK_COUNT){
				displayDebugModeAlreadyEnabledMsg();
			} else if(mAppVersionClickCount == DEBUG_CLICK_COUNT){
				mLastToast = mToastFactory.make("Debug mode has been enabled.", Toast.LENGTH_LONG);
				mLastToast.show();
				enableDebugMode();
			} else if(mAppVersionClickCount >= DEBUG_MSG_CLICK_COUNT) {
				int clickRemaining = DEBUG_CLICK_COUNT - mAppVersionClickCount;
				mLastToast = mToastFactory.make(clickRemaining + " more click(s) to enable debug mode.", Toast.LENGTH_LONG);
				mLastToast.show();
			}
		}
	}

	private void enableDebugMode()
	{
		mAppPreferences.setDebugModeEnabled(true);
		mBus.post(new DebugModeEnabledEvent(true));
	}

	private void cancelLastToast() {
		if(mLastToast != null) {
			mLastToast.cancel();
			mLastToast = null;
		}
	}


	private void displayDebugModeAlreadyEnabledMsg() {
		mLastToast = mToastFactory.make("Debug mode is already enabled.", Toast.LENGTH_LONG);
		mLastToast.show();
	}

	@Override
	protected void onResume() {
		super.onResume();

		mBus.register(this);
	} 
	
	@Override
	protected void onPause() {
		mBus.unregister(this);
		
		super.onPause();
	}
}
