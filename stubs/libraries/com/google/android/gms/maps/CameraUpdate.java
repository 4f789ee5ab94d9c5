/* Stand-in for Google Maps' CameraUpdate: the stand-in's list has no camera, so it holds nothing. */
package com.google.android.gms.maps;

public class CameraUpdate {
}
