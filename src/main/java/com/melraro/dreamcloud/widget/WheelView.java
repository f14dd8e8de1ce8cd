package com.melraro.dreamcloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melraro.dreamcloud.util.DensityUtil;

import java.util.ArrayList;

/**
 * A vertical wheel of labels. The selected label sits in the middle row. Dragging moves the
 * labels, and on release the wheel settles on the label nearest the middle and reports it.
 */
public class WheelView extends View
{
    private static final int VISIBLE_ROWS = 5; // odd, so that one row is in the middle

    private ArrayList<String> labels = new ArrayList<String>();
    private boolean cycleEnable;
    private int dividerColor;
    private int dividerHeight;
    private int labelColor = Color.GRAY;
    private int labelSelectColor = Color.BLACK;
    private int selection;
    private float offsetY; // how far the labels are dragged from the selected row, under half a row
    private float lastY;
    private final int itemHeight;
    private final Paint paint;
    private WheelItemSelectedListener listener;

    public interface WheelItemSelectedListener
    {
        void onItemSelected(int position, String label);
    }

    public WheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        itemHeight = DensityUtil.getCalculatingValue(context, 48);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.getCalculatingValue(context, 24));
    }

    public void setLabels(ArrayList<String> labels)
    {
        this.labels = labels;
        invalidate();
    }

    public void setCycleEnable(boolean cycleEnable)
    {
        this.cycleEnable = cycleEnable;
        invalidate();
    }

    /**
     * Lines of this colour and height above and below the middle row. Height 0 draws none.
     */
    public void setDivider(int color, int height)
    {
        dividerColor = color;
        dividerHeight = height;
        invalidate();
    }

    public void setLabelColor(int labelColor)
    {
        this.labelColor = labelColor;
        invalidate();
    }

    public void setLabelSelectColor(int labelSelectColor)
    {
        this.labelSelectColor = labelSelectColor;
        invalidate();
    }

    /**
     * Selects the label at position and reports it to the listener, as a drag does.
     */
    public void setSelection(int position)
    {
        selection = position;
        offsetY = 0;
        invalidate();
        notifySelected();
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(resolveSize(DensityUtil.getCalculatingValue(getContext(), 80), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float centerY = getHeight() / 2f;
        // Moves the baseline so that the text is centred on its row.
        float baseline = -(paint.descent() + paint.ascent()) / 2;

        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++)
        {
            int index = indexAt(selection + row);
            if (index >= 0)
            {
                paint.setColor(row == 0 ? labelSelectColor : labelColor);
                canvas.drawText(labels.get(index), getWidth() / 2f, centerY + row * itemHeight + offsetY + baseline, paint);
            }
        }

        if (dividerHeight > 0)
        {
            paint.setColor(dividerColor);
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawRect(0, top - dividerHeight, getWidth(), top, paint);
            canvas.drawRect(0, bottom, getWidth(), bottom + dividerHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollBy(event.getY() - lastY);
                offsetY = 0;
                invalidate();
                notifySelected();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moving the labels down by dy brings the labels above into the middle row. The selection
     * always follows the label nearest the middle; without cycling the wheel stops at either end.
     */
    private void scrollBy(float dy)
    {
        offsetY += dy;
        while (offsetY > itemHeight / 2f && moveSelection(-1))
        {
            offsetY -= itemHeight;
        }
        while (offsetY < -itemHeight / 2f && moveSelection(1))
        {
            offsetY += itemHeight;
        }
        offsetY = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offsetY));
    }

    private boolean moveSelection(int step)
    {
        int next = indexAt(selection + step);
        if (next < 0)
        {
            return false;
        }
        selection = next;
        return true;
    }

    /**
     * The label index shown at position i: wrapped when cycling, -1 past either end otherwise.
     */
    private int indexAt(int i)
    {
        int count = labels.size();
        if (cycleEnable && count > 0)
        {
            return (i % count + count) % count;
        }
        return i >= 0 && i < count ? i : -1;
    }

    private void notifySelected()
    {
        if (listener != null)
        {
            listener.onItemSelected(selection, labels.get(selection));
        }
    }
}
