package com.bj.developer.lexueying.db.greendao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_ORDER_RECORD": the same SearchRecord rows as SearchRecordDao, in a table of
 * their own (greenDAO reads TABLENAME and Properties of each DAO class by reflection).
 */
public class SearchOrderRecordDao extends SearchRecordDao {

    public static final String TABLENAME = "SEARCH_ORDER_RECORD";

    /**
     * Properties of entity SearchRecord, used for query conditions.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property isHot = new Property(2, int.class, "isHot", false, "IS_HOT");
    }

    public SearchOrderRecordDao(DaoConfig config) {
        super(config);
    }

    public SearchOrderRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
