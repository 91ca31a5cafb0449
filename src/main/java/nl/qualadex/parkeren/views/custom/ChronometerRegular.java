/*
 * Shows elapsed time as zero-padded hours, minutes and seconds instead of the default Chronometer
 * format. init applies the font and writes the first text, then a tick listener rebuilds the text
 * on every tick from the same base time.
 */
package nl.qualadex.parkeren.views.custom;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import ui.FontCache;

public class ChronometerRegular extends Chronometer {

    public ChronometerRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChronometerRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Splits the milliseconds since getBase() into whole units with integer division. For example,
     * 3725000 ms gives 1 h, then 125000 / 60000 = 2 min, then 5 s, which prints "01:02:05". Hours
     * are not capped, so 100 hours prints "100".
     */
    private static String formatTime(Chronometer chron) {
        long time = SystemClock.elapsedRealtime() - chron.getBase();
        int hours = (int) (time / (60 * 60 * 1000));
        int minutes = (int) (time - hours * (60 * 60 * 1000)) / (60 * 1000);
        int seconds = (int) (time - (hours * (60 * 60 * 1000) + minutes * (60 * 1000))) / 1000;
        String hh = hours < 10 ? "0" + hours : hours + "";
        String mm = minutes < 10 ? "0" + minutes : minutes + "";
        String ss = seconds < 10 ? "0" + seconds : seconds + "";
        return hh + ":" + mm  + ":" + ss;
    }

    private void init(){
        setTypeface(FontCache.regularFont);
        setText(formatTime(ChronometerRegular.this));
        // Replaces the default tick text so every update uses the padded format.
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                chronometer.setText(formatTime(chronometer));
            }
        });
    }
}
