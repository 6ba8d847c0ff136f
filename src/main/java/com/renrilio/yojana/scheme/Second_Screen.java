/*
 * Home screen after login, with a go action and a logout action. Tapping the go row opens
 * MainActivity and closes this screen. Logout deletes the stored user through SQLiteAdapter and
 * then opens Activity_Login with FLAG_ACTIVITY_CLEAR_TOP and an EXIT extra. Back asks for
 * confirmation before leaving, and Yes also deletes the stored user.
 */
package com.renrilio.yojana.scheme;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renrilio.yojana.scheme.database.SQLiteAdapter;

public class Second_Screen extends AppCompatActivity {
    ImageView Img_Go;
    Typeface tf;
    TextView marque_scrolling_text,Txt_Logout,Img_Logout;
    LinearLayout Linear_Go;
    /**
     * Created in onCreate from the application context, then opened and closed around each
     * deleteUser call.
     */
    SQLiteAdapter dbhandle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second__screen);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.back_color));

        dbhandle = new SQLiteAdapter(getApplicationContext());
        tf = Typeface.createFromAsset(getAssets(), "times.ttf");
        marque_scrolling_text =(TextView)findViewById(R.id.marque_scrolling_text);
        Txt_Logout =(TextView)findViewById(R.id.Txt_Logout);
        Txt_Logout.setTypeface(tf);
        marque_scrolling_text.setText("Welcome to Green Field Finance Family............!!!!!");
        marque_scrolling_text.setSelected(true);
        marque_scrolling_text.setTypeface(tf);

        Linear_Go = (LinearLayout)findViewById(R.id.Linear_Go);
        Img_Go = (ImageView) findViewById(R.id.Img_Go);
        // The click is set on the whole row, so the image inside it needs no listener of its own.
        Linear_Go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(Second_Screen.this, MainActivity.class);
                startActivity(i1);
                finish();
            }
        });

        Img_Logout =(TextView)findViewById(R.id.Img_Logout);
        Img_Logout.setTypeface(tf);
        Img_Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user record is deleted before Activity_Login starts, so the login screen
                // begins with no stored user.
                dbhandle.openToRead();
                dbhandle.deleteUser();
                dbhandle.close();
                Intent i1 = new Intent(Second_Screen.this, Activity_Login.class);
                // If Activity_Login is already in the task, CLEAR_TOP closes the activities above
                // it. The finish() below removes this screen in either case.
                i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i1.putExtra("EXIT", true);
                startActivity(i1);
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it only shows the confirmation dialog.
        alertMessage12("Are you sure, You want to leave the application.?");
    }

    void alertMessage12(String Msg) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(Second_Screen.this);
        alertbox.setMessage("" + Msg);

        alertbox.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                // Yes deletes the stored user and finishes this screen without opening another
                // one.
                dbhandle.openToRead();
                dbhandle.deleteUser();
                dbhandle.close();
                finish();
            }

        });
        // No does nothing beyond closing the dialog, so the user stays on this screen.
        alertbox.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
            }
        });
        alertbox.show();
    }
}
