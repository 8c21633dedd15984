/*
 * A screen that only shows the activity_gonglue layout and adds nothing to the AppCompat base.
 */
package com.jalrolor.tjknwm.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolor.jpkwt.R;

public class GonglueActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gonglue);
    }

}
