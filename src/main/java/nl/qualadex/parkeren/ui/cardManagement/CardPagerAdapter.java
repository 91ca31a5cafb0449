/*
 * Pager with one page per CardItem. An item with the add flag gets the add-card layout, and every
 * other item gets a card page with name, plate, card number and three logout controls. logoutViews
 * tracks the logout controls of pages that are currently instantiated, so setEditable can show or
 * hide them on live pages. instantiateItem adds to that list, destroyItem removes a page's
 * entries, and setItems clears it. A tap on any logout control passes the card's number to the
 * listener.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import nl.qualadex.parkeren.R;

public class CardPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<CardItem> items = new ArrayList<>();
    /**
     * Three views per instantiated card page; add pages contribute none.
     */
    private List<View> logoutViews = new ArrayList<>();
    private CardLogoutListener listener;
    private boolean editable = false;

    public abstract static class CardLogoutListenerBase implements CardLogoutListener {

    }
    public interface CardLogoutListener {
        void onLogout(String cardNumber);
    }

    public CardPagerAdapter(Context context) {
        this.context = context;
    }

    public CardItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The add page is inflated without bindings and registers no logout views.
        boolean isAddPage = items.get(position).getAddCard();
        View view;

        if (isAddPage) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_cardmanagement_add,
                    container, false);
        } else {
            int layout = R.layout.layout_cardmanagement_basic;
            view = LayoutInflater.from(context).inflate(layout, container, false);

            final CardItem item = items.get(position);

            TextView name = view.findViewById(R.id.pageview_name);
            TextView licensePlate = view.findViewById(R.id.pageview_licenseplate);
            TextView cardNumber = view.findViewById(R.id.pageview_cardnumber);
            ImageView logoutView = view.findViewById(R.id.pageview_card_logout_btn);
            View logoutContainer = view.findViewById(R.id.pageview_card_logout);
            View background = view.findViewById(R.id.pageview_card_logout_background);

            // Registered so later setEditable calls reach this page too.
            logoutViews.add(logoutView);
            logoutViews.add(logoutContainer);
            logoutViews.add(background);

            // New pages take the current edit mode; setEditable switches the pages already shown.
            if (editable) {
                logoutView.setVisibility(View.VISIBLE);
                logoutContainer.setVisibility(View.VISIBLE);
                background.setVisibility(View.VISIBLE);
            } else {
                logoutView.setVisibility(View.GONE);
                logoutContainer.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
            }

            name.setText(item.getName());
            licensePlate.setText(item.getLicensePlate());
            cardNumber.setText(item.getCardNumber());

            // One listener serves all three controls. It reads the listener field at tap time, so
            // a listener set after the page was built still receives taps.
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLogout(item.getCardNumber());
                    }
                }
            };

            logoutView.setOnClickListener(l);
            logoutContainer.setOnClickListener(l);
            background.setOnClickListener(l);
        }

        container.addView(view);
        return view;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        for (View logoutView : logoutViews) {
            logoutView.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Removes this page's three logout views so setEditable stops touching a detached page.
        logoutViews.remove(view.findViewById(R.id.pageview_card_logout_btn));
        logoutViews.remove(view.findViewById(R.id.pageview_card_logout));
        logoutViews.remove(view.findViewById(R.id.pageview_card_logout_background));
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by the View itself, because instantiateItem returns the view as the page
        // object.
        return arg0 == arg1;
    }

    public void setItems(List<CardItem> cards) {
        items.clear();
        // Clears the logout views along with the items before the new list is added.
        logoutViews.clear();
        items.addAll(cards);
        notifyDataSetChanged();
    }

    public void setListener(CardLogoutListener listener) {
        this.listener = listener;
    }
}
