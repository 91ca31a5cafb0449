// Stand-in for the push SDK's (Notificare, re.notifica) generated inbox DAO, because that SDK is not
// served here. Named by the tree's NotificareDatabase_Impl (constructor with the database,
// getRequiredConverters); written by hand in the shape of Room's generated DAOs, over the `inbox` table.
package re.notifica.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import re.notifica.database.entity.InboxItemEntity;

public final class InboxItemDao_Impl implements InboxItemDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<InboxItemEntity> __insertionAdapterOfInboxItemEntity;
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public InboxItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInboxItemEntity = new EntityInsertionAdapter<InboxItemEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `inbox` (`_id`,`item_id`,`notification_json`,`status`,`timestamp`,`expires`,`visible`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, InboxItemEntity value) {
                stmt.bindString(1, value.id);
                bindText(stmt, 2, value.itemId);
                bindText(stmt, 3, value.notificationJson);
                bindFlag(stmt, 4, value.status);
                bindNumber(stmt, 5, value.timestamp);
                bindNumber(stmt, 6, value.expires);
                bindFlag(stmt, 7, value.visible);
            }
        };
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE `inbox` SET `status` = ? WHERE `_id` = ?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `inbox` WHERE `_id` = ?";
            }
        };
    }

    @Override
    public List<InboxItemEntity> getItems() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `inbox` WHERE `visible` = 1 ORDER BY `timestamp` DESC", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            final int _cursorIndexOfNotificationJson = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_json");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final List<InboxItemEntity> _result = new ArrayList<InboxItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InboxItemEntity _item = new InboxItemEntity();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.itemId = _cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId);
                _item.notificationJson = _cursor.isNull(_cursorIndexOfNotificationJson) ? null : _cursor.getString(_cursorIndexOfNotificationJson);
                _item.status = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus) != 0;
                _item.timestamp = _cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp);
                _item.expires = _cursor.isNull(_cursorIndexOfExpires) ? null : _cursor.getLong(_cursorIndexOfExpires);
                _item.visible = _cursor.isNull(_cursorIndexOfVisible) ? null : _cursor.getInt(_cursorIndexOfVisible) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final InboxItemEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfInboxItemEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateStatus(final String id, final boolean status) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        _stmt.bindLong(1, status ? 1 : 0);
        _stmt.bindString(2, id);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    @Override
    public int delete(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindString(1, id);
        try {
            __db.beginTransaction();
            try {
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private static void bindNumber(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    private static void bindFlag(SupportSQLiteStatement stmt, int index, Boolean value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value ? 1 : 0);
        }
    }
}
