/*
 * A custom on/off slider view: a white round thumb slides over a rounded track whose
 * theme-coloured fill stretches from the left edge to the thumb, between a fixed close label and a
 * timer label that shows only near the open side. Each measure rebuilds the geometry (track,
 * frame, thumb limits) from the measured size and places the thumb from isOpen, and onDraw paints
 * from those fields. Touches drag the thumb between min_left and max_left, and a release after a
 * real drag animates it to the nearer edge, which sets isOpen and calls the SlideListener. While
 * open, a tap on the timer text calls onClick instead. setState, setTimerClock and the saved
 * instance state change the same fields from outside.
 */
package com.melraro.dreamcloud.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.melraro.dreamcloud.R;
import com.melraro.dreamcloud.util.DensityUtil;
import com.melraro.dreamcloud.util.TypeFaceUtil;

/**
 * 开关滑块
 */
public class SlideSwitch extends View {
    /**
     * These sizes are static and init overwrites them with DensityUtil.getCalculatingValue of the
     * same base numbers, so all instances share the values set last.
     */
    private static int FRAME_SIZE = 8;// 边框宽度
    private static final int RIM_SIZE = 0;// 边沿宽度
    private static final int DEFAULT_COLOR_THEME = Color.parseColor("#ff00ee00");// 默认背景色
    private static int TEXT_CLOSE_SIZE = 35;// 默认文字大小
    private static int TEXT_OPEN_SIZE = 52;// 默认计时器文字大小
    private String close_text = "自然唤醒";// 默认关闭时显示的文字
    private String open_text = "";// 开启时显示的计时文字

    private RectF backCircleRect,frontCircleRect, frameRect; // 用于定义的圆角矩形
    private Rect backRect,frontRect; // 用于绘制滑块的矩形（直角矩形）
    private Paint paint, textPaint, paint_frame; //画笔
    private Rect textBound;
    /**
     * Kept within min_left..max_left by the drag clamp and by the animation, whose ends are those
     * two limits.
     */
    private int frontRect_left; // 滑块当前的左边位置，会变化
    /**
     * Anchor that a drag offset is added to. It is updated on release and at the end of each
     * animation.
     */
    private int frontRect_left_begin = 0; // 滑动开始时滑块的左边位置
    private int max_left; // 滑块在右边时的位置（固定、常量）
    private int min_left; // 滑块在最左端时的位置
    private int radius; // 圆角矩形圆角的半径
    private int eventStartX; // 手指首次触屏x
    private int eventLastX; // 手指终点x
    private int diffX = 0; // 首次与终点的差值
    private int color_theme; // 主题色
    private boolean slideable = true; // 是否可滑动
    private boolean toRight; // 小球移动的方向标志
    private boolean isOpen; // 设置小球开关状态
    private boolean isClickText = false; // 点击到了计时器框
    private Context context;
    private float startRelativeX;
    /**
     * Set at ACTION_DOWN when the touch starts away from the thumb. While set, moves are ignored
     * and the event also goes to View's default handling.
     */
    private boolean isCancel = false;
    private boolean clickable = true;
    private SlideListener listener;
    /**
     * Runs 0..255 with the thumb position. It only decides whether the timer text shows and is the
     * value passed to onProgress.
     */
    private int alpha;

    /**
     * onProgress fires only during a drag, onOpen and onClose at the end of an animation or from
     * setState, and onClick on a tap on the timer text while open.
     */
    public interface SlideListener {
        void onProgress(int progress);
        void onOpen();
        void onClose();
        void onClick();
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // init reads the context field through DensityUtil and TypeFaceUtil users, so the field is
        // assigned before it.
        init();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.slideswitch);

        // A null attrs leaves the theme colour and the initial open state at their defaults.
        color_theme = a.getColor(R.styleable.slideswitch_themeColor,
                DEFAULT_COLOR_THEME);
        isOpen = a.getBoolean(R.styleable.slideswitch_isOpen, false);

        a.recycle();
    }

    /**
     * 初始化
     */
    private void init() {
        listener = null;
        paint = new Paint();
        paint_frame = new Paint();
        paint.setAntiAlias(true);
        paint_frame.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textBound = new Rect();
        FRAME_SIZE = DensityUtil.getCalculatingValue(context, 8);
        TEXT_CLOSE_SIZE = DensityUtil.getCalculatingValue(context, 35);
        TEXT_OPEN_SIZE = DensityUtil.getCalculatingValue(context, 52);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context) {
        this(context, null);
    }

    /**
     * 测量開關的寬高
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: with wrap_content and an AT_MOST limit of 200 x 100, width is min(280, 200) =
        // 200 and height min(140, 100) = 100. An UNSPECIFIED spec keeps 280 x 140.
        int minW = 280;
        int w = measureDimension(minW, widthMeasureSpec);
        int h = measureDimension(minW / 2, heightMeasureSpec);

        // Example: an exact width of 50 with height 140 becomes 280, so the track is always at
        // least twice as wide as tall.
        if (w < h)
            w = 2 * h; // 宽度值过小导致滑块重叠，故处理之

        // Geometry is rebuilt after every measure, so the thumb snaps to the edge that matches
        // isOpen and any unfinished drag position is dropped.
        setMeasuredDimension(w, h);

        /** 初始化绘图数值 */
        initDrawingVal();
    }

    /**
     * 初始化绘图的數值
     */
    private void initDrawingVal() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        backCircleRect = new RectF();
        frontCircleRect = new RectF();
        frameRect = new RectF();
        frontRect = new Rect();
        // Inner track, inset by the frame width on every side. Its height is also the thumb's
        // diameter.
        backRect = new Rect(FRAME_SIZE, FRAME_SIZE, w - FRAME_SIZE, h - FRAME_SIZE);
        frameRect.set(FRAME_SIZE / 2, RIM_SIZE + FRAME_SIZE / 2, w - FRAME_SIZE / 2,
                h - FRAME_SIZE / 2);

        min_left = RIM_SIZE + FRAME_SIZE;
        // Example, taking FRAME_SIZE as 8 and a 280 x 140 view: min_left = 8 and max_left = 280 -
        // 140 + 8 = 148.
        max_left = w - h + RIM_SIZE + FRAME_SIZE;

        if (isOpen) {
            frontRect_left = max_left;
            alpha = 255;
        } else {
            frontRect_left = RIM_SIZE + FRAME_SIZE;
            alpha = 0;
        }

        frontRect_left_begin = frontRect_left;
    }

    /**
     * 這个方法用于获取你宣告的View期望值的长宽 有二个输入参数，defaultSize為参考值，measureSpec為系統傳遞而来之參數，使用Android內建 desiredSizeSpec分解成mode和size
     *
     * @param defaultSize
     * @param measureSpec
     * @return
     */
    public int measureDimension(int defaultSize, int measureSpec) {

        // With UNSPECIFIED mode, the default is returned unchanged.
        int result = defaultSize;

        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize; // 若為特定值
        } else {
            if (specMode == View.MeasureSpec.AT_MOST) { // 最大尺寸、如設定為wrap_content
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * 繪製開關
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawCloseText(canvas);

        // Half the inner height, so the square thumb drawn with this corner radius comes out as a
        // circle.
        radius = backRect.height() / 2 + RIM_SIZE;

        // 绘制背景
        backCircleRect.set(backRect.left, backRect.top, frontRect_left
                + backRect.height() + RIM_SIZE, backRect.height() + RIM_SIZE + FRAME_SIZE);

        // The fill rectangle set above ends at the thumb's right edge. The coloured part therefore
        // grows as the thumb moves right, and at min_left it covers only the thumb's area.
        paint.setColor(color_theme);
        canvas.drawRoundRect(backCircleRect, radius, radius, paint);
        // Square whose side is the inner track height, starting at the current thumb position.
        frontRect.set(frontRect_left, RIM_SIZE + FRAME_SIZE, frontRect_left
                + backRect.height() + RIM_SIZE, backRect.height() + RIM_SIZE + FRAME_SIZE);

        frontCircleRect.set(frontRect); // 绘制滑块
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(frontCircleRect, radius + FRAME_SIZE / 2,
                radius + FRAME_SIZE / 2, paint);

        // 画边框
        paint_frame.setStrokeWidth(FRAME_SIZE);
        paint_frame.setStyle(Paint.Style.STROKE);
        paint_frame.setColor(0x4cffffff);
        canvas.drawColor(Color.TRANSPARENT);

        canvas.drawRoundRect(frameRect, radius + FRAME_SIZE / 2, radius
                + FRAME_SIZE / 2, paint_frame);

        // 画边框结束

        drawOpenText(canvas);
    }

    /**
     * 繪製關閉時的文字
     *
     * @param canvas
     */
    private void drawCloseText(Canvas canvas) {
        // Drawn first, so the coloured fill and the thumb paint over whatever part of this label
        // they cover.
        textPaint.setTextSize(TEXT_CLOSE_SIZE);
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(255);
        textPaint.setTypeface(TypeFaceUtil.get70Hyqy(context));
        textPaint.getTextBounds(close_text, 0, close_text.length(), textBound);

        // Centres the text bounds on the inner track, then shifts them up and left by half the
        // frame width. The y value is a baseline, hence the added half text height.
        canvas.drawText(
                close_text,
                backRect.left + backRect.width() / 2
                        - textBound.width() / 2 - FRAME_SIZE / 2,
                backRect.bottom - backRect.height() / 2
                        + textBound.height() / 2 - FRAME_SIZE / 2,
                textPaint);
    }

    /**
     * 繪製開啟時的文字
     */
    private void drawOpenText(Canvas canvas) {
        textPaint.setTextSize(TEXT_OPEN_SIZE);
        textPaint.setColor(Color.WHITE);
        // The timer text is shown fully or not at all. Example: with max_left 148, the thumb must
        // pass x = 75 (alpha 129) before the text appears.
        if (alpha <= 128) {
            textPaint.setAlpha(0);
        } else {
            textPaint.setAlpha(255);
        }
        textPaint.setTypeface(TypeFaceUtil.getLabrador(context));
        // open_text starts empty, so nothing visible is drawn until setTimerClock supplies a
        // string.
        textPaint.getTextBounds(open_text, 0, open_text.length(), textBound);

        canvas.drawText(
                open_text,
                backRect.left + backRect.width() / 2
                        - textBound.width() / 2 - FRAME_SIZE / 2,
                backRect.bottom - backRect.height() / 2
                        + textBound.height() / 2 - FRAME_SIZE / 2,
                textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        if (!clickable) {
            handled = super.onTouchEvent(event);
        } else {
            if (!slideable) {
                handled = super.onTouchEvent(event);
            } else {
                switch (MotionEventCompat.getActionMasked(event)) {
                    case MotionEvent.ACTION_DOWN:
                        eventStartX = (int) event.getRawX(); // 首次触碰横坐标
                        startRelativeX = event.getX();
                        isClickText = false;
                        // These tests use frontCircleRect from the last onDraw. When closed, a
                        // touch right of the thumb's right edge is not a drag and is handed to
                        // View's default handling.
                        if (!isOpen && event.getX() > frontCircleRect.left + radius*2) {
                            isCancel = true;
                        } else if (!isOpen && event.getX() < frontCircleRect.left + radius*2) {
                            isCancel = false;
                        } else if (isOpen) {
                            // While open, a touch between radius and max_left counts as a tap on
                            // the timer text. isClickText is cleared at each ACTION_DOWN, and while
                            // it is set, moves are ignored.
                            if (event.getX() < max_left && event.getX() > radius) {
                                isClickText = true;
                                isCancel = false;
                            } else if (event.getX() < frontCircleRect.left) {
                                isCancel = true;
                            } else {
                                isCancel = false;
                            }
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isCancel && !isClickText) {
                            eventLastX = (int) event.getRawX();
                            // Uses raw screen coordinates, so the offset is independent of the
                            // view's position. Example: begin 8 and a drag of 100 gives 108, while
                            // a drag of 200 gives 208, clamped to 148.
                            diffX = eventLastX - eventStartX;
                            int tempX = diffX + frontRect_left_begin;

                            if (tempX > max_left)
                                tempX = max_left;
                            if (tempX < min_left)
                                tempX = min_left;

                            if (tempX >= min_left && tempX <= max_left) {
                                frontRect_left = tempX;
                                // Example: max_left 148 and thumb at 74 give 255 * 74 / 148 =
                                // 127.5, truncated to 127. At min_left 8 the value is 13, not 0.
                                alpha = (int) (255 * frontRect_left / (float) max_left);
                                if (listener != null) {
                                    listener.onProgress(alpha);
                                }
                                invalidateView();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture is no tap: the thumb settles as on release.
                        isClickText = false;
                    case MotionEvent.ACTION_UP:
                        // A gesture that began away from the thumb ends without moving anything.
                        if (isCancel) {
                            isCancel = false;
                            break;
                        } else if (isClickText && event.getX() < max_left && event.getX() > radius*2) {
                            if (listener != null) {
                                listener.onClick();
                            }
                            isClickText = false;
                            isCancel = false;
                            break;
                        }
                        // Releases within 4 pixels of the start leave the thumb where it is, with
                        // no animation and no callback.
                        int currentXOffset = (int) (event.getRawX() - eventStartX);
                        frontRect_left_begin = frontRect_left;
                        if(Math.abs(currentXOffset) >= 5){
                            // Picks the nearer edge. Example: with max_left 148 the midpoint is
                            // 74, so a release at 80 opens and one at 60 closes.
                            toRight = frontRect_left_begin > (max_left / 2);

                            moveToDest(toRight);
                        }
                        break;
                }
                // Only in that case is the default View result returned; otherwise the event is
                // reported as consumed.
                if (isCancel) {
                    handled = super.onTouchEvent(event);
                }
            }
        }
        return handled;
    }

    private void invalidateView() {
        // invalidate must run on the main thread, so calls from other threads, such as timer
        // updates through setTimerClock, go through postInvalidate.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * This only sets the clickable field and does not call super. When it is false, every touch
     * goes to View's default handling.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * 移動到指定目標位置
     *
     * @param toRight
     *            為區分方向的標誌
     */
    public void moveToDest(final boolean toRight) {
        // Animates from wherever the thumb is now to the chosen edge over 500 ms. isOpen changes
        // only when the animation ends.
        final ValueAnimator toDestAnim = ValueAnimator.ofInt(frontRect_left, toRight ? max_left : min_left);
        toDestAnim.setDuration(500);
        toDestAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        toDestAnim.start();

        toDestAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame moves the thumb and recomputes alpha the same way a drag does, but
                // without calling onProgress.
                frontRect_left = (Integer) valueAnimator.getAnimatedValue();
                alpha = (int) (255 * frontRect_left / (float) max_left);
                invalidateView();
            }
        });

        toDestAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end position settles the open state and resets the drag anchor to that edge
                // for the next gesture.
                if (toRight) { // 判斷結束時所處的最終位置
                    isOpen = true; // 滑到最右側
                    //判断设置回调
                    if (listener != null) {
                        listener.onOpen();
                    }
                    frontRect_left_begin = max_left;
                } else {
                    isOpen = false; // 滑到最左側
                    if (listener != null) {
                        listener.onClose();
                    }
                    frontRect_left_begin = min_left;
                }
            }

        });
    }

    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        // Places the thumb directly at the new edge without animation, using the current measured
        // size. Before the first measure, onMeasure rebuilds these values anyway.
        initDrawingVal();
        invalidateView();

        // The callback fires even when the state is unchanged.
        if (listener != null) {
            if (isOpen) {
                listener.onOpen();
            } else {
                listener.onClose();
            }
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    public void setTimerClock(String strTimeText) {
        open_text = strTimeText;
        invalidateView();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Unwraps the Bundle written by onSaveInstanceState. The restored isOpen moves the
            // thumb only when the drawing values are next rebuilt, at the next measure or
            // setState.
            isOpen = bundle.getBoolean("isOpen");
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under its own key so that onRestoreInstanceState can pass
        // it back unchanged.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putBoolean("isOpen", isOpen);
        return bundle;
    }
}
