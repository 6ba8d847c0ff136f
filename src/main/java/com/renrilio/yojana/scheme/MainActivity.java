/*
 * Shows the scheme list. On create, if a network is active, getSchemeList posts an empty form to
 * the scheme-list service behind a progress dialog that can't be cancelled. The success listener
 * fills five parallel lists from the answer's list array and binds them to the ListView through
 * View_Scheme_Adapter. Both listeners dismiss the dialog that getSchemeList shows, so
 * getSchemeList must run before either of them can fire. Without a network only a toast appears,
 * and the list never gets an adapter.
 */
package com.renrilio.yojana.scheme;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    ListView List1;
    TextView marque_scrolling_text,tv_tittle;

    /**
     * These five lists are parallel: index i in each one holds one field of the i-th scheme, so
     * they grow together and are handed to the adapter as a set.
     */
    ArrayList<String> Scheme_Id_List = new ArrayList<>();
    ArrayList<String> Scheme_Name_List = new ArrayList<>();
    ArrayList<String> Scheme_Date_List = new ArrayList<>();
    ArrayList<String> Scheme_Amount_List = new ArrayList<>();
    ArrayList<String> Scheme_Image_List = new ArrayList<>();

    View_Scheme_Adapter view_scheme_adapter;
    ProgressDialog pDialog;
    Typeface tf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.back_color));

        tf = Typeface.createFromAsset(getAssets(), "times.ttf");

        tv_tittle = (TextView) findViewById(R.id.tv_tittle);
        tv_tittle.setTypeface(tf);
        tv_tittle.setText("Scheme List");

        List1 = (ListView) findViewById(R.id.List1);

        marque_scrolling_text = (TextView) findViewById(R.id.marque_scrolling_text);
        marque_scrolling_text.setText("Welcome to Green Field Family............!!!!!");
        marque_scrolling_text.setSelected(true);
        marque_scrolling_text.setTypeface(tf);

        // NetworkUtil returns exactly this text when there is no active network, so the comparison
        // must match its string character for character.
        if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Not connected to Internet")) {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection!!!", Toast.LENGTH_SHORT).show();
        } else {
            getSchemeList();
        }
    }

    private void getSchemeList() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        final Map<String, String> params = new HashMap<>();

        // params stays empty, so the POST carries no form fields.
        String url = "http://agri-portal.example/scrachcupan_webservice/scheem_list.php?";

        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, url, params, createRequestSuccessListenerSchemeList(), createRequestErrorListenerSchemeList());
        // A new queue is made on each call. Volley delivers the listener callbacks on the main
        // thread, where it is allowed to touch pDialog and List1.
        Volley.newRequestQueue(this).add(jsonReq);
    }

    private Response.ErrorListener createRequestErrorListenerSchemeList() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path only hides the dialog and logs the error, so the ListView keeps
                // no adapter.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerSchemeList() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                // Any exception stops reading at that row but is caught below, so the adapter is
                // still set with the rows read so far; an empty list array gives an empty
                // ListView.
                try {
                    JSONArray contacts = response.getJSONArray("list");

                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        Scheme_Id_List.add(c.getString("sch_id"));
                        Scheme_Name_List.add(c.getString("sch_name"));
                        Scheme_Date_List.add(c.getString("sch_date"));
                        Scheme_Amount_List.add(c.getString("sch_amount"));
                        Scheme_Image_List.add(c.getString("schm_img"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                // Each success builds a new adapter over the same list fields, so the rows from a
                // second answer would be appended after those of the first.
                view_scheme_adapter = new View_Scheme_Adapter(MainActivity.this, Scheme_Id_List, Scheme_Name_List, Scheme_Date_List, Scheme_Amount_List, Scheme_Image_List);
                List1.setAdapter(view_scheme_adapter);
                Utility.setListViewHeightBasedOnChildren(List1);
            }
        };
    }
}
