/*
 * Tests ApplicationUtil in four areas: turning stored minutes back into interval steps, formatting
 * DateTime text, adding minutes, and two device checks. The device checks read Robolectric shadows
 * of ConnectivityManager and ActivityManager, which each test changes to flip the answer.
 */
package org.cydanex.ares.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;

import hirondelle.date4j.DateTime;

import java.util.Collections;

import org.cydanex.ares.domain.Interval;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationUtilTest {

    /**
     * Joins the value and the unit name as the screens show them, e.g. 60 minutes gives "1 Hrs"
     * and 1260 gives "21 Hrs".
     */
    private String shown(int minutes) {
        Interval interval = ApplicationUtil.getIntervalFromMinutes(minutes);
        return interval.getValue() + " " + interval.getNameValue();
    }

    @Test
    public void storedMinutesComeBackAsTheStepTheyWereSavedWith() {
        assertEquals("30 Mins", shown(30));
        assertEquals("1 Hrs", shown(60));
        assertEquals("21 Hrs", shown(21 * 60));
        assertEquals("3 Ds", shown(3 * 24 * 60));
        // getInterval takes a different argument than minutes: 13 here yields a step of 360
        // minutes.
        assertEquals(360, ApplicationUtil.getInterval(13).getMinInterval());
    }

    @Test
    public void formatsDatesWithTheMarkerAndAddsMinutes() {
        DateTime time = new DateTime("2026-12-18 13:55:09");
        // The pattern adds an AM/PM marker after a 24-hour time, so 13:55:09 keeps its hour and
        // gains "PM".
        assertEquals("2026-12-18 13:55:09 PM", ApplicationUtil.formatDateTime(time));
        // Adding 10 minutes to 13:55:09 crosses the hour to 14:05:09.
        assertEquals("2026-12-18 14:05:09 PM", ApplicationUtil.formatDateTime(ApplicationUtil.plusMinutes(time, 10)));
    }

    @Test
    public void tellsWhetherTheDeviceIsOnline() {
        Context context = RuntimeEnvironment.getApplication();
        // The default shadow reports an active network, so the device counts as online.
        assertTrue(ApplicationUtil.isOnline(context));
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, isOnline returns false.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(ApplicationUtil.isOnline(context));
    }

    @Test
    public void findsAServiceOnlyWhenItRuns() {
        Context context = RuntimeEnvironment.getApplication();
        // By default no running services are reported, so the check is false.
        assertFalse(ApplicationUtil.isMyServiceRunning(Service.class, context));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, Service.class);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Listing a RunningServiceInfo whose component names the class makes the check true.
        shadowOf(manager).setServices(Collections.singletonList(running));
        assertTrue(ApplicationUtil.isMyServiceRunning(Service.class, context));
    }
}
