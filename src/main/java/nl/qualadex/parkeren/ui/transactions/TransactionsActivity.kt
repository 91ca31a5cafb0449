package nl.qualadex.parkeren.ui.transactions

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valsarel.PageIndicatorView
import app.di.TransactionsComponent
import app.di.TransactionsInjector
import injection.BaseView
import javax.inject.Inject
import model.Transaction
import nl.qualadex.parkeren.R
import nl.qualadex.parkeren.ui.base.BaseActivity
import nl.qualadex.parkeren.ui.cardManagement.CardItem
import nl.qualadex.parkeren.ui.cardManagement.CardPagerAdapter
import nl.qualadex.parkeren.views.component.PagePaddingTransformer
import nl.qualadex.parkeren.views.component.ProgressWheel
import nl.qualadex.parkeren.views.textviews.TextViewBold
import app.log.ResourceIds
import app.transactions.TransactionRowAdapter
import app.transactions.TransactionsPresenter
import app.transactions.TransactionsView

/**
 * Transactions overview.
 */
class TransactionsActivity : BaseActivity(), BaseView<TransactionsInjector>,
    TransactionsView {
    /**
     * Activity component, built in [injectDependencies].
     */
    private lateinit var transactionActivityComponent: TransactionsInjector

    /**
     * Returns the activity component used for dependency injection.
     *
     * @return Activity component
     */
    override fun getComponent(): TransactionsInjector
        = transactionActivityComponent

    /**
     * Presenter, injected in [injectDependencies].
     *
     * @return Presenter instance
     */
    @Inject
    lateinit var presenter: TransactionsPresenter

    /**
     * Transactions list display.
     *
     * @return Adapter instance for transactions row
     */
    private val transactionsAdapter: TransactionRowAdapter by lazy {
        TransactionRowAdapter()
    }

    /**
     * Stores all cards for display in a slideshow.
     *
     * @return Adapter instance
     */
    private val cardPagerAdapter: CardPagerAdapter by lazy {
        CardPagerAdapter(this)
    }

    /**
     * Setup presenter before initiating transactions load.
     */
    override fun onCreate(bundle: Bundle?) {
        // Injection also attaches the presenter, so it must run before onViewsReady and loadCards
        // use it.
        super.onCreate(bundle)
        injectDependencies()

        // Initialize layout
        setContentView(R.layout.activity_base)
        setupToolbar(
            R.id.toolbar,
            R.drawable.ic_appbar_back,
            translations.getTranslation("MKB_TransactionsOverviewTitle")
        )
        // The transactions layout is inflated into the base layout's stub. The views looked up
        // afterwards exist only after inflate.
        val stub = findViewById<ViewStub>(ResourceIds.contentStub).apply {
            layoutResource = R.layout.activity_transactions
        }
        stub.inflate()

        // Must follow inflate, because it looks up views from the inflated layout.
        onViewsReady()

        // Load all cards initially
        presenter.loadCards()
    }

    /**
     * Detach the presenter.
     */
    override fun onDestroy() {
        // The presenter is detached before the loading view and notification are cleared.
        presenter.onClear()
        hideLoading2()
        dismissNotification()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        logScreenView(this, getString(R.string.analytics_screen_transactions))
        setLayoutMinHeight(findViewById<View>(ResourceIds.cardsIndicatorContainer) as ConstraintLayout)
    }

    /**
     * Inject current class with dependencies.
     */
    private fun injectDependencies() {
        // Must be assigned before `component` is read below, because that getter reads this
        // lateinit field.
        transactionActivityComponent = TransactionsComponent.builder()
            .appComponent(appComponent)
            .build()
        component.injectTransactions(this)

        // Attach this view to the presenter
        presenter.attachView(this)
    }

    /**
     * Set up view behavior when views are ready.
     */
    fun onViewsReady() {
        // Initialize transactions list
        findViewById<RecyclerView>(ResourceIds.transactionsList).apply {
            layoutManager = object : LinearLayoutManager(this@TransactionsActivity) {
                // Scrolling override, always off
                override fun canScrollVertically() = false
            }
            itemAnimator = DefaultItemAnimator()
        }
        // The guest label is set before the adapter is attached to the list.
        transactionsAdapter.guestName =
            translations.getTranslation("MKB_TransactionsGuest")
        findViewById<RecyclerView>(ResourceIds.transactionsList).adapter = transactionsAdapter

        // Initialize cards slider
        findViewById<PageIndicatorView>(ResourceIds.cardsIndicator).setViewPager(
            findViewById(ResourceIds.cardsPager)
        )
        // Only this listener's onPageSelected callback acts: it loads transactions for card i and dismisses any
        // shown notification.
        findViewById<ViewPager>(ResourceIds.cardsPager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}
                override fun onPageScrollStateChanged(i: Int) {}
                override fun onPageSelected(i: Int) {
                    showCard(i)
                    dismissNotification()
                }
            })
        findViewById<TextViewBold>(ResourceIds.emptyTransactionsText).visibility = View.GONE

        // Pad page such that two adjacent pages can be seen
        findViewById<ViewPager>(ResourceIds.cardsPager).pageMargin =
            -2 * resources.getDimensionPixelOffset(R.dimen.spacing_200)
        // Keeps up to five pages on each side of the current one attached.
        findViewById<ViewPager>(ResourceIds.cardsPager).offscreenPageLimit = 5

        // Page transformer based on the pager's left padding
        findViewById<ViewPager>(ResourceIds.cardsPager).run {
            // paddingLeft is read once here, so a later padding change does not reach the
            // transformer.
            setPageTransformer(
                false,
                PagePaddingTransformer(paddingLeft)
            )
        }
        // The warning text is filled once here. showTransactions only makes the warning visible.
        showWarning()
    }

    /**
     * Searches the transactions of the card at a pager position.
     *
     * @param i
     * [ViewPager] page index
     */
    private fun showCard(i: Int) {
        // Hides the list until showTransactions shows it again for the new card.
        val card = cardPagerAdapter.getItem(i)
        findViewById<RecyclerView>(ResourceIds.transactionsList).visibility = View.GONE
        presenter.searchTransactions(card.cardNumber)
    }

    /**
     * Display loading view.
     */
    override fun showLoading2() {
        findViewById<ProgressWheel>(ResourceIds.transactionsProgress).visibility = View.VISIBLE
    }

    /**
     * Hide loading view.
     */
    override fun hideLoading2() {
        findViewById<ProgressWheel>(ResourceIds.transactionsProgress).visibility = View.GONE
    }

    /**
     * Populate transactions view.
     *
     * @param transactions
     * Collection of transactions
     */
    override fun showTransactions(transactions: List<Transaction>) {
        // An empty result still shows the list, followed by the none-found text.
        hideLoading2()
        findViewById<RecyclerView>(ResourceIds.transactionsList).visibility = View.VISIBLE
        findViewById<TextViewBold>(ResourceIds.emptyTransactionsText).visibility = View.GONE
        // The whole data set is refreshed after every search.
        transactionsAdapter.setItems(transactions)
        transactionsAdapter.notifyDataSetChanged()

        // Show message if no results were found
        if (transactions.isEmpty()) {
            findViewById<TextViewBold>(ResourceIds.emptyTransactionsText).text =
                translations.getTranslation("MKB_TransactionsNoneFound")
            findViewById<TextViewBold>(ResourceIds.emptyTransactionsText).visibility = View.VISIBLE
        }

        // Show the warning
        findViewById<View>(ResourceIds.transactionsWarning).visibility = View.VISIBLE
    }

    /**
     * Inform the user that a transaction search without an active card is not
     *   possible.
     */
    override fun showMissingCardWarning() {
        // The action button only hides the notification.
        showNotificationWithAction(
            translations.getTranslation("MKB_TransactionsOnboarding"),
            ::onOnboardingClicked
        )
    }

    /**
     * Display error.
     *
     * @param title
     * Unused
     * @param message
     * Error message
     */
    override fun showConfirm(title: String, message: String) {
        // The title is ignored, and only the message is shown.
        showErrorMessage2(message)
    }

    /**
     * Dismiss warning.
     *
     * @param view
     * Button view that initiated closing the bar
     */
    private fun onOnboardingClicked(view: View) {
        hideNotification(true)
    }

    /**
     * Populate cards view and search transactions for the first card.
     *
     * @param cardViewModels - Collection of cards.
     */
    override fun showCards(cardViewModels: List<CardItem>) {
        // Initialize the pager with the user's cards
        cardPagerAdapter.setItems(cardViewModels)
        // Items are set before the adapter is attached, so the pager builds pages from the new
        // list.
        findViewById<ViewPager>(ResourceIds.cardsPager).adapter = cardPagerAdapter

        // Load transactions for first card
        showCard(0)

        // If there is more than one card we should add a page indicator
        if (cardViewModels.size > 1) {
            findViewById<PageIndicatorView>(ResourceIds.cardsIndicator).visibility =
                View.VISIBLE
            findViewById<PageIndicatorView>(ResourceIds.cardsIndicator).count =
                cardViewModels.size
            findViewById<View>(ResourceIds.cardsIndicatorContainer).visibility = View.VISIBLE
            // Row dividers are turned off only when there are several cards. Nothing here turns
            // them back on.
            transactionsAdapter.setShowDivider(false)
        }
    }

    /**
     * Fills the warning view with its translated title and body.
     */
    private fun showWarning() {
        // The title and body are looked up inside the warning view, not the whole layout.
        findViewById<View>(ResourceIds.transactionsWarning).findViewById<TextView>(ResourceIds.warningTitle).text =
            translations.getTranslation("MKB_TransactionsWarningTitle")
        findViewById<View>(ResourceIds.transactionsWarning).findViewById<TextView>(ResourceIds.warningBody).text =
            translations.getTranslation("MKB_TransactionsWarningBody")
    }
}
