/*
 * Shows one stored execution, looked up by the long id passed under EXECUTIONID, with its host,
 * date, result and elapsed time. From here the user can open the host's details or confirm
 * deletion of the log; a confirmed deletion and any other menu item end the screen.
 */
package org.cydanex.ares.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.cydanex.ares.component.ComponentCompainter;
import org.cydanex.ares.domain.Execution;
import org.cydanex.ares.domain.Host;
import org.cydanex.ares1.R;

public class ExecutionDetailActivity extends BaseLocalActivity {
	// Extras
	public static String EXECUTIONID =  "execution"; 
		
	private TextView hostName = null;
	private TextView date = null;
	private TextView result = null;
	private TextView timeElapse = null;

	private Execution item = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_execution_detail);
		hostName = (TextView) findViewById(R.id.execution_details_host_name);
		date = (TextView) findViewById(R.id.execution_details_execution_date);
		result = (TextView) findViewById(R.id.execution_details_execution_result);
		timeElapse = (TextView) findViewById(R.id.execution_details_execution_elapse);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getLong yields 0 when the key is missing.
		long id = bundle.getLong(EXECUTIONID);
		item = ComponentCompainter.getExecution().get(id);

		// An unknown id shows a toast and closes before the toolbar and views are filled, so
		// loadView and host never see a null item.
		if (item == null) {
			Toast.makeText(this, "Item null " + id, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		setupToolbar(getLocalToolbar(), "Execution Details");
		loadView(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.execution_details_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the remove action keeps the screen open, behind a confirmation dialog; any other
		// item, such as Up, closes it.
		if (item.getItemId() == R.id.action_remove_execution_details) {
			deleteExecutionLog();
			return true;
		}
		finish();
		return super.onOptionsItemSelected(item);
	}

	public void loadView(Execution item) {
		// The host may have been deleted since the execution ran, as in host() below.
		Host host = item.getHost();
		// Wrapped in an anchor so the name reads as a link; host(View) does the navigation with
		// the same null check.
		hostName.setText(Html.fromHtml("<a href='#'>" + (host == null ? "Host Deleted" : host.getName()) + "</a>"));
		date.setText(item.getCreated());
		result.setText(" " + item.getResult());
		timeElapse.setText(" " + item.getExecutionTime() + "Ms");
	}

	public void host(View view) {
		Host host = item.getHost();
		if (host == null) {
			Toast.makeText(this, "Host Deleted", Toast.LENGTH_SHORT).show();
		} else {
			// Sent as a string under "hostid", the same form NotificationUtil uses to open
			// HostDetailsActivity.
			String idhost = host.getId() + "";
			Intent intent = new Intent(this, HostDetailsActivity.class);
			intent.putExtra("hostid", idhost);
			startActivity(intent);
		}
	}

	private void deleteExecutionLog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set title
		alertDialogBuilder.setTitle("Remove execution log");
		// set dialog message
		alertDialogBuilder
				.setMessage("Are you sure to delete this log?")
				.setCancelable(true)
				.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Closes after deleting so the screen no longer shows the removed log.
						item.delete();
						Toast.makeText(getApplicationContext(), "Delete ", Toast.LENGTH_SHORT).show();
						finish();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					// Cancel only dismisses; setCancelable(true) also lets Back dismiss the
					// dialog.
					public void onClick(DialogInterface dialog, int id) {
						// do nothing
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	public int getLocalToolbar() {
		return R.id.activity_execution_detail_toolbar;
	}
}
