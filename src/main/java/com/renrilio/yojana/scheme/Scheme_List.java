/*
 * Shows the server's list of schemes with their winners, using scheme id and name extras only to
 * rebuild the Coupon_List screen when the user goes back. On create it reads the dealer fields
 * from the local user table and checks connectivity. If connected, it posts a request with no
 * parameters behind a blocking progress dialog. The success listener parses a "list" array into
 * five parallel string lists, hands them to Scheme_List_Adapter and binds that adapter to the
 * ListView. The error listener only closes the dialog and logs.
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

public class Scheme_List extends AppCompatActivity {

    ListView List1;
    TextView marque_scrolling_text,tv_tittle;
    /**
     * Scheme_Id and Scheme_Name come from the launching intent and are sent on unchanged when
     * navigating back; Dealer_Id and Dealer_Name hold values from the local user table.
     */
    String Scheme_Id,Scheme_Name,Dealer_Id,Dealer_Name;

    /**
     * Index i across all five lists describes one scheme, and the adapter reads every list by the
     * same position, so they must grow together and keep equal lengths.
     */
    ArrayList<String> Scheme_Id_List = new ArrayList<>();
    ArrayList<String> Scheme_Name_List = new ArrayList<>();
    ArrayList<String> Scheme_Date_List = new ArrayList<>();
    ArrayList<String> Scheme_Amount_List = new ArrayList<>();
    ArrayList<String> Scheme_Image_List = new ArrayList<>();

    Scheme_List_Adapter scheme_list_adapter;
    ProgressDialog pDialog;
    Typeface tf;
    SQLiteAdapter dbhandle;
    NetworkUtils networkUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme__list);
        Intent intent=getIntent();
        Scheme_Id=intent.getStringExtra("Scheme_Id");
        Scheme_Name=intent.getStringExtra("Scheme_Name");

        Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.back_color));

        tf = Typeface.createFromAsset(getAssets(), "times.ttf");

        networkUtils=new NetworkUtils();

        dbhandle = new SQLiteAdapter(getApplicationContext());
        // The database is opened for reading only long enough to load the users and is closed
        // before any view is set up.
        dbhandle.openToRead();

        ArrayList<User> userinfolist = dbhandle.retrieveAllUser();

        // Each row overwrites the dealer fields, so the last user row wins; an empty table leaves
        // both fields null.
        for(int i=0;i<userinfolist.size();i++)
        {
            Dealer_Id=userinfolist.get(i).getSr_no();
            Dealer_Name=userinfolist.get(i).getFk_delar_name();
            System.out.println("#####Dealer_Id========="+Dealer_Id);
        }
        dbhandle.close();

        tv_tittle = (TextView) findViewById(R.id.tv_tittle);
        tv_tittle.setTypeface(tf);
        tv_tittle.setText("Scheme Wise Winner List");


        ImageView Img_Back=(ImageView)findViewById(R.id.Img_Back);
        // The back arrow and onBackPressed both start a new Coupon_List with the same scheme
        // extras and finish this screen, instead of returning to whatever screen lies below it.
        Img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Scheme_List.this,Coupon_List.class);
                intent.putExtra("Scheme_Id",Scheme_Id);
                intent.putExtra("Scheme_Name",Scheme_Name);
                startActivity(intent);
                finish();
            }
        });

        List1=(ListView)findViewById(R.id.List1);

        marque_scrolling_text=(TextView) findViewById(R.id.marque_scrolling_text);
        marque_scrolling_text.setText("Welcome to Green Harvest Family............!!!!!");
        // Selecting the view lets marquee scrolling run when the layout enables it.
        marque_scrolling_text.setSelected(true);
        marque_scrolling_text.setTypeface(tf);

        // Only an exact match on this status string skips the request; in that case no adapter is
        // ever set and the list stays empty.
        if(NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Not connected to Internet"))
        {
            Toast.makeText(getApplicationContext(),"Please Check Internet Connection!!!",Toast.LENGTH_SHORT).show();
        }
        else
        {
            getSchemeList();
        }

    }

    //-----------------------------------------Get Scheme List-----------------------------------------//

    private void getSchemeList() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Because the dialog can't be cancelled, it stays up until one of the two listeners
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
        // New list objects replace those from any earlier call, so an adapter built before keeps
        // its own old lists.
        Scheme_Id_List= new ArrayList<String>();
        Scheme_Name_List= new ArrayList<String>();
        Scheme_Date_List= new ArrayList<String>();
        Scheme_Amount_List= new ArrayList<String>();
        Scheme_Image_List= new ArrayList<String>();

        Scheme_Id_List.clear();
        Scheme_Name_List.clear();
        Scheme_Date_List.clear();
        Scheme_Amount_List.clear();
        Scheme_Image_List.clear();

        // The map stays empty, so the POST carries no form fields.
        final Map<String, String> params = new HashMap<>();

        String url = "http://agri-portal.example/scrachcupan_webservice/scheem_list.php?";

        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, url, params,createRequestSuccessListenerSchemeList(), createRequestErrorListenerSchemeList());
        // A new request queue is built for each fetch, and the result comes back through the two
        // listeners below.
        Volley.newRequestQueue(this).add(jsonReq);
    }

    private Response.ErrorListener createRequestErrorListenerSchemeList() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure no adapter is set, so the screen keeps whatever list it showed
                // before.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                Log.i("##","##"+ error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerSchemeList() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                try {

                    // The response must carry a "list" array, and each element needs all five
                    // keys, because getString throws JSONException when a key is missing.
                    JSONArray contacts = response.getJSONArray("list");

                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        // All five values are read before any list is appended, so a bad element k
                        // stops the loop with exactly k entries in every list and keeps them
                        // aligned.
                        String Scheme_Id = c.getString("sch_id");
                        String Scheme_Name = c.getString("sch_name");
                        String Scheme_Date = c.getString("sch_date");
                        String Scheme_Amount = c.getString("sch_amount");
                        String Scheme_Image = c.getString("schm_img");

                        Scheme_Id_List.add(Scheme_Id);
                        Scheme_Name_List.add(Scheme_Name);
                        Scheme_Date_List.add(Scheme_Date);
                        Scheme_Amount_List.add(Scheme_Amount);
                        Scheme_Image_List.add(Scheme_Image);
                    }


                } catch (Exception e) {
                    // Parse errors are only printed, so the adapter below is still built from
                    // whatever was parsed; for example, a missing "list" array gives an empty
                    // ListView.
                    System.out.println("Error in http connection " + e.toString());

                }

                scheme_list_adapter = new Scheme_List_Adapter(Scheme_List.this,Scheme_Id_List,Scheme_Name_List,Scheme_Date_List,Scheme_Amount_List,Scheme_Image_List);
                List1.setAdapter(scheme_list_adapter);
                // This runs after setAdapter so the helper sees the new rows.
                Utility.setListViewHeightBasedOnChildren(List1);
            }
        };
    }
    //-----------------------------------------Get Scheme List-----------------------------------------//

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(Scheme_List.this,Coupon_List.class);
        intent.putExtra("Scheme_Id",Scheme_Id);
        intent.putExtra("Scheme_Name",Scheme_Name);
        startActivity(intent);
        finish();
    }
}
