/*
 * Creates and styles tab title TextViews. create sets the text and calls applyStyle, which can
 * also restyle an existing TextView. layoutParams gives full-width, wrap-height params for placing
 * the title in a LinearLayout column.
 */
package com.gartavia.pet2d.gui.tab;

import icyllis.modernui.core.Context;
import icyllis.modernui.util.TypedValue;
import icyllis.modernui.view.View;
import icyllis.modernui.widget.LinearLayout;
import icyllis.modernui.widget.TextView;

import javax.annotation.Nonnull;

/**
 * Заголовок вкладки — центрированный текст с общим размером шрифта в layout-пикселях.
 */
public final class TabChromeTitle {

    private static final float TITLE_SIZE_PX = 26f;

    private TabChromeTitle() {
    }

    @Nonnull
    public static TextView create(@Nonnull Context ctx, @Nonnull CharSequence text) {
        TextView title = new TextView(ctx);
        title.setText(text);
        applyStyle(ctx, title);
        return title;
    }

    public static void applyStyle(@Nonnull Context ctx, @Nonnull TextView title) {
        // COMPLEX_UNIT_PX applies the size as raw pixels, so 26 reaches the view as 26 layout-px
        // with no further scaling.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TabLayoutMetrics.layoutPxFromWindow(ctx, TITLE_SIZE_PX));
        title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Replaces any padding set earlier: 9 on the sides, 12 above and 7 below the text.
        title.setPadding(
                TabLayoutMetrics.windowPxToLayoutPx(ctx, 9),
                TabLayoutMetrics.windowPxToLayoutPx(ctx, 12),
                TabLayoutMetrics.windowPxToLayoutPx(ctx, 9),
                TabLayoutMetrics.windowPxToLayoutPx(ctx, 7));
    }

    @Nonnull
    public static LinearLayout.LayoutParams layoutParams() {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
