/*
 * Single callback that receives the finished key-value map as its argument.
 */
package com.player.supertoys.project.listener;

import java.util.Map;

/**
 * Description: 加密完毕之后回调
 */
public interface IOnEncryptListener {

    void onEncrypt(Map<String, Object> map);
}
