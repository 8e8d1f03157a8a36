// Stand-in for Google Maps' UiSettings (Play Services maps is not served here): the settings the app sets
// change nothing on a map that draws nothing.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
