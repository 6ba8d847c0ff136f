/*
 * Shows a splash screen and then opens Activity_Login, after making sure READ_PHONE_STATE is
 * granted. Below Android 6.0 the prepared thread sleeps three seconds and then starts the login
 * screen. On newer versions requestPermission either asks for the permission or, if it is already
 * granted, runs the same delayed start. onRequestPermissionsResult opens the login screen at once
 * on grant and closes the app on refusal.
 */
package com.renrilio.yojana.scheme;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {
    String IMEI_Number;
    /**
     * Request code used by requestPermission and checked in onRequestPermissionsResult; only its
     * value has to match between the two.
     */
    private static final int MY_PREMISSIONS_REQUEST_EXTERNAL_STORAGE = 100;
    /**
     * Holds the result of checkSelfPermission; -1 is only its starting value before
     * requestPermission runs.
     */
    private int READ_PHONE_STATE = -1;
    private static final int PENDING_INTENT_REQUEST_CODE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.back_color));

        // Created here but started only on the pre-6.0 path. The 6.0+ path builds its own thread
        // with the same three-second delay.
        Thread curThread = new Thread() {
            public void run() {

                try {
                    sleep(3000);
                    Intent i1 = new Intent(getApplicationContext(), Activity_Login.class);
                    startActivity(i1);
                    finish();
                } catch (Exception ignored) {

                }
            }
        };

        // Runtime permissions start at API 23 (M); older versions grant permissions at install
        // time, so the splash can start right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //Do not need to check the permission
            curThread.start();

        } else {
            requestPermission();  //Requesting for permission
        }
    }

    private void requestPermission() {
        //checking permission
        READ_PHONE_STATE = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        ArrayList<String> requestPermission = new ArrayList<>();

        if (READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED) {
            requestPermission.add(Manifest.permission.READ_PHONE_STATE); //adding read phone state permission to the list
        }
        // The list holds at most READ_PHONE_STATE, so either one permission is requested or none
        // is and the delayed start runs.
        if (requestPermission.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    requestPermission.toArray(new String[requestPermission.size()]),
                    MY_PREMISSIONS_REQUEST_EXTERNAL_STORAGE); //requesting the permission
        }else {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(3000);
                        Intent i1 = new Intent(getApplicationContext(), Activity_Login.class);
                        startActivity(i1);
                        finish();
                    }catch (Exception ignored){

                    }
                }
            };
            thread.start();
        }
    }

    private static String[] PERMISSION = new String[]{
            Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == MY_PREMISSIONS_REQUEST_EXTERNAL_STORAGE) {
            boolean isGranted = true;
            try {
                // Every entry must be granted, and one refusal sets isGranted to false. If
                // permissions is empty the loop does not run, isGranted stays true and the login
                // screen opens.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                        isGranted = false;
                    }
                }

                // On grant, the login screen opens without the three-second splash delay.
                if (isGranted) {
                    //Permission granted
                    startActivity(new Intent(getApplicationContext(), Activity_Login.class));
                    finish();
                } else {
                    // On refusal a toast explains why, then the activity finishes and System.exit
                    // ends the process.
                    Toast.makeText(getApplicationContext(), "Without allow permission the app is unable to start this application.", Toast.LENGTH_LONG).show();
                    finish();
                    System.exit(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
