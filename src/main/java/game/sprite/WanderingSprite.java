/*
 * A sprite that drifts diagonally inside its container and bounces off the edges with a new random
 * direction and speed. Each draw paints the bitmap at the current position and then advances it
 * one step. collidesWith hides the sprite when it overlaps another. Subclasses supply the bitmap
 * and size through loadBitmap.
 */
package game.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

public class WanderingSprite extends Sprite {
    public Bitmap bitmap;
    public int moveMode; // 移动方式

    public WanderingSprite(Resources resources) {
        super(resources);

        speed = 10;
        Random rand = new Random();
        // moveMode 1 to 4 means up-left, up-right, down-left, down-right; the start is 3 or 4, so
        // a sprite placed above the screen first moves down.
        moveMode = rand.nextInt(2) + 3;

        // Runs after speed and moveMode are set but before subclass field initializers, so
        // overrides may use only inherited fields.
        loadBitmap();
    }

    @Override
    public void reset(int type, float containerWidth, float containerHeight) {
        setVisible(true);
        // Uses the stored containerWidth, not the parameter, so setContainerSize must come first;
        // y stacks sprites above the top edge, e.g. height 40 with type 1 gives y = -120.
        this.x = this.containerWidth / 2 - width / 2;
        this.y = -height * (type * 2 + 1);
    }

    public void move() {
        Random rand = new Random();

        if (moveMode == 1) {
            this.x -= rand.nextInt(3) + speed;
            this.y -= rand.nextInt(3) + speed;

            // 碰到左边界或上边界，方向改变
            if (this.x <= 0 || this.y <= 0) {
                // If both edges are crossed, only x is clamped and y stays past its edge until a
                // later bounce.
                if (this.x <= 0) {
                    this.x = 0;
                } else {
                    this.y = 0;
                }

                // 随机生成一种移动方式
                while (true) {
                    // Draws from 1 to 4 until the result differs from the current mode, so the
                    // direction always changes; the new speed is 10 to 14.
                    int mode = rand.nextInt(4) + 1;
                    if (mode != moveMode) {
                        moveMode = mode;
                        break;
                    }
                }

                speed = rand.nextInt(5) + 10;
            }
        } else if (moveMode == 2) {
            this.x += rand.nextInt(3) + speed;
            this.y -= rand.nextInt(3) + speed;

            // 碰到右边界或上边界，方向改变
            if (this.x >= (containerWidth - width) || this.y <= 0) {
                if (this.x >= (containerWidth - width)) {
                    this.x = containerWidth - width;
                } else {
                    this.y = 0;
                }

                // 随机生成一种移动方式
                while (true) {
                    int mode = rand.nextInt(4) + 1;
                    if (mode != moveMode) {
                        moveMode = mode;
                        break;
                    }
                }

                speed = rand.nextInt(5) + 10;
            }
        } else if (moveMode == 3) {
            this.x -= rand.nextInt(3) + speed;
            this.y += rand.nextInt(3) + speed;

            // 碰到左边界或下边界，方向改变
            if (this.x <= 0 || this.y >= (containerHeight - height)) {
                if (this.x <= 0) {
                    this.x = 0;
                } else {
                    this.y = containerHeight - height;
                }

                // 随机生成一种移动方式
                while (true) {
                    int mode = rand.nextInt(4) + 1;
                    if (mode != moveMode) {
                        moveMode = mode;
                        break;
                    }
                }

                speed = rand.nextInt(5) + 10;
            }
        } else if (moveMode == 4) {
            this.x += rand.nextInt(3) + speed;
            this.y += rand.nextInt(3) + speed;

            // 碰到右边界或下边界，方向改变
            if (this.x >= (containerWidth - width) || this.y >= (containerHeight - height)) {
                if (this.x >= (containerWidth - width)) {
                    this.x = containerWidth - width;
                } else {
                    this.y = containerHeight - height;
                }

                // 随机生成一种移动方式
                while (true) {
                    int mode = rand.nextInt(4) + 1;
                    if (mode != moveMode) {
                        moveMode = mode;
                        break;
                    }
                }

                speed = rand.nextInt(5) + 10;
            }
        }
    }

    // 由子类加载图片并设置宽高
    public void loadBitmap() {
        // throw null raises a NullPointerException, so each subclass must override this and set
        // bitmap, width and height.
        throw null;
    }

    /**
     * The clip limits drawing to the sprite's bounds and restore removes it again; move runs after
     * drawing, one step per visible frame.
     */
    public void draw(Canvas canvas) {
        if (isVisible()) {
            canvas.save();
            canvas.clipRect(x, y, x + width, y + height);
            canvas.drawBitmap(bitmap, x, y, paint);
            canvas.restore();

            move();
        }
    }

    // 检测精灵碰撞
    public boolean collidesWith(Sprite sprite) {
        // 如果这个精灵在另一个精灵左边，不碰撞
        if ((this.x <= sprite.getX()) && ((this.x + this.width) <= sprite.getX())) {
            return false;
        }

        // 如果另一个精灵在这个精灵左边，不碰撞
        if ((sprite.getX() <= this.x) && ((sprite.getX() + sprite.getWidth()) <= this.x)) {
            return false;
        }

        // 另一个精灵在这个精灵下边，不碰撞
        if ((this.y <= sprite.getY()) && ((this.y + this.height) <= sprite.getY())) {
            return false;
        }

        // 这个精灵在另一个精灵下边，不碰撞
        if ((sprite.getY() <= this.y) && ((sprite.getY() + sprite.getHeight()) <= this.y)) {
            return false;
        }

        // Reached only when the boxes overlap on both axes; touching edges count as no hit because
        // of <=, e.g. x 0 width 10 against x 10. Only this sprite is hidden.
        setVisible(false);
        return true;
    }
}
