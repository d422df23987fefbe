/*
 * Maps SearchRecord objects to rows of id, content and hot flag, and back again, for greenDAO's
 * generic insert, update, load and query code. The static create and drop helpers take a table
 * name, so SearchOrderRecordDao can reuse the same columns under its own table. Column order is
 * fixed: bind indexes 1 to 3 and cursor offsets 0 to 2 both follow the Properties ordinals 0 to 2,
 * so a new column needs changes in all of them together.
 */
package com.bj.developer.lexueying.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import entity.SearchRecord;

/**
 * DAO for table "SEARCH_RECORD" holding SearchRecord rows, in the shape greenDAO generates.
 */
public class SearchRecordDao extends AbstractDao<SearchRecord, Long> {

    public static final String TABLENAME = "SEARCH_RECORD";

    /**
     * Properties of entity SearchRecord, used for query conditions.
     */
    public static class Properties {
        /**
         * The primary key (fourth argument true). It is a Long so that null can mean "not inserted
         * yet".
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property isHot = new Property(2, int.class, "isHot", false, "IS_HOT");
    }

    public SearchRecordDao(DaoConfig config) {
        super(config);
    }

    public SearchRecordDao(DaoConfig config, DaoSession daoSession) {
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

    /** A table of SearchRecord rows under the given name (this one and SearchOrderRecordDao's). */
    static void createTable(Database db, boolean ifNotExists, String table) {
        // With true, creating a table that already exists does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + table + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"IS_HOT\" INTEGER NOT NULL );"); // 2: isHot
    }

    static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecord entity) {
        // Clearing first matters because the statement is reused. A null id or content then binds
        // SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays NULL, so AUTOINCREMENT assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        // isHot is a primitive and its column is NOT NULL, so it is always bound.
        stmt.bindLong(3, entity.getIsHot());
    }

    /**
     * Same binding for the platform statement type; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getIsHot());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from a row whose columns start later in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, reading columns at offset, offset+1 and
        // offset+2 in Properties order.
        return new SearchRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.getInt(offset + 2) // isHot
        );
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecord entity, int offset) {
        // Refills an existing object in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsHot(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchRecord entity, long rowId) {
        // Writes the new row id back, so the caller's object carries its key after insert. For
        // example, the third row inserted into a fresh table gets id 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecord entity) {
        // An entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
