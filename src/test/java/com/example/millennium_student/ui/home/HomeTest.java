package com.example.millennium_student.ui.home;

import static com.example.millennium_student.ui.Gestures.count;
import static com.example.millennium_student.ui.Gestures.pull;
import static com.example.millennium_student.ui.Gestures.tap;
import static com.example.millennium_student.ui.Gestures.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.home.sign.SignActivity;
import com.example.millennium_student.ui.mine.other.HelpDetailActivity;

import org.junit.Test;

public class HomeTest extends BackendTest {

    private static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void messagesShowNoticesAndMemberMessagesWithRefreshAndMore() {
        HomeMessageActivity a = open(HomeMessageActivity.class, new Intent().putExtra("type", "1"));
        View root = a.getWindow().getDecorView();
        await(() -> count(root, R.id.recyclerView) == 20);
        assertEquals("公告", text(root, R.id.title_text));
        assertEquals(a.getResources().getColor(R.color.theme_color), color(root, R.id.notice_text));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).scrollToPosition(19);
        idle();
        pull(a.findViewById(R.id.refresh), false);
        await(() -> count(root, R.id.recyclerView) == 22);
        ((RecyclerView) a.findViewById(R.id.recyclerView)).scrollToPosition(0);
        idle();
        pull(a.findViewById(R.id.refresh), true);
        await(() -> count(root, R.id.recyclerView) == 20);

        tap(a.findViewById(R.id.recyclerView), 1);
        Intent detail = started(a);
        assertEquals(HelpDetailActivity.class.getName(), detail.getComponent().getClassName());
        HelpDetailActivity shown = open(HelpDetailActivity.class, detail);
        assertEquals("公告", text(shown.getWindow().getDecorView(), R.id.title_text));
        assertEquals("图书馆开放时间调整", text(shown.getWindow().getDecorView(), R.id.title));
        assertEquals("图书馆开放时间调整：详情请见学校官网或咨询辅导员。", text(shown.getWindow().getDecorView(), R.id.content));

        click(a, R.id.message);
        await(() -> count(root, R.id.recyclerView) == 2);
        assertEquals(a.getResources().getColor(R.color.theme_color), color(root, R.id.message_text));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals("订单已送达", text(com.example.millennium_student.ui.Gestures.row(list, 0), R.id.title));
        tap(list, 0);
        assertEquals(null, started(a));
        idle();
        click(a, R.id.notice);
        await(() -> count(root, R.id.recyclerView) == 20);

        HomeMessageActivity messages = open(HomeMessageActivity.class, new Intent().putExtra("type", "2"));
        await(() -> count(messages.getWindow().getDecorView(), R.id.recyclerView) == 2);
        assertEquals("消息", text(messages.getWindow().getDecorView(), R.id.title_text));
    }

    @Test
    public void dailyCheckInShowsTheWeekAndSignsOnce() {
        SignActivity a = open(SignActivity.class);
        View root = a.getWindow().getDecorView();
        await(() -> count(root, R.id.date_recycle) == 7);
        String before = text(root, R.id.num);
        click(a, R.id.sign);
        await(() -> toast() != null && toast().startsWith("签到成功"));
        await(() -> !text(root, R.id.num).equals(before));
        assertEquals(1, backend.table("sign_ins").size());
        idle();
        click(a, R.id.sign);
        awaitToast("今日已签到");
        assertEquals(1, backend.table("sign_ins").size());
    }
}
