/*
 * Exercises registration, login, logout and the agreement pages against the test backend, using
 * the shared Gestures helpers for taps, typing and popup lists. Registration needs a verification
 * code, which the test reads back from the backend's codes table, and a school picked from a
 * searchable, paged popup list. It also needs either a student number or, after password_login is
 * tapped, an ID card number in the same field. login() clears the stored session keys first, so
 * each login starts logged out. The tests then compare the stored SPUtils values and the backend's
 * users rows with what the screens showed.
 */
package com.example.millennium_student.ui.login;

import static com.example.millennium_student.ui.Gestures.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.Gestures;
import com.example.millennium_student.ui.MainActivity;
import com.example.millennium_student.ui.mine.TimetablesActivity;
import com.example.millennium_student.ui.mine.other.SettingActivity;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

public class RegisterTest extends BackendTest {

    private static int schools() {
        // Counts the rows currently bound in the school popup's list: a page of 20, or more after
        // a load-more.
        return popupList().getAdapter().getItemCount();
    }

    /** Opens the school popup and taps the row at position. */
    private static void pickSchool(Activity a, int position) {
        click(a, R.id.school_text);
        // Waits until the popup is shown and its first page has arrived, so the tap does not land
        // on an empty list.
        await(() -> popupShown() && schools() > 0);
        Gestures.tap(popupList(), position);
    }

    private String sendCode(Activity a, String phone) {
        type(a, R.id.phone, phone);
        click(a, R.id.send_code);
        awaitToast("验证码已发送");
        // No message is ever delivered in the test, so the code is read from the backend's codes
        // row for that phone.
        return backend.find("codes", "phone", phone).get("code").getAsString();
    }

    /** name, code, password, password again, sno. */
    private static void fill(Activity a, String... values) {
        int[] ids = {R.id.name, R.id.code, R.id.password, R.id.password_yes, R.id.sno};
        // Values go to the fields in ids order, so a call needs all five, with empty strings for
        // fields left blank.
        for (int i = 0; i < ids.length; i++) type(a, ids[i], values[i]);
    }

    private String user(String phone) {
        JsonObject u = backend.find("users", "phone", phone);
        // school_id is written through JsonElement.toString, so a number shows as its digits, and
        // an empty sno or id_card leaves nothing between the bars, as in "李同学|3|20260002|".
        return u.get("nickname").getAsString() + "|" + u.get("school_id") + "|" + u.get("sno").getAsString() + "|" + u.get("id_card").getAsString();
    }

    @Test
    public void registersWithStudentNumberAndWithIdCard() {
        RegisterActivity a = open(RegisterActivity.class);
        String code = sendCode(a, "13900000001");
        // After a code is sent, the button turns into a countdown whose text ends in 秒后重发.
        assertTrue(text(a, R.id.send_code).endsWith("秒后重发"));

        // Four colleges become universities: 21 names with 大学, more than a page.
        for (String n : new String[]{"财经学院", "外国语学院", "艺术学院", "体育学院"})
            backend.find("schools", "name", n).addProperty("name", n.replace("学院", "大学"));
        click(a, R.id.school_text);
        // The first page holds 20 schools before any search.
        await(() -> popupShown() && schools() == 20);
        View content = popup().getContentView();
        ((TextView) content.findViewById(R.id.searchEdit)).setText("大学");
        content.findViewById(R.id.search).performClick();
        // Searching replaces the list; the wait ends once the first row shows the search's first
        // match.
        await(() -> "师范大学".equals(text(row(popupList(), 0), R.id.name)));
        // Loading more keeps to the search.
        popupList().scrollToPosition(19);
        idle();
        Gestures.pull(content.findViewById(R.id.refresh), false);
        await(() -> schools() == 21);
        popupList().scrollToPosition(0);
        idle();
        Gestures.pull(content.findViewById(R.id.refresh), true);
        await(() -> schools() == 20);
        popupList().scrollToPosition(19);
        idle();
        Gestures.pull(content.findViewById(R.id.refresh), false);
        await(() -> schools() == 25);
        // Reopening the popup after a load-more starts again from the first page.
        popup().dismiss();
        // Row 2 of the fresh first page is 师范大学, which the saved user records as school id 3.
        pickSchool(a, 2);
        assertEquals(20, schools());
        assertEquals("师范大学", text(a, R.id.school_text));
        // Picking a school closes the popup and writes the name into school_text.
        assertFalse(popup().isShowing());

        fill(a, "李同学", code, "abc123", "abc123", "20260002");
        // The agreement box must be checked before confirm, or registration stops at the terms
        // toast.
        click(a, R.id.check);
        click(a, R.id.confirm);
        awaitToast("注册成功");
        assertTrue(a.isFinishing());
        assertEquals("李同学|3|20260002|", user("13900000001"));
        // Logged in, the new user has no class yet: the timetable answers with an empty day.
        await(login("13900000001", "abc123")::isFinishing);
        RecyclerView courses = open(TimetablesActivity.class).findViewById(R.id.class_recycle);
        await(() -> courses.getAdapter() != null);
        assertEquals(0, courses.getAdapter().getItemCount());

        RegisterActivity second = open(RegisterActivity.class);
        click(second, R.id.password_login);
        assertEquals("身份证号", ((TextView) second.findViewById(R.id.sno)).getHint().toString());
        assertEquals(View.GONE, second.findViewById(R.id.send_code).getVisibility());
        // The code is sent in code_login mode, because password_login hides send_code; the mode is
        // then switched back so the fifth field is taken as an ID card number.
        click(second, R.id.code_login);
        code = sendCode(second, "13900000002");
        click(second, R.id.password_login);
        pickSchool(second, 0);
        fill(second, "王同学", code, "pw", "pw", "110101200001010011");
        click(second, R.id.check);
        click(second, R.id.confirm);
        awaitToast("注册成功");
        // School row 0 gives id 1; the sno is empty and the ID card is filled, the reverse of the
        // first user.
        assertEquals("王同学|1||110101200001010011", user("13900000002"));
    }

    @Test
    public void checksComeInOrderAndAWrongCodeIsRefused() {
        RegisterActivity a = open(RegisterActivity.class);
        click(a, R.id.send_code);
        assertEquals("请输入手机号", toast());
        type(a, R.id.phone, "12345");
        click(a, R.id.send_code);
        assertEquals("请输入正确的手机号", toast());
        // An invalid phone is refused before any code is created.
        assertNull(backend.find("codes", "phone", "12345"));

        type(a, R.id.phone, "");
        click(a, R.id.confirm);
        // With the phone cleared, confirm reports the unchecked terms first, so that check comes
        // before any field check.
        assertEquals("请点击同意条款", toast());
        click(a, R.id.check);
        // phone, name, code, password, again, message; a school is picked before the sixth.
        String p = "13900000003", n = "赵同学";
        String[][] steps = {{"", "", "", "", "", "请输入姓名"}, {"", n, "", "", "", "请输入手机号"}, {p, n, "", "", "", "请输入验证码"},
                {p, n, "1", "", "", "请输入密码"}, {p, n, "1", "pw", "", "请选择学校"}, {p, n, "1", "pw", "", "请确认密码"},
                {p, n, "1", "pw", "px", "密码输入不一致"}, {"139000", n, "1", "pw", "pw", "请输入正确的手机号"}};
        // Each step fills the fields and expects one toast; for example, at i == 5 the school has
        // just been picked, so the empty repeat password is what is reported.
        for (int i = 0; i < steps.length; i++) {
            if (i == 5) pickSchool(a, 0);
            String[] s = steps[i];
            type(a, R.id.phone, s[0]);
            fill(a, s[1], s[2], s[3], s[4], "");
            click(a, R.id.confirm);
            assertEquals(s[5], toast());
        }
        String code = sendCode(a, p);
        // Whatever code was sent, a different six-digit value is typed: 111111 if the real code is
        // 000000, otherwise 000000.
        fill(a, n, code.equals("000000") ? "111111" : "000000", "pw", "pw", "");
        click(a, R.id.confirm);
        awaitToast("验证码错误");
        // A refused code creates no user and keeps the screen open.
        assertNull(backend.find("users", "phone", p));
        assertFalse(a.isFinishing());
    }

    @Test
    public void opensTheUserAgreementAndThePrivacyPolicy() {
        RegisterActivity a = open(RegisterActivity.class);
        click(a, R.id.agreement);
        AgreeActivity shown = open(AgreeActivity.class, started(a));
        assertEquals("用户协议", text(shown, R.id.title_text));
        assertEquals(shown.getString(R.string.user_agreement), text(shown, R.id.content));
        click(a, R.id.yinsi);
        shown = open(AgreeActivity.class, started(a));
        assertEquals("隐私政策", text(shown, R.id.title_text));
        // Opened without an extra, the screen shows a third title, 快递服务条款.
        shown = open(AgreeActivity.class);
        assertEquals("快递服务条款", text(shown, R.id.title_text));
        click(shown, R.id.back);
        assertTrue(shown.isFinishing());
    }

    /** Clears the session, opens the login screen and logs in with password. */
    private LoginActivity login(String phone, String password) {
        for (String key : new String[]{"userToken", "userId", "userName", "userPhone", "userImg", "schoolId", "schoolName", "isVip", "balance"}) {
            // Each session key is cleared by putting null, so no earlier login can let the screen
            // skip itself.
            SPUtils.put(context, key, null);
        }
        LoginActivity login = open(LoginActivity.class);
        // With no token the login screen stays open instead of forwarding to MainActivity.
        assertFalse(login.isFinishing());
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        click(login, R.id.login);
        return login;
    }

    @Test
    public void logsInStoresTheSessionAndLogsOut() {
        LoginActivity login = login("13800000000", "654321");
        awaitToast("手机号或密码错误");
        // A failed login stores no token, so getToken returns the empty default.
        assertEquals("", AppUtil.getToken(context));
        click(login, R.id.register);
        RegisterActivity register = open(RegisterActivity.class, started(login));
        click(register, R.id.back);
        assertTrue(register.isFinishing());

        // Membership ends at its end time, whatever the flag says.
        backend.find("users", "id", 1).addProperty("is_vip", 1);
        login = login("13800000000", "123456");
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // The stored token is the one the backend holds for user 1 after this login.
        assertEquals(backend.find("users", "id", 1).get("token").getAsString(), AppUtil.getToken(context));
        String[][] session = {{"userId", "1"}, {"userName", "张同学"}, {"userPhone", "13800000000"}, {"schoolId", "3"},
                {"schoolName", "师范大学"}, {"isVip", "0"}, {"balance", "100.00"}};
        // Each pair is a stored key and its expected value, all compared as strings; isVip reads 0
        // even though the flag was set to 1.
        for (String[] s : session) assertEquals(s[1], SPUtils.get(context, s[0], ""));

        // A stored session skips the login screen.
        LoginActivity again = open(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());

        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.logout);
        assertEquals("", AppUtil.getToken(context));
        assertEquals("", SPUtils.get(context, "userName", ""));
        // Logout clears the session but keeps baseUrl pointing at the backend.
        assertEquals(backend.url(""), SPUtils.get(context, "baseUrl", ""));
        assertEquals(LoginActivity.class.getName(), started(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }
}
