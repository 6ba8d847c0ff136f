/*
 * Fills list rows with an image and a caption taken from two parallel lists, with the row count
 * set by Categoary_Id_List. Glide loads each row's image from the image list, and the caption is
 * that row's entry in the id list, parsed as HTML. Tapping the image opens View_Photo with that
 * entry's path and leaves the host activity open. Coming_Soon shows a dialog that cannot be
 * cancelled and closes only through its button.
 */
package com.renrilio.yojana.scheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Image_Adapter extends BaseAdapter{
	AppCompatActivity activity;
	private LayoutInflater inflater=null;
	ArrayList<String> Categoary_Id_List=new ArrayList<>();
	ArrayList<String> Categoary_Image_List=new ArrayList<>();
	ArrayList<String> Categoary_Description_List=new ArrayList<>();
	Typeface tf;

	public Image_Adapter(AppCompatActivity a,ArrayList<String> Categoary_Id_List,ArrayList<String> Categoary_Image_List) {
		activity = a;
		this.Categoary_Id_List=Categoary_Id_List;
		this.Categoary_Image_List=Categoary_Image_List;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// Image entries are read at the same positions, so the image list must be at least as long
		// as this one.
		return Categoary_Id_List.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A different font asset from the coupon screens is loaded on each bind.
		tf = Typeface.createFromAsset(activity.getAssets(), "mangal.ttf");
		if (convertView == null)
			vi = inflater.inflate(R.layout.notification, null);

		TextView Txt_Name = (TextView)vi.findViewById(R.id.Txt_Name);

		ImageView iv_img = (ImageView)vi.findViewById(R.id.Image);
		// Glide is tied to the activity; on a recycled view it loads the new position's image into
		// the same ImageView.
		Glide.with(activity).load(Categoary_Image_List.get(position)).into(iv_img);

		// The caption comes from the id list, not the unset description list, and is parsed as
		// HTML.
		Txt_Name.setText(Html.fromHtml(Categoary_Id_List.get(position)));
		Txt_Name.setTypeface(tf);

		// Only the image is clickable, not the whole row.
		iv_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i=new Intent(activity, View_Photo.class);
				i.putExtra("Image_Path", Categoary_Image_List.get(position));
				System.out.println("####Image_Path======"+Categoary_Image_List.get(position));
				// The activity is not finished, so Back from View_Photo returns here.
				activity.startActivity(i);
			}
		});
		return vi;
	}
	void Coming_Soon(String msg){
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With cancelling off, neither Back nor a touch outside closes the dialog; only btn111
		// does.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.comming_soon);

		Button btn111=(Button)dialog.findViewById(R.id.btn111);
		btn111.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
