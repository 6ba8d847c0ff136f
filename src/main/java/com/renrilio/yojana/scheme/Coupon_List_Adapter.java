/*
 * Renders one row per coupon from the parallel lists built by Coupon_List, with the row count
 * taken from Scheme_Id_List. Each row shows the date, coupon number and payment status, and status
 * colours the status text. Tapping a "Pending" row stores its coupon number in Coupon_No and calls
 * alert, which shows a fixed message in a dialog. Tapping any other row opens Scratch_Activity
 * with that row's values and finishes the host activity. The font field tf is loaded in getView
 * and reused by alert.
 */
package com.renrilio.yojana.scheme;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Coupon_List_Adapter extends BaseAdapter {
	private AppCompatActivity activity;
	private LayoutInflater inflater = null;
	private ProgressDialog pDialog;
	/**
	 * The lists are kept by reference, not copied, so they are the same objects Coupon_List
	 * filled.
	 */
	ArrayList<String> Bsc_Id_List;
	ArrayList<String> Bsc_Coupon_Id_List;
	ArrayList<String> Employee_Id_List;
	ArrayList<String> Customer_Id_List;
	ArrayList<String> Scheme_Date_List;
	ArrayList<String> Scheme_Id_List;
	ArrayList<String> Stratch_Status_List;
	ArrayList<String> Scheme_Status_List;
	/**
	 * Coupon_No is set by a row click just before alert reads it for the dialog title.
	 */
	String Scheme_Name1,Coupon_No;
	private Typeface tf;

	TextView Txt_Date,Txt_Name,Txt_Pri,Txt_Price;
	public Coupon_List_Adapter(AppCompatActivity a,ArrayList<String> Bsc_Id_List,ArrayList<String> Bsc_Coupon_Id_List,ArrayList<String> Employee_Id_List,ArrayList<String> Customer_Id_List,ArrayList<String> Scheme_Date_List,ArrayList<String> Scheme_Id_List,ArrayList<String> Scheme_Status_List,String Scheme_Name1,ArrayList<String> Stratch_Status_List) {
		activity = a;
		this.Bsc_Id_List=Bsc_Id_List;
		this.Bsc_Coupon_Id_List=Bsc_Coupon_Id_List;
		this.Employee_Id_List=Employee_Id_List;
		this.Customer_Id_List=Customer_Id_List;
		this.Scheme_Date_List=Scheme_Date_List;
		this.Scheme_Id_List=Scheme_Id_List;
		this.Scheme_Status_List=Scheme_Status_List;
		this.Scheme_Name1=Scheme_Name1;
		this.Stratch_Status_List=Stratch_Status_List;


		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		// Every other list is read with the same position, so each must be at least this long.
		return Scheme_Id_List.size();
	}
	public Object getItem(int position) {
		// Returns the position itself, not the row's data.
		return position;
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// The font is reloaded on each bind; alert uses this field, which is set because a row
		// must be bound before it can be clicked.
		tf = Typeface.createFromAsset(activity.getAssets(), "times.ttf");
		// A recycled view is reused without inflating; every field below is rebound, so a reused
		// row shows the current position's data.
		if (convertView == null)
			vi = inflater.inflate(R.layout.coupon_item,null);

		Txt_Date = (TextView)vi.findViewById(R.id.Txt_Date);
		Txt_Name = (TextView)vi.findViewById(R.id.Txt_Name);
		Txt_Price = (TextView)vi.findViewById(R.id.Txt_Price);
		Txt_Pri = (TextView)vi.findViewById(R.id.Txt_Pri);
		Txt_Pri.setTypeface(tf);


		// The inner fromHtml parses the value, String.valueOf flattens it to plain text, and the
		// outer fromHtml parses that text once more.
		Txt_Date.setText(Html.fromHtml(String.valueOf(Html.fromHtml("" + Scheme_Date_List.get(position)))));
		Txt_Date.setTypeface(tf);

		Txt_Name.setText(Html.fromHtml(String.valueOf(Html.fromHtml("Coupon No : "+Bsc_Coupon_Id_List.get(position)))));
		Txt_Name.setTypeface(tf);

		Txt_Price.setText(Html.fromHtml(String.valueOf(Html.fromHtml("" + Scheme_Status_List.get(position)))));
		Txt_Price.setTypeface(tf);

		// The comparison is exact and case-sensitive; any other status, including an empty one,
		// gets the second colour.
		if (Scheme_Status_List.get(position).equals("Pending")){
			Txt_Price.setTextColor(Color.parseColor("#FFFFC107"));
		}else {
			Txt_Price.setTextColor(Color.parseColor("#FF358E39"));
		}

		// A new listener is set on each bind and replaces the one on a recycled view; it captures
		// this call's final position.
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Scheme_Status_List.get(position).equals("Pending")){
					Coupon_No=Bsc_Coupon_Id_List.get(position);
					alert();
				}
				else {
					Intent i = new Intent(activity, Scratch_Activity.class);
					i.putExtra("Scheme_Id", Scheme_Id_List.get(position));
					i.putExtra("Coupon_Id", Bsc_Coupon_Id_List.get(position));
					i.putExtra("Scheme_Name1", Scheme_Name1);
					i.putExtra("Stratch_Status", Stratch_Status_List.get(position));
					i.putExtra("Bsc_Id", Bsc_Id_List.get(position));
					activity.startActivity(i);
					// The host activity is finished after starting the scratch screen.
					activity.finish();
				}
			}
		});
		return vi;
	}

	/**
	 * Builds a title-less dialog from its own layout, shows the coupon number and a fixed message,
	 * and closes only through the OK button.
	 */
	void alert(){
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.otp_layout);

		TextView Txt_Message=(TextView)dialog.findViewById(R.id.Txt_Message);
		Txt_Message.setTypeface(tf);

		TextView Txt_Scheme_Name=(TextView)dialog.findViewById(R.id.Txt_Scheme_Name);
		Txt_Scheme_Name.setTypeface(tf);
		Txt_Scheme_Name.setText("Coupon No : "+Coupon_No);

		Txt_Message.setText("क्षमस्व ..!\n या कुपनचे आपण पेमेंट केले नसल्यामुळे आपण हे कुपन स्क्रच करू शकत नाही. ");

		Button Btn_Ok=(Button)dialog.findViewById(R.id.Btn_Ok);
		Btn_Ok.setTypeface(tf);
		Btn_Ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
