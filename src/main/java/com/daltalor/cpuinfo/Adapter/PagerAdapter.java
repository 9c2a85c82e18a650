/*
 * Feeds a ViewPager with fourteen fixed pages, creating a new fragment for a position whenever the
 * pager asks for one, and returns the tab titles. getItem and getPageTitle follow the same
 * position order: position 0 is DeviceInfo titled Android, and position 13 is SupportInfo.
 * getCount returns 14, which must stay equal to the number of cases in both switches. As a
 * FragmentStatePagerAdapter, it can let off-screen pages be destroyed and later request them again
 * through getItem.
 */
package com.daltalor.cpuinfo.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.daltalor.cpuinfo.Fragment.BatteryInfo;
import com.daltalor.cpuinfo.Fragment.BuildInfo;
import com.daltalor.cpuinfo.Fragment.CameraInfo;
import com.daltalor.cpuinfo.Fragment.ConnectionInfo;
import com.daltalor.cpuinfo.Fragment.CpuInfo;
import com.daltalor.cpuinfo.Fragment.DeviceInfo;
import com.daltalor.cpuinfo.Fragment.DisplayInfo;
import com.daltalor.cpuinfo.Fragment.GpuInfo;
import com.daltalor.cpuinfo.Fragment.MemoryInfo;
import com.daltalor.cpuinfo.Fragment.NetworkInfo;
import com.daltalor.cpuinfo.Fragment.SensorInfo;
import com.daltalor.cpuinfo.Fragment.SimInfo;
import com.daltalor.cpuinfo.Fragment.StorageInfo;
import com.daltalor.cpuinfo.Fragment.SupportInfo;
import com.daltalor.cpuinfo.R;

public class PagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Used only to resolve localized tab titles in getPageTitle.
     */
    Context context;

    public PagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 13; getCount keeps the pager from asking for
        // one.
        Fragment frag = null;
        switch (position){
            case 0:
                frag = new DeviceInfo();
                break;
            case 1:
                frag = new CpuInfo();
                break;
            case 2:
                frag = new GpuInfo();
                break;
            case 3:
                frag = new BuildInfo();
                break;
            case 4:
                frag = new MemoryInfo();
                break;
            case 5:
                frag = new StorageInfo();
                break;
            case 6:
                // The NetworkInfo page is the one titled Wifi in getPageTitle.
                frag = new NetworkInfo();
                break;
            case 7:
                frag = new SimInfo();
                break;
            case 8:
                frag = new BatteryInfo();
                break;
            case 9:
                frag = new DisplayInfo();
                break;
            case 10:
                frag = new CameraInfo();
                break;
            case 11:
                frag = new SensorInfo();
                break;
            case 12:
                frag = new ConnectionInfo();
                break;
            case 13:
                frag = new SupportInfo();
                break;

        }
        return frag;
    }

    @Override
    public int getCount() {
        // Must match the cases above; raising it without a case would hand the pager a null
        // fragment.
        return 14;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An unmatched position yields an empty title rather than null.
        String title = "";
        switch (position){
            case 0:
                // Some titles are fixed literals, while others come from string resources and
                // follow the device language.
                title = "Android";
                break;
            case 1:
                title = "CPU";
                break;
            case 2:
                title = "GPU";
                break;
            case 3:
                title = context.getString(R.string.main_build);
                break;
            case 4:
                title = context.getString(R.string.main_memory);
                break;
            case 5:
                title = context.getString(R.string.main_storage);
                break;
            case 6:
                title = "Wifi";
                break;
            case 7:
                title = "Sim";
                break;
            case 8:
                title = context.getString(R.string.main_battery);
                break;
            case 9:
                title = context.getString(R.string.main_sreen);
                break;
            case 10:
                title = context.getString(R.string.main_camera);
                break;
            case 11:
                title = context.getString(R.string.main_sensors);
                break;
            case 12:
                title= context.getString(R.string.main_connect);
                break;
            case 13:
                title = context.getString(R.string.main_features);
                break;
        }
        return title;
    }


}
