/*
 * Shows a dialog saying the app cannot connect to a given API URL, and on confirmation stores that
 * URL as the active one, adds it to the stored set of earlier URLs and restarts the app.
 * newInstance puts the URL into the arguments bundle, onCreate reads it into urlToSave, and
 * onCreateView fills the message and wires both buttons. onAttach injects the RestartWrapper
 * before the view is built, so the positive button can use it.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.util.RestartWrapper;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Show dialog with error to add api url for change.
 * Change api url and restart application.
 */
public class ApiDialogFragment extends DialogFragment {

    @Inject
    RestartWrapper mRestartWrapper;

    private String urlToSave;
    /**
     * Bundle key shared by newInstance (write) and onCreate (read).
     */
    private static final String URL = "url";

    public static final String TAG = ApiDialogFragment.class.getSimpleName();

    /**
     * Passing the URL through arguments rather than a constructor lets the system recreate the
     * fragment with the same value.
     */
    public static ApiDialogFragment newInstance(String url) {
        ApiDialogFragment f = new ApiDialogFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, for example when created by the plain constructor, urlToSave stays
        // null.
        if (args != null){
            urlToSave = args.getString(URL);
        }
        setCancelable(true);
        // A retained instance keeps urlToSave and the injected field across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_dialog_api, container);
        Dialog dialog = getDialog();
        // The no-title feature has to be requested before the dialog's content view is set, which
        // the dialog fragment does after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView message = (TextView) view.findViewById(R.id.message);

        message.setText(String.format(getString(R.string.cannot_connect_to_url), urlToSave));

        Button negativeButton = (Button) view.findViewById(R.id.negative);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button positiveButton = (Button) view.findViewById(R.id.positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both keys live in the default shared preferences of the application context, not
                // of the activity.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

                // Copy the stored set; the instance returned by getStringSet must not be modified
                Set<String> lastUrls = new HashSet<>(sp.getStringSet("API_URLS", new HashSet<>(1)));
                // Set semantics: re-adding a URL already stored leaves the set unchanged.
                lastUrls.add(urlToSave);

                // commit writes synchronously, so both keys are stored before the restart below
                // begins.
                sp.edit()
                        .putString("API_URL", urlToSave)
                        .putStringSet("API_URLS", lastUrls)
                        .commit();
                dialog.dismiss();
                // Restart comes last so the new API_URL is already saved when the app starts
                // again.
                mRestartWrapper.restart();
            }
        });

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs before onCreate and onCreateView, so mRestartWrapper is set before any button can
        // be clicked.
        ComponentUtil.getActivityNativeSubcomponent(getActivity()).inject(this);
    }
}
