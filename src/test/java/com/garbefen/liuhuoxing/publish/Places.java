/*
 * Robolectric shadow that replaces Geocoder in tests that enable it. It always reports a geocoder
 * as present and answers every reverse lookup from one static list, ignoring the coordinates.
 * Reset clears the list between tests.
 */
package com.garbefen.liuhuoxing.publish;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/** The device's geocoder in the publish tests: every Geocoder answers the places set by Flow.locateAt. */
@Implements(Geocoder.class)
public class Places {
    /**
     * Filled by Flow.locateAt and shared by every Geocoder instance.
     */
    static final List<Address> around = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Returns a new list of the first places, up to maxResults. With three places and
        // maxResults 1 only the first is returned; maxResults 0 gives an empty list.
        return new ArrayList<>(around.subList(0, Math.min(maxResults, around.size())));
    }

    @Resetter
    public static void reset() {
        // Runs between tests, so places set in one test never reach the next.
        around.clear();
    }
}
