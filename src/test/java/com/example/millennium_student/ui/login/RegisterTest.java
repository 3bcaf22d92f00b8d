package com.example.millennium_student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.Gestures;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

public class RegisterTest extends BackendTest {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static RecyclerView schools() {
        return popup().getContentView().findViewById(R.id.recyclerView);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Opens the school popup and taps the row at position. */
    private static void pickSchool(RegisterActivity activity, int position) {
        click(activity, R.id.school_text);
        await(() -> popup() != null && popup().isShowing() && schools().getAdapter().getItemCount() > 0);
        Gestures.tap(schools(), position);
    }

    private String sendCode(RegisterActivity activity, String phone) {
        type(activity.getWindow().getDecorView(), R.id.phone, phone);
        click(activity, R.id.send_code);
        awaitToast("验证码已发送");
        return backend.find("codes", "phone", phone).get("code").getAsString();
    }

    private static void fill(RegisterActivity activity, String name, String code, String password, String again, String sno) {
        View root = activity.getWindow().getDecorView();
        type(root, R.id.name, name);
        type(root, R.id.code, code);
        type(root, R.id.password, password);
        type(root, R.id.password_yes, again);
        type(root, R.id.sno, sno);
    }

    @Test
    public void registersWithStudentNumberAndWithIdCard() {
        RegisterActivity activity = open(RegisterActivity.class);
        String code = sendCode(activity, "13900000001");
        assertTrue(((TextView) activity.findViewById(R.id.send_code)).getText().toString().endsWith("秒后重发"));

        click(activity, R.id.school_text);
        await(() -> popup() != null && schools().getAdapter().getItemCount() == 20);
        View content = popup().getContentView();
        type(content, R.id.searchEdit, "大学");
        content.findViewById(R.id.search).performClick();
        await(() -> schools().getAdapter().getItemCount() == 17);
        Gestures.pull(content.findViewById(R.id.refresh), true);
        await(() -> schools().getAdapter().getItemCount() == 20);
        schools().scrollToPosition(19);
        idle();
        Gestures.pull(content.findViewById(R.id.refresh), false);
        await(() -> schools().getAdapter().getItemCount() == 25);
        // Reopening the popup after a load-more starts again from the first page.
        popup().dismiss();
        idle();
        pickSchool(activity, 2);
        assertEquals(20, schools().getAdapter().getItemCount());
        assertEquals("师范大学", ((TextView) activity.findViewById(R.id.school_text)).getText().toString());
        assertTrue(!popup().isShowing());

        fill(activity, "李同学", code, "abc123", "abc123", "20260002");
        click(activity, R.id.check);
        click(activity, R.id.confirm);
        awaitToast("注册成功");
        assertTrue(activity.isFinishing());
        JsonObject user = backend.find("users", "phone", "13900000001");
        assertEquals("李同学", user.get("nickname").getAsString());
        assertEquals(3, user.get("school_id").getAsInt());
        assertEquals("20260002", user.get("sno").getAsString());
        assertEquals("", user.get("id_card").getAsString());

        RegisterActivity second = open(RegisterActivity.class);
        click(second, R.id.password_login);
        assertEquals("身份证号", ((TextView) second.findViewById(R.id.sno)).getHint().toString());
        assertEquals(View.GONE, second.findViewById(R.id.send_code).getVisibility());
        click(second, R.id.code_login);
        idle();
        String code2 = sendCode(second, "13900000002");
        click(second, R.id.password_login);
        pickSchool(second, 0);
        fill(second, "王同学", code2, "pw", "pw", "110101200001010011");
        click(second, R.id.check);
        click(second, R.id.confirm);
        awaitToast("注册成功");
        user = backend.find("users", "phone", "13900000002");
        assertEquals("110101200001010011", user.get("id_card").getAsString());
        assertEquals("", user.get("sno").getAsString());
        assertEquals(1, user.get("school_id").getAsInt());
    }

    @Test
    public void checksComeInOrderAndAWrongCodeIsRefused() {
        RegisterActivity activity = open(RegisterActivity.class);
        click(activity, R.id.send_code);
        assertEquals("请输入手机号", toast());
        type(activity.getWindow().getDecorView(), R.id.phone, "12345");
        click(activity, R.id.send_code);
        assertEquals("请输入正确的手机号", toast());
        assertNull(backend.find("codes", "phone", "12345"));

        type(activity.getWindow().getDecorView(), R.id.phone, "");
        click(activity, R.id.confirm);
        assertEquals("请点击同意条款", toast());
        click(activity, R.id.check);
        String[][] steps = {
                {"", "", "", "", "", "请输入姓名"},
                {"赵同学", "", "", "", "", "请输入手机号"},
                {"赵同学", "13900000003", "", "", "", "请输入验证码"},
                {"赵同学", "13900000003", "1", "", "", "请输入密码"},
                {"赵同学", "13900000003", "1", "pw", "", "请选择学校"},
        };
        for (String[] s : steps) {
            type(activity.getWindow().getDecorView(), R.id.phone, s[1]);
            fill(activity, s[0], s[2], s[3], s[4], "");
            click(activity, R.id.confirm);
            assertEquals(s[5], toast());
        }
        pickSchool(activity, 0);
        fill(activity, "赵同学", "1", "pw", "", "");
        click(activity, R.id.confirm);
        assertEquals("请确认密码", toast());
        fill(activity, "赵同学", "1", "pw", "px", "");
        click(activity, R.id.confirm);
        assertEquals("密码输入不一致", toast());
        type(activity.getWindow().getDecorView(), R.id.phone, "139000");
        fill(activity, "赵同学", "1", "pw", "pw", "");
        click(activity, R.id.confirm);
        assertEquals("请输入正确的手机号", toast());

        String code = sendCode(activity, "13900000003");
        fill(activity, "赵同学", code.equals("000000") ? "111111" : "000000", "pw", "pw", "");
        click(activity, R.id.confirm);
        awaitToast("验证码错误");
        assertNull(backend.find("users", "phone", "13900000003"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void opensTheUserAgreementAndThePrivacyPolicy() {
        RegisterActivity activity = open(RegisterActivity.class);
        click(activity, R.id.agreement);
        Intent agreement = started(activity);
        assertEquals(AgreeActivity.class.getName(), agreement.getComponent().getClassName());
        AgreeActivity shown = open(AgreeActivity.class, agreement);
        assertEquals("用户协议", ((TextView) shown.findViewById(R.id.title_text)).getText().toString());
        assertEquals(shown.getString(R.string.user_agreement), ((TextView) shown.findViewById(R.id.content)).getText().toString());

        click(activity, R.id.yinsi);
        shown = open(AgreeActivity.class, started(activity));
        assertEquals("隐私政策", ((TextView) shown.findViewById(R.id.title_text)).getText().toString());
        assertEquals(shown.getString(R.string.privacy_policy), ((TextView) shown.findViewById(R.id.content)).getText().toString());

        shown = open(AgreeActivity.class);
        assertEquals("快递服务条款", ((TextView) shown.findViewById(R.id.title_text)).getText().toString());
        click(shown, R.id.back);
        assertTrue(shown.isFinishing());
    }
}
