// Stand-in for the push SDK's (Notificare, re.notifica) generated purchase DAO, because that SDK is not
// served here. Named by the tree's NotificareDatabase_Impl (constructor with the database,
// getRequiredConverters); PurchaseDao declares no queries, so it holds only the database.
package re.notifica.database.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class PurchaseDao_Impl implements PurchaseDao {

    private final RoomDatabase __db;

    public PurchaseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
