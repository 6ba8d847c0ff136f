package com.renrilio.yojana.scheme;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Rows come from five parallel lists indexed by position. getCount uses Scheme_Id_List, so each of
 * the other lists must be at least that long.
 */
public class View_Scheme_Adapter extends BaseAdapter {
    private AppCompatActivity activity;
    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    ArrayList<String> Scheme_Id_List, Scheme_Name_List, Scheme_Date_List, Scheme_Amount_List, Scheme_Image_List;
    TextView Txt_Date, Txt_Name, Txt_Price, Txt_Pric;
    private Typeface tf;
    private ProgressDialog pDialog;
    CircleImageView Img_Scheme;


    public View_Scheme_Adapter(AppCompatActivity a, ArrayList<String> scheme_Id_List, ArrayList<String> scheme_Name_List, ArrayList<String> scheme_Date_List, ArrayList<String> scheme_Amount_List, ArrayList<String> scheme_Image_List) {
        activity = a;
        Scheme_Id_List = scheme_Id_List;
        Scheme_Name_List = scheme_Name_List;
        Scheme_Date_List = scheme_Date_List;
        Scheme_Amount_List = scheme_Amount_List;
        Scheme_Image_List = scheme_Image_List;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return Scheme_Id_List.size();
    }

    /**
     * Returns the position rather than the row data.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // Loads the font from assets again on every row bind.
        tf = Typeface.createFromAsset(activity.getAssets(), "times.ttf");
        // Recycled rows are reused, but child views are looked up again on each call.
        if (convertView == null)
            vi = inflater.inflate(R.layout.scheme_item, null);


        Txt_Date = (TextView) vi.findViewById(R.id.Txt_Date);
        Txt_Name = (TextView) vi.findViewById(R.id.Txt_Name);
        Txt_Price = (TextView) vi.findViewById(R.id.Txt_Price);
        Txt_Pric = (TextView) vi.findViewById(R.id.Txt_Pric);
        Txt_Pric.setTypeface(tf);
        Img_Scheme = (CircleImageView) vi.findViewById(R.id.Img_Scheme);


        // Parses twice: the first pass turns escaped entities into markup text, and the second
        // renders it. Appending "" turns a null entry into the text "null".
        Txt_Date.setText(Html.fromHtml(String.valueOf(Html.fromHtml(Scheme_Date_List.get(position) + ""))));
        Txt_Date.setTypeface(tf);

        Txt_Name.setText(Html.fromHtml(String.valueOf(Html.fromHtml(Scheme_Name_List.get(position) + ""))));
        Txt_Name.setTypeface(tf);

        Txt_Price.setText(Html.fromHtml(String.valueOf(Html.fromHtml(Scheme_Amount_List.get(position) + ""))));
        Txt_Price.setTypeface(tf);




        Glide.with(activity).load(Scheme_Image_List.get(position)).into(Img_Scheme);


        // The listener keeps this row's position, so a tap opens the scheme that was bound here.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, Coupon_List.class);
                intent.putExtra("Scheme_Id", Scheme_Id_List.get(position));
                intent.putExtra("Scheme_Name", Scheme_Name_List.get(position));
                activity.startActivity(intent);
                // Finishing removes this screen, so going back from Coupon_List does not return to
                // it.
                activity.finish();

            }
        });


        return vi;
    }
}
