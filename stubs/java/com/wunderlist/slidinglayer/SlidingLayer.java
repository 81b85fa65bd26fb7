// Stand-in for com.wunderlist.slidinglayer.SlidingLayer (android-sliding-layer-lib 1.2.x is not
// served by Maven Central). A FrameLayout stuck to one side of its parent that slides in (open) and
// out (closed, leaving offsetDistance visible) by scrolling its content, animated or at once, or
// dragged by touch. Only what the app calls: open/close/state, sliding on/off, side, offset, the
// scroll and interact listeners and the canScroll hook. From XML it reads the attributes stickTo
// (enum right=-1, left=-2, top=-3, bottom=-4), offsetDistance (dimension) and changeStateOnTap
// (boolean) when the app's resources declare them. A preview state shows previewOffsetDistance of
// the layer; it tells the interact listener nothing. No shadow.
package com.wunderlist.slidinglayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingLayer extends FrameLayout {

    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_LEFT = -2;
    public static final int STICK_TO_TOP = -3;
    public static final int STICK_TO_BOTTOM = -4;

    private static final int STATE_CLOSED = 0;
    private static final int STATE_PREVIEW = 1;
    private static final int STATE_OPENED = 2;
    private static final int INVALID_VALUE = -1;

    private static final int MAX_SCROLLING_DURATION = 600; // ms
    private static final int MIN_DISTANCE_FOR_FLING = 10; // dp

    private int screenSide = STICK_TO_RIGHT;
    private int offsetDistance;
    private int previewOffsetDistance = INVALID_VALUE;
    private boolean changeStateOnTap = true;
    private boolean slidingEnabled = true;
    private int currentState = STATE_CLOSED;
    private boolean adjustLayoutParams;

    private OnInteractListener onInteractListener;
    private OnScrollListener onScrollListener;

    private ValueAnimator scrollAnimator;

    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private final int flingDistance;
    private VelocityTracker velocityTracker;
    private boolean isDragging;
    private boolean isUnableToDrag;
    private float lastX, lastY;
    private float initialX, initialY;
    private float initialRawX, initialRawY;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        flingDistance = (int) (MIN_DISTANCE_FOR_FLING * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            TypedArray ta = obtainAttribute(context, attrs, "offsetDistance");
            if (ta != null) {
                offsetDistance = ta.getDimensionPixelOffset(0, 0);
                ta.recycle();
            }
            ta = obtainAttribute(context, attrs, "changeStateOnTap");
            if (ta != null) {
                changeStateOnTap = ta.getBoolean(0, true);
                ta.recycle();
            }
            ta = obtainAttribute(context, attrs, "stickTo");
            if (ta != null) {
                screenSide = ta.getInt(0, STICK_TO_RIGHT);
                ta.recycle();
            }
        }
        setStickTo(screenSide);
    }

    /**
     * The library's attributes live in the app's own resources, so they are looked up by name.
     */
    private static TypedArray obtainAttribute(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    public boolean isOpened() {
        return currentState == STATE_OPENED || currentState == STATE_PREVIEW;
    }

    public boolean isClosed() {
        return currentState == STATE_CLOSED;
    }

    public void openLayer(boolean smoothAnimation) {
        setLayerState(STATE_OPENED, smoothAnimation, false, 0);
    }

    /**
     * Slides the layer to show previewOffsetDistance of it, which must have been set.
     */
    public void openPreview(boolean smoothAnimation) {
        if (previewOffsetDistance == INVALID_VALUE) {
            throw new IllegalStateException("No preview offset distance is set");
        }
        setLayerState(STATE_PREVIEW, smoothAnimation, false, 0);
    }

    public void closeLayer(boolean smoothAnimation) {
        setLayerState(STATE_CLOSED, smoothAnimation, false, 0);
    }

    public void setOnInteractListener(OnInteractListener listener) {
        onInteractListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /**
     * How many pixels of the layer stay visible when it is closed.
     */
    public void setOffsetDistance(int offsetDistance) {
        this.offsetDistance = offsetDistance;
        if (!isAnimating()) {
            int[] pos = destScrollForState(currentState);
            scrollToAndNotify(pos[0], pos[1]);
        }
    }

    /**
     * How many pixels of the layer show in the preview state; -1 turns the preview state off.
     */
    public void setPreviewOffsetDistance(int previewOffsetDistance) {
        this.previewOffsetDistance = previewOffsetDistance;
    }

    /**
     * The side of the parent the layer sticks to (one of the STICK_TO_* values); closes the layer
     * at once.
     */
    public void setStickTo(int screenSide) {
        this.screenSide = screenSide;
        adjustLayoutParams = true;
        requestLayout();
        setLayerState(STATE_CLOSED, false, true, 0);
    }

    private boolean isVertical() {
        return screenSide == STICK_TO_TOP || screenSide == STICK_TO_BOTTOM;
    }

    private boolean isAnimating() {
        return scrollAnimator != null;
    }

    private void setLayerState(int state, boolean smoothAnimation, boolean force, int velocity) {
        if (!force && currentState == state) {
            return;
        }
        if (onInteractListener != null) {
            if (state == STATE_OPENED) {
                onInteractListener.onOpen();
            } else if (state == STATE_CLOSED) {
                onInteractListener.onClose();
            }
        }
        stopAnimation();
        currentState = state;
        int[] pos = destScrollForState(state);
        if (smoothAnimation) {
            smoothScrollTo(pos[0], pos[1], velocity);
        } else {
            scrollToAndNotify(pos[0], pos[1]);
            notifyActionFinished();
        }
    }

    private int[] destScrollForState(int state) {
        int[] pos = new int[2];
        if (state == STATE_OPENED) {
            return pos;
        }
        int layerOffset = state == STATE_CLOSED ? offsetDistance : previewOffsetDistance;
        switch (screenSide) {
            case STICK_TO_RIGHT:
                pos[0] = -getWidth() + layerOffset;
                break;
            case STICK_TO_LEFT:
                pos[0] = getWidth() - layerOffset;
                break;
            case STICK_TO_TOP:
                pos[1] = getHeight() - layerOffset;
                break;
            case STICK_TO_BOTTOM:
                pos[1] = -getHeight() + layerOffset;
                break;
        }
        return pos;
    }

    private void smoothScrollTo(final int x, final int y, int velocity) {
        final int startX = getScrollX();
        final int startY = getScrollY();
        int distance = isVertical() ? Math.abs(y - startY) : Math.abs(x - startX);
        if (distance == 0) {
            notifyActionFinished();
            return;
        }
        velocity = Math.abs(velocity);
        int duration = MAX_SCROLLING_DURATION;
        if (velocity > 0) {
            duration = Math.min(duration, Math.round(4000f * distance / velocity));
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // Fast start, slow end.
        animator.setInterpolator(t -> (float) Math.pow(t - 1f, 5) + 1f);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            int newX = startX + Math.round((x - startX) * f);
            int newY = startY + Math.round((y - startY) * f);
            // Only steps that move are told.
            if (newX != getScrollX() || newY != getScrollY()) {
                scrollToAndNotify(newX, newY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (scrollAnimator == animator) {
                    scrollAnimator = null;
                    // The size may have changed on the way.
                    int[] pos = destScrollForState(currentState);
                    scrollToAndNotify(pos[0], pos[1]);
                    notifyActionFinished();
                }
            }
        });
        scrollAnimator = animator;
        animator.start();
    }

    /**
     * Drops a running slide where it is, telling no one: a new state takes over from there.
     */
    private void stopAnimation() {
        if (scrollAnimator != null) {
            ValueAnimator animator = scrollAnimator;
            scrollAnimator = null;
            animator.cancel();
        }
    }

    /**
     * Ends a running slide at its destination at once.
     */
    private void completeScroll() {
        if (scrollAnimator != null) {
            scrollAnimator.end();
        }
    }

    private void scrollToAndNotify(int x, int y) {
        scrollTo(x, y);
        if (onScrollListener != null) {
            int size = isVertical() ? getHeight() : getWidth();
            onScrollListener.onScroll(Math.abs(size - Math.abs(isVertical() ? y : x)));
        }
    }

    private void notifyActionFinished() {
        if (onInteractListener != null) {
            if (currentState == STATE_OPENED) {
                onInteractListener.onOpened();
            } else if (currentState == STATE_CLOSED) {
                onInteractListener.onClosed();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keep the layer where its state says; a running slide ends there by itself.
        if (!isAnimating()) {
            int[] pos = destScrollForState(currentState);
            scrollToAndNotify(pos[0], pos[1]);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adjustLayoutParams) {
            adjustLayoutParams = false;
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = screenSide == STICK_TO_BOTTOM ? Gravity.BOTTOM
                        : screenSide == STICK_TO_TOP ? Gravity.TOP
                        : screenSide == STICK_TO_LEFT ? Gravity.LEFT : Gravity.RIGHT;
                setLayoutParams(params);
            } else if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(screenSide == STICK_TO_BOTTOM ? RelativeLayout.ALIGN_PARENT_BOTTOM
                        : screenSide == STICK_TO_TOP ? RelativeLayout.ALIGN_PARENT_TOP
                        : screenSide == STICK_TO_LEFT ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
                setLayoutParams(params);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Whether a touch at (x, y), in this view's coordinates, falls on the visible part of the layer.
     */
    private boolean touchPointIsWithinLayer(float x, float y) {
        switch (screenSide) {
            case STICK_TO_RIGHT:
                return x >= -getScrollX();
            case STICK_TO_LEFT:
                return x <= getWidth() - getScrollX();
            case STICK_TO_TOP:
                return y <= getHeight() - getScrollY();
            default:
                return y >= -getScrollY();
        }
    }

    /**
     * Whether a child under (x, y) can itself scroll by (dx, dy) along the layer's direction; such
     * a move is left to the child instead of dragging the layer.
     */
    protected boolean canScroll(View v, boolean checkV, int dx, int dy, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScroll(child, true, dx, dy, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && (isVertical() ? v.canScrollVertically(-dy) : v.canScrollHorizontally(-dx));
    }

    /**
     * Starts a drag once the finger has moved past the touch slop along the layer's direction.
     */
    private void checkStartDrag(MotionEvent ev) {
        float xDiff = Math.abs(ev.getRawX() - lastX);
        float yDiff = Math.abs(ev.getRawY() - lastY);
        if (isVertical() ? yDiff > touchSlop && yDiff > xDiff : xDiff > touchSlop && xDiff > yDiff) {
            isDragging = true;
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            endDrag();
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN) {
            if (isDragging) {
                return true;
            } else if (isUnableToDrag) {
                return false;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = initialRawX = ev.getRawX();
                lastY = initialRawY = ev.getRawY();
                initialX = ev.getX();
                initialY = ev.getY();
                isDragging = false;
                isUnableToDrag = !touchPointIsWithinLayer(initialX, initialY);
                if (isUnableToDrag) {
                    completeScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (ev.getRawX() - lastX);
                int dy = (int) (ev.getRawY() - lastY);
                if ((dx != 0 || dy != 0) && canScroll(this, false, dx, dy, (int) ev.getX(), (int) ev.getY())) {
                    // A child scrolls this move: follow the finger without dragging the layer.
                    lastX = initialRawX = ev.getRawX();
                    lastY = initialRawY = ev.getRawY();
                    return false;
                }
                checkStartDrag(ev);
                break;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || (!isDragging && !touchPointIsWithinLayer(initialX, initialY))) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                completeScroll();
                lastX = initialRawX = ev.getRawX();
                lastY = initialRawY = ev.getRawY();
                initialX = ev.getX();
                initialY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    checkStartDrag(ev);
                } else {
                    float x = ev.getRawX();
                    float y = ev.getRawY();
                    int scrollX = clampScroll(Math.round(getScrollX() + lastX - x), false);
                    int scrollY = clampScroll(Math.round(getScrollY() + lastY - y), true);
                    lastX = x;
                    lastY = y;
                    scrollToAndNotify(scrollX, scrollY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) (isVertical() ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity());
                    float delta = isVertical() ? ev.getRawY() - initialRawY : ev.getRawX() - initialRawX;
                    setLayerState(nextStateForDrag(velocity, delta), true, true, velocity);
                    endDrag();
                } else if (changeStateOnTap) {
                    setLayerState(nextStateAfterTap(), true, true, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    setLayerState(currentState, true, true, 0);
                    endDrag();
                }
                break;
        }
        return true;
    }

    /**
     * Keeps a dragged scroll between fully open (0) and fully out of view.
     */
    private int clampScroll(int scroll, boolean vertical) {
        if (vertical != isVertical()) {
            return 0;
        }
        int size = vertical ? getHeight() : getWidth();
        if (screenSide == STICK_TO_LEFT || screenSide == STICK_TO_TOP) {
            return Math.max(0, Math.min(size, scroll));
        }
        return Math.max(-size, Math.min(0, scroll));
    }

    /**
     * A tap steps closed -> preview (when set) -> opened -> preview (when set) -> closed.
     */
    private int nextStateAfterTap() {
        boolean preview = previewOffsetDistance != INVALID_VALUE;
        if (currentState == STATE_CLOSED) {
            return preview ? STATE_PREVIEW : STATE_OPENED;
        } else if (currentState == STATE_PREVIEW) {
            return STATE_OPENED;
        }
        return preview ? STATE_PREVIEW : STATE_CLOSED;
    }

    /**
     * A fling decides by its direction; a slow drag by how much of the layer shows: more than
     * halfway between the preview size (0 without one) and the full size opens it, more than half
     * the preview size leaves the preview.
     */
    private int nextStateForDrag(int velocity, float delta) {
        int size = isVertical() ? getHeight() : getWidth();
        int visible = size - Math.abs(isVertical() ? getScrollY() : getScrollX());
        int openingVelocity = (screenSide == STICK_TO_LEFT || screenSide == STICK_TO_TOP) ? velocity : -velocity;
        if (Math.abs(delta) > flingDistance && Math.abs(openingVelocity) > minimumVelocity) {
            return openingVelocity > 0 ? STATE_OPENED : STATE_CLOSED;
        }
        boolean preview = previewOffsetDistance != INVALID_VALUE;
        if (visible > (size + (preview ? previewOffsetDistance : 0)) / 2) {
            return STATE_OPENED;
        }
        return preview && visible > previewOffsetDistance / 2 ? STATE_PREVIEW : STATE_CLOSED;
    }

    private void endDrag() {
        isDragging = false;
        isUnableToDrag = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Told when the layer starts to open or close, and when it has got there.
     */
    public interface OnInteractListener {
        void onOpen();

        void onClose();

        void onOpened();

        void onClosed();
    }

    /**
     * Told on every scroll step how many pixels of the layer are in view.
     */
    public interface OnScrollListener {
        void onScroll(int absoluteScroll);
    }
}
