/*
 * Builds the SIM tab: it inflates a layout that holds a vertical RecyclerView and asks for
 * READ_PHONE_STATE if that permission is not granted. It then reads SIM and subscription details
 * through the EasySimMod and EasyDeviceMod helpers and shows each one as a label/value row through
 * ListAdapter. Every value is read once, while the view is created, and nothing refreshes it
 * later.
 */
package com.daltalor.cpuinfo.Fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SubscriptionInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.daltalor.cpuinfo.Adapter.ListAdapter;
import com.daltalor.cpuinfo.Model.ListModel;
import com.daltalor.cpuinfo.R;

import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;
import github.nisrulz.easydeviceinfo.base.EasySimMod;

import java.util.ArrayList;
import java.util.List;

public class SimInfo extends Fragment {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Rows in display order; each pairs a label from string resources with the value read for it.
     */
    private ArrayList<ListModel> data;
    private ListAdapter mAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sim,container,false);
        mRecyclerView = rootView.findViewById(R.id.lvsim);
        EasySimMod info = new EasySimMod(getActivity());
        EasyDeviceMod deviceMod = new EasyDeviceMod(getActivity());
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // changes to the items do not force a new layout of the view itself.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Collects the active subscriptions as text for the multi-SIM row built below.
        StringBuilder stringBuilder=new StringBuilder();

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, it is shown before the permission is asked for again
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                Toast.makeText(getActivity(), getString(R.string.capquyen), Toast.LENGTH_LONG).show();
            }
            // This returns at once; the answer goes to the activity's
            // onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    1);
        }

        // One SubscriptionInfo for each active subscription the helper reports.
        List<SubscriptionInfo> ls=info.getActiveMultiSimInfo();

        // Each entry's toString is followed by a newline, so two active SIMs give two lines; an
        // empty list leaves the builder empty and that row's value becomes "".
        for(SubscriptionInfo s : ls){
            stringBuilder.append(s).append("\n");
        }
        data = new ArrayList<>();
        data.add(new ListModel(getString(R.string.sim_imsi),info.getIMSI()));
        data.add(new ListModel(getString(R.string.sim_serialnumber),info.getSIMSerial()));
        data.add(new ListModel(getString(R.string.sim_phonenumber),deviceMod.getPhoneNo()));
        data.add(new ListModel(getString(R.string.sim_country),info.getCountry()));
        data.add(new ListModel(getString(R.string.sim_carrier),info.getCarrier()));
        // Booleans and ints become strings by concatenation with "", so true is shown as "true"
        // and 2 as "2".
        data.add(new ListModel(getString(R.string.sim_simlocked),info.isSimNetworkLocked()+""));
        data.add(new ListModel(getString(R.string.sim_getactivesiminfo),""+stringBuilder));
        data.add(new ListModel(getString(R.string.sim_multisim),info.isMultiSim()+""));
        data.add(new ListModel(getString(R.string.sim_getnumberofactivesim),info.getNumberOfActiveSim()+""));
        // The adapter gets the rows, the layout for one row and the activity as its context.
        mAdapter = new ListAdapter(data,R.layout.list_model,getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        return rootView;
    }
}
