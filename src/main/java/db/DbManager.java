/*
 * Keeps one DbManager in a static field, so every caller shares one DAO session over one writable
 * database.
 */
package db;

import android.content.Context;

import com.bj.developer.lexueying.db.greendao.DaoMaster;
import com.bj.developer.lexueying.db.greendao.DaoSession;

/**
 * Opens the app database ("search.db") once per application instance and hands out its DAO
 * session.
 */
public class DbManager {
    public static final String DB_NAME = "search.db";

    public static DbManager instance;

    public Context appContext;
    public DaoSession daoSession;

    public DbManager(Context context) {
        appContext = context.getApplicationContext();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DbManager getInstance(Context context) {
        // The application contexts are compared by identity. The first call, or a call with a
        // different application context, opens a new helper and session. synchronized keeps two
        // threads from both creating one.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DbManager(context);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
