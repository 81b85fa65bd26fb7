/*
 * Draws a round oven dial: a background disc, a 300-degree arc of tick dots, a white needle for
 * the current temperature, and an optional colored needle with a number label for the target.
 * updateTemp stores the reading and writes it into the inflated text views. It then either jumps
 * the needle or starts a stepping animation that moves animationTemp one unit every 10 ms toward
 * currentTemp, redrawing at each step. onDraw takes the moving needle and the track brightness
 * from animationTemp alone. Fahrenheit conversion applies only to displayed text; all angles use
 * the raw value.
 */
package com.tellebex.android.ui.cooking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.TextUtil;

import java.util.Locale;

public class TemperatureView extends FrameLayout {

    @BindView(R.id.temperature_abbreviation)
    public TextView abbreviation;
    /** Needle color */
    private int targetTempNeedleColor;
    private boolean   fahrenheit;
    private Paint     circlePaint;
    private Paint     whitePaint;
    @BindView(R.id.oven_status)
    public TextView ovenStatus;
    private boolean animating;
    @BindView(R.id.current_temperature)
    public TextView         temperature;

    /**
     * Alpha range for the track dots: dots past the needle sit at MIN_ALPHA, and dots behind it
     * fade from MAX_ALPHA down to MIN_ALPHA.
     */
    private final int   MIN_ALPHA            = 70;
    private final int   MAX_ALPHA            = 255;
    /**
     * MAX_TEMP and MAX_DEGREES are equal, so each temperature unit turns the needle exactly one
     * degree. With START_DEGREES at 120 the arc runs from 120 to 420 degrees, leaving a 60-degree
     * gap centred at the bottom, because screen y grows downward.
     */
    private final float MAX_TEMP             = 300;
    private final float DOT_STEP_DEGREES     = 5;
    private final float START_DEGREES        = 120;
    private final float MAX_DEGREES          = 300;
    /**
     * Last reported reading; null means no reading, and 0 is treated like null when choosing the
     * needle color and whether the target needle shows.
     */
    private Integer     currentTemp          = 0;
    private       boolean showTargetTemperature = true;
    private Integer targetTemp;
    /**
     * Temperature the needle is actually drawn at; it trails currentTemp while animating and stays
     * null until the first reading, which keeps the needle undrawn.
     */
    private Integer animationTemp;

    public TemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Moves animationTemp one unit toward currentTemp and reposts itself every 10 ms until they
     * match, so going from 0 to 180 takes 180 steps. The animating flag stops updateTemp from
     * starting a second chain, and a null currentTemp ends the chain. new Handler() binds to the
     * calling thread's looper, so this must run on the UI thread.
     */
    private void animation() {
        if (currentTemp == null) {
            animating = false;
            return;
        }
        animating = true;
        // The first animated reading starts the needle from 0.
        if (animationTemp == null) animationTemp = 0;
        if (animationTemp < currentTemp) {
            animationTemp = animationTemp + 1;
        }
        else if (animationTemp > currentTemp) {
            animationTemp = animationTemp - 1;
        }
        invalidate();
        if (!animationTemp.equals(currentTemp)) new Handler().postDelayed(this::animation, 10);
        else animating = false;
    }

    /**
     * Converts a polar point in degrees to a screen offset; because screen y grows downward,
     * increasing angles move clockwise.
     */
    private float getX(float radius, float degree) {
        return (float) (radius * Math.cos(degree / 180 * Math.PI));
    }

    private float getY(float radius, float degree) {
        return (float) (radius * Math.sin(degree / 180 * Math.PI));
    }

    private void init() {
        // A FrameLayout skips onDraw by default; without this the dial would never be painted.
        setWillNotDraw(false);
        whitePaint = new Paint();
        whitePaint.setColor(getResources().getColor(R.color.white));
        // A 4dp round-capped stroke makes the 0.4-degree track segments render as dots.
        whitePaint.setStrokeWidth(DisplayUtil.dp(4));
        whitePaint.setStrokeCap(Paint.Cap.ROUND);
        whitePaint.setAntiAlias(true);
        whitePaint.setTextSize(15 * DisplayUtil.dp());
        whitePaint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_regular_averta)));
        circlePaint = new Paint();
        setCircleColor(getResources().getColor(R.color.app_green));
        addView(LayoutInflater.from(getContext()).inflate(R.layout.temperature_view, null));
        ButterKnife.bind(this);
        // The unit label stays hidden until updateTemp receives a non-null reading.
        abbreviation.setVisibility(View.GONE);
        // Only the US locale country selects Fahrenheit display; every other country shows the raw
        // value with the Celsius label.
        if (Locale.getDefault().getCountry().equalsIgnoreCase("us")) {
            fahrenheit = true;
            abbreviation.setText(getResources().getString(R.string.fahrenheit));
        }
        else {
            fahrenheit = false;
            abbreviation.setText(getResources().getString(R.string.celsius));
        }
    }

    public void hideTarget() {
        showTargetTemperature = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track and needles sit 10dp inside the edge of the background disc, whose radius
        // comes from the width alone.
        float radius = getWidth() / 2 - DisplayUtil.dp(10);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, circlePaint);
        float needleAngle = 0;
        if (animationTemp != null) {
            // Example: animationTemp 150 gives 120 + 150/300*300 = 270 degrees, which points
            // straight up.
            needleAngle = START_DEGREES + animationTemp / MAX_TEMP * MAX_DEGREES;
        }
        //Draw small circles for track
        for (float i = 0; i <= MAX_DEGREES; i += DOT_STEP_DEGREES) {
            whitePaint.setColor(getResources().getColor(R.color.white));
            float angle = START_DEGREES + i;
            int alpha = MIN_ALPHA;
            if (animationTemp != null) {
                if (angle <= needleAngle) {
                    // Brightness drops one alpha step per degree behind the needle. With the
                    // needle at 270, the dot at 260 gets 255 - 10 = 245, and dots more than 185
                    // degrees back clamp to 70. A reading of 0 keeps every dot dim.
                    int a = (int) (MAX_ALPHA - (needleAngle - angle));
                    if (a < MIN_ALPHA || animationTemp == 0) a = MIN_ALPHA;
                    alpha = a;
                }
            }
            whitePaint.setAlpha(alpha);
            canvas.drawLine(
              getWidth() / 2 + getX(radius, angle),
              getHeight() / 2 + getY(radius, angle),
              getWidth() / 2 + getX(radius, angle + 0.4f),
              getHeight() / 2 + getY(radius, angle + 0.4f),
              whitePaint);
        }
        //Draw target temperature needle and its label
        if (targetTemp != null && currentTemp != null && currentTemp != 0 && showTargetTemperature) {
            whitePaint.setColor(targetTempNeedleColor);
            // Uses the same mapping as the current needle. A target above 240 gives an angle past
            // 360, which the cosine and sine in the helpers handle without change.
            float targetAngle = START_DEGREES + targetTemp / MAX_TEMP * MAX_DEGREES;
            canvas.drawLine(
              getWidth() / 2 + getX(radius - DisplayUtil.dp() * 35, targetAngle),
              getHeight() / 2 + getY(radius - DisplayUtil.dp() * 35, targetAngle),
              getWidth() / 2 + getX(radius, targetAngle),
              getHeight() / 2 + getY(radius, targetAngle),
              whitePaint);
            whitePaint.setColor(getResources().getColor(R.color.white));
            //Text of the temperature
            String targetTempText = fahrenheit ? String.valueOf(Math.round(TextUtil.toFahrenheit(targetTemp))) : String.valueOf(targetTemp);
            Rect bounds = new Rect();
            whitePaint.getTextBounds(targetTempText, 0, targetTempText.length(), bounds);
            int w = bounds.width();
            float x = 0;
            float y = 0;
            //Location of the temperature text
            if (targetAngle >= 120 && targetAngle <= 250) {
                x = getWidth() / 2 + getX(radius - DisplayUtil.dp() * 10, targetAngle + 10);
                y = getHeight() / 2 + getY(radius - DisplayUtil.dp() * 10, targetAngle + 10);
            }
            else if (targetAngle > 250 && targetAngle < 290) {
                x = getWidth() / 2 - w / 2;
                y = 60 * DisplayUtil.dp();
            }
            else if (targetAngle >= 290 && targetAngle <= 340) {
                x = getWidth() / 2 + getX(radius, targetAngle + 35) - (w + 30);
                y = getHeight() / 2 + getY(radius, targetAngle + 40);
            }
            else {
                x = getWidth() / 2 + getX(radius, targetAngle + 17) - (w + 20);
                y = getHeight() / 2 + getY(radius, targetAngle + 17);
            }
            canvas.drawText(targetTempText, x, y, whitePaint);
        }
        //Currently temperature needle
        whitePaint.setColor(getResources().getColor(R.color.white));
        if (animationTemp != null) {
            // The needle turns grey when there is no reading or the reading is 0, but it is still
            // drawn at the last animated position.
            if (currentTemp == null || currentTemp == 0) whitePaint.setColor(getResources().getColor(R.color.gray_dial_needle_color));
            canvas.drawLine(
              getWidth() / 2 + getX(radius - DisplayUtil.dp() * 35, needleAngle),
              getHeight() / 2 + getY(radius - DisplayUtil.dp() * 35, needleAngle),
              getWidth() / 2 + getX(radius, needleAngle),
              getHeight() / 2 + getY(radius, needleAngle),
              whitePaint);
        }
    }

    /** Set the background circle color for the view */
    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    /** Update the target temperature value*/
    public void setTargetTemp(Integer temperature) {
        targetTemp = temperature;
        invalidate();
    }

    /** Show the target temperature value*/
    public void showTarget() {
        showTargetTemperature = true;
        invalidate();
    }

    /** Update the currently oven temperature value*/
    public void updateTemp(Integer temperature, boolean before) {
        currentTemp = temperature;
        if (temperature != null) {
            abbreviation.setVisibility(View.VISIBLE);
            if (fahrenheit) this.temperature.setText(Math.round(TextUtil.toFahrenheit(temperature)) + "");
            else this.temperature.setText(temperature + "");
            if (!before) {
                animationTemp = currentTemp;
            }
            else {
                // A running chain picks up the new currentTemp on its next step, so no second
                // chain is started.
                if (!animating) animation();
            }
        }
        else {
            abbreviation.setVisibility(View.GONE);
            this.temperature.setText("");
        }
        invalidate();
    }

    /** Set the color of the target temperature needle*/
    public void updatedTargetTempNeedleColor(int targetColor){
        // The color is only stored here; it shows at the next redraw, because nothing here calls
        // invalidate.
        this.targetTempNeedleColor = targetColor;
    }
}
