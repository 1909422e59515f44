/*
 * Starts the app's main screens with the extras each one expects, keyed by BaseConstant names.
 * Login is indirect: a confirm popup is shown, and LoginActivity starts only when the user
 * confirms. Dismissing the popup clears the saved token. If the prompt came from the home tab
 * screen, dismissing also closes every other screen and signals the home screen by broadcast. The
 * other methods start one activity directly. Every method catches and prints any exception, so a
 * failed start leaves the caller on its current screen.
 */
package com.player.supertoys.project.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.BaseHomeTabActivity;
import com.player.supertoys.project.activity.login.LoginActivity;
import com.player.supertoys.project.activity.product.ProductTestActivity;
import com.player.supertoys.project.activity.set.AgreementActivity;
import com.player.supertoys.project.listener.IOnDismissListener;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.manager.ScreenManager;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;

public class IntentUtils {
    public static void intent2Login(Activity activity, View parentView){
        try {
            PopupwindowTool mPopupwindowTool = new PopupwindowTool(activity);
            // Both listeners below capture activity, so they act on the screen that opened the
            // popup, not on the login screen.
            mPopupwindowTool.showSureWindow(activity,parentView, activity.getString(R.string.dialog_item0),activity.getString(R.string.dialog_item5),true,true,false,0);
            mPopupwindowTool.setiOnSureListener(new IOnSureListener() {
                @Override
                public void onSureClick() {
                    try {
                        Intent mIntent = new Intent(activity, LoginActivity.class);
                        mIntent.putExtra(BaseConstant.INTENT_TYPE, 0);
                        activity.startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mPopupwindowTool.setiOnDismissListener(new IOnDismissListener() {
                @Override
                public void onDismiss() {
                    try {
                        // The check compares the exact simple class name, so a subclass of
                        // BaseHomeTabActivity does not match and gets neither the stack reset nor
                        // the home broadcast.
                        if(activity.getClass().getSimpleName().equals("BaseHomeTabActivity")){
                            ScreenManager.getScreenManagerInstance().closeAllExceptOne(BaseHomeTabActivity.class);
                            BroadCastUtils.sendHomeBroad(activity, BaseConstant.HOME_FLAG);
                        }
                        // Runs for every screen, not only the home tab, and overwrites the stored
                        // token with an empty string.
                        SharedUtil.saveToken(activity,"");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void intent2Agreement(Context context, String title,String url){
        try {
            Intent mIntent = new Intent(context, AgreementActivity.class);
            mIntent.putExtra(BaseConstant.INTENT_TYPE, title);
            mIntent.putExtra(BaseConstant.INTENT_CONTENT, url);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the overload above, plus the share flag under INTENT_ARG; the shorter overload sends
     * no INTENT_ARG, so the receiving screen's default applies there.
     */
    public static void intent2Agreement(Context context, String title,String url,boolean share){
        try {
            Intent mIntent = new Intent(context, AgreementActivity.class);
            mIntent.putExtra(BaseConstant.INTENT_TYPE, title);
            mIntent.putExtra(BaseConstant.INTENT_CONTENT, url);
            mIntent.putExtra(BaseConstant.INTENT_ARG,share);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void intent2ProDetail(Activity activity, String id, String type){
        try {
            Intent mIntent = new Intent(activity,ProductTestActivity.class);
            mIntent.putExtra(BaseConstant.INTENT_ID,id);
            mIntent.putExtra(BaseConstant.INTENT_TYPE,type);
            // The status bar height is measured here from the calling activity and passed on, so
            // the detail screen receives it as an extra under INTENT_CONTENT.
            mIntent.putExtra(BaseConstant.INTENT_CONTENT, PublicTools.getStatusBarHeight(activity));
            activity.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void intent2Home(Context context, ScreenManager mScreenManager, int index){
        try {
            Intent mIntent = new Intent(context,BaseHomeTabActivity.class);
            mIntent.putExtra(BaseConstant.INTENT_TYPE,index);
            context.startActivity(mIntent);
            // Closing runs only after startActivity returns; if the start throws, the catch skips
            // this and no screen is closed.
            mScreenManager.closeAllExceptOne(BaseHomeTabActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
