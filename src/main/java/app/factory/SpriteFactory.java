/*
 * Creates game sprites, one method per kind, each building a new object from the given Resources
 * and returning it as the shared Sprite type. Nothing is stored between calls, so every call gives
 * a fresh sprite and the methods can be called in any order.
 */
package app.factory;

import android.content.res.Resources;

import app.game.sprite.BossPlane;
import app.game.sprite.EnemyPlane;
import app.game.sprite.FallingItem;
import app.game.sprite.FloatingSprite;
import app.game.sprite.PlayerPlane;
import app.sprite.AlienSprite;
import app.sprite.BoatSprite;
import app.sprite.Bomb;
import app.sprite.CloudSprite;
import app.sprite.Coin;
import app.sprite.CoinSprite;
import app.sprite.Flare;
import app.sprite.Mine;
import app.sprite.PlaneSprite;
import app.sprite.TwinSprite;
import app.sprite.WaveSprite;
import game.sprite.LifePowerUp;
import game.sprite.MissilePowerUp;
import game.sprite.Sprite;
import game.sprite.TwinPowerUp;
import game.sprite.WavePowerUp;

public class SpriteFactory {

    public Sprite createEnemyPlane(Resources res) {
        return new EnemyPlane(res);
    }

     public Sprite createAlienSprite(Resources res) {
        return new AlienSprite(res);
    }

    public Sprite createBomb(Resources res) {
        return new Bomb(res);
    }

    /**
     * Coin and CoinSprite are different classes; this method builds Coin.
     */
    public Sprite createCoin(Resources res) {
        return new Coin(res);
    }

    public Sprite createCloudSprite(Resources res) {
        return new CloudSprite(res);
    }

    public Sprite createBossPlane(Resources res) {
        return new BossPlane(res);
    }

    public Sprite createBoatSprite(Resources res) {
        return new BoatSprite(res);
    }

    public Sprite createPlaneSprite(Resources res) {
        return new PlaneSprite(res);
    }

    public Sprite createFlare(Resources res) {
        return new Flare(res);
    }

    public Sprite createMine(Resources res) {
        return new Mine(res);
    }

    /**
     * TwinPowerUp to LifePowerUp, FallingItem and FloatingSprite come from other packages. Adding
     * a kind here needs only a new method, with no registry or switch to update.
     */
    public Sprite createTwinPowerUp(Resources res) {
        return new TwinPowerUp(res);
    }

    public Sprite createFallingItem(Resources res) {
        return new FallingItem(res);
    }

    public Sprite createWavePowerUp(Resources res) {
        return new WavePowerUp(res);
    }


    /**
     * CoinSprite is a projectile of type 1 that rises 80 pixels per frame.
     */
    public Sprite createCoinSprite(Resources res) {
        return new CoinSprite(res);
    }

    public Sprite createPlayerPlane(Resources res) {
        return new PlayerPlane(res);
    }

    /**
     * TwinSprite fires two shots that weave apart as they rise 100 pixels per frame; one starts
     * two widths left of the launch point and the other one width right of it.
     */
    public Sprite createTwinSprite(Resources res) {
        return new TwinSprite(res);
    }

    /**
     * WaveSprite is a type 5 projectile that rises 120 pixels per frame with a time-driven
     * sideways jitter.
     */
    public Sprite createWaveSprite(Resources res) {
        return new WaveSprite(res);
    }

    public Sprite createMissilePowerUp(Resources res) {
        return new MissilePowerUp(res);
    }

    public Sprite createLifePowerUp(Resources res) {
        return new LifePowerUp(res);
    }

    public Sprite createFloatingSprite(Resources res) {
        return new FloatingSprite(res);
    }
}
