/*
 * Part of the backend stand-in (see Backend): part-time job posts (table "parttime_jobs") and
 * picture uploads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PartApi {
    static void register(Backend b) {
        b.on("upload", r -> {
            if (r.file == null || r.file.length == 0) throw new Backend.Refusal("请选择文件");
            return b.store(r.file);
        });
        // type "1": the user's own posts only; newest first either way.
        b.on("getParttimeJopList", r -> {
            int userId = r.user().get("id").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("parttime_jobs")) {
                JsonObject job = e.getAsJsonObject();
                if (!"1".equals(r.get("type")) || job.get("user_id").getAsInt() == userId) rows.add(job);
            }
            rows.sort(Comparator.comparingLong((JsonObject j) -> j.get("post_time").getAsLong())
                    .thenComparingInt(j -> j.get("id").getAsInt()).reversed());
            JsonArray found = new JsonArray();
            rows.forEach(found::add);
            return Backend.list(Backend.page(found, r.num("page", 1), r.num("limit", 20)));
        });
        b.on("addParttimeJop", r -> {
            JsonObject user = r.user();
            if (r.get("name").trim().isEmpty()) throw new Backend.Refusal("请输入标题");
            if (r.get("content").trim().isEmpty()) throw new Backend.Refusal("请输入内容");
            JsonObject job = new JsonObject();
            job.addProperty("user_id", user.get("id").getAsInt());
            job.addProperty("name", r.get("name"));
            job.addProperty("content", r.get("content"));
            job.addProperty("image_url", r.get("image_url"));
            job.addProperty("post_time", System.currentTimeMillis() / 1000);
            b.insert("parttime_jobs", job);
            return new Backend.Answer("发布成功", null);
        });
        // id: a comma list; every one must be the user's own, or nothing is deleted.
        b.on("delParttimeJop", r -> {
            String userId = r.user().get("id").getAsString();
            List<JsonObject> doomed = new ArrayList<>();
            for (String id : r.get("id").split(",")) {
                JsonObject job = b.find("parttime_jobs", "id", id.trim());
                if (job == null || !job.get("user_id").getAsString().equals(userId)) {
                    throw new Backend.Refusal("只能删除自己发布的兼职");
                }
                doomed.add(job);
            }
            doomed.forEach(b.table("parttime_jobs")::remove);
            return new Backend.Answer("删除成功", null);
        });
    }
}
