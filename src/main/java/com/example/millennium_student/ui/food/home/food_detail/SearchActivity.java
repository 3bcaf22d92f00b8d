/*
 * Takes one keyword and hands it to a results screen, then closes itself so that going back from
 * the results skips the search box. The search button and the keyboard's search action both call
 * search, which reads the intent's extras again on every call to choose the target.
 */
package com.example.millennium_student.ui.food.home.food_detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.example.millennium_student.ui.food.home.FoodSearchActivity;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

/**
 * A keyword box. With "type" "good" it searches the goods of store "id" (GoodSearchActivity),
 * otherwise the stores of the school (FoodSearchActivity); the keyword goes on as "data".
 */
public class SearchActivity extends BaseSingleActivity {
    private EditText searchEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchEdit = findViewById(R.id.search_edit);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.search).setOnClickListener(v -> search());
        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search();
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
    }

    private void search() {
        // The keyword is trimmed but not checked, so an empty box still opens the results screen
        // with an empty "data".
        String keyword = searchEdit.getText().toString().trim();
        if ("good".equals(getIntent().getStringExtra("type"))) {
            // "id" and "is_activity" pass through unchanged; when they are missing, the next
            // screen receives null for them.
            startActivity(new Intent(this, GoodSearchActivity.class)
                    .putExtra("id", getIntent().getStringExtra("id"))
                    .putExtra("is_activity", getIntent().getStringExtra("is_activity"))
                    .putExtra("data", keyword));
        } else {
            startActivity(new Intent(this, FoodSearchActivity.class).putExtra("data", keyword));
        }
        finish();
    }
}
