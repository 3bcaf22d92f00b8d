/*
 * Part of the backend stand-in (see Backend): SMS codes, schools, registration and login. No SMS
 * service is reached: the code is kept here and printed to the console.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

class AccountApi {
    static void register(Backend b) {
        Random random = new Random();
        b.on("verify", r -> {
            String code = String.format("%06d", random.nextInt(1000000));
            JsonObject sent = b.find("codes", "phone", r.get("phone"));
            if (sent == null) {
                sent = new JsonObject();
                sent.addProperty("phone", r.get("phone"));
                b.table("codes").add(sent);
            }
            sent.addProperty("code", code);
            sent.addProperty("type", r.get("type"));
            System.out.println("SMS code for " + r.get("phone") + ": " + code);
            return new Backend.Answer("验证码已发送", null);
        });
        b.on("getSchoolList", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement s : b.table("schools")) {
                if (s.getAsJsonObject().get("name").getAsString().contains(r.get("keyword"))) found.add(s);
            }
            return Backend.list(Backend.page(found, r.num("page", 1), r.num("limit", 20)));
        });
        b.on("register", r -> {
            JsonObject sent = b.find("codes", "phone", r.get("phone"));
            if (sent == null || !sent.get("code").getAsString().equals(r.get("code"))) throw new Backend.Refusal("验证码错误");
            if (b.find("users", "phone", r.get("phone")) != null) throw new Backend.Refusal("该手机号已注册");
            JsonObject school = b.need("schools", "id", r.get("school_id"), "请选择学校");
            JsonObject user = new JsonObject();
            user.addProperty("nickname", r.get("name"));
            user.addProperty("phone", r.get("phone"));
            user.addProperty("password", r.get("password"));
            user.addProperty("school_id", school.get("id").getAsInt());
            user.addProperty("school_name", school.get("name").getAsString());
            user.addProperty("classs_id", 0); // no class yet: an empty timetable
            user.addProperty("id_card", r.get("id_card"));
            user.addProperty("sno", r.get("sno"));
            user.addProperty("image_url", "{base}img/avatar.png");
            user.addProperty("is_vip", 0);
            user.addProperty("balance", "0.00");
            b.insert("users", user);
            b.table("codes").remove(sent);
            return new Backend.Answer("注册成功", null);
        });
        b.on("login", r -> {
            JsonObject user = b.find("users", "phone", r.get("phone"));
            if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
                throw new Backend.Refusal("手机号或密码错误");
            }
            user.addProperty("token", UUID.randomUUID().toString());
            JsonObject info = user.deepCopy();
            info.remove("password");
            // Membership ends at vip_end_time (seconds).
            long end = user.has("vip_end_time") ? user.get("vip_end_time").getAsLong() : 0;
            info.addProperty("is_vip", end > System.currentTimeMillis() / 1000 ? 1 : 0);
            return info;
        });
    }
}
