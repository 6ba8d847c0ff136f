/*
 * Lists the logged-in dealer's rewards: all of them, or, when the Flag extra is "1", only those of
 * the scheme passed as Scheme_Id. onCreate reads the dealer id from the local user table. Then, if
 * a network is active, getRewardList posts dealer_id, plus fk_sch_id when Flag is "1", behind a
 * progress dialog. The success listener fills two parallel lists and binds them through
 * Image_Adapter. Flag also decides where Back goes: to the scheme's coupon list, with Scheme_Id
 * and Scheme_Name passed back, or to the scheme list.
 */
package com.renrilio.yojana.scheme;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renrilio.yojana.scheme.database.SQLiteAdapter;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class My_Reward extends AppCompatActivity {

    ListView List1;
    TextView marque_scrolling_text,tv_tittle;
    /**
     * Flag must be present in the launching intent, because both getRewardList and onBackPressed
     * call equals on it.
     */
    String Flag,Scheme_Id,Scheme_Name,Dealer_Id;

    ArrayList<String> Reward_Name_List = new ArrayList<>();
    ArrayList<String> Reward_Image_List = new ArrayList<>();

    Image_Adapter image_adapter;
    ProgressDialog pDialog;
    Typeface tf;
    SQLiteAdapter dbhandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__reward);
        Intent intent = getIntent();
        Flag = intent.getStringExtra("Flag");
        Scheme_Id = intent.getStringExtra("Scheme_Id");
        Scheme_Name = intent.getStringExtra("Scheme_Name");

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.back_color));

        tf = Typeface.createFromAsset(getAssets(), "times.ttf");

        dbhandle = new SQLiteAdapter(getApplicationContext());
        dbhandle.openToRead();
        ArrayList<User> users = dbhandle.retrieveAllUser();
        // Each pass overwrites Dealer_Id, so it ends as the last stored user's sr_no; if no user
        // is stored it stays null.
        for (int i = 0; i < users.size(); i++) {
            Dealer_Id = users.get(i).getSr_no();
        }
        dbhandle.close();

        tv_tittle = (TextView) findViewById(R.id.tv_tittle);
        tv_tittle.setTypeface(tf);
        tv_tittle.setText("My Reward");

        ImageView Img_Back = (ImageView) findViewById(R.id.Img_Back);
        Img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        List1 = (ListView) findViewById(R.id.List1);

        marque_scrolling_text = (TextView) findViewById(R.id.marque_scrolling_text);
        marque_scrolling_text.setText("Welcome to Green Field Family............!!!!!");
        marque_scrolling_text.setSelected(true);
        marque_scrolling_text.setTypeface(tf);

        // Without a network the toast is the only feedback, and the list keeps no adapter.
        if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Not connected to Internet")) {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection!!!", Toast.LENGTH_SHORT).show();
        } else {
            getRewardList();
        }
    }

    private void getRewardList() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("dealer_id", Dealer_Id);
        // With Flag "1" the service is asked for one scheme's rewards; any other value sends only
        // dealer_id.
        if (Flag.equals("1")) {
            params.put("fk_sch_id", Scheme_Id);
        }

        String url = "http://webservice.example/scrachcupan_webservice/dealer_reward_list.php?";

        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, url, params, createRequestSuccessListenerRewardList(), createRequestErrorListenerRewardList());
        Volley.newRequestQueue(this).add(jsonReq);
    }

    private Response.ErrorListener createRequestErrorListenerRewardList() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only closes the dialog and logs the error.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerRewardList() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                // Rows read before an exception are kept. The exception is caught, so the adapter
                // below is still bound, possibly with no rows at all.
                try {
                    JSONArray rewards = response.getJSONArray("list");

                    for (int i = 0; i < rewards.length(); i++) {
                        JSONObject c = rewards.getJSONObject(i);
                        // The name and image are added as a pair, so index i in both lists
                        // describes the same reward.
                        Reward_Name_List.add(c.getString("reward_name"));
                        Reward_Image_List.add(c.getString("reward_img"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                // A new adapter is built for each answer; because the lists are fields, rows
                // already read stay and new ones are appended after them.
                image_adapter = new Image_Adapter(My_Reward.this, Reward_Name_List, Reward_Image_List);
                List1.setAdapter(image_adapter);
                Utility.setListViewHeightBasedOnChildren(List1);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Both the back arrow and the system Back key end here, so going back always starts a new
        // activity and finishes this one rather than returning to the previous screen on the
        // stack.
        Intent intent;
        if (Flag.equals("1")) {
            intent = new Intent(My_Reward.this, Coupon_List.class);
            // The scheme's id and name go along so that the coupon list opens for the same scheme.
            intent.putExtra("Scheme_Id", Scheme_Id);
            intent.putExtra("Scheme_Name", Scheme_Name);
        } else {
            intent = new Intent(My_Reward.this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
