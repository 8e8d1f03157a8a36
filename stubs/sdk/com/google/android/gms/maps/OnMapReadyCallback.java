// Stand-in for Google Maps' OnMapReadyCallback (Play Services maps is not served here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
