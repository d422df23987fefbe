/*
 * Offers a builder-style chain over DbManager: get wraps the context, builder returns the same
 * object, and build fetches the DAO.
 */
package database;

import android.content.Context;

import com.bj.developer.lexueying.db.greendao.SearchRecordDao;

import db.DbManager;

/**
 * Hands the search screen its history DAO: AppComponent.get(context).builder().build().
 */
public class AppComponent {
    public Context context;

    public AppComponent(Context context) {
        this.context = context;
    }

    public static AppComponent get(Context context) {
        return new AppComponent(context);
    }

    public AppComponent builder() {
        return this;
    }

    /**
     * The DAO comes from DbManager's shared session, so repeated builds open no new database.
     */
    public SearchRecordDao build() {
        return DbManager.getInstance(context).getDaoSession().getSearchRecordDao();
    }
}
