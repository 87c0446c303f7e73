package com.lorleria.purebook.universal;

import android.os.Bundle;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;

/**
 * Has no presenter. Hosts SettingsFragment in fl_container beneath a toolbar titled from
 * R.string.settings.
 */
public class SettingsActivity extends BaseActivity {

    public SettingsActivity() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle(R.string.settings);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new SettingsFragment())
                .commit();
    }
}
