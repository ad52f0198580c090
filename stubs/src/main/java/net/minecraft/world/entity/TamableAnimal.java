// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** Owner UUID (resolved to a player of the level), tame and sitting flags, saved as Owner and Sitting. */
public abstract class TamableAnimal extends AgeableMob {
    private UUID ownerId;
    private boolean tame;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public UUID m_21805_() {
        return ownerId;
    }

    public void m_21816_(UUID ownerId) {
        this.ownerId = ownerId;
    }

    public LivingEntity m_269323_() {
        return ownerId == null ? null : m_9236_().getPlayerByUUID(ownerId);
    }

    public void m_7105_(boolean tame) {
        this.tame = tame;
    }

    public boolean isTame() {
        return tame;
    }

    public void m_21839_(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ownerId = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        // A tag without Owner also clears tame here; Minecraft leaves tame as it was in that case.
        tame = ownerId != null;
        orderedToSit = tag.m_128471_("Sitting");
    }
}
