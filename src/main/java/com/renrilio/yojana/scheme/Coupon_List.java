/*
 * Shows the coupons one dealer holds in one scheme. onCreate takes the dealer from the local user
 * table and the scheme id and name from the starting intent. It wires the reward and winner
 * buttons, then calls getCouponList only when a connection is reported. getCouponList posts the
 * dealer and scheme ids and shows a blocking progress dialog that either listener dismisses. The
 * success listener fills eight parallel lists, one entry per coupon, and hands them to
 * Coupon_List_Adapter, or shows t2 when no rows arrive.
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
import android.widget.LinearLayout;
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

public class Coupon_List extends AppCompatActivity {
	ProgressDialog pDialog;
	ImageView Img_Home;
	SQLiteAdapter dbhandle;
	TextView Img_Logout;
	NetworkUtils networkUtils;
	int versionNumber;
	String versionName,password,confirmedpassword,Dealer_Id,Dealer_Name,Scheme_Id,Scheme_Name;
	TextView textviewreset,tv_tittle,marque_scrolling_text,t1,t2,Txt_Reward,Txt_Winner;
	LinearLayout Linear_Reward,Linear_Winner;

	/**
	 * These eight lists are parallel: index i in each describes the same coupon, so they must keep
	 * the same length and order for the adapter to index them together.
	 */
	ArrayList<String> Bsc_Id_List =new ArrayList<>();
	ArrayList<String> Bsc_Coupon_Id_List =new ArrayList<>();
	ArrayList<String> Employee_Id_List =new ArrayList<>();
	ArrayList<String> Customer_Id_List =new ArrayList<>();
	ArrayList<String> Scheme_Date_List =new ArrayList<>();
	ArrayList<String> Scheme_Id_List =new ArrayList<>();
	ArrayList<String> Scheme_Status_List =new ArrayList<>();
	ArrayList<String> Stratch_Status_List =new ArrayList<>();

	Coupon_List_Adapter coupon_list_adapter;

	Typeface tf;
	ListView List1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon__list);
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.back_color));
		// The same asset font is applied to every text view on this screen.
		tf = Typeface.createFromAsset(getAssets(), "times.ttf");
	    networkUtils = new NetworkUtils();
		dbhandle = new SQLiteAdapter(getApplicationContext());
		dbhandle.openToRead();
		ArrayList<User> users = dbhandle.retrieveAllUser();
		// Each pass overwrites Dealer_Id and Dealer_Name, so the last user row wins; with no rows
		// both stay null and the null id goes into the request map.
		for (int i = 0; i < users.size(); i++) {
			Dealer_Id = users.get(i).getSr_no();
			Dealer_Name = users.get(i).getFk_delar_name();

			System.out.println("#####Dealer_Id========="+Dealer_Id);
		}
		// The database is closed right after the read, since the values are already held in
		// fields.
		dbhandle.close();
		
		Intent i=getIntent();
		Scheme_Id=i.getStringExtra("Scheme_Id");
		Scheme_Name=i.getStringExtra("Scheme_Name");
		
		t1=(TextView)findViewById(R.id.t1);
		t1.setTypeface(tf);
		t2=(TextView)findViewById(R.id.t2);
		t2.setTypeface(tf);

		t1.setText(""+Scheme_Name);

		tv_tittle=(TextView)findViewById(R.id.tv_tittle);
		tv_tittle.setTypeface(tf);
		tv_tittle.setText("Coupon List");
		
		Linear_Reward=(LinearLayout)findViewById(R.id.Linear_Reward);
		// Only the reward button is forced visible here; the winner button keeps the visibility
		// set in the layout.
		Linear_Reward.setVisibility(View.VISIBLE);
		Linear_Reward.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(Coupon_List.this,My_Reward.class);
			    i.putExtra("Scheme_Id", Scheme_Id);
			    i.putExtra("Scheme_Name", Scheme_Name);
			    // Flag is passed with the fixed value "1" alongside the scheme extras.
			    i.putExtra("Flag", "1");
			    startActivity(i);
				// finish removes this screen, so it is not left on the back stack under the screen
				// it opens.
				finish();
			 }
		});
		Linear_Winner=(LinearLayout)findViewById(R.id.Linear_Winner);
		Linear_Winner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(Coupon_List.this,Scheme_List.class);
			    i.putExtra("Scheme_Id", Scheme_Id);
			    i.putExtra("Scheme_Name", Scheme_Name);
			    startActivity(i);
				finish();
			 }
		});
		Txt_Reward=(TextView)findViewById(R.id.Txt_Reward);
		Txt_Reward.setTypeface(tf);

		Txt_Winner=(TextView)findViewById(R.id.Txt_Winner);
		Txt_Winner.setTypeface(tf);

		marque_scrolling_text=(TextView)findViewById(R.id.marque_scrolling_text);
		marque_scrolling_text.setText("Welcome to Green Field Family............!!!!!");
		marque_scrolling_text.setSelected(true);
  		marque_scrolling_text.setTypeface(tf);
		
		List1=(ListView)findViewById(R.id.List1);
		// Only this exact status string counts as offline, and any other value is treated as
		// connected; offline, no request is sent and both the list and t2 stay as the layout left
		// them.
		if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Not connected to Internet")) {
			Toast.makeText(getApplicationContext(), "Please Check Internet Connection!!!",   Toast.LENGTH_SHORT).show();
		} else {
			getCouponList();
		}
    }
	private void getCouponList() {
		// The dialog cannot be cancelled by the user, so only the error or success listener closes
		// it.
		pDialog = new ProgressDialog(Coupon_List.this);
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		pDialog.show();
		
		// Fresh lists are made on each call, so an adapter built by an earlier call keeps its own
		// lists and is not changed by this load.
		Bsc_Id_List =new ArrayList<>();
		Bsc_Coupon_Id_List =new ArrayList<>();
		Employee_Id_List =new ArrayList<>();
		Customer_Id_List =new ArrayList<>();
		Scheme_Date_List =new ArrayList<>();
		Scheme_Id_List =new ArrayList<>();
		Scheme_Status_List =new ArrayList<>();
		Stratch_Status_List =new ArrayList<>();

		Bsc_Id_List.clear();
		Bsc_Coupon_Id_List.clear();
		Employee_Id_List.clear();
		Customer_Id_List.clear();
		Scheme_Date_List.clear();
		Scheme_Id_List.clear();
		Scheme_Status_List.clear();
		Stratch_Status_List.clear();

	    // The form parameters of the POST: the stored dealer id and the scheme id from the intent.
	    Map<String, String> taskData = new HashMap<String,String>();
	    taskData.put("dealer_id", Dealer_Id);
	    taskData.put("fk_sch_id", Scheme_Id);
	   
		System.out.println("###val===" + Dealer_Id);
		System.out.println("###val===" + Scheme_Id);
	    
	    // A new request queue is created on every call rather than shared.
	    RequestQueue requestQueue = Volley.newRequestQueue(Coupon_List.this);
		String URL = "http://coupons.example/scrachcupan_webservice/scheem_wise_deler_coupan_list.php?";
		// The request posts the map and delivers a JSONObject to the success listener or a
		// VolleyError to the error listener.
		CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST, URL, taskData,
				createRequestSuccessListenerCouponList(),
				createRequestErrorListenerCouponList());
		requestQueue.add(jsonObjReq);	
	}
	private Response.ErrorListener createRequestErrorListenerCouponList() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The error path only closes the dialog and logs, leaving the list empty and t2
				// hidden or shown as before.
				if (pDialog.isShowing())
					pDialog.dismiss();
				Log.i("##", "##" + error.toString());
			}
		};
	}
	private Response.Listener<JSONObject> createRequestSuccessListenerCouponList() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				if (pDialog.isShowing())
					pDialog.dismiss();
				// All eight getString calls run before any add, so a missing key throws before a
				// half-filled row is stored; for example, if the third element lacks
				// scratch_status, the two earlier rows stay and the lists remain equal in length.
				try {
					// The response must hold a "list" array; if it is missing, the catch below
					// runs and zero rows remain.
					JSONArray jsonArray = response.getJSONArray("list");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						String Bsc_Id = jsonObj.getString("bsc_id");
						String Bsc_Coupon_Id = jsonObj.getString("bsc_coupan_id");
						String Employee_Id = jsonObj.getString("fk_et_id");
						String Customer_Id = jsonObj.getString("fk_cust_id");
						String Scheme_Id = jsonObj.getString("fk_sch_id");
						String Scheme_Status = jsonObj.getString("payment_status");
						String Scheme_Date = jsonObj.getString("bsc_date");
						String Stratch_Status = jsonObj.getString("scratch_status");

						Bsc_Id_List.add(Bsc_Id);
						Bsc_Coupon_Id_List.add(Bsc_Coupon_Id);
						Employee_Id_List.add(Employee_Id);
						Customer_Id_List.add(Customer_Id);
						Scheme_Date_List.add(Scheme_Date);
						Scheme_Id_List.add(Scheme_Id);
						Scheme_Status_List.add(Scheme_Status);
						Stratch_Status_List.add(Stratch_Status);
					}

				} catch (Exception e) {
					System.out.println("Error in http connection " + e.toString());
				}
				// Bsc_Id_List stands in for all eight lists here, since they always grow together.
				if (Bsc_Id_List.size() == 0){
					t2.setVisibility(View.VISIBLE);
				}else {
					t2.setVisibility(View.GONE);

					// The scheme name sits between the status list and the scratch-status list,
					// matching the adapter constructor's parameter order.
					coupon_list_adapter = new Coupon_List_Adapter(Coupon_List.this,Bsc_Id_List,Bsc_Coupon_Id_List,Employee_Id_List,Customer_Id_List,Scheme_Date_List,Scheme_Id_List,Scheme_Status_List,Scheme_Name,Stratch_Status_List);
					List1.setAdapter(coupon_list_adapter);
					Utility.setListViewHeightBasedOnChildren(List1);
				}
			}
		};
	}
	@Override
    public void onBackPressed() {
		// Back always opens MainActivity and finishes this screen instead of returning to whatever
		// screen opened it.
		Intent i=new Intent(Coupon_List.this,MainActivity.class);
		startActivity(i);
		finish();
    }
}
