/*
 * Defines the Room database for three tables, inbox, purchases and passes. createOpenHelper builds
 * a RoomOpenHelper delegate that creates, drops and validates those tables and stores the identity
 * hash, then gives that callback to the configured SQLite open helper factory.
 * createInvalidationTracker registers the same three table names so observers learn when they
 * change. Each DAO accessor creates its instance once and caches it in a volatile field.
 * clearAllTables empties all three tables in one transaction, then checkpoints the log and vacuums
 * the file.
 */
package re.notifica.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import re.notifica.database.dao.InboxItemDao;
import re.notifica.database.dao.InboxItemDao_Impl;
import re.notifica.database.dao.PassDao;
import re.notifica.database.dao.PassDao_Impl;
import re.notifica.database.dao.PurchaseDao;
import re.notifica.database.dao.PurchaseDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificareDatabase_Impl extends NotificareDatabase {
    // Cached DAO, null until the first inboxItemDao call; volatile so a write made inside the
    // synchronized block is seen by the unlocked first read on other threads.
    private volatile InboxItemDao _inboxItemDao;

    private volatile PurchaseDao _purchaseDao;

    private volatile PassDao _passDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 11 is the schema version; the two hash strings passed after the delegate are what
        // RoomOpenHelper compares against room_master_table to decide whether the stored schema
        // matches this code.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // _id is the only NOT NULL column and the primary key; every other column accepts
                // null, matching the false notNull flags checked in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `inbox` (`_id` TEXT NOT NULL, `item_id` TEXT, `notification_json` TEXT, `status` INTEGER, `timestamp` INTEGER, `expires` INTEGER, `visible` INTEGER, PRIMARY KEY(`_id`))");
                // Index name and column must match the Index added to _indicesInbox in
                // onValidateSchema, or validation fails on every open.
                db.execSQL("CREATE INDEX IF NOT EXISTS `item_id_index` ON `inbox` (`item_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`_id` TEXT NOT NULL, `transaction_json` TEXT, `time` INTEGER, `product_id` TEXT, `verified` INTEGER, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `passes` (`serial_number` TEXT NOT NULL, `pass_json` TEXT, `voided` INTEGER, `relevance_date_timestamp` INTEGER, `max_distance` REAL, `grouping_identifier` TEXT, `pass_type` TEXT, `expiration_date_timestamp` INTEGER, `last_updated_timestamp` INTEGER, PRIMARY KEY(`serial_number`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `expiration_date_timestamp_index` ON `passes` (`expiration_date_timestamp`)");
                // A single row with id 42 holds the identity hash; INSERT OR REPLACE overwrites it
                // rather than adding a second row when tables are recreated.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c60c5ef3f63da3456e8bf2f9a0849eb6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Tables are dropped before onDestructiveMigration callbacks run, so listeners
                // receive a database that no longer has these tables.
                db.execSQL("DROP TABLE IF EXISTS `inbox`");
                db.execSQL("DROP TABLE IF EXISTS `purchases`");
                db.execSQL("DROP TABLE IF EXISTS `passes`");
                // The null check covers a database with no callback list set.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before the invalidation tracker and user callbacks run, so
                // both can work with this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before migrations run so they do not fire while
                // tables change.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, SQL type, notNull, position in the primary key (1 for
                // the key, 0 for the rest), default value and the created-from flag.
                final HashMap<String, TableInfo.Column> _columnsInbox = new HashMap<String, TableInfo.Column>(7);
                _columnsInbox.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                _columnsInbox.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, 1));
                _columnsInbox.put("notification_json", new TableInfo.Column("notification_json", "TEXT", false, 0, null, 1));
                _columnsInbox.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                _columnsInbox.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
                _columnsInbox.put("expires", new TableInfo.Column("expires", "INTEGER", false, 0, null, 1));
                _columnsInbox.put("visible", new TableInfo.Column("visible", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInbox = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInbox = new HashSet<TableInfo.Index>(1);
                _indicesInbox.add(new TableInfo.Index("item_id_index", false, Arrays.asList("item_id"), Arrays.asList("ASC")));
                final TableInfo _infoInbox = new TableInfo("inbox", _columnsInbox, _foreignKeysInbox, _indicesInbox);
                // TableInfo.read inspects the live table, and equals compares columns, foreign
                // keys and indices, so for example a missing item_id_index fails validation.
                final TableInfo _existingInbox = TableInfo.read(db, "inbox");
                if (!_infoInbox.equals(_existingInbox)) {
                    // Returns at the first table that differs, so later tables are not checked;
                    // the message shows both the expected and the found layout.
                    return new RoomOpenHelper.ValidationResult(false, "inbox(re.notifica.database.entity.InboxItemEntity).\n"
                            + " Expected:\n" + _infoInbox + "\n"
                            + " Found:\n" + _existingInbox);
                }
                // Purchases declares no index, so an extra index found on disk makes the
                // comparison fail.
                final HashMap<String, TableInfo.Column> _columnsPurchases = new HashMap<String, TableInfo.Column>(5);
                _columnsPurchases.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                _columnsPurchases.put("transaction_json", new TableInfo.Column("transaction_json", "TEXT", false, 0, null, 1));
                _columnsPurchases.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                _columnsPurchases.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
                _columnsPurchases.put("verified", new TableInfo.Column("verified", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPurchases = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPurchases = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPurchases = new TableInfo("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases);
                final TableInfo _existingPurchases = TableInfo.read(db, "purchases");
                if (!_infoPurchases.equals(_existingPurchases)) {
                    return new RoomOpenHelper.ValidationResult(false, "purchases(re.notifica.database.entity.PurchaseEntity).\n"
                            + " Expected:\n" + _infoPurchases + "\n"
                            + " Found:\n" + _existingPurchases);
                }
                final HashMap<String, TableInfo.Column> _columnsPasses = new HashMap<String, TableInfo.Column>(9);
                _columnsPasses.put("serial_number", new TableInfo.Column("serial_number", "TEXT", true, 1, null, 1));
                _columnsPasses.put("pass_json", new TableInfo.Column("pass_json", "TEXT", false, 0, null, 1));
                _columnsPasses.put("voided", new TableInfo.Column("voided", "INTEGER", false, 0, null, 1));
                _columnsPasses.put("relevance_date_timestamp", new TableInfo.Column("relevance_date_timestamp", "INTEGER", false, 0, null, 1));
                // max_distance is the only REAL column; the stored type must read back as REAL or
                // the passes check fails.
                _columnsPasses.put("max_distance", new TableInfo.Column("max_distance", "REAL", false, 0, null, 1));
                _columnsPasses.put("grouping_identifier", new TableInfo.Column("grouping_identifier", "TEXT", false, 0, null, 1));
                _columnsPasses.put("pass_type", new TableInfo.Column("pass_type", "TEXT", false, 0, null, 1));
                _columnsPasses.put("expiration_date_timestamp", new TableInfo.Column("expiration_date_timestamp", "INTEGER", false, 0, null, 1));
                _columnsPasses.put("last_updated_timestamp", new TableInfo.Column("last_updated_timestamp", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPasses = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPasses = new HashSet<TableInfo.Index>(1);
                // Single-column ascending index, matching the CREATE INDEX statement in
                // createAllTables.
                _indicesPasses.add(new TableInfo.Index("expiration_date_timestamp_index", false, Arrays.asList("expiration_date_timestamp"), Arrays.asList("ASC")));
                final TableInfo _infoPasses = new TableInfo("passes", _columnsPasses, _foreignKeysPasses, _indicesPasses);
                final TableInfo _existingPasses = TableInfo.read(db, "passes");
                if (!_infoPasses.equals(_existingPasses)) {
                    return new RoomOpenHelper.ValidationResult(false, "passes(re.notifica.database.entity.PassEntity).\n"
                            + " Expected:\n" + _infoPasses + "\n"
                            + " Found:\n" + _existingPasses);
                }
                // Reached only when all three tables match their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c60c5ef3f63da3456e8bf2f9a0849eb6", "cecfee256a95c22379568cb83fd77686");
        // The database name comes from the Room configuration; a null name makes
        // SupportSQLiteOpenHelper open an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory decides the concrete helper; Room's open logic stays in _openCallback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared, so both maps are empty and the tracker watches
        // only the three named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "inbox","purchases","passes");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless the database permits main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three DELETEs share one transaction, so the tables are emptied together or, if
            // one statement throws, not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `inbox`");
            _db.execSQL("DELETE FROM `purchases`");
            _db.execSQL("DELETE FROM `passes`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so a failing DELETE still ends the transaction, which
            // then rolls back because it was never marked successful.
            super.endTransaction();
            // A full WAL checkpoint writes logged pages into the main file before VACUUM rebuilds
            // it; the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports as required.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(InboxItemDao.class, InboxItemDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PurchaseDao.class, PurchaseDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PassDao.class, PassDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means no auto-migration specs are needed.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list, so no auto-migrations are applied.
        return Arrays.asList();
    }

    @Override
    public InboxItemDao inboxItemDao() {
        // Fast path with no lock once the DAO exists; the second null check inside synchronized
        // stops two threads from both constructing one.
        if (_inboxItemDao != null) {
            return _inboxItemDao;
        } else {
            // All three accessors lock on this, so creating one DAO briefly blocks creation of the
            // others.
            synchronized(this) {
                if(_inboxItemDao == null) {
                    _inboxItemDao = new InboxItemDao_Impl(this);
                }
                return _inboxItemDao;
            }
        }
    }

    @Override
    public PurchaseDao purchaseDao() {
        if (_purchaseDao != null) {
            return _purchaseDao;
        } else {
            // Same lazy, locked creation as inboxItemDao, cached in _purchaseDao.
            synchronized(this) {
                if(_purchaseDao == null) {
                    _purchaseDao = new PurchaseDao_Impl(this);
                }
                return _purchaseDao;
            }
        }
    }

    @Override
    public PassDao passDao() {
        if (_passDao != null) {
            return _passDao;
        } else {
            // Same lazy, locked creation as inboxItemDao, cached in _passDao.
            synchronized(this) {
                if(_passDao == null) {
                    _passDao = new PassDao_Impl(this);
                }
                return _passDao;
            }
        }
    }
}
