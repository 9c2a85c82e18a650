/*
 * Shows the properties of one camera at a time, with two text labels acting as tabs for camera ids
 * 0 and 1. onCreateView loads id 0 and highlights the first label. Each click turns the chosen
 * label white and the other gray, then rebuilds the list for that id. Each row's value comes from
 * an InfoManager.CameraInfo helper fed either the copied Camera.Parameters or a Camera.CameraInfo
 * filled for the same id.
 */
package com.daltalor.cpuinfo.Fragment;

import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltalor.cpuinfo.Adapter.ListAdapter;
import com.daltalor.cpuinfo.InfoManager;
import com.daltalor.cpuinfo.Model.ListModel;
import com.daltalor.cpuinfo.R;

import java.util.ArrayList;

/**
 * Camera hiển thị thông tin của camera
 */

public class CameraInfo extends Fragment {
    private RecyclerView mRecyclerView;
    /**
     * Tab labels: the first loads camera id 0 and the second loads id 1.
     */
    private TextView mCamera1, mCamera2;
    private ListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced by a new list, with a new adapter, on each switch of camera.
     */
    private ArrayList<ListModel> data;
    private Integer mMP;
    /**
     * Holds the parameters of the last camera read; it is still used after that camera is
     * released.
     */
    Camera.Parameters cameraParams = null;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera,container,false);

        mRecyclerView = view.findViewById(R.id.camera1);
        mCamera1 = view.findViewById(R.id.btcamera1);
        mCamera2 = view.findViewById(R.id.btcamera2);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The first camera is loaded before the listeners exist, so the list is filled as soon as
        // the page opens.
        Camera(0);
        mCamera1.setTextColor(Color.WHITE);
        // The unselected label is gray, and the selected one is white.
        mCamera2.setTextColor(Color.parseColor("#A4A5A9"));
        mCamera1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCamera1.setTextColor(Color.WHITE);
                mCamera2.setTextColor(Color.parseColor("#A4A5A9"));
                Camera(0);
            }
        });
        mCamera2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCamera2.setTextColor(Color.WHITE);
                mCamera1.setTextColor(Color.parseColor("#A4A5A9"));
                // On a device with a single camera, opening id 1 fails and the list is cleared.
                Camera(1);
            }
        });
        return view;
    }

    /**
     * Rebuilds the whole list for one camera id: 0 for the first label, 1 for the second. The
     * camera is opened only long enough to copy its parameters and is released at once. It is
     * therefore not held while the list is shown or when the other id is opened. A camera that
     * can't be opened (no such id, or another app holds it) leaves the list empty.
     */
    private void Camera(int cameraid){
        Camera mCamera;
        try {
            // Camera.open throws a RuntimeException when the id doesn't exist or the camera is in
            // use.
            mCamera = Camera.open(cameraid);
        } catch (RuntimeException e) {
            // Detaching the adapter stops the previous camera's rows from staying on screen under
            // the new tab.
            mRecyclerView.setAdapter(null);
            return;
        }
        // Every parameter-based helper below reads only this copy, so the camera can be released
        // right after.
        cameraParams = mCamera.getParameters();
        mCamera.release();
        data = new ArrayList<>();
        // The megapixel row comes first; ListAdapter colors this title red.
        data.add(new ListModel(getString(R.string.camera_megapixel), InfoManager.CameraInfo.getMaxPictureSizes(cameraParams)));
        data.add(new ListModel(getString(R.string.camera_id), ""+cameraid));
        data.add(new ListModel(getString(R.string.camera_antibanding), InfoManager.CameraInfo.getSupportedAntibanding(cameraParams)));

        Camera.CameraInfo ci = new Camera.CameraInfo();
        // getCameraInfo needs no open camera; ci feeds the shutter-sound, facing and orientation
        // rows.
        Camera.getCameraInfo(cameraid, ci);

        data.add(new ListModel(getString(R.string.camera_candisableshutersound), InfoManager.CameraInfo.canDisableShutterSound(ci)));
        data.add(new ListModel(getString(R.string.camera_coloreffect), InfoManager.CameraInfo.getSupportedColorEffects(cameraParams)));
        data.add(new ListModel(getString(R.string.camera_facing),InfoManager.CameraInfo.getCameraFacing(ci) ));
        data.add(new ListModel(getString(R.string.camera_flashmode), InfoManager.CameraInfo.getSupportedFlashModes(cameraParams)));
        data.add(new ListModel(getString(R.string.camera_focusmode), InfoManager.CameraInfo.getSupportedFocusModes(cameraParams)));
        data.add(new ListModel(getString(R.string.camera_jpegthumbailsize), InfoManager.CameraInfo.getSupportedJpegThumbnailSizes(cameraParams)));
        data.add(new ListModel(getString(R.string.camera_orientation), InfoManager.CameraInfo.getImageOrientation(ci)));
        data.add(new ListModel(getString(R.string.camera_previewformat), InfoManager.CameraInfo.getSupportedPreviewFormats(cameraParams)));
        data.add(new ListModel(getString(R.string.camera_previewframerate), InfoManager.CameraInfo.getSupportedPreviewFrameRates(cameraParams)));
        data.add(new ListModel(getString(R.string.camera_picturesize), InfoManager.CameraInfo.getSupportedPictureSizes(cameraParams)));
        data.add(new ListModel(getString(R.string.camera_previewsize), InfoManager.CameraInfo.getSupportedPreviewSizes(cameraParams)));
        // The profile helpers take the camera id as well as the parameters.
        data.add(new ListModel(getString(R.string.camera_qualityprofile),InfoManager.CameraInfo.getQualityProfile(cameraParams, cameraid)));
        data.add(new ListModel(getString(R.string.camera_timelapsequalityprofile),InfoManager.CameraInfo.getQualityTimeLapseProfile(cameraParams, cameraid)));
        data.add(new ListModel(getString(R.string.camera_scenemode),InfoManager.CameraInfo.getSupportedSceneModes(cameraParams) ));
        data.add(new ListModel(getString(R.string.camera_videosize), InfoManager.CameraInfo.getSupportedVideoSizes(cameraParams)));
        data.add(new ListModel(getString(R.string.camera_whitebalance), InfoManager.CameraInfo.getSupportedWhiteBalance(cameraParams)));

        data.add(new ListModel(getString(R.string.camera_autoexposurelock),InfoManager.CameraInfo.isAutoExposureLockSupported(cameraParams) ));
        data.add(new ListModel(getString(R.string.camera_autowhitebalancelock),InfoManager.CameraInfo.isAutoWhiteBalanceLockSupported(cameraParams) ));
        data.add(new ListModel(getString(R.string.camera_smoothzoom),InfoManager.CameraInfo.isSmoothZoomSupported(cameraParams) ));
        data.add(new ListModel(getString(R.string.camera_videosnapshot),InfoManager.CameraInfo.isVideoSnapshotSupported(cameraParams) ));
        data.add(new ListModel(getString(R.string.camera_videostabilization),InfoManager.CameraInfo.isVideoStabilizationSupported(cameraParams) ));
        data.add(new ListModel(getString(R.string.camera_zoom),InfoManager.CameraInfo.isZoomSupported(cameraParams) ));


        // A fresh adapter over the new list replaces the previous one rather than updating it in
        // place.
        mAdapter = new ListAdapter(data, R.layout.list_model, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
