/*
 * Covers app start: SplashActivity's permission request and its timed hand-off to Activity_Login,
 * and the login screen's network check before it calls the service.
 */
package com.renrilio.yojana.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start job: README's start command runs this class. */
public class StartTest extends AppTest {

    @Test
    public void splashAsksForThePermissionAndOpensLoginWhenGranted() throws Exception {
        // Denying READ_PHONE_STATE first makes the splash ask for it during setup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows no permission prompt, so the grant is made on the shadow application
        // and the result delivered by calling onRequestPermissionsResult directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        Activity_Login login = follow(Activity_Login.class);
        // Login is checked only for its mobile, password and submit views.
        assertNotNull(login.findViewById(R.id.Edt_Mobileno));
        assertNotNull(login.findViewById(R.id.Edt_Password));
        assertNotNull(login.findViewById(R.id.Btn_submit));
    }

    @Test
    public void splashWithThePermissionOpensLoginAfterThreeSeconds() throws Exception {
        // Wall-clock time from before setup must reach 3000 ms by the time Activity_Login starts,
        // so the hand-off waits at least three seconds.
        long start = System.currentTimeMillis();
        Robolectric.buildActivity(SplashActivity.class).setup();

        follow(Activity_Login.class);
        assertTrue(System.currentTimeMillis() - start >= 3000);
    }

    @Test
    public void offlineLoginToastsInsteadOfCallingTheService() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity_Login login = launch(Activity_Login.class);
        ((EditText) login.findViewById(R.id.Edt_Mobileno)).setText("9822000002");
        // Submitting with seeded dealer 2's mobile and no password is expected to toast about the
        // connection instead of sending a request.
        login.findViewById(R.id.Btn_submit).performClick();

        assertEquals("Please Check Internet Connection!!!", ShadowToast.getTextOfLatestToast());
    }
}
