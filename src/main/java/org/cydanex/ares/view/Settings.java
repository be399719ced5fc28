/*
 * Settings screen: an AppCompat activity places a PreferenceFragment built from the settings XML
 * into its content frame and shows a toolbar with an up arrow. The fragment links the "about"
 * entry to AboutActivity, and any menu selection closes the activity.
 */
package org.cydanex.ares.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import org.cydanex.ares1.R;

public class Settings extends AppCompatActivity {

    public Settings() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preference_layout);

        // PreferenceFragment is a framework fragment, so it goes through getFragmentManager rather
        // than the support manager.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new LocalPreferenceFragment()).commit();

        setupToolbar();

    }


    public void setupToolbar() {


        Toolbar toolbar = (Toolbar) findViewById(R.id.preferences_activity_toolbar);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // If no action bar was set, the method returns early and no up arrow is shown.
        if (actionBar == null)
            return;

        actionBar.setDisplayHomeAsUpEnabled(true);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, closes the activity before the superclass
        // handles the selection.
        finish();
        return super.onOptionsItemSelected(item);
    }

    public static class LocalPreferenceFragment extends PreferenceFragment {


        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);

            // The activity is captured as a final local so the click listener can build its intent
            // from it.
            final Context context = getActivity();

            Preference authors = getPreferenceManager().findPreference("about");

            // The null check covers a settings XML without an "about" key. Returning true marks
            // the click as handled.
            if (authors != null) {
                authors.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        Intent intent = new Intent(context, AboutActivity.class);
                        startActivity(intent);
                        return true;
                    }
                });
            }


        }
    }
}
