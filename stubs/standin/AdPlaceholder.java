/*
 * Stand-in helper shared by the ad SDK stand-ins in stubs/: builds the plain view that takes the
 * place of a real ad creative, one solid block with the word "Ad" and a "×" corner button.
 */
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    /** The block fires onClick when tapped and onClose when its "×" is tapped. */
    public static FrameLayout create(Context context, int color, int widthDp, int heightDp,
                                     View.OnClickListener onClick, View.OnClickListener onClose) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new FrameLayout.LayoutParams(
                widthDp > 0 ? (int) (widthDp * density) : FrameLayout.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? (int) (heightDp * density) : FrameLayout.LayoutParams.MATCH_PARENT));
        frame.setBackgroundColor(color);
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        word.setTextSize(24);
        word.setGravity(Gravity.CENTER);
        frame.addView(word, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.setOnClickListener(onClick);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.BLACK);
        close.setTextSize(18);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(onClose);
        FrameLayout.LayoutParams corner = new FrameLayout.LayoutParams((int) (32 * density), (int) (32 * density));
        corner.gravity = Gravity.TOP | Gravity.END;
        frame.addView(close, corner);
        return frame;
    }

    /** The "×" button of a block made by create. */
    public static View closeButton(View placeholder) {
        return ((FrameLayout) placeholder).getChildAt(1);
    }
}
