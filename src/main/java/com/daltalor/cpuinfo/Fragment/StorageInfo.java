/*
 * Shows internal storage use as an animated arc, with used, free and total figures in gigabytes,
 * plus a short list about external storage and SD card support. onCreateView binds the views,
 * creates the EasyMemoryMod helper and fills the list once. onResume runs HamLoad, which reads the
 * sizes, sets the three texts and animates the arc from 0 to the used percentage. A tap on the arc
 * runs HamLoad again.
 */
package com.daltalor.cpuinfo.Fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.daltalor.cpuinfo.Adapter.ListAdapter;
import com.daltalor.cpuinfo.InfoManager;
import com.daltalor.cpuinfo.Model.ListModel;
import com.daltalor.cpuinfo.R;

import github.nisrulz.easydeviceinfo.base.EasyMemoryMod;

import java.util.ArrayList;

public class StorageInfo extends Fragment {
    private RecyclerView mRecyclerView;
    private ArcProgress mArc;
    private TextView mUse;
    private TextView mFree;
    private TextView mTotal;
    /**
     * Created in onCreateView and read by HamLoad, so it must exist before onResume runs.
     */
    private EasyMemoryMod memory;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<ListModel> data;
    private ListAdapter mAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_storage,container,false);
        mRecyclerView = rootview.findViewById(R.id.lvstorage);
        mArc = rootview.findViewById(R.id.arc_storage);
        mUse = rootview.findViewById(R.id.stouse);
        mFree = rootview.findViewById(R.id.stofree);
        mTotal = rootview.findViewById(R.id.stototal);
        memory = new EasyMemoryMod(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        data = new ArrayList<>();
        // isSDSupported returns a string; only the exact value "no" puts a resource message in
        // place of the external storage total.
        if(InfoManager.HardwareInfo.isSDSupported(getActivity()).equals("no")){
            data.add(new ListModel(getString(R.string.sto_externalstorgae),getString(R.string.chucnangkhonghotro)));
        }else {
            data.add(new ListModel(getString(R.string.sto_externalstorgae), InfoManager.HardwareInfo.getTotalExternalStorage()));
        }
        // The raw string from isSDSupported is shown as the value.
        data.add(new ListModel(getString(R.string.sto_sdcardsupported),InfoManager.HardwareInfo.isSDSupported(getActivity())));
        mAdapter = new ListAdapter(data,R.layout.list_model,getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the figures are read again each time the fragment comes back.
        HamLoad();
        // A new listener replaces the earlier one on each resume; a tap restarts the animation
        // from zero.
        mArc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HamLoad();
            }
        });
    }
    private void HamLoad(){
        // Starts from zero because each tick adds to the current progress.
        mArc.setProgress(0);
        Float internalStorage = InfoManager.HardwareInfo.getTotalInternalStorageFloat();
        // Free space is converted to GB so it can be subtracted from the total, which the texts
        // also label as GB.
        Float freeSpace = memory.convertToGb(memory.getAvailableInternalMemorySize());
        mTotal.setText(convert(internalStorage)+" GB");
        mUse.setText(convert(internalStorage-freeSpace)+" GB");
        mFree.setText(convert(freeSpace)+" GB");
        // Share of storage that is free; with 64 GB total and 16 GB free this is 100/64*16 = 25,
        // so the arc's target is 100-25 = 75 percent used.
        Float percent = 100/internalStorage *freeSpace;
        // Animate the arc up to the used percentage
        new CountDownTimer(2000, 50) {
            public void onTick(long millisUntilFinished) {
                // A tick fires about every 50 ms across 2000 ms and adds the used percentage
                // divided by 31 in integer arithmetic; 75/31 adds 2 on each tick.
                mArc.setProgress(mArc.getProgress()+(100-percent.intValue())/31);
            }

            public void onFinish() {
                // Sets the exact used percentage at the end, whatever the ticks added.
                mArc.setProgress(100-percent.intValue());
            }

        }.start();
    }
    // Truncates to two decimal places
    private Float convert(Float gb){
        // For 12.3456 GB this gives 1234.56; intValue keeps 1234, and dividing by 100 returns
        // 12.34.
        Float hundredths = gb * 100;
        Integer whole = hundredths.intValue();
        return whole.floatValue() / 100;
    }
}
