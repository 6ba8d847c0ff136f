package com.renrilio.yojana.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.renrilio.yojana.scheme.database.SQLiteAdapter;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.SchemeService;

/**
 * Starts a fresh stand-in service for each test and points the app's URLs at it; the phone-state
 * permission is granted, as the splash screen leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    SchemeService service;

    @Before
    public void startService() throws Exception {
        service = SchemeService.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.port()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopService() {
        service.stop();
    }

    /**
     * Runs the main looper, its clock going with real time, until the condition holds, as answers
     * arrive from other threads.
     */
    static <T> T waitFor(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the activity that the app starts next, checks its class and starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> expected) throws InterruptedException {
        Intent intent = waitFor(AppTest::nextStarted);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T launch(Class<T> activity, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Waits for the screen's list to get its rows from the service. */
    static ListView rows(Activity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.List1);
        return waitFor(() -> list.getAdapter() != null ? list : null);
    }

    /** Waits for a dialog other than previous, past the "Please wait..." one, to show. */
    static Dialog dialogShowing(Dialog previous) throws InterruptedException {
        return waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean answer = dialog != previous && dialog != null && !(dialog instanceof ProgressDialog);
            return answer && dialog.isShowing() ? dialog : null;
        });
    }

    static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        assertNotNull(message);
        return message.getText().toString();
    }

    static void storeUser(String srNo) {
        SQLiteAdapter adapter = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        adapter.openToRead();
        adapter.insertUser(srNo, "Dealer " + srNo, null, null, null, null, null, null, null);
        adapter.close();
    }

    static int storedUsers() {
        SQLiteAdapter adapter = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        adapter.openToRead();
        int count = adapter.Get_Total_User();
        adapter.close();
        return count;
    }
}
