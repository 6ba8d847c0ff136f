/*
 * Tests the scratch screen and the photo viewer: a coupon is opened with the extras Coupon_List
 * sends, the revealed prize text and result image are read, and touches are built by hand to
 * scratch the card or pinch the photo. Won, lost, already scratched, prize-less and
 * unreachable-service cases are each checked, the last two ending in an alert whose button returns
 * to Coupon_List. The pinch test measures zoom as the image matrix's x scale relative to its scale
 * before any touch.
 */
package com.renrilio.yojana.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ScratchTest extends AppTest {

    /**
     * Stratch_Status "1" marks a coupon as already scratched; the scheme name is fixed because no
     * test here reads it.
     */
    static Scratch_Activity open(String schemeId, String couponId, String scratched, String bscId) {
        return launch(Scratch_Activity.class, "Scheme_Id", schemeId, "Coupon_Id", couponId,
                "Scheme_Name1", "Scheme", "Stratch_Status", scratched, "Bsc_Id", bscId);
    }

    /**
     * Polls until codeTxt holds text, yielding null while it is empty, and returns that text.
     */
    static String code(Scratch_Activity scratch) throws InterruptedException {
        TextView code = scratch.findViewById(R.id.codeTxt);
        return waitFor(() -> code.getText().length() > 0 ? code.getText().toString() : null);
    }

    /**
     * Returns the drawable resource the result image's background was created from, so a test can
     * tell tropy from fail.
     */
    static int image(Scratch_Activity scratch) {
        return shadowOf(((ImageView) scratch.findViewById(R.id.Img)).getBackground()).getCreatedFromResId();
    }

    /**
     * Builds a MotionEvent from x,y pairs, one pointer per pair with an id equal to its index; a
     * trailing odd value is dropped by the integer division. Down and event time are both now,
     * precision is 1, and meta state, device, edge flags, source and flags are all 0.
     */
    static MotionEvent touch(int action, float... xy) {
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void scratchingAWonCouponRevealsItOnceAndOpensTheRewards() throws Exception {
        storeUser("1");
        Scratch_Activity scratch = open("1", "1001", "0", "1");
        // Coupon 1001 is prize 1 of scheme 1 at Rs. 5000, so the win text and the trophy image
        // show.
        assertEquals("You Won\n Rs. 5000", code(scratch));
        assertEquals(R.drawable.tropy, image(scratch));

        View card = scratch.findViewById(R.id.scratchCard);
        float w = card.getWidth(), h = card.getHeight();
        // Zig-zags over the card: each pass runs right along a band and returns left 0.1 of the
        // height lower, at bands 0.05, 0.25, 0.45, 0.65 and 0.85, so strokes lie every tenth of
        // the height.
        card.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, h * 0.05f));
        for (float row = 0.05f; row < 1; row += 0.2f) {
            card.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, w, h * row));
            card.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, h * (row + 0.1f)));
        }
        card.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, h));
        // After these strokes the card is expected to be hidden.
        assertEquals(View.INVISIBLE, card.getVisibility());
        // One wait for the prizes, one for the single update: the strokes after 0.3 send no more.
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count());

        // After the reveal the app opens all rewards with Flag 0; 1001 is now scratched too, so
        // dealer 1 has three rewards instead of two, and the null from nextStarted shows no
        // further activity was started.
        My_Reward rewards = follow(My_Reward.class);
        assertEquals("0", rewards.getIntent().getStringExtra("Flag"));
        assertEquals(3, rows(rewards).getCount());
        assertNull(nextStarted());
    }

    @Test
    public void lostCouponAndScratchedCoupon() throws Exception {
        // Coupon 1002 has no prize, so the lose text and fail image show and the card is left to
        // be scratched.
        Scratch_Activity lost = open("1", "1002", "0", "2");
        assertEquals("Better luck \nNext time..! ", code(lost));
        assertEquals(R.drawable.fail, image(lost));
        assertEquals(View.VISIBLE, lost.findViewById(R.id.scratchCard).getVisibility());

        // Stratch_Status 1 shows coupon 1004's Rs. 1000 at once, with the card already hidden.
        Scratch_Activity scratched = open("1", "1004", "1", "4");
        assertEquals("You Won\n Rs. 1000", code(scratched));
        assertEquals(View.INVISIBLE, scratched.findViewById(R.id.scratchCard).getVisibility());
    }

    @Test
    public void schemeWithoutPrizesAlertsAndReturnsToTheCoupons() throws Exception {
        // Scheme 3 has no prizes in the seed, so the prize list comes back empty and an alert
        // replaces the card.
        Scratch_Activity scratch = open("3", "3001", "0", "8");
        AlertDialog alert = (AlertDialog) dialogShowing(null);
        assertEquals("No Record Found...!!!!", message(alert));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("3", follow(Coupon_List.class).getIntent().getStringExtra("Scheme_Id"));
    }

    @Test
    public void prizeListFailureAlertsAndReturnsToTheCoupons() throws Exception {
        // Stopping the service makes the prize-list request fail rather than return an empty list,
        // which gives a different alert text.
        service.stop();
        Scratch_Activity scratch = open("1", "1001", "0", "1");
        AlertDialog alert = (AlertDialog) dialogShowing(null);
        assertEquals("Faild Please Try Again ..!!!", message(alert));
        // Behind the alert the card holds only the generated code, no result.
        assertTrue(((TextView) scratch.findViewById(R.id.codeTxt)).getText().toString().matches("\\d+"));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1", follow(Coupon_List.class).getIntent().getStringExtra("Scheme_Id"));
    }

    @Test
    public void photoPinchZoomsUpToFourTimes() throws Exception {
        View_Photo photo = launch(View_Photo.class, "Image_Path", "http://webservice.example/images/reward.png");
        // The viewer's image is taken as the first child of the content view rather than by id.
        ImageView image = (ImageView) ((ViewGroup) photo.findViewById(android.R.id.content)).getChildAt(0);
        // Waits for the drawable to load so the fitted scale is measured on the loaded image.
        waitFor(image::getDrawable);
        float fitted = scale(image);
        float[] spans = {100, 200, 400, 800, 1600};
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes down at pointer index 1, 100 px right of the first, which sets
        // the starting span.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 100 + spans[0], 100));
        // Spans grow to 16 times the start; the first move repeats the starting span of 100.
        for (float span : spans) {
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100 + span, 100));
            // At a fourfold span the zoom must be partial, strictly between 1 and 4.
            if (span == 400) {
                float zoom = scale(image) / fitted;
                assertTrue(zoom > 1 && zoom < 4);
            }
        }
        // With the fingers 16 times as far apart as they began, a ratio of exactly 4 shows the
        // zoom stops there.
        assertEquals(4f, scale(image) / fitted, 0.001f);
    }

    /**
     * Reads the x scale from the nine matrix entries, indexed by Matrix's constants.
     */
    static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
