/*
 * Shows the Notificare inbox in a list. onCreate inflates the binding, injects the translator,
 * builds the toolbar, then sets up swipe-to-delete and the adapter. Items flow from the inbox
 * manager's observable set into the adapter through onInboxItemsChanged on each emission. Deletes
 * go back to the inbox manager through RemoveItemFunction, and taps open the item through
 * Notificare.
 */
package nl.qualadex.parkeren.ui.inbox

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import itemtouch.ItemTouchHelper
import app.di.InboxComponent
import re.notifica.util.Log
import databinding.InboxBinding
import app.i18n.Translator
import inbox.InboxAdapter
import inbox.SwipeToDeleteCallback
import nl.qualadex.parkeren.AndroidApplication
import nl.qualadex.parkeren.R
import re.notifica.Notificare
import re.notifica.NotificareCallback
import re.notifica.NotificareError
import re.notifica.model.NotificareInboxItem
import java.util.SortedSet

class InboxActivity : AppCompatActivity() {

    /**
     * Filled by InboxComponent injection in onCreate; because it is lateinit, reading it before
     * then throws.
     */
    lateinit var translationsRepository: Translator

    private lateinit var binding: InboxBinding
    private lateinit var inboxAdapter: InboxAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = InboxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before setupToolbar and before the adapter is built, since both read
        // translationsRepository.
        InboxComponent.builder()
            .appComponent((application as AndroidApplication).component())
            .build()
            .injectInbox(this)

        setupToolbar()

        val swipeToDeleteCallback = SwipeToDeleteCallback()
        // The same helper is attached to the list and also handed to the adapter.
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(binding.inboxList)

        inboxAdapter = InboxAdapter(
            translationsRepository = translationsRepository,
            itemTouchHelper = itemTouchHelper,
            deleteItem = RemoveItemFunction,
            openItem = { item ->
                Notificare.shared().openInboxItem(this, item)
            }
        )
        binding.inboxList.adapter = inboxAdapter

        // Each emitted set replaces the adapter's items as a whole.
        Notificare.shared().inboxManager.observableItems.observe(this) {
            onInboxItemsChanged(this, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the inbox.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        binding.toolbarLayout.apply {
            this.toolbar.visibility = View.VISIBLE
            this@InboxActivity.setSupportActionBar(this.toolbar)
            this@InboxActivity.supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_appbar_back)
            }

            this.title.visibility = View.VISIBLE
            this.title.text = translationsRepository.getTranslation("MKB_InboxTitle")
        }
    }

    private fun onInboxItemsChanged(activity: InboxActivity, items: SortedSet<NotificareInboxItem>) {
        activity.inboxAdapter.replaceItems(items)
    }

    /**
     * A stateless function object passed as deleteItem; it asks the inbox manager to remove the
     * item and does not change the adapter itself.
     */
    private object RemoveItemFunction : (NotificareInboxItem) -> Unit {
        override fun invoke(itemToDelete: NotificareInboxItem) {
            Notificare.shared().inboxManager.removeItem(
                itemToDelete,
                RemoveItemCallback(),
            )
        }

        private class RemoveItemCallback : NotificareCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // do nothing
            }

            /**
             * Failures are only logged, and the user sees no message.
             */
            override fun onError(e: NotificareError) {
                Log.e("Inbox", "Failed to remove item $e")
            }
        }
    }

    companion object {
    }
}
