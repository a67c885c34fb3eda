package app.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.talnero.single.R;

import app.game.sprite.FloatingSprite;
import game.sprite.Sprite;

/*
 *子弹，类型为双枪发射
 *
 * */

public class TwinSprite extends Projectile {
    public Bitmap bitmap;
    public boolean leftHit, rightHit;
    public boolean rightActive;
    public float rightX, rightY;

    public TwinSprite(Resources res) {
        super(res);
        type = 4;
    }

    @Override
    public void loadBitmap() {
        bitmap = BitmapFactory.decodeResource(resources, R.drawable.bullet2);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public void spawn(int type, float launchX, float launchY) {
        visible = true;
        rightActive = true;
        speed = 100;
        // The first shot starts two widths left of launchX and the second one width right of
        // it. For a 20-pixel bitmap at 300, that gives 260 and 320.
        x = launchX - width * 2;
        y = launchY - height;
        rightX = launchX + width;
        rightY = launchY - height;
    }

    @Override
    public boolean isActive() {
        // The sprite stays alive while either shot is still flying, so it is not removed when only
        // one of them has hit.
        return visible||rightActive;
    }

    public void move() {
        if (y >= 0) {
            y = y - speed;
            // The weave uses sin of the y value itself, so the sideways jitter depends on where
            // the shot is and not on elapsed time. It moves at most 30 pixels per frame.
            x = (float) (x + 30 * Math.sin(y));
        } else {
            visible = false;
        }

        if (rightY >= 0) {
            rightY = rightY - speed;
            // The -30 mirrors the first shot's weave so the pair spreads apart.
            rightX = (float) (rightX + (-30) * Math.sin(rightY));
        } else {
            rightActive = false;
        }

    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.save();
            canvas.clipRect(x, y, x + width, y + height);
            canvas.drawBitmap(bitmap, x, y, paint);
            canvas.restore();
        }

        if (rightActive) {
            canvas.save();
            canvas.clipRect(rightX, rightY, rightX + width, rightY + height);
            canvas.drawBitmap(bitmap, rightX, rightY, paint);
            canvas.restore();
        }

        // Moves both shots every frame, even one that is hidden. Both y values keep dropping until
        // each one passes below zero.
        move();
    }

    @Override
    public boolean collide(Sprite other) {

        // The hit flags are reset on every call. After a call they tell which shot this call hit:
        // leftHit is set for the x/y shot and rightHit for the rightX/rightY shot.
        leftHit = false;
        rightHit = false;
        // 纵向碰撞判定的额外容差
        float offset = 30;
        if (visible) {
            // Overlap test by exclusion. On each axis it rules out "wholly to one side". The
            // target's width comes from getWidth(), and 30 pixels of slack is added on the
            // vertical axis only.
            if (!(x <= other.getX() && x + width <= other.getX())) {
                if (!(other.getX() <= x && other.getX() + other.getWidth() <= x)) {
                    if (!(y <= other.getY() && y + height + offset <= other.getY())) {
                        if (!(other.getY() <= y && other.getY() + other.getHeight() + offset <= y)) {
                            visible = false;
                            leftHit = true;
                        } else {
                            // 漂浮目标：下一帧会越过时也算命中
                            if (other instanceof FloatingSprite) {
                                // Handles a shot moving speed pixels per frame that would pass a
                                // floating target between frames. It counts as a hit if next
                                // frame's y goes above the target's y.
                                if (y - speed < other.getY()) {
                                    visible = false;
                                    leftHit = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (rightActive) {
            if (!(rightX <= other.getX() && rightX + width <= other.getX())) {
                if (!(other.getX() <= rightX && other.getX() + other.getWidth() <= rightX)) {
                    if (!(rightY <= other.getY() && rightY + height + offset <= other.getY())) {
                        if (!(other.getY() <= rightY && other.getY() + other.getHeight() + offset <= rightY)) {
                            rightActive = false;
                            rightHit = true;
                        } else {
                            if (other instanceof FloatingSprite) {
                                if (rightY - speed < other.getY()) {
                                    rightActive = false;
                                    rightHit = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Once set, type stays 2 on later calls, and nothing shown here resets it except the
        // constructor.
        if (leftHit && rightHit) {
            //表示两个都撞上了
            type = 2;
        }
        return (leftHit || rightHit);
    }
}
