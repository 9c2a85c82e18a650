// Small working replacement for WaveLoadingView, which no registry here serves: it fills the share
// of its height given by the progress value from the bottom and draws the centre title over it.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    private final Paint fill = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressValue;
    private String centerTitle = "";

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        text.setColor(Color.BLACK);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sets the filled share, from 0 to 100.
     */
    public void setProgressValue(int progressValue) {
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getHeight() - getHeight() * progressValue / 100;
        canvas.drawRect(0, top, getWidth(), getHeight(), fill);
        canvas.drawText(centerTitle, getWidth() / 2f, (getHeight() - text.ascent() - text.descent()) / 2f, text);
    }
}
