/*
 * Builds the sensors tab each time its view is created. It inflates fragment_sensor and sets up
 * the lvsensor RecyclerView with a vertical LinearLayoutManager. It then turns every sensor from
 * EasySensorMod into a ListModel row and hands the list to ListAdapter with the list_model row
 * layout. The fields hold only what that call built.
 */
package com.daltalor.cpuinfo.Fragment;

import android.hardware.Sensor;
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

import github.nisrulz.easydeviceinfo.base.EasySensorMod;

import java.util.ArrayList;

/**
 * Sensors tab: one row per sensor the device reports, its name as title and its vendor as value.
 */
public class SensorInfo extends Fragment {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListAdapter mAdapter;
    private ArrayList<ListModel> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View sensors = inflater.inflate(R.layout.fragment_sensor, container, false);

        mRecyclerView = sensors.findViewById(R.id.lvsensor);
        // Tells the RecyclerView that its own size does not change with the adapter's contents, so
        // item changes need no relayout of the list itself.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        data = new ArrayList<>();
        // Rows keep the order that getAllSensors returns; a device with no sensors gets an empty
        // list.
        for (Sensor sensor : new EasySensorMod(getActivity()).getAllSensors()) {
            data.add(new ListModel(sensor.getName(), sensor.getVendor()));
        }

        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        return sensors;
    }
}
