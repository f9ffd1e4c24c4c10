/*
 * Shows the settings screen with a toolbar serving as its action bar, using an up indicator
 * drawable that is injected before the layout is built.
 */
package cz.garrolix.android.activity;

import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;

import javax.inject.Inject;
import javax.inject.Named;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Package-visible because SettingsActivity_MembersInjector assigns it directly; the
     * "backArrow" name selects which VectorDrawableCompat binding is supplied.
     */
    @Inject @Named("backArrow") VectorDrawableCompat mBackArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before mBackArrow is read further down, or the up indicator
        // would be set from a null field.
        ComponentUtil.getActivitySubcomponent(this).inject(this);

        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_settings);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the home item id finishes the activity; every other item returns false and
                // stays unhandled.
                boolean handled = false;
                if (item.getItemId() == android.R.id.home) {
                    finish();
                    handled = true;
                }
                return handled;
            }
        });
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, and in that case no up arrow is configured.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(mBackArrow);
        }
    }
}
