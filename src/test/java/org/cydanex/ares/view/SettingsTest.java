/*
 * Covers the settings screen, the about screen and how notifications follow the settings. The
 * preference fragment in the content frame must hold the entries keyed ringtonePref, vibration,
 * timeupRequest and about, and about's click listener starts the about activity. The notification
 * sound is checked twice under the same id, first with no stored ringtone and then after one is
 * written to the default shared preferences.
 */
package org.cydanex.ares.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings.System;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.cydanex.ares.util.NotificationUtil;
import org.cydanex.ares1.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // The listener is called directly rather than through a view tap, so only the preference
        // object is needed.
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsItsTitleAndVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("About", ((Toolbar) activity.findViewById(R.id.activity_about_toolbar)).getTitle());
        assertEquals("1.2.3", ((TextView) activity.findViewById(R.id.string_app_version)).getText());
    }

    @Test
    public void notificationsSoundTheChosenRingtoneWithDefaultVibrationAndLights() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationUtil.sendDetailNotification(1, "Local", "reachable", context);
        // With no ringtonePref stored, the sound falls back to the system default notification
        // URI.
        assertEquals(System.DEFAULT_NOTIFICATION_URI, shadowOf(manager).getNotification(1).sound);

        String chosen = "content://media/internal/audio/media/7";
        // commit writes at once, so the next notification reads the chosen URI.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ringtonePref", chosen).commit();
        // Reusing id 1 replaces the first notification, so getNotification(1) returns the new one.
        NotificationUtil.sendDetailNotification(1, "Local", "reachable", context);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(Uri.parse(chosen), notification.sound);
        // The flags must match exactly, so DEFAULT_SOUND is not among them and the sound comes
        // only from the field checked above.
        assertEquals(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, notification.defaults);
    }
}
