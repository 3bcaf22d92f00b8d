/*
 * Part of the backend stand-in (see Backend): the user's food orders (table "orders", rows as the
 * food area's addTakeoutOrder makes them; order_status_id 4 unpaid, 1 paid and under way, 22 done
 * and not yet evaluated, 15 evaluated, 10 refund asked, 11 refunding, 12 refunded, 13 refund
 * refused), their details, evaluations (table "evaluations"), refunds (table "refunds") and the
 * customer service number (table "service"). Riders are table "riders"; the map position of a
 * store is in table "store_locations".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class OrderApi {
    static void register(Backend b) {
        b.on("getTakeoutOrderList", r -> {
            int userId = r.user().get("id").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("orders")) {
                if (e.getAsJsonObject().get("user_id").getAsInt() == userId) rows.add(e.getAsJsonObject());
            }
            rows.sort((x, y) -> Long.compare(y.get("create_time").getAsLong(), x.get("create_time").getAsLong()) != 0
                    ? Long.compare(y.get("create_time").getAsLong(), x.get("create_time").getAsLong())
                    : y.get("id").getAsInt() - x.get("id").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject order : rows) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "store_name", "order_status_id", "order_status_txt", "shipping_type", "pay_amount"}) {
                    o.add(f, order.get(f));
                }
                JsonObject store = b.find("stores", "id", order.get("store_id").getAsString());
                o.addProperty("store_image", store == null ? "" : text(store, "image_uri_str"));
                int count = 0;
                for (JsonElement line : order.getAsJsonArray("goods_list")) count += line.getAsJsonObject().get("goods_nums").getAsInt();
                o.addProperty("goods_count", count);
                o.addProperty("create_time_date", date(order.get("create_time").getAsLong()));
                list.add(o);
            }
            return Backend.list(Backend.page(list, r.num("page", 1), r.num("limit", 20)));
        });
        // Express orders (another table) share the method: ids that are no food order of the user go there.
        Backend.Endpoint express = b.endpoint("order_detail");
        b.on("order_detail", r -> {
            JsonObject order = find(b, r.user(), r.get("id"));
            if (order == null) {
                if (express == null) throw new Backend.Refusal("订单不存在");
                return express.handle(r);
            }
            return info(b, order, null);
        });
        b.on("refundOrderInfo", r -> {
            JsonObject order = own(b, r.user(), r.get("id"));
            JsonObject refund = b.find("refunds", "order_id", order.get("id").getAsInt());
            if (refund == null) throw new Backend.Refusal("该订单没有退款");
            return info(b, order, refund);
        });
        b.on("customerService", r -> {
            JsonObject o = new JsonObject();
            o.add("shop_phone", b.table("service").get(0).getAsJsonObject().get("shop_phone"));
            return o;
        });
        b.on("evaluates", r -> {
            JsonObject user = r.user();
            JsonObject order = own(b, user, r.get("order_id"));
            if (order.get("order_status_id").getAsInt() != 22) throw new Backend.Refusal("该订单不能评价");
            JsonObject shipping = r.get("shipping").isEmpty() ? null : JsonParser.parseString(r.get("shipping")).getAsJsonObject();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : JsonParser.parseString(r.get("goods")).getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                JsonObject line = null;
                for (JsonElement l : order.getAsJsonArray("goods_list")) {
                    if (l.getAsJsonObject().get("goods_id").getAsString().equals(text(g, "goods_id"))) line = l.getAsJsonObject();
                }
                if (line == null) throw new Backend.Refusal("商品不在订单中");
                JsonObject eva = new JsonObject();
                eva.addProperty("user_id", user.get("id").getAsInt());
                eva.addProperty("nickname", "1".equals(text(g, "is_anonymity")) ? "匿名用户" : text(user, "nickname"));
                eva.addProperty("image_url", text(user, "image_url"));
                eva.addProperty("order_id", order.get("id").getAsInt());
                eva.addProperty("store_id", order.get("store_id").getAsInt());
                eva.addProperty("goods_id", line.get("goods_id").getAsInt());
                eva.addProperty("sku_id", text(g, "sku_id"));
                eva.addProperty("sku_name", text(g, "sku_name"));
                eva.addProperty("level", text(g, "level").isEmpty() ? 5 : Math.round(Float.parseFloat(text(g, "level"))));
                eva.addProperty("content", text(g, "content"));
                JsonArray pics = new JsonArray();
                for (String id : text(g, "pics").split(",")) {
                    if (!id.isEmpty()) pics.add(b.url("upload/" + id));
                }
                eva.add("pics", pics);
                eva.addProperty("is_anonymity", text(g, "is_anonymity"));
                eva.addProperty("shipping_userid", shipping == null ? 0 : order.get("shipping_userid").getAsInt());
                eva.addProperty("shipping_level", shipping == null ? "" : text(shipping, "level"));
                eva.addProperty("create_time", now);
                b.insert("evaluations", eva);
            }
            status(order, 15);
            return new Backend.Answer("评价成功", null);
        });
        b.on("refundAmount", r -> {
            JsonObject order = own(b, r.user(), r.get("order_id"));
            JsonObject o = new JsonObject();
            o.addProperty("refund_amount", money(refund(order, r.get("good_ids"), r.get("good_nums"), false)));
            JsonObject info = new JsonObject();
            info.add("info", o);
            return info;
        });
        b.on("refund", r -> {
            JsonObject user = r.user();
            JsonObject order = own(b, user, r.get("order_id"));
            if (order.get("order_status_id").getAsInt() != 1) throw new Backend.Refusal("该订单不能申请售后");
            if (r.get("good_ids").isEmpty()) throw new Backend.Refusal("请选择商品");
            if (r.get("reason").trim().isEmpty()) throw new Backend.Refusal("请输入理由");
            JsonObject refund = new JsonObject();
            refund.addProperty("order_id", order.get("id").getAsInt());
            refund.addProperty("user_id", user.get("id").getAsInt());
            refund.addProperty("good_ids", r.get("good_ids"));
            refund.addProperty("good_nums", r.get("good_nums"));
            refund.addProperty("amount", money(refund(order, r.get("good_ids"), r.get("good_nums"), true)));
            refund.addProperty("reason", r.get("reason"));
            refund.addProperty("pics", r.get("pics"));
            refund.addProperty("create_time", System.currentTimeMillis() / 1000);
            b.insert("refunds", refund);
            status(order, 10);
            return new Backend.Answer("申请成功", null);
        });
    }

    private static final String[][] STATUS = {{"1", "已支付"}, {"4", "待付款"}, {"10", "退款申请中"}, {"11", "退款中"},
            {"12", "退款成功"}, {"13", "退款失败"}, {"15", "已完成"}, {"22", "待评价"}};

    private static void status(JsonObject order, int id) {
        order.addProperty("order_status_id", id);
        for (String[] s : STATUS) {
            if (s[0].equals(id + "")) order.addProperty("order_status_txt", s[1]);
        }
    }

    private static JsonObject find(Backend b, JsonObject user, String id) {
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id) && o.get("user_id").getAsInt() == user.get("id").getAsInt()) return o;
        }
        return null;
    }

    private static JsonObject own(Backend b, JsonObject user, String id) {
        JsonObject order = find(b, user, id);
        if (order == null) throw new Backend.Refusal("订单不存在");
        return order;
    }

    /**
     * The sum of price x count of the chosen lines ("3,5" with counts "1,2"); with take, the lines
     * are marked refunded (goods_status 1). Lines of another order, refunded lines and counts over
     * what was bought are refused.
     */
    private static BigDecimal refund(JsonObject order, String ids, String nums, boolean take) {
        BigDecimal sum = BigDecimal.ZERO;
        if (ids.isEmpty()) return sum;
        String[] id = ids.split(",");
        String[] num = nums.split(",");
        if (id.length != num.length) throw new Backend.Refusal("参数错误");
        List<JsonObject> lines = new ArrayList<>();
        for (int i = 0; i < id.length; i++) {
            JsonObject line = null;
            for (JsonElement l : order.getAsJsonArray("goods_list")) {
                if (l.getAsJsonObject().get("id").getAsString().equals(id[i].trim())) line = l.getAsJsonObject();
            }
            if (line == null || line.get("goods_status").getAsInt() != 0) throw new Backend.Refusal("该商品不能退款");
            int n;
            try {
                n = Integer.parseInt(num[i].trim());
            } catch (NumberFormatException e) {
                throw new Backend.Refusal("参数错误");
            }
            if (n < 1 || n > line.get("goods_nums").getAsInt()) throw new Backend.Refusal("退款数量有误");
            sum = sum.add(new BigDecimal(line.get("sale_price").getAsString()).multiply(BigDecimal.valueOf(n)));
            lines.add(line);
        }
        if (take) {
            for (JsonObject line : lines) line.addProperty("goods_status", 1);
        }
        return sum;
    }

    /** The order as order_detail answers it; with a refund, order_amount is the amount refunded. */
    private static JsonObject info(Backend b, JsonObject order, JsonObject refund) {
        JsonObject info = order.deepCopy();
        JsonObject store = b.find("stores", "id", order.get("store_id").getAsString());
        JsonObject where = b.find("store_locations", "store_id", order.get("store_id").getAsString());
        JsonObject s = new JsonObject();
        s.addProperty("id", order.get("store_id").getAsInt());
        s.addProperty("name", text(store, "name"));
        s.addProperty("phone", text(store, "phone"));
        s.addProperty("address", text(store, "address"));
        s.addProperty("lat", text(where, "lat"));
        s.addProperty("lng", text(where, "lng"));
        info.add("store_info", s);
        JsonObject rider = b.find("riders", "id", order.get("shipping_userid").getAsInt());
        JsonObject user = new JsonObject();
        JsonObject driver = new JsonObject();
        for (String f : new String[]{"nickname", "image_url", "mobile"}) user.addProperty(f, text(rider, f));
        for (String f : new String[]{"lat", "lng"}) driver.addProperty(f, text(rider, f));
        info.add("shipping_user", user);
        info.add("driver", driver);
        info.addProperty("create_time_date", date(order.get("create_time").getAsLong()));
        info.addProperty("shipping_time", seconds(text(order, "shipping_time"), order.get("create_time").getAsLong()));
        if (refund != null) info.addProperty("order_amount", refund.get("amount").getAsString());
        JsonObject o = new JsonObject();
        o.add("info", info);
        return o;
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /**
     * A chosen time slot ("12:30") as the seconds of its next coming after the order was made;
     * seconds stay as they are.
     */
    private static String seconds(String time, long created) {
        if (!time.matches("\\d{1,2}:\\d{2}")) return time;
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(created * 1000);
        at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":")[0]));
        at.set(Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));
        at.set(Calendar.SECOND, 0);
        if (at.getTimeInMillis() < created * 1000) at.add(Calendar.DAY_OF_MONTH, 1);
        return String.valueOf(at.getTimeInMillis() / 1000);
    }

    private static String money(BigDecimal v) {
        String plain = v.stripTrailingZeros().toPlainString();
        return "-0".equals(plain) ? "0" : plain;
    }
}
