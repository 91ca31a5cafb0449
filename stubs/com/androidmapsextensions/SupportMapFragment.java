// Stand-in for com.androidmapsextensions.SupportMapFragment (android-maps-extensions over play-services-maps):
// Google Maps can't initialise under Robolectric (it needs the Play services runtime) and its artifacts can't be
// reached here. The fragment's view is the stand-in map's (empty, touch-taking) view; getExtendedMapAsync hands the
// map to the callback on the main looper once that view exists.
package com.androidmapsextensions;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap();
        }
        View view = map.createView(inflater.getContext());
        deliverWhenReady();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (map != null) {
            map.destroyView();
        }
    }

    /** Calls back on the main looper with the map, once the fragment has made its view. */
    public void getExtendedMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        deliverWhenReady();
    }

    private void deliverWhenReady() {
        if (map == null || !map.hasView() || waiting.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (map == null || !map.hasView()) {
                    return;
                }
                List<OnMapReadyCallback> ready = new ArrayList<>(waiting);
                waiting.clear();
                for (OnMapReadyCallback callback : ready) {
                    callback.onMapReady(map);
                }
            }
        });
    }
}
