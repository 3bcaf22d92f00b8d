/*
 * Shows one paged list on a two-tab screen, either notices or the user's messages, and lets the
 * user switch tabs, pull to refresh and load further pages. The "type" extra picks the starting
 * tab: "1" means notices, and any other value, including null, means messages. Every request goes
 * through the presenter with the shared page, limit and isRefresh fields. The presenter answers
 * through contentsSuccess, messageSuccess or fail, which update the list of the tab that asked and
 * stop the refresh indicators. Each tab has its own list and adapter, but both tabs share one page
 * counter.
 */
package com.example.millennium_student.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.HelpBean;
import com.example.millennium_student.refresh.LoadBottomView;
import com.example.millennium_student.refresh.RefreshHeadView;
import com.example.millennium_student.ui.home.adapter.MessageAdapter;
import com.example.millennium_student.ui.home.adapter.NoticeAdapter;
import com.example.millennium_student.ui.home.mvp.MessageContract;
import com.example.millennium_student.ui.home.mvp.MessagePresenter;
import com.example.millennium_student.ui.mine.other.HelpDetailActivity;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the notice adapter's item-click listener.
 */
public class HomeMessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.View, BaseRecyclersAdapter.OnItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.notice_text)
    TextView noticeText;
    @BindView(R.id.notice_line)
    TextView noticeLine;
    @BindView(R.id.notice)
    LinearLayout notice;
    @BindView(R.id.message_text)
    TextView messageText;
    @BindView(R.id.message_line)
    TextView messageLine;
    @BindView(R.id.message)
    LinearLayout message;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Tab selector: "1" for notices and anything else for messages; the tab clicks set it to "1"
     * or "2".
     */
    private String type;
    /**
     * Handed to its adapter once in initView, so the success callbacks change it in place and then
     * notify the adapter rather than replacing it.
     */
    private List<HelpBean.ListBean> messageList;
    private MessageAdapter messageAdapter;
    private List<HelpBean.ListBean> noticeList;
    private NoticeAdapter noticeAdapter;
    /**
     * One-based page index shared by both tabs. Refresh and tab switches reset it to 1, load-more
     * raises it, and fail lowers it again.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * True when the next response should replace the list and false when it should be appended;
     * fail also reads it to decide whether to undo a page step.
     */
    private boolean isRefresh = true;
    /**
     * Read once in initView from preferences, defaulting to an empty string, and sent with every
     * message request.
     */
    private String userToken;

    /**
     * Supplies the presenter and passes this activity as the view that receives its callbacks.
     */
    @Override
    public MessagePresenter binPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_message);
        // Must run before initView, which reads and styles the bound views.
        ButterKnife.bind(this);

        // Null when the caller omits the extra, which leads to the message tab.
        type = getIntent().getStringExtra("type");

        initView();
        initRefresh();
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        messageList = new ArrayList<>();
        // The message adapter gets no item-click listener, so only notice rows reach onItemClick.
        messageAdapter = new MessageAdapter(this, messageList);

        noticeList = new ArrayList<>();
        noticeAdapter = new NoticeAdapter(this, noticeList);
        noticeAdapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userToken = (String) SPUtils.get(this, "userToken", "");

        // Gives the chosen tab theme-colored text and underline, gives the other black text and a
        // white line, then requests page 1 and attaches the matching adapter.
        if ("1".equals(type)) {
            titleText.setText("公告");
            noticeText.setTextColor(getResources().getColor(R.color.theme_color));
            noticeLine.setBackgroundResource(R.color.theme_color);
            messageText.setTextColor(getResources().getColor(R.color.black));
            messageLine.setBackgroundResource(R.color.white);
            mPresenter.contentsList("1", "" + page, "" + limit);
            recyclerView.setAdapter(noticeAdapter);
        } else {
            titleText.setText("消息");
            noticeText.setTextColor(getResources().getColor(R.color.black));
            noticeLine.setBackgroundResource(R.color.white);
            messageText.setTextColor(getResources().getColor(R.color.theme_color));
            messageLine.setBackgroundResource(R.color.theme_color);
            mPresenter.membersmessage(userToken, "" + page, "" + limit);
            recyclerView.setAdapter(messageAdapter);
        }
    }

    /**
     * Installs custom header and footer views and routes pull-down and pull-up gestures to the
     * request for the current tab.
     */
    private void initRefresh() {
        refresh.setBottomView(new LoadBottomView(this));
        refresh.setHeaderView(new RefreshHeadView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and sets replace mode, so the reply overwrites rows
                // loaded earlier.
                page = 1;
                isRefresh = true;
                if ("1".equals(type)) {
                    mPresenter.contentsList("1", "" + page, "" + limit);
                } else {
                    mPresenter.membersmessage(userToken, "" + page, "" + limit);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page advances before the response arrives; a failed load-more steps it back.
                page++;
                // Append mode: with a limit of 20, after pages 1 and 2 have shown 40 rows, page 3
                // adds rows 41 to 60.
                isRefresh = false;
                if ("1".equals(type)) {
                    mPresenter.contentsList("1", "" + page, "" + limit);
                } else {
                    mPresenter.membersmessage(userToken, "" + page, "" + limit);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.notice, R.id.message})
    @SuppressLint("ResourceAsColor")
    public void onViewClicked(View view) {
        // A tab tap repeats initView's styling, switches type, resets paging and reloads page 1.
        // The adapter is swapped at once, so that tab's earlier rows show until the reply replaces
        // them.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.notice:
                noticeText.setTextColor(getResources().getColor(R.color.theme_color));
                noticeLine.setBackgroundResource(R.color.theme_color);
                messageText.setTextColor(getResources().getColor(R.color.black));
                messageLine.setBackgroundResource(R.color.white);
                // Later refresh and load-more gestures read type, so they now ask for notices.
                type = "1";
                page = 1;
                isRefresh = true;
                mPresenter.contentsList("1", "" + page, "" + limit);
                recyclerView.setAdapter(noticeAdapter);
                break;
            case R.id.message:
                noticeText.setTextColor(getResources().getColor(R.color.black));
                noticeLine.setBackgroundResource(R.color.white);
                messageText.setTextColor(getResources().getColor(R.color.theme_color));
                messageLine.setBackgroundResource(R.color.theme_color);
                type = "2";
                page = 1;
                isRefresh = true;
                mPresenter.membersmessage(userToken, "" + page, "" + limit);
                recyclerView.setAdapter(messageAdapter);
                break;
        }
    }


    @Override
    public void contentsSuccess(HelpBean data) {
        // In replace mode the list is cleared first, so page 1 overwrites everything; in append
        // mode the new rows are added after the existing ones.
        if (isRefresh) {
            noticeList.clear();
            noticeList.addAll(data.getList());
        } else {
            noticeList.addAll(data.getList());
        }

        noticeAdapter.notifyDataSetChanged();

        // Both finish calls run because either gesture may have started the request, and the
        // indicator must stop in both cases.
        refresh.finishLoadmore();
        refresh.finishRefreshing();

    }

    @Override
    public void messageSuccess(HelpBean data) {
        // Same replace-or-append rule as contentsSuccess, applied to the message list.
        if (isRefresh) {
            messageList.clear();
            messageList.addAll(data.getList());
        } else {
            messageList.addAll(data.getList());
        }

        messageAdapter.notifyDataSetChanged();

        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    /**
     * Stops both indicators. The lists are left unchanged, and a failed load-more's page is asked
     * again next time.
     */
    @Override
    public void fail(String message) {
        // Example: load-more raised page from 3 to 4 and the request failed, so page returns to 3
        // and the next pull-up asks for page 4 again.
        if (!isRefresh) page--;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    @Override
    public void onItemClick(int position, Object bean) {
        // The position indexes noticeList directly, which matches because only the notice adapter
        // reports clicks. The detail screen gets the row's title, its vice_data content and the
        // notice label as its top title.
        startActivity(new Intent(this, HelpDetailActivity.class)
                .putExtra("title", noticeList.get(position).getTitle())
                .putExtra("content", noticeList.get(position).getVice_data().getContent())
                .putExtra("topTitle", "公告"));
    }
}
