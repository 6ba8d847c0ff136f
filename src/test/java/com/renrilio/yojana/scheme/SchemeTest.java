/*
 * Exercises the scheme, coupon, winner and reward screens under Robolectric, with expected counts
 * and texts that match the dealers, schemes, coupons and prizes seeded in SchemeService. Each test
 * launches a screen, reads rows built from its list adapter, clicks a row or button, and checks
 * which activity starts next and with which extras. Tests that show a dealer's coupons or rewards
 * first store that dealer's id with storeUser.
 */
package com.renrilio.yojana.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SchemeTest extends AppTest {

    /**
     * Reads the text of the TextView with the given id inside a row; the cast fails if that id
     * names another kind of view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row afresh from the adapter with no view to recycle, so each call gives a new
     * view, and performClick on it runs only the row's own click listener, not an item-click
     * listener of the ListView.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void schemeListOpensTheSchemesCoupons() throws Exception {
        ListView list = rows(launch(MainActivity.class));
        // Three seeded schemes; position 1 is sch_id 2, which is why the Scheme_Id extra below is
        // "2".
        assertEquals(3, list.getCount());
        assertEquals("Kharif Bonanza", text(row(list, 1), R.id.Txt_Name));

        row(list, 1).performClick();
        Coupon_List coupons = follow(Coupon_List.class);
        assertEquals("2", coupons.getIntent().getStringExtra("Scheme_Id"));
        assertEquals("Kharif Bonanza", coupons.getIntent().getStringExtra("Scheme_Name"));
    }

    @Test
    public void couponListShowsTheDealersCouponsOfTheScheme() throws Exception {
        storeUser("1");
        Coupon_List coupons = launch(Coupon_List.class, "Scheme_Id", "1", "Scheme_Name", "Diwali Dhamaka");
        ListView list = rows(coupons);
        // Dealer 1 holds coupons 1001 to 1004 in scheme 1, so four rows; coupon 1003 at position 2
        // is the one whose payment_status is Pending.
        assertEquals(4, list.getCount());
        assertEquals(View.GONE, coupons.findViewById(R.id.t2).getVisibility());

        View pending = row(list, 2);
        assertEquals("Pending", text(pending, R.id.Txt_Price));
        // Clicking a pending coupon opens a dialog naming the coupon rather than starting the
        // scratch screen.
        pending.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Coupon No : 1003", ((TextView) dialog.findViewById(R.id.Txt_Scheme_Name)).getText().toString());

        // Coupon 1001 at position 0 is paid and unscratched, so its click carries Bsc_Id 1 and
        // Stratch_Status 0 to Scratch_Activity.
        row(list, 0).performClick();
        Intent scratch = waitFor(AppTest::nextStarted);
        assertEquals(Scratch_Activity.class.getName(), scratch.getComponent().getClassName());
        assertEquals("1001", scratch.getStringExtra("Coupon_Id"));
        assertEquals("1", scratch.getStringExtra("Bsc_Id"));
        assertEquals("0", scratch.getStringExtra("Stratch_Status"));
        assertEquals("Diwali Dhamaka", scratch.getStringExtra("Scheme_Name1"));
    }

    @Test
    public void couponListWithoutCouponsShowsT2AndItsButtonsLeadOn() throws Exception {
        storeUser("2");
        Coupon_List coupons = launch(Coupon_List.class, "Scheme_Id", "2", "Scheme_Name", "Kharif Bonanza");
        // Dealer 2 has no coupons in scheme 2, so the list stays empty and t2 is expected to turn
        // visible once the list request returns, hence the wait.
        waitFor(() -> coupons.findViewById(R.id.t2).getVisibility() == View.VISIBLE);

        // Linear_Reward opens My_Reward with Flag 1, the per-scheme reward mode checked in the
        // last test.
        coupons.findViewById(R.id.Linear_Reward).performClick();
        assertEquals("1", follow(My_Reward.class).getIntent().getStringExtra("Flag"));
        coupons.findViewById(R.id.Linear_Winner).performClick();
        follow(Scheme_List.class);
        // Back from the coupons is expected to start MainActivity rather than just finish.
        coupons.onBackPressed();
        follow(MainActivity.class);
    }

    @Test
    public void winnersOfATappedScheme() throws Exception {
        ListView schemes = rows(launch(Scheme_List.class, "Scheme_Id", "1", "Scheme_Name", "Diwali Dhamaka"));
        row(schemes, 0).performClick();
        Winner_List winners = follow(Winner_List.class);
        ListView list = rows(winners);
        // Scheme 1 has prizes on coupons 1001, 1004 and 1005; 1005 belongs to dealer 2, Shree Agro
        // of Nashik, and is row 2.
        assertEquals(3, list.getCount());
        assertEquals("Shree Agro , Nashik", text(row(list, 2), R.id.Txt_Dealer_Name));
        assertEquals("Coupon No : 1005", text(row(list, 2), R.id.Txt_Coupon));

        // Back from the winners starts Scheme_List again with the Scheme_Id it was first opened
        // with.
        winners.findViewById(R.id.Img_Back).performClick();
        assertEquals("1", follow(Scheme_List.class).getIntent().getStringExtra("Scheme_Id"));
    }

    @Test
    public void rewardsOfTheSchemeOrOfAllAndTheirBackButtons() throws Exception {
        storeUser("1");
        // Flag 1 limits rewards to one scheme: for dealer 1 in scheme 1 only coupon 1004 is both
        // scratched and prized, giving one row.
        My_Reward scheme = launch(My_Reward.class, "Flag", "1", "Scheme_Id", "1", "Scheme_Name", "Diwali Dhamaka");
        ListView list = rows(scheme);
        assertEquals(1, list.getCount());
        assertEquals("Diwali Dhamaka - Coupon No : 1004 - Rs. 1000", text(row(list, 0), R.id.Txt_Name));
        scheme.findViewById(R.id.Img_Back).performClick();
        assertEquals("1", follow(Coupon_List.class).getIntent().getStringExtra("Scheme_Id"));

        // Flag 0 with no Scheme_Id lists rewards across schemes: coupon 1004 in scheme 1 and
        // coupon 2001 in scheme 2.
        My_Reward all = launch(My_Reward.class, "Flag", "0");
        list = rows(all);
        assertEquals(2, list.getCount());
        // Tapping a reward's image starts the photo viewer with the image URL; only the path end
        // is checked because the host part comes from the request's Host header.
        row(list, 1).findViewById(R.id.Image).performClick();
        Intent photo = waitFor(AppTest::nextStarted);
        assertTrue(photo.getStringExtra("Image_Path").endsWith("/images/reward.png"));
        all.onBackPressed();
        follow(MainActivity.class);
    }
}
