/*
 * Builds the help screen: onCreate loads the click sounds, starts a native ad load, inflates the
 * layout, tints the back arrow white, shows the current coin count, fills the rule and tip texts,
 * then wires the back arrow and shows the ad in its container. Each text is three string resources
 * joined with nothing between them. The sound player made in onCreate is released and cleared in
 * onDestroy, and onClick uses it on every tap.
 */
package com.talnero.single;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ads.cache.NativeOtherCache;
import app.sound.SoundPlayer;
import app.ui.immersive.ClickThrottle;
import app.ui.immersive.CoinCounter;

public class HelpActivity extends BaseActivity {

    public TextView helpRule;
    public TextView helpTip;
    public ImageView ivBack;
    public FrameLayout nativeLayout;
    public TextView coinCount;
    public ImageSpan missileSpan;
    public ImageSpan coinSpan;
    public SoundPlayer btnSoundPlayer;

    private void initRule() {
        // Only plain strings are appended, so no spans are attached, and any spacing or line
        // breaks between the three parts must come from the resources themselves.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String s1 = getString(R.string.help_rule_1);
        String s2 = getString(R.string.help_rule_2);
        String s3 = getString(R.string.help_rule_3);
        spannableStringBuilder.append(s1);
        spannableStringBuilder.append(s2);
        spannableStringBuilder.append(s3);
        helpRule.setText(spannableStringBuilder);
    }

    private void initTips() {
        // Same three-part join as initRule, with the tip resources and the tip view.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String s1 = getString(R.string.help_tip_1);
        String s2 = getString(R.string.help_tip_2);
        String s3 = getString(R.string.help_tip_3);
        spannableStringBuilder.append(s1);
        spannableStringBuilder.append(s2);
        spannableStringBuilder.append(s3);
        helpTip.setText(spannableStringBuilder);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The click sound plays before the throttle check, so even a tap that is then dropped is
        // heard.
        btnSoundPlayer.playSound(7, 0);

        // A throttled tap makes no navigation.
        if (ClickThrottle.isThrottled()) return;

        if (v.getId() == R.id.iv_top_back) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        btnSoundPlayer = new SoundPlayer(this);
        btnSoundPlayer.loadSounds();

        // The native ad load is started before the layout exists; showNativeAd at the end of
        // onCreate then places the ad into nativeLayout.
        NativeOtherCache.loadNativeAd();

        setContentView(R.layout.activity_help);
        helpRule = findViewById(R.id.help_rule);
        helpTip = findViewById(R.id.help_tips);

        ivBack = findViewById(R.id.iv_top_back);
        // SRC_IN keeps the icon's shape but replaces its colour with white.
        ivBack.setColorFilter(ContextCompat.getColor(this, android.R.color.white),
                PorterDuff.Mode.SRC_IN);
        coinCount = findViewById(R.id.iv_top_coin_count);
        // Joining with an empty string turns the int into text, so setText gets a CharSequence and
        // not a value it would read as a resource id.
        coinCount.setText("" + CoinCounter.getCoinCount());
        nativeLayout = findViewById(R.id.ll_native_layout);

        initRule();
        initTips();

        // Only the back arrow is wired to onClick here, so it is the one id onClick has to check.
        ivBack.setOnClickListener(this);

        NativeOtherCache.showNativeAd(HelpActivity.class.getSimpleName(), nativeLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.btnSoundPlayer.release();
        this.btnSoundPlayer = null;
    }
}
