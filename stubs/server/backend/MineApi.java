/*
 * Part of the backend stand-in (see Backend): the food section's "mine": collected shops,
 * evaluation details, the points mall (sign-in, goods, exchange, points orders and records) and the
 * VIP page. Buying a VIP package is "pay" with type "1" (AddressApi), which adds the row to
 * "vip_orders" and sets the user's vip_start_time / vip_end_time.
 *
 * Tables: collections (user_id, store_id, type "shop"); integral_categories, integral_goods
 * (category_id, name, image_uri, points, stock, content); integral_orders (user_id, goods_id,
 * goods_name, image_uri, points, num, status 5 waiting / 4 done, order_no, create_time);
 * integral_logs (user_id, points, remark, create_time); sign_ins (user_id, date yyyy-MM-dd);
 * integral_slides (image_uri); vip_packages (name, amount, days, content); vip_coupons (user_id,
 * name, offset_price, full_price, status 0 unused / 1 used, end_time). Users keep their points in
 * "integral". Times are seconds.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class MineApi {
    static final int SIGN_POINTS = 10;

    static void register(Backend b) {
        b.on("collectionList", r -> {
            int userId = r.user().get("id").getAsInt();
            JsonArray rows = new JsonArray();
            for (JsonObject c : mine(b, "collections", userId)) {
                JsonObject store = b.find("stores", "id", c.get("store_id").getAsString());
                if (store == null) continue;
                JsonObject row = new JsonObject();
                row.add("id", c.get("id"));
                row.add("shop", store);
                rows.add(row);
            }
            return Backend.list(Backend.page(rows, r.num("page", 1), r.num("limit", 20)));
        });
        b.on("deleteCollect", r -> {
            int userId = r.user().get("id").getAsInt();
            int removed = 0;
            for (String id : r.get("ids").split(",")) {
                JsonObject c = b.find("collections", "id", id.trim());
                if (c != null && c.get("user_id").getAsInt() == userId) {
                    b.table("collections").remove(c);
                    removed++;
                }
            }
            if (removed == 0) throw new Backend.Refusal("请选择删除项");
            return new Backend.Answer("删除成功", null);
        });
        b.on("evaluatesDetails", r -> {
            r.user();
            JsonObject e = b.need("evaluations", "id", r.get("id"), "评价不存在");
            JsonObject info = new JsonObject();
            info.addProperty("id", e.get("id").getAsInt());
            info.addProperty("create_time", date("yyyy-MM-dd HH:mm", e.get("create_time").getAsLong()));
            info.add("level", e.get("level"));
            info.add("content", e.get("content"));
            info.add("pics", e.has("pics") ? e.get("pics") : new JsonArray());
            // The rider's part, as the orders area's "evaluates" keeps it: shipping_userid (a row of
            // "riders", 0 for a pickup order) and shipping_level.
            JsonObject rider = b.find("riders", "id", text(e, "shipping_userid"));
            JsonObject shipping = new JsonObject();
            shipping.addProperty("shipping_name", rider == null ? "" : text(rider, "nickname"));
            shipping.addProperty("level", text(e, "shipping_level").isEmpty() ? "0" : text(e, "shipping_level"));
            info.add("shipping", shipping);
            JsonObject shippingUser = new JsonObject();
            shippingUser.addProperty("image_url", rider == null ? "" : text(rider, "image_url"));
            JsonObject orderInfo = new JsonObject();
            orderInfo.add("shipping_user", shippingUser);
            info.add("order_info", orderInfo);
            info.add("store_info", b.need("stores", "id", e.get("store_id").getAsString(), "店铺不存在"));
            info.add("goods_info", b.need("goods", "id", e.get("goods_id").getAsString(), "商品不存在"));
            JsonObject answer = new JsonObject();
            answer.add("info", info);
            return answer;
        });
        b.on("myEvaluates", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject e : mine(b, "evaluations", r.user().get("id").getAsInt())) {
                JsonObject row = e.deepCopy();
                row.addProperty("create_time_date", date("yyyy-MM-dd HH:mm", e.get("create_time").getAsLong()));
                rows.add(row);
            }
            return Backend.list(Backend.page(newestFirst(rows), r.num("page", 1), r.num("limit", 20)));
        });
        // The user's unused coupons: received store coupons ("user_coupons" of "coupons") and
        // express coupons that have not run out.
        b.on("userCouponList", r -> {
            JsonObject user = r.user();
            JsonArray rows = new JsonArray();
            for (JsonObject own : mine(b, "user_coupons", user.get("id").getAsInt())) {
                JsonObject coupon = b.find("coupons", "id", text(own, "coupon_id"));
                if (coupon != null && own.get("status").getAsInt() == 0) rows.add(coupon);
            }
            for (JsonObject coupon : mine(b, "express_coupons", user.get("id").getAsInt())) {
                if (coupon.get("status").getAsInt() == 0 && coupon.get("end_time").getAsLong() > now()) rows.add(coupon);
            }
            return Backend.list(rows);
        });
        registerPoints(b);
        registerVip(b);
    }

    private static void registerPoints(Backend b) {
        b.on("sign_record", r -> {
            JsonObject user = r.user();
            JsonObject member = new JsonObject();
            member.add("nickname", user.get("nickname"));
            member.add("image_url", user.get("image_url"));
            member.addProperty("points", points(user));
            // This week, Monday first, each day marked when the user signed in.
            Calendar day = Calendar.getInstance();
            day.setFirstDayOfWeek(Calendar.MONDAY);
            day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            JsonArray days = new JsonArray();
            for (String week : weeks) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                JsonObject d = new JsonObject();
                d.addProperty("week", week);
                d.addProperty("date", date.substring(5));
                d.addProperty("is_sign", signed(b, user, date) ? 1 : 0);
                days.add(d);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            JsonObject answer = new JsonObject();
            answer.add("member", member);
            answer.add("slides", b.table("integral_slides"));
            answer.add("list", days);
            return answer;
        });
        b.on("sign_in", r -> {
            JsonObject user = r.user();
            String today = date("yyyy-MM-dd", now());
            if (signed(b, user, today)) throw new Backend.Refusal("今日已签到");
            JsonObject sign = new JsonObject();
            sign.add("user_id", user.get("id"));
            sign.addProperty("date", today);
            b.insert("sign_ins", sign);
            addPoints(b, user, SIGN_POINTS, "每日签到");
            return new Backend.Answer("签到成功，积分+" + SIGN_POINTS, null);
        });
        // The food area's category (store categories) is asked without a token; with one it is
        // the points mall's.
        Backend.Endpoint storeCategories = b.endpoint("category");
        b.on("category", r -> {
            if (r.get("token").isEmpty() && storeCategories != null) return storeCategories.handle(r);
            r.user();
            return Backend.list(b.table("integral_categories"));
        });
        b.on("goods", r -> {
            r.user();
            String category = r.get("category_id");
            JsonArray rows = new JsonArray();
            for (JsonElement g : b.table("integral_goods")) {
                if (category.isEmpty() || "0".equals(category)
                        || g.getAsJsonObject().get("category_id").getAsString().equals(category)) rows.add(g);
            }
            return Backend.list(Backend.page(rows, r.num("page", 1), r.num("limit", 20)));
        });
        b.on("goodsInfo", r -> {
            r.user();
            return b.need("integral_goods", "id", r.get("id"), "商品不存在");
        });
        b.on("exchange", r -> {
            JsonObject user = r.user();
            JsonObject goods = b.need("integral_goods", "id", r.get("id"), "商品不存在");
            int cost = goods.get("points").getAsInt();
            if (goods.get("stock").getAsInt() < 1) throw new Backend.Refusal("库存不足");
            if (points(user) < cost) throw new Backend.Refusal("积分不足");
            goods.addProperty("stock", goods.get("stock").getAsInt() - 1);
            addPoints(b, user, -cost, "兑换" + goods.get("name").getAsString());
            JsonObject order = new JsonObject();
            order.add("user_id", user.get("id"));
            order.add("goods_id", goods.get("id"));
            order.add("goods_name", goods.get("name"));
            order.add("image_uri", goods.get("image_uri"));
            order.addProperty("points", cost);
            order.addProperty("num", 1);
            order.addProperty("status", 5);
            order.addProperty("order_no", "JF" + now() + user.get("id").getAsInt());
            order.addProperty("create_time", now());
            b.insert("integral_orders", order);
            return new Backend.Answer("兑换成功", null);
        });
        b.on("orderList", r -> {
            int userId = r.user().get("id").getAsInt();
            JsonArray rows = new JsonArray();
            for (JsonObject o : mine(b, "integral_orders", userId)) {
                if (o.get("status").getAsString().equals(r.get("type"))) rows.add(integralOrder(o));
            }
            return Backend.list(Backend.page(newestFirst(rows), r.num("page", 1), r.num("limit", 20)));
        });
        b.on("orderInfo", r -> {
            JsonObject o = b.find("integral_orders", "id", r.get("id"));
            if (o == null || o.get("user_id").getAsInt() != r.user().get("id").getAsInt()) {
                throw new Backend.Refusal("订单不存在");
            }
            return integralOrder(o);
        });
        b.on("integralLog", r -> {
            int userId = r.user().get("id").getAsInt();
            JsonArray rows = new JsonArray();
            for (JsonObject log : mine(b, "integral_logs", userId)) {
                JsonObject row = log.deepCopy();
                row.addProperty("create_time_date", date("yyyy-MM-dd HH:mm", log.get("create_time").getAsLong()));
                rows.add(row);
            }
            return Backend.list(Backend.page(newestFirst(rows), r.num("page", 1), r.num("limit", 20)));
        });
    }

    private static void registerVip(Backend b) {
        b.on("TakeoutNoVipiIndex", r -> {
            JsonObject user = r.user();
            long start = user.has("vip_start_time") ? user.get("vip_start_time").getAsLong() : 0;
            long end = user.has("vip_end_time") ? user.get("vip_end_time").getAsLong() : 0;
            JsonObject member = new JsonObject();
            member.add("nickname", user.get("nickname"));
            member.add("image_url", user.get("image_url"));
            member.addProperty("is_vip", end > now() ? "1" : "0");
            member.addProperty("vip_start_time_date", date("yyyy-MM-dd", start));
            member.addProperty("vip_end_time", String.valueOf(end));
            member.addProperty("vip_end_time_date", date("yyyy-MM-dd", end));
            double saved = 0;
            JsonArray coupons = new JsonArray();
            for (JsonObject c : mine(b, "vip_coupons", user.get("id").getAsInt())) {
                JsonObject row = c.deepCopy();
                boolean used = c.get("status").getAsInt() == 1;
                if (used) saved += c.get("offset_price").getAsDouble();
                row.addProperty("status_txt", used ? "已使用" : c.get("end_time").getAsLong() < now() ? "已过期" : "未使用");
                row.addProperty("end_time_date", date("yyyy-MM-dd", c.get("end_time").getAsLong()));
                coupons.add(row);
            }
            member.addProperty("vip_save_amount", String.format("%.2f", saved));
            JsonObject answer = new JsonObject();
            answer.add("member", member);
            answer.add("coupon_list", coupons);
            answer.add("more_package", b.table("vip_packages"));
            return answer;
        });
        b.on("vipOrderList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject o : mine(b, "vip_orders", r.user().get("id").getAsInt())) {
                JsonObject row = o.deepCopy();
                row.addProperty("pay_time_date", date("yyyy-MM-dd HH:mm", o.get("pay_time").getAsLong()));
                rows.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", newestFirst(rows));
            return answer;
        });
    }

    /** The rows of table that belong to the user. */
    static Iterable<JsonObject> mine(Backend b, String table, int userId) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : b.table(table)) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) out.add(rows.get(i));
        return out;
    }

    private static JsonObject integralOrder(JsonObject o) {
        JsonObject row = o.deepCopy();
        row.addProperty("status_txt", o.get("status").getAsInt() == 5 ? "待领取" : "已完成");
        row.addProperty("create_time_date", date("yyyy-MM-dd HH:mm", o.get("create_time").getAsLong()));
        return row;
    }

    private static int points(JsonObject user) {
        return user.has("integral") ? user.get("integral").getAsInt() : 0;
    }

    private static void addPoints(Backend b, JsonObject user, int points, String remark) {
        user.addProperty("integral", points(user) + points);
        JsonObject log = new JsonObject();
        log.add("user_id", user.get("id"));
        log.addProperty("points", points);
        log.addProperty("remark", remark);
        log.addProperty("create_time", now());
        b.insert("integral_logs", log);
    }

    private static boolean signed(Backend b, JsonObject user, String date) {
        for (JsonObject s : mine(b, "sign_ins", user.get("id").getAsInt())) {
            if (s.get("date").getAsString().equals(date)) return true;
        }
        return false;
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }
}
