/*
 * Exercises the add and edit host form. Saving with no target stores nothing and keeps the screen
 * open, the enable toggle hides and shows the interval row, and a filled form is saved and read
 * back through HostDAO. The edit case opens the form with a stored host's identifier as an extra,
 * checks the fields are filled and the button reads Update, and saving changes that same record
 * instead of adding one. Targets are compared after saving: an HTTP host gains a scheme and a PING
 * host loses one.
 */
package org.cydanex.ares.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.cydanex.ares.domain.ExecutionType;
import org.cydanex.ares.domain.Host;
import org.cydanex.ares.domain.dao.HostDAO;
import org.cydanex.ares1.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    @Test
    public void savesANewHttpHostWithItsSchemeAndNothingWithoutATarget() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        // Pressing save on the empty form must neither store a host nor finish the activity.
        activity.findViewById(R.id.host_agregate_btn_save).performClick();
        assertTrue(new HostDAO().getAll().isEmpty());
        assertFalse(activity.isFinishing());

        View toggle = activity.findViewById(R.id.host_agregate_tg_enable);
        toggle.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.host_agregate_ll_interval).getVisibility());
        // The second click returns the toggle to where it began, so the interval row is visible
        // again for the save below.
        toggle.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.host_agregate_ll_interval).getVisibility());

        ((EditText) activity.findViewById(R.id.host_agregate_txt_host_name)).setText("Example");
        ((EditText) activity.findViewById(R.id.host_agregate_txt_host_target)).setText("example.org");
        ((SeekBar) activity.findViewById(R.id.host_agregate_sk_interval)).setProgress(13);
        // Seek bar step 13 is shown as 6 Hrs and stored below as 360, so the label is in hours
        // while the saved interval is in minutes.
        assertEquals("6 Hrs", ((TextView) activity.findViewById(R.id.host_agregate_txt_interval_result)).getText());
        activity.findViewById(R.id.host_agregate_btn_save).performClick();

        List<Host> hosts = new HostDAO().getAll();
        assertEquals(1, hosts.size());
        assertEquals("Example", hosts.get(0).getName());
        assertEquals("http://example.org", hosts.get(0).getTarget());
        assertEquals(ExecutionType.HTTP, hosts.get(0).getExecutionType());
        assertEquals(360, hosts.get(0).getInterval());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editsTheSameHostAndStripsTheSchemeOfAPingTarget() {
        Host host = Screens.host("Local", "http://localhost", "PING", 60);
        // Edit mode is opened by the host's string identifier under the identifier key, not by the
        // numeric id other screens pass.
        Intent intent = new Intent().putExtra("identifier", host.getIdenitifer());
        HostActivity activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.host_agregate_txt_host_name);
        assertEquals("Local", name.getText().toString());
        // Position 1 of the type spinner is what the form shows for a PING host.
        assertEquals(1, ((Spinner) activity.findViewById(R.id.host_agregate_spn_type_test)).getSelectedItemPosition());
        // The stored 60 minutes reads as 1 Hrs.
        assertEquals("1 Hrs", ((TextView) activity.findViewById(R.id.host_agregate_txt_interval_result)).getText());
        Button update = activity.findViewById(R.id.host_agregate_btn_save);
        assertEquals("Update", update.getText());

        name.setText("Loopback");
        update.performClick();
        List<Host> hosts = new HostDAO().getAll();
        assertEquals(1, hosts.size());
        // One host with the same identifier shows the update rewrote the stored record rather than
        // adding a copy.
        assertEquals(host.getIdenitifer(), hosts.get(0).getIdenitifer());
        assertEquals("Loopback", hosts.get(0).getName());
        assertEquals("localhost", hosts.get(0).getTarget());
        assertEquals(60, hosts.get(0).getInterval());
    }
}
