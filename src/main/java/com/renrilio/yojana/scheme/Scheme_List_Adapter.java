/*
 * Binds the five parallel scheme lists to list rows. Each row shows the date, name and amount
 * after decoding them as HTML, and Glide loads the image string into a circular view. Tapping a
 * row opens Winner_List with that row's scheme id and name and finishes the hosting activity. The
 * row count comes from the id list alone.
 */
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

public class Scheme_List_Adapter extends BaseAdapter {
    /**
     * The given list references are stored as they are, and every one must be at least as long as
     * the id list, because getView indexes them all by the same position.
     */
    public Scheme_List_Adapter(AppCompatActivity activity, ArrayList<String> scheme_Id_List, ArrayList<String> scheme_Name_List,ArrayList<String> scheme_Date_List,ArrayList<String> scheme_Amount_List,ArrayList<String> scheme_Image_List) {
        this.activity = activity;
        this.Scheme_Id_List=scheme_Id_List;
        this.Scheme_Name_List=scheme_Name_List;
        this.Scheme_Date_List=scheme_Date_List;
        this.Scheme_Amount_List=scheme_Amount_List;
        this.Scheme_Image_List=scheme_Image_List;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    /**
     * These view fields are reassigned on each getView, so they only ever refer to the row bound
     * last.
     */
    TextView Txt_Date,Txt_Name,Txt_Price,Txt_Pric;
    CircleImageView Img_Scheme;
    private AppCompatActivity activity;
    private LayoutInflater inflater = null;
    ArrayList<String> Scheme_Id_List;
    ArrayList<String> Scheme_Name_List;
    ArrayList<String> Scheme_Date_List;
    ArrayList<String> Scheme_Amount_List;
    ArrayList<String> Scheme_Image_List;
    private ProgressDialog pDialog;
    private Typeface tf;


    @Override
    public int getCount() {
        return Scheme_Id_List.size();
    }

    @Override
    public Object getItem(int i) {
        // The position itself is returned as the item, not the scheme's data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // The font is loaded from the assets again every time a row is bound.
        tf = Typeface.createFromAsset(activity.getAssets(), "times.ttf");

        View vi = view;
        // A recycled row view is reused when one is given, and a new row is inflated only when
        // none is.
        if (view == null)
            vi = inflater.inflate(R.layout.item, null);
        Txt_Date=(TextView)vi.findViewById(R.id.Txt_Date);
        Txt_Name=(TextView)vi.findViewById(R.id.Txt_Name);
        Txt_Price=(TextView)vi.findViewById(R.id.Txt_Price);
        Txt_Pric=(TextView)vi.findViewById(R.id.Txt_Pric);
        // Txt_Pric only gets the font here, so it keeps whatever text the layout gives it.
        Txt_Pric.setTypeface(tf);
        Img_Scheme=(CircleImageView) vi.findViewById(R.id.Img_Scheme);

        // HTML is decoded twice so that escaped entities in the data end up rendered
        Txt_Date.setText(Html.fromHtml(String.valueOf(Html.fromHtml("" + Scheme_Date_List.get(i)))));
        Txt_Date.setTypeface(tf);

        Txt_Name.setText(Html.fromHtml(String.valueOf(Html.fromHtml("" + Scheme_Name_List.get(i)))));
        Txt_Name.setTypeface(tf);

        Txt_Price.setText(Html.fromHtml(String.valueOf(Html.fromHtml("" + Scheme_Amount_List.get(i)))));
        Txt_Price.setTypeface(tf);

        // The listener is attached again on every bind, so a recycled row opens the scheme at its
        // current position i and not its earlier one.
        vi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(activity,Winner_List.class);
                intent.putExtra("Scheme_Id",Scheme_Id_List.get(i));
                intent.putExtra("Scheme_Name",Scheme_Name_List.get(i));
                activity.startActivity(intent);
                activity.finish();
            }
        });

        // Glide loads the image string asynchronously into this row's image view; for a recycled
        // row, the new load takes the place of the earlier request on the same view.
        Glide.with(activity).load(Scheme_Image_List.get(i)).into(Img_Scheme);

        return vi;
    }
}
