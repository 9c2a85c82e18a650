/*
 * Shows Android version details and a device type in a RecyclerView, built once when the view is
 * created. EasyDeviceMod supplies the device type, which a switch maps to a localized name, and
 * the OS codename. The other values are read directly from Build.VERSION.
 */
package com.daltalor.cpuinfo.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltalor.cpuinfo.Adapter.ListAdapter;
import com.daltalor.cpuinfo.Model.ListModel;
import com.daltalor.cpuinfo.R;

import github.nisrulz.easydeviceinfo.base.DeviceType;
import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;

import java.util.ArrayList;

public class DeviceInfo extends Fragment {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListAdapter mAdapter;
    private ArrayList<ListModel> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View device = inflater.inflate(R.layout.fragment_device, container, false);

        mRecyclerView = device.findViewById(R.id.lvdevice);
        // Built from the hosting activity and used only within this method.
        EasyDeviceMod mEasyDeviceMod = new EasyDeviceMod(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        int devicetype = mEasyDeviceMod.getDeviceType(getActivity());
        // Stays null when the type matches none of the five cases, because the switch has no
        // default, and the first row then carries a null value.
        String loaithietbi = null;
        switch (devicetype) {
            case DeviceType.PHONE:
                loaithietbi = getString(R.string.android_phone);
                break;
            case DeviceType.TABLET:
                loaithietbi = getString(R.string.android_tablet);
                break;
            case DeviceType.PHABLET:
                loaithietbi = getString(R.string.android_phablet);
                break;
            case DeviceType.TV:
                loaithietbi = getString(R.string.android_tv);
                break;
            case DeviceType.WATCH:
                loaithietbi = getString(R.string.android_watch);
                break;
        }

        data = new ArrayList<>();

        data.add(new ListModel(getString(R.string.android_devicetype), loaithietbi));
        data.add(new ListModel(getString(R.string.android_androidversion), Build.VERSION.RELEASE));
        data.add(new ListModel(getString(R.string.android_versioncode), mEasyDeviceMod.getOSCodename()));
        // SDK_INT is an int, so it is joined to an empty string to become text; for example, 28
        // becomes "28".
        data.add(new ListModel(getString(R.string.android_apiversion), "" + Build.VERSION.SDK_INT));
        data.add(new ListModel(getString(R.string.android_incremental), Build.VERSION.INCREMENTAL));
        data.add(new ListModel(getString(R.string.android_codename), Build.VERSION.CODENAME));

        // All rows are added before the adapter is created, so the list is complete on its first
        // bind.
        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        return device;
    }
}
