/*
 * Shows the winners of one scheme, fetched from a web service. onCreate reads the scheme id and
 * name from the launching intent, reads dealer details from the local SQLite store, and sets up
 * the title, back icon and scrolling banner. It then requests the winner list only when the
 * connectivity check passes. getWinnerList posts the scheme id through Volley behind a blocking
 * progress dialog. The success listener parses the "list" array into ten parallel string lists,
 * one winner per index, and hands them to Winner_List_Adapter. Both the back icon and the system
 * back key reopen Scheme_List with the same id and name and finish this screen.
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Winner_List extends AppCompatActivity {
    /**
     * Both come from the launching intent. The id is posted as fk_sch_id, and both are passed back
     * to Scheme_List when leaving.
     */
    String Scheme_Id,Scheme_Name;

    ListView List1;
    ProgressDialog pDialog;

    /**
     * Parallel lists: index i in each holds one field of the i-th winner. They must stay the same
     * length, because the adapter reads every list at the same position.
     */
    ArrayList<String> Scheme_Dspid_List =new ArrayList<String>();
    ArrayList<String> Scheme_Id_List =new ArrayList<String>();
    ArrayList<String> Scheme_Amount_List =new ArrayList<String>();
    ArrayList<String> Scheme_Couponno_List =new ArrayList<String>();
    ArrayList<String> Scheme_Prizeno_List =new ArrayList<String>();
    ArrayList<String> Scheme_Prizeamount_List =new ArrayList<String>();
    ArrayList<String> Scheme_Schemename_List =new ArrayList<String>();
    ArrayList<String> Scheme_Image_List =new ArrayList<String>();
    ArrayList<String> Winner_Name_List =new ArrayList<String>();
    ArrayList<String> Winner_Placename_List =new ArrayList<String>();
    TextView tv_tittle,marque_scrolling_text;


    NetworkUtils networkUtils;
    Typeface tf;
    SQLiteAdapter dbhandle;
    /**
     * Filled from the local user table in onCreate; they stay null when that table returns no
     * rows.
     */
    String Dealer_Id,Dealer_Name;
    Winner_List_Adapter scheme_list_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner__list);

        // setStatusBarColor only applies when translucent status is cleared and system bar
        // backgrounds are drawn, so these two flag changes must come first.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.back_color));

        tf = Typeface.createFromAsset(getAssets(), "times.ttf");
        networkUtils=new NetworkUtils();

        Intent intent = getIntent();
        Scheme_Id = intent.getStringExtra("Scheme_Id");
        Scheme_Name = intent.getStringExtra("Scheme_Name");

        dbhandle = new SQLiteAdapter(getApplicationContext());
        // The database is open only around the user lookup and is closed as soon as the loop ends.
        dbhandle.openToRead();
        // The last stored user becomes the current dealer
        ArrayList<User> user = dbhandle.retrieveAllUser();
        for (int i = 0; i < user.size(); i++) {
            Dealer_Id = user.get(i).getSr_no();
            Dealer_Name = user.get(i).getFk_delar_name();
            System.out.println("#####Dealer_Id=========" + Dealer_Id);
        }
        dbhandle.close();


        tv_tittle = (TextView) findViewById(R.id.tv_tittle);
        tv_tittle.setTypeface(tf);
        tv_tittle.setText("Winner List");

        // Returns to Scheme_List with the same scheme id and name so that screen can restore its
        // state, then finishes this one instead of keeping it on the stack.
        final ImageView Btn_back = (ImageView) findViewById(R.id.Img_Back);
        Btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Winner_List.this, Scheme_List.class);
                intent.putExtra("Scheme_Id",Scheme_Id);
                intent.putExtra("Scheme_Name",Scheme_Name);
                startActivity(intent);
                finish();
            }
        });

        List1=(ListView)findViewById(R.id.List1);

        marque_scrolling_text = (TextView)findViewById(R.id.marque_scrolling_text);
        marque_scrolling_text.setText("Welcome to Green Field Family............!!!!!");
        // Selecting the view lets a marquee-ellipsized TextView start scrolling.
        marque_scrolling_text.setSelected(true);
        marque_scrolling_text.setTypeface(tf);

        // The check is an exact string match. When offline, only a toast is shown, the list keeps
        // no adapter, and nothing retries later.
        if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Not connected to Internet")) {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection!!!", Toast.LENGTH_SHORT).show();
        } else {
            getWinnerList();
        }

    }
    private void getWinnerList() {
        // Not cancelable, so the user waits until one of the two listeners dismisses it.
        pDialog = new ProgressDialog(Winner_List.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Scheme_Dspid_List = new ArrayList<String>();
        Scheme_Id_List = new ArrayList<String>();
        Scheme_Amount_List = new ArrayList<String>();
        Scheme_Couponno_List = new ArrayList<String>();
        Scheme_Prizeno_List = new ArrayList<String>();
        Scheme_Prizeamount_List = new ArrayList<String>();
        Scheme_Schemename_List = new ArrayList<String>();
        Scheme_Image_List = new ArrayList<String>();
        Winner_Name_List = new ArrayList<String>();
        Winner_Placename_List = new ArrayList<String>();


        Scheme_Dspid_List.clear();
        Scheme_Id_List.clear();
        Scheme_Amount_List.clear();
        Scheme_Couponno_List.clear();
        Scheme_Prizeno_List.clear();
        Scheme_Prizeamount_List.clear();
        Scheme_Schemename_List.clear();
        Scheme_Image_List.clear();
        Winner_Name_List.clear();
        Winner_Placename_List.clear();

        // The scheme id is the only POST field. It is null if the intent carried no "Scheme_Id"
        // extra.
        Map<String, String> params = new HashMap<String, String>();
        params.put("fk_sch_id", Scheme_Id);
        System.out.println("###Scheme_Id====="+Scheme_Id);

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/scrachcupan_webservice/scheme_wise_winner_list.php?", params,
                createRequestSuccessListenerWinnerList(), createRequestErrorListenerWinnerList());
        // A new queue is created on each call rather than shared across requests.
        RequestQueue requestQueue = Volley.newRequestQueue(Winner_List.this);
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerWinnerList() {

        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the error is only logged; no adapter is set, so
                // the list stays blank.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerWinnerList() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // Dismissing before parsing closes the dialog even when the parse below throws.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // Each row reads all ten keys before adding anything, so a bad row never leaves
                // the lists uneven. For example, if the third entry lacks "place", it throws
                // before any add for that row. The first two winners are kept and shown, and the
                // rest of the array is skipped.
                try {
                    JSONArray jArray = response.getJSONArray("list");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json = jArray.getJSONObject(i);

                        String dsp_id = json.getString("dsp_id");
                        String dsp_fk_schm_id = json.getString("dsp_fk_schm_id");
                        String sch_amount = json.getString("sch_amount");
                        String dsp_fk_coupan_no = json.getString("dsp_fk_coupan_no");
                        String dsp_prize_no = json.getString("dsp_prize_no");
                        String dsp_prize_amount = json.getString("dsp_prize_amount");
                        String sch_name = json.getString("sch_name");
                        String schm_img = json.getString("schm_img");
                        String fk_delar_name = json.getString("fk_delar_name");
                        String place = json.getString("place");

                        Scheme_Dspid_List.add(dsp_id);
                        Scheme_Id_List.add(dsp_fk_schm_id);
                        Scheme_Amount_List.add(sch_amount);
                        Scheme_Couponno_List.add(dsp_fk_coupan_no);
                        Scheme_Prizeno_List.add(dsp_prize_no);
                        Scheme_Prizeamount_List.add(dsp_prize_amount);
                        Scheme_Schemename_List.add(sch_name);
                        Scheme_Image_List.add(schm_img);
                        Winner_Name_List.add(fk_delar_name);
                        Winner_Placename_List.add(place);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                // Built whatever the parse outcome, possibly with empty lists. The adapter holds
                // these same list objects.
                scheme_list_adapter = new Winner_List_Adapter(Winner_List.this, Scheme_Dspid_List, Scheme_Id_List, Scheme_Amount_List, Scheme_Couponno_List,
                        Scheme_Prizeno_List, Scheme_Prizeamount_List, Scheme_Schemename_List, Scheme_Image_List, Winner_Name_List, Winner_Placename_List);
                List1.setAdapter(scheme_list_adapter);

                // Runs after setAdapter, so it works on the newly filled rows.
                Utility.setListViewHeightBasedOnChildren(List1);
            }
        };
    }
    @Override
    public void onBackPressed() {
        Intent to = new Intent(Winner_List.this,
                Scheme_List.class);
        to.putExtra("Scheme_Id",Scheme_Id);
        to.putExtra("Scheme_Name",Scheme_Name);
        startActivity(to);
        finish();
    }


}
