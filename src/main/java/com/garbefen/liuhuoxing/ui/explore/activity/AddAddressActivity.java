/*
 * Lets the user pick a nearby place, or no place, for a post, and hands the choice back through
 * RxBus. Once the header row is in place, initView either refreshes straight away or waits for the
 * coarse-location grant, and both routes end in onRefreshRequst. That method takes the freshest
 * cached fix from lastLocation, stores its coordinates in longitudeLatitude, and runs a Geocoder
 * lookup on a worker thread. The results come back to the UI thread to fill the list. select reads
 * longitudeLatitude, so a place tapped after a refresh carries the coordinates of that refresh.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.Poi;
import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.Logger;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.adapter.PoiAdapter;
import com.garbefen.liuhuoxing.ui.explore.bean.SelectPoi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择位置: places near the device's last known location, under a "don't show the place" row. A choice is
 * posted as "select_poi" (SelectPoi; a null poi means no place) and the screen finishes. No presenter: raw base type.
 */
public class AddAddressActivity extends BaseRecyclerViewActivity implements View.OnClickListener {
    /**
     * Request code for the location prompt; the result handler does not compare against it.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Held as "longitude,latitude", longitude first, for example "116.4,39.9"; it stays null until
     * a fix is found.
     */
    private String longitudeLatitude;
    private TextView tvLocation;

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.nzne));
        // The header is inflated with no parent, and the adapter keeps it as its header row above
        // the places.
        View head = LayoutInflater.from(mContext).inflate(R.layout.head_poi, null);
        head.findViewById(R.id.btn_no_address).setOnClickListener(this);
        tvLocation = (TextView) head.findViewById(R.id.tv_location);
        mAdapter.setHeaderView(head);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onRefresh();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since just one permission is requested; an empty
        // result, as on a cancelled prompt, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onRefresh();
        } else {
            tvLocation.setText(R.string.publish_no_location);
        }
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new PoiAdapter(this);
    }

    /**
     * Locates, then names the places around through the Geocoder off the main thread.
     */
    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        final Location location = lastLocation();
        // A missing fix stops the refresh here, and the loading indicator has to be hidden
        // explicitly.
        if (location == null) {
            hideLoading();
            tvLocation.setText(R.string.publish_no_location);
            return;
        }
        longitudeLatitude = location.getLongitude() + "," + location.getLatitude();
        // The Geocoder call can block on network I/O, so it runs on a plain thread; the list is
        // touched only inside runOnUiThread below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Poi> pois = new ArrayList<>();
                try {
                    // getFromLocation takes latitude before longitude, which is the reverse of the
                    // stored string, and asks for at most 10 addresses.
                    List<Address> list = new Geocoder(mContext, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 10);
                    for (int i = 0; list != null && i < list.size(); i++) {
                        Address a = list.get(i);
                        // The feature name is preferred, with the first address line as fallback,
                        // and addresses with neither are skipped. Each Poi gets its list index as
                        // id and the value 1.0 − i/10: i=0 gives 1.0, i=3 gives 0.7, i=9 gives
                        // 0.1.
                        String name = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
                        if (name != null) pois.add(new Poi(String.valueOf(i), name, 1.0 - i / 10.0));
                    }
                } catch (Exception e) {
                    // Any failure, such as no geocoder service or no network, only leaves pois
                    // empty, so the no-location text shows instead.
                    Logger.e("AddAddressActivity", String.valueOf(e));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The text is set on every refresh, but it stays visible only when nothing
                        // came back.
                        tvLocation.setVisibility(pois.isEmpty() ? View.VISIBLE : View.GONE);
                        tvLocation.setText(R.string.publish_no_location);
                        mAdapter.clearData();
                        mAdapter.setDataShow(pois);
                    }
                });
            }
        }).start();
    }

    private Location lastLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are asked, and the newest fix by getTime() wins. Return is
            // null when none has a cached fix.
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            Logger.e("AddAddressActivity", String.valueOf(e));
        }
        return best;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, Object bean, int position) {
        select((Poi) bean);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_no_address) {
            select(null);
        }
    }

    private void select(Poi poi) {
        SelectPoi selectPoi = new SelectPoi();
        selectPoi.poi = poi;
        // Choosing no place also clears the coordinates, so listeners get null for both.
        selectPoi.LongitudeLatitude = poi == null ? null : longitudeLatitude;
        RxBus.getInstance().post("select_poi", selectPoi);
        finish();
    }
}
