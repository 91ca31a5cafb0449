// Stand-in for the push SDK's (Notificare, re.notifica) generated pass DAO, because that SDK is not
// served here. Named by the tree's NotificareDatabase_Impl (constructor with the database,
// getRequiredConverters); PassDao declares no queries, so it holds only the database.
package re.notifica.database.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class PassDao_Impl implements PassDao {

    private final RoomDatabase __db;

    public PassDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
