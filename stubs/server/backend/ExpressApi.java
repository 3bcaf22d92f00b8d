/*
 * Part of the backend stand-in (see Backend): express delivery. Tables: express_points (school_id,
 * name, fee in whole yuan, start/end of the fixed delivery hours), express_coupons (user_id,
 * coupon_name, offset_price, full_price, end_time, status 0 unused / 1 used), express_orders (user_id,
 * express point and address copied in, weight 1 small / 2 big, express_type 1 send / 2 pick up,
 * is_real "1" real time / "0" fixed time at shipping_time, order_status_id 4 unpaid / 1 paid, pay_amount).
 * Paying an express order is "pay" with no type (AddressApi). Times are seconds.
 *
 * Three method names are shared with the food areas, which register after this file: each such area
 * must hand on the requests this file claims, e.g.
 *     Backend.Endpoint express = b.endpoint("order_detail");
 *     b.on("order_detail", r -> ExpressApi.claims(b, "order_detail", r) ? express.handle(r) : ...);
 * Claimed: getRunningExpenses with type "1"; getExpressTimeList for an express point's id (ids from
 * 101); order_detail for an express order's id (ids from 100001, apart from food orders).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpressApi {
    /** Whether the request to the shared method is an express one, answered here. */
    public static boolean claims(Backend b, String method, Backend.Request r) {
        switch (method) {
            case "getRunningExpenses":
                return "1".equals(r.get("type"));
            case "getExpressTimeList":
                return b.find("express_points", "id", r.get("id")) != null;
            case "order_detail":
                return b.find("express_orders", "id", r.get("id")) != null;
            default:
                return false;
        }
    }

    static void register(Backend b) {
        b.on("getSchoolExpressList", r -> {
            JsonObject user = r.user();
            String school = r.get("school_id").isEmpty() ? user.get("school_id").getAsString() : r.get("school_id");
            JsonArray rows = new JsonArray();
            for (JsonElement p : b.table("express_points")) {
                if (p.getAsJsonObject().get("school_id").getAsString().equals(school)) rows.add(p);
            }
            return Backend.list(rows);
        });
        b.on("getExpressTimeList", r -> {
            r.user();
            JsonObject point = b.need("express_points", "id", r.get("id"), "请先选择快递点");
            JsonArray data = new JsonArray();
            for (String slot : slots(point)) {
                JsonObject o = new JsonObject();
                o.addProperty("time", slot);
                data.add(o);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        b.on("getRunningExpenses", r -> {
            JsonObject user = r.user();
            if (!"1".equals(r.get("type"))) throw new Backend.Refusal("不支持的类型");
            return fee(b, user, r);
        });
        b.on("expressCouponOrder", r -> {
            JsonObject user = r.user();
            return Backend.list(coupons(b, user, fee(b, user, r)));
        });
        b.on("addExpressOrder", r -> {
            JsonObject user = r.user();
            JsonObject point = b.need("express_points", "id", r.get("express_id"), "请选择快递点");
            JsonObject address = address(b, user, r.get("address_id"));
            int fee = fee(b, user, r);
            if (!"1".equals(r.get("express_type")) && !"2".equals(r.get("express_type"))) throw new Backend.Refusal("请选择寄件或取件");
            if (!r.get("time").isEmpty() && !slots(point).contains(r.get("time"))) throw new Backend.Refusal("请选择配送时间");
            JsonObject coupon = null;
            if (!r.get("coupon_id").isEmpty()) {
                for (JsonElement c : coupons(b, user, fee)) {
                    if (c.getAsJsonObject().get("id").getAsString().equals(r.get("coupon_id"))) coupon = c.getAsJsonObject();
                }
                if (coupon == null) throw new Backend.Refusal("优惠券不可用");
            }
            int offset = coupon == null ? 0 : (int) Double.parseDouble(coupon.get("offset_price").getAsString());
            long now = System.currentTimeMillis() / 1000;
            JsonObject order = new JsonObject();
            order.addProperty("user_id", user.get("id").getAsInt());
            order.addProperty("express_id", point.get("id").getAsInt());
            order.addProperty("express_name", point.get("name").getAsString());
            order.addProperty("address_id", address.get("id").getAsInt());
            order.addProperty("buildings_name", address.get("buildings_name").getAsString());
            order.addProperty("floor", address.get("floor").getAsString());
            order.addProperty("receiver_address", address.get("buildings_name").getAsString() + address.get("floor").getAsString() + "楼" + address.get("address").getAsString());
            order.addProperty("receiver_name", address.get("name").getAsString());
            order.addProperty("receiver_mobile", address.get("mobile").getAsString());
            order.addProperty("weight", "2".equals(r.get("weight")) ? 2 : 1);
            order.addProperty("express_type", r.get("express_type"));
            order.addProperty("is_real", r.get("time").isEmpty() ? "1" : "0");
            order.addProperty("shipping_time", r.get("time"));
            order.addProperty("is_code", "0".equals(r.get("is_code")) ? "0" : "1");
            order.addProperty("user_message", r.get("user_message"));
            order.addProperty("coupon_id", coupon == null ? 0 : coupon.get("id").getAsInt());
            order.addProperty("coupon_name", coupon == null ? "" : coupon.get("coupon_name").getAsString());
            order.addProperty("coupon_amount", String.valueOf(offset));
            order.addProperty("pay_type_name", "在线支付");
            order.addProperty("order_amount", String.valueOf(fee));
            order.addProperty("pay_amount", String.valueOf(fee - offset));
            order.addProperty("order_status_id", 4);
            order.addProperty("order_status_txt", "待支付");
            order.addProperty("create_time", now);
            order.addProperty("pay_time", 0);
            order.addProperty("receipt_code", "");
            int id = b.insert("express_orders", order);
            order.addProperty("order_no", "EX" + new SimpleDateFormat("yyyyMMdd").format(new Date(now * 1000)) + id);
            if (coupon != null) coupon.addProperty("status", 1);
            JsonObject info = new JsonObject();
            info.addProperty("id", String.valueOf(id));
            info.addProperty("pay_amount", order.get("pay_amount").getAsString());
            JsonObject answer = new JsonObject();
            answer.add("info", info);
            return new Backend.Answer("下单成功", answer);
        });
        b.on("order_detail", r -> {
            JsonObject user = r.user();
            JsonObject order = b.find("express_orders", "id", r.get("id"));
            if (order == null || order.get("user_id").getAsInt() != user.get("id").getAsInt()) throw new Backend.Refusal("订单不存在");
            JsonObject answer = new JsonObject();
            answer.add("info", order);
            return answer;
        });
        b.on("getExpressOrderList", r -> {
            int userId = r.user().get("id").getAsInt();
            JsonArray rows = new JsonArray();
            JsonArray all = b.table("express_orders");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("user_id").getAsInt() == userId) rows.add(all.get(i));
            }
            return Backend.list(rows);
        });
    }

    /** The half-hour slots of the point's fixed delivery hours, e.g. "09:00", "09:30". */
    private static List<String> slots(JsonObject point) {
        List<String> slots = new ArrayList<>();
        int end = minutes(point.get("end").getAsString());
        for (int m = minutes(point.get("start").getAsString()); m < end; m += 30) {
            slots.add(String.format("%02d:%02d", m / 60, m % 60));
        }
        return slots;
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    private static JsonObject address(Backend b, JsonObject user, String id) {
        JsonObject address = b.find("addresses", "id", id);
        if (address == null || address.get("user_id").getAsInt() != user.get("id").getAsInt()) throw new Backend.Refusal("请选择地址");
        return address;
    }

    /** The running fee in whole yuan: the point's fee, 2 more for a big item, 1 more from the 4th floor up. */
    private static int fee(Backend b, JsonObject user, Backend.Request r) {
        JsonObject point = b.need("express_points", "id", r.get("express_id"), "请选择快递点");
        JsonObject address = address(b, user, r.get("address_id"));
        int fee = point.get("fee").getAsInt();
        if ("2".equals(r.get("weight"))) fee += 2;
        if (Integer.parseInt(address.get("floor").getAsString()) >= 4) fee += 1;
        return fee;
    }

    /** The user's unused, unexpired coupons that a fee reaches. */
    private static JsonArray coupons(Backend b, JsonObject user, int fee) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.table("express_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == user.get("id").getAsInt() && c.get("status").getAsInt() == 0
                    && c.get("end_time").getAsLong() > now && Double.parseDouble(c.get("full_price").getAsString()) <= fee) {
                rows.add(c);
            }
        }
        return rows;
    }
}
