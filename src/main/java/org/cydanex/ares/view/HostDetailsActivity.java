/*
 * Shows one stored host, its execution history and its actions: run a check now, edit, clear the
 * logs or delete the host. onCreate loads the host named by the "hostid" extra, wires the views
 * and binds them, and onResume reloads the host and binds it again with a fresh history list. Each
 * history refresh queries ExecutionDAO for the host and installs an adapter on the RecyclerView.
 * The fields item, adapter and dao are shared by the lifecycle methods, menu handlers and async
 * callbacks, so setupView must run before any bind.
 */
package org.cydanex.ares.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.cydanex.ares.component.ComponentCompainter;
import org.cydanex.ares.domain.Execution;
import org.cydanex.ares.domain.ExecutionType;
import org.cydanex.ares.domain.Host;
import org.cydanex.ares.domain.Interval;
import org.cydanex.ares.domain.dao.ExecutionDAO;
import org.cydanex.ares.domain.dao.HostDAO;
import org.cydanex.ares.util.ApplicationUtil;
import org.cydanex.ares.util.AsyncGeneric;
import org.cydanex.ares.util.AsyncHandler;
import org.cydanex.ares.util.NotificationUtil;
import org.cydanex.ares.view.adapter.ExecutionAdapter;
import org.cydanex.ares.view.events.OnScrollHistory;
import org.cydanex.ares.view.events.RecyclerItemClickListener;
import org.cydanex.ares1.R;

/**
 * Activity to display host details and execution historical
 */
public class HostDetailsActivity extends BaseLocalActivity {


    /**
     * Filled by bindView from the current host.
     */
    private TextView targetHost = null;
    private TextView intervalExecution = null;
    private TextView nextExecution = null;

    /**
     * Host on screen; replaced on every onResume by a fresh copy from HostDAO and read by execute
     * and the menu handlers.
     */
    private Host item = null;

    /**
     * Shown while execute's work runs and hidden again in its postExecute.
     */
    private ProgressBar loader = null;

    /**
     * Adapter view historical
     */
    private ExecutionAdapter adapter = null;
    private RecyclerView executionHistoryLv;


    /**
     * Set in setupRecyclerView; loadHistory depends on it being assigned first.
     */
    private ExecutionDAO dao = null;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_details);


        Bundle extras = getIntent().getExtras();
        // The id arrives as a decimal string, so a non-numeric value makes Long.parseLong throw.
        String iden = extras.getString("hostid");

        HostDAO hostDAO = new HostDAO();

        item = hostDAO.get(Long.parseLong(iden));

        if (item == null) {
            finish();
        }
        // setupView assigns the text views, list and dao that bindView and loadHistory use.
        // Passing false appends the history into the empty adapter made by setupRecyclerView.
        setupView();
        bindView(item, false);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");
        mAdView = (AdView) findViewById(R.id.adView);

        // Called from onCreate on the UI thread, so runOnUiThread runs the ad request immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
            }
        });

    }

    /**
     * Setup all reference view
     */
    private void setupView() {
        targetHost = (TextView) findViewById(R.id.host_details_lbl_host_target);

        intervalExecution = (TextView) findViewById(R.id.host_details_lbl_host_interval);
        nextExecution = (TextView) findViewById(R.id.host_details_lbl_host_next_execution);

        loader = (ProgressBar) findViewById(R.id.host_details_pr_loaders);

        setupRecyclerView();

    }

    private void setupRecyclerView() {

        executionHistoryLv = (RecyclerView) findViewById(R.id.host_details_lv_history);
        executionHistoryLv.setNestedScrollingEnabled(false);
        executionHistoryLv.setLayoutManager(new LinearLayoutManager(this));

        // Reads the adapter field at tap time, so the row comes from whichever adapter loadHistory
        // installed last; the tapped execution's id goes to ExecutionDetailActivity.
        executionHistoryLv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter != null) {
                    Execution item = adapter.getItem(position);
                    Intent executionDetail = new Intent(HostDetailsActivity.this, ExecutionDetailActivity.class);
                    executionDetail.putExtra(ExecutionDetailActivity.EXECUTIONID, item.getId());
                    startActivity(executionDetail);
                }
            }
        }));


        // This first adapter instance is the one handed to the scroll listener below.
        this.adapter = createAdapter();
        this.dao = ComponentCompainter.getExecution();

        OnScrollHistory scrollHistory = new OnScrollHistory(new OnScrollHistory.HandlerExecution() {

            @Override
            public Collection<Execution> loadMore(long id) {
                return null;
            }
        }, adapter);


        executionHistoryLv.setOnScrollListener(scrollHistory);


    }

    /**
     * Binding value to view components
     *
     * @param item object value to bind
     */
    public void bindView(Host item, boolean loadHistory) {

        // Closes the activity before any view is written when no host is given.
        if (item == null) {
            this.finish();
            return;
        }


        this.setupToolbar(getLocalToolbar(), item.getName());

        // Shows the execution type and target joined by a space.
        targetHost.setText(item.getExecutionType().toString() + " " + item.getTarget());
        nextExecution.setText(item.getNextExecution());

        // The host stores its interval in minutes; ApplicationUtil turns that into a value and a
        // unit name, shown as "value unit".
        Interval interval = ApplicationUtil.getIntervalFromMinutes(item.getInterval());

        String intervalString = interval.getValue() + " " + interval.getNameValue();

        intervalExecution.setText(intervalString);


        loadHistory(loadHistory);

    }

    /**
     * History to the host
     */
    private void loadHistory(boolean recreate) {

        // With true the old adapter is dropped so rows are not added a second time; with false the
        // rows are appended to the current adapter.
        if (recreate) {
            this.adapter = createAdapter();
        }

        // Fetches the host's whole execution list on every call, not just new entries.
        List<Execution> executionCollection = this.dao.getByHost(item.getIdenitifer());

        this.adapter.addAll(executionCollection);

        // Set every time so the list shows a newly created adapter.
        executionHistoryLv.setAdapter(adapter);


    }


    private ExecutionAdapter createAdapter() {
        return new ExecutionAdapter(this, new ArrayList<Execution>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the host by identifier so edits saved in HostActivity appear on return. Because
        // onResume follows onCreate, the history is loaded twice at start, the second time into a
        // new adapter.
        item = new HostDAO().get(item.getIdenitifer());
        bindView(item, true);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.host_details, menu);
        return true;
    }


    /**
     * Execute Request the host
     *
     * @param view
     */

    public void execute(View view) {

        // Made visible before the work starts; postExecute hides it on both outcomes.
        loader.setVisibility(View.VISIBLE);

        AsyncHandler asyncHandler = new AsyncHandler() {

            // Written by run and read later by postExecute; stays null when the execution returns
            // null.
            private Execution result = null;

            @Override
            public void run() {

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(HostDetailsActivity.this);
                // The timeout preference is a string of seconds with default "12"; it is scaled by
                // 1000, so "12" becomes 12000.
                String timeupRequest = preferences.getString("timeupRequest", "12");


                int timeUp = Integer.parseInt(timeupRequest) * 1000;
                // HTTP hosts use the request execution; every other type uses the ping execution.
                if (item.getExecutionType() == ExecutionType.HTTP) {
                    result = ComponentCompainter.getRequestExecution().execute(HostDetailsActivity.this.item, timeUp);
                } else {
                    result = ComponentCompainter.getPingExecution().execute(HostDetailsActivity.this.item, timeUp);
                }
            }

            @Override
            public void postExecute() {

                // On success it shows a toast, sends a notification with the host id, name and
                // result text, and rebuilds the history so the new execution appears.
                if (result != null) {
                    Toast.makeText(HostDetailsActivity.this, "Executed", Toast.LENGTH_SHORT).show();

                    NotificationUtil.sendDetailNotification(item.getId(), item.getName(), result.getResult(), HostDetailsActivity.this);
                    loadHistory(true);


                } else {
                    Toast.makeText(HostDetailsActivity.this, "Error Null", Toast.LENGTH_SHORT).show();
                }

                loader.setVisibility(View.GONE);
            }
        };
        // The handler is set on the instance returned by AsyncGeneric.getInstance() and then
        // started.
        AsyncGeneric.getInstance().setHandler(asyncHandler).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parameter item is the menu item; the host is reached as this.item.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_edit:
                Intent hostActivity = new Intent(this, HostActivity.class);
                // HostActivity receives the host identifier under the "identifier" key.
                hostActivity.putExtra("identifier", this.item.getIdenitifer());
                startActivity(hostActivity);
                break;
            case R.id.action_execute:
                // The menu route into the same execute method used as a view click handler.
                execute(item.getActionView());
                break;
            // Returns true at once, skipping the call to super; the other cases break to it.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_clear:
                new AlertDialog.Builder(this)
                        .setTitle("Remove Executions Logs")
                        .setCancelable(true)
                        .setMessage("Are you sure you want to delete all execution logs?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Clears the host's logs, then rebuilds the history with a new
                                // adapter so the emptied list shows.
                                HostDetailsActivity.this.item.clearLog();
                                loadHistory(true);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                break;

            case R.id.action_delete:
                new AlertDialog.Builder(this)
                        .setTitle("Remove Host")
                        .setCancelable(true)
                        .setMessage("Are you sure you want to delete this Host?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Deletes the host through its own deleteAll and closes the
                                // screen, which has nothing left to show.
                                HostDetailsActivity.this.item.deleteAll();
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Toolbar view id passed to setupToolbar in bindView, where it receives the host name as
     * title.
     */
    public int getLocalToolbar() {
        return R.id.activity_host_details_toolbar;
    }
}
