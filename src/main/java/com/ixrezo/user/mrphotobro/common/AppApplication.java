/*
 * Configures Realm once at process start so that every later default Realm instance opens the
 * "photo" database at schema version 1.
 */
package com.ixrezo.user.mrphotobro.common;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class AppApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        initRealm();
    }

    private void initRealm()
    {
        Realm.init(this);
        // A schema mismatch wipes the stored data rather than migrating it.
        RealmConfiguration config = new RealmConfiguration.Builder().name("photo").schemaVersion(1L).deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(config);
    }
}
