package com.gartavia.pet2d.gui.tab;

import icyllis.modernui.core.Context;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;

/**
 * Пересчёт размеров «по макету окна» ({@code windowPx}) в логические layout-px контейнера MUI.
 * Сейчас значения передаются без масштабирования; отрицательные и некорректные обрезаются до нуля.
 */
public final class TabLayoutMetrics {

    private TabLayoutMetrics() {
    }

    /**
     * Layout-px для размера {@code windowPx}; отрицательные значения дают 0.
     */
    public static int windowPxToLayoutPx(@Nonnull Context ctx, int windowPx) {
        // Values of zero and above pass through unchanged. For example, 34 gives 34 and -5 gives
        // 0.
        if (windowPx < 0) return 0;
        return windowPx;
    }

    /**
     * Дробный вариант {@link #windowPxToLayoutPx} (например, для размера шрифта);
     * неположительные значения и NaN дают 0.
     */
    public static float layoutPxFromWindow(@Nonnull Context ctx, float windowPixels) {
        // NaN fails the <= 0 test, so it needs the explicit isNaN check. Positive infinity passes
        // through.
        if (windowPixels <= 0 || Float.isNaN(windowPixels)) return 0f;
        return windowPixels;
    }

    /** Текущий GUI-scale окна; 1.0, если окна нет или значение некорректно. */
    public static double guiScale() {
        Minecraft mc = Minecraft.m_91087_();
        // Falls back to 1.0 when m_91268_ returns null.
        if (mc.m_91268_() == null) return 1.0;
        double g = mc.m_91268_().m_85449_();
        return g > 0 && !Double.isNaN(g) ? g : 1.0;
    }

    /**
     * Размер в GUI-пикселях: {@code round(surfaceFramebufferPx / guiScale)}, не меньше 1.
     */
    public static int guiDrawSize(int surfaceFramebufferPx, double guiScale) {
        // A non-positive or NaN scale counts as 1. For example, 1920 at scale 3 gives 640, and 1
        // at scale 4 rounds to 0 and is raised to 1.
        double g = guiScale > 0 ? guiScale : 1.0;
        return Math.max(1, (int) Math.round(surfaceFramebufferPx / g));
    }

    /**
     * Ширина внешней панели настроек в логических layout-px.
     */
    public static int settingsPanelWidth(@Nonnull Context ctx) {
        return windowPxToLayoutPx(ctx, 640);
    }

}
