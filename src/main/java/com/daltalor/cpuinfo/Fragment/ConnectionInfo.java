/*
 * Shows ten connectivity features in a RecyclerView. Each row pairs a localized label with the
 * answer from the matching InfoManager.HardwareInfo check for the hosting activity. Every value is
 * read once, when the view is created, so a change on the device appears only after the view is
 * rebuilt.
 */
package com.daltalor.cpuinfo.Fragment;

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

import java.util.ArrayList;

public class ConnectionInfo extends Fragment {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListAdapter mAdapter;
    private ArrayList<ListModel> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ketnoi = inflater.inflate(R.layout.fragment_connection, container, false);

        mRecyclerView = ketnoi.findViewById(R.id.lvconnection);
        // setHasFixedSize(true) lets RecyclerView skip remeasuring itself when adapter contents
        // change, and the rows here never change after setup.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The list is created fresh on each onCreateView, so rows never pile up when the view is
        // recreated.
        data = new ArrayList<>();

        data.add(new ListModel(getString(R.string.conect_telephony), InfoManager.HardwareInfo.hasTelephony(getActivity())));
        data.add(new ListModel(getString(R.string.conect_cellular), InfoManager.HardwareInfo.hasCellular(getActivity())));
        data.add(new ListModel(getString(R.string.conect_gps), InfoManager.HardwareInfo.hasGps(getActivity())));
        data.add(new ListModel(getString(R.string.conect_blutooth), InfoManager.HardwareInfo.hasBluetooth(getActivity())));
        data.add(new ListModel(getString(R.string.conect_wifi), InfoManager.HardwareInfo.hasWiFi(getActivity())));
        data.add(new ListModel(getString(R.string.conect_wifibirect), InfoManager.HardwareInfo.hasWiFiDirect(getActivity())));
        data.add(new ListModel(getString(R.string.conect_otg), InfoManager.HardwareInfo.hasOTG(getActivity())));
        data.add(new ListModel(getString(R.string.conect_accessory), InfoManager.HardwareInfo.hasAOA(getActivity())));
        data.add(new ListModel(getString(R.string.conect_nfc), InfoManager.HardwareInfo.hasNFC(getActivity())));
        data.add(new ListModel(getString(R.string.conect_nfchce), InfoManager.HardwareInfo.hasNFCHost(getActivity())));


        // The adapter gets the already filled list and the shared row layout; a row added after
        // this point would need another notify call before it showed.
        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        return ketnoi;
    }
}
