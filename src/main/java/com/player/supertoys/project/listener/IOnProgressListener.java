/*
 * Progress hooks for a keyed transfer: start and done, plus error, success and an amount got so
 * far as a long, each per key.
 */
package com.player.supertoys.project.listener;

public interface IOnProgressListener {

    void start();

    void error(String key);

    void done();

    void success(String key);

    void transferred(String key, long got);
}
