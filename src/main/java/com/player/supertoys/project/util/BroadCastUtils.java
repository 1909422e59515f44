/*
 * Sends in-app signals as broadcast Intents, one method per fixed action string, so any receiver
 * registered for that exact string learns that something changed. Methods that take a value attach
 * it under a BaseConstant key: an int under INTENT_TYPE, a String under INTENT_ID, or a PoiItem
 * under INTENT_CONTENT. The rest send a bare action with no extras. Each call builds a new Intent
 * and keeps no state. Any exception from building or sending is caught and its stack trace
 * printed, so the caller carries on as if the send had worked.
 */
package com.player.supertoys.project.util;

import android.content.Context;
import android.content.Intent;

import com.amap.api.services.core.PoiItem;

public class BroadCastUtils {

    /**
     * Receivers of HOME_ACTION read the int from INTENT_TYPE; IntentUtils, for example, passes
     * BaseConstant.HOME_FLAG here.
     */
    public static void sendHomeBroad(Context context, int value){
        try {
            Intent intent = new Intent();
            intent.setAction("HOME_ACTION");
            intent.putExtra(BaseConstant.INTENT_TYPE,value);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the home broadcast, but under ORDER_ACTION, so only order receivers get the
     * int.
     */
    public static void sendOrderBroad(Context context, int value){
        try {
            Intent intent = new Intent();
            intent.setAction("ORDER_ACTION");
            intent.putExtra(BaseConstant.INTENT_TYPE,value);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value goes under INTENT_ID rather than INTENT_TYPE, so receivers must read it as a
     * String from that key.
     */
    public static void sendEvaluateBroad(Context context, String value){
        try {
            Intent intent = new Intent();
            intent.setAction("EVALUATE_ACTION");
            intent.putExtra(BaseConstant.INTENT_ID,value);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From here down, except for the POI sender, each broadcast carries no extras; receivers get
     * only the action and must reload what they need.
     */
    public static void sendCartCountBroad(Context context){
        try {
            Intent intent = new Intent();
            intent.setAction("CARTCOUNT_ACTION");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendDiscountBroad(Context context){
        try {
            Intent intent = new Intent();
            intent.setAction("DISCOUNT_ACTION");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendCartBroad(Context context){
        try {
            Intent intent = new Intent();
            intent.setAction("CART_ACTION");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendGoodsBroad(Context context){
        try {
            Intent intent = new Intent();
            intent.setAction("GOODS_ACTION");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendUserBroad(Context context){
        try {
            Intent intent = new Intent();
            intent.setAction("USERINFO_ACTION");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void sendPayBroad(Context context){
        try {
            Intent intent = new Intent();
            intent.setAction("PAY_ACTION");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendDepositBroad(Context context){
        try {
            Intent intent = new Intent();
            intent.setAction("DEPOSIT_ACTION");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The PoiItem is attached whole under INTENT_CONTENT, so receivers read it back as that object
     * rather than as separate fields.
     */
    public static void sendPoiBroad(Context context, PoiItem value){
        try {
            Intent intent = new Intent();
            intent.setAction("POI_ACTION");
            intent.putExtra(BaseConstant.INTENT_CONTENT,value);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendHomeRefreshBroad(Context context){
        try {
            Intent intent = new Intent();
            // Receivers must register this exact spelling; any difference in the string means the
            // broadcast reaches none of them.
            intent.setAction("HOME_REFRESAH_ACTION");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
