/*
 * Drives ExecutionDetailActivity with Robolectric, using an execution id from a real ping. The
 * tests check the shown fields, the tap on the host name that starts HostDetailsActivity, and
 * deletion through the menu after Screens confirms. They also cover an id with no row, and an
 * execution whose host was deleted, seen both on the home History page and in the detail screen.
 */
package org.cydanex.ares.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.cydanex.ares.component.ComponentCompainter;
import org.cydanex.ares.domain.Execution;
import org.cydanex.ares.domain.Host;
import org.cydanex.ares.domain.dao.HostDAO;
import org.cydanex.ares1.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExecutionDetailActivityTest {

    /**
     * Runs the activity's full setup, so it has already read the id under EXECUTIONID and filled
     * its views.
     */
    private ExecutionDetailActivity open(long id) {
        Intent intent = new Intent().putExtra(ExecutionDetailActivity.EXECUTIONID, id);
        return Robolectric.buildActivity(ExecutionDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheExecutionOpensItsHostAndRemovesItAfterConfirming() {
        Host host = Screens.host("Local", "127.0.0.1", "PING", 5);
        Execution execution = ComponentCompainter.getPingExecution().execute(host, 1000);
        ExecutionDetailActivity activity = open(execution.getId());
        TextView name = activity.findViewById(R.id.execution_details_host_name);
        assertEquals("Local", name.getText().toString());
        assertEquals(execution.getCreated(), ((TextView) activity.findViewById(R.id.execution_details_execution_date)).getText());
        // The result and elapsed texts start with a space, and elapsed ends in Ms; for example, 12
        // ms shows as " 12Ms".
        assertEquals(" " + execution.getResult(), ((TextView) activity.findViewById(R.id.execution_details_execution_result)).getText());
        assertEquals(" " + execution.getExecutionTime() + "Ms", ((TextView) activity.findViewById(R.id.execution_details_execution_elapse)).getText());

        name.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(HostDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The host id goes as text under "hostid", the same way HostsFragments sends it.
        assertEquals(host.getId() + "", details.getStringExtra("hostid"));

        shadowOf(activity).clickMenuItem(R.id.action_remove_execution_details);
        // The row is removed only after Screens.confirm; then a toast shows and the activity
        // finishes.
        Screens.confirm();
        assertNull(ComponentCompainter.getExecution().get(execution.getId()));
        assertEquals("Delete ", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownIdShowsAToastAndCloses() {
        ExecutionDetailActivity activity = open(99);
        // No execution has id 99, so the toast text includes null and the id, and the screen
        // closes.
        assertEquals("Item null 99", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExecutionWhoseHostIsGoneIsListedAndShown() {
        Host host = Screens.host("Local", "127.0.0.1", "PING", 5);
        Execution execution = ComponentCompainter.getPingExecution().execute(host, 1000);
        // Deleting only the host leaves its execution row, whose getHost then returns null.
        new HostDAO().delete(host);
        // The History page must list an execution whose host lookup gives null.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((ViewPager) home.findViewById(R.id.activity_home_pager)).setCurrentItem(1);
        // Lets the main looper run, so the second page's view exists before it is read.
        Screens.idle();
        // The fragment at index 1 is taken as the History page, and its view is the list itself.
        RecyclerView list = (RecyclerView) home.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("Host Deleted", ((TextView) list.getChildAt(0).findViewById(R.id.row_excution_parent)).getText());

        TextView name = open(execution.getId()).findViewById(R.id.execution_details_host_name);
        assertEquals("Host Deleted", name.getText().toString());
        name.performClick();
        // With no host, tapping the name shows a toast instead of opening HostDetailsActivity.
        assertEquals("Host Deleted", ShadowToast.getTextOfLatestToast());
    }
}
