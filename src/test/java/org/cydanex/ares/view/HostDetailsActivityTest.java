/*
 * Checks the host details screen: the fields it shows for a stored host, the execute menu item
 * running a real HTTP request against a local server with a toast and a notification,
 * notifications reopening their own host, a history row opening its execution, and the clear and
 * delete items after their confirm dialogs. Each test builds the screen through open, which passes
 * the host's numeric id as a string extra named hostid, so the host must be stored with
 * Screens.host before the activity is created. Executions made through the ping execution
 * component before open show in the list read through history.
 */
package org.cydanex.ares.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.cydanex.ares.component.ComponentCompainter;
import org.cydanex.ares.domain.Execution;
import org.cydanex.ares.domain.Host;
import org.cydanex.ares.domain.dao.HostDAO;
import org.cydanex.ares.util.NotificationUtil;
import org.cydanex.ares1.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostDetailsActivityTest {

    private HostDetailsActivity open(Host host) {
        Intent intent = new Intent().putExtra("hostid", host.getId() + "");
        return Robolectric.buildActivity(HostDetailsActivity.class, intent).setup().get();
    }

    private String text(HostDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView history(HostDetailsActivity activity) {
        return activity.findViewById(R.id.host_details_lv_history);
    }

    @Test
    public void showsTheStoredHostWithItsIntervalInHours() {
        Host host = Screens.host("Local", "127.0.0.1", "PING", 60);
        // One execution stored before open gives the history a count of 1.
        ComponentCompainter.getPingExecution().execute(host, 1000);
        HostDetailsActivity activity = open(host);
        assertEquals("Local", ((Toolbar) activity.findViewById(R.id.activity_host_details_toolbar)).getTitle());
        // The target line joins the execution type and the target with a space.
        assertEquals("PING 127.0.0.1", text(activity, R.id.host_details_lbl_host_target));
        assertEquals("1 Hrs", text(activity, R.id.host_details_lbl_host_interval));
        // The next execution line shows the text Screens.host stored, unchanged.
        assertEquals("2026-12-18 10:00:00 AM", text(activity, R.id.host_details_lbl_host_next_execution));
        assertEquals(1, history(activity).getAdapter().getItemCount());
    }

    @Test
    public void executeRequestsTheTargetAndShowsTheNewExecution() throws Exception {
        // The server answers every request with 200; it is stopped in finally so a failing
        // assertion still releases its port.
        HttpServer server = Screens.server(200);
        try {
            // The server binds port 0, so the port the system picked is read back to build the
            // target URL.
            Host host = Screens.host("Web", "http://127.0.0.1:" + server.getAddress().getPort() + "/", "HTTP", 5);
            HostDetailsActivity activity = open(host);
            shadowOf(activity).clickMenuItem(R.id.action_execute);
            View loader = activity.findViewById(R.id.host_details_pr_loaders);
            // The loader still shows right after the click, so the request finishes later rather
            // than inside clickMenuItem; the loop below waits for it.
            assertEquals(View.VISIBLE, loader.getVisibility());
            // Polls up to 100 times 50 ms apart, about 5 seconds in all, idling the main looper
            // each round so work posted back to it runs and hides the loader; it stops early once
            // the loader is gone.
            for (int i = 0; i < 100 && loader.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                Screens.idle();
            }
            assertEquals(View.GONE, loader.getVisibility());
            assertEquals("Executed", ShadowToast.getTextOfLatestToast());
            // Executions are looked up by the string identifier, while the notification below is
            // keyed by the numeric id.
            List<Execution> executions = ComponentCompainter.getExecution().getByHost(host.getIdenitifer());
            assertEquals(1, executions.size());
            assertTrue(executions.get(0).isSuccess());
            assertEquals("200 OK", executions.get(0).getResult());
            assertEquals(1, history(activity).getAdapter().getItemCount());
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is the host's numeric id narrowed to int, so each host has its
            // own notification.
            Notification notification = shadowOf(manager).getNotification((int) host.getId());
            assertEquals("Web", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("200 OK", notification.extras.getString(Notification.EXTRA_TEXT));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void eachHostsNotificationOpensThatHost() {
        Context context = RuntimeEnvironment.getApplication();
        Host first = Screens.host("First", "127.0.0.1", "PING", 5);
        Host second = Screens.host("Second", "127.0.0.1", "PING", 5);
        NotificationUtil.sendDetailNotification(first.getId(), "First", "reachable", context);
        // The two sends use different ids; with the same id the second would replace the first and
        // both rounds of the loop would open Second.
        NotificationUtil.sendDetailNotification(second.getId(), "Second", "reachable", context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Host host : new Host[]{first, second}) {
            Notification notification = shadowOf(manager).getNotification((int) host.getId());
            // The intent saved in the notification's PendingIntent builds the activity, so this
            // checks what a tap on the notification would open.
            Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
            HostDetailsActivity activity = Robolectric.buildActivity(HostDetailsActivity.class, intent).setup().get();
            assertEquals(host.getName(), ((Toolbar) activity.findViewById(R.id.activity_host_details_toolbar)).getTitle());
        }
    }

    @Test
    public void aTapOnAHistoryRowOpensThatExecution() {
        Host host = Screens.host("Local", "127.0.0.1", "PING", 5);
        Execution execution = ComponentCompainter.getPingExecution().execute(host, 1000);
        HostDetailsActivity activity = open(host);
        // Screens.tap idles the main looper before finding row 0, so the history list has laid out
        // its row.
        Screens.tap(history(activity), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExecutionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(execution.getId(), intent.getLongExtra(ExecutionDetailActivity.EXECUTIONID, -1));
    }

    @Test
    public void clearsTheLogsAfterConfirming() {
        Host host = Screens.host("Local", "127.0.0.1", "PING", 5);
        ComponentCompainter.getPingExecution().execute(host, 1000);
        HostDetailsActivity activity = open(host);
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        // confirm presses the latest dialog's positive button and idles the looper, so the clear
        // has run before the checks.
        Screens.confirm();
        assertEquals(0, history(activity).getAdapter().getItemCount());
        assertTrue(ComponentCompainter.getExecution().getByHost(host.getIdenitifer()).isEmpty());
        // Clearing the logs keeps the screen open, unlike the delete below.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deletesTheHostWithItsExecutionsAfterConfirming() {
        Host host = Screens.host("Local", "127.0.0.1", "PING", 5);
        Host other = Screens.host("Other", "127.0.0.1", "PING", 5);
        ComponentCompainter.getPingExecution().execute(host, 1000);
        // The other host's execution shows the delete removes only this host's executions: exactly
        // one remains afterwards.
        ComponentCompainter.getPingExecution().execute(other, 1000);
        HostDetailsActivity activity = open(host);
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        Screens.confirm();
        assertNull(new HostDAO().get(host.getId()));
        assertTrue(ComponentCompainter.getExecution().getByHost(host.getIdenitifer()).isEmpty());
        assertEquals(1, ComponentCompainter.getExecution().getAll().size());
        // After deleting its own host the screen finishes.
        assertTrue(activity.isFinishing());
    }
}
