/*
 * Drives the login, OTP, password-reset and home screens through their real views against the
 * service started for each test. The tests check dialogs, toasts, started activities and the local
 * user table. Each case launches screens with Robolectric, clicks buttons and waits for network
 * answers on the main looper through the inherited helpers. follow both checks which activity
 * started next and starts it, so a test walks through the app screen by screen.
 */
package com.renrilio.yojana.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.renrilio.yojana.scheme.database.SQLiteAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Launches a fresh login screen on every call, fills both fields and clicks submit without
     * waiting, so callers must wait for the result themselves.
     */
    static Activity_Login submit(String mobile, String password) {
        Activity_Login login = launch(Activity_Login.class);
        ((EditText) login.findViewById(R.id.Edt_Mobileno)).setText(mobile);
        ((EditText) login.findViewById(R.id.Edt_Password)).setText(password);
        login.findViewById(R.id.Btn_submit).performClick();
        return login;
    }

    @Test
    public void loginAndOtpStoreTheDealerAndOpenTheHomeScreen() throws Exception {
        submit("9822000002", "agro2");
        Match_Otp otp = follow(Match_Otp.class);
        // Logging in with this mobile must pass dealer id 2 on as the Emp_Id extra.
        assertEquals("2", otp.getIntent().getStringExtra("Emp_Id"));

        EditText field = otp.findViewById(R.id.Edt_Otp);
        // Picks a code that is sure to differ from the service's OTP for dealer 2: 1001 if that
        // OTP is 1000, otherwise 1000.
        field.setText(service.otp("2").equals("1000") ? "1001" : "1000");
        otp.findViewById(R.id.Btn_Submit).performClick();
        // Passing null as the previous dialog accepts any showing dialog that is not a progress
        // dialog.
        assertEquals("Otp Not Match ..!!!", message(dialogShowing(null)));

        field.setText(service.otp("2"));
        otp.findViewById(R.id.Btn_Submit).performClick();
        follow(Second_Screen.class);
        SQLiteAdapter adapter = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        adapter.openToRead();
        ArrayList<User> users = adapter.retrieveAllUser();
        adapter.close();
        // The first stored user must be dealer 2, with the dealer name the service returned.
        assertEquals("2", users.get(0).getSr_no());
        assertEquals("Shree Agro", users.get(0).getFk_delar_name());
    }

    @Test
    public void wrongPasswordAlertsAndEmptyMobileMarksTheField() throws Exception {
        submit("9822000002", "wrong");
        assertEquals("Please Enter Correct Mobile Number..!!!", message(dialogShowing(null)));

        // An empty mobile number is caught on the screen itself, so the field error is set at
        // once, without waiting.
        Activity_Login empty = submit("", "agro2");
        assertEquals("Enter Mobile No", ((EditText) empty.findViewById(R.id.Edt_Mobileno)).getError().toString());
    }

    @Test
    public void emptyOtpMarksTheField() {
        Match_Otp otp = launch(Match_Otp.class, "Emp_Id", "2");
        otp.findViewById(R.id.Btn_Submit).performClick();
        assertEquals("Enter OTP", ((EditText) otp.findViewById(R.id.Edt_Otp)).getError().toString());
    }

    @Test
    public void demoMobileStoresTheDemoUserWithoutTheService() throws Exception {
        // This mobile number with an empty password logs in without calling the service and stores
        // exactly one user.
        submit("9000000000", "");
        follow(Second_Screen.class);
        assertEquals(1, storedUsers());
    }

    @Test
    public void rememberedUserGoesStraightHome() throws Exception {
        // A stored user makes the login screen go straight to home and finish itself.
        storeUser("1");
        Activity_Login login = launch(Activity_Login.class);
        follow(Second_Screen.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgetPasswordSetsTheNewPassword() throws Exception {
        Activity_Login login = launch(Activity_Login.class);
        login.findViewById(R.id.Txt_Forgetpassword).performClick();
        // Forget password opens a dialog for the mobile number, then one for the OTP, whose entry
        // field also uses the Edt_Mobileno id, then one for the new password; each step waits for
        // a dialog other than the previous one.
        Dialog mobile = ShadowDialog.getLatestDialog();
        ((EditText) mobile.findViewById(R.id.Edt_Mobileno)).setText("9822000002");
        mobile.findViewById(R.id.Btn_Submit).performClick();

        Dialog otp = dialogShowing(mobile);
        ((EditText) otp.findViewById(R.id.Edt_Mobileno)).setText(service.otp("2"));
        otp.findViewById(R.id.close).performClick();

        Dialog password = dialogShowing(otp);
        ((EditText) password.findViewById(R.id.Edt_Newpassword)).setText("fresh1");
        ((EditText) password.findViewById(R.id.Edt_Confirmed_Password)).setText("fresh2");
        password.findViewById(R.id.Btn_Submit).performClick();
        // A mismatch is reported by a toast straight away, with no service call.
        assertEquals("Password & Confirmed Password Not Match...!!!", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.Edt_Confirmed_Password)).setText("fresh1");
        password.findViewById(R.id.Btn_Submit).performClick();
        Dialog updated = dialogShowing(password);
        assertEquals("Password Updated Successfully...!!!", message(updated));

        // The old password must now fail, and the new one must lead to OTP entry.
        submit("9822000002", "agro2");
        assertEquals("Please Enter Correct Mobile Number..!!!", message(dialogShowing(updated)));
        submit("9822000002", "fresh1");
        follow(Match_Otp.class);
    }

    @Test
    public void homeGoLogoutAndBack() throws Exception {
        storeUser("1");
        Second_Screen home = launch(Second_Screen.class);
        home.findViewById(R.id.Linear_Go).performClick();
        follow(MainActivity.class);

        home = launch(Second_Screen.class);
        // Logout must empty the user table and return to the login screen.
        home.findViewById(R.id.Img_Logout).performClick();
        assertEquals(0, storedUsers());
        follow(Activity_Login.class);

        storeUser("1");
        home = launch(Second_Screen.class);
        // Back asks for confirmation; confirming clears the stored users, which the test waits
        // for, and finishes the home screen.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> storedUsers() == 0);
        assertTrue(home.isFinishing());
    }
}
