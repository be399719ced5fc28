package org.cydanex.ares.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.cydanex.ares1.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void showsThePreferencesAndAboutOpensAboutActivity() {
        Settings activity = Robolectric.setupActivity(Settings.class);
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        assertNotNull(fragment.findPreference("ringtonePref"));
        assertNotNull(fragment.findPreference("vibration"));
        assertNotNull(fragment.findPreference("timeupRequest"));
        Preference about = fragment.findPreference("about");
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsItsTitleAndVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("About", ((Toolbar) activity.findViewById(R.id.activity_about_toolbar)).getTitle());
        assertEquals("1.2.3", ((TextView) activity.findViewById(R.id.string_app_version)).getText());
    }
}
