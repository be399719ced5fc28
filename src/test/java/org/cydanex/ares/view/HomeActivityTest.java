/*
 * Drives the home screen under Robolectric to check its toolbar title, its two pager tabs, the
 * menu items that start the add-host and settings screens, and the host and history lists with the
 * screens a tapped row opens. Hosts and executions are stored first, through Screens.host and the
 * ping execution component, and the activity is built afterwards so its lists can show them. Each
 * list is reached through tab, which takes a fragment by position and casts its root view to a
 * RecyclerView, so the cast fails if a tab's root is not the list itself.
 */
package org.cydanex.ares.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.cydanex.ares.component.ComponentCompainter;
import org.cydanex.ares.domain.Execution;
import org.cydanex.ares.domain.Host;
import org.cydanex.ares1.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private RecyclerView tab(HomeActivity activity, int position) {
        // The fragment manager's list index is read as the pager position: these tests use 0 for
        // the hosts tab and 1 for history.
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(position).getView();
    }

    @Test
    public void showsBothTabsAndItsMenuOpensAddHostAndSettings() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.activity_home_toolbar);
        assertEquals("Ares", toolbar.getTitle());
        ViewPager pager = activity.findViewById(R.id.activity_home_pager);
        // The tab strip is taken as the pager's first child, and each of its children is cast to
        // TextView so the loop can collect the tab titles.
        PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
        List<String> tabs = new ArrayList<String>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        // The collected list is the failure message, so a missing title shows which titles were
        // found; contains leaves room for other children and any order.
        assertTrue(tabs.toString(), tabs.contains("Hosts") && tabs.contains("History"));

        // getNextStartedActivity takes the oldest start not yet consumed, so reading it after each
        // click matches each intent to the item that caused it.
        shadowOf(activity).clickMenuItem(R.id.action_add_host);
        assertEquals(HostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hostsTabListsHostsOpensOneAndIsCurrentOnReturn() {
        Host host = Screens.host("Local", "127.0.0.1", "PING", 5);
        // buildActivity keeps the controller so the same activity can later be paused and resumed;
        // setupActivity would return only the activity.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = tab(controller.get(), 0);
        // Screens.tap idles the main looper before looking up row 0, so the list has laid out its
        // rows before the tap and the read below.
        Screens.tap(list, 0);
        assertEquals("Local", ((TextView) list.getChildAt(0).findViewById(R.id.row_host_txt_name)).getText());
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HostDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The numeric id is sent as text under hostid, which is why it is concatenated with an
        // empty string.
        assertEquals(host.getId() + "", details.getStringExtra("hostid"));

        // A host stored after setup must appear after pause and resume, which the item count of 2
        // then checks.
        Screens.host("Other", "example.org", "HTTP", 5);
        controller.pause().resume();
        assertEquals(2, tab(controller.get(), 0).getAdapter().getItemCount());
    }

    @Test
    public void historyTabListsEveryExecutionNewestFirstAndOpensOne() {
        Host first = Screens.host("First", "127.0.0.1", "PING", 5);
        Host second = Screens.host("Second", "127.0.0.1", "PING", 5);
        ComponentCompainter.getPingExecution().execute(first, 1000);
        // Two pings, one per host, give the history two executions; the second is kept as the one
        // expected in the top row.
        Execution newest = ComponentCompainter.getPingExecution().execute(second, 1000);
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        ((ViewPager) activity.findViewById(R.id.activity_home_pager)).setCurrentItem(1);
        RecyclerView list = tab(activity, 1);
        Screens.tap(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // The top row shows the Second host, so the newer execution comes first in the history.
        assertEquals("Second", ((TextView) list.getChildAt(0).findViewById(R.id.row_excution_parent)).getText());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExecutionDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The execution id is sent as a long extra under EXECUTIONID; -1 is only what getLongExtra
        // returns when the key is absent.
        assertEquals(newest.getId(), intent.getLongExtra(ExecutionDetailActivity.EXECUTIONID, -1));
    }
}
