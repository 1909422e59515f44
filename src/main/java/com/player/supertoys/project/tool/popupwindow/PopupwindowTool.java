/*
 * Builds and shows the app's modal popups as full-screen PopupWindows, each inflated from its own
 * layout: list choice, confirm prompt, loading, date and booking pickers, payment password, tips,
 * contact menu, order cancel, image preview and download progress. Each kind has a get method that
 * inflates the layout, wires its clicks and returns the window unshown. Show wrappers call it and
 * display the window centered over the given view; the contact menu drops down from its anchor
 * instead. Most get methods dim the owning activity to showAlpha as soon as they build the window,
 * and every window's dismiss listener restores hideAlpha. Results reach callers through the
 * listener fields, which all windows from one instance share, so whichever listener is set when a
 * button is tapped is the one called. The download window also keeps its progress bar and text in
 * fields, so that updateProgressInfo can refresh the last one built.
 */
package com.player.supertoys.project.tool.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnCallListener;
import com.player.supertoys.project.listener.IOnDismissListener;
import com.player.supertoys.project.listener.IOnIgnoreListener;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.listener.IOnMaxListener;
import com.player.supertoys.project.listener.IOnPickerListener;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.model.order.BookingDaysEntity;
import com.player.supertoys.project.tool.AnimTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.PageView;
import com.player.supertoys.project.view.PickerView;
import com.player.supertoys.project.view.chooseimages.ChooseImagesPreviewAdapter;
import com.widget.gridpasswordview.GridPasswordView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 弹窗管理
 */

public class PopupwindowTool {

    /**
     * The activity whose window each popup dims and restores through AnimTools; getBookingList
     * also reads its half-day labels from it.
     */
    private Activity activity;
    /**
     * Receives the text chosen in the date, single-column and booking pickers. It is read when the
     * confirm button is tapped, not when the window is built, so replacing it affects windows
     * already showing.
     */
    private IOnPickerListener iOnPickerListener;
    /**
     * Receives the complete password from the payment window; while this is null, a full entry
     * does not dismiss that window.
     */
    private IOnMaxListener iOnMaxListener;
    /**
     * Receives the online and phone choices from the contact menu.
     */
    private IOnCallListener iOnCallListener;
    /**
     * Called by the confirm window's cancel button and by every tap on its backdrop.
     */
    private IOnDismissListener iOnDismissListener;
    /**
     * Called by the confirm window's third button, which is shown only for one specific title.
     */
    private IOnIgnoreListener iOnIgnoreListener;
    /**
     * Alpha applied to the activity window while a popup is built and shown; hideAlpha of 1.0
     * restores full opacity on dismiss.
     */
    private float showAlpha = 0.42f;
    private float hideAlpha = 1.0f;
    /**
     * Receives the tapped row position of the list window, zero-based as ListView positions are.
     */
    private IOnItemClickListener iOnItemClickListener;
    /**
     * Shared by several windows: the confirm, cancel-order and download-cancel buttons call it,
     * and the success and home tip windows call it on every dismiss.
     */
    private IOnSureListener iOnSureListener;
    /**
     * Set by getDownloadWindow and read by updateProgressInfo. Building another download window
     * repoints both fields, and both stay null until the first one is built.
     */
    ProgressBar progressBar;
    TextView contentText;

    public PopupwindowTool(Activity activity) {
        this.activity = activity;
    }

    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }

    public void setiOnSureListener(IOnSureListener iOnSureListener) {
        this.iOnSureListener = iOnSureListener;
    }

    public void setiOnPickerListener(IOnPickerListener iOnPickerListener) {
        this.iOnPickerListener = iOnPickerListener;
    }

    public void setiOnMaxListener(IOnMaxListener iOnMaxListener) {
        this.iOnMaxListener = iOnMaxListener;
    }

    public void setiOnCallListener(IOnCallListener iOnCallListener) {
        this.iOnCallListener = iOnCallListener;
    }

    public void setiOnDismissListener(IOnDismissListener iOnDismissListener) {
        this.iOnDismissListener = iOnDismissListener;
    }

    public void setiOnIgnoreListener(IOnIgnoreListener iOnIgnoreListener) {
        this.iOnIgnoreListener = iOnIgnoreListener;
    }

    /**
     * layout only supplies the parent window; Gravity.CENTER with zero offsets centers the popup
     * in it.
     */
    public void showListWindow(Context context, View layout, final String title, final String[] list, boolean outside, boolean cancelY, int anima) {
        PopupWindow window = getListWindow(context, title, list, outside, cancelY, anima);
        window.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * Default list window: backdrop taps dismiss it, and anima 0 fails the anima > 0 test, so the
     * default animation is kept.
     */
    public void showListWindow(Context context, View layout, final String title, final String[] list) {
        PopupWindow window = getListWindow(context, title, list, true, true, 0);
        window.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * 列表弹窗
     *
     * @param context
     * @return
     */
    public PopupWindow getListWindow(Context context, final String title, final String[] list, final boolean outside, final boolean cancelK, int anima) {
        // Inflated with no parent; the PopupWindow below gives the view MATCH_PARENT size, so the
        // layout root covers the screen and serves as the backdrop.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.base_pop_list, null, false);
        final ListView listView = (ListView) layout.findViewById(R.id.pop_list_listview);
        TextView titleText = (TextView) layout.findViewById(R.id.pop_list_title);
        LinearLayout containLayout = (LinearLayout) layout.findViewById(R.id.pop_list_layout);
        // Rows come from PopupwindowListAdapter over list, so row i shows list[i], and that index
        // is what the item listener reports.
        PopupwindowListAdapter adapter = new PopupwindowListAdapter(context, list);
        listView.setAdapter(adapter);
        // title must be non-null because isEmpty is called on it directly; an empty title keeps
        // the text the layout defines.
        if (!title.isEmpty()) {
            titleText.setText(title);
        }
        // The dim is applied here at build time, before the window is shown. Only this window's
        // dismiss listener undoes it, so a window that is built should be shown and later
        // dismissed.
        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty background drawable lets PopupWindow handle back-key and outside-touch
        // dismissal, which older platform levels perform only when a background is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // anima is a style resource id; 0 or a negative value keeps the default animation.
        if (anima > 0) {
            popupWindow.setAnimationStyle(anima);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The callback runs first and the dismiss second, so the listener executes while
                // the window is still showing and before the dim is restored.
                if (iOnItemClickListener != null) {
                    iOnItemClickListener.onItemClick(i);
                }
                popupWindow.dismiss();
            }
        });
        // containLayout is the full-screen root behind the list; a tap on it closes the window
        // only when outside is true.
        containLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (outside) {
                    popupWindow.dismiss();
                }
            }
        });
        // Every way out of the window, the back key included, passes through this listener, which
        // makes it the one place the dim is reversed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }

    /**
     * 弹窗
     *
     * @param context
     * @param layout
     * @param title
     * @param content
     */
    public void showSureWindow(Context context, View layout, final String title, final String content, final boolean outside, final boolean cancelK, final boolean showOne, int anima) {
        // Passes every flag through unchanged; getSureWindow describes what each flag does.
        PopupWindow window = getSureWindow(context, title, content, outside, cancelK, showOne, anima);
        window.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    public void showSureWindow(Context context, View layout, final String title, final String content) {
        // Defaults: backdrop taps dismiss, a background drawable is set, both buttons are shown
        // and the default animation is kept.
        PopupWindow window = getSureWindow(context, title, content, true, true, false, 0);
        window.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * 弹窗
     *
     * @param context
     * @return
     */
    public PopupWindow getSureWindow(Context context, final String title, final String content, final boolean outside, final boolean cancelK, final boolean showOne, int anima) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Confirm prompt with a confirm button (item2), a cancel button (item1) and an optional
        // third button (item3). Every button closes the window; item2 calls iOnSureListener before
        // closing, while item1 and item3 call their listeners after closing.
        View layout = layoutInflater.inflate(R.layout.base_pop_sure, null, false);
        TextView titleText = (TextView) layout.findViewById(R.id.base_pop_sure_title);
        // This local contentText shadows the download field of the same name, so setting it here
        // has no effect on updateProgressInfo.
        TextView contentText = (TextView) layout.findViewById(R.id.base_pop_sure_content);
        TextView text_item1 = (TextView) layout.findViewById(R.id.base_pop_sure_item1);
        TextView text_item2 = (TextView) layout.findViewById(R.id.base_pop_sure_item2);
        View line = layout.findViewById(R.id.base_pop_sure_line);

        TextView text_item3 = (TextView) layout.findViewById(R.id.base_pop_sure_item3);
        View line2 = layout.findViewById(R.id.base_pop_sure_line2);

        LinearLayout containLayout = (LinearLayout) layout.findViewById(R.id.base_pop_sure_layout);
        // An empty title or content, as StringUtils.isEmpty judges it, keeps the layout's default
        // text.
        if (!StringUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        // showOne hides the cancel button and its divider, leaving only the confirm button.
        if (showOne) {
            text_item1.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // The third button and its divider appear, and the content is centered vertically, only
        // when the title equals the dialog_item6 string. The "" + title form turns a null title
        // into "null", so a null title never matches and never throws here.
        if (context.getString(R.string.dialog_item6).equals("" + title)) {
            text_item3.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            contentText.setGravity(Gravity.CENTER_VERTICAL);
        }
        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // cancelK decides whether the window gets a background drawable, which older platform
        // levels need for back-key dismissal; without it, the buttons and the backdrop handler are
        // the ways out.
        if (cancelK) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (anima > 0) {
            popupWindow.setAnimationStyle(anima);
        }
        text_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iOnSureListener != null) {
                    iOnSureListener.onSureClick();
                }
                popupWindow.dismiss();
            }
        });
        text_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (iOnDismissListener != null) {
                    iOnDismissListener.onDismiss();
                }
            }
        });
        // The dismiss listener fires on every backdrop tap, even when outside is false and the
        // window stays open. Code behind iOnDismissListener therefore has to cope with being
        // called while the prompt is still showing.
        containLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (outside) {
                    popupWindow.dismiss();
                }
                if (iOnDismissListener != null) {
                    iOnDismissListener.onDismiss();
                }
            }
        });

        text_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (iOnIgnoreListener != null) {
                    iOnIgnoreListener.onIgnoreClick();
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }

    /**
     * 加载弹窗
     *
     * @param context
     * @param layout
     * @return
     */
    public PopupWindow showLoadWindow(Context context, View layout, final String loadsString, int backgroundDrawable, int anima, int resourceId, int width) {
        // Returns the window it shows so the caller can dismiss it when loading ends; the window
        // has no buttons or click handlers of its own.
        PopupWindow window = getLoadWindow(context, loadsString, backgroundDrawable, anima, resourceId, width);
        window.showAtLocation(layout, Gravity.CENTER, 0, 0);
        return window;
    }

    public PopupWindow showLoadWindow(Context context, View layout) {
        // Uses the task_item2 string as default loading text. The zeros keep the white rounded
        // background and the default animation.
        PopupWindow window = getLoadWindow(context, context.getString(R.string.task_item2), 0, 0, 0, 0);
        window.showAtLocation(layout, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * 加载弹窗
     *
     * @param context
     * @return
     */
    public PopupWindow getLoadWindow(Context context, final String loadsString, int backgroundDrawable, int anima, int resourceId, int width) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Loading panel: the outer container is made transparent, and the inner panel gets a white
        // rounded shape unless backgroundDrawable replaces it.
        View layout = layoutInflater.inflate(R.layout.base_pop_dialog, null, false);
        TextView loadText = (TextView) layout.findViewById(R.id.base_pop_dialog_text);
        LinearLayout containLayout = (LinearLayout) layout.findViewById(R.id.base_pop_dialog_layout);
        LinearLayout layout1 = (LinearLayout) layout.findViewById(R.id.base_pop_dialog_contain);
        layout1.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        containLayout.setBackgroundResource(R.drawable.base_shape_corner_white);
        // loadsString must be non-null because isEmpty is called on it directly; an empty string
        // keeps the layout's text.
        if (!loadsString.isEmpty()) {
            loadText.setText(loadsString);
        }
        // 0 means no override, in line with Android treating 0 as an invalid resource id.
        if (backgroundDrawable != 0) {
            containLayout.setBackgroundResource(backgroundDrawable);
        }
        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        if (anima > 0) {
            popupWindow.setAnimationStyle(anima);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }

    /**
     * 日期
     *
     * @param context
     * @param anchor
     * @param isBirth
     * @param startBirth
     * @return
     */
    public PopupWindow showPickerWindow(Context context, View anchor, final boolean isBirth, String startBirth) {
        PopupWindow window = getPickerWindow(context, isBirth, startBirth);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * 日期
     *
     * @param context
     * @return
     */
    public PopupWindow getPickerWindow(Context context, final boolean isBirth, String startBirth) {
        // The year column is fixed to 2008 through 2017. A start date outside that range leaves
        // the year column on its own default selection, while the day column is still sized for
        // the out-of-range year.
        String[] years = {"2008", "2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017"};
        String[] months = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
        final List<String> yearList = new ArrayList<>();
        final List<String> monthList = new ArrayList<>();
        for (int i = 0; i < years.length; i++) {
            yearList.add(years[i]);
        }
        for (int i = 0; i < months.length; i++) {
            monthList.add(months[i]);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.toy_pop_picker, null, false);
        TextView cancleText = (TextView) layout.findViewById(R.id.toy_pop_picker_cancel);
        TextView sureText = (TextView) layout.findViewById(R.id.toy_pop_picker_sure);
        final PickerView picker1 = (PickerView) layout.findViewById(R.id.toy_pop_picker1);
        final PickerView picker2 = (PickerView) layout.findViewById(R.id.toy_pop_picker2);
        final PickerView picker3 = (PickerView) layout.findViewById(R.id.toy_pop_picker3);
        LinearLayout containLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_picker_layout);
        // The year and month columns get fixed data right away. The day column is filled only
        // after the start date is parsed, because its length depends on the year and month.
        picker1.setData(yearList);
        picker2.setData(monthList);

        // startBirth is first passed through TimeTools.formatServiceTime1. The substrings assume a
        // four-digit year at 0 to 4, a two-digit month at 5 to 7 and a two-digit day at 8 to 10;
        // for example, "2012.03.15" yields "2012", "03" and "15". A shorter string throws
        // StringIndexOutOfBoundsException, and a non-digit part makes parseInt below throw.
        String formattedBirth = TimeTools.formatServiceTime1(startBirth);
        String year = formattedBirth.substring(0, 4);
        String month = formattedBirth.substring(5, 7);
        String day = formattedBirth.substring(8, 10);


        // Years are matched as strings, so "2012" selects index 4; when nothing matches,
        // setSelected is never called.
        for (int i = 0; i < yearList.size(); i++) {
            if (year.equals(yearList.get(i))) {
                picker1.setSelected(i);
            }
        }

        // Months are matched as integers because the list holds "1" to "12" while the parsed month
        // may carry a leading zero: "03" parses to 3 and selects index 2.
        for (int i = 0; i < monthList.size(); i++) {
            int selectedMonth = Integer.parseInt(month);
            int listMonth = Integer.parseInt(monthList.get(i));
            if (selectedMonth==listMonth) {
                picker2.setSelected(i);
            }
        }
        // The day column starts sized for the parsed year and month, and day n sits at index n-1,
        // so "15" selects index 14.
        List<String> dayList = getDayList(Integer.parseInt(year), Integer.parseInt(month));
        picker3.setData(dayList);
        int selectDay = Integer.parseInt(day);
        picker3.setSelected(selectDay-1);
        // Changing the year or month rebuilds the day column for the new pair and keeps the same
        // day number when it still exists. Both listeners read all three columns' current
        // selections rather than the text argument, so they compute the same list.
        picker1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                String toYear = picker1.getSelectContent();
                String toMonth = picker2.getSelectContent();
                List<String> dayList = getDayList(Integer.parseInt(toYear), Integer.parseInt(toMonth));
                String selectDay = picker3.getSelectContent();
                // Index 14 (day 15) is the fallback when the old day is missing. For example, with
                // day 31 picked and the month switched to 2 in 2013, the new list has 28 days and
                // no "31", so day 15 is selected. Every month has at least 28 days, so index 14 is
                // always in range.
                int select = 14;
                for (int i = 0; i < dayList.size(); i++) {
                    if (selectDay.equals(dayList.get(i))) {
                        select = i;
                    }
                }
                picker3.setData(dayList);
                picker3.setSelected(select);
            }
        });
        picker2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Same rebuild as the year listener, with the same fallback to day 15.
                String toYear = picker1.getSelectContent();
                String toMonth = picker2.getSelectContent();
                List<String> dayList = getDayList(Integer.parseInt(toYear), Integer.parseInt(toMonth));
                String selectDay = picker3.getSelectContent();
                int select = 14;
                for (int i = 0; i < dayList.size(); i++) {
                    if (selectDay.equals(dayList.get(i))) {
                        select = i;
                    }
                }
                picker3.setData(dayList);
                picker3.setSelected(select);
            }
        });

        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window always slides in from the bottom, because this method takes no animation
        // parameter.
        popupWindow.setAnimationStyle(R.style.base_anim_bottom_in);


        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is year.month.day built from the columns' text, with month and day
                // unpadded, for example "2012.3.5".
                String year = picker1.getSelectContent();
                String month = picker2.getSelectContent();
                String day = picker3.getSelectContent();
                String result = year + "." + month + "." + day;
                // For birth dates, PublicTools.compareBirth must accept the result; otherwise a
                // toast is shown and the window stays open for another pick. When isBirth is
                // false, the result always goes straight to the listener and the window closes.
                if (isBirth && !PublicTools.compareBirth(result)) {
                    PublicTools.addToast(context, context.getString(R.string.toy_picker_birth));
                } else {
                    if (iOnPickerListener != null) {
                        iOnPickerListener.onSureClick(result);
                    }
                    popupWindow.dismiss();
                }
            }
        });
        // A tap anywhere on the full-screen root cancels without calling the listener.
        containLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }

    /**
     * Returns the day labels "1" to "n" for the month. Months 1, 3, 5, 7, 8, 10 and 12 give 31
     * days, and 4, 6, 9 and 11 give 30; any other month value, including out-of-range ones such as
     * 13, takes the February branch. The Gregorian leap rule then gives 29 days for 2012 and 2000
     * but 28 for 2013 and 1900.
     */
    public List<String> getDayList(int year, int month) {
        String[] months31Array = {"1", "3", "5", "7", "8", "10", "12"}; //获取总天数相同的月份
        String[] months30Array = {"4", "6", "9", "11"};
        List<String> months31 = Arrays.asList(months31Array);
        List<String> months30 = Arrays.asList(months30Array);
        List<String> dayList = new ArrayList<>();
        //根据月份判断总天数
        int dayCount;
        // The month is turned back into an unpadded string to match the tables, so 3 matches "3".
        if (months31.contains(String.valueOf(month))) {
            dayCount = 31;
        } else if (months30.contains(String.valueOf(month))) {
            dayCount = 30;
        } else {
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                dayCount = 29;
            } else {
                dayCount = 28;
            }
        }
        for (int i = 0; i < dayCount; i++) {
            dayList.add("" + (i + 1));
        }
        return dayList;
    }

    /**
     * 单列选择
     *
     * @param context
     * @param anchor
     * @return
     */
    public PopupWindow showPickerSingleWindow(Context context, View anchor, List<String> list) {
        PopupWindow window = getPickerSingleWindow(context, list);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * 单列选择
     *
     * @param context
     * @return
     */
    public PopupWindow getPickerSingleWindow(Context context, List<String> list) {

        // Single-column picker over list; the selected text is passed to iOnPickerListener as it
        // is.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.toy_pop_picker_single, null, false);
        TextView cancleText = (TextView) layout.findViewById(R.id.toy_pop_picker_cancel);
        TextView sureText = (TextView) layout.findViewById(R.id.toy_pop_picker_sure);
        final PickerView picker1 = (PickerView) layout.findViewById(R.id.toy_pop_single_picker1);
        LinearLayout containLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_picker_single_layout);
        // An empty list leaves the picker with no data and no selection.
        if(list.size()>0) {
            picker1.setData(list);
            // Index 1 is selected, then moveTailToHead is applied to the picker. If selecting
            // index 1 throws, the outer catch falls back to index 0; a failure inside
            // moveTailToHead is only logged and leaves index 1 selected.
            try {
                picker1.setSelected(1);
                try {
                    picker1.moveTailToHead();
                    picker1.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                picker1.setSelected(0);
            }
        }
        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.base_anim_bottom_in);



        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "" prefix means a null selection reaches the listener as the text "null"
                // rather than as null.
                String content = "" + picker1.getSelectContent();
                if (iOnPickerListener != null) {
                    iOnPickerListener.onSureClick(content);
                }
                popupWindow.dismiss();
            }
        });
        containLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // moveHeadToTail pairs with the moveTailToHead done at build time and runs on every
        // dismiss. A failure in it is only logged, so the dim is still restored afterwards.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    picker1.moveHeadToTail();
                    picker1.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }

    /**
     * 预约时间
     *
     * @param context
     * @param anchor
     * @return
     */
    public PopupWindow showPickerDistWindow(Context context, View anchor, List<String> list, List<String> saveList, List<BookingDaysEntity> bookingDays) {
        PopupWindow window = getPickerDistWindow(context, list, saveList, bookingDays);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * 预约时间
     *
     * @param context
     * @return
     */
    public PopupWindow getPickerDistWindow(Context context, List<String> list, List<String> saveList, List<BookingDaysEntity> bookingDays) {

        // Two-column booking picker: list fills the day column. saveList and bookingDays are
        // parallel lists, where the label at saveList index i selects bookingDays entry i, and
        // that entry's morning and afternoon flags fill the second column.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.toy_pop_picker2, null, false);
        TextView cancleText = (TextView) layout.findViewById(R.id.toy_pop_picker_cancel);
        TextView sureText = (TextView) layout.findViewById(R.id.toy_pop_picker_sure);
        final PickerView picker1 = (PickerView) layout.findViewById(R.id.toy_pop_picker1);
        final PickerView picker2 = (PickerView) layout.findViewById(R.id.toy_pop_picker2);
        LinearLayout containLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_picker2_layout);
        // Setup selects index 1 and fills the half-day column from bookingDays.get(1). It then
        // moves the tail to the head and refills the column from the entry whose saveList label
        // matches the newly selected day. If bookingDays has fewer than two entries, get(1) throws
        // IndexOutOfBoundsException, and the outer catch falls back to index 0 and entry 0.
        if(list.size()>0) {
            picker1.setData(list);
            try {
                picker1.setSelected(1);
                List<String> apList = getBookingList(bookingDays.get(1));
                if (apList != null) {
                    picker2.setData(apList);
                    picker2.setSelected(0);
                }

                try {
                    picker1.moveTailToHead();
                    picker1.invalidate();
                    String time = picker1.getSelectContent();
                    // Linear search through saveList: the last matching label wins, and with no
                    // match apList keeps the list built from entry 1 above.
                    for (int i = 0; i < saveList.size(); i++) {
                        if (saveList.get(i).equals(time)) {
                            apList = getBookingList(bookingDays.get(i));
                        }
                    }
                    if (apList != null) {
                        picker2.setData(apList);
                        picker2.setSelected(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                picker1.setSelected(0);
                List<String> apList = getBookingList(bookingDays.get(0));
                if (apList != null) {
                    picker2.setData(apList);
                    picker2.setSelected(0);
                }
            }
        }
        // Refills the half-day column whenever the day changes and resets it to its first entry.
        // When no saveList label matches, apList stays null and the second column keeps its
        // previous entries.
        picker1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                String time = picker1.getSelectContent();
                List<String> apList = null;
                for (int i = 0; i < saveList.size(); i++) {
                    if (saveList.get(i).equals(time)) {
                        apList = getBookingList(bookingDays.get(i));
                    }
                }
                if (apList != null) {
                    picker2.setData(apList);
                    picker2.setSelected(0);
                }
            }
        });

        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.base_anim_bottom_in);


        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result joins both columns with a single space, so a day label is followed by
                // the morning or afternoon text.
                String content = picker1.getSelectContent() + " " + picker2.getSelectContent();
                if (iOnPickerListener != null) {
                    iOnPickerListener.onSureClick(content);
                }
                popupWindow.dismiss();
            }
        });
        containLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    // Pairs with the moveTailToHead done at build time; a failure is only logged,
                    // so the alpha is still restored.
                    picker1.moveHeadToTail();
                    picker1.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }

    /**
     * Builds the half-day options for one day: the morning label when getMorning() parses as true,
     * then the afternoon label when getAfternoon() does. Boolean.parseBoolean ignores case and
     * returns false for null or any other text, so "TRUE" counts but "1" does not. A null entity,
     * or two false flags, yields an empty list, never null. Each check has its own try, so a
     * failure on one flag does not stop the other from being added.
     */
    private List<String> getBookingList(BookingDaysEntity bookingDaysEntity) {
        List<String> list = new ArrayList<>();
        if (bookingDaysEntity != null) {
            try {
                if (Boolean.parseBoolean(bookingDaysEntity.getMorning()))
                    list.add(activity.getString(R.string.toy_order_submit_am));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (Boolean.parseBoolean(bookingDaysEntity.getAfternoon()))
                    list.add(activity.getString(R.string.toy_order_submit_pm));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 支付密码
     *
     * @param context
     * @param anchor
     * @param total
     * @param self
     * @return
     */
    public PopupWindow showPayBalanceWindow(Context context, View anchor, String total, String self) {
        // self is passed through as the remaining-balance amount shown on the second line.
        PopupWindow window = getPayBalanceWindow(context, total, self);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * 支付密码
     *
     * @param context
     * @return
     */
    public PopupWindow getPayBalanceWindow(Context context, String total, String leave) {
        // Payment password sheet: it shows the total and the remaining balance, collects the
        // password in a GridPasswordView and hands the complete entry to iOnMaxListener.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.toy_pop_pay_balance, null, false);
        TextView totalText = (TextView) layout.findViewById(R.id.toy_pop_pay_balance_total);
        TextView selfText = (TextView) layout.findViewById(R.id.toy_pop_pay_balance_self);
        GridPasswordView gridPasswordView = (GridPasswordView) layout.findViewById(R.id.toy_pop_pay_balance_gridPasswordView);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_pay_balance_back);
        LinearLayout containLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_pay_balance_layout);


        // Both amounts go through PublicTools.formatMoneyPoint and get the toy_pro_price_ex
        // prefix.
        totalText.setText(context.getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(total));
        selfText.setText(context.getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(leave));
        // Focus is requested on the password grid at build time, before the window is shown.
        gridPasswordView.requestFocus();

        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The back control only dismisses; no callback fires, so a cancel reaches callers only
        // through the dismiss side effects.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            @Override
            public void onMaxLength(String psw) {
                // Fires once the grid reports its maximum length. The window is dismissed only
                // when a listener is set, so without one a full entry leaves the sheet open.
                if (iOnMaxListener != null) {
                    iOnMaxListener.onMaxLength(psw);
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
                // Every path out of the sheet also closes the soft keyboard opened for the
                // password grid.
                PublicTools.closeKeyBoard(activity);
            }
        });
        return popupWindow;
    }

    /**
     * 成功弹窗
     *
     * @param context
     * @param anchor
     * @param title
     * @return
     */
    public PopupWindow showSuccessTipWindow(Context context, View anchor, String title) {
        PopupWindow window = getSuccessTipWindow(context, title);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * 成功弹窗
     *
     * @param context
     * @return
     */
    public PopupWindow getSuccessTipWindow(Context context, String title) {
        // Tip window where any dismissal, whether by tap or back key, counts as acknowledgement:
        // the dismiss listener calls iOnSureListener before restoring the dim.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.toy_pop_tip_dis, null, false);
        TextView tipText = (TextView) layout.findViewById(R.id.toy_pop_tip_dis_tip);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_tip_dis_layout);
        // The "" + title form shows a null title as "null" instead of throwing.
        tipText.setText("" + title);
        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The full-screen root is the only click handler, and closing through it triggers the same
        // onSureClick.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (iOnSureListener != null) {
                    iOnSureListener.onSureClick();
                }
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }

    /**
     * 提示弹窗
     *
     * @param context
     * @param anchor
     * @param title
     * @return
     */
    public PopupWindow showHomeTipWindow(Context context, View anchor, String title, String content, boolean isBack) {
        PopupWindow window = getHomeTipWindow(context, title, content, isBack);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return window;
    }

    public PopupWindow showHomeTipWindow(Context context, View anchor, String title, String content) {
        PopupWindow window = getHomeTipWindow(context, title, content, false);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * 提示弹窗
     *
     * @param context
     * @return
     */
    public PopupWindow getHomeTipWindow(Context context, String title, String content, boolean isBack) {
        // Home tip: like the success tip, every dismissal calls iOnSureListener. With isBack set,
        // the content text moves onto the back button and the content line is hidden.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.toy_pop_tip_home, null, false);
        TextView titleText = (TextView) layout.findViewById(R.id.toy_pop_tip_home_title);
        TextView contentText = (TextView) layout.findViewById(R.id.toy_pop_tip_home_content);
        TextView backText = (TextView) layout.findViewById(R.id.toy_pop_tip_home_back);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_tip_home_layout);
        titleText.setText("" + title);
        contentText.setText("" + content);
        if (isBack) {
            backText.setText(content);
            contentText.setVisibility(View.GONE);
        }
        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // No background drawable is set here, and the back button is the only click handler that
        // closes the window.
        popupWindow.setOutsideTouchable(true);
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (iOnSureListener != null) {
                    iOnSureListener.onSureClick();
                }
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }

    /**
     * 联系我们
     *
     * @param context
     * @param anchor
     * @return
     */
    public PopupWindow showCallWindow(Context context, View anchor) {
        // Unlike the other windows, this menu drops down from anchor instead of being centered.
        PopupWindow window = getCallWindow(context);
        window.showAsDropDown(anchor);
        return window;
    }

    /**
     * 联系我们
     *
     * @param context
     * @return
     */
    public PopupWindow getCallWindow(Context context) {
        // Contact menu: the online and phone options forward to iOnCallListener and then close. No
        // dim is applied at build time, though dismissal still resets the alpha to hideAlpha.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.toy_pop_call, null, false);
        TextView onlineText = (TextView) layout.findViewById(R.id.toy_pop_call_online);
        TextView phoneText = (TextView) layout.findViewById(R.id.toy_pop_call_phone);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_call_layout);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        onlineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before the dismiss; with a null listener, the tap only closes
                // the menu.
                if (iOnCallListener != null)
                    iOnCallListener.onLineClick();
                popupWindow.dismiss();
            }
        });
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iOnCallListener != null)
                    iOnCallListener.onPhoneClick();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });

        return popupWindow;
    }


    /**
     * 取消订单
     *
     * @param context
     * @param anchor
     * @param payFee
     * @param orderFee
     * @param backFee
     */
    public void showCancelWindow(Context context, View anchor, String payFee, String orderFee, String backFee) {
        // Returns nothing, so the caller gets no handle to dismiss this window; it closes only
        // through its own buttons, its backdrop or the back key.
        PopupWindow window = getCancelWindow(context, payFee, orderFee, backFee);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * 取消订单
     *
     * @param context
     * @return
     */
    public PopupWindow getCancelWindow(Context context, String payFee, String orderFee, String backFee) {
        // Cancel-order prompt showing the paid, order and refund amounts. item2 confirms through
        // iOnSureListener, while item1 and the backdrop only close the window.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.toy_pop_cancel_order, null, false);
        TextView tipPayText = (TextView) layout.findViewById(R.id.toy_pop_cancel_order_pay);
        TextView tipOrderText = (TextView) layout.findViewById(R.id.toy_pop_cancel_order_total);
        TextView tipBackText = (TextView) layout.findViewById(R.id.toy_pop_cancel_order_back);
        TextView text_item1 = (TextView) layout.findViewById(R.id.toy_pop_cancel_order_item1);
        TextView text_item2 = (TextView) layout.findViewById(R.id.toy_pop_cancel_order_item2);
        LinearLayout containLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_cancel_order_layout);
        LinearLayout payLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_cancel_order_pay_layout);
        // An empty payFee hides the whole paid row; its text is still set, on the hidden view.
        if (StringUtils.isEmpty(payFee)) {
            payLayout.setVisibility(View.GONE);
        }
        tipPayText.setText(payFee);
        tipOrderText.setText(orderFee);
        tipBackText.setText(backFee);

        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The callback runs first and the dismiss second, as in the confirm window.
        text_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iOnSureListener != null) {
                    iOnSureListener.onSureClick();
                }
                popupWindow.dismiss();
            }
        });
        text_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        containLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }

    /**
     * 预览
     *
     * @param context
     * @param anchor
     * @param index
     * @param list
     * @return
     */
    public PopupWindow showPreviewWindow(Context context, View anchor, int index, List<String> list) {
        PopupWindow window = getPreviewWindow(context, index, list);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * 预览
     *
     * @param context
     * @return
     */
    public PopupWindow getPreviewWindow(Context context, int index, List<String> imageUrls) {
        // Full-screen image pager over imageUrls with the title and footer bars hidden. It does
        // not dim the activity at build time but still resets the alpha on dismiss.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.base_choose_images_pop_preview2, null, false);
        PageView pageView = (PageView) layout.findViewById(R.id.base_choose_images_pop_preview_pageView);
        LinearLayout layout_title = (LinearLayout) layout.findViewById(R.id.base_choose_images_title_layout);
        LinearLayout layout_footer = (LinearLayout) layout.findViewById(R.id.base_choose_images_footer_layout);
        ChooseImagesPreviewAdapter chooseImagesPreviewAdapter = new ChooseImagesPreviewAdapter(context, imageUrls);
        pageView.setAdapter(chooseImagesPreviewAdapter);
        layout_title.setVisibility(View.GONE);
        layout_footer.setVisibility(View.GONE);
        // index is applied only when it is below the list size: index 2 of three URLs opens the
        // third page, while index 3 leaves the pager on its default page.
        if (imageUrls.size() > index) {
            pageView.setTotalPage(imageUrls.size());
            pageView.setCurrentPage(index);
        }
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.base_anim_alpha);

        chooseImagesPreviewAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Tapping an image leaves full screen first and dismisses the window 500 ms later.
                // new Handler() binds to the Looper of the thread running this callback, so that
                // thread must have one.
                PublicTools.quitFullScreen(activity);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                }, 500);

            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }



    /**
     * 下载进度
     *
     * @param context
     * @param anchor
     * @param title
     * @param canCancel
     * @return
     */
    public PopupWindow showDownloadWindow(Context context, View anchor, String title, boolean canCancel) {
        PopupWindow window = getDownloadWindow(context, title, canCancel);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * 下载进度
     *
     * @param context
     * @return
     */
    public PopupWindow getDownloadWindow(Context context, String title, boolean canCancel) {
        // Download progress dialog: it stores its bar and text in the shared fields so
        // updateProgressInfo can drive them, starting at 0 with empty text.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.toy_pop_download, null, false);
        TextView titleText = (TextView) layout.findViewById(R.id.toy_pop_download_title);
        progressBar = (ProgressBar) layout.findViewById(R.id.toy_pop_download_progressBar);
        contentText = (TextView) layout.findViewById(R.id.toy_pop_download_content);
        TextView cancleText = (TextView) layout.findViewById(R.id.toy_pop_download_cancel);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_download_layout);
        LinearLayout cancleLayout = (LinearLayout) layout.findViewById(R.id.toy_pop_download_cancel_layout);
        titleText.setText(title);
        progressBar.setProgress(0);
        contentText.setText("");
        // The cancel row is made visible only when canCancel is true; otherwise the layout's own
        // visibility applies.
        if (canCancel) {
            cancleLayout.setVisibility(View.VISIBLE);
        }
        AnimTools.setBackgroundAlpha(activity, showAlpha);
        final PopupWindow popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // Unlike most windows here, no background drawable is set and outside touches are off. The
        // cancel button, when shown, is the window's only click handler.
        popupWindow.setOutsideTouchable(false);
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling reuses iOnSureListener, so a caller that shares this instance with a
                // confirm window receives the same callback for both.
                if (iOnSureListener != null) {
                    iOnSureListener.onSureClick();
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimTools.setBackgroundAlpha(activity, hideAlpha);
            }
        });
        return popupWindow;
    }

    /**
     * Updates the most recently built download window and, like any view update, must run on the
     * UI thread. Before any download window exists, both fields are null and the call does
     * nothing.
     */
    public void updateProgressInfo(String downloadedSize, long fileSize) {
        try {
            if (progressBar != null && contentText != null) {
                long downloadedBytes = Long.parseLong(downloadedSize);
                // Multiplying by 100 first, in long arithmetic, keeps the integer division from
                // flooring to 0: 512 of 2048 bytes gives 51200 / 2048 = 25. A fileSize of 0 throws
                // ArithmeticException and a non-numeric downloadedSize throws
                // NumberFormatException; both are caught and only logged, leaving the bar
                // unchanged.
                int percent = (int) (100L * downloadedBytes / fileSize);
                progressBar.setProgress(percent);
                contentText.setText(percent + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
