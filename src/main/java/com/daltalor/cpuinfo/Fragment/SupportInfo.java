package com.daltalor.cpuinfo.Fragment;

import android.content.pm.FeatureInfo;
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

import java.util.ArrayList;

/**
 * Features tab: one row per system feature the device reports, its name as title and its version,
 * or "yes", as value. The entry without a name is the OpenGL ES version.
 */
public class SupportInfo extends Fragment {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListAdapter mAdapter;
    private ArrayList<ListModel> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View support = inflater.inflate(R.layout.fragment_support, container, false);

        mRecyclerView = support.findViewById(R.id.lvsupport);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        data = new ArrayList<>();
        // The platform gives null when the device reports no features.
        FeatureInfo[] features = getActivity().getPackageManager().getSystemAvailableFeatures();
        for (FeatureInfo feature : features == null ? new FeatureInfo[0] : features) {
            if (feature.name == null) {
                data.add(new ListModel("OpenGL ES", feature.getGlEsVersion()));
            } else {
                data.add(new ListModel(feature.name, feature.version > 0 ? "" + feature.version : "yes"));
            }
        }

        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        return support;
    }
}
