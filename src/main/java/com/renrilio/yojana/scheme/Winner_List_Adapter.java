/*
 * Turns the parallel winner lists into rows of the winner_item layout. The row count comes from
 * Scheme_Id_List, and getView reads the other lists at the same position, so each must be at least
 * that long. Each row shows the scheme name, coupon number, prize amount, and winner name with
 * place, all in the times.ttf font. It also loads the scheme image with Glide.
 */
package com.renrilio.yojana.scheme;

import android.app.ProgressDialog;
import android.content.Context;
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

public class Winner_List_Adapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * These view fields hold only the row bound most recently in getView and are reassigned on
     * every call.
     */
    CircleImageView Img_Scheme;
    ArrayList<String> Scheme_Dspid_List,Scheme_Id_List,Scheme_Amount_List,
            Scheme_Couponno_List,Scheme_Prizeno_List,Scheme_Prizeamount_List,
            Scheme_Schemename_List,Scheme_Image_List,Winner_Name_List,Winner_Placename_List;
    TextView Txt_Name, Txt_Date,Txt_Dealer_Name,Txt_Price,Txt_Pric,Txt_Coupon;
    private AppCompatActivity activity;
    private Typeface tf;
    private ProgressDialog pDialog;
    public Winner_List_Adapter(AppCompatActivity a,  ArrayList<String> Scheme_Dspid_List, ArrayList<String> Scheme_Id_List, ArrayList<String> Scheme_Amount_List,
                               ArrayList<String> Scheme_Couponno_List, ArrayList<String> Scheme_Prizeno_List, ArrayList<String> Scheme_Prizeamount_List,
                               ArrayList<String> Scheme_Schemename_List, ArrayList<String> Scheme_Image_List, ArrayList<String> Winner_Name_List,
                               ArrayList<String> Winner_Placename_List) {
        activity = a;
        // Kept by reference, so these are the same list objects the activity filled.
        this.Scheme_Dspid_List=Scheme_Dspid_List;
        this.Scheme_Id_List=Scheme_Id_List;
        this.Scheme_Amount_List=Scheme_Amount_List;
        this.Scheme_Couponno_List=Scheme_Couponno_List;
        this.Scheme_Prizeno_List=Scheme_Prizeno_List;
        this.Scheme_Prizeamount_List=Scheme_Prizeamount_List;
        this.Scheme_Schemename_List=Scheme_Schemename_List;
        this.Scheme_Image_List=Scheme_Image_List;
        this.Winner_Name_List=Winner_Name_List;
        this.Winner_Placename_List=Winner_Placename_List;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Only this list sets the row count. A shorter sibling list would throw in getView at the
        // missing index.
        return Scheme_Id_List.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the winner's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Loaded from assets again on every row bind.
        tf = Typeface.createFromAsset(activity.getAssets(), "times.ttf");
        // A recycled row view is reused as is. Only a missing one is inflated.
        if (convertView == null)
            vi = inflater.inflate(R.layout.winner_item, null);

        Txt_Date = (TextView) vi.findViewById(R.id.Txt_Date);
        Txt_Name = (TextView) vi.findViewById(R.id.Txt_Name);
        Txt_Price = (TextView) vi.findViewById(R.id.Txt_Price);
        Txt_Pric = (TextView) vi.findViewById(R.id.Txt_Pric);
        Txt_Coupon = (TextView) vi.findViewById(R.id.Txt_Coupon);
        Txt_Pric.setTypeface(tf);

        Img_Scheme = (CircleImageView) vi.findViewById(R.id.Img_Scheme);
        Txt_Dealer_Name=(TextView)vi.findViewById(R.id.Txt_Dealer_Name);
        Txt_Dealer_Name.setTypeface(tf);

        // Parsed twice: the inner fromHtml decodes markup, String.valueOf drops the styling, and
        // the outer call decodes again. So "A &amp;amp; B" becomes "A &amp; B" and then "A & B".
        Txt_Dealer_Name.setText(Html.fromHtml(String.valueOf(Html.fromHtml(Winner_Name_List.get(position)+" , "+Winner_Placename_List.get(position)))));

        Txt_Name.setText(Html.fromHtml(String.valueOf(Html.fromHtml(""+Scheme_Schemename_List.get(position)))));
        Txt_Name.setTypeface(tf);

        Txt_Coupon.setText(Html.fromHtml(String.valueOf(Html.fromHtml("Coupon No : "+Scheme_Couponno_List.get(position)))));
        Txt_Coupon.setTypeface(tf);

        Txt_Price.setText(Html.fromHtml(String.valueOf(Html.fromHtml(""+Scheme_Prizeamount_List.get(position)))));
        Txt_Price.setTypeface(tf);



        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Glide ties the load to the activity's lifecycle and fills the circular image from the
        // stored image string; a recycled row gets its new image loaded here.
        Glide.with(activity).load(Scheme_Image_List.get(position)).into(Img_Scheme);

        return vi;

    }
}
