/*
 * Keeps the presenter the subclass builds, and gives screens a toast helper and a single loading
 * dialog that can be switched on and off.
 */
package com.jiubaisoft.library.base.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that talk to the backend: the presenter is made before the subclass body of
 * onCreate runs, so it can be used right after super.onCreate.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {
    protected P mPresenter;
    private ProgressDialog progress;

    protected abstract P binPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = binPresenter();
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressbar(boolean show) {
        // At most one dialog is shown: a second show is ignored, and a hide with no dialog open
        // does nothing.
        if (show && progress == null) {
            progress = ProgressDialog.show(this, null, "加载中...");
        } else if (!show && progress != null) {
            progress.dismiss();
            // Cleared so that the next show builds a new dialog.
            progress = null;
        }
    }
}
