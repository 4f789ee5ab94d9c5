/* Stand-in for Google Maps' Marker: the stand-in shows titles in its list, so it has no info window. */
package com.google.android.gms.maps.model;

public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void hideInfoWindow() {
    }
}
