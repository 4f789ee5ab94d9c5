/*
 * Stand-in for Google Maps' GoogleMap: keeps its markers, each shown as a row of the fragment's
 * list that calls the marker click listener when tapped.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final LinearLayout markers;
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;

    GoogleMap(LinearLayout markers) {
        this.markers = markers;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        TextView row = new TextView(markers.getContext());
        row.setText(options.getTitle());
        row.setPadding(16, 8, 16, 8);
        row.setBackgroundColor(Color.HSVToColor(new float[]{options.getIcon().getHue(), 0.3f, 1f}));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
            }
        });
        markers.addView(row);
        return marker;
    }

    public void clear() {
        markers.removeAllViews();
    }

    /** The stand-in's list has no camera to move. */
    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in's list has one look only. */
    public void setMapType(int type) {
    }
}
