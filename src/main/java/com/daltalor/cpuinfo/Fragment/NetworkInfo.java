/*
 * Shows network state in a RecyclerView, filled once when the view is created. EasyNetworkMod
 * supplies every value. The network type is mapped by a switch to a localized name, and each
 * remaining value is turned into text by joining it with an empty string.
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
import com.daltalor.cpuinfo.Model.ListModel;
import com.daltalor.cpuinfo.R;

import github.nisrulz.easydeviceinfo.base.EasyNetworkMod;
import github.nisrulz.easydeviceinfo.base.NetworkType;

import java.util.ArrayList;

public class NetworkInfo extends Fragment {


    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListAdapter mAdapter;
    private ArrayList<ListModel> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View network = inflater.inflate(R.layout.fragment_network, container, false);

        mRecyclerView = network.findViewById(R.id.lvnetwork);
        // Built from the hosting activity and used only inside this method.
        EasyNetworkMod easyNetworkMod = new EasyNetworkMod(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        int loai = easyNetworkMod.getNetworkType();
        String loaimang;

        // Five cellular constants and WIFI_WIFIMAX get their own names, and any other value falls
        // to the default unknown label, so loaimang is always assigned.
        switch (loai) {
            case NetworkType.CELLULAR_2G:
                loaimang = getString(R.string.network_2g);
                break;
            case NetworkType.CELLULAR_3G:
                loaimang = getString(R.string.network_3g);
                break;
            case NetworkType.CELLULAR_4G:
                loaimang = getString(R.string.network_4g);
                break;
            case NetworkType.CELLULAR_UNKNOWN:
                loaimang = getString(R.string.network_cellularunknown);
                break;
            case NetworkType.CELLULAR_UNIDENTIFIED_GEN:
                loaimang = getString(R.string.network_unidentified);
                break;
            case NetworkType.WIFI_WIFIMAX:
                loaimang = getString(R.string.network_wifi);
                break;
            default:
                loaimang = getString(R.string.network_unknown);
                break;
        }

        // A fresh list per view keeps recreated views from repeating rows.
        data = new ArrayList<>();

        data.add(new ListModel(getString(R.string.network_type), loaimang));
        // This row shows the result of isNetworkAvailable, rendered as "true" or "false".
        data.add(new ListModel(getString(R.string.network_cellularstate), easyNetworkMod.isNetworkAvailable() + ""));
        data.add(new ListModel(getString(R.string.network_wifistate), easyNetworkMod.isWifiEnabled() + ""));
        // Joining with "" turns each result into a string, and a null result would show as the
        // text "null".
        data.add(new ListModel(getString(R.string.network_ipv4add), easyNetworkMod.getIPv4Address() + ""));
        data.add(new ListModel(getString(R.string.network_ipv6add), easyNetworkMod.getIPv6Address() + ""));
        data.add(new ListModel(getString(R.string.network_wifissid), easyNetworkMod.getWifiSSID() + ""));
        data.add(new ListModel(getString(R.string.network_wifilinkspeed), easyNetworkMod.getWifiLinkSpeed() + ""));
        data.add(new ListModel(getString(R.string.network_wifibssid), easyNetworkMod.getWifiBSSID() + ""));
        data.add(new ListModel(getString(R.string.network_mac), easyNetworkMod.getWifiMAC() + ""));

        // All nine rows exist before the adapter is made, so the first bind shows the full list.
        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        return network;
    }


}
