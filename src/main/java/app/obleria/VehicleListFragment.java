/*
 * Shows the user's vehicles in a RecyclerView and lets the user pick one, passing the choice
 * through VehicleListPresenter and reporting results to the host activity. The lifecycle sets the
 * order: onAttach keeps the context and an optional Listener, onCreate injects fields and attaches
 * the presenter, onCreateView finds the views, onViewCreated builds the list, and each onResume
 * reloads vehicles. The presenter calls back into showVehicles, onSessionLoaded and the loading
 * methods, which forward to the adapter, the Listener or the host BaseActivity.
 */
package app.obleria;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppComponent2;
import app.i18n.Translator;
import app.mvp.BaseResultFragment;
import api.model.Vehicle;

import java.util.List;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementActivity;
import nl.qualadex.parkeren.ui.cardManagement.VehicleAdapter;

public class VehicleListFragment extends BaseResultFragment implements VehicleListView {

    /**
     * Filled by VehicleListFragmentInjector during onCreate and null before that, so setUpList
     * must not run earlier.
     */
    Translator translations;
    VehicleListPresenter presenter;

    public Context context;
    public TextView addCarButton;
    private RecyclerView vehicleRecyclerView;

    private VehicleAdapter vehicleAdapter;
    /**
     * Stays null unless the host context implements Listener; every callback checks it first.
     */
    private Listener listener = null;

    /**
     * Called from onViewCreated, after the views are found and translations are injected; it also
     * creates vehicleAdapter, which showVehicles relies on.
     */
    public void setUpList() {
        vehicleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vehicleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        vehicleAdapter = new VehicleAdapter(getViewContext());
        vehicleAdapter.setSelectionState(true, translations.getTranslation("MKB_ParkedBy"));
        vehicleAdapter.setClickListener(new VehicleAdapter.VehicleClickListenerAdapter() {
            @Override
            public void onVehicleClicked(Vehicle vehicle) {
                super.onVehicleClicked(vehicle);
                // A tap asks the presenter to make this vehicle active; the result arrives later
                // through onSessionLoaded.
                presenter.onSessionSelected(vehicle);
            }
        });
        vehicleRecyclerView.setAdapter(vehicleAdapter);
        vehicleAdapter.setTranslation(translations.getTranslation("MKB_ManageChooserParkingSession"));

        addCarButton.setText(translations.getTranslation("MKB_ManageLicensesButton"));
        View.OnClickListener openCardManagment = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCardManagement(); }
        };
        addCarButton.setOnClickListener(openCardManagment);

    }

    @Override
    public void showVehicles(List<Vehicle> vehicles) {
        vehicleAdapter.setVehicles(vehicles);
        if (listener != null) {
            listener.onVehiclesChanged();
        }
    }

    public void openCardManagement() {
        // 669 is the request code a result handler must match to recognise this launch.
        startActivityForResult(new Intent(context, CardManagementActivity.class), 669);
    }

    @Override
    public void onSessionLoaded(Vehicle vehicle) {
        if (listener != null) {
            listener.onSessionChanged(vehicle);
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity opts in to callbacks by implementing Listener; any other host gets
        // none.
        if(context instanceof Listener){
            listener = (Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because attachView and every later presenter call use the
        // injected field.
        getHost(AppComponent2.class).inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_vehiclelist_fragment, container, false);
        vehicleRecyclerView = view.findViewById(R.id.vehicle_list_view);
        addCarButton = view.findViewById(R.id.management_add_car);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter so its subscriptions stop and it drops its view reference.
        presenter.onClear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refreshed each time the fragment returns to the
        // foreground.
        presenter.loadVehicles();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpList();
    }

    @Override
    public void showLoading(){
        // The loading dialog only appears when the host is a BaseActivity; otherwise the call does
        // nothing.
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void hideLoading(){
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).dismissLoadingDialog();
            ((BaseActivity) getActivity()).dismissAllDialogs();
        }
    }

    public interface Listener{

        void onSessionChanged(Vehicle vehicle);
        void onVehiclesChanged();
    }
}
