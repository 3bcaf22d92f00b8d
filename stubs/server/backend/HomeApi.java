/*
 * Part of the backend stand-in (see Backend): the campus home and "mine" — slides, notices,
 * messages, the timetable, course sign-in and store payment by QR code, the profile.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

class HomeApi {
    static void register(Backend b) {
        b.on("getSlideList", r -> {
            JsonObject o = new JsonObject();
            o.add("info", b.table("slides"));
            return o;
        });
        b.on("contentsList", r -> Backend.list(Backend.page(rows(b, "notices", "type", r.get("type")), r.num("page", 1), r.num("limit", 20))));
        b.on("membersmessage", r -> Backend.list(Backend.page(rows(b, "messages", "user_id", r.user().get("id").getAsString()),
                r.num("page", 1), r.num("limit", 20))));
        b.on("getTeacherCourseDateList", r -> {
            r.user();
            LocalDate first = day(r.get("date")).withDayOfMonth(1);
            JsonArray days = new JsonArray();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                JsonObject o = new JsonObject();
                o.addProperty("date", d.toString());
                o.addProperty("is_choice", 0);
                days.add(o);
            }
            return Backend.list(days);
        });
        b.on("getTeacherCourseList", r -> {
            JsonObject user = r.user();
            JsonArray found = new JsonArray();
            if (r.get("date").isEmpty()) return Backend.list(found);
            int week = day(r.get("date")).getDayOfWeek().getValue();
            for (JsonElement e : rows(b, "courses", "classs_id", user.get("classs_id").getAsString())) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("week").getAsInt() == week && (r.get("course").isEmpty() || r.get("course").equals(c.get("name").getAsString()))) {
                    found.add(c);
                }
            }
            return Backend.list(found);
        });
        b.on("getSdentInfo", r -> {
            r.user();
            JsonArray info = new JsonArray();
            JsonObject student = b.find("users", "id", r.get("user_id"));
            if (student != null) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "nickname", "school_id", "school_name", "classs_id"}) o.add(f, student.get(f));
                info.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });
        b.on("getSchoolClasssCourseList", r -> {
            r.user();
            JsonArray names = new JsonArray();
            for (JsonElement e : rows(b, "courses", "classs_id", r.get("classs_id"))) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("school_id").getAsString().equals(r.get("school_id"))) continue;
                JsonObject o = new JsonObject();
                o.add("name", c.get("name"));
                if (!names.contains(o)) names.add(o);
            }
            return Backend.list(names);
        });
        b.on("getSignInCourseInfo", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.add("info", b.need("courses", "encrypt", r.get("encrypt"), "二维码无效"));
            return o;
        });
        b.on("sweepCodeSignIn", r -> {
            JsonObject user = r.user();
            JsonObject course = b.need("courses", "encrypt", r.get("encrypt"), "二维码无效");
            if (r.get("lat").isEmpty() || r.get("lng").isEmpty()) throw new Backend.Refusal("定位失败");
            long now = System.currentTimeMillis() / 1000;
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            for (JsonElement s : rows(b, "course_signs", "user_id", user.get("id").getAsString())) {
                if (s.getAsJsonObject().get("course_id").equals(course.get("id")) && s.getAsJsonObject().get("sign_time").getAsLong() >= today) {
                    throw new Backend.Refusal("今日已签到");
                }
            }
            JsonObject sign = new JsonObject();
            sign.add("user_id", user.get("id"));
            sign.add("course_id", course.get("id"));
            sign.add("name", course.get("name"));
            sign.add("teacher_name", course.get("teacher_name"));
            sign.addProperty("lat", r.get("lat"));
            sign.addProperty("lng", r.get("lng"));
            sign.addProperty("sign_time", now);
            b.insert("course_signs", sign);
            return new Backend.Answer("签到成功", null);
        });
        b.on("getSignInList", r -> {
            JsonArray mine = rows(b, "course_signs", "user_id", r.user().get("id").getAsString());
            JsonArray newest = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) newest.add(mine.get(i));
            return Backend.list(Backend.page(newest, r.num("page", 1), r.num("limit", 20)));
        });
        b.on("getQrcodeStoreInfo", r -> {
            r.user();
            JsonObject store = store(b, r.get("encrypt"));
            JsonObject info = new JsonObject();
            info.add("id", store.get("id"));
            info.add("name", store.get("name"));
            info.add("address", store.get("address"));
            info.add("image_uri_str", store.get("image_uri_str"));
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });
        b.on("towardsStorePayment", r -> {
            JsonObject user = r.user();
            JsonObject store = store(b, r.get("encrypt"));
            if (r.num("money", 0) <= 0) throw new Backend.Refusal("请输入支付金额");
            if (!b.paymentsAllowed()) throw new Backend.Refusal("支付未完成");
            JsonObject pay = new JsonObject();
            pay.add("user_id", user.get("id"));
            pay.add("store_id", store.get("id"));
            pay.addProperty("money", r.num("money", 0));
            pay.addProperty("create_time", System.currentTimeMillis() / 1000);
            b.insert("store_payments", pay);
            return new Backend.Answer("支付成功", null);
        });
        b.on("editUserInfo", r -> {
            JsonObject user = r.user();
            if (r.get("nickname").isEmpty()) throw new Backend.Refusal("请输入昵称");
            user.addProperty("nickname", r.get("nickname"));
            if (!r.get("image_url").isEmpty()) user.addProperty("image_url", r.get("image_url"));
            return new Backend.Answer("修改成功", null);
        });
    }

    /** The rows of table whose field has value, in table order. */
    private static JsonArray rows(Backend b, String table, String field, String value) {
        return b.where(table, o -> o.has(field) && o.get(field).getAsString().equals(value));
    }

    private static LocalDate day(String date) {
        try {
            return LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            throw new Backend.Refusal("日期错误");
        }
    }

    private static JsonObject store(Backend b, String encrypt) {
        JsonObject code = b.need("store_codes", "encrypt", encrypt, "二维码无效");
        return b.need("stores", "id", code.get("store_id").getAsString(), "店铺不存在");
    }
}
