// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a vertical wheel of items; dragging it moves another item into the middle, which is the selected one.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {

        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Rows on show; the middle one is the selected item.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<Object>();
    private int selectedItemPosition;
    private int selectedItemTextColor = Color.BLACK;
    private int itemTextColor = Color.GRAY;
    private boolean curved;
    private boolean atmospheric;
    private OnItemSelectedListener onItemSelectedListener;
    private float downY;
    private float dragOffset;

    /**
     * No wheel attributes are read from attrs. Data, text size, colors and the row count come only
     * from setters and fixed values here, whereas the library reads them from XML.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setData(List<?> data) {
        this.data = data;
        if (selectedItemPosition >= data.size()) {
            selectedItemPosition = 0;
        }
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    /**
     * Rows away from the middle are drawn flatter, as on a drum.
     */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    /**
     * Rows away from the middle fade out.
     */
    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowsHeight = (int) (paint.getTextSize() * 2 * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(rowsHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) VISIBLE_ITEMS;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selectedItemPosition) * itemHeight + dragOffset;
            // 0 in the middle, 1 at the top and bottom edges
            float distance = Math.abs(y - centerY) / centerY;
            if (distance > 1) {
                continue;
            }
            paint.setColor(i == selectedItemPosition ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                paint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            }
            canvas.save();
            if (curved) {
                // Curving here only squashes the row vertically, while the library turns rows on a
                // 3D drum with a Camera and Matrix.
                canvas.scale(1f, 1f - 0.5f * distance, getWidth() / 2f, y);
            }
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up by one row height brings the next item into the middle.
                float itemHeight = getHeight() / (float) VISIBLE_ITEMS;
                // Releasing snaps straight to the nearest row and reports the change at once. The
                // library instead flings with the finger's velocity and reports the item only
                // after the scroll settles. Example: with a 500 px height a row is 100, so an
                // offset of -140 rounds to one row up.
                int position = selectedItemPosition - Math.round(dragOffset / Math.max(itemHeight, 1f));
                position = Math.max(0, Math.min(position, data.size() - 1));
                dragOffset = 0;
                if (!data.isEmpty() && position != selectedItemPosition) {
                    selectedItemPosition = position;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(this, data.get(position), position);
                    }
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
