/*
 * Shows a scratch card for one coupon and reveals whether that coupon won a prize. onCreate reads
 * the scheme, coupon and status extras, then fetches the scheme's prize list with Volley. The
 * success listener stores the rows in six parallel lists and looks for a coupon number equal to
 * Coupon_Id, which sets the result text and image under the card. Scratching past 30% hides the
 * card, disarms the listener and runs Update_Scratched_Coupon, which posts Bsc_Id and, on the
 * expected reply, opens My_Reward after two seconds. Back, the back arrow and alertMessage's Ok
 * all return to Coupon_List.
 */
package com.renrilio.yojana.scheme;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Scratch_Activity extends AppCompatActivity {
    /**
     * Stays "0" until the prize-list listener finds a row matching Coupon_Id and sets it to "1".
     * The "better luck" text and fail image are set only while it is still "0".
     */
    String FLAG = "0";
    TextView marque_scrolling_text,Img_Logout;
    ImageView Img;
    Typeface tf;
    String  Scheme_Id,Scheme_Name1,Coupon_Id;
    ProgressDialog pDialog;
    TextView Txt_Name,tv_tittle;
    /**
     * The six lists are filled together, one entry per response row, so index x in each list
     * refers to the same prize record. getPrizeList replaces them before each request.
     */
    ArrayList<String> Id_List = new ArrayList<String>();
    ArrayList<String> Scheme_Id_List = new ArrayList<String>();
    ArrayList<String> Scheme_Amount_List = new ArrayList<String>();
    ArrayList<String> Coupon_No_List = new ArrayList<String>();
    ArrayList<String> Price_No_List = new ArrayList<String>();
    ArrayList<String> Price_Amount_List = new ArrayList<String>();
    private ScratchCard mScratchCard;
    TextView codeTxt;
    String number;
    /**
     * Stratch_Status decides in onCreate whether the card is shown. Bsc_Id is the only value
     * Update_Scratched_Coupon sends to the server.
     */
    String Stratch_Status,Bsc_Id;
    NetworkUtils networkUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.back_color));


        tf = Typeface.createFromAsset(getAssets(), "times.ttf");
        Intent i1 = getIntent();
        // These extras come from the launching screen. The back paths send Scheme_Name1 back under
        // the key "Scheme_Name".
        Scheme_Id = i1.getStringExtra("Scheme_Id");
        Coupon_Id = i1.getStringExtra("Coupon_Id");
        Scheme_Name1 = i1.getStringExtra("Scheme_Name1");
        Stratch_Status = i1.getStringExtra("Stratch_Status");
        Bsc_Id = i1.getStringExtra("Bsc_Id");


        networkUtils = new NetworkUtils();
        tv_tittle = (TextView)findViewById(R.id.tv_tittle);
        tv_tittle.setTypeface(tf);
        tv_tittle.setText("Scratch Coupon");
        ImageView Img_Back= (ImageView)findViewById(R.id.Img_Back);
        Img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(Scratch_Activity.this,Coupon_List.class);
                i1.putExtra("Scheme_Id", Scheme_Id);
                i1.putExtra("Scheme_Name", Scheme_Name1);
                startActivity(i1);
                finish();
            }
        });



        Img = (ImageView)findViewById(R.id.Img);
        marque_scrolling_text =(TextView)findViewById(R.id.marque_scrolling_text);
        marque_scrolling_text.setText("Welcome to Green Field Finance Family............!!!!!");
        marque_scrolling_text.setSelected(true);

        // The card covers codeTxt and Img, which getPrizeList's listener fills with the win or
        // loss result, so scratching reveals an outcome that was already fetched.
        mScratchCard = (ScratchCard) findViewById(R.id.scratchCard);
        mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                // visiblePercent is a fraction, so 0.3 means about 30% scratched. The listener
                // keeps firing while the user scratches, which is why scratch() swaps it out after
                // the first trigger.
                if (visiblePercent > 0.3) {
                    scratch(true);
                }
            }
        });

        codeTxt = (TextView) findViewById(R.id.codeTxt);
        codeTxt.setTypeface(tf);
        number = codeTxt.getText().toString();
        codeTxt.setText(number);
        // This generated code stays on screen until the prize-list response overwrites codeTxt
        // with the result text.
        codeTxt.setText(Utils.generateNewCode());

        Txt_Name = (TextView)findViewById(R.id.Txt_Name);
        Txt_Name.setTypeface(tf);
        Txt_Name.setText("Coupon No : "+Coupon_Id);

        // Without a connection only a toast appears. No prize check runs, so codeTxt keeps the
        // generated code.
        if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Not connected to Internet")) {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection!!!", Toast.LENGTH_SHORT).show();
        }else {
            getPrizeList();
        }

        // Any status other than "0" hides the card at once, so the result under it is shown
        // without scratching.
        if (Stratch_Status.equals("0")){
            mScratchCard.setVisibility(View.VISIBLE);
        }else {
            mScratchCard.setVisibility(View.INVISIBLE);
        }


    }



    /**
     * With true, it hides the card, replaces the listener and starts the server update. With
     * false, it only makes the card visible again.
     */
    private void scratch(boolean isFinished){
        if(isFinished){
            mScratchCard.setVisibility(View.INVISIBLE);
            // The listener is replaced before the task starts, so further scratch events past 30%
            // cannot launch a second Update_Scratched_Coupon.
            handleListeners();
            new Update_Scratched_Coupon().execute();
        }else{
            mScratchCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installs a listener with an empty body, so later scratch events do nothing.
     */
    private void handleListeners(){
        mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {

            }
        });
    }
    /**
     * Shows a non-cancelable progress dialog, resets the six lists and posts the scheme id as
     * dsp_fk_schm_id. The dialog is dismissed by whichever of the two listeners Volley calls.
     */
    private void getPrizeList() {
        pDialog = new ProgressDialog(Scratch_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Id_List = new ArrayList<String>();
        Scheme_Id_List = new ArrayList<String>();
        Scheme_Amount_List = new ArrayList<String>();
        Coupon_No_List = new ArrayList<String>();
        Price_No_List = new ArrayList<String >();
        Price_Amount_List = new ArrayList<String>();

        Id_List.clear();
        Scheme_Id_List.clear();
        Scheme_Amount_List.clear();
        Coupon_No_List.clear();
        Price_No_List.clear();
        Price_Amount_List.clear();

        Map<String, String> params = new HashMap<String, String>();
        params.put("dsp_fk_schm_id", Scheme_Id);
        System.out.println("####Scheme_Value==="+Scheme_Id);
        CustomRequest req = new CustomRequest(Request.Method.POST,
                "http://coupon-service.example/scrachcupan_webservice/scheem_prized_coupan_list.php?", params,
                createRequestSuccessListenerPrizeList(),
                createRequestErrorListenerPrizeList());
        // A new request queue is created for each call. Volley delivers the listener callbacks on
        // the main thread, so they can update views directly.
        Volley.newRequestQueue(this).add(req);
    }

    /**
     * On a network or server error, dismisses the dialog and shows an alert whose Ok button
     * returns to Coupon_List.
     */
    private Response.ErrorListener createRequestErrorListenerPrizeList() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()){
                    pDialog.dismiss();
                }
                Log.i("##","##"+error.toString());
                alertMessage("Faild Please Try Again ..!!!");
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerPrizeList() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (pDialog.isShowing()){
                    pDialog.dismiss();
                }
                try {
                    // Expects an object whose "list" array holds rows with the six string fields
                    // read below. A missing key throws and is caught below.
                    JSONArray jarray = response.getJSONArray("list");

                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject Obj = jarray.getJSONObject(i);

                        String	dsp_id    	 	            =	Obj.getString("dsp_id");
                        String	dsp_fk_schm_id     			=	Obj.getString("dsp_fk_schm_id");
                        String	sch_amount                  =	Obj.getString("sch_amount");
                        String	dsp_fk_coupan_nos        	=	Obj.getString("dsp_fk_coupan_no");
                        String	dsp_prize_nos    			=	Obj.getString("dsp_prize_no");
                        String	prize_amount            	=	Obj.getString("dsp_prize_amount");



                        Id_List.add(dsp_id);
                        Scheme_Id_List.add(dsp_fk_schm_id);
                        Scheme_Amount_List.add(sch_amount);
                        Coupon_No_List.add(dsp_fk_coupan_nos);
                        Price_No_List.add(dsp_prize_nos);
                        Price_Amount_List.add(prize_amount);

                    }
                } catch (Exception e) {
                    // A parse failure is only logged. Rows added before the failing row stay in
                    // the lists and are still checked below.
                    System.out.println("Error in http connection "+e.toString());
                }

                // An empty list, including one left empty by a failure on the first row, ends in
                // an alert that leaves this screen.
                if (Id_List.size() != 0) {

                    for (int x = 0; x< Id_List.size(); x++) {

                        System.out.println("####Value1===="+Coupon_Id);
                        System.out.println("####Value2===="+Coupon_No_List.get(x));

                        // The first row whose coupon number equals Coupon_Id wins. For example,
                        // with coupon numbers ["12","15"] and Coupon_Id "15", x = 1 matches and
                        // the text shows the amount at index 1 of Price_Amount_List.
                        if (Coupon_Id.equals(Coupon_No_List.get(x))){
                            codeTxt.setText("You Won\n Rs. " +Price_Amount_List.get(x));
                            FLAG ="1";

                            Img.setBackgroundResource(R.drawable.tropy);
                            break;
                        }

                    }
                    // Reached when no row matched, so the loss text and image are set instead.
                    if (FLAG.equals("0")){

                        codeTxt.setText("Better luck \nNext time..! ");
                        Img.setBackgroundResource(R.drawable.fail);
                    }
                } else {
                    alertMessage("No Record Found...!!!!");
                }
            }


        };
    }

    /**
     * Back returns to the same scheme's coupon list instead of simply closing this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i1 = new Intent(Scratch_Activity.this,Coupon_List.class);
        i1.putExtra("Scheme_Id", Scheme_Id);
        i1.putExtra("Scheme_Name", Scheme_Name1);
        startActivity(i1);
        finish();
    }

    /**
     * The dialog is not cancelable, so the only way out is Ok, which opens Coupon_List and
     * finishes this screen.
     */
    void alertMessage(String Msg) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(Scratch_Activity.this);
        alertbox.setCancelable(false);
        alertbox.setMessage("" + Msg);
        alertbox.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                Intent i1 = new Intent(Scratch_Activity.this,Coupon_List.class);
                i1.putExtra("Scheme_Id", Scheme_Id);
                i1.putExtra("Scheme_Name", Scheme_Name1);
                startActivity(i1);
                finish();
            }

        });
        alertbox.show();
    }

    /**
     * Builds a title-less dialog from the show layout with the trophy image and a congratulation
     * message. Ok only dismisses it.
     */
    void alert(){

        final Dialog dialog = new Dialog(Scratch_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show);
        TextView Txt_Message =(TextView)dialog.findViewById(R.id.Txt_Message);
        Txt_Message.setTypeface(tf);
        ImageView IImg =(ImageView)dialog.findViewById(R.id.IImg);
        IImg.setBackgroundResource(R.drawable.tropy);

        Txt_Message.setText("Congratulations...!!!");
        Button Btn_Ok =(Button)dialog.findViewById(R.id.Btn_Ok);
        Btn_Ok.setTypeface(tf);
        Btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same dialog as alert(), but with the fail image and the "better luck" message.
     */
    void alert1(){

        final Dialog dialog = new Dialog(Scratch_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show);
        TextView Txt_Message =(TextView)dialog.findViewById(R.id.Txt_Message);
        Txt_Message.setTypeface(tf);
        ImageView IImg =(ImageView)dialog.findViewById(R.id.IImg);
        IImg.setBackgroundResource(R.drawable.fail);

        Txt_Message.setText("Better luck \nNext time..! ");
        Button Btn_Ok =(Button)dialog.findViewById(R.id.Btn_Ok);
        Btn_Ok.setTypeface(tf);
        Btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    // #### Update Scratched Coupon
    public class Update_Scratched_Coupon extends AsyncTask<String, Void, Void> {

        /**
         * success receives the "list" string from the reply. It stays empty if the request or
         * parsing fails, and onPostExecute treats that as failure.
         */
        JSONObject data,sendData;

        String success = "";
        String studId ="";String status ="";


        /****
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread and replaces pDialog with a new progress dialog, which
            // onPostExecute dismisses.
            pDialog = new ProgressDialog(Scratch_Activity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }
        @Override
        protected Void doInBackground(String... params) {

            // Holds the single form pair, bsc_id, that is passed to
            // networkUtils.getNormalResponce.
            List postData = new ArrayList<>();

            try {
                postData.add(new BasicNameValuePair("bsc_id",Bsc_Id));
                System.out.println("###Id==="+Bsc_Id);

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                Log.i("","##"+postData.toString());
                // Runs on the worker thread. The reply is parsed as a JSON object and its "list"
                // value is read as a string.
                String response = networkUtils.getNormalResponce(
                        "http://coupon-service.example/scrachcupan_webservice/updated_scratched_coupan.php?", postData);

                Log.i("##","##"+response);
                data = new JSONObject(response);
                success = data.getString("list");
                Log.i("##","###"+success);
            } catch (Exception e) {
                System.out.println("Error in http connection "+e.toString());
            }
            return null;
        }

        /****
         * After completing background task dismiss the progress dialog
         ***/
        @Override
        protected void onPostExecute(Void file_url) {
            super.onPostExecute(file_url);

            if (pDialog.isShowing()){
                pDialog.dismiss();
            }

            // Only this exact reply counts as success. Any other text, or an empty success after
            // an exception, shows the failure alert instead.
            if (success.equals("Record Updated Successfully")) {
                // The Handler is created on the main thread. Two seconds later it opens My_Reward
                // with Flag "0" and finishes this screen.
                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override
                    public void run() {

                        Intent i = new Intent(Scratch_Activity.this, My_Reward.class);
                        i.putExtra("Flag", "0");
                        startActivity(i);
                        // close this activity

                        finish();
                    }
                }, 2 * 1000); // wait for 2 seconds

            } else {
                alertMessage("Faild Please Try Again ..!!!");
            }
            System.out.println("## status:"+status);
        }

    }
}
