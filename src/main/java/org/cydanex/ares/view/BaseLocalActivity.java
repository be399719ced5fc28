/*
 * Base for the app's screens that installs a layout Toolbar as the action bar with an Up arrow;
 * subclasses call setupToolbar after setContentView so findViewById can find it.
 */
package org.cydanex.ares.view;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import org.cydanex.ares1.R;

public  abstract class BaseLocalActivity extends AppCompatActivity {

	protected  Toolbar toolbar;

	public void setupToolbar(int resourceId, String title){
		setupToolbar( resourceId);
		// Runs after the one-argument overload, replacing the app-name title it set.
		toolbar.setTitle(title);
	}
	
	public void setupToolbar(int resourceId){
			toolbar = (Toolbar) findViewById(resourceId); 
			toolbar.setTitle(getResources().getString(R.string.app_name));
			setSupportActionBar(toolbar);
			ActionBar bar = getSupportActionBar();
			if (bar == null) {
	             return;
	         }
	        bar.setDisplayHomeAsUpEnabled(true); 
		}
	
}
