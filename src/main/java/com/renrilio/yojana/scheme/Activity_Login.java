/*
 * Runs the login screen. On start it asks for phone-state permission and jumps straight to
 * Second_Screen when the local SQLiteAdapter already holds a user. Otherwise it posts the typed
 * mobile number and password to a login web service, and a success reply leads to Match_Otp. A
 * forgot-password chain runs through dialogs and three more POSTs in a fixed order: ForgetPassword
 * sends the mobile number, its success dialog collects an OTP for MatchOtp, and MatchOtp's success
 * dialog collects a new password for UpdatePassword. Each step carries the server's sr_no from one
 * reply into the next request through fields, and every request shares the single pDialog field
 * for its progress spinner.
 */
package com.renrilio.yojana.scheme;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.renrilio.yojana.scheme.database.SQLiteAdapter;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Login extends AppCompatActivity {
    Button Btn_submit;
    EditText Edt_Mobileno,Edt_Password;
    /**
     * Filled from the two input boxes on each submit click and read by Login() when it builds the
     * request, so they must be set before Login() runs.
     */
    String Mobile_No,Password;
    /**
     * Replaced by a new ProgressDialog at the start of every request; each listener dismisses
     * whichever dialog is current, so only one request should be in flight at a time.
     */
    ProgressDialog pDialog;
    /**
     * Result holds the login reply's "list" text and Emp_Id its "sr_no", which is handed to
     * Match_Otp on success.
     */
    String Result,Emp_Id;
    String sr_no,fk_delar_name,emplyee_name,place,propritor_name,mobile_no,dealer_password,on_account_of,regi_date;
    SQLiteAdapter adapter;
    TextView Txt_Forgetpassword;
    TextView Img_Logout,Txt_Head;
    /**
     * In the forgot-password chain, mobile1 first holds the mobile number and is then overwritten
     * with the OTP. ID is the sr_no from the forget_password reply, which MatchOtp sends back. ID1
     * is the sr_no from the match_otp reply, which UpdatePassword sends. NEW1 and CONFIRMED1 hold
     * the two password entries. RESULT1 is reused by both the OTP and update replies.
     */
    String mobile1,RESULT,ID,RESULT1,ID1,NEW1,CONFIRMED1;
    private Typeface tf;
    TextView t1,t2,t3;
    /**
     * Starts at -1 and holds the checkSelfPermission result once requestPermission has run.
     */
    private int READ_PHONE_STATE = -1;
    private static String[] PERMISSION  = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
    };
    private static final int PENDING_INTENT_REQUEST_CODE = 123;
    /**
     * Request code passed with the phone-state permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PREMISSIONS_REQUEST_EXTERNAL_STORAGE = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__login);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.back_color));
        // Runtime permission prompts exist only from Android M onward, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }
        // Counts stored users to decide whether a previous login or demo login already saved a
        // row.
        adapter = new SQLiteAdapter(getApplicationContext());
        adapter.openToRead();
        int sint = adapter.Get_Total_User();
        adapter.close();
       // Any stored row means the user is treated as logged in and goes straight to Second_Screen;
       // this screen is finished so Back does not return to it.
       if (sint > 0){
           startActivity(new Intent(Activity_Login.this, Second_Screen.class));
           finish();
       }
        // The asset font is kept in tf because the dialogs in alertMessage3, alertMessage4 and
        // alertMessage6 apply it too, so it must be loaded before any of them can open.
        tf = Typeface.createFromAsset(getAssets(), "times.ttf");
        t1=(TextView)findViewById(R.id.t1);
        t1.setTypeface(tf);
        t2=(TextView)findViewById(R.id.t2);
        t2.setTypeface(tf);
        t3=(TextView)findViewById(R.id.t3);
        t3.setTypeface(tf);
        Txt_Forgetpassword=(TextView)findViewById(R.id.Txt_Forgetpassword);
        Txt_Forgetpassword.setTypeface(tf);
        Edt_Mobileno=(EditText)findViewById(R.id.Edt_Mobileno);
        Edt_Mobileno.setTypeface(tf);
        Edt_Password=(EditText)findViewById(R.id.Edt_Password);
        Edt_Password.setTypeface(tf);
        Btn_submit = (Button) findViewById(R.id.Btn_submit);
        Btn_submit.setTypeface(tf);
        SpannableString content = new SpannableString("Forget Password");
        // The underline spans the whole text, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_PARAGRAPH);
        Txt_Forgetpassword.setText(content);
        Txt_Forgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertMessage3("Enter Your Mobile Number");
            }
        });
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mobile_No = Edt_Mobileno.getText().toString();
                Password = Edt_Password.getText().toString();
                // Only the empty string is rejected; a number made of spaces still goes on to the
                // network check.
                if(!Mobile_No.equals("")){
                    // Offline is detected by comparing NetworkUtil's status text with this exact
                    // string; any other text counts as connected.
                    if((NetworkUtil.getConnectivityStatusString(getApplicationContext())).equals("Not connected to Internet")){
                        Toast.makeText(getApplicationContext(),"Please Check Internet Connection!!!",Toast.LENGTH_SHORT)
                                .show();
                    }else{
                        // This one fixed number skips the server entirely. A local "Demo" user row
                        // is built from literals plus the current field values and inserted, so
                        // the count check at startup also skips login on every later launch.
                        if(Mobile_No.equals("9000000000")){
                            adapter.openToRead();
                            adapter.insertUser("1","Demo","place","propritor_name","9000000000",dealer_password,on_account_of,"Demo",regi_date);
                            adapter.close();
                            Intent intent= new Intent(Activity_Login.this,Second_Screen.class);
                            startActivity(intent);
                            finish();
                        }else{
                            Login();
                        }
                        }
                }else{
                    Edt_Mobileno.setError("Enter Mobile No");
                    // focus on text box ...
                    Edt_Mobileno.requestFocus();
                }
            }
        });
    }
    /**
     * Sends the login POST with the fields mobile_no and dealer_password. Each call builds a new
     * Volley queue and a CustomRequest wired to the login listeners. The progress dialog cannot be
     * cancelled by the user, so only one of those listeners closes it.
     */
    private void Login() {
        pDialog = new ProgressDialog(Activity_Login.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("mobile_no", Mobile_No);
        jsonParams.put("dealer_password", Password);
        RequestQueue requestQueue = Volley.newRequestQueue(Activity_Login.this);
        String url ="http://webservice.example/scrachcupan_webservice/dealer_login.php?";
        CustomRequest  jsObjRequest = new CustomRequest(Request.Method.POST,
                url, jsonParams, createRequestSuccessListener_Login(), createRequestErrorListener_Login());
        requestQueue.add(jsObjRequest);
    }

    /**
     * Creates the Volley request error listener
     * @return Response.ErrorListener
     */
    private Response.ErrorListener createRequestErrorListener_Login() {
        // A network or server error is only logged and the spinner closed; no message is shown,
        // and the user can simply press submit again.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
            }
        };
    }

    /**
     * Creates the Volley request success listener
     * @return Response.Listener< JSONObject>
     */
    private Response.Listener< JSONObject> createRequestSuccessListener_Login() {

        return new Response.Listener< JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
                Log.i("##","##" + response.toString());
                try {
                    // getString throws JSONException when a key is absent, so the reply must
                    // contain both "list" and "sr_no" even on failure; otherwise the catch below
                    // swallows the error and no dialog appears.
                    Result= response.getString("list");
                    Emp_Id= response.getString("sr_no");
                    // The match is exact and case-sensitive on the server's word "Successfull";
                    // any other text is treated as a wrong number.
                    if(Result.equals("Successfull")){
                        // A server login writes nothing to the local database here; Match_Otp
                        // receives the sr_no under the key "Emp_Id".
                        Intent intent= new Intent(Activity_Login.this,Match_Otp.class);
                        intent.putExtra("Emp_Id",Emp_Id);
                        startActivity(intent);
                        finish();
                    }else{
                        alertMessage("Please Enter Correct Mobile Number..!!!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }
    /**
     * Plain information dialog whose OK button only closes it.
     */
    void alertMessage(String Message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(""+Message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.show();
    }
    /**
     * The OK button stores the current field values as the local user and then opens
     * Second_Screen, so the startup check will skip login on later launches.
     */
    void alertMessage1(String Message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(""+Message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                adapter.openToRead();
                adapter.insertUser(sr_no,fk_delar_name,place,propritor_name,mobile_no,dealer_password,on_account_of,emplyee_name,regi_date);
                adapter.close();
                Intent intent= new Intent(Activity_Login.this,Second_Screen.class);
                startActivity(intent);
                finish();
            }
        });
        builder.show();
    }
    void alertMessage5(String Message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(""+Message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent= new Intent(Activity_Login.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Opens the first forgot-password dialog from the mobile layout. It cannot be cancelled, so
     * only its two buttons close it. Submit copies the typed number into mobile1 and calls
     * ForgetPassword, which needs that field.
     */
    void alertMessage3(String Message){
        final Dialog dialog = new Dialog(Activity_Login.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.mobile);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView Txt_Header=(TextView)dialog.findViewById(R.id.Txt_Header);
        Txt_Header.setTypeface(tf);
        final EditText  Edt_Mobileno=(EditText)dialog.findViewById(R.id.Edt_Mobileno);
        Edt_Mobileno.setTypeface(tf);
        Txt_Header.setText(""+Message+"");
        Button Btn_Cancel=(Button)dialog.findViewById(R.id.Btn_Cancel);
        Btn_Cancel.setTypeface(tf);
        Btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button Btn_Submit=(Button)dialog.findViewById(R.id.Btn_Submit);
        Btn_Submit.setTypeface(tf);
        Btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile1=Edt_Mobileno.getText().toString();
                // Empty input shows a toast and keeps the dialog open so the user can type again.
                if(!mobile1.equals("")){
                    if((NetworkUtil.getConnectivityStatusString(Activity_Login.this)).equals("Not connected to Internet")){
                        Toast.makeText(Activity_Login.this,"Please Check Internet Connection!!!",Toast.LENGTH_SHORT)
                                .show();
                    }else{
                        ForgetPassword();
                    }
                    // The dialog closes whether or not the request was sent, so an offline user
                    // must tap "Forget Password" again.
                    dialog.dismiss();
                }else{
                    Toast.makeText(Activity_Login.this,"First Enter Your Mobile No...!!!",Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }
    /**
     * First server step of the reset chain; it posts only mobile_no, taken from mobile1.
     */
    private void  ForgetPassword() {
        pDialog = new ProgressDialog(Activity_Login.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("mobile_no",mobile1);
        RequestQueue requestQueue = Volley.newRequestQueue(Activity_Login.this);
        String url = "http://webservice.example/scrachcupan_webservice/forget_password.php?";
        CustomRequest jsObjRequest = new CustomRequest(
                Request.Method.POST, url, jsonParams, createRequestSuccessListener_ForgetPassword(),
                createRequestErrorListener_ForgetPassword());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListener_ForgetPassword() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
            }
        };
    }

    /**
     * Creates the Volley request success listener
     * @return Response.Listener< JSONObject>
     */
    private Response.Listener< JSONObject> createRequestSuccessListener_ForgetPassword() {
        return new Response.Listener< JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
                Log.i("##","##" + response.toString());
                try {
                    RESULT  = response.getString("list");
                    // ID must be stored here because MatchOtp later sends it back with the OTP to
                    // identify the account.
                    ID  = response.getString("sr_no");
                    System.out.println("###Val==="+RESULT);
                    System.out.println("###Val==="+ID);

                    // Only the exact text "Successfull" opens the OTP dialog; anything else shows
                    // the wrong-number message.
                    if(RESULT.equals("Successfull")){
                        alertMessage4("OTP Send Your Mobile Number...!!!");
                    }else{
                        alertMessage("Please Enter Correct Mobile Number ..!!!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
    }

    /**
     * Second reset dialog, built like alertMessage3 but with the otp1 layout. Its input keeps the
     * id Edt_Mobileno but holds the OTP, and its submit button has the id close.
     */
    void alertMessage4(String Message){
        final Dialog dialog = new Dialog(Activity_Login.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.otp1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView Txt_Header=(TextView)dialog.findViewById(R.id.Txt_Header);
        Txt_Header.setTypeface(tf);
        final EditText  Edt_Mobileno=(EditText)dialog.findViewById(R.id.Edt_Mobileno);
        Edt_Mobileno.setTypeface(tf);
        Txt_Header.setText(""+Message+"");
        Button Btn_Cancel=(Button)dialog.findViewById(R.id.Btn_Cancel);
        Btn_Cancel.setTypeface(tf);
        Btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button Btn_Submit=(Button)dialog.findViewById(R.id.close);
        Btn_Submit.setTypeface(tf);
        Btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites mobile1 with the OTP, so the mobile number from the first dialog is
                // no longer kept after this point.
                mobile1=Edt_Mobileno.getText().toString();
                if(!mobile1.equals("")){
                    if((NetworkUtil.getConnectivityStatusString(Activity_Login.this)).equals("Not connected to Internet")){
                        Toast.makeText(Activity_Login.this,"Please Check Internet Connection!!!",Toast.LENGTH_SHORT)
                                .show();
                    }else{
                        MatchOtp();
                    }
                    dialog.dismiss();
                }else{
                    Toast.makeText(Activity_Login.this,"First Enter Your Mobile No...!!!",Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Posts the OTP together with the ID saved by the forget-password success handler. This dialog
     * is reached only from that handler, so ID is set by then.
     */
    private void  MatchOtp() {
        pDialog = new ProgressDialog(Activity_Login.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("otp",mobile1);
        jsonParams.put("sr_no",ID);
        RequestQueue requestQueue = Volley.newRequestQueue(Activity_Login.this);
        String url = "http://webservice.example/scrachcupan_webservice/match_otp.php?";
        CustomRequest jsObjRequest = new CustomRequest(
                Request.Method.POST, url, jsonParams, createRequestSuccessListener_MatchOtp(),
                createRequestErrorListener_MatchOtp());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListener_MatchOtp() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
            }
        };
    }
    /**
     * Creates the Volley request success listener
     * @return Response.Listener< JSONObject>
     */
    private Response.Listener< JSONObject> createRequestSuccessListener_MatchOtp() {
        return new Response.Listener< JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
                Log.i("##","##" + response.toString());
                try {
                    RESULT1  = response.getString("list");
                    // ID1 is the account key UpdatePassword sends with the new password.
                    ID1  = response.getString("sr_no");
                    System.out.println("####wqee==="+RESULT1);
                    System.out.println("####wqee==="+ID1);
                    // A mismatched OTP ends the chain with a message; the user must restart from
                    // "Forget Password" to get a new OTP dialog.
                    if(RESULT1.equals("Successfull")){

                        alertMessage6("Enter Your New Password...!!!");
                    }else{
                        alertMessage("Otp Not Match ..!!!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
    }
    /**
     * Third reset dialog. Submit checks, in order, that the new password is non-empty, that the
     * confirmation is non-empty, and that the two are equal. Each failed check shows its own toast
     * and keeps the dialog open; for example, "abc" and "abd" pass the first two checks and fail
     * the third.
     */
    void alertMessage6(String Message){
        final Dialog dialog = new Dialog(Activity_Login.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView Txt_Header=(TextView)dialog.findViewById(R.id.Txt_Header);
        Txt_Header.setTypeface(tf);
        final EditText  Edt_Newpassword=(EditText)dialog.findViewById(R.id.Edt_Newpassword);
        Edt_Newpassword.setTypeface(tf);
        final EditText  Edt_Confirmed_Password=(EditText)dialog.findViewById(R.id.Edt_Confirmed_Password);
        Edt_Confirmed_Password.setTypeface(tf);
        Txt_Header.setText(""+Message+"");
        Button Btn_Cancel=(Button)dialog.findViewById(R.id.Btn_Cancel);
        Btn_Cancel.setTypeface(tf);
        Btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button Btn_Submit=(Button)dialog.findViewById(R.id.Btn_Submit);
        Btn_Submit.setTypeface(tf);
        Btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NEW1=Edt_Newpassword.getText().toString();
                CONFIRMED1=Edt_Confirmed_Password.getText().toString();
                if(!NEW1.equals("")){
                    if(!CONFIRMED1.equals("")){
                        if(NEW1.equals(CONFIRMED1)){
                            if((NetworkUtil.getConnectivityStatusString(Activity_Login.this)).equals("Not connected to Internet")){
                                Toast.makeText(Activity_Login.this,"Please Check Internet Connection!!!",Toast.LENGTH_SHORT)
                                        .show();
                            }else{
                                UpdatePassword();
                            }
                            // Reached only after all three checks pass; the dialog closes even
                            // when the connection check stops the request.
                            dialog.dismiss();
                        }else{
                            Toast.makeText(Activity_Login.this,"Password & Confirmed Password Not Match...!!!",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(Activity_Login.this,"First Enter Your Confirmed Password...!!!",Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(Activity_Login.this,"First Enter Your New Password...!!!",Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }
    /**
     * Final reset step; it posts the confirmed new password with the sr_no returned by the OTP
     * check.
     */
    private void  UpdatePassword() {
        pDialog = new ProgressDialog(Activity_Login.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("dealer_password",NEW1);
        jsonParams.put("sr_no",ID1);
        RequestQueue requestQueue = Volley.newRequestQueue(Activity_Login.this);
        String url = "http://webservice.example/scrachcupan_webservice/update_password.php?";
        CustomRequest jsObjRequest = new CustomRequest(
                Request.Method.POST, url, jsonParams, createRequestSuccessListener_UpdatePassword(),
                createRequestErrorListener_UpdatePassword());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListener_UpdatePassword() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
            }
        };
    }
    /**
     * Creates the Volley request success listener
     * @return Response.Listener< JSONObject>
     */
    private Response.Listener< JSONObject> createRequestSuccessListener_UpdatePassword() {
        return new Response.Listener< JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
                Log.i("##","##" + response.toString());
                try {
                    RESULT1  = response.getString("list");
                    // This service signals success with a different text, "Record Updated
                    // Successfully". Both outcomes only show an information dialog, and the user
                    // stays on this screen to sign in again.
                    if(RESULT1.equals("Record Updated Successfully")){

                      alertMessage("Password Updated Successfully...!!!");
                    }else{
                        alertMessage("Faild Please Try Again ..!!!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
    }
    /**
     * Checks only the phone-state permission and asks for it when it is not yet granted. The
     * answer arrives later in onRequestPermissionsResult under the same request code.
     */
    private void requestPermission() {
        READ_PHONE_STATE = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        ArrayList<String> ListPermissionsNeeded = new ArrayList<>();
        if (READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED){
            ListPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!ListPermissionsNeeded.isEmpty()){
            ActivityCompat.requestPermissions(this, ListPermissionsNeeded.toArray(new String[ListPermissionsNeeded.size()]), MY_PREMISSIONS_REQUEST_EXTERNAL_STORAGE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code is ignored here.
        if (requestCode == MY_PREMISSIONS_REQUEST_EXTERNAL_STORAGE){
            try {
                boolean allGranted = true;
                for (int i = 0; i < permissions.length; i++) {
                    // ANDs every grant result; for example, [GRANTED] keeps allGranted true, while
                    // [DENIED] makes it false. When the permissions array is empty, the loop does
                    // nothing and allGranted stays true, so the app continues.
                    allGranted = allGranted && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                }
                if (!allGranted) {
                    Toast.makeText(getApplicationContext(), "Without allow permission the app is unable to start this application.", Toast.LENGTH_LONG).show();
                    // A refusal closes this screen and then System.exit(0) ends the whole process,
                    // so the app cannot be used without the permission.
                    finish();
                    System.exit(0);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
