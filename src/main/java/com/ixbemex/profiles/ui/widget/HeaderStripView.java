package com.ixbemex.profiles.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixbemex.profiles.R;

/**
 * Text view with stylized bottom strip.
 */
public class HeaderStripView extends TextView
{
    private Paint paint;
    private int stripSize;
    private int stripColor;
    private Rect tmpRect;

    public HeaderStripView(final Context context)
    {
        this(context, null);
    }

    public HeaderStripView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HeaderStripView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        // The indexes read below are positions within the HeaderStrip styleable array. The default
        // style fills what attrs leave unset when defStyle is 0 or the theme does not hold it.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeaderStrip, defStyle,
                R.style.headerStripViewStyle);

        try
        {
            // The strip height defaults to 1 pixel when the attribute is not set.
            stripSize = a.getDimensionPixelSize(1, 1);
            stripColor = a.getColor(0, 0xFF0099CC);
        }
        finally
        {
            // A TypedArray must be recycled once read; finally makes sure this happens even if a
            // read throws.
            a.recycle();
        }

        init();
    }

    /**
     * onDraw needs the paint and rectangle made here. The constructor makes them, and
     * onFinishInflate again once the inflated text is in place.
     */
    private void init()
    {
        paint = new Paint();
        // The color is copied into the paint once, so a later setStripColor does not change the
        // paint.
        paint.setColor(stripColor);
        tmpRect = new Rect();

        capitalizeText();
    }

    private void capitalizeText()
    {
        CharSequence chars = this.getText();
        int length = chars.length();
        StringBuilder sb = new StringBuilder(length);

        for (int i = 0; i < length; i++)
        {
            sb.append(Character.toUpperCase(chars.charAt(i)));
        }

        this.setText(sb);
    }

    public int getStripSize()
    {
        return stripSize;
    }

    public void setStripSize(final int stripSize)
    {
        this.stripSize = stripSize;
    }

    public int getStripColor()
    {
        return stripColor;
    }

    public void setStripColor(final int stripColor)
    {
        this.stripColor = stripColor;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        init();
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        // The text is drawn first so the strip paints over it.
        super.onDraw(canvas);

        // The canvas is in this view's own coordinates, not the parent's.
        int left = 0;
        int right = getWidth();
        int bottom = getHeight();

        if (isPaddingOffsetRequired())
        {
            bottom -= getBottomPaddingOffset();
        }

        tmpRect.left = left;
        tmpRect.right = right;
        tmpRect.bottom = bottom;
        // The top edge sits stripSize plus 5 pixels above the bottom; for example, a stripSize of
        // 2 and a bottom of 100 give a top of 93.
        tmpRect.top = bottom - stripSize - 5;

        canvas.drawRect(tmpRect, paint);
    }
}
