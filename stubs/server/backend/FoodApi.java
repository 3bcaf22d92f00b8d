/*
 * Part of the backend stand-in (see Backend): food ordering. The takeout home of a school, stores,
 * their categories, goods with and without skus, the user's cart (kept per store in numbered
 * pockets), store coupons and platform coupons, collections, evaluations, delivery fees, time
 * slots and the creation of unpaid food orders (table "orders") from the selected cart items.
 *
 * Tables: stores, categories, goods (with "sku"), cart, coupons (store_id 0 = platform),
 * user_coupons (status 0 unused, 1 used), takeout_slides, takeout_navs, collections, evaluations.
 * A store's activity ({coupon_name, full_price, offset_price}) takes its best offset from a goods
 * total that reaches full_price, unless a store coupon is used.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

class FoodApi {
    static void register(Backend b) {
        b.on("getTakeoutIndex", r -> {
            r.user();
            String school = r.get("school_id");
            JsonObject o = new JsonObject();
            o.add("slides", b.where("takeout_slides", s -> s.get("school_id").getAsString().equals(school)));
            o.add("main_navs", b.table("takeout_navs"));
            JsonArray coupons = new JsonArray();
            for (JsonElement c : b.table("coupons")) {
                JsonObject store = b.find("stores", "id", c.getAsJsonObject().get("store_id").getAsString());
                if (store == null || !store.get("school_id").getAsString().equals(school)) continue;
                JsonObject coupon = c.getAsJsonObject().deepCopy();
                coupon.addProperty("store_name", store.get("name").getAsString());
                coupon.addProperty("url", store.get("id").getAsInt());
                coupons.add(coupon);
            }
            o.add("coupon", coupons);
            return o;
        });
        b.on("getTakeoutStoreList", r -> {
            r.user();
            JsonArray found = b.where("stores", s -> s.get("school_id").getAsString().equals(r.get("school_id"))
                    && s.get("name").getAsString().contains(r.get("keyword"))
                    && (r.get("category_id").isEmpty() || s.get("category_id").getAsString().equals(r.get("category_id")))
                    && (r.get("is_activity").isEmpty() || s.get("is_activity").getAsString().equals(r.get("is_activity")))
                    && (r.get("floor_content").isEmpty() || r.get("floor_content").equals(text(s, "floor_content"))));
            return Backend.list(Backend.page(found, r.num("page", 1), r.num("limit", 20)));
        });
        b.on("getTakeoutStoreInfo", r -> {
            JsonObject user = r.user();
            JsonObject info = store(b, r.get("id")).deepCopy();
            info.addProperty("is_collect", collection(b, user, r.get("id")) == null ? 0 : 1);
            info.add("coupon", b.where("coupons", c -> c.get("store_id").getAsString().equals(r.get("id"))));
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });
        b.on("addCollection", r -> {
            JsonObject user = r.user();
            store(b, r.get("id"));
            JsonObject row = collection(b, user, r.get("id"));
            if (row != null) {
                b.table("collections").remove(row);
                return new Backend.Answer("取消收藏", null);
            }
            row = new JsonObject();
            row.addProperty("user_id", user.get("id").getAsInt());
            row.addProperty("type", r.get("type"));
            row.addProperty("store_id", Integer.parseInt(r.get("id")));
            b.insert("collections", row);
            return new Backend.Answer("收藏成功", null);
        });
        b.on("category", r -> {
            store(b, r.get("store_id"));
            return Backend.list(b.where("categories", c -> c.get("store_id").getAsString().equals(r.get("store_id"))));
        });
        b.on("getTakeoutGoodsList", r -> {
            JsonObject user = r.user();
            store(b, r.get("store_id"));
            JsonArray found = new JsonArray();
            for (JsonElement g : b.where("goods", g -> g.get("store_id").getAsString().equals(r.get("store_id"))
                    && (r.get("category_id").isEmpty() || g.get("category_id").getAsString().equals(r.get("category_id")))
                    && g.get("goods_name").getAsString().contains(r.get("keyword")))) {
                found.add(goods(b, user, g.getAsJsonObject()));
            }
            return Backend.list(found);
        });
        b.on("getTakeoutGoodsInfo", r -> {
            JsonObject user = r.user();
            JsonObject info = goods(b, user, b.need("goods", "id", r.get("id"), "商品不存在"));
            JsonArray evaluations = evaluations(b, e -> text(e, "goods_id").equals(r.get("id")));
            info.addProperty("evaluates_count", evaluations.size());
            info.add("evaluates_list", Backend.page(evaluations, 1, 3));
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });
        b.on("TakeoutaddBuy", r -> {
            JsonObject user = r.user();
            JsonObject goods = b.need("goods", "id", r.get("goods_id"), "商品不存在");
            JsonObject store = store(b, goods.get("store_id").getAsString());
            if ("0".equals(text(store, "is_do_business"))) throw new Backend.Refusal("店铺休息中");
            String sku = r.get("sku_id");
            if (goods.getAsJsonArray("sku").size() > 0 && sku(goods, sku) == null) throw new Backend.Refusal("请选择规格");
            if (goods.getAsJsonArray("sku").size() == 0) sku = "";
            List<JsonObject> rows = cart(b, user, store.get("id").getAsString(), false);
            int pockets = 0;
            for (JsonObject row : rows) pockets = Math.max(pockets, row.get("pocket").getAsInt());
            int pocket = Math.min(Math.max(r.num("pocket", 1), 1), pockets + 1);
            JsonObject row = null;
            for (JsonObject c : rows) {
                if (c.get("goods_id").getAsString().equals(goods.get("id").getAsString())
                        && c.get("sku_id").getAsString().equals(sku) && c.get("pocket").getAsInt() == pocket) row = c;
            }
            int num = r.num("num", 0);
            if (num != 1 && num != -1) throw new Backend.Refusal("数量错误");
            if (row == null && num < 0) throw new Backend.Refusal("购物车暂无该商品");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", user.get("id").getAsInt());
                row.addProperty("store_id", store.get("id").getAsInt());
                row.addProperty("goods_id", goods.get("id").getAsInt());
                row.addProperty("sku_id", sku);
                row.addProperty("pocket", pocket);
                row.addProperty("num", 0);
                row.addProperty("is_select", 1);
                b.insert("cart", row);
            }
            row.addProperty("num", row.get("num").getAsInt() + num);
            if (row.get("num").getAsInt() == 0) {
                b.table("cart").remove(row);
                renumber(b, user, store.get("id").getAsString());
            }
            return amount(b, user, store.get("id").getAsString());
        });
        b.on("getTakeoutBuyAmount", r -> amount(b, r.user(), store(b, r.get("store_id")).get("id").getAsString()));
        b.on("getTakeoutBuyList", r -> {
            JsonObject user = r.user();
            boolean selected = "1".equals(r.get("is_select"));
            boolean pockets = selected || !r.get("store_id").isEmpty();
            JsonArray out = new JsonArray();
            for (JsonElement s : b.table("stores")) {
                String storeId = s.getAsJsonObject().get("id").getAsString();
                if (!r.get("store_id").isEmpty() && !r.get("store_id").equals(storeId)) continue;
                List<JsonObject> rows = cart(b, user, storeId, false);
                List<JsonObject> chosen = cart(b, user, storeId, true);
                if ((selected ? chosen : rows).isEmpty()) continue;
                JsonObject store = s.getAsJsonObject();
                BigDecimal[] sums = sums(b, store, pockets && !selected ? rows : chosen);
                JsonObject o = new JsonObject();
                o.addProperty("store_id", store.get("id").getAsInt());
                o.addProperty("store_name", store.get("name").getAsString());
                o.addProperty("store_logo", text(store, "image_uri_str"));
                o.addProperty("store_address", text(store, "address"));
                o.addProperty("actual_amount", money(sums[0].subtract(sums[1])));
                o.addProperty("discount_amount", money(sums[1]));
                JsonArray list = new JsonArray();
                if (pockets) {
                    o.addProperty("is_activity", "1");
                    o.addProperty("cou_id", "");
                    o.addProperty("cou_num", "0");
                    o.addProperty("peisongfei", "0");
                    o.addProperty("remark", "");
                    o.addProperty("time", "");
                    for (JsonObject row : selected ? chosen : rows) {
                        int p = row.get("pocket").getAsInt();
                        while (list.size() < p) {
                            JsonObject pocket = new JsonObject();
                            pocket.addProperty("num", list.size() + 1);
                            pocket.add("pocket", new JsonArray());
                            list.add(pocket);
                        }
                        list.get(p - 1).getAsJsonObject().getAsJsonArray("pocket").add(item(b, row));
                    }
                    JsonArray filled = new JsonArray();
                    for (JsonElement p : list) if (p.getAsJsonObject().getAsJsonArray("pocket").size() > 0) filled.add(p);
                    list = filled;
                } else {
                    int all = 1;
                    for (JsonObject row : rows) {
                        list.add(item(b, row));
                        all &= row.get("is_select").getAsInt();
                    }
                    o.addProperty("is_all_select", all);
                }
                o.add("list", list);
                out.add(o);
            }
            return Backend.list(out);
        });
        b.on("addBuySelect", r -> {
            JsonObject user = r.user();
            Set<String> buyIds = csv(r.get("buy_id"));
            Set<String> storeIds = csv(r.get("store_id"));
            for (JsonElement c : b.table("cart")) {
                JsonObject row = c.getAsJsonObject();
                if (row.get("user_id").getAsInt() != user.get("id").getAsInt()) continue;
                if (buyIds.contains(row.get("id").getAsString()) || storeIds.contains(row.get("store_id").getAsString())) {
                    row.addProperty("is_select", "1".equals(r.get("is_select")) ? 1 : 0);
                }
            }
            return null;
        });
        b.on("TakeoutdelBuy", r -> {
            JsonObject user = r.user();
            Set<String> buyIds = csv(r.get("buy_id"));
            if (buyIds.isEmpty() && r.get("store_id").isEmpty()) throw new Backend.Refusal("请选择要删除的商品");
            List<JsonObject> gone = new ArrayList<>();
            for (JsonElement c : b.table("cart")) {
                JsonObject row = c.getAsJsonObject();
                if (row.get("user_id").getAsInt() != user.get("id").getAsInt()) continue;
                if (buyIds.isEmpty() ? row.get("store_id").getAsString().equals(r.get("store_id")) : buyIds.contains(row.get("id").getAsString())) {
                    gone.add(row);
                }
            }
            for (JsonObject row : gone) b.table("cart").remove(row);
            for (JsonObject row : gone) renumber(b, user, row.get("store_id").getAsString());
            return new Backend.Answer("删除成功", null);
        });
        b.on("coupon", r -> {
            JsonObject user = r.user();
            store(b, r.get("store_id"));
            JsonArray out = new JsonArray();
            for (JsonElement c : b.where("coupons", c -> c.get("store_id").getAsString().equals(r.get("store_id")))) {
                JsonObject coupon = c.getAsJsonObject().deepCopy();
                coupon.addProperty("is_receive", owned(b, user, coupon.get("id").getAsString()) == null ? 0 : 1);
                out.add(coupon);
            }
            return Backend.list(out);
        });
        b.on("receive", r -> {
            JsonObject user = r.user();
            JsonObject coupon = b.need("coupons", "id", r.get("coupon_id"), "优惠券不存在");
            if (owned(b, user, r.get("coupon_id")) != null) throw new Backend.Refusal("您已领取过该优惠券");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user.get("id").getAsInt());
            row.addProperty("coupon_id", coupon.get("id").getAsInt());
            row.addProperty("status", 0);
            b.insert("user_coupons", row);
            return new Backend.Answer("领取成功", null);
        });
        b.on("getTakeoutCouponList", r -> {
            JsonObject user = r.user();
            JsonObject store = store(b, r.get("store_id"));
            BigDecimal total = sums(b, store, cart(b, user, r.get("store_id"), true))[0];
            Set<String> taken = csv(r.get("coupon_id"));
            JsonArray out = new JsonArray();
            for (JsonElement u : b.table("user_coupons")) {
                JsonObject own = u.getAsJsonObject();
                if (own.get("user_id").getAsInt() != user.get("id").getAsInt() || own.get("status").getAsInt() != 0) continue;
                JsonObject coupon = b.find("coupons", "id", own.get("coupon_id").getAsString());
                String couponStore = coupon.get("store_id").getAsString();
                if (taken.contains(coupon.get("id").getAsString()) || !(couponStore.equals("0") || couponStore.equals(r.get("store_id")))) continue;
                if (total.compareTo(dec(coupon, "full_price")) < 0) continue;
                out.add(coupon);
            }
            return Backend.list(out);
        });
        Backend.Endpoint otherFee = b.endpoint("getRunningExpenses");
        b.on("getRunningExpenses", r -> {
            if (ExpressApi.claims(b, "getRunningExpenses", r)) return other(otherFee, r);
            JsonObject user = r.user();
            address(b, user, r.get("address_id"));
            JsonObject o = new JsonObject();
            o.addProperty("info", text(store(b, r.get("store_id")), "shipping_fee"));
            return o;
        });
        Backend.Endpoint otherTime = b.endpoint("getExpressTimeList");
        b.on("getExpressTimeList", r -> {
            if (ExpressApi.claims(b, "getExpressTimeList", r)) return other(otherTime, r);
            r.user();
            JsonObject store = store(b, r.get("store_id"));
            int start = minutes(text(store, "startdt"));
            int end = minutes(text(store, "enddt"));
            if (end <= start) end += 24 * 60;
            JsonArray data = new JsonArray();
            for (int m = start + 30; m <= end; m += 30) {
                JsonObject slot = new JsonObject();
                slot.addProperty("time", String.format("%02d:%02d", m / 60 % 24, m % 60));
                data.add(slot);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
        b.on("addTakeoutOrder", r -> {
            JsonObject user = r.user();
            boolean delivery = "1".equals(r.get("shipping_type"));
            JsonObject address = delivery || !r.get("address_id").isEmpty() ? address(b, user, r.get("address_id")) : null;
            JsonObject contact = null;
            if (!delivery) {
                contact = JsonParser.parseString(r.get("contact").isEmpty() ? "{}" : r.get("contact")).getAsJsonObject();
                if (text(contact, "mobile").isEmpty()) throw new Backend.Refusal("请输入手机号");
                if (text(contact, "shipping_time").isEmpty()) throw new Backend.Refusal("请选择自取时间");
            }
            JsonArray orders = JsonParser.parseString(r.get("orders")).getAsJsonArray();
            if (orders.size() == 0) throw new Backend.Refusal("请先添加商品");
            List<JsonObject> made = new ArrayList<>();
            List<JsonObject> usedCoupons = new ArrayList<>();
            for (JsonElement e : orders) {
                JsonObject want = e.getAsJsonObject();
                JsonObject store = store(b, text(want, "store_id"));
                String storeId = store.get("id").getAsString();
                List<JsonObject> rows = cart(b, user, storeId, true);
                if (rows.isEmpty()) throw new Backend.Refusal("请先添加商品");
                BigDecimal[] sums = sums(b, store, rows);
                BigDecimal coupon = BigDecimal.ZERO;
                boolean storeCoupon = false;
                if (!text(want, "coupon_id").isEmpty()) {
                    JsonObject own = owned(b, user, text(want, "coupon_id"));
                    JsonObject c = b.find("coupons", "id", text(want, "coupon_id"));
                    if (own == null || own.get("status").getAsInt() != 0 || usedCoupons.contains(own)
                            || !(c.get("store_id").getAsString().equals("0") || c.get("store_id").getAsString().equals(storeId))
                            || sums[0].compareTo(dec(c, "full_price")) < 0) {
                        throw new Backend.Refusal("优惠券不可用");
                    }
                    usedCoupons.add(own);
                    coupon = dec(c, "offset_price");
                    storeCoupon = !c.get("store_id").getAsString().equals("0");
                }
                BigDecimal activity = storeCoupon ? BigDecimal.ZERO : sums[1];
                BigDecimal postage = delivery ? dec(store, "shipping_fee") : BigDecimal.ZERO;
                BigDecimal pay = sums[0].subtract(activity).add(postage).subtract(coupon).max(BigDecimal.ZERO);
                JsonObject order = new JsonObject();
                long now = System.currentTimeMillis() / 1000;
                order.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (b.table("orders").size() + 1));
                order.addProperty("user_id", user.get("id").getAsInt());
                order.addProperty("store_id", store.get("id").getAsInt());
                order.addProperty("store_name", store.get("name").getAsString());
                order.addProperty("shipping_type", delivery ? 1 : 0);
                order.addProperty("order_type", r.get("order_type"));
                order.addProperty("order_status_id", 4);
                order.addProperty("order_status_txt", "待付款");
                order.addProperty("goods_amount", money(sums[0]));
                order.addProperty("activity_name", activity.signum() > 0 ? activityName(store, sums[0]) : "");
                order.addProperty("activity_amount", money(activity));
                order.addProperty("coupon_id", text(want, "coupon_id"));
                order.addProperty("coupon_amount", money(coupon));
                order.addProperty("postage_amount", money(postage));
                order.addProperty("order_amount", money(pay));
                order.addProperty("pay_amount", money(pay));
                order.addProperty("user_message", text(want, "user_message"));
                order.addProperty("shipping_time", delivery ? text(want, "shipping_time") : text(contact, "shipping_time"));
                order.addProperty("is_today", text(want, "is_today"));
                order.addProperty("address_id", address == null ? "" : address.get("id").getAsString());
                order.addProperty("receiver_name", delivery ? text(address, "name") : text(contact, "name"));
                order.addProperty("receiver_mobile", delivery ? first(address, "mobile", "phone") : text(contact, "mobile"));
                order.addProperty("receiver_address", address == null ? "" : text(address, "address"));
                order.addProperty("buildings_name", address == null ? "" : first(address, "buildings_name", "build_name"));
                order.addProperty("floor", address == null ? "" : text(address, "floor"));
                order.addProperty("receipt_code", delivery ? "" : String.format("%04d", (now * 7919) % 10000));
                order.addProperty("shipping_userid", 0);
                order.addProperty("shipping_accept_status", 0);
                order.addProperty("create_time", now);
                order.addProperty("create_time_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now * 1000)));
                order.addProperty("pay_time", 0);
                JsonArray goodsList = new JsonArray();
                for (JsonObject row : rows) {
                    JsonObject item = item(b, row);
                    JsonObject line = new JsonObject();
                    line.addProperty("id", goodsList.size() + 1);
                    line.addProperty("goods_id", item.get("id").getAsInt());
                    line.addProperty("goods_name", item.get("goods_name").getAsString());
                    line.addProperty("image_uri", item.get("image_uri").getAsString());
                    line.addProperty("sale_price", item.get("sale_price").getAsString());
                    line.addProperty("goods_nums", row.get("num").getAsInt());
                    line.addProperty("goods_status", 0);
                    line.addProperty("sku_id", item.get("goods_sku_id").getAsString());
                    line.addProperty("sku_name", item.get("sku_name").getAsString());
                    JsonObject g = new JsonObject();
                    g.addProperty("id", item.get("id").getAsInt());
                    g.addProperty("goods_name", item.get("goods_name").getAsString());
                    g.addProperty("image_uri", item.get("image_uri").getAsString());
                    line.add("goods", g);
                    goodsList.add(line);
                }
                order.add("goods_list", goodsList);
                made.add(order);
            }
            StringBuilder ids = new StringBuilder();
            for (JsonObject order : made) {
                ids.append(ids.length() > 0 ? "," : "").append(b.insert("orders", order));
                for (JsonObject row : cart(b, user, order.get("store_id").getAsString(), true)) b.table("cart").remove(row);
                renumber(b, user, order.get("store_id").getAsString());
            }
            for (JsonObject own : usedCoupons) own.addProperty("status", 1);
            JsonObject o = new JsonObject();
            o.addProperty("info", ids.toString());
            return new Backend.Answer("下单成功", o);
        });
        b.on("userDefAddr", r -> {
            JsonObject user = r.user();
            JsonObject info = new JsonObject();
            for (JsonElement a : b.table("addresses")) {
                JsonObject o = a.getAsJsonObject();
                if (o.get("user_id").getAsInt() != user.get("id").getAsInt() || !"1".equals(text(o, "status"))) continue;
                info = o.deepCopy();
                info.addProperty("address", text(o, "buildings_name") + text(o, "floor") + "楼" + text(o, "address"));
            }
            JsonObject o = new JsonObject();
            o.add("info", info);
            return o;
        });
        b.on("evaluatesList", r -> {
            r.user();
            JsonArray found = evaluations(b, e -> (r.get("store_id").isEmpty() || text(e, "store_id").equals(r.get("store_id")))
                    && (r.get("goods_id").isEmpty() || text(e, "goods_id").equals(r.get("goods_id"))));
            return Backend.list(Backend.page(found, r.num("page", 1), r.num("limit", 20)));
        });
    }

    private static Object other(Backend.Endpoint other, Backend.Request r) {
        if (other == null) throw new Backend.Refusal("参数错误");
        return other.handle(r);
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static String first(JsonObject o, String... fields) {
        for (String f : fields) if (!text(o, f).isEmpty()) return text(o, f);
        return "";
    }

    private static BigDecimal dec(JsonObject o, String field) {
        return text(o, field).isEmpty() ? BigDecimal.ZERO : new BigDecimal(text(o, field));
    }

    private static String money(BigDecimal v) {
        String plain = v.stripTrailingZeros().toPlainString();
        return "-0".equals(plain) ? "0" : plain;
    }

    private static Set<String> csv(String text) {
        Set<String> out = new HashSet<>();
        for (String s : text.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static int minutes(String hhmm) {
        String[] p = (hhmm.isEmpty() ? "00:00" : hhmm).split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static JsonObject store(Backend b, String id) {
        return b.need("stores", "id", id, "店铺不存在");
    }

    private static JsonObject address(Backend b, JsonObject user, String id) {
        JsonObject address = id.isEmpty() ? null : b.find("addresses", "id", id);
        if (address == null || address.has("user_id") && address.get("user_id").getAsInt() != user.get("id").getAsInt()) {
            throw new Backend.Refusal("请选择收货地址");
        }
        return address;
    }

    private static JsonObject collection(Backend b, JsonObject user, String storeId) {
        for (JsonElement c : b.table("collections")) {
            JsonObject row = c.getAsJsonObject();
            if (row.get("user_id").getAsInt() == user.get("id").getAsInt() && "shop".equals(text(row, "type"))
                    && text(row, "store_id").equals(storeId)) return row;
        }
        return null;
    }

    private static JsonObject owned(Backend b, JsonObject user, String couponId) {
        for (JsonElement u : b.table("user_coupons")) {
            JsonObject own = u.getAsJsonObject();
            if (own.get("user_id").getAsInt() == user.get("id").getAsInt() && own.get("coupon_id").getAsString().equals(couponId)) return own;
        }
        return null;
    }

    private static JsonObject sku(JsonObject goods, String skuId) {
        for (JsonElement s : goods.getAsJsonArray("sku")) if (s.getAsJsonObject().get("id").getAsString().equals(skuId)) return s.getAsJsonObject();
        return null;
    }

    /** The user's cart rows of a store (only the selected ones if selected), by pocket. */
    private static List<JsonObject> cart(Backend b, JsonObject user, String storeId, boolean selected) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement c : b.table("cart")) {
            JsonObject row = c.getAsJsonObject();
            if (row.get("user_id").getAsInt() == user.get("id").getAsInt() && row.get("store_id").getAsString().equals(storeId)
                    && (!selected || row.get("is_select").getAsInt() == 1)) rows.add(row);
        }
        rows.sort((x, y) -> x.get("pocket").getAsInt() - y.get("pocket").getAsInt());
        return rows;
    }

    /** Numbers a store's pockets 1, 2, … again once one has gone empty. */
    private static void renumber(Backend b, JsonObject user, String storeId) {
        int next = 0;
        int last = -1;
        for (JsonObject row : cart(b, user, storeId, false)) {
            if (row.get("pocket").getAsInt() != last) {
                last = row.get("pocket").getAsInt();
                next++;
            }
            row.addProperty("pocket", next);
        }
    }

    /** A cart row as the app's goods item: id is the goods id, buy_id the row. */
    private static JsonObject item(Backend b, JsonObject row) {
        JsonObject goods = b.find("goods", "id", row.get("goods_id").getAsString());
        JsonObject sku = sku(goods, row.get("sku_id").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("id", goods.get("id").getAsInt());
        o.addProperty("buy_id", row.get("id").getAsString());
        o.addProperty("goods_name", goods.get("goods_name").getAsString());
        o.addProperty("image_uri", text(goods, "image_uri"));
        o.addProperty("sale_price", sku == null ? text(goods, "sale_price") : text(sku, "sale_price"));
        o.addProperty("goods_sku_id", row.get("sku_id").getAsString());
        o.addProperty("sku_name", sku == null ? "" : text(sku, "sku_name"));
        o.addProperty("buy_num", row.get("num").getAsInt());
        o.addProperty("is_select", row.get("is_select").getAsInt());
        return o;
    }

    /** Goods total and the store activity's offset for these rows. */
    private static BigDecimal[] sums(Backend b, JsonObject store, List<JsonObject> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            total = total.add(new BigDecimal(item(b, row).get("sale_price").getAsString()).multiply(BigDecimal.valueOf(row.get("num").getAsInt())));
        }
        BigDecimal off = BigDecimal.ZERO;
        for (JsonElement a : store.has("activity") ? store.getAsJsonArray("activity") : new JsonArray()) {
            if (total.compareTo(dec(a.getAsJsonObject(), "full_price")) >= 0) off = off.max(dec(a.getAsJsonObject(), "offset_price"));
        }
        return new BigDecimal[]{total, off};
    }

    private static String activityName(JsonObject store, BigDecimal total) {
        String name = "";
        BigDecimal off = BigDecimal.ZERO;
        for (JsonElement a : store.getAsJsonArray("activity")) {
            JsonObject o = a.getAsJsonObject();
            if (total.compareTo(dec(o, "full_price")) >= 0 && dec(o, "offset_price").compareTo(off) > 0) {
                off = dec(o, "offset_price");
                name = text(o, "coupon_name");
            }
        }
        return name;
    }

    /** The count and goods total of the user's cart in a store. */
    private static JsonObject amount(Backend b, JsonObject user, String storeId) {
        int num = 0;
        for (JsonObject row : cart(b, user, storeId, false)) num += row.get("num").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("all_num", num);
        o.addProperty("all_price", money(sums(b, b.find("stores", "id", storeId), cart(b, user, storeId, false))[0]));
        return o;
    }

    /** A goods row with the user's count in the cart, over all pockets, and per sku. */
    private static JsonObject goods(Backend b, JsonObject user, JsonObject row) {
        JsonObject g = row.deepCopy();
        List<JsonObject> rows = cart(b, user, g.get("store_id").getAsString(), false);
        int all = 0;
        for (JsonObject c : rows) if (c.get("goods_id").getAsString().equals(g.get("id").getAsString())) all += c.get("num").getAsInt();
        g.addProperty("buy_num", all);
        for (JsonElement s : g.getAsJsonArray("sku")) {
            int n = 0;
            for (JsonObject c : rows) {
                if (c.get("goods_id").getAsString().equals(g.get("id").getAsString())
                        && c.get("sku_id").getAsString().equals(s.getAsJsonObject().get("id").getAsString())) n += c.get("num").getAsInt();
            }
            s.getAsJsonObject().addProperty("buy_num", n);
        }
        return g;
    }

    /** Evaluations that pass test, newest first. */
    private static JsonArray evaluations(Backend b, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table("evaluations")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("store_id") && test.test(o)) rows.add(o);
        }
        rows.sort((x, y) -> Long.compare(y.get("create_time").getAsLong(), x.get("create_time").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            JsonObject e = o.deepCopy();
            e.addProperty("create_time_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.get("create_time").getAsLong() * 1000)));
            out.add(e);
        }
        return out;
    }
}
