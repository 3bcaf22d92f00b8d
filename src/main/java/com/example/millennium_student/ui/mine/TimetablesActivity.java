/*
 * Shows a month grid of course dates and the courses of one chosen day, with an optional subject
 * filter. onCreate asks for the dates of the current month, starting from its first day.
 * dateSuccess lays those dates out in seven columns, picks a day and asks for that day's courses,
 * which courseSuccess lists. The arrows move longDate by one month and repeat the date request,
 * and a tap on a day repeats the course request. The subject picker is a chain of replies: user
 * info, then the school and class subject list, then a popup whose choice sets course for all
 * later requests.
 */
package com.example.millennium_student.ui.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.ClassBean;
import com.example.millennium_student.bean.TimeDateBean;
import com.example.millennium_student.bean.TimetableBean;
import com.example.millennium_student.bean.UserMBean;
import com.example.millennium_student.ui.mine.adapter.TimeDateAdapter;
import com.example.millennium_student.ui.mine.adapter.TimetableAdapter;
import com.example.millennium_student.ui.mine.adapter.XKAdapter;
import com.example.millennium_student.ui.mine.mvp.TAPresenter;
import com.example.millennium_student.ui.mine.mvp.TimetableContract;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.DateUtil;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The presenter reports its results through sdSuccess, scSuccess, courseSuccess, dateSuccess and
 * fail. The activity also listens for the subject popup closing so it can undo the dimming.
 */
public class TimetablesActivity extends BaseActivity<TAPresenter> implements TimetableContract.View, PopupWindow.OnDismissListener {
    @BindView(R.id.left_arrow)
    ImageView leftArrow;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    @BindView(R.id.date_recycle)
    RecyclerView dateRecycle;
    @BindView(R.id.class_recycle)
    RecyclerView classRecycle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.xk_name)
    TextView xkName;
    @BindView(R.id.xueke_rl)
    RelativeLayout xuekeRl;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.parent)
    LinearLayout parent;
    /**
     * The view with id mouse is used as the month label.
     */
    @BindView(R.id.mouse)
    TextView month;
    /**
     * Milliseconds of the first day of the displayed month, at the time of day it was computed.
     * The arrows step from this value.
     */
    private long longDate;
    /**
     * The day sent with course requests. It starts as the month's first day and is replaced in
     * dateSuccess by today or by a tapped cell.
     */
    private String date;
    private String userToken;
    private String userId;
    /**
     * Subject entries shown in the popup; the list is rebuilt on each scSuccess.
     */
    private List<ClassBean.ListBean> list;
    private PopupWindow popupWindow;
    /**
     * Subject filter sent with every request. An empty value stands for the 全部 choice.
     */
    private String course="";

    @Override
    public TAPresenter binPresenter() {
        // The presenter gets this activity as its view, so its callbacks land in the methods
        // below.
        return new TAPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetables);
        // Must come after setContentView, because the binding looks the views up in the window's
        // decor view.
        ButterKnife.bind(this);
        userToken = AppUtil.getToken(this);
        userId = (String) SPUtils.get(this, "userId", "");
        // Moves today's calendar to day 1 of the same month, so the 17th becomes the 1st. That day
        // is kept both as milliseconds and as "yyyy-MM-dd" text before the first request.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar scalendar = Calendar.getInstance();
        scalendar.set(Calendar.DAY_OF_MONTH, 1);
        scalendar.getTime();
        longDate = scalendar.getTime().getTime();
        date = sdf.format(scalendar.getTime());
        // The course filter is still empty here, so the first request covers all subjects.
        mPresenter.getTeacherCourseDateList(userToken, date, course);
        month.setText(DateUtil.getDateToMonth(longDate));
        // The picker label starts at 全部 to match the empty filter.
        xkName.setText("全部");
    }

    @OnClick({R.id.left_arrow, R.id.right_arrow, R.id.xueke_rl, R.id.back})
    public void onViewClicked(View view) {
        // All bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.left_arrow:
                Calendar lCalendar = Calendar.getInstance();
                lCalendar.setTime(new Date(longDate));
                //+1则增加一个月，-1则是减去一个月
                lCalendar.add(Calendar.MONTH, -1);
                // longDate is always a first day, so adding a month keeps day 1, and setting the
                // minimum day holds it there. Going back from the first month of a year rolls the
                // Calendar into the last month of the previous year.
                lCalendar.set(Calendar.DAY_OF_MONTH, lCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                longDate = lCalendar.getTime().getTime();
                // Only the date grid is requested here; the course list for the new month follows
                // from dateSuccess.
                date = DateUtil.getDateToDay(longDate);
                month.setText(DateUtil.getDateToMonth(longDate));
                mPresenter.getTeacherCourseDateList(userToken, date, course);
                break;
            case R.id.right_arrow:
                Calendar rCalendar = Calendar.getInstance();
                rCalendar.setTime(new Date(longDate));
                //+1则增加一个月，-1则是减去一个月
                rCalendar.add(Calendar.MONTH, 1);
                // Same steps as the left arrow, one month forward.
                rCalendar.set(Calendar.DAY_OF_MONTH, rCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                longDate = rCalendar.getTime().getTime();
                date = DateUtil.getDateToDay(longDate);
                month.setText(DateUtil.getDateToMonth(longDate));
                mPresenter.getTeacherCourseDateList(userToken, date, course);
                break;
            case R.id.xueke_rl:
                // Starts the subject chain. The popup appears only after two more successful
                // replies.
                mPresenter.getSdentInfo(userToken, userId);
                break;
        }
    }

    @Override
    public void sdSuccess(UserMBean bean) {
        // Only the first info entry's school and class ids are used. With an empty info list
        // nothing is requested and no popup opens.
        if (bean.getInfo().size() > 0)
            mPresenter.getSchoolClasssCourseList(userToken, bean.getInfo().get(0).getSchool_id() + "", bean.getInfo().get(0).getClasss_id() + "");
    }

    @Override
    public void scSuccess(ClassBean bean) {
        // A made-up first entry named 全部 is placed ahead of the server's subjects, so index 0 of
        // the popup always clears the filter.
        list = new ArrayList<>();
        ClassBean.ListBean listBean = new ClassBean.ListBean();
        listBean.setName("全部");
        list.add(listBean);
        list.addAll(bean.getList());
        showPopupWindow(list);
    }

    @Override
    public void courseSuccess(TimetableBean bean) {
        // Each reply builds a fresh adapter and layout manager instead of updating the old list in
        // place.
        TimetableAdapter timetableAdapter = new TimetableAdapter(this, bean.getList());
        classRecycle.setLayoutManager(new LinearLayoutManager(this));
        classRecycle.setAdapter(timetableAdapter);
    }


    @Override
    public void dateSuccess(TimeDateBean bean) {
        // list1 backs the grid: first week blank beans, then the month's dates. With week equal to
        // 3, the first date sits in the fourth column. The month list must hold at least one date,
        // because its first entry sets the padding.
        List<TimeDateBean.ListBean> list1 = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            int week = DateUtil.getWeekOfDate3(sdf.parse(bean.getList().get(0).getDate()));
            for (int i = 0; i < week; i++) {
                list1.add(new TimeDateBean.ListBean());
            }
            // Today is marked as chosen, and its courses asked for, only when it falls in the
            // returned month.
            String times = DateUtil.getDateToDay(new Date().getTime());
            for (TimeDateBean.ListBean listBean : bean.getList()) {
                if (times.equals(listBean.getDate())) {
                    listBean.setIs_choice(1);
                    date = listBean.getDate();
                }
            }
            list1.addAll(bean.getList());
            TimeDateAdapter timeDateAdapter = new TimeDateAdapter(this, list1);
            timeDateAdapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i, Object o) {
                    // i indexes list1 with the padding included, so it matches the adapter
                    // position. A blank cell does nothing; otherwise all cells are cleared, only
                    // the tapped one is marked, and date becomes its date.
                    if (list1.get(i).getDate() == null) return;
                    for (int j = 0; j < list1.size(); j++) {
                        list1.get(j).setIs_choice(0);
                        if (j == i) {
                            list1.get(j).setIs_choice(1);
                            date = list1.get(j).getDate();
                        }
                    }
                    timeDateAdapter.notifyDataSetChanged();
                    mPresenter.getTeacherCourseList(userToken, date, course);
                }
            });
            // Seven columns give one week per row, which is what the padding count lines up with.
            dateRecycle.setLayoutManager(new GridLayoutManager(this, 7));
            dateRecycle.setAdapter(timeDateAdapter);
            // Uses the current date: today when it is in this month, else the month's first day.
            mPresenter.getTeacherCourseList(userToken, date, course);
        } catch (ParseException e) {
            // If the first date cannot be parsed, no new adapter is set, the grid stays as it was
            // and no course request is made.
            e.printStackTrace();
        }
    }

    @Override
    public void fail(String msg) {
        // Failures from any request are only shown as a message; no state is rolled back and
        // nothing is retried.
        showMessage(msg);
    }

    /**
     * The popup is built anew on each call and stored in popupWindow, so the item listener can
     * close it.
     */
    private void showPopupWindow(List<ClassBean.ListBean> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_xueke, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        XKAdapter adapter = new XKAdapter(this, list);
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                // Matching is by name, so a server subject that is also named 全部 clears the filter
                // too. A choice only sets course and the label; the new filter goes out with the
                // next date or course request.
                if ("全部".equals(list.get(i).getName())) {
                    course = "";
                    xkName.setText("全部");
                } else {
                    course = list.get(i).getName();
                    xkName.setText(course);
                }
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // The height is 40% of the display height, so 2000 px gives 800.
        int height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.4);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setOnDismissListener(this);
        popupWindow.setContentView(view);
        // 设置点击范围
        popupWindow.setFocusable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.main_menu_animStyle);
        // 设置显示位置
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The activity window is dimmed to alpha 0.3 while the popup is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether from an item tap or otherwise, and restores full
        // opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
