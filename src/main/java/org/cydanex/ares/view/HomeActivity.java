/*
 * Sets up the launcher screen: a toolbar titled with the app name, and a ViewPager whose pages
 * come from HomePagerAdapter through the support fragment manager. The options menu has two
 * handled items, which start HostActivity or Settings.
 */
package org.cydanex.ares.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import org.cydanex.ares.view.adapter.HomePagerAdapter;
import org.cydanex.ares1.R;

/**
 * The launcher: the "Hosts" and "History" tabs, and a menu to add a host or open the settings.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_home_toolbar);
        toolbar.setTitle(R.string.app_name);
        // Makes the toolbar the action bar, so the menu inflated in onCreateOptionsMenu appears on
        // it.
        setSupportActionBar(toolbar);

        ViewPager pager = (ViewPager) findViewById(R.id.activity_home_pager);
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_host:
                startActivity(new Intent(this, HostActivity.class));
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                return true;
        }
        // Items other than the two above fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
