// Stand-in for the push SDK's (Notificare, re.notifica) inbox DAO, because that SDK is not served here.
// Named by the tree's NotificareDatabase_Impl; it holds the queries the inbox manager stand-in runs.
package re.notifica.database.dao;

import java.util.List;

import re.notifica.database.entity.InboxItemEntity;

public interface InboxItemDao {

    /** The visible items, newest first. */
    List<InboxItemEntity> getItems();

    void insert(InboxItemEntity item);

    void updateStatus(String id, boolean status);

    /** Returns the number of rows deleted. */
    int delete(String id);
}
