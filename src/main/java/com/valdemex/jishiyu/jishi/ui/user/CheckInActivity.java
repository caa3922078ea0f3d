/*
 * Shows a month calendar of the user's sign-ins and lets them sign in for today. Each load goes
 * through the presenter's getSignDate for one year and month. getSucc then fills the reward text,
 * the today button label and the calendar marks from the returned SignBean. Signing in calls
 * getSign, whose reply shows a toast and reloads the shown month, so the label and marks end up
 * matching the reloaded data. Moving between months with the arrows reloads through onMonthChange.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.SignBean;
import com.valdemex.jishiyu.jishi.presenter.user.CheckInPresenter;
import com.valdemex.jishiyu.jishi.utils.calendarview.Calendar;
import com.valdemex.jishiyu.jishi.utils.calendarview.CalendarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到
 */
public class CheckInActivity extends BaseActivity implements CheckInPresenter.View, CalendarView.OnCalendarMultiSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {


    /**
     * Read-only calendar whose marks are set from code in getSucc, not by touch.
     */
    private CalendarView cv_date;
    private TextView tv_sigin_content, tv_rule, tv_data, tv_sgin_data, tv_sign;
    private LinearLayout ll_sign, ll_layout;
    private CheckInPresenter presenter;
    private ImageView iv_red, sign_data_left, sign_data_right, iv_back;


    @Override
    protected int getResouceId() {
        // Layout for this screen; initView finds its views in it by id.
        return R.layout.activity_check_in;
    }

    @Override
    protected void initView() {
        cv_date = findViewById(R.id.cv_date);

        tv_sigin_content = findViewById(R.id.tv_sigin_content);
        tv_rule = findViewById(R.id.tv_rule);
        tv_data = findViewById(R.id.tv_data);
        tv_sgin_data = findViewById(R.id.tv_sgin_data);
        tv_sign = findViewById(R.id.tv_sign);
        ll_sign = findViewById(R.id.ll_sign);
        iv_red = findViewById(R.id.iv_red);
        sign_data_left = findViewById(R.id.sign_data_left);
        sign_data_right = findViewById(R.id.sign_data_right);
        iv_back = findViewById(R.id.iv_back);
        ll_layout = findViewById(R.id.ll_layout);

        presenter = new CheckInPresenter(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Header starts on the calendar's current month, as the year followed by 年 and the month
        // followed by 月.
        tv_sgin_data.setText(cv_date.getCurYear()+"年"+cv_date.getCurMonth()+"月");
        // First load of sign data for the month the calendar opens on.
        presenter.getSignDate(cv_date.getCurYear(), cv_date.getCurMonth());
        cv_date.setSelectMultiMode();
        cv_date.setAllMode();
        // A large cap, so putting every account date into the multi selection in getSucc does not
        // reach onMultiSelectOutOfSize.
        cv_date.setMaxMultiSelectSize(10000);
        cv_date.setSchemeColor(Color.parseColor("#3EBD6E"), Color.parseColor("#ffffff"), Color.parseColor("#000000"));
        cv_date.setSelectedColor(Color.parseColor("#3EBD6E"), Color.parseColor("#ffffff"), Color.parseColor("#000000"));
        // Disabled and not clickable, so touches cannot change the selection that getSucc builds.
        cv_date.setEnabled(false);
        cv_date.setClickable(false);
    }

    @Override
    protected void initListener() {
        ll_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label changes as soon as the row is tapped. getSign then reloads the month,
                // and getSucc sets the label back unless today is signed.
                tv_sign.setText("已签到");
                presenter.getSign();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cv_date.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                presenter.getSignDate(year, month);
            }
        });
        // The arrows move the calendar one month back or forward, and the header and data follow
        // through the month-change listener.
        sign_data_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cv_date.scrollToPre();
            }
        });
        sign_data_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cv_date.scrollToNext();
            }
        });
        cv_date.setOnCalendarMultiSelectListener(this);
        // The activity's own onMonthChange updates the header label as well as reloading.
        cv_date.setOnMonthChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * These callbacks are required by the listener interfaces and do nothing. With the calendar
     * disabled, no selection comes from touch.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {

    }

    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {

    }

    /**
     * Receives the sign data for one month, after initData, a month change or a sign-in. The label
     * depends only on getTodayHaveSign: any value other than "0" counts as signed. It also posts
     * SIGN_SUCC true on RxBus, which happens on every load while today is signed, not only right
     * after a tap.
     */
    @Override
    public void getSucc(SignBean signBean) {
        tv_sigin_content.setText(signBean.getHavedSignDay());
        tv_rule.setText(signBean.getSignMsg());
        tv_data.setText(signBean.getSignDate());
        Glide.with(this).load(signBean.getSignIcon()).into(iv_red);
        if (!signBean.getTodayHaveSign().equals("0")) {
            tv_sign.setText("已签到");
            RxBus.getDefault().post("SIGN_SUCC", true);
        } else {
            tv_sign.setText("签到");
        }
        // Signed days become green scheme marks. Each date must be three numeric parts joined by
        // dashes, year first; anything else throws from the split indexing or from parseInt. The
        // key comes from one Calendar's toString, and the value is a second Calendar built with
        // the same arguments.
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < signBean.getSingList().size(); i++) {
            String[] ss = signBean.getSingList().get(i).getSignDate().split("-");
            int year = Integer.parseInt(ss[0]);
            int month = Integer.parseInt(ss[1]);
            int day = Integer.parseInt(ss[2]);
            map.put(getSchemeCalendar(year, month, day, Color.parseColor("#18B977"), "").toString(),
                    getSchemeCalendar(year, month, day, Color.parseColor("#18B977"), ""));
        }
        // The whole map for this load is handed over in one call.
        cv_date.setSchemeDate(map);
        // Dates from the account list are added to the multi selection in red, on top of the
        // scheme marks.
        for (int i = 0; i < signBean.getAccountList().size(); i++) {
            String[] ss = signBean.getAccountList().get(i).getCreateDate().split("-");
            int year = Integer.parseInt(ss[0]);
            int month = Integer.parseInt(ss[1]);
            int day = Integer.parseInt(ss[2]);
            cv_date.putMultiSelect(getSchemeCalendar(year, month, day, Color.parseColor("#FA5F5F"), ""));
        }
    }

    /**
     * Builds a calendar day with one color and text as its scheme. It also adds two entries to its
     * scheme list: a blank Scheme and one holding the color and a single space.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(color,  " ");
        return calendar;
    }

    /**
     * Presenter reply to a sign-in. It shows the message, then reloads the calendar's current
     * month so that getSucc settles the label and the marks.
     */
    @Override
    public void getSign(String message) {
        ToastUtils.showMessage(message);
        presenter.getSignDate(cv_date.getCurYear(), cv_date.getCurMonth());
    }

    /**
     * Keeps the header and the loaded data on the month the calendar now shows.
     */
    @Override
    public void onMonthChange(int year, int month) {
        tv_sgin_data.setText(year+"年"+month+"月");
        presenter.getSignDate(year, month);
    }

}
