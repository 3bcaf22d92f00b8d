/*
 * Part of the backend stand-in (see Backend): the user's addresses, the school's buildings, and
 * payment for every kind of order.
 *
 * Payment is a billing service: "pay" answers unpaid ("支付未完成", code 0) unless a test called
 * backend.allowPayments(true). Where each kind of payment lives ("type" as PaymentActivity sends it):
 *   absent  express order: row "order_id" of table "express_orders" (ids from 100001); an id that is
 *           no express order of the user is a food order, as OrderDetail1Activity's pay sends it
 *   "2"     food order:    row "order_id" of table "orders" (or several rows, their ids joined by ",")
 *           (both: the user's own row, status field order_status_id, 4 = unpaid; paid: 1, with
 *           pay_time in seconds, order_status_txt "已支付"; an express order also gets its receipt_code)
 *   "1"     VIP package:   row "order_id" of table "vip_packages" (fields name, amount, days); paid adds a
 *           row to "vip_orders" and makes the user a member (is_vip 1, vip_start_time, vip_end_time)
 *   "3"     tip:           for the food order "order_id" of table "orders"; paid adds a row to "tips"
 *           (order_id, shipping_userid, amount = "pay_amount")
 * Store payments (the home screen's towardsStorePayment) keep their rows in "store_payments" and
 * answer unpaid in the same way unless b.paymentsAllowed().
 * The default address (status "1", one per user) is what userDefAddr answers ({"info": {}} when none).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class AddressApi {
    static void register(Backend b) {
        b.on("getAddressList", r -> {
            JsonObject user = r.user();
            JsonArray rows = new JsonArray();
            for (JsonElement a : b.table("addresses")) {
                if (a.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) rows.add(a);
            }
            return Backend.list(rows);
        });
        b.on("getSchoolBuildingsList", r -> {
            JsonObject user = r.user();
            JsonArray rows = new JsonArray();
            for (JsonElement building : b.table("buildings")) {
                if (building.getAsJsonObject().get("school_id").getAsInt() == user.get("school_id").getAsInt()) rows.add(building);
            }
            return Backend.list(rows);
        });
        b.on("editAddress", r -> {
            JsonObject user = r.user();
            for (String field : new String[]{"name", "mobile", "address", "buildings_id", "floor"}) {
                if (r.get(field).trim().isEmpty()) throw new Backend.Refusal("请完善信息");
            }
            JsonObject building = b.find("buildings", "id", r.get("buildings_id"));
            if (building == null || building.get("school_id").getAsInt() != user.get("school_id").getAsInt()) {
                throw new Backend.Refusal("请选择楼号");
            }
            int floor = r.num("floor", 0);
            if (floor < 1 || floor > building.get("floor").getAsInt()) throw new Backend.Refusal("请选择楼层");
            JsonObject address;
            boolean added = r.get("id").isEmpty();
            if (added) {
                address = new JsonObject();
                address.addProperty("user_id", user.get("id").getAsInt());
            } else {
                address = b.find("addresses", "id", r.get("id"));
                if (address == null || address.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                    throw new Backend.Refusal("地址不存在");
                }
            }
            address.addProperty("name", r.get("name"));
            address.addProperty("mobile", r.get("mobile"));
            address.addProperty("buildings_id", building.get("id").getAsInt());
            address.addProperty("buildings_name", building.get("name").getAsString());
            address.addProperty("floor", String.valueOf(floor));
            address.addProperty("address", r.get("address"));
            // Only "0" is off, as on the screen.
            String status = "0".equals(r.get("status")) ? "0" : "1";
            if ("1".equals(status)) {
                for (JsonElement a : b.table("addresses")) {
                    JsonObject other = a.getAsJsonObject();
                    if (other.get("user_id").getAsInt() == user.get("id").getAsInt()) other.addProperty("status", "0");
                }
            }
            address.addProperty("status", status);
            if (added) b.insert("addresses", address);
            return new Backend.Answer(added ? "添加成功" : "修改成功", null);
        });
        b.on("userDefAddr", r -> {
            JsonObject user = r.user();
            JsonObject info = new JsonObject();
            for (JsonElement a : b.table("addresses")) {
                JsonObject address = a.getAsJsonObject();
                if (address.get("user_id").getAsInt() == user.get("id").getAsInt() && "1".equals(address.get("status").getAsString())) {
                    info.addProperty("id", address.get("id").getAsInt());
                    info.addProperty("address", address.get("buildings_name").getAsString() + address.get("floor").getAsString() + "楼" + address.get("address").getAsString());
                    info.addProperty("name", address.get("name").getAsString());
                    info.addProperty("mobile", address.get("mobile").getAsString());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("info", info);
            return answer;
        });
        b.on("pay", r -> pay(b, r));
    }

    private static Object pay(Backend b, Backend.Request r) {
        JsonObject user = r.user();
        int userId = user.get("id").getAsInt();
        long now = System.currentTimeMillis() / 1000;
        String type = r.get("type");
        if (type.isEmpty() || "2".equals(type)) {
            JsonObject express = b.find("express_orders", "id", r.get("order_id"));
            boolean isExpress = type.isEmpty() && express != null && express.get("user_id").getAsInt() == userId;
            // A checkout over several stores gives one food order per store, their ids joined by ",".
            List<JsonObject> orders = new ArrayList<>();
            for (String id : isExpress ? new String[]{r.get("order_id")} : r.get("order_id").split(",")) {
                JsonObject order = isExpress ? express : own(b, "orders", id, userId);
                if (order.get("order_status_id").getAsInt() != 4) throw new Backend.Refusal("订单已支付");
                orders.add(order);
            }
            if (!b.paymentsAllowed()) throw new Backend.Refusal("支付未完成");
            for (JsonObject order : orders) {
                order.addProperty("order_status_id", 1);
                order.addProperty("order_status_txt", "已支付");
                order.addProperty("pay_time", now);
                if (isExpress) order.addProperty("receipt_code", String.valueOf(100000 + (order.get("id").getAsInt() * 7919) % 900000));
            }
        } else if ("1".equals(type)) {
            JsonObject pkg = b.need("vip_packages", "id", r.get("order_id"), "套餐不存在");
            if (!b.paymentsAllowed()) throw new Backend.Refusal("支付未完成");
            long end = user.has("vip_end_time") ? user.get("vip_end_time").getAsLong() : 0;
            if (end < now) user.addProperty("vip_start_time", now);
            user.addProperty("vip_end_time", Math.max(end, now) + pkg.get("days").getAsLong() * 86400);
            user.addProperty("is_vip", 1);
            JsonObject bought = new JsonObject();
            bought.addProperty("user_id", userId);
            bought.addProperty("package_id", pkg.get("id").getAsInt());
            bought.addProperty("name", pkg.get("name").getAsString());
            bought.addProperty("amount", pkg.get("amount").getAsString());
            bought.addProperty("days", pkg.get("days").getAsInt());
            bought.addProperty("pay_time", now);
            b.insert("vip_orders", bought);
        } else if ("3".equals(type)) {
            own(b, "orders", r.get("order_id"), userId);
            double amount;
            try {
                amount = Double.parseDouble(r.get("pay_amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) throw new Backend.Refusal("请输入打赏金额");
            if (!b.paymentsAllowed()) throw new Backend.Refusal("支付未完成");
            JsonObject tip = new JsonObject();
            tip.addProperty("user_id", userId);
            tip.addProperty("order_id", r.num("order_id", 0));
            tip.addProperty("shipping_userid", r.num("shipping_userid", 0));
            tip.addProperty("amount", r.get("pay_amount"));
            tip.addProperty("pay_time", now);
            b.insert("tips", tip);
        } else {
            throw new Backend.Refusal("不支持的支付类型");
        }
        return new Backend.Answer("支付成功", null);
    }

    /** The user's own row id of table, refused when there is none. */
    private static JsonObject own(Backend b, String table, String id, int userId) {
        JsonObject row = b.find(table, "id", id);
        if (row == null || row.get("user_id").getAsInt() != userId) throw new Backend.Refusal("订单不存在");
        return row;
    }
}
