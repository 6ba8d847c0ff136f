/*
 * Checks the OTP the user types against the service, for the dealer whose id arrived as the Emp_Id
 * extra. Submitting with an empty field marks the field with an error; with no active network the
 * screen only shows a toast; otherwise MatchOtp posts otp and sr_no behind a progress dialog. When
 * the answer's list field equals Successfull, the dealer's fields are copied from the answer into
 * the local SQLite user table and the home screen replaces this one. Any other value shows an
 * alert, and the user can try again.
 */
package com.renrilio.yojana.scheme;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renrilio.yojana.scheme.database.SQLiteAdapter;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Match_Otp extends AppCompatActivity {
    Button Btn_Submit;
    EditText Edt_Otp;
    TextView tv_tittle;
    /**
     * Emp_Id is set once in onCreate. Otp is read again from the field on every click, before
     * MatchOtp uses it.
     */
    String Emp_Id,Otp,Result;
    /**
     * These are filled only from a successful answer, just before they are stored.
     */
    String sr_no,fk_delar_name,emplyee_name,place,propritor_name,mobile_no,dealer_password,on_account_of,regi_date;
    ProgressDialog pDialog;
    SQLiteAdapter adapter;
    Typeface tf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match__otp);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.back_color));
        tf = Typeface.createFromAsset(getAssets(), "times.ttf");
        adapter = new SQLiteAdapter(getApplicationContext());
        Emp_Id = getIntent().getStringExtra("Emp_Id");

        tv_tittle = (TextView) findViewById(R.id.tv_tittle);
        tv_tittle.setTypeface(tf);
        tv_tittle.setText("Enter OTP");
        Edt_Otp = (EditText) findViewById(R.id.Edt_Otp);
        Edt_Otp.setTypeface(tf);
        Btn_Submit = (Button) findViewById(R.id.Btn_Submit);
        Btn_Submit.setTypeface(tf);
        Btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Otp = Edt_Otp.getText().toString();
                // Only the empty string is rejected; a code made only of spaces is still sent to
                // the service.
                if (!Otp.equals("")) {
                    if ((NetworkUtil.getConnectivityStatusString(getApplicationContext())).equals("Not connected to Internet")) {
                        Toast.makeText(getApplicationContext(), "Please Check Internet Connection!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        MatchOtp();
                    }
                } else {
                    Edt_Otp.setError("Enter OTP");
                    Edt_Otp.requestFocus();
                }
            }
        });
    }

    private void MatchOtp() {
        pDialog = new ProgressDialog(Match_Otp.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // The typed code goes out as otp and the dealer id as sr_no. Emp_Id is null if the
        // launching intent had no such extra.
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("otp", Otp);
        jsonParams.put("sr_no", Emp_Id);
        RequestQueue requestQueue = Volley.newRequestQueue(Match_Otp.this);
        String url = "http://webservice.example/scrachcupan_webservice/match_otp.php?";
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                url, jsonParams, createRequestSuccessListener_MatchOtp(), createRequestErrorListener_MatchOtp());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListener_MatchOtp() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                // Every failure dismisses the dialog so the user can submit again; no message is
                // shown.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_MatchOtp() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());
                try {
                    // The status arrives in list as a plain string, not as an array. A missing key
                    // throws, and the exception is only printed below, which leaves the user on
                    // this screen with no message.
                    Result = response.getString("list");
                    if (Result.equals("Successfull")) {
                        sr_no = response.getString("sr_no");
                        fk_delar_name = response.getString("fk_delar_name");
                        place = response.getString("place");
                        propritor_name = response.getString("propritor_name");
                        mobile_no = response.getString("mobile_no");
                        on_account_of = response.getString("on_account_of");
                        emplyee_name = response.getString("emplyee_name");
                        regi_date = response.getString("regi_date");
                        // The adapter is opened just for this insert and closed right after it.
                        adapter.openToRead();
                        // The arguments follow insertUser's parameter order, which is not the
                        // order the fields were read in: on_account_of is passed before
                        // emplyee_name.
                        adapter.insertUser(sr_no,fk_delar_name,place,propritor_name,mobile_no,dealer_password,on_account_of,emplyee_name,regi_date);
                        adapter.close();
                        Intent intent = new Intent(Match_Otp.this, Second_Screen.class);
                        startActivity(intent);
                        // finish removes this screen, so pressing Back on the home screen does not
                        // return to OTP entry.
                        finish();
                    } else {
                        alertMessage("Otp Not Match ..!!!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The Ok button's handler is empty; an AlertDialog button closes its dialog when tapped.
     */
    void alertMessage(String Message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("" + Message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.show();
    }
}
