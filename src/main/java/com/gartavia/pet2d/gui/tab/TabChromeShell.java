/*
 * Builds the common tab frame. buildPanel returns a FrameLayout with the panel background and an
 * optional fixed width, and buildColumn returns a vertical LinearLayout that fills it. Tabs add
 * their content to the column with matchWrap params. TabChromeShell itself is a FrameLayout that
 * sets its padding from the size it is offered on each measure pass, then measures its children.
 */
package com.gartavia.pet2d.gui.tab;

import icyllis.modernui.core.Context;
import icyllis.modernui.view.MeasureSpec;
import icyllis.modernui.widget.FrameLayout;
import icyllis.modernui.widget.LinearLayout;

import javax.annotation.Nonnull;

/**
 * Общий каркас вкладок: панель с фоном {@link TabChromeDrawables#panelBackground(Context)} и
 * колонка для содержимого. Вкладка наполняет колонку через
 * {@link icyllis.modernui.view.ViewGroup#addView} с {@link TabChromeShell#matchWrap()}.
 */
public final class TabChromeShell extends FrameLayout {

    public TabChromeShell(@Nonnull Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Внутренние поля — 7.5% от доступного размера по каждой оси.
        if (w > 0 && h > 0) {
            int padH = Math.max(0, Math.round(w * 0.075f));
            int padV = Math.max(0, Math.round(h * 0.075f));
            if (getPaddingLeft() != padH || getPaddingTop() != padV
                    || getPaddingRight() != padH || getPaddingBottom() != padV) {
                setPadding(padH, padV, padH, padV);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Nonnull
    public static FrameLayout buildPanel(@Nonnull Context ctx) {
        return buildPanel(ctx, 0);
    }

    /**
     * Панель вкладки: если {@code widthPx>0}, контейнер игнорирует переданную ширину
     * и измеряет себя ровно в {@code widthPx} (layout-px).
     */
    @Nonnull
    public static FrameLayout buildPanel(@Nonnull Context ctx, int widthPx) {
        FrameLayout panelHost = new FrameLayout(ctx) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Replacing the spec here, not just in the layout params, forces the exact width
                // whatever mode and size the parent passes; with widthPx of 0 or less, the
                // parent's spec is used unchanged.
                if (widthPx > 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthPx, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        panelHost.setLayoutParams(new FrameLayout.LayoutParams(
                widthPx > 0 ? widthPx : FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        panelHost.setBackground(TabChromeDrawables.panelBackground(ctx));
        return panelHost;
    }

    @Nonnull
    public static LinearLayout buildColumn(@Nonnull Context ctx) {
        LinearLayout column = new LinearLayout(ctx);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Both paddings convert 10 to 10 layout-px, giving equal margins on all four sides inside
        // the panel's rounded border.
        int edge = TabLayoutMetrics.windowPxToLayoutPx(ctx, 10);
        int padV = TabLayoutMetrics.windowPxToLayoutPx(ctx, 10);
        column.setPadding(edge, padV, edge, padV);
        return column;
    }

    @Nonnull
    public static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
