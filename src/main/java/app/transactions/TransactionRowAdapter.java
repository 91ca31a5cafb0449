/*
 * Shows Transaction rows in a RecyclerView: setItems replaces the adapter's own list,
 * onCreateViewHolder inflates one row layout, and onBindViewHolder fills that row's text views
 * from the item at its position. One shared guest name is written into every row but shown only
 * for guest transactions, and the top divider appears only on the first row when showDivider is
 * false. None of the setters notify the adapter, so their changes reach the screen only once rows
 * are rebound.
 */
package app.transactions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.Transaction;

import java.util.ArrayList;
import java.util.List;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.views.DividerView;

public class TransactionRowAdapter extends RecyclerView.Adapter<TransactionRowAdapter.TransactionRowViewHolder> {

    /**
     * Owned by the adapter; setItems copies into it, so later changes to the caller's list do not
     * reach the rows.
     */
    private final List<Transaction> items = new ArrayList<>();
    private String guestName;
    /**
     * True, the default, hides the top divider on every row; false shows it only above position 0.
     */
    private boolean showDivider = true;

    public static class TransactionRowViewHolder extends RecyclerView.ViewHolder {
        public TextView   licenseText,
                titleText,
                subtitleText,
                guestText,
                costsText;
        public DividerView dividerView;

        public TransactionRowViewHolder(View itemView) {
            super(itemView);

            licenseText = itemView.findViewById(R.id.transaction_row_license);
            titleText = itemView.findViewById(R.id.transaction_row_title);
            subtitleText = itemView.findViewById(R.id.transaction_row_subtitle);
            costsText = itemView.findViewById(R.id.transaction_row_costs);
            guestText = itemView.findViewById(R.id.transaction_row_guest);

            // Only the top divider is looked up; its visibility is reset on every bind.
            dividerView = itemView.findViewById(R.id.transaction_row_divider_top);
        }
    }

    @Override
    public void onBindViewHolder(TransactionRowViewHolder holder, int position) {
        holder.licenseText.setText(items.get(position).getLicensePlate());
        holder.titleText.setText(items.get(position).getTitle());
        holder.subtitleText.setText(items.get(position).getSubtitle());
        holder.costsText.setText(items.get(position).getCosts());
        // The name is set even for non-guest rows; the visibility check below decides whether it
        // is seen.
        holder.guestText.setText(guestName);

        // INVISIBLE, not GONE, keeps the guest label's space in the layout for non-guest rows.
        if (items.get(position).isGuest())
            holder.guestText.setVisibility(View.VISIBLE);
        else
            holder.guestText.setVisibility(View.INVISIBLE);

        // Both branches set visibility because holders are recycled; e.g. with showDivider false,
        // a holder bound at position 0 and later rebound at position 5 goes back to GONE.
        if ( ! showDivider && position == 0)
            holder.dividerView.setVisibility(View.VISIBLE);
        else
            holder.dividerView.setVisibility(View.GONE);
    }

    @Override
    public TransactionRowViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        final View view = inflater.inflate(R.layout.transaction_row_layout, parent, false);

        return new TransactionRowViewHolder(view);
    }

    public void setShowDivider(boolean value) {
        this.showDivider = value;
    }

    public void setItems(List<Transaction> data) {
        // A null list makes addAll throw after the old items have already been cleared.
        this.items.clear();
        this.items.addAll(data);
    }

    public void setGuestName(String data) {
        this.guestName = data;
    }

    public String getGuestName() {
        return guestName;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
