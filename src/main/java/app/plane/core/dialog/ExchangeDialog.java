package app.plane.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talnero.single.ExchanageActivity;
import com.talnero.single.R;
import com.talnero.single.view.MainView;

import app.ui.immersive.CoinCounter;
import org.greenrobot.eventbus.EventBus;

/**
 * Applies one exchange or reward and shows what it gave, then asks the exchange screen to refresh
 * its score and coins. Types: 1 coins, 2 a missile, 3 a life (each 100 points of
 * MainView.unexchangedPoints), 4 the random draw's prize, 5 the reward video's, 6 the offer wall's.
 */
public class ExchangeDialog extends Dialog {

    private static final int COST = 100;

    public TextView content;
    public Button ok;

    public ExchangeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exchange);
        content = findViewById(R.id.tv_exchange_content);
        ok = findViewById(R.id.btn_exchange_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showExchange(int type) {
        Context context = getContext();
        String text;
        if (type >= 1 && type <= 3 && MainView.unexchangedPoints < COST) {
            // Not enough points left: nothing is given and the score stays as it is.
            text = context.getString(R.string.need_points, MainView.unexchangedPoints);
        } else if (type == 1) {
            MainView.unexchangedPoints -= COST;
            CoinCounter.addCoins(10);
            text = context.getString(R.string.got_coins, 10);
        } else if (type == 2) {
            MainView.unexchangedPoints -= COST;
            MainView.carriedMissiles++;
            text = context.getString(R.string.got_missile);
        } else if (type == 3) {
            MainView.unexchangedPoints -= COST;
            // Outside a game the life comes on top of the lives a new game starts with.
            if (MainView.carriedLives <= 0) {
                MainView.carriedLives = MainView.START_LIVES;
            }
            MainView.carriedLives++;
            text = context.getString(R.string.got_life);
        } else {
            // Prizes are a share of the coins already held: a quarter for the video, else a tenth.
            int coins = type == 5 ? CoinCounter.getQuarterOfCoins() : CoinCounter.getTenthOfCoins();
            CoinCounter.addCoins(coins);
            int title = type == 4 ? R.string.prize_draw : type == 5 ? R.string.prize_video : R.string.prize_offer;
            text = context.getString(title) + " " + context.getString(R.string.got_coins, coins);
        }
        content.setText(text);
        show();

        Message message = Message.obtain();
        message.what = ExchanageActivity.UPDATE_COIN_SCORES;
        EventBus.getDefault().post(message);
    }
}
