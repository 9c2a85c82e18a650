/*
 * Shows CPU details parsed from InfoManager.HardwareInfo.getCpuInfo(), plus the current clock of
 * each core, and refreshes them every two seconds while the fragment is resumed. onCreateView
 * fills the shared data list once through HamLoad. onResume starts a Handler loop whose runnable
 * clears that list, reloads it and reposts itself, and onPause removes the pending runnable.
 * Because the adapter holds the same list object, a refresh only needs notifyDataSetChanged.
 */
package com.daltalor.cpuinfo.Fragment;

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

import com.daltalor.cpuinfo.Adapter.ListAdapter;
import com.daltalor.cpuinfo.InfoManager;
import com.daltalor.cpuinfo.Model.ListModel;
import com.daltalor.cpuinfo.R;

import java.util.ArrayList;

public class CpuInfo extends Fragment {


    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListAdapter mAdapter;
    private ArrayList<ListModel> data;
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // HamLoad only adds rows, so the list must be emptied first, or each tick would append
            // another full copy.
            data.clear();

            HamLoad();
            mAdapter.notifyDataSetChanged();
            // Reposting from inside run keeps the loop going until onPause removes the pending
            // callback.
            handler.postDelayed(runnable, 2000);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View cpuInfo = inflater.inflate(R.layout.fragment_cpu, container, false);

        mRecyclerView = cpuInfo.findViewById(R.id.lvcpu);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        data = new ArrayList<>();

        HamLoad();

        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        return cpuInfo;
    }

    private void HamLoad() {
        String cpuInfo = InfoManager.HardwareInfo.getCpuInfo();

        String txt[] = cpuInfo.split("\n");
        for (int x = 0; x < txt.length; x++) {
            if (txt[x].length() > 0) {
                // Only the first colon splits the line, so colons inside the value are kept:
                // "Features : a:b" gives the key "Features " and the value " a:b".
                String[] b = txt[x].split("[:]", 2);

                // Hardware and Processor rows are inserted at index 0, so whichever appears later
                // in the text ends up first. Other known keys get a localized label, and unknown
                // keys keep their raw name.
                if (b[0].trim().equals("Hardware")) {
                    data.add(0, new ListModel(getString(R.string.cpu_hardware), b[1]));
                } else if (b[0].trim().equals("Processor")) {
                    data.add(0, new ListModel(getString(R.string.cpu_process), b[1]));
                } else if (b[0].trim().equals("Features")) {
                    data.add(new ListModel(getString(R.string.cpu_features), b[1]));
                } else if (b[0].trim().equals("CPU implementer")) {
                    data.add(new ListModel(getString(R.string.cpu_implementer), b[1]));
                } else if (b[0].trim().equals("CPU architecture")) {
                    data.add(new ListModel(getString(R.string.cpu_architecture), b[1]));
                } else if (b[0].trim().equalsIgnoreCase("CPU variant")) {
                    data.add(new ListModel(getString(R.string.cpu_variant), b[1]));
                } else if (b[0].trim().equals("CPU part")) {
                    data.add(new ListModel(getString(R.string.cpu_part), b[1]));
                } else if (b[0].trim().equals("CPU revision")) {
                    data.add(new ListModel(getString(R.string.cpu_revision), b[1]));
                } else if (b[0].trim().equals("Serial")) {
                    data.add(new ListModel(getString(R.string.cpu_serial), b[1]));
                } else {
                    data.add(new ListModel(b[0] + " : ", b[1]));
                }
            }
        }

        // x counts down from the core count to 1, and each row is inserted at index 1, so core 1,
        // inserted last, sits highest and the cores read in ascending order. Sysfs paths are
        // zero-based, hence x - 1.
        Integer x = Runtime.getRuntime().availableProcessors();

        while (x > 0) {
            String s = (InfoManager.readLineFrom("/sys/devices/system/cpu/cpu" + (x - 1) + "/cpufreq/scaling_cur_freq"));
            // A "Stop" result from readLineFrom is shown as text with the MHz suffix instead of
            // being parsed.
            if (s.equals("Stop")) {
                data.add(1, new ListModel("  " + getString(R.string.cpu_core1) + " " + x + " :", s + " MHz"));
            } else {
                // scaling_cur_freq is in kHz, and integer division by 1000 gives MHz; for example,
                // 1804800 becomes 1804 MHz.
                data.add(1, new ListModel("  " + getString(R.string.cpu_core1) + " " + x + " :", Long.parseLong(s) / 1000 + " MHz"));
            }
            x--;
        }
        // Inserted last at index 1, the core count lands between the first row and the per-core
        // rows.
        data.add(1, new ListModel(getString(R.string.cpu_core), "" + Runtime.getRuntime().availableProcessors()));
    }


    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }
}
