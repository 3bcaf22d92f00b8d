package com.example.millennium_student.ui.home.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class PartTest extends BackendTest {

    private JsonObject job(String name) {
        for (JsonElement e : backend.table("parttime_jobs")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void postJobWithPicture() throws Exception {
        AddPartActivity activity = open(AddPartActivity.class);
        int before = backend.table("parttime_jobs").size();
        // The backend refuses a job without a title or content.
        click(activity, R.id.confirm);
        awaitToast("请输入标题");
        ((EditText) activity.findViewById(R.id.title)).setText("发传单");
        click(activity, R.id.confirm);
        awaitToast("请输入内容");
        assertEquals(before, backend.table("parttime_jobs").size());

        // A picked picture is uploaded; its address goes with the job.
        click(activity, R.id.img);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        File file = File.createTempFile("part", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCutPath(file.getPath());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) activity.findViewById(R.id.content)).setText("周六南门,时薪20元");
        // The progress dialog closes when the upload is answered.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(activity, R.id.confirm);
        awaitToast("发布成功");
        assertTrue(activity.isFinishing());
        JsonObject job = job("发传单");
        assertEquals(1, job.get("user_id").getAsInt());
        assertEquals("周六南门,时薪20元", job.get("content").getAsString());
        assertEquals(backend.url("upload/1"), job.get("image_url").getAsString());
    }
}
