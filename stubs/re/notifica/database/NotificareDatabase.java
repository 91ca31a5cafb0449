// Stand-in for the push SDK's (Notificare, re.notifica) Room database class, because that SDK is not
// served here. The tree holds its generated implementation, src/main/java/re/notifica/database/
// NotificareDatabase_Impl.java; this is the abstract class it extends, with the three DAOs it returns.
package re.notifica.database;

import androidx.room.RoomDatabase;

import re.notifica.database.dao.InboxItemDao;
import re.notifica.database.dao.PassDao;
import re.notifica.database.dao.PurchaseDao;

public abstract class NotificareDatabase extends RoomDatabase {

    public abstract InboxItemDao inboxItemDao();

    public abstract PurchaseDao purchaseDao();

    public abstract PassDao passDao();
}
