/*
 * Shows the device maker and model above a grid of category views. Tapping a category opens
 * InfoActivity with an integer "id" extra from 0 to 13. A GLSurfaceView, with this activity as its
 * renderer, creates a GL context. Its first surface callback copies the renderer, vendor, version
 * and extension strings into the same shared Intent field that later clicks launch. The activity
 * also requests three runtime permissions at start and closes itself if they are refused. It needs
 * a second back press to exit and lets the user pick a language that is stored in preferences.
 */
package com.daltalor.cpuinfo;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.daltalor.cpuinfo.Adapter.Utils;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainActivity extends AppCompatActivity implements View.OnClickListener ,GLSurfaceView.Renderer {

    private TextView mName;
    /**
     * Each of these views opens InfoActivity when clicked, and their order here matches the id
     * extras 0 to 13 that onClick assigns.
     */
    private TextView mDevice,mCpu,mGpu,mBuild,mRam,mSorage,mWifi,mSim,mBatery,mSreen,mCamera,mSensors,mConnect,mSupport;
    /**
     * OpenGL ES version reported by the ActivityManager device configuration; it is sent both as
     * "GL version" and as extra "1".
     */
    private String glEsVersion;
    private GLSurfaceView glSurfaceView;
    /**
     * A single Intent is reused for every launch, so extras accumulate: the GL strings put by
     * onSurfaceCreated stay attached, and each click only overwrites "id" and "GL version".
     */
    Intent intent;
    /**
     * True for two seconds after a first back press; a second press inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;



    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1) protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crashlytics is started before the layout and the rest of setup run.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // The toolbar lookup depends on the layout set on the line above.
        ToolbarSetup();
        // Permissions are requested right away, and a refusal finishes the activity in
        // onRequestPermissionsResult.
        XinQuyen();

        // mName must be found before the GL surface is added, because the surface is inserted into
        // mName's parent view.
        mName= findViewById(R.id.tvName);
        mName.setText( Build.MANUFACTURER + " " + Build.MODEL);

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        glEsVersion = configurationInfo.getGlEsVersion();
        // This surface exists so that a GL context can be queried; its renderer callbacks run on
        // the GL thread, and it is hidden once the strings are read.
        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setRenderer(this);
        ((ViewGroup) mName.getParent()).addView(glSurfaceView);

        mDevice = findViewById(R.id.devices);
        mCpu = findViewById(R.id.cpu);
        mGpu = findViewById(R.id.gpu);
        mBuild = findViewById(R.id.build);
        mRam = findViewById(R.id.ram);
        mSorage = findViewById(R.id.storage);
        mWifi = findViewById(R.id.wifi);
        mSim = findViewById(R.id.sim);
        mBatery = findViewById(R.id.battery);
        mSreen = findViewById(R.id.sreen);
        mCamera = findViewById(R.id.camera);
        mSensors = findViewById(R.id.sensors);
        mConnect = findViewById(R.id.connection);
        mSupport = findViewById(R.id.support);

        mDevice.setOnClickListener(this);
        mCpu.setOnClickListener(this);
        mGpu.setOnClickListener(this);
        mBuild.setOnClickListener(this);
        mRam.setOnClickListener(this);
        mSorage.setOnClickListener(this);
        mWifi.setOnClickListener(this);
        mSim.setOnClickListener(this);
        mBatery.setOnClickListener(this);
        mSreen.setOnClickListener(this);
        mCamera.setOnClickListener(this);
        mSensors.setOnClickListener(this);
        mConnect.setOnClickListener(this);
        mSupport.setOnClickListener(this);

        // onClick and onSurfaceCreated both write their extras into this one instance.
        intent = new Intent(this, InfoActivity.class);

        // Logs a "vao_app" event every time onCreate runs, including when changeLanguage starts
        // the activity again.
        FirebaseAnalytics anl=FirebaseAnalytics.getInstance(this);
        Bundle params= new Bundle();
        params.putString("action","vao_app");
        anl.logEvent("vao_app" ,params );
    }




    private void ToolbarSetup() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the layout's toolbar.
        getSupportActionBar().setTitle(getString(R.string.toolbarname));
    }



    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)

    public void onClick(View view) {
        // Set on every click before the switch, so each launch carries the version; the string
        // concatenation turns a null into the text "null".
        intent.putExtra("GL version",""+glEsVersion );
        switch (view.getId()) {
            //device
            case R.id.devices:
                // The id extra selects the category InfoActivity shows; for example, tapping the
                // CPU view sends 1.
                intent.putExtra("id",0);
                startActivity(intent);
                break;

            //cpu
            case R.id.cpu:
                intent.putExtra("id",1);
                startActivity(intent);
                break;

            //GPU
            case R.id.gpu:
                intent.putExtra("id",2);
                startActivity(intent);
                break;

            //build
            case R.id.build:
                intent.putExtra("id",3);
                startActivity(intent);
                break;

            //ram
            case R.id.ram:
                intent.putExtra("id",4);
                startActivity(intent);
                break;

            //storeage
            case R.id.storage:
                intent.putExtra("id",5);
                startActivity(intent);
                break;

            //wifi
            case R.id.wifi:
                intent.putExtra("id",6);
                startActivity(intent);
                break;

            //sim
            case R.id.sim:
                intent.putExtra("id",7);
                startActivity(intent);
                break;

            //battery
            case R.id.battery:
                intent.putExtra("id",8);
                startActivity(intent);
                break;

            //sreen
            case R.id.sreen:
                intent.putExtra("id",9);
                startActivity(intent);
                break;

            //camera
            case R.id.camera:
                intent.putExtra("id",10);
                startActivity(intent);
                break;

            //sensors
            case R.id.sensors:
                intent.putExtra("id",11);
                startActivity(intent);
                break;

            //connection
            case R.id.connection:
                intent.putExtra("id",12);
                startActivity(intent);
                break;

            //support
            case R.id.support:
                intent.putExtra("id",13);
                startActivity(intent);
                break;


        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Runs when the GL surface is created. Each glGetString result is prefixed with "", so a
        // null return is stored as the string "null" rather than as a null extra.
        intent.putExtra("1",glEsVersion);
        intent.putExtra("2",""+gl10.glGetString(GL10.GL_RENDERER));
        intent.putExtra("3",""+gl10.glGetString(GL10.GL_VENDOR));
        intent.putExtra("4",""+gl10.glGetString(GL10.GL_VERSION));
        intent.putExtra("5",""+gl10.glGetString(GL10.GL_EXTENSIONS));
        // View changes must happen on the UI thread, so hiding the surface is posted there from
        // the GL thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                glSurfaceView.setVisibility(GLSurfaceView.GONE);
            }
        });
    }

    /**
     * Nothing depends on the surface size, because the surface exists only for the queries in
     * onSurfaceCreated.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int i, int i1) {

    }

    /**
     * Nothing is drawn.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {

    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the toast and sets the flag. A second press at 1.5 s
        // exits, while one at 2.5 s finds the flag cleared and starts the cycle over.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        }
        else {
            doubleBackToExitPressedOnce = true;
            String toast= "Press again to exit";
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
            // Created on the UI thread, so the reset runnable also runs there, 2000 ms later.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
    /**
     * Asks for all three permissions when any one is missing. If any of them is flagged for a
     * rationale, the rationale is shown first. Request code 1 is matched in onRequestPermissionsResult.
     */
    public void XinQuyen(){
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)) {
                Toast.makeText(this, getString(R.string.capquyen), Toast.LENGTH_LONG).show();
            }
            // All three permissions are requested together even when only one is missing, so a
            // completed result holds three entries in request order.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.CAMERA,android.Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (!(grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, getString(R.string.capquyen), Toast.LENGTH_LONG).show();
                    finish();
                }
                return;
            }
        }
    }

    /**
     * Sets the JVM default locale and the base context's resource locale. It then starts
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so this screen is rebuilt and its strings load in
     * the chosen language.
     */
    public void changeLanguage(String languageCode){
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id==R.id.swlangue){
            dialogsetLanguage();
        } else if (id==R.id.swdanhgia){
            // Both store URLs are built from getPackageName(), so they follow the installed
            // package.
            Utils.rate(this,"https://play.google.com/store/apps/details?id="+ getPackageName());
        } else if (id==R.id.mnchiase){
            Utils.share(this,"http://play.google.com/store/apps/details?id="+ getPackageName());
        }
        // Every branch falls through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
    private void dialogsetLanguage() {
        // The "language" preferences file stores the last choice under "check": 1 for the default
        // option, 2 for "en" and 3 for "vi".
        SharedPreferences pre=getSharedPreferences("language",MODE_PRIVATE);
        final SharedPreferences.Editor edit = pre.edit();
        final Dialog dialog= new Dialog(this);
        // Falls back to 1 when nothing is stored, so the default option starts checked.
        Integer checked = pre.getInt("check", 1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_language);
        final RadioButton lnMacdinh = dialog.findViewById(R.id.lgmacdinh);
        final RadioButton lnTienganh = dialog.findViewById(R.id.lgtienganh);
        final RadioButton lnTiengviet = dialog.findViewById(R.id.lgtiengviet);



        if (checked==1){
            lnMacdinh.setChecked(true);
        }
        else if (checked==2){
            lnTienganh.setChecked(true);
        }
        else {
            lnTiengviet.setChecked(true);
        }


        lnMacdinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnMacdinh.setChecked(true);
                // commit writes synchronously, so the choice is saved before changeLanguage starts
                // the new activity.
                edit.putInt("check",1);
                edit.commit();
                // The system configuration keeps the device language, which changeLanguage's
                // Locale.setDefault has overwritten once English or Vietnamese was chosen.
                changeLanguage(Resources.getSystem().getConfiguration().locale.getLanguage());
                dialog.dismiss();
            }
        });
        lnTienganh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnTienganh.setChecked(true);
                edit.putInt("check",2);
                edit.commit();
                changeLanguage("en");
                dialog.dismiss();
            }
        });
        lnTiengviet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnTiengviet.setChecked(true);
                edit.putInt("check",3);
                edit.commit();
                changeLanguage("vi");
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
