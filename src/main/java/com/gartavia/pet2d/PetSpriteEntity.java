/*
 * Defines a tamable pet entity whose server tick counts down a synced one-shot overlay animation,
 * plays movement and idle sounds, and keeps the pet near its owner using the owner's saved
 * PetSettings. Three synced values are written by the server and read by getAnimation and
 * getAnimationFrame to choose what to render: the pet type id, the overlay animation id and the
 * overlay ticks remaining. Owner interactions start an eat or headpat overlay, and ambient sounds
 * are skipped until that overlay's tick count reaches zero. Damage handling returns false on every
 * call. The pet type id passes through PetTypes.normalizeId whenever it is read, written or saved.
 */
package com.gartavia.pet2d;

import com.gartavia.pet2d.pet.PetAnimation;
import com.gartavia.pet2d.pet.PetAnimationSpec;
import com.gartavia.pet2d.pet.PetDefinition;
import com.gartavia.pet2d.pet.PetTypes;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Custom tamable entity that renders as a 2D sprite and plays pet sounds.
 */
public class PetSpriteEntity extends TamableAnimal {
    /**
     * Starts as PetTypes.DEFAULT_ID in m_8097_ and is stored normalized, so its value can go
     * straight to PetTypes.get.
     */
    private static final EntityDataAccessor<String> DATA_PET_TYPE =
            SynchedEntityData.m_135353_(PetSpriteEntity.class, EntityDataSerializers.f_135030_);
    /**
     * The empty string means no overlay; getOverlayAnimation maps this value back through
     * PetAnimation.fromId and may return null.
     */
    private static final EntityDataAccessor<String> DATA_OVERLAY_ANIM =
            SynchedEntityData.m_135353_(PetSpriteEntity.class, EntityDataSerializers.f_135030_);
    /**
     * An overlay counts as active only while this is above zero, and getAnimation and
     * getAnimationFrame check it together with the id.
     */
    private static final EntityDataAccessor<Integer> DATA_OVERLAY_TICKS =
            SynchedEntityData.m_135353_(PetSpriteEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Squared distances are compared against these radii. Within 2 blocks the lost flag clears,
     * beyond 6 blocks the lost sound may play, and beyond 32 blocks the pet teleports.
     */
    private static final double DESIRED_DISTANCE = 2.0;
    private static final double FOLLOW_RADIUS = 6.0;
    private static final double TELEPORT_RADIUS = 32.0;
    private static final int IDLE_SOUND_COOLDOWN_TICKS = 200;
    /**
     * Set once the lost sound plays and cleared only within DESIRED_DISTANCE or by a teleport, so
     * the sound plays once per excursion.
     */
    private boolean wasTooFar;
    /**
     * Starts true, so a pet first seen in the air plays the jump sound on its first ambient pass
     * that has no overlay.
     */
    private boolean wasOnGround = true;
    /**
     * Set to 10 after a jump and 12 after a walk sound, and counted down only by
     * handleAmbientSounds.
     */
    private int ambientSoundCooldown;
    private int idleSoundCooldown;
    /**
     * Limits knock sounds to one per 10 ticks when the pet is hit repeatedly.
     */
    private int knockSoundCooldown;

    /** Creates a persistent pet sprite entity with collisions enabled. */
    public PetSpriteEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        m_21530_();
        f_19794_ = false;
    }

    /** Defines base attributes for the sprite pet. */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.3);
    }

    /** Registers synced data values used for rendering and state. */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_PET_TYPE, PetTypes.DEFAULT_ID);
        // The empty string and zero together mean no overlay is active.
        this.f_19804_.m_135372_(DATA_OVERLAY_ANIM, "");
        this.f_19804_.m_135372_(DATA_OVERLAY_TICKS, 0);
    }

    /** Registers follow/stroll/ambient AI goals for the pet. */
    @Override
    protected void m_8099_() {
        // Lower numbers take priority, so FloatGoal outranks following the owner, which outranks
        // strolling and looking around.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0, 3.0F, 10.0F, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
    }

    /**
     * Updates follow logic, teleports when out of range, and plays state-based sounds.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // The overlay countdown runs only when f_46443_ is false. When the next value reaches
            // zero, both the id and the count are cleared; for example, 3 ticks become 2, then 1,
            // then 0 and the overlay clears.
            int overlayTicks = getOverlayTicksRemaining();
            if (overlayTicks > 0) {
                setOverlayTicksRemaining(overlayTicks - 1);
                if (overlayTicks - 1 <= 0) {
                    clearOverlayAnimation();
                }
            }
        }
        if (this.m_9236_().f_46443_) {
            return;
        }
        // Despawn if tamed and the owner disappears.
        Player owner = (Player) this.m_269323_();
        // An owner id with no resolvable owner removes the pet. An untamed pet, where both are
        // null, keeps ticking but skips the owner block below.
        if (this.m_21805_() != null && owner == null) {
            this.m_146870_();
            return;
        }
        // Ambient movement and interaction sounds.
        handleAmbientSounds();
        if (knockSoundCooldown > 0) {
            knockSoundCooldown--;
        }
        if (idleSoundCooldown > 0) {
            idleSoundCooldown--;
        }
        if (owner != null && this.m_9236_() instanceof ServerLevel level) {
            // Apply per-player settings like follow toggles and teleporting.
            PetSettings settings = PetSettingsManager.get(level, owner.m_20148_());
            PetSettingsManager.applyToPet(this, level, owner.m_20148_());
            double dx = owner.m_20185_() - this.m_20185_();
            double dy = owner.m_20186_() - this.m_20186_();
            double dz = owner.m_20189_() - this.m_20189_();
            double distSq = dx * dx + dy * dy + dz * dz;
            // With following off, the pet never teleports or plays the lost sound, and wasTooFar
            // keeps its last value.
            if (!settings.followOwner) {
                return;
            }
            // Squared values avoid a square root. An owner 40 blocks away gives 1600 > 1024, so
            // the pet moves to the owner's position.
            if (distSq > TELEPORT_RADIUS * TELEPORT_RADIUS) {
                this.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
                // A teleport plays TP whatever the lostSound setting is.
                playPetSound(PetDefinition.PetSound.TP);
                wasTooFar = false;
                return;
            }
            // Play lost sound when the pet falls outside the follow radius.
            if (distSq > FOLLOW_RADIUS * FOLLOW_RADIUS && !wasTooFar && settings.lostSound) {
                playPetSound(PetDefinition.PetSound.TP);
                wasTooFar = true;
            }
            // Reset the flag when close again.
            if (distSq <= DESIRED_DISTANCE * DESIRED_DISTANCE) {
                wasTooFar = false;
            }
        }
    }

    /**
     * While an overlay runs this method returns at once, so wasOnGround is not updated and the
     * ambient cooldown does not count down.
     */
    private void handleAmbientSounds() {
        if (getOverlayTicksRemaining() > 0) {
            return;
        }
        boolean onGround = this.m_20096_();
        // Leaving the ground plays JUMP and holds off walk sounds for the next 10 passes.
        if (wasOnGround && !onGround) {
            playPetSound(PetDefinition.PetSound.JUMP);
            ambientSoundCooldown = 10;
        }
        wasOnGround = onGround;

        if (ambientSoundCooldown > 0) {
            ambientSoundCooldown--;
            return;
        }

        PetAnimation animation = getAnimation();
        // After a walk sound sets the cooldown to 12, the next 12 passes count it down and return,
        // so the next walk sound can come at the earliest on the 13th pass.
        if (animation == PetAnimation.WALK && onGround) {
            playPetSound(PetDefinition.PetSound.WALK);
            ambientSoundCooldown = 12;
        } else if (animation == PetAnimation.IDLE && onGround && idleSoundCooldown <= 0) {
            playPetSound(PetDefinition.PetSound.IDLE);
            idleSoundCooldown = IDLE_SOUND_COOLDOWN_TICKS;
        }
    }

    /**
     * Determines which animation state should be rendered based on motion and ground state.
     */
    public PetAnimation getAnimation() {
        // An overlay wins only while its ticks are above zero; otherwise ground state and motion
        // decide.
        PetAnimation overlay = getOverlayAnimation();
        if (overlay != null && getOverlayTicksRemaining() > 0) {
            return overlay;
        }
        // Needs both the current ground flag and wasOnGround, the value handleAmbientSounds last
        // stored; if either is false, the result is JUMP.
        if (this.m_20096_() && wasOnGround) {
            Vec3 motion = this.m_20184_();
            // Use a small threshold to avoid flicker between walk and idle.
            if (motion.m_165925_() > 0.0008) {
                return PetAnimation.WALK;
            }
            return PetAnimation.IDLE;
        }
        return PetAnimation.JUMP;
    }

    /**
     * Calculates the current animation frame based on the entity's tick count and animation spec.
     */
    public int getAnimationFrame(PetAnimation animation) {
        // A running overlay is timed from its start. With a 20 tick duration and 15 ticks
        // remaining, elapsed is 5, and Math.max keeps elapsed at zero if remaining exceeds
        // duration.
        PetAnimationSpec spec = getPetDefinition().animationSpec(animation);
        PetAnimation overlay = getOverlayAnimation();
        if (overlay == animation && getOverlayTicksRemaining() > 0) {
            int duration = spec.durationTicks();
            int remaining = getOverlayTicksRemaining();
            int elapsed = Math.max(0, duration - remaining);
            return spec.frameAtTick(elapsed);
        }
        // Any other animation loops on f_19797_, so its frame follows the entity's tick counter
        // rather than when the animation began.
        return spec.frameAtTick(this.f_19797_);
    }

    @Nullable
    private PetAnimation getOverlayAnimation() {
        return PetAnimation.fromId(this.f_19804_.m_135370_(DATA_OVERLAY_ANIM));
    }

    public int getOverlayTicksRemaining() {
        return this.f_19804_.m_135370_(DATA_OVERLAY_TICKS);
    }

    private void setOverlayTicksRemaining(int ticks) {
        // Clamps to zero, so a negative count is never synced.
        this.f_19804_.m_135381_(DATA_OVERLAY_TICKS, Math.max(0, ticks));
    }

    private void clearOverlayAnimation() {
        // Both values reset together, so the id and the count never disagree about an active
        // overlay.
        this.f_19804_.m_135381_(DATA_OVERLAY_ANIM, "");
        this.f_19804_.m_135381_(DATA_OVERLAY_TICKS, 0);
    }

    private void triggerOverlayAnimation(PetAnimation animation) {
        // Returns early when f_46443_ is set, matching the condition under which the countdown
        // runs.
        if (this.m_9236_().f_46443_) {
            return;
        }
        PetAnimationSpec spec = getPetDefinition().animationSpec(animation);
        this.f_19804_.m_135381_(DATA_OVERLAY_ANIM, animation.getId());
        // The overlay length comes from the current pet type's animation spec.
        setOverlayTicksRemaining(spec.durationTicks());
        PetDefinition.PetSound sound = overlaySound(animation);
        if (sound != null) {
            playPetSound(sound);
        }
    }

    @Nullable
    private static PetDefinition.PetSound overlaySound(PetAnimation animation) {
        // Only HEADPAT and EAT have a sound; any other animation starts silently.
        return switch (animation) {
            case HEADPAT -> PetDefinition.PetSound.HEADPAT;
            case EAT -> PetDefinition.PetSound.EAT;
            default -> null;
        };
    }

    /** Triggers the headpat animation overlay and sound. */
    public void triggerHeadpat() {
        triggerOverlayAnimation(PetAnimation.HEADPAT);
    }

    /** Triggers the eat animation overlay and consumes one item from the player. */
    public void triggerEat(Player player, InteractionHand hand) {
        triggerOverlayAnimation(PetAnimation.EAT);
        spawnHeartParticles();
        ItemStack stack = player.m_21120_(hand);
        // The stack shrinks by one only when f_35937_ on the player's abilities is false.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    private void spawnHeartParticles() {
        if (this.m_9236_() instanceof ServerLevel level) {
            for (int i = 0; i < 7; i++) {
                // Each offset is (random in [0,1) minus 0.5) times width times 2, which gives a
                // value in [-w, w) where w is m_20205_().
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * this.m_20205_() * 2.0;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * this.m_20205_() * 2.0;
                level.m_8767_(ParticleTypes.f_123750_, this.m_20185_() + offsetX, this.m_20186_() + 0.7,
                        this.m_20189_() + offsetZ, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    /** Handles owner interactions: eat for edible items, headpat otherwise. */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Only main-hand clicks by the owner are handled here; everything else goes to the parent
        // class.
        if (hand != InteractionHand.MAIN_HAND) {
            return super.m_6071_(player, hand);
        }
        if (!this.isOwnedBy(player)) {
            return super.m_6071_(player, hand);
        }
        ItemStack stack = player.m_21120_(hand);
        if (!this.m_9236_().f_46443_) {
            // m_41614_ on the held stack picks eating over a headpat, and the state change happens
            // only when f_46443_ is false.
            if (stack.m_41614_()) {
                triggerEat(player, hand);
            } else {
                triggerHeadpat();
            }
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    /** Returns the currently selected pet ID. */
    public String getPetTypeId() {
        // The id is normalized on read as well as on write, so a value that did not go through
        // setPetTypeId still passes through normalizeId.
        return PetTypes.normalizeId(this.f_19804_.m_135370_(DATA_PET_TYPE));
    }

    /** Resolves the pet definition for the selected pet type. */
    public PetDefinition getPetDefinition() {
        return PetTypes.get(getPetTypeId());
    }

    /** Updates the pet type. */
    public void setPetTypeId(String petTypeId) {
        this.f_19804_.m_135381_(DATA_PET_TYPE, PetTypes.normalizeId(petTypeId));
    }

    /** Plays a pet-specific sound from the selected pet definition. */
    private void playPetSound(PetDefinition.PetSound sound) {
        // Plays at the entity's position with volume and pitch 1.0, using the sound supplier that
        // the current pet definition returns for this slot.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                getPetDefinition().sound(sound).get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    /** Tames the pet for the given player. */
    public void setOwner(Player player) {
        this.m_21816_(player.m_20148_());
        this.m_7105_(true);
    }

    /** Checks if the provided player is the current owner. */
    public boolean isOwnedBy(Player player) {
        // Returns false for a null player or when no owner id is set, so m_6071_ hands such clicks
        // to the parent.
        return player != null && this.m_21805_() != null && this.m_21805_().equals(player.m_20148_());
    }

    /** Persists the pet type to NBT storage. */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Written after the parent's data under PetType, the key that m_7378_ reads back.
        tag.m_128359_("PetType", getPetTypeId());
    }

    /** Restores the pet type from NBT storage. */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // If PetType is missing, the default from m_8097_ stays in place.
        if (tag.m_128441_("PetType")) {
            setPetTypeId(tag.m_128461_("PetType"));
        }
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return true;
    }

    @Override
    public boolean m_20147_() {
        return true;
    }

    /** Plays knock sound when hit by an entity and cancels the damage. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any source with a non-null m_7640_ may play KNOCK, at most once per 10 ticks, and the
        // method returns false for every call.
        if (!this.m_9236_().f_46443_ && source.m_7640_() != null && knockSoundCooldown <= 0) {
            playPetSound(PetDefinition.PetSound.KNOCK);
            knockSoundCooldown = 10;
        }
        return false;
    }

    /** Pets cannot breed. */
    public TamableAnimal getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return null;
    }

    /** Implements {@link AgeableMob} breeding hook. */
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Delegates to getBreedOffspring, which always returns null.
        return this.getBreedOffspring(level, mob);
    }

}
