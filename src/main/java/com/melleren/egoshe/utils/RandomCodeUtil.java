/*
 * One lazily created instance draws a 200×80 captcha. createBitmap first picks a new
 * four-character code, then paints each character over a light grey background with a random
 * colour, weight, skew and jitter, and finally crosses the characters with three random lines. The
 * code text lives in the instance, so getCode matches the most recent bitmap and is null before
 * the first one.
 */
package com.melleren.egoshe.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码: draws a random code picture and keeps the text of the last one drawn.
 */
public class RandomCodeUtil {

    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };

    private static final int CODE_LENGTH = 4;//验证码位数
    private static final int LINE_COUNT = 3;//干扰线条数
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 50;

    private static RandomCodeUtil instance;

    private final Random random = new Random();
    private String code;

    private RandomCodeUtil() {
    }

    public static RandomCodeUtil getInstance() {
        if (instance == null) {
            instance = new RandomCodeUtil();
        }
        return instance;
    }

    /**
     * 生成一张新的验证码图片，同时更新getCode()返回的文字
     */
    public Bitmap createBitmap() {
        code = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(FONT_SIZE);
        // The width is split into slots of 200 / 5 = 40 px. Character i starts at 20 + 40·i plus
        // up to 19 px, so the first lands at x 20–39 and the fourth at x 140–159.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            int x = step / 2 + step * i + random.nextInt(step / 2);
            // The baseline is 40 + 16 − 8 plus 0–15, giving 48–63 px; the skew set above ranges
            // from −0.5 to 0.5 in steps of 0.1.
            int y = HEIGHT / 2 + FONT_SIZE / 3 + random.nextInt(HEIGHT / 5) - HEIGHT / 10;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * 最近一次createBitmap画出的验证码文字
     */
    public String getCode() {
        return code;
    }

    private String createCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return builder.toString();
    }

    /**
     * Each channel is 0–149, which keeps the text and lines darker than the background of 238
     * grey.
     */
    private int randomColor() {
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
