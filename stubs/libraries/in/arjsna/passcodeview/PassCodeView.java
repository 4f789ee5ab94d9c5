/*
 * Stand-in for the passcode view library (in.arjsna:passcodeview), which no registry serves: a
 * row of dots that fill as digits are typed and a keypad of digit keys and a delete key. Each key
 * press changes the text and calls the TextChangeListener.
 */
package in.arjsna.passcodeview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PassCodeView extends LinearLayout {

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private static final int DIGITS = 4;
    private static final String DELETE = "\u232b";
    private final LinearLayout dots;
    private final StringBuilder text = new StringBuilder();
    private TextChangeListener listener;
    private int emptyDrawable, filledDrawable;

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        addView(dots);
        for (int i = 0; i < DIGITS; i++) {
            dots.addView(new ImageView(context));
        }
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            addView(line);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                Button button = new Button(context);
                button.setText(key);
                button.setEnabled(!key.isEmpty());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private void press(String key) {
        if (key.equals(DELETE)) {
            if (text.length() == 0) return;
            text.setLength(text.length() - 1);
        } else {
            if (text.length() == DIGITS) return;
            text.append(key);
        }
        showDots();
        if (listener != null) listener.onTextChanged(text.toString());
    }

    private void showDots() {
        for (int i = 0; i < DIGITS; i++) {
            int drawable = i < text.length() ? filledDrawable : emptyDrawable;
            if (drawable != 0) ((ImageView) dots.getChildAt(i)).setImageResource(drawable);
        }
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void setTypeFace(Typeface typeface) {
        for (Button key : keys()) key.setTypeface(typeface);
    }

    /** Takes a colour resource id. */
    public void setKeyTextColor(int colorRes) {
        for (Button key : keys()) key.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setEmptyDrawable(int drawableRes) {
        emptyDrawable = drawableRes;
        showDots();
    }

    public void setFilledDrawable(int drawableRes) {
        filledDrawable = drawableRes;
        showDots();
    }

    private java.util.List<Button> keys() {
        java.util.List<Button> keys = new java.util.ArrayList<>();
        for (int row = 1; row < getChildCount(); row++) {
            LinearLayout line = (LinearLayout) getChildAt(row);
            for (int col = 0; col < line.getChildCount(); col++) keys.add((Button) line.getChildAt(col));
        }
        return keys;
    }
}
