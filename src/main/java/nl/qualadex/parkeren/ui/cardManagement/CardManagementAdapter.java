/*
 * Shows vehicles in a RecyclerView, one swipeable row each, with the plate, brand and model text,
 * a parked icon and a delete action for electric vehicles that are not parked. setVehicles
 * replaces the whole list. Each onBindViewHolder call rewires the click and swipe listeners for
 * the reused holder. A delete is reported to the RowActionListener first, and then the row is
 * removed from this adapter's own list. setLabels supplies the delete and guest texts that bound
 * rows show, so it should run before rows are bound.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseRecyclerAdapter;
import api.model.Vehicle;
import nl.qualadex.parkeren.R;
import util.StringUtils;

public class CardManagementAdapter extends BaseRecyclerAdapter<CardManagementAdapter.RowViewHolder> {

    /**
     * Callbacks to the screen: a tap on a row and a delete of a vehicle, each given the bound
     * Vehicle.
     */
    public interface RowActionListener {
        void onCardClicked(Vehicle card);

        void onCardDeleted(Vehicle card);
    }

    private List<Vehicle> vehicles = new ArrayList<>();
    /**
     * Adapter index of the row drawn in the expanded delete state; -1 matches no row.
     */
    private int swipedPosition = -1;
    private RowActionListener listener;
    private String guestPrefix;
    private String deleteLabel;
    private String guestLabel;
    private boolean showGuest;
    public Context context;

    public CardManagementAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_management_row_layout, parent, false);
        return new RowViewHolder(view);
    }

    public void setListener(RowActionListener listener) {
        this.listener = listener;
    }


    public void setLabels(String deleteLabel, String guestLabel) {
        this.deleteLabel = deleteLabel;
        this.guestLabel = guestLabel;
    }

    @Override
    public void onBindViewHolder(final RowViewHolder holder, int i) {
        final Vehicle vehicle = vehicles.get(i);
        holder.titleView.setText(vehicle.getFormattedLicensePlate());
        String formattedBrand;

        // The brand is not prepended when the model already contains it. For example, brand "VW"
        // with model "Golf" gives "VW Golf", and brand "Tesla" with model "Tesla Model 3" stays
        // "Tesla Model 3".
        if (!vehicle.getModel().contains(vehicle.getBrand())) {
            formattedBrand = (vehicle.getBrand() + " " + vehicle.getModel());
        } else {
            formattedBrand = vehicle.getModel();
        }
        if (!formattedBrand.isEmpty()) {
            // Capitalize the first letter of each word, lowercase the rest
            String[] wordArr = formattedBrand.split(" ");
            // Each word keeps its first character as it is and lowercases the rest. Empty pieces
            // from repeated spaces are skipped, so "VW  GOLF gti" becomes "VW Golf gti".
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < wordArr.length; j++) {
                if (wordArr[j].isEmpty()) {
                    continue;
                }
                sb.append(wordArr[j].substring(0, 1)).append(wordArr[j].substring(1).toLowerCase()).append(" ");
            }
            // trim removes the space appended after the last word.
            formattedBrand = sb.toString().trim();
        }
        holder.subtitleView.setText(formattedBrand);

        // The expanded row shifts the delete icon left by the delete text's width and tints it
        // red. Before layout getWidth returns 0, so no shift happens then.
        if (swipedPosition == i) {
            holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.identity_red_light), PorterDuff.Mode.MULTIPLY);
            holder.deleteButton.setTranslationX(holder.deleteText.getWidth() * -1 * 1);
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.deleteText.setText(deleteLabel);
        } else {
            holder.deleteButton.setTranslationX(0);
            holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.gray_light), PorterDuff.Mode.MULTIPLY);
            holder.deleteText.setVisibility(View.GONE);
        }

        // These visibilities are partly overridden below, where the delete button and text depend
        // on electric and parked state.
        if (!vehicle.isElectric()) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.guestView.setVisibility(View.INVISIBLE);
            holder.carpassHolder.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.guestView.setText(StringUtils.clean(guestLabel));
            holder.guestView.setVisibility(View.VISIBLE);
            holder.carpassHolder.setVisibility(View.GONE);
        }

        // The guest line needs the guest flag, a prefix and a non-empty description, and it reads
        // as prefix, a space, then the description.
        if (showGuest && guestPrefix != null && vehicle.getTechnicalData().getDescription() != null &&
                !vehicle.getTechnicalData().getDescription().isEmpty()) {
            holder.extraView
                    .setText(String.format("%s %s", guestPrefix, vehicle.getTechnicalData().getDescription()));
            holder.extraView.setVisibility(View.VISIBLE);
        } else {
            holder.extraView.setVisibility(View.GONE);
        }

        // Only electric vehicles that are not parked get the delete text, its click handler and
        // the swipe wiring. Every other row hides both delete views, which overrides the expanded
        // state set above.
        if (vehicle.isElectric() && !vehicle.getTechnicalData().isParked()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.deleteText.setText(deleteLabel);
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than using the bound index,
                    // because earlier removals shift rows. NO_POSITION means the holder is no
                    // longer bound to a row.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        removeItem(position, vehicle);
                    }
                }
            });

            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // Holders are reused, so the listener from the previous bind is detached first.
            // Without this, each rebind would stack another listener.
            if (holder.swipeListener != null) {
                holder.swipeLayout.removeSwipeListener(holder.swipeListener);
            }
            holder.swipeListener = new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {
                    // The icon is hidden while the row swipes open and shown again in onClose.
                    holder.deleteButton.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onOpen(SwipeLayout swipeLayout) {

                }

                @Override
                public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {

                }

                @Override
                public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {

                }

                @Override
                public void onStartClose(SwipeLayout swipeLayout) {

                }

                @Override
                public void onClose(SwipeLayout swipeLayout) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
            };
            holder.swipeLayout.addSwipeListener(holder.swipeListener);

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the icon opens the swipe with animation, which reveals the delete
                    // text.
                    holder.swipeLayout.open(true);
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.deleteText.setVisibility(View.GONE);
        }

        if (vehicle.getTechnicalData().isParked()) {
            holder.parkedCarImage.setImageResource(R.drawable.ic_cars_parked);
        } else
            holder.parkedCarImage.setImageResource(R.drawable.ic_not_parked);

        // Taps on inspected vehicles are ignored, as is every tap while no listener is set.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && !vehicle.isInspected()) {
                    listener.onCardClicked(vehicle);
                }
            }
        });
    }

    /**
     * The listener receives the vehicle before the local list changes. notifyItemRangeChanged then
     * rebinds the rows from the removed position onward.
     */
    private void removeItem(int position, Vehicle vehicle) {
        if (listener != null) {
            listener.onCardDeleted(vehicle);
        }
        vehicles.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, vehicles.size());
    }


    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {


        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Copies into the adapter's own list and redraws every row. swipedPosition is left as it was.
     */
    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles.clear();
        this.vehicles.addAll(vehicles);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per holder. swipeListener is kept so the next bind can detach
     * it.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView extraView;
        public TextView guestView;
        public ImageView deleteButton;
        public TextView deleteText;
        public SwipeLayout swipeLayout;
        public ImageView parkedCarImage;
        public ImageView carpassHolder;
        public SwipeLayout.SwipeListener swipeListener;

        public RowViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.management_row_root);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.management_row_swipe_root);
            titleView = (TextView) itemView.findViewById(R.id.management_row_title);
            subtitleView = (TextView) itemView.findViewById(R.id.management_row_subtitle);
            extraView = (TextView) itemView.findViewById(R.id.management_row_extra);
            deleteButton = (ImageView) itemView.findViewById(R.id.management_row_delete_btn);
            parkedCarImage = (ImageView) itemView.findViewById(R.id.management_parked_car_img);
            deleteText = (TextView) itemView.findViewById(R.id.text_delete_button);
            guestView = (TextView) itemView.findViewById(R.id.management_row_guest);
            carpassHolder = (ImageView) itemView.findViewById(R.id.management_carpass_holder);
        }
    }
}
