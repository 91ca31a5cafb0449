/*
 * Shows the user's parking cards in a swipeable pager and lists the selected card's vehicles below
 * it. Every user action goes to an injected CardManagementPresenter, which answers through the
 * CardManagementView methods. Swiping or loading cards runs selectCard, which tells the presenter,
 * swaps the vehicle list and points the add button at the chooser for that card. Cards load on
 * create and again on every resume. selectedIndex carries the chosen page across reloads, and a -1
 * set after a card login makes the last card the one selected.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsarel.PageIndicatorView;

import java.util.List;

import app.di.CardManagementComponent;
import app.di.CardManagementComponent2;
import app.i18n.Translator;
import injection.BaseView;
import api.model.Vehicle;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;
import nl.qualadex.parkeren.views.DividerView;
import nl.qualadex.parkeren.views.component.PagePaddingTransformer;
import nl.qualadex.parkeren.views.custom.CustomPopupDialog;
import ui.ViewAnimations;

public class CardManagementActivity extends BaseActivity implements CardManagementView, BaseView<CardManagementComponent>
{
	private CardManagementComponent component;

	/**
	 * Package-visible so CardManagementInjector can assign it. It must be set by the inject call
	 * in initInjection, which uses it right after.
	 */
	CardManagementPresenter presenter;

	Translator translations;

	private CardManagementAdapter vehicleAdapter;
	private ViewPager pager = null;
	private CardPagerAdapter cardPagerAdapter = null;

	/**
	 * Page to show after the next showCards. -1 means pick the last card.
	 */
	private int selectedIndex = 0;

	private CustomPopupDialog logoutDialog = null;

	@BindView(R.id.activity_map_notification_holder)
	LinearLayout mNotificationsHolder;
	@BindView(R.id.management_list)
	RecyclerView managementCarList;
	@BindView(R.id.card_carousel)
	ConstraintLayout cardCarousel;
	@BindView(R.id.card_carousel_indicator)
	PageIndicatorView mPageIndicator;

	@BindView(R.id.management_list_add_btn) View mAddPassBtn;
	@BindView(R.id.management_list_add_txt) TextView mAddPassTxt;

	private void initInjection()
	{
		// Builds the component from the app component, injects this activity, then attaches it as
		// the presenter's view. onCreate runs this before any translation lookup.
		component = CardManagementComponent2.builder().appComponent(getAppComponent()).build();
		getComponent().inject(this);

		presenter.attachView(this);
	}

	private void selectCard(int i)
	{
		// i must be valid for the adapter's items. card is final so the click listener below
		// captures this card.
		final CardItem card = cardPagerAdapter.getItem(i);
		presenter.onCardSelected(card.getCardNumber());
		vehicleAdapter.setVehicles(card.getVehicles());

		// Rebound on every selection so the chooser opens for the current card, with the active
		// flag deciding whether it shows the vehicle option. Request code 669 is matched in
		// onActivityResult.
		mAddPassBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivityForResult(CardManagementChooserActivity.newIntent(CardManagementActivity.this, card.getCardNumber(), card.isActive()), 669);
			}
		});

		selectedIndex = i;
	}

	private void onViewsReady()
	{
		mAddPassTxt.setText(translations.getTranslation("MKB_AddLicenseButton"));

		cardPagerAdapter = new CardPagerAdapter(this);
		cardPagerAdapter.setEditable(true);

		// A logout on a card only forwards that card's number to the presenter as
		// onCardLicenseSelected.
		cardPagerAdapter.setListener(new CardPagerAdapter.CardLogoutListenerBase()
		{
			@Override
			public void onLogout(String cardNumber)
			{
				presenter.onCardLicenseSelected(cardNumber);
			}
		});

		pager = findViewById(R.id.card_carousel_viewpager);
		mPageIndicator.setViewPager(pager);

		managementCarList.setLayoutManager(new LinearLayoutManager(this));
		managementCarList.setItemAnimator(new DefaultItemAnimator());

		vehicleAdapter = new CardManagementAdapter(this);
		vehicleAdapter.setListener(new CardManagementAdapter.RowActionListener()
		{
			@Override
			public void onCardClicked(Vehicle car)
			{
				presenter.onVehicleSelected(car.getVehicleId(), car.getLicensePlate());
			}

			@Override
			public void onCardDeleted(Vehicle car)
			{
				presenter.deleteVehicle(car.getLicensePlate());
			}
		});

		managementCarList.setAdapter(vehicleAdapter);

		// The callback's onPageSelected(i) forwards the page index to selectCard.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int i, float v, int i1)
			{
				// intentionally left blank
			}

			@Override
			public void onPageSelected(int i)
			{
				selectCard(i);
			}

			@Override
			public void onPageScrollStateChanged(int i)
			{
				// intentionally left blank
			}
		});
		pager.setPageTransformer(false, new PagePaddingTransformer(pager.getPaddingLeft()));
		// A negative margin of twice spacing_200 makes neighbouring pages overlap, so together
		// with the padding-based transformer the side cards peek in.
		pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.spacing_200) * -2);
		// Keeps up to five pages built on each side of the current one.
		pager.setOffscreenPageLimit(5);

		vehicleAdapter.setLabels(translations.getTranslation("MKB_DeleteLicenseButton"), translations.getTranslation("MKB_TransactionsGuest"));

	}

	@Override
	public void onVehicleDeleted()
	{
		showToast("MKB_LicenseRemoved");
	}

	@Override
	public void hideLoading3()
	{
		finish();
	}

	@Override
	public CardManagementComponent getComponent()
	{
		return component;
	}

	/**
	 * Asks the user to confirm a card logout. Only the positive button removes the card, and it
	 * then dismisses the dialog held in logoutDialog.
	 */
	@Override
	public void showError(final String cardNumber)
	{
		logoutDialog = new CustomPopupDialog.PopupBuilder(this)
				.setTitle(translations.getTranslation("MKB_CardLogoutConfirmTitle"))
				.setMessageText(translations.getTranslation("MKB_CardLogoutConfirmSubtitle"))
				.setPositiveText(translations.getTranslation("MKB_GeneralYes"))
				.withOverlay().withNegativeButton()
				.setPositiveClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						presenter.removeCard(cardNumber);

						if (logoutDialog != null)
							logoutDialog.dismiss();
					}
				})
				.create();

		logoutDialog.show();
	}

	public void showNotification2(String notification)
	{
		// Clearing first means a null message just empties the holder, and a new message replaces
		// any that is shown.
		mNotificationsHolder.removeAllViews();
		if (notification != null)
		{
			int length = 1;
			for (int i = 0; i < length; i++)
			{
				TextView msgTextView;
				View logLayout;
				if (i == length - 1)
				{
					logLayout = LayoutInflater.from(this).inflate(R.layout.notification_layout, null, false);
					msgTextView = logLayout.findViewById(R.id.notification_layout_text);
					TextView buttonOK = logLayout.findViewById(R.id.notification_layout_button_ok);
					DividerView dividerView = logLayout.findViewById(R.id.notification_layout_divider);
					buttonOK.setText(translations.getTranslation("MKB_GeneralOk"));
					dividerView.setVisibility(View.GONE);
					buttonOK.setVisibility(View.VISIBLE);
					buttonOK.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// OK slides the whole holder out and empties it once the animation
							// ends.
							ViewAnimations.slideOutTopWithListener(CardManagementActivity.this, mNotificationsHolder, 50, new Animation.AnimationListener()
							{
								@Override
								public void onAnimationStart(Animation animation)
								{
								}

								@Override
								public void onAnimationEnd(Animation animation)
								{
									mNotificationsHolder.removeAllViews();
								}

								@Override
								public void onAnimationRepeat(Animation animation)
								{
								}
							});
						}
					});
				}
				else
				{
					logLayout = LayoutInflater.from(this).inflate(R.layout.notification_text_layout, null, false);
					msgTextView = logLayout.findViewById(R.id.notification_layout_text);
					DividerView dividerView = logLayout.findViewById(R.id.notification_layout_divider);
					dividerView.setVisibility(View.VISIBLE);
				}
				msgTextView.setText(notification);
				mNotificationsHolder.addView(logLayout);

				ViewAnimations.slideInTop(this, logLayout, 50 + i * 10);
			}
		}
	}

	@Override
	public void showCards(List<CardItem> cards)
	{
		// The order matters: items are set first, then the index is resolved. For example, -1 with
		// three cards becomes 2, and a single card always forces 0.
		cardPagerAdapter.setItems(cards);

		// -1 selects the last card
		if(selectedIndex == -1)
			selectedIndex = cards.size() - 1;

		if(cards.size() == 1)
			selectedIndex = 0;

		// The adapter is set again on every load, before the pager moves to the index.
		pager.setAdapter(cardPagerAdapter);
		pager.setCurrentItem(selectedIndex);

		// Called directly so the vehicle list and add button follow the card without relying on
		// the page listener.
		selectCard(selectedIndex);

		// The carousel and indicator show only for two or more cards.
		if (cards.size() > 1)
		{
			mPageIndicator.setVisibility(View.VISIBLE);
			cardCarousel.setVisibility(View.VISIBLE);
			mPageIndicator.setCount(cards.size());
		}
		else
		{
			cardCarousel.setVisibility(View.GONE);
			mPageIndicator.setVisibility(View.GONE);
		}
	}

	@Override
	public void hideLoading()
	{
		// intentionally left blank
	}

	public void showLicenseAdded()
	{
		showToast("MKB_LicenseAdded");
	}

	@Override
	public void showAlert(String title, String message)
	{
		super.showAlert(translations.getTranslation(title), translations.getTranslation(message));
	}

	/**
	 * The title is dropped, and the message is passed on as given, without translation.
	 */
	@Override
	public void showConfirm(String title, String message)
	{
		showErrorMessage2(message);
	}

	/**
	 * Messages here are translation keys, shown with 3000 passed as the duration.
	 */
	@Override
	public void showToast(String message)
	{
		showTimedNotification(translations.getTranslation(message), 3_000);
	}

	@Override
	public void onVehicleUpdated()
	{
		finish();
	}

	@Override
	protected int getStickyNotificationId()
	{
		return R.id.activity_base_sticky_notification;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The chooser forwards its child's OK data, so the extras from login or vehicle add arrive
		// here.
		if(requestCode == 669 && resultCode == Activity.RESULT_OK)
		{
			if(data.hasExtra("MultiLoginActivity.RESULT_EXTRA_IS_LOGIN") && data.getBooleanExtra("MultiLoginActivity.RESULT_EXTRA_IS_LOGIN",false))
			{
				// showCards resolves this when onResume reloads the cards, which selects the last
				// card.
				selectedIndex = -1;

			}
			else if(data.hasExtra("ExtraVehicleAddActivity.RESULT_EXTRA_IS_VEHICLE") && data.getBooleanExtra("ExtraVehicleAddActivity.RESULT_EXTRA_IS_VEHICLE",false))
			{
				showLicenseAdded();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection comes before setContentView because the toolbar title needs translations.
		initInjection();
		setContentView(R.layout.activity_base);
		setupToolbar(R.id.toolbar, R.drawable.ic_appbar_back, translations.getTranslation("MKB_CardOverviewTitle"));

		// The screen layout is inflated into the base layout's stub before binding, so the bound
		// ids exist.
		ViewStub stub = findViewById(R.id.activity_base_view_stub);
		if (stub != null)
		{
			stub.setLayoutResource(R.layout.activity_car_management);
			stub.inflate();
		}

		ButterKnife.bind(this);

		// The views and adapters must exist before loadCards can lead to showCards.
		onViewsReady();

		presenter.loadCards();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		presenter.onClear();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloads on every return, so changes made through the chooser show up. On first start
		// this follows the load in onCreate.
		presenter.loadCards();
		setLayoutMinHeight(cardCarousel);
	}
}
