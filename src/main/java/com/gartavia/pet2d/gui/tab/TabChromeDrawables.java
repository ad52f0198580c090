/*
 * Builds the ShapeDrawable backgrounds for the tab UI: the outer panel, dark cards with a hover
 * variant, the small TP buttons and nested surfaces. Each factory creates a new rounded RECTANGLE
 * with its own fill, corner radius and border, and passes every size through
 * TabLayoutMetrics.windowPxToLayoutPx. Nothing is cached, so each call returns a separate
 * drawable. The radius helpers let other code use the same radii as the drawables.
 */
package com.gartavia.pet2d.gui.tab;

import icyllis.modernui.core.Context;
import icyllis.modernui.graphics.drawable.ShapeDrawable;

import javax.annotation.Nonnull;

/**
 * Фоны панели, тёмных карточек и мелких кнопок TP для вкладок.
 *
 * <p>Размеры пересчитываются через {@link TabLayoutMetrics#windowPxToLayoutPx}.
 */
public final class TabChromeDrawables {

    private TabChromeDrawables() {
    }

    @Nonnull
    public static ShapeDrawable panelBackground(@Nonnull Context ctx) {
        ShapeDrawable d = new ShapeDrawable();
        d.setShape(ShapeDrawable.RECTANGLE);
        d.setColor(0xEE181410);
        d.setCornerRadius(panelCornerRadius(ctx));
        // The border width is clamped to at least 1, so the frame stays visible even if the
        // conversion returns 0; with the current conversion, 2 stays 2.
        int stroke = Math.max(1, TabLayoutMetrics.windowPxToLayoutPx(ctx, 2));
        d.setStroke(stroke, 0x664A3C32);
        return d;
    }

    /**
     * Радиус скругления внешнего контура, совпадает с {@link #panelBackground}.
     */
    public static float panelCornerRadius(@Nonnull Context ctx) {
        return TabLayoutMetrics.windowPxToLayoutPx(ctx, 34);
    }

    @Nonnull
    public static ShapeDrawable cardBackground(@Nonnull Context ctx) {
        ShapeDrawable d = new ShapeDrawable();
        d.setShape(ShapeDrawable.RECTANGLE);
        d.setColor(0xE628221C);
        d.setCornerRadius(cardCornerRadius(ctx));
        int stroke = Math.max(1, TabLayoutMetrics.windowPxToLayoutPx(ctx, 2));
        d.setStroke(stroke, 0x55887766);
        return d;
    }

    /**
     * Both cardBackground and cardBackgroundHover use this radius (28 becomes 28.0), so swapping
     * them on hover changes only the colors, not the shape.
     */
    public static float cardCornerRadius(@Nonnull Context ctx) {
        return TabLayoutMetrics.windowPxToLayoutPx(ctx, 28);
    }

    @Nonnull
    public static ShapeDrawable cardBackgroundHover(@Nonnull Context ctx) {
        ShapeDrawable d = new ShapeDrawable();
        d.setShape(ShapeDrawable.RECTANGLE);
        d.setColor(0xEE3A3128);
        d.setCornerRadius(cardCornerRadius(ctx));
        int stroke = Math.max(1, TabLayoutMetrics.windowPxToLayoutPx(ctx, 2));
        d.setStroke(stroke, 0x77C9A36F);
        return d;
    }

    @Nonnull
    public static ShapeDrawable tpButtonBackground(@Nonnull Context ctx, boolean hover) {
        ShapeDrawable d = new ShapeDrawable();
        d.setShape(ShapeDrawable.RECTANGLE);
        d.setColor(hover ? 0xEE4B3A24 : 0xDD352A1E);
        d.setCornerRadius(TabLayoutMetrics.windowPxToLayoutPx(ctx, 18));
        int stroke = Math.max(1, TabLayoutMetrics.windowPxToLayoutPx(ctx, 2));
        d.setStroke(stroke, hover ? 0xFFDEB26A : 0xFF9A7A47);
        return d;
    }

    /**
     * Вложенная поверхность: тёмная заливка и тонкая рамка.
     */
    @Nonnull
    public static ShapeDrawable nestedSurface(@Nonnull Context ctx) {
        ShapeDrawable d = new ShapeDrawable();
        d.setShape(ShapeDrawable.RECTANGLE);
        d.setColor(0xCC1E1A16);
        d.setCornerRadius(TabLayoutMetrics.windowPxToLayoutPx(ctx, 14));
        // Nested surfaces use a 1-unit border, which is still clamped to a minimum of 1.
        int stroke = Math.max(1, TabLayoutMetrics.windowPxToLayoutPx(ctx, 1));
        d.setStroke(stroke, 0x334A3C32);
        return d;
    }
}
