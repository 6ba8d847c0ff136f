package com.renrilio.yojana.scheme;

import android.content.Context;

import java.util.Random;

public class Utils {
    static Random random = new Random();

    /**
     * Converts dp to pixels with the screen density. For example, 16 dp at density 2.0 gives 32
     * px.
     */
    public static float dipToPx(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }

    private static String generateCodePart(int min, int max) {
        return String.valueOf(random.nextInt(max - min + 1) + min);
    }

    public static String generateNewCode() {
        String code = "";

        code += generateCodePart(1000, 9999);
        return code;
    }
}
