/*
 * Shows RAM usage as three text values and an animated ArcProgress, plus three heap rows in a
 * RecyclerView. The heap rows are read once in onCreateView. HamLoad recomputes the RAM figures on
 * every onResume and on every tap of the arc. It combines a total from
 * InfoManager.HardwareInfo.getMemoryFloat with the available memory reported by ActivityManager,
 * converted by EasyMemoryMod.
 */
package com.daltalor.cpuinfo.Fragment;

import android.app.ActivityManager;
import android.content.Context;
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

public class MemoryInfo extends Fragment {

    private ArcProgress mArc;
    private TextView mTotal, mUse, mFree;

    private ActivityManager.MemoryInfo mi;
    private EasyMemoryMod memory;


    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListAdapter mAdapter;
    private ArrayList<ListModel> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ram = inflater.inflate(R.layout.fragment_memoryinfo, container, false);

        mArc = ram.findViewById(R.id.arc_progress);
        mUse = ram.findViewById(R.id.ramuse);
        mFree = ram.findViewById(R.id.ramfree);
        mTotal = ram.findViewById(R.id.ramtotal);

        mRecyclerView = ram.findViewById(R.id.lvmemory);

        // mi is filled by each HamLoad, including taps on the arc.
        mi = new ActivityManager.MemoryInfo();
        memory = new EasyMemoryMod(getActivity());

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        data = new ArrayList<>();
        data.add(new ListModel(getString(R.string.memory_heapsize), InfoManager.HardwareInfo.getHeapSize().trim()));
        data.add(new ListModel(getString(R.string.memory_heapstartsize), InfoManager.HardwareInfo.getHeapStartSize().trim()));
        // The growth-limit value ends with a newline, which becomes part of the last row's text.
        data.add(new ListModel(getString(R.string.memory_heapgrowthlimit), InfoManager.HardwareInfo.getHeapGrowthLimit().trim() + "\n"));

        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        return ram;
    }

    @Override
    public void onResume() {
        super.onResume();

        HamLoad();

        // setOnClickListener replaces any listener set on an earlier resume, so each tap still
        // calls HamLoad only once.
        mArc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HamLoad();
            }
        });
    }

    private void HamLoad() {
        // Resetting to 0 makes every load, including repeated taps, animate from an empty arc.
        mArc.setProgress(0);

        final Float total;
        final Float avai;

        total = (InfoManager.HardwareInfo.getMemoryFloat());
        ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        // getMemoryInfo has just refilled mi, so availMem is current for this call.
        avai = memory.convertToGb(mi.availMem);

        mTotal.setText(convert(total) + " GB");
        // Used memory is total minus available; for example, 4.0 and 1.0 give 3.0 GB.
        mUse.setText(convert(total - avai) + " GB");
        mFree.setText(convert(avai) + " GB");

        // Free percentage. For example, total 4.0 and avai 1.0 give 25, so freePercent = 25 and the
        // arc target 100 - freePercent = 75.
        final Float freeShare = (100 / total) * avai;
        final int freePercent = freeShare.intValue();

        // Animate the arc up to the used-memory percentage
        CountDownTimer mDownTimer = new CountDownTimer(2000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each 50 ms tick adds (100 - freePercent) / 31 using integer division. For a
                // target of 75 that is 2 per tick, and any target under 31 adds 0.
                mArc.setProgress(mArc.getProgress() + (100 - freePercent) / 31);
            }

            @Override
            public void onFinish() {
                // onFinish sets the exact target, so the arc ends on the used percentage whatever
                // the ticks added.
                mArc.setProgress(100 - freePercent);
            }
        };
        mDownTimer.start();
    }

    // Truncates to two decimal places
    private Float convert(Float gb) {
        // For example, 3.456 becomes 345.6, then 345, then 3.45, because intValue drops the
        // fraction instead of rounding.
        Float hundredths = gb * 100;
        Integer whole = hundredths.intValue();
        return whole.floatValue() / 100;
    }
}
