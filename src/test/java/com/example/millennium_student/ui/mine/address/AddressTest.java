/*
 * Drives the address list screen and the add/edit form end to end against the backend fake from
 * BackendTest, then checks both the toasts and the rows stored in its addresses table. Building
 * and floor are chosen from popup lists. Each choice records the latest popup, taps the field,
 * then waits for a different popup to show, so that snapshot, tap and wait must happen in that
 * order. The tests cover adding two addresses and making one the default, editing one from the
 * list, rejecting incomplete input or a floor chosen before a building, and picking an address
 * when the list is opened for a result.
 */
package com.example.millennium_student.ui.mine.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AddressTest extends BackendTest {

    /** Lays out list if it has not been since its last change and taps its row at position. */
    public static void clickRow(RecyclerView list, int position) {
        // A RecyclerView with no children, or with a layout still pending, has no view holders, so
        // findViewHolderForAdapterPosition would give null. Measuring and laying it out at a fixed
        // 1080 by 1920 binds the visible rows first, so position must be a row that fits in that
        // height.
        if (list.getChildCount() == 0 || list.isLayoutRequested()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Waits for a new popup and taps its row at position. */
    public static void pickFromPopup(PopupWindow before, int position) {
        // Comparing against the popup seen before the tap matters because the latest popup alone
        // could still be the previous, already used one.
        await(() -> latestPopup() != before && latestPopup().isShowing());
        clickRow(latestPopup().getContentView().findViewById(R.id.recyclerView), position);
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Keeps the rows of user 1 in table order. The tests index into this list, so row 0 is the
     * seeded address and later rows are the added ones, in the order they were added.
     */
    private List<JsonObject> addresses() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement a : backend.table("addresses")) {
            if (a.getAsJsonObject().get("user_id").getAsInt() == 1) rows.add(a.getAsJsonObject());
        }
        return rows;
    }

    /**
     * building and floor are row positions in the popups, not labels. Floor 3 shows as "4楼" in the
     * first test. The floor is picked after the building, because a floor tap with no building
     * only gives a toast.
     */
    private void fill(AddAddressActivity form, String name, String phone, int building, int floor, String room) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.phone)).setText(phone);
        PopupWindow before = latestPopup();
        click(form, R.id.lou_text);
        pickFromPopup(before, building);
        before = latestPopup();
        click(form, R.id.ceng_text);
        pickFromPopup(before, floor);
        ((EditText) form.findViewById(R.id.num)).setText(room);
    }

    private static void save(AddAddressActivity form, String message) {
        click(form, R.id.confirm);
        // Only a save that closes the form meets this wait, so use save just for input that is
        // expected to pass validation.
        await(form::isFinishing);
        assertEquals(message, toast());
    }

    private RecyclerView awaitRows(Activity list, int count) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits on the adapter's item count rather than on child views, because the rows arrive
        // from the backend later and the list may not be laid out yet.
        await(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    @Test
    public void addTwoAddressesOneDefaultEditOneAndListThem() {
        AddressActivity list = open(AddressActivity.class);
        // The backend starts with one address for user 1, which the later asserts treat as row 0.
        awaitRows(list, 1);
        click(list, R.id.add);
        Intent add = started(list);
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());

        AddAddressActivity form = open(AddAddressActivity.class, add);
        fill(form, "李四", "13900000001", 1, 3, "401");
        TextView floor = form.findViewById(R.id.ceng_text);
        // Floor row 3 shows as "4楼" and is stored as "4": the label is the row position plus one.
        assertEquals("4楼", floor.getText().toString());
        // Only the first new address turns on the default switch; the second keeps the switch off.
        click(form, R.id.switch_add);
        save(form, "添加成功");

        form = open(AddAddressActivity.class, add);
        fill(form, "王五", "13900000002", 0, 0, "101");
        save(form, "添加成功");

        List<JsonObject> rows = addresses();
        assertEquals(3, rows.size());
        // Row 1 is 李四, the first address added. Building row 1 is stored as "2号宿舍楼".
        JsonObject li = rows.get(1);
        assertEquals("2号宿舍楼", li.get("buildings_name").getAsString());
        assertEquals("4", li.get("floor").getAsString());
        assertEquals("401", li.get("address").getAsString());
        assertEquals("13900000001", li.get("mobile").getAsString());
        // One default: the new one took it over from the seed address.
        assertEquals("1", li.get("status").getAsString());
        assertEquals("0", rows.get(0).get("status").getAsString());
        assertEquals("0", rows.get(2).get("status").getAsString());

        // The list is shown again: it reloads, and the edit button opens the form filled in.
        list = open(AddressActivity.class);
        RecyclerView shown = awaitRows(list, 3);
        idle();
        // This is laid out by hand rather than through clickRow, because the tap goes to the row's
        // edit button, not to the row itself.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 1080, 1920);
        TextView row = shown.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.address);
        // The row text joins building, floor and room. 王五 picked building 0 and floor 0, which
        // gives "1号宿舍楼", "1楼" and "101".
        assertEquals("1号宿舍楼1楼101", row.getText().toString());
        shown.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.edit).performClick();
        Intent edit = started(list);
        assertEquals("王五", edit.getStringExtra("name"));
        // The edit intent carries the floor as the stored number "1", and the form shows it as
        // "1楼".
        assertEquals("1", edit.getStringExtra("ceng"));
        form = open(AddAddressActivity.class, edit);
        assertEquals("编辑地址", ((TextView) form.findViewById(R.id.title_text)).getText().toString());
        assertEquals("1楼", ((TextView) form.findViewById(R.id.ceng_text)).getText().toString());
        ((EditText) form.findViewById(R.id.name)).setText("王五五");
        save(form, "修改成功");
        rows = addresses();
        assertEquals(3, rows.size());
        assertEquals("王五五", rows.get(2).get("name").getAsString());
        assertEquals("101", rows.get(2).get("address").getAsString());
        // The edit changed only the name; the room and the non-default status are kept.
        assertEquals("0", rows.get(2).get("status").getAsString());
    }

    @Test
    public void missingFieldsAndFloorBeforeBuilding() {
        AddAddressActivity form = open(AddAddressActivity.class);
        click(form, R.id.ceng_text);
        // Tapping the floor before any building gives this toast instead of a popup.
        assertEquals("请先选择教学楼", toast());
        ((EditText) form.findViewById(R.id.name)).setText("李四");
        ((EditText) form.findViewById(R.id.phone)).setText("13900000001");
        ((EditText) form.findViewById(R.id.num)).setText("401");
        click(form, R.id.confirm);
        assertEquals("请完善信息", toast());
        // A building but no floor yet: still incomplete, and picking another building clears the floor.
        PopupWindow before = latestPopup();
        click(form, R.id.lou_text);
        pickFromPopup(before, 2);
        before = latestPopup();
        click(form, R.id.ceng_text);
        pickFromPopup(before, 1);
        before = latestPopup();
        click(form, R.id.lou_text);
        pickFromPopup(before, 0);
        // Floor row 1 was picked for building 2. Choosing building 0 afterwards clears it, so
        // confirm is rejected again.
        assertEquals("", ((TextView) form.findViewById(R.id.ceng_text)).getText().toString());
        click(form, R.id.confirm);
        assertEquals("请完善信息", toast());
        // Only the seeded address remains, since neither confirm saved anything.
        assertEquals(1, addresses().size());
    }

    @Test
    public void pickInResultModeReturnsAddressIdAndName() {
        AddressActivity list = open(AddressActivity.class, new Intent(context, AddressActivity.class).putExtra("type", "result"));
        clickRow(awaitRows(list, 1), 0);
        assertTrue(list.isFinishing());
        // Opened with type "result", a row tap finishes the list with code 102. The result carries
        // the id, the joined address text, and the name and phone separated by three spaces.
        assertEquals(102, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("1号宿舍楼3楼302", result.getStringExtra("address"));
        assertEquals("1", result.getStringExtra("id"));
        assertEquals("张同学   13800000000", result.getStringExtra("name"));
    }
}
