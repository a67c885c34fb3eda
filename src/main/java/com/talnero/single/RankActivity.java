/*
 * Shows saved scores: onCreate sets the top bar title, hides the pause icon and tips row, tints
 * and wires the back arrow, and feeds RankScores.getScores() to a vertical list through
 * RankAdapter. When the adapter reports no items, the list is hidden and showEmptyView shows the
 * empty image and a native ad; otherwise the empty image is hidden and no ad is requested.
 */
package com.talnero.single;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.cache.NativeOtherCache;
import app.sound.SoundPlayer;
import app.ui.immersive.ClickThrottle;
import app.ui.immersive.RankScores;

public class RankActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public RankAdapter rankAdapter;
    public ImageView ivBack;
    public View rankEmpty;
    public FrameLayout nativeLayout;
    public SoundPlayer btnSoundPlayer;

    private void showEmptyView(boolean isShow) {
        if (isShow) {
            // Only the empty case loads and shows an ad, and the load is started before
            // showNativeAd is called.
            NativeOtherCache.loadNativeAd();
            rankEmpty.setVisibility(View.VISIBLE);
            NativeOtherCache.showNativeAd(RankActivity.class.getSimpleName(), nativeLayout);
        } else {
            rankEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The sound plays before the throttle check, so a dropped tap is still heard.
        btnSoundPlayer.playSound(7, 0);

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
        setContentView(R.layout.activity_rank);
        TextView title = findViewById(R.id.iv_top_txt);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.rank_title));
        ImageView rightImg = findViewById(R.id.iv_top_pause);
        rightImg.setVisibility(View.GONE);

        rankEmpty = findViewById(R.id.iv_rank_empty);
        View tipsLl = findViewById(R.id.ll_top_tips_layout);
        // INVISIBLE keeps the tips row's space in the layout while hiding it, unlike the GONE
        // pause icon.
        tipsLl.setVisibility(View.INVISIBLE);

        ivBack = findViewById(R.id.iv_top_back);
        ivBack.setColorFilter(ContextCompat.getColor(this, android.R.color.white),
                PorterDuff.Mode.SRC_IN);
        ivBack.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_rank_list);
        // getItemCount counts a null list as zero, so a null result from RankScores takes the
        // empty path below.
        rankAdapter = new RankAdapter(getLayoutInflater(), RankScores.getScores());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        // Fixed size tells RecyclerView its own size does not depend on the adapter's content.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(rankAdapter);
        // Must be bound before the empty check, since showEmptyView passes it to showNativeAd.
        nativeLayout = findViewById(R.id.ll_native_layout);

        if (rankAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            showEmptyView(true);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            showEmptyView(false);
        }
    }
}
