// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;

/** Holds players and entities, ticks the entities, records particles sent. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    private final List<SimpleParticleType> sentParticles = new ArrayList<>();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        server.levels().add(this);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /**
     * Always adds and returns true; Minecraft's refuses an entity whose UUID is already in the
     * level.
     */
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Records the type count times and returns count; Minecraft's sends to nearby players and
     * returns how many got it.
     */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        for (int i = 0; i < count; i++) {
            sentParticles.add(type);
        }
        return count;
    }

    public List<SimpleParticleType> sentParticles() {
        return sentParticles;
    }

    /** One game tick: every entity's tick count goes up and it ticks. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
    }
}
