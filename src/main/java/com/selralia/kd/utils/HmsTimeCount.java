/*
 * Drives a TextView as an hours:minutes:seconds countdown: CountDownTimer calls onTick at each
 * interval and onFinish at the end, which zeroes the display and notifies the optional
 * FinishCallBack.
 */
package com.selralia.kd.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown shown as HH:mm:ss, telling its FinishCallBack when it ends.
 */
public class HmsTimeCount extends CountDownTimer {

    private TextView textView;

    private FinishCallBack finishCallBack;

    public HmsTimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public void setFinishCallBack(FinishCallBack finishCallBack) {
        this.finishCallBack = finishCallBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, split into hours, minutes and seconds; e.g. 3725000 ms gives 3725 s,
        // shown as 01:02:05.
        long seconds = millisUntilFinished / 1000;
        textView.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("00:00:00");
        if (finishCallBack != null) {
            finishCallBack.finish();
        }
    }

    public interface FinishCallBack {
        void finish();
    }

}
