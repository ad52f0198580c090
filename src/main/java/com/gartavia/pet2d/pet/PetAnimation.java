/*
 * Names the five animation states a pet can play; each id is lowercase, names the texture file,
 * and fromId matches it exactly, returning null for null, empty or unknown input.
 */
package com.gartavia.pet2d.pet;

public enum PetAnimation {
    IDLE("idle"),
    WALK("walk"),
    JUMP("jump"),
    HEADPAT("headpat"),
    EAT("eat");

    private final String id;

    PetAnimation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public static PetAnimation fromId(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (PetAnimation animation : values()) {
            if (animation.id.equals(id)) {
                return animation;
            }
        }
        return null;
    }
}
