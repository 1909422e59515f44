/*
 * Countdown hooks: a time string each second, a five-minute warning and an end signal.
 */
package com.player.supertoys.project.listener;

public interface IOnTimerListener {

    void timeOneSecond(String time);

    void remainFiveMinutes();

    void timeEnd();
}
