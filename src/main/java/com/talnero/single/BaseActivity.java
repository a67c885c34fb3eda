package com.talnero.single;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.immersive.ImmersiveModeKt;

/**
 * Base of every screen: shows it full-screen each time it comes to the front, and is the click
 * listener that the screens hand to their views.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onResume() {
        super.onResume();
        ImmersiveModeKt.enterImmersiveMode(this);
    }

    @Override
    public void onClick(View v) {
    }
}
