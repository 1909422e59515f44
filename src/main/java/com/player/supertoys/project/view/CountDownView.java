/*
 * A TextView that counts down from a millisecond value. startCountDownTimer shows the initial text
 * and schedules a daemon Timer every second. Each timer run is posted to the main looper and calls
 * tick, so timeLeft, setText and all listener calls happen on the main thread. tick subtracts one
 * second, updates the text, calls timeOneSecond, and calls remainFiveMinutes when five minutes is
 * crossed. At zero it cancels the timer itself. The caller owns the returned Timer and cancels it
 * to stop early.
 */
package com.player.supertoys.project.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnTimerListener;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时：剩余时间以毫秒给出，每秒减一秒，显示为“天 时:分:秒”（或不显示天）。
 * 回调都在主线程执行，剩余五分钟时回调一次 remainFiveMinutes，到 0 时回调 timeEnd 并停止计时。
 */
public class CountDownView extends TextView {
    private static final long ONE_SECOND = 1000;
    /**
     * 300,000 ms.
     */
    private static final long FIVE_MINUTES = 5 * 60 * ONE_SECOND;
    private boolean showDay = true;
    private long timeLeft = 0;
    private IOnTimerListener iOnTimerListener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowDay(boolean showDay) {
        this.showDay = showDay;
    }

    public void setiOnTimerListener(IOnTimerListener iOnTimerListener) {
        this.iOnTimerListener = iOnTimerListener;
    }

    /**
     * 开始倒计时，返回的 Timer 由调用方在不需要时 cancel
     *
     * @param millis 剩余毫秒数
     */
    public Timer startCountDownTimer(String millis) {
        // Long.parseLong throws NumberFormatException for text that is not a whole number.
        timeLeft = Long.parseLong(millis);
        setText(formatTime(timeLeft));
        // true runs the timer thread as a daemon. The first tick comes one second after the
        // initial text is shown.
        final Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the work is handed to the main
                // thread, where setText and the listener run.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tick(timer);
                    }
                });
            }
        }, ONE_SECOND, ONE_SECOND);
        return timer;
    }

    private void tick(Timer timer) {
        // The value before subtracting lets tick detect the moment the five-minute mark is
        // crossed.
        long before = timeLeft;
        timeLeft -= ONE_SECOND;
        // For example, with 500 ms left, the result of -500 is clamped to 0. Only timeEnd is
        // called, not timeOneSecond.
        if (timeLeft <= 0) {
            timeLeft = 0;
            timer.cancel();
            setText(formatTime(0));
            if (iOnTimerListener != null) {
                iOnTimerListener.timeEnd();
            }
            return;
        }
        String time = formatTime(timeLeft);
        setText(time);
        if (iOnTimerListener != null) {
            iOnTimerListener.timeOneSecond(time);
            // Fires once, on the tick that goes from above 300,000 ms to at or below it, such as
            // 300,500 to 299,500. A countdown that starts at or below five minutes never fires it.
            if (before > FIVE_MINUTES && timeLeft <= FIVE_MINUTES) {
                iOnTimerListener.remainFiveMinutes();
            }
        }
    }

    private String formatTime(long millis) {
        // For example, 90,061,000 ms is 90,061 s: 1 day, 1 hour, 1 minute, 1 second.
        long seconds = millis / ONE_SECOND;
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (showDay) {
            // The string resource receives day, hour, minute and second in that order.
            return getContext().getString(R.string.toy_countdown_day, day, hour, minute, second);
        }
        // 不显示天时，天数折算进小时
        return String.format(Locale.CHINA, "%02d:%02d:%02d", day * 24 + hour, minute, second);
    }
}
