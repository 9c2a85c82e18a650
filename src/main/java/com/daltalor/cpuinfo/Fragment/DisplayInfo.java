/*
 * Shows screen metrics in a RecyclerView, filled once in onCreateView. The resolution, dpi, size,
 * density and multitouch rows come from InfoManager.ScreenInfo with the hosting activity. The
 * density, refresh rate and physical size rows come from an EasyDisplayMod built from the same
 * activity.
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

import github.nisrulz.easydeviceinfo.base.EasyDisplayMod;

import java.util.ArrayList;

public class DisplayInfo extends Fragment {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListAdapter mAdapter;
    private ArrayList<ListModel> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View display = inflater.inflate(R.layout.fragment_display, container, false);

        mRecyclerView = display.findViewById(R.id.lvdisplay);
        // Created per view and used only for the last three rows.
        EasyDisplayMod easyDisplayMod = new EasyDisplayMod(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The list is built fresh for each view, so a recreated view does not repeat rows.
        data = new ArrayList<>();

        data.add(new ListModel(getString(R.string.display_resolutionpx), InfoManager.ScreenInfo.getResolutionPX(getActivity())));
        data.add(new ListModel(getString(R.string.display_resolutiondp), InfoManager.ScreenInfo.getResolutionDP(getActivity())));
        data.add(new ListModel(getString(R.string.display_dpi), InfoManager.ScreenInfo.getDpi(getActivity())));
        data.add(new ListModel(getString(R.string.display_dpix), InfoManager.ScreenInfo.getDpiX(getActivity())));
        data.add(new ListModel(getString(R.string.display_dpiy), InfoManager.ScreenInfo.getDpiY(getActivity())));
        data.add(new ListModel(getString(R.string.display_size), InfoManager.ScreenInfo.getScreenSize(getActivity())));
        data.add(new ListModel(getString(R.string.display_density), InfoManager.ScreenInfo.getDensity(getActivity())));
        data.add(new ListModel(getString(R.string.display_multitouch), InfoManager.ScreenInfo.getMultitouch(getActivity())));
        // This is a second density row, taken from EasyDisplayMod under its own label; the earlier
        // one comes from InfoManager.ScreenInfo.
        data.add(new ListModel(getString(R.string.display_screendensity), easyDisplayMod.getDensity()));
        // The refresh rate is joined to an empty string so it becomes text.
        data.add(new ListModel(getString(R.string.display_refreshrate), easyDisplayMod.getRefreshRate() + ""));
        // The trailing newline and space become part of the displayed value, after the "inch"
        // unit.
        data.add(new ListModel(getString(R.string.display_screenphysizalsize), easyDisplayMod.getPhysicalSize() + " inch \n "));


        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


        return display;
    }
}
