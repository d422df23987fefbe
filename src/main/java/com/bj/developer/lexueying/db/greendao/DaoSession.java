/*
 * Builds one session's DAOs from the master's config map. Each config is cloned so that the
 * identity scope set up here belongs to this session alone. Each DAO is then created on its clone
 * and registered. clear empties both identity scopes, so later loads build fresh objects from the
 * database.
 */
package com.bj.developer.lexueying.db.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import entity.SearchRecord;

/**
 * Holds the DAOs of one database connection, in the shape greenDAO generates. Both DAOs store
 * SearchRecord, so the session's entity-class lookup finds the last one registered
 * (SearchOrderRecordDao); use the getters instead.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchRecordDaoConfig;
    private final DaoConfig searchOrderRecordDaoConfig;

    private final SearchRecordDao searchRecordDao;
    private final SearchOrderRecordDao searchOrderRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from those of other sessions made
        // by the same master.
        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        searchOrderRecordDaoConfig = daoConfigMap.get(SearchOrderRecordDao.class).clone();
        searchOrderRecordDaoConfig.initIdentityScope(type);

        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);
        searchOrderRecordDao = new SearchOrderRecordDao(searchOrderRecordDaoConfig, this);

        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(SearchRecord.class, searchOrderRecordDao);
    }

    public void clear() {
        // Only cached objects are dropped; the table rows stay.
        searchRecordDaoConfig.clearIdentityScope();
        searchOrderRecordDaoConfig.clearIdentityScope();
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    public SearchOrderRecordDao getSearchOrderRecordDao() {
        return searchOrderRecordDao;
    }
}
