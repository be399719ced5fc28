package org.cydanex.ares;

import android.app.Application;

import org.cydanex.ares.domain.dao.Database;

/**
 * Named in the manifest: hands the database its Context once, before any screen opens.
 */
public class AresApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Database.init(this);
    }
}
