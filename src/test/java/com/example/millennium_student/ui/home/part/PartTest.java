/*
 * Drives the part-time job screens under Robolectric against the test backend: the paged job list
 * with pull-to-refresh and pull-to-load-more, a row opening its detail, posting a job with an
 * uploaded picture, and the own-posts list with edit mode, selection and deletion. The static
 * helpers lay the RecyclerView out at a fixed size so that rows bind, read the adapter's backing
 * list by reflection, and synthesize drag gestures on the refresh layout. Each test opens an
 * activity and waits for the backend's answer to reach the adapter. It then checks both the views
 * and the parttime_jobs table, whose contents fix the expected counts: pages of 20 up to 45 jobs,
 * and 7 own posts.
 */
package com.example.millennium_student.ui.home.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.PartBean;
import com.example.millennium_student.ui.home.part.mvp.PartListPresenter;
import com.example.millennium_student.utils.DateUtil;
import com.example.millennium_student.utils.SPUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class PartTest extends BackendTest {

    /** Lays the list out as a phone screen would, and returns it. */
    private static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Exact measure specs followed by a layout make the adapter bind its visible rows now, so
        // callers can look up view holders straight away instead of waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The row showing item position, scrolled into view. */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // scrollToPosition only takes effect at the next layout, so it must come before rows();
        // this binds the wanted row even when it lies below the first screen, and the lookup would
        // otherwise return null.
        list.scrollToPosition(position);
        return rows(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the list holds, top to bottom. */
    @SuppressWarnings("unchecked")
    private static List<PartBean.ListBean> items(Activity activity) {
        try {
            // The adapter keeps its items in the field named list of BaseRecyclersAdapter. A
            // renamed or missing field becomes an AssertionError, so the test fails rather than
            // reading an empty list.
            Field list = BaseRecyclersAdapter.class.getDeclaredField("list");
            list.setAccessible(true);
            return (List<PartBean.ListBean>) list.get(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Integer> ids(Activity activity) {
        List<Integer> ids = new ArrayList<>();
        // The ids keep adapter order, so comparing them checks positions as well as membership.
        for (PartBean.ListBean item : items(activity)) ids.add(item.getId());
        return ids;
    }

    private static int count(Activity activity) {
        // Tests wait on this count as the sign that a page has arrived, for example 20 after the
        // first load of the job list.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Drags the list by dy pixels (positive: down, to refresh; negative: up, to load more). */
    private static void pull(Activity activity, float dy) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A drag up scrolls to the last row and a drag down to the first, so the gesture meets the
        // end of the list it is meant to act on.
        list.scrollToPosition(dy < 0 ? count(activity) - 1 : 0);
        rows(activity);
        View refresh = activity.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // The first move is taken from the list by the layout, the second drags it.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // The y position moves by half of dy per MOVE and then stops; for dy = -300 that gives
            // DOWN at 300, MOVE at 150, MOVE at 0 and UP at 0.
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], 100, 300 + dy * Math.min(i, 2) / 2, 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs the pending main-looper work, so the release is handled before the caller starts
        // waiting for the request.
        idle();
    }

    private JsonObject job(String field, Object value) {
        // Returns the parttime_jobs row whose field equals value, or null when none matches, as
        // the deletion checks below rely on.
        return backend.find("parttime_jobs", field, value);
    }

    @Test
    public void listRefreshAndLoadMore() {
        // setup() runs create, start and resume; the controller is kept so the test can replay the
        // lifecycle later.
        ActivityController<PartActivity> controller = Robolectric.buildActivity(PartActivity.class).setup();
        PartActivity activity = controller.get();
        await(() -> count(activity) == 20);
        // Newest first.
        assertEquals(45, items(activity).get(0).getId());
        // The first load-more appends the second page, 20 to 40; the next one brings the partial
        // last page of 5, making 45.
        pull(activity, -300);
        await(() -> count(activity) == 40);
        pull(activity, -300);
        await(() -> count(activity) == 45);
        // 45 distinct ids means no page was appended twice.
        assertEquals(45, new HashSet<>(ids(activity)).size());
        pull(activity, 300);
        // A refresh drops the loaded pages and starts again from the first 20.
        await(() -> count(activity) == 20);

        // Back from another screen after a load more: page 1 again, with what was posted meanwhile.
        pull(activity, -300);
        await(() -> count(activity) == 40);
        JsonObject added = new JsonObject();
        added.addProperty("user_id", 2);
        added.addProperty("name", "新来的兼职");
        added.addProperty("content", "内容");
        added.addProperty("image_url", "");
        // post_time is the current time, so the new job sorts ahead of job 45 in the newest-first
        // list.
        added.addProperty("post_time", DateUtil.getCurTimeLong());
        backend.insert("parttime_jobs", added);
        // Leaving and coming back makes the activity reload page 1, so the count falls from 40 to
        // 20 and the inserted job comes first.
        controller.pause().stop().restart().start().resume();
        await(() -> count(activity) == 20 && "新来的兼职".equals(items(activity).get(0).getName()));
        // 20 distinct ids show the reload replaced the list instead of appending to it.
        assertEquals(20, new HashSet<>(ids(activity)).size());
    }

    @Test
    public void rowOpensDetail() {
        PartActivity activity = open(PartActivity.class);
        await(() -> count(activity) == 20);
        // Position 1 holds job 44, the second newest after 45.
        JsonObject second = job("id", 44);
        row(activity, 1).performClick();
        Intent intent = started(activity);
        assertEquals(PartDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is started with the captured intent, just as the real launch would be.
        PartDetailActivity detail = open(PartDetailActivity.class, intent);
        assertEquals(second.get("name").getAsString(), ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // post_time is stored as a timestamp string; the detail screen shows it formatted by
        // DateUtil.timeStamp2Date.
        assertEquals(DateUtil.timeStamp2Date(second.get("post_time").getAsString()),
                ((TextView) detail.findViewById(R.id.time)).getText().toString());
        assertEquals(second.get("content").getAsString(), ((TextView) detail.findViewById(R.id.content)).getText().toString());
        // The picture reaches the detail screen as the absolute address in the img extra, built on
        // the backend's base URL.
        assertEquals(backend.url("img/part4.png"), intent.getStringExtra("img"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img).getVisibility());

        click(activity, R.id.record);
        assertEquals(PartListActivity.class.getName(), started(activity).getComponent().getClassName());
        click(activity, R.id.add);
        assertEquals(AddPartActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void postJobWithPicture() throws Exception {
        AddPartActivity activity = open(AddPartActivity.class);
        // The row count taken here shows that the two refused attempts add nothing.
        int before = backend.table("parttime_jobs").size();
        // The backend refuses a job without a title or content.
        click(activity, R.id.confirm);
        awaitToast("请输入标题");
        ((EditText) activity.findViewById(R.id.title)).setText("发传单");
        click(activity, R.id.confirm);
        awaitToast("请输入内容");
        assertEquals(before, backend.table("parttime_jobs").size());

        // A picked picture is uploaded; its address goes with the job.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        click(activity, R.id.img);
        // The picker is started for a result, so its intent is read from the pending for-result
        // starts rather than the plain ones.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A three-byte temporary file gives the upload something to send; setCutPath points the
        // picker result at it.
        File file = File.createTempFile("part", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCutPath(file.getPath());
        // receiveResult delivers the picker's answer to the activity as RESULT_OK, which starts
        // the upload and its progress dialog.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) activity.findViewById(R.id.content)).setText("周六南门,时薪20元");
        // The progress dialog closes when the upload is answered.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(activity, R.id.confirm);
        awaitToast("发布成功");
        assertTrue(activity.isFinishing());
        JsonObject job = job("name", "发传单");
        // User 1 is the logged-in session's user, so the posted job is recorded under that id.
        assertEquals(1, job.get("user_id").getAsInt());
        assertEquals("周六南门,时薪20元", job.get("content").getAsString());
        // image_url holds the address the backend returned for the uploaded file, not the local
        // path.
        assertEquals(backend.url("upload/1"), job.get("image_url").getAsString());
    }

    @Test
    public void myPostsEditSelectAndDelete() {
        // The total row count is kept to show that a cancelled delete leaves the table untouched.
        int all = backend.table("parttime_jobs").size();
        PartListActivity activity = open(PartListActivity.class);
        // The own-posts list shows only the user's 7 jobs, not the whole table.
        await(() -> count(activity) == 7);
        TextView record = activity.findViewById(R.id.record);
        View bottom = activity.findViewById(R.id.bottom_rl);
        assertEquals("编辑", record.getText().toString());
        assertEquals(View.GONE, bottom.getVisibility());
        // Out of edit mode a row opens its detail.
        row(activity, 0).performClick();
        assertEquals(PartDetailActivity.class.getName(), started(activity).getComponent().getClassName());

        // record switches edit mode on and off; its text and the visibility of the bottom bar show
        // the current mode.
        click(activity, R.id.record);
        assertEquals("取消", record.getText().toString());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.check).getVisibility());
        // With nothing selected, delete only shows a toast and no confirmation dialog.
        click(activity, R.id.delete);
        assertEquals("请选择删除项", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Select all, then none, then two rows.
        View checkImg = activity.findViewById(R.id.check_img);
        // check_ll toggles select-all; the resource the check icon was created from tells the
        // state, checkboxlight for on and checkbox for off.
        click(activity, R.id.check_ll);
        assertEquals(R.mipmap.checkboxlight, shadowOf(checkImg.getBackground()).getCreatedFromResId());
        click(activity, R.id.check_ll);
        assertEquals(R.mipmap.checkbox, shadowOf(checkImg.getBackground()).getCreatedFromResId());
        // The ids are captured before deleting, so the remaining order can be compared afterwards.
        List<Integer> ids = ids(activity);
        // In edit mode a row tap toggles that row's check instead of opening the detail screen.
        row(activity, 0).performClick();
        row(activity, 1).performClick();
        assertEquals(R.mipmap.checkboxlight,
                shadowOf(row(activity, 1).findViewById(R.id.check).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.checkbox,
                shadowOf(row(activity, 2).findViewById(R.id.check).getBackground()).getCreatedFromResId());

        // Cancelling the dialog deletes nothing; confirming deletes the two.
        click(activity, R.id.delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定删除", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Running pending work after the tap ensures a delete request would already have reached
        // the backend if one had been sent.
        idle();
        assertEquals(all, backend.table("parttime_jobs").size());
        click(activity, R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("删除成功");
        // 7 rows minus the 2 selected leaves 5.
        await(() -> count(activity) == 5);
        // Rows 0 and 1 of the newest-first list were jobs 45 and 38, so both are gone from the
        // backend.
        assertNull(job("id", 45));
        assertNull(job("id", 38));
        // The survivors keep their order: positions 2 to 6 of the earlier list.
        assertEquals(ids.subList(2, 7), ids(activity));
        assertEquals(all - 2, backend.table("parttime_jobs").size());

        // Tapping every row turns select-all on.
        for (int i = 0; i < 5; i++) row(activity, i).performClick();
        assertEquals(R.mipmap.checkboxlight, shadowOf(checkImg.getBackground()).getCreatedFromResId());
        // Leaving edit mode clears the choice.
        click(activity, R.id.record);
        assertEquals("编辑", record.getText().toString());
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(R.mipmap.checkbox, shadowOf(checkImg.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.check).getVisibility());
    }

    @Test
    public void onlyOwnPostsAreDeletedAndLoginIsNeeded() {
        int all = backend.table("parttime_jobs").size();
        PartListActivity activity = open(PartListActivity.class);
        await(() -> count(activity) == 7);
        // Job 1 is another user's: nothing of the list is deleted.
        new PartListPresenter(activity).delParttimeJop("seed-token", "45,1");
        awaitToast("只能删除自己发布的兼职");
        assertEquals(all, backend.table("parttime_jobs").size());

        // An empty stored token makes the job list refuse to load: it shows the login toast and
        // binds no rows.
        SPUtils.put(context, "userToken", "");
        PartActivity list = open(PartActivity.class);
        awaitToast("请先登录");
        assertEquals(0, count(list));
    }
}
