package com.example.millennium_student.ui.food.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FoodMineTest extends BackendTest {
    private void add(String table, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        if (row.has("id")) backend.table(table).add(row);
        else backend.insert(table, row);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void myCouponsAreTheUnusedOnesTheUserHolds() {
        add("coupons", "{id: 901, store_id: 1, coupon_name: '测试满10减1', full_price: 10, offset_price: 1}");
        add("coupons", "{id: 902, store_id: 1, coupon_name: '已用券', full_price: 10, offset_price: 2}");
        add("user_coupons", "{user_id: 1, coupon_id: 901, status: 0}");
        add("user_coupons", "{user_id: 1, coupon_id: 902, status: 1}");
        add("user_coupons", "{user_id: 2, coupon_id: 902, status: 0}");
        CouMineActivity a = open(CouMineActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> texts(list, R.id.name).contains("测试满10减1"));
        int row = texts(list, R.id.name).indexOf("测试满10减1");
        assertEquals("满10可用", texts(list, R.id.time).get(row));
        assertEquals("¥1", texts(list, R.id.value).get(row));
        assertFalse(texts(list, R.id.name).contains("已用券"));
    }
}
