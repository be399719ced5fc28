/*
 * Form screen that creates a new Host or, when started with an "identifier" extra, edits the host
 * HostDAO returns for that identifier. onCreate binds the views, wires the enable toggle and the
 * interval seek bar, then loads the stored host if there is one. save reads the form back into a
 * fresh Host and adjusts the target for the chosen test type. It then either updates the existing
 * record or saves a new one, and closes the screen.
 */
package org.cydanex.ares.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;
import java.util.UUID;

import org.cydanex.ares.domain.ExecutionType;
import org.cydanex.ares.domain.Host;
import org.cydanex.ares.domain.Interval;
import org.cydanex.ares.domain.dao.HostDAO;
import org.cydanex.ares.util.ApplicationUtil;
import org.cydanex.ares1.R;

@SuppressLint("DefaultLocale")
public class HostActivity extends BaseLocalActivity {

	private SeekBar interval = null;
	private TextView intervalResult = null;
	private EditText nameHost = null;
	private EditText targetHost = null;
	private ToggleButton enable = null;
	private Spinner typeTestSpinner = null;
	private Button btnSaveUpdate = null;
	private LinearLayout linearContainer = null;
	/**
	 * Set by the seek bar listener or by loadValue; if neither has run it stays null, and save
	 * then uses one minute.
	 */
	private Interval intervalInstance;
	/**
	 * Becomes true once a stored host is loaded, and makes save update that host under its
	 * identifier.
	 */
	private boolean update =false;
	/**
	 * The loaded host, kept so save can reuse its identifier.
	 */
	private Host item = null;
	/**
	 * Spinner labels from R.array.type_test_list, looked up by the spinner's selected position in
	 * save and loadValue.
	 */
	private String[] valueTypes = null; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_host_agregate);

		Bundle extras = getIntent().getExtras();

		intervalResult = (TextView) findViewById(R.id.host_agregate_txt_interval_result);
		nameHost = (EditText) findViewById(R.id.host_agregate_txt_host_name);
		targetHost = (EditText) findViewById(R.id.host_agregate_txt_host_target);
		enable = (ToggleButton) findViewById(R.id.host_agregate_tg_enable);
		typeTestSpinner = (Spinner) findViewById(R.id.host_agregate_spn_type_test);
		linearContainer = (LinearLayout) findViewById(R.id.host_agregate_ll_interval);
		btnSaveUpdate = (Button) findViewById(R.id.host_agregate_btn_save);
		valueTypes = getResources().getStringArray(R.array.type_test_list);

		enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The interval controls are shown only while the host is enabled.
				if (isChecked)
					linearContainer.setVisibility(View.VISIBLE);
				else {
					linearContainer.setVisibility(View.GONE);
				}

			}
		});

		// Must run before loadValue, which calls setProgress on the interval field assigned here.
		setupSeekBar();
		setupToolbar(getLocalToolbar(), "Aggregate Host");

		if (extras != null) {
			if (extras.containsKey("identifier")) {
				loadValue(new HostDAO().get(extras.getString("identifier")));
				update = true;
				btnSaveUpdate.setText("Update");
			} 
		}
	}

	public void setupSeekBar() {
		interval = (SeekBar) findViewById(R.id.host_agregate_sk_interval);
		interval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Keeps the chosen interval and its text label in step with the bar.
				intervalInstance = ApplicationUtil.getInterval(progress);
				String result = intervalInstance.getValue() + " " + intervalInstance.getNameValue();
				intervalResult.setText(result);
			}
		});
	}

	private void loadValue(Host host) {
		this.item = host;
		nameHost.setText(host.getName());
		targetHost.setText(host.getTarget());
		enable.setChecked(host.isEnable());
		int positionList = 0;
		// Matches the stored execution type against the spinner labels, ignoring case; with no
		// match the first entry stays selected.
		for (int i = 0; i < valueTypes.length; i++) {
			if (valueTypes[i].toUpperCase().equals(host.getExecutionType().toString().toUpperCase())) {
				positionList = i;
				break;
			}
		}
		typeTestSpinner.setSelection(positionList);
		int progress = ApplicationUtil.getProgress(host.getInterval());
		interval.setProgress(progress);
		// Set here as well because setProgress fires no change callback when the value doesn't
		// change, e.g. a stored interval that maps to progress 0.
		intervalInstance = ApplicationUtil.getInterval(progress);
		String result = intervalInstance.getValue() + " " + intervalInstance.getNameValue();
		intervalResult.setText(result);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the toolbar's up button, closes the screen.
		finish();
		return super.onOptionsItemSelected(item);
	}

	public void save(View view) {
		// With an empty target nothing is saved and the screen stays open.
		if(targetHost.getText().toString().length() < 1) return;
		
		// Time
		DateTime now = DateTime.now(TimeZone.getDefault());
		int minutes = 1;
		if(intervalInstance != null){
			minutes =  intervalInstance.getMinInterval();
		}
		// The next run is set ten minutes from now, and lastExecution is set to now plus the
		// chosen interval.
		String nextExecution = ApplicationUtil.formatDateTime(ApplicationUtil.plusMinutes(now,10));
		String lastExecution = ApplicationUtil.formatDateTime(ApplicationUtil.plusMinutes(now,minutes));
		// Execution
		Host host =  new Host();
		host.setEnable(true);
		host.setTarget(targetHost.getText().toString());
		host.setName(nameHost.getText().toString());
		host.setInterval(minutes);
		host.setNextExecution(nextExecution);
		host.setLastExecution(lastExecution);
		// Replaces the true set above with the toggle's state.
		host.setEnable(enable.isChecked());
		host.setExecutionType(valueTypes[typeTestSpinner.getSelectedItemPosition()].toUpperCase());

		if (host.getExecutionType() == ExecutionType.HTTP) {
			String str = host.getTarget().toLowerCase();
			if (!str.startsWith("http://") && !str.startsWith("https://")) {
				host.setTarget("http://" + host.getTarget());
			}
		}
		
		if(update == true && host.getExecutionType() == ExecutionType.PING) {
			String str = host.getTarget().toLowerCase();
			if (str.startsWith("http://") || str.startsWith("https://")) {
				host.setTarget(host.getTarget().replace("http://", ""));
				host.setTarget(host.getTarget().replace("https://", ""));
			}
		}
		
		// A new host gets a random UUID with its hyphens removed. In update mode this is replaced
		// by the loaded host's identifier, so the existing record is the one updated.
		host.setIdenitifer(UUID.randomUUID().toString().replaceAll("-", ""));
		if(update){
			host.setIdenitifer(item.getIdenitifer());
			host.update();
			finish();
		}else{
			host.saveAll();
			finish();
		}

		
	}

	/**
	 * Toolbar view id that onCreate passes to setupToolbar.
	 */
	public int getLocalToolbar() {
		return R.id.activity_agregate_toolbar;
	}
}
