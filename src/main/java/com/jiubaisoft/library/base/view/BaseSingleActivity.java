package com.jiubaisoft.library.base.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that have no presenter of their own.
 */
public class BaseSingleActivity extends AppCompatActivity {
}
