// Stand-in for the push SDK's (Notificare, re.notifica) purchase DAO, because that SDK is not served here.
// Named by the tree's NotificareDatabase_Impl; nothing in the app queries the `purchases` table, so it
// declares no queries.
package re.notifica.database.dao;

public interface PurchaseDao {
}
