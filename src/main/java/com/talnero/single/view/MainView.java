package com.talnero.single.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.talnero.single.MainActivity;
import com.talnero.single.R;

import app.factory.SpriteFactory;
import app.game.sprite.BossPlane;
import app.game.sprite.EnemyPlane;
import app.game.sprite.PlayerPlane;
import app.game.sprite.SpriteBase;
import app.sound.PooledSoundPlayer;
import app.ui.immersive.CoinCounter;
import app.ui.immersive.SoundSettings;
import game.sprite.LifePowerUp;
import game.sprite.MissilePowerUp;
import game.sprite.TwinPowerUp;
import game.sprite.WanderingSprite;
import game.sprite.WavePowerUp;

import java.util.ArrayList;
import java.util.List;

/**
 * The game: each frame draws the sprites, which move as they are drawn, then settles shots,
 * power-ups and hits. The statics carry the score, missiles and lives, so that what the exchange
 * adds while the game is paused is in play when it resumes.
 */
public class MainView extends BaseView {
    /**
     * Points earned and not yet exchanged.
     */
    public static int unexchangedPoints;
    public static int carriedScore;
    public static int carriedMissiles;
    public static int carriedLives;

    public static final int START_LIVES = 3;
    /**
     * The player launches a shot every FIRE_PERIOD frames.
     */
    public static final int FIRE_PERIOD = 3;
    public static final long FLASH_TIME = 2000;
    /**
     * Frames the player stays invincible after a hit; counted in frames, not by the flash's
     * sleep, so play and invincibility keep the same pace.
     */
    public static final int INVINCIBLE_FRAMES = (int) (FLASH_TIME / FRAME_TIME);

    public PooledSoundPlayer sounds;
    public int mapModel;
    public int level;
    /**
     * The level the boss last came in for; it comes again when the level rises above it.
     */
    public int bossLevel;
    public int frame;
    public int invincibleFrames;
    public boolean sized;
    public volatile boolean paused;
    public boolean over;
    public boolean musicOn;
    public MediaPlayer music;

    public PlayerPlane player;
    public BossPlane boss;
    /**
     * Everything the player's shots can hit: meteors, falling items, enemy planes and the boss.
     */
    public List<SpriteBase> targets = new ArrayList<SpriteBase>();
    public List<EnemyPlane> enemies = new ArrayList<EnemyPlane>();
    public List<WanderingSprite> powerUps = new ArrayList<WanderingSprite>();

    public Paint hud;
    /**
     * A tap here uses a missile.
     */
    public RectF missileArea = new RectF();

    public MainView(Context context, PooledSoundPlayer sounds, int mapModel) {
        super(context);
        this.sounds = sounds;
        this.mapModel = mapModel;
        if (mapModel == MainActivity.GAME_MODEL_LEVEL_2) {
            setBackgroundResource(R.drawable.game_map_cover_2);
        } else if (mapModel == MainActivity.GAME_MODEL_LEVEL_3) {
            setBackgroundResource(R.drawable.game_map_cover_3);
        } else {
            setBackgroundResource(R.drawable.game_map_cover_1);
        }
        if (carriedLives <= 0) {
            carriedLives = START_LIVES;
        }
        level = mapModel + CoinCounter.levelOf(carriedScore);
        bossLevel = level;

        Resources res = getResources();
        SpriteFactory factory = new SpriteFactory();
        player = (PlayerPlane) factory.createPlayerPlane(res);
        player.setView(this);
        player.setVisible(true);
        for (int i = 0; i < 5; i++) {
            targets.add((SpriteBase) factory.createFloatingSprite(res));
        }
        for (int i = 0; i < 3; i++) {
            targets.add((SpriteBase) factory.createFallingItem(res));
        }
        for (int i = 0; i < 3; i++) {
            EnemyPlane enemy = (EnemyPlane) factory.createEnemyPlane(res);
            enemy.setPlayer(player);
            enemies.add(enemy);
            targets.add(enemy);
        }
        boss = (BossPlane) factory.createBossPlane(res);
        boss.setPlayer(player);
        targets.add(boss);
        powerUps.add((WanderingSprite) factory.createTwinPowerUp(res));
        powerUps.add((WanderingSprite) factory.createWavePowerUp(res));
        powerUps.add((WanderingSprite) factory.createMissilePowerUp(res));
        powerUps.add((WanderingSprite) factory.createLifePowerUp(res));

        hud = new Paint(Paint.ANTI_ALIAS_FLAG);
        hud.setColor(Color.WHITE);
        hud.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                res.getDisplayMetrics()));
        musicOn = SoundSettings.isMusicOn();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        player.setContainerSize(w, h);
        for (SpriteBase sprite : targets) {
            sprite.setContainerSize(w, h);
        }
        for (WanderingSprite powerUp : powerUps) {
            powerUp.setContainerSize(w, h);
        }
        float line = hud.getTextSize() * 1.5f;
        missileArea.set(0, line * 2, w / 3f, line * 3.5f);
        sized = w > 0 && h > 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!sized || over) {
            return;
        }
        if (!paused) {
            playFrame(canvas);
        }
        float line = hud.getTextSize() * 1.5f;
        canvas.drawText("Score: " + carriedScore, 10, line, hud);
        canvas.drawText("Lives: " + carriedLives, 10, line * 2, hud);
        canvas.drawText("Missiles: " + carriedMissiles, 10, line * 3, hud);
    }

    public void playFrame(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        level = mapModel + CoinCounter.levelOf(carriedScore);
        for (SpriteBase sprite : targets) {
            if (sprite != boss && !sprite.isVisible()) {
                sprite.reset(level, w, h);
            }
        }
        if (level > bossLevel && !boss.isVisible()) {
            bossLevel = level;
            boss.reset(level, w, h);
        }
        for (WanderingSprite powerUp : powerUps) {
            if (!powerUp.isVisible()) {
                powerUp.reset(level, w, h);
            }
        }

        for (SpriteBase sprite : targets) {
            if (sprite.isVisible()) {
                sprite.draw(canvas);
            }
        }
        for (WanderingSprite powerUp : powerUps) {
            powerUp.draw(canvas);
        }
        for (EnemyPlane enemy : enemies) {
            if (enemy.isVisible()) {
                enemy.fireMissile();
            }
        }
        if (boss.isVisible()) {
            boss.fire();
        }

        player.updateTimeout();
        if (invincibleFrames > 0 && --invincibleFrames == 0) {
            player.setInvincible(false);
        }
        if (++frame % FIRE_PERIOD == 0) {
            player.launchMissile();
        }
        player.drawProjectiles(canvas, targets);
        if (player.isVisible()) {
            takePowerUps();
        }
        checkPlayerHit();
        if (player.isVisible()) {
            player.draw(canvas);
        }
    }

    /**
     * A power-up the player touches gives twin or wave shots for 15 s, a missile or a life.
     */
    public void takePowerUps() {
        for (WanderingSprite powerUp : powerUps) {
            if (!powerUp.isVisible() || !powerUp.collidesWith(player)) {
                continue;
            }
            if (powerUp instanceof TwinPowerUp || powerUp instanceof WavePowerUp) {
                // poweredUp must be set first: setWeaponLevel loads twin or wave shots only then.
                player.setPoweredUp(true);
                player.setTimestamp(System.currentTimeMillis());
                player.setWeaponLevel(powerUp instanceof TwinPowerUp ? 101 : 102);
            } else if (powerUp instanceof MissilePowerUp) {
                carriedMissiles++;
            } else if (powerUp instanceof LifePowerUp) {
                carriedLives++;
            }
        }
    }

    /**
     * The player is hit when an enemy shot has hidden it, or when a hittable enemy's body touches
     * it while it is neither invincible nor flashing.
     */
    public void checkPlayerHit() {
        boolean hit = !player.isVisible();
        if (!hit && !player.isInvincible() && !player.isFlashing()) {
            for (SpriteBase sprite : targets) {
                if (sprite.isHittable() && sprite.collidesWith(player)) {
                    hit = true;
                    break;
                }
            }
        }
        if (!hit) {
            return;
        }
        carriedLives--;
        if (carriedLives <= 0) {
            gameOver();
            return;
        }
        player.setVisible(true);
        player.setInvincible(true);
        invincibleFrames = INVINCIBLE_FRAMES;
        // flashFor sleeps, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                player.flashFor(FLASH_TIME);
            }
        }).start();
    }

    /**
     * Clears the carried values and hands the score to MainActivity, which ranks it and opens
     * game over.
     */
    public void gameOver() {
        over = true;
        int score = carriedScore;
        carriedScore = 0;
        carriedMissiles = 0;
        carriedLives = 0;
        updateMusic();
        Handler handler = ((MainActivity) getContext()).getHandler();
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(8, score, 0));
        }
    }

    /**
     * Destroys every hittable enemy on screen and scores each as a kill.
     */
    public void useMissile() {
        carriedMissiles--;
        for (SpriteBase sprite : targets) {
            if (sprite.isHittable()) {
                sprite.takeDamage(sprite.health);
                addScore(sprite.getPoints());
            }
        }
        sounds.playSound(5, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!sized || paused || over) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && carriedMissiles > 0
                && missileArea.contains(event.getX(), event.getY())) {
            useMissile();
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The plane's centre follows the finger, kept so the whole plane stays on screen.
            float halfW = player.getWidth() / 2;
            float halfH = player.getHeight() / 2;
            player.setX(Math.max(halfW, Math.min(getWidth() - halfW, event.getX())));
            player.setY(Math.max(halfH, Math.min(getHeight() - halfH, event.getY())));
            player.setFiring(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            player.setFiring(false);
        }
        return true;
    }

    public void addScore(int points) {
        carriedScore += points;
        unexchangedPoints += points;
    }

    /**
     * Plays the kill's sound: 2 a meteor, 3 a falling item, 4 an enemy plane, 5 the boss.
     */
    public void reportKill(int kind) {
        sounds.playSound(kind, 0);
    }

    public void pause() {
        paused = true;
        updateMusic();
    }

    public void resume() {
        paused = false;
        updateMusic();
    }

    public void setMusicPlay(boolean play) {
        musicOn = play;
        updateMusic();
    }

    public void updateMusic() {
        if (music == null) {
            return;
        }
        if (musicOn && !paused && !over) {
            if (!music.isPlaying()) {
                music.start();
            }
        } else if (music.isPlaying()) {
            music.pause();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // create gives null where the sound cannot be prepared; the game then runs silent.
        music = MediaPlayer.create(getContext(), R.raw.game_music);
        if (music != null) {
            music.setLooping(true);
        }
        updateMusic();
    }

    @Override
    public void onDetachedFromWindow() {
        if (music != null) {
            music.release();
            music = null;
        }
        super.onDetachedFromWindow();
    }
}
