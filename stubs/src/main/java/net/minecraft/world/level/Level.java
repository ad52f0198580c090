// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/** A level keeps the players in it and records every sound played, for the host to read. */
public abstract class Level {
    public final boolean f_46443_;
    private final List<Player> players = new ArrayList<>();
    private final List<SoundEvent> playedSounds = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        playedSounds.add(sound);
    }

    public List<SoundEvent> playedSounds() {
        return playedSounds;
    }

    public List<Player> players() {
        return players;
    }

    public Player getPlayerByUUID(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }
}
