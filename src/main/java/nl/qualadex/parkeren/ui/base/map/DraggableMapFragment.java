/*
 * Wraps the map view built by the parent fragment in a DraggableMapLayout, so touches pass through
 * the wrapper. getView still returns the inner map view, and the zoom and listener setters forward
 * to the wrapper.
 */
package nl.qualadex.parkeren.ui.base.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidmapsextensions.SupportMapFragment;

/**
 * Map fragment that wraps its view in a DraggableMapLayout to report the drag state of the map
 */
public class DraggableMapFragment extends SupportMapFragment
{
	private View contentView;

	private DraggableMapLayout mapLayout;

	public void setMapZoom(float z)
	{
		// Before onCreateView has run, mapLayout is null and the call does nothing.
		if (mapLayout != null)
			mapLayout.setZoom(z);
	}

	@Override
	public View getView()
	{
		// Returns the inner map view, not the wrapper that onCreateView hands to the framework.
		return contentView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		contentView = super.onCreateView(inflater, container, savedInstanceState);

		mapLayout = new DraggableMapLayout(getActivity());
		mapLayout.addView(contentView);

		return mapLayout;
	}

	public void setDragListener(DraggableMapLayout.DragStateListener l)
	{
		if (mapLayout != null)
			mapLayout.setDragStateListener(l);
	}
}
