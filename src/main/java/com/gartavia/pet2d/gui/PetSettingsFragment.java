/*
 * Builds the pet settings panel as a Modern UI fragment: a titled column with one clickable entry
 * per known pet type, three toggle rows and Respawn and Dismiss buttons. Pet entries and toggles
 * pass the client's settings through one change and send them with PetNetwork.sendUpdate, while
 * the two buttons call PetNetwork requests directly. Views are redrawn only by show, which is
 * installed as the PetSettingsClient listener in onCreateView and removed in onDestroy, so every
 * view field must exist before the listener is set.
 */
package com.gartavia.pet2d.gui;

import com.gartavia.pet2d.PetSettings;
import com.gartavia.pet2d.client.PetSettingsClient;
import com.gartavia.pet2d.gui.tab.TabChromeDrawables;
import com.gartavia.pet2d.gui.tab.TabChromeShell;
import com.gartavia.pet2d.gui.tab.TabChromeTitle;
import com.gartavia.pet2d.gui.tab.TabLayoutMetrics;
import com.gartavia.pet2d.network.PetNetwork;
import com.gartavia.pet2d.pet.PetDefinition;
import com.gartavia.pet2d.pet.PetTypes;

import icyllis.modernui.core.Context;
import icyllis.modernui.fragment.Fragment;
import icyllis.modernui.graphics.drawable.Drawable;
import icyllis.modernui.util.DataSet;
import icyllis.modernui.view.LayoutInflater;
import icyllis.modernui.view.MotionEvent;
import icyllis.modernui.view.View;
import icyllis.modernui.view.ViewGroup;
import icyllis.modernui.widget.Button;
import icyllis.modernui.widget.FrameLayout;
import icyllis.modernui.widget.LinearLayout;
import icyllis.modernui.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The pet settings screen. It keeps no settings of its own: each change is sent to the server, and
 * the views show what the server sends back.
 */
public final class PetSettingsFragment extends Fragment {
    /**
     * Maps each pet id to its entry view; LinkedHashMap keeps the order of PetTypes.all(), so show
     * updates the entries in the same order they were added.
     */
    private final Map<String, TextView> petEntries = new LinkedHashMap<>();
    /**
     * These three are assigned in onCreateView before the listener is installed, because show
     * writes their text on its first call.
     */
    private TextView autoSpawnToggle;
    private TextView lostSoundToggle;
    private TextView followToggle;

    @Override
    public View onCreateView(@Nonnull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable DataSet savedInstanceState) {
        Context ctx = requireContext();
        TabChromeShell shell = new TabChromeShell(ctx);
        FrameLayout panel = TabChromeShell.buildPanel(ctx, TabLayoutMetrics.settingsPanelWidth(ctx));
        LinearLayout column = TabChromeShell.buildColumn(ctx);
        column.addView(TabChromeTitle.create(ctx, "Pet Settings"), TabChromeTitle.layoutParams());

        LinearLayout petCard = new LinearLayout(ctx);
        petCard.setOrientation(LinearLayout.VERTICAL);
        // The card's background swaps between the normal and hover card drawables as the pointer
        // enters and leaves it.
        hoverBackground(petCard, hovered -> hovered
                ? TabChromeDrawables.cardBackgroundHover(ctx) : TabChromeDrawables.cardBackground(ctx));
        petCard.addView(label(ctx, "Pet"), TabChromeShell.matchWrap());
        LinearLayout petList = new LinearLayout(ctx);
        petList.setOrientation(LinearLayout.VERTICAL);
        petList.setBackground(TabChromeDrawables.nestedSurface(ctx));
        // One entry per known pet; clicking sends the settings with that pet id selected, and the
        // map entry lets show mark it selected or unavailable later.
        for (PetDefinition pet : PetTypes.all()) {
            TextView entry = label(ctx, pet.getId());
            // The lambda captures this loop's pet, so each entry sends its own id; the label
            // changes only when the server's reply reaches show.
            entry.setOnClickListener(v -> sendChange(s -> s.selectedPetId = pet.getId()));
            petList.addView(entry, TabChromeShell.matchWrap());
            petEntries.put(pet.getId(), entry);
        }
        petCard.addView(petList, TabChromeShell.matchWrap());
        column.addView(petCard, TabChromeShell.matchWrap());

        // Each toggle flips one boolean in the settings it sends; its text starts empty and is
        // filled by the first call to show.
        autoSpawnToggle = toggle(ctx, column, s -> s.autoSpawn = !s.autoSpawn);
        lostSoundToggle = toggle(ctx, column, s -> s.lostSound = !s.lostSound);
        followToggle = toggle(ctx, column, s -> s.followOwner = !s.followOwner);

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // These buttons send their requests without reading or changing any settings.
        buttons.addView(button(ctx, "Respawn", PetNetwork::requestRespawn), wrap());
        buttons.addView(button(ctx, "Dismiss", PetNetwork::requestDismiss), wrap());
        column.addView(buttons, TabChromeShell.matchWrap());

        // The listener set below calls show at once, so the panel, the petEntries map and all
        // three toggles must already be built here.
        panel.addView(column);
        shell.addView(panel);

        // The listener is called at once with the settings held now, then with each sync.
        PetSettingsClient.setListener(this::show);
        // The sync request asks the server for a fresh copy, which arrives through the listener
        // just installed.
        PetNetwork.requestSync();
        return shell;
    }

    @Override
    public void onDestroy() {
        // Clearing the listener keeps later syncs from calling show on the views of a destroyed
        // fragment.
        PetSettingsClient.setListener(null);
        super.onDestroy();
    }

    private void show(PetSettings settings) {
        // If hasAnyAccessible is false, every entry is disabled whatever isAccessible says for its
        // id.
        boolean anyAccessible = PetSettingsClient.hasAnyAccessible();
        petEntries.forEach((id, entry) -> {
            boolean accessible = anyAccessible && PetSettingsClient.isAccessible(id);
            entry.setEnabled(accessible);
            // For example, with "fibi" selected but not accessible the entry reads "fibi
            // (selected) (unavailable)"; an accessible, unselected "doro" reads just "doro".
            entry.setText(id + (id.equals(settings.selectedPetId) ? " (selected)" : "")
                    + (accessible ? "" : " (unavailable)"));
        });
        autoSpawnToggle.setText("Auto-spawn: " + onOff(settings.autoSpawn));
        lostSoundToggle.setText("Lost sound: " + onOff(settings.lostSound));
        followToggle.setText("Follow owner: " + onOff(settings.followOwner));
    }

    private static String onOff(boolean value) {
        return value ? "On" : "Off";
    }

    /** Sends a copy of the client's settings with one field changed; the screen waits for the reply. */
    private static void sendChange(Consumer<PetSettings> change) {
        // The change is applied to what PetSettingsClient.get returns and sent as is; nothing is
        // redrawn here, the screen waits for the server's sync.
        PetSettings next = PetSettingsClient.get();
        change.accept(next);
        PetNetwork.sendUpdate(next);
    }

    /**
     * Adds the row to the column itself and returns it, so the caller can keep it for show to
     * relabel.
     */
    private static TextView toggle(Context ctx, LinearLayout column, Consumer<PetSettings> change) {
        TextView toggle = label(ctx, "");
        hoverBackground(toggle, hovered -> hovered
                ? TabChromeDrawables.cardBackgroundHover(ctx) : TabChromeDrawables.cardBackground(ctx));
        toggle.setOnClickListener(v -> sendChange(change));
        column.addView(toggle, TabChromeShell.matchWrap());
        return toggle;
    }

    private static Button button(Context ctx, String text, Runnable action) {
        Button button = new Button(ctx);
        button.setText(text);
        // Padding is given as 8 window pixels and converted to layout pixels through
        // TabLayoutMetrics.
        int pad = TabLayoutMetrics.windowPxToLayoutPx(ctx, 8);
        button.setPadding(pad, pad, pad, pad);
        // Buttons use the tp button drawable with the hover flag rather than the card drawables.
        hoverBackground(button, hovered -> TabChromeDrawables.tpButtonBackground(ctx, hovered));
        button.setOnClickListener(v -> action.run());
        return button;
    }

    private static TextView label(Context ctx, String text) {
        TextView label = new TextView(ctx);
        label.setText(text);
        // Labels get 10 window pixels of padding on every side, converted the same way as the
        // buttons' 8.
        int pad = TabLayoutMetrics.windowPxToLayoutPx(ctx, 10);
        label.setPadding(pad, pad, pad, pad);
        return label;
    }

    /**
     * Applies the non-hovered drawable at once, then sets the hovered one on HOVER_ENTER and the
     * normal one on HOVER_EXIT; other hover actions leave the background unchanged, and returning
     * false does not consume the event.
     */
    private static void hoverBackground(View view, Function<Boolean, Drawable> background) {
        view.setBackground(background.apply(false));
        view.setOnHoverListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_EXIT) {
                v.setBackground(background.apply(action == MotionEvent.ACTION_HOVER_ENTER));
            }
            return false;
        });
    }

    /**
     * Both dimensions wrap content, so the Respawn and Dismiss buttons sit side by side at their
     * natural width.
     */
    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
