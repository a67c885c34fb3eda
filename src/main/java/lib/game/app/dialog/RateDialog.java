/*
 * Shows a title-less dialog with two buttons that share one click listener. The rate button sends
 * a view intent for the app's store page and falls back to the web page when no activity handles
 * the market link. Either button then closes the dialog.
 */
package lib.game.app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.talnero.single.R;

/**
 * Asks the player to rate the game: rate opens the app's store page, later just closes.
 */
public class RateDialog extends Dialog implements View.OnClickListener {

    public Button rate;
    public Button later;

    public RateDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, and requesting them afterwards
        // throws, so this order is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        rate = findViewById(R.id.btn_rate);
        later = findViewById(R.id.btn_later);
        rate.setOnClickListener(this);
        later.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getContext().getPackageName()));
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No store app: the same page on the web.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
            }
        }
        // Reached for both buttons, so later does nothing but close the dialog.
        dismiss();
    }
}
