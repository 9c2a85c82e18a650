/*
 * Shows battery state as a wave gauge with the percentage, a charging icon and a list of six rows.
 * onCreateView looks up the views, fills the data list through getinfo and attaches a ListAdapter
 * over that same list. While the fragment is resumed, a Handler runnable calls getinfo every 500
 * ms and notifies the adapter; onPause stops it. Capacity is read by reflection on a hidden
 * platform class and falls back to 0.
 */
package com.daltalor.cpuinfo.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltalor.cpuinfo.Adapter.ListAdapter;
import com.daltalor.cpuinfo.Model.ListModel;
import com.daltalor.cpuinfo.R;

import github.nisrulz.easydeviceinfo.base.ChargingVia;
import github.nisrulz.easydeviceinfo.base.EasyBatteryMod;

import java.util.ArrayList;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Battery hiển thị thông tin về pin của thiết bị
 */

public class BatteryInfo extends Fragment {
    private WaveLoadingView mWave;
    private RecyclerView mRecyclerView;
    private ListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared with the adapter and refilled in place by getinfo, so the adapter never needs to be
     * replaced.
     */
    private ArrayList<ListModel> data = new ArrayList<>();
    EasyBatteryMod pin;
    String camsac ="";
    String tinhtrangpin = "";
    String nguonsac = "";
    private ImageView mSac;
    /**
     * Created when the fragment is constructed, so posts run on that thread's looper and may touch
     * views.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getinfo();
            mAdapter.notifyDataSetChanged();
            // Reposts itself, which makes a 500 ms loop that lasts until onPause removes it.
            handler.postDelayed(runnable, 500);
        }
    };
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_batteryinfo,container,false);
        mWave = view.findViewById(R.id.waveLoadingView);

        mRecyclerView = view.findViewById(R.id.lvbatery);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSac = view.findViewById(R.id.imvsac);
        // Must run after mWave and mSac are found, because getinfo writes to both.
        getinfo();

        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        return view;
    }

    /**
     * Takes a fresh battery snapshot: the percentage into the wave, the charging icon, then the
     * rows. Each call refills the same data list, so the adapter only needs a notify.
     */
    private void getinfo(){
        // A new reader is made on every call, including each 500 ms tick.
        pin = new EasyBatteryMod(getActivity());
        mWave.setProgressValue(pin.getBatteryPercentage());
        mWave.setCenterTitle(pin.getBatteryPercentage() + "%");

        if(pin.isDeviceCharging()){
            mSac.setVisibility(View.VISIBLE);
        } else {
            mSac.setVisibility(View.GONE);

        }
        // Health here only reflects whether a battery is present: good if it is, broken if not.
        if (pin.isBatteryPresent()){
            tinhtrangpin = getString(R.string.good) ;
        } else {
            tinhtrangpin = getString(R.string.broken);
        }
        switch (pin.getChargingSource()){
            case ChargingVia.AC:
                nguonsac = getString(R.string.ac);
                break;
            case ChargingVia.USB:
                nguonsac = getString(R.string.usb);
                break;
            case ChargingVia.WIRELESS:
                nguonsac = getString(R.string.wireless);
                break;
            case ChargingVia.UNKNOWN_SOURCE:
                nguonsac = getString(R.string.unknown);
                break;
            // Any unlisted source code is shown as unknown, the same as UNKNOWN_SOURCE.
            default:
                nguonsac = getString(R.string.unknown);
                break;
        }
        // Clearing and re-adding keeps the same six rows in the same order on every refresh.
        data.clear();
        Double batteryCapacity = getBatteryCapacity(getActivity());
        // intValue truncates, so 3000.7 becomes 3000 and a failed lookup shows 0 mAh.
        Integer batteryCapacityInt = batteryCapacity.intValue();

        data.add(new ListModel(getString(R.string.battery_capacity), batteryCapacityInt+ " mAh"));
        data.add(new ListModel(getString(R.string.battery_technology), pin.getBatteryTechnology()));
        data.add(new ListModel(getString(R.string.battery_source), nguonsac));
        data.add(new ListModel(getString(R.string.battery_temperature), pin.getBatteryTemperature() + "°C"));
        data.add(new ListModel(getString(R.string.battery_volage),pin.getBatteryVoltage()+"mV"));
        data.add(new ListModel(getString(R.string.battery_health),tinhtrangpin ));

    }

    @Override
    public void onResume() {
        // Refreshes at once on return, before the first 500 ms tick.
        getinfo();
        super.onResume();
        // Paired with removeCallbacks in onPause, so each resume starts a single loop.
        handler.postDelayed(runnable, 500);
    }
    /**
     * Builds the hidden PowerProfile through its Context constructor and invokes
     * getBatteryCapacity by name. Any failure, such as a missing class or method or a failed cast,
     * leaves the result at 0.
     */
    public double getBatteryCapacity(Context ctx) {
        Object powerProfile = null;
        double batteryCapacity = 0;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        try {
            powerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class)
                    .newInstance(ctx);

            // The boxed return value is cast to double, so a non-Double result throws and falls
            // into the catch.
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getBatteryCapacity")
                    .invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batteryCapacity;
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }
}
