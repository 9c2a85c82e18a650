/*
 * Shows five GPU fields in a RecyclerView, built once. The values are string extras keyed "1" to
 * "5" on the Intent that started the hosting activity, and this fragment only reads them.
 */
package com.daltalor.cpuinfo.Fragment;

import android.content.Intent;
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

public class GpuInfo extends Fragment {


    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListAdapter mAdapter;
    private ArrayList<ListModel> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View gpuInfo = inflater.inflate(R.layout.fragment_gpu, container, false);

        mRecyclerView = gpuInfo.findViewById(R.id.lvgpu);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // This is the Intent that launched the host activity, so the rows show whatever was stored
        // in it before launch.
        Intent intent = getActivity().getIntent();

        data = new ArrayList<>();

        // getStringExtra returns null for a missing key, so any field that was not supplied shows
        // a null value in its row.
        data.add(new ListModel(getString(R.string.gpu_glversion), intent.getStringExtra("1")));
        data.add(new ListModel(getString(R.string.gpu_renderer), intent.getStringExtra("2")));
        data.add(new ListModel(getString(R.string.gpu_vendor), intent.getStringExtra("3")));
        data.add(new ListModel(getString(R.string.gpu_verson), intent.getStringExtra("4")));
        data.add(new ListModel(getString(R.string.gpu_extensions), intent.getStringExtra("5")));

        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        return gpuInfo;
    }

    @Override
    public void onResume() {
        // Nothing is refreshed on resume, and the rows stay as built in onCreateView.
        super.onResume();

    }
}
