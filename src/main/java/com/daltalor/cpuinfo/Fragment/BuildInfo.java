/*
 * Builds a one-time list of build and device identifiers for a RecyclerView. Each row pairs a
 * localized title with a value from EasyDeviceMod, android.os.Build or InfoManager.HardwareInfo.
 * The values are read once in onCreateView and never refreshed. ListAdapter shows the IMEI,
 * manufacturer, model, fingerprint and brand rows as tap-to-copy text because their titles use
 * those string resources.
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
import com.daltalor.cpuinfo.InfoManager;
import com.daltalor.cpuinfo.Model.ListModel;
import com.daltalor.cpuinfo.R;

import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Build hiển thị thông tin kĩ thuật như là OSVersion, OSCodeName, IMEI,...
 */


public class BuildInfo extends Fragment {
    private RecyclerView mRecyclerView;
    private ListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * A new list is built on every onCreateView call, together with a new adapter.
     */
    private ArrayList<ListModel> data;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_build,container,false);

        mRecyclerView = view.findViewById(R.id.lvbuild);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // One reader instance supplies every EasyDeviceMod row below.
        EasyDeviceMod deviceMod = new EasyDeviceMod(getActivity());


        // Year, month and day with zero padding and slashes; the time of day is dropped.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd");
        data = new ArrayList<>();
        data.add(new ListModel(getString(R.string.build_screen_display_id), deviceMod.getScreenDisplayID()));
        data.add(new ListModel(getString(R.string.build_version_codename), deviceMod.getBuildVersionCodename()));
        // String concatenation turns non-string results into text; a null result shows as "null".
        data.add(new ListModel(getString(R.string.build_version_incremental), ""+deviceMod.getBuildVersionIncremental()));
        data.add(new ListModel(getString(R.string.build_version_sdk),""+deviceMod.getBuildVersionSDK() ));
        data.add(new ListModel(getString(R.string.build_imei), ""+deviceMod.getIMEI()));
        data.add(new ListModel(getString(R.string.build_id), deviceMod.getBuildID()));
        data.add(new ListModel(getString(R.string.build_characteristic), InfoManager.HardwareInfo.getChar()));
        // Read directly from android.os.Build rather than through EasyDeviceMod.
        data.add(new ListModel(getString(R.string.build_cpuabi), Build.CPU_ABI));
        data.add(new ListModel(getString(R.string.build_cpuapi2), Build.CPU_ABI2));
        data.add(new ListModel(getString(R.string.build_manufacturer), deviceMod.getManufacturer()));
        data.add(new ListModel(getString(R.string.build_model),deviceMod.getModel()));
        data.add(new ListModel(getString(R.string.build_oscodename),deviceMod.getOSCodename() ));
        data.add(new ListModel(getString(R.string.build_osversion),deviceMod.getOSVersion() ));
        data.add(new ListModel(getString(R.string.build_radiohardwareversion),deviceMod.getRadioVer() ));
        data.add(new ListModel(getString(R.string.build_product),deviceMod.getProduct() ));
        data.add(new ListModel(getString(R.string.build_device),deviceMod.getDevice()));
        data.add(new ListModel(getString(R.string.build_board),deviceMod.getBoard() ));
        data.add(new ListModel(getString(R.string.build_hardware),deviceMod.getHardware() ));
        data.add(new ListModel(getString(R.string.build_bootloader),deviceMod.getBootloader() ));
        data.add(new ListModel(getString(R.string.build_fingerprint), deviceMod.getFingerprint()));
        // The boolean becomes "true" or "false".
        data.add(new ListModel(getString(R.string.build_root),""+deviceMod.isDeviceRooted() ));
        data.add(new ListModel(getString(R.string.build_brand),deviceMod.getBuildBrand() ));
        data.add(new ListModel(getString(R.string.build_host),deviceMod.getBuildHost() ));
        data.add(new ListModel(getString(R.string.build_tags),deviceMod.getBuildTags() ));
        // SimpleDateFormat.format accepts a Date or a Number in milliseconds, and formats the
        // build time with the pattern above.
        data.add(new ListModel(getString(R.string.build_time),""+sdfDate.format(deviceMod.getBuildTime()) ));
        data.add(new ListModel(getString(R.string.build_user),deviceMod.getBuildUser() ));
        data.add(new ListModel(getString(R.string.build_version_velease),deviceMod.getBuildVersionRelease() ));


        // Rows are fully built before the adapter is created, so it shows all rows on first
        // layout.
        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        return view;
    }


}
