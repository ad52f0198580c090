package com.gartavia.pet2d.pet;

/**
 * Спецификация анимации: количество кадров и темп (тики на кадр).
 * <p>
 * {@code pingPong} — проигрывание «туда-обратно»: кадры
 * 0,1,...,N-1,N-2,...,1 и снова 0 — без резкого прыжка с последнего кадра
 * на первый.
 */
public record PetAnimationSpec(int frameCount, int ticksPerFrame, boolean pingPong) {

    public PetAnimationSpec(int frameCount, int ticksPerFrame) {
        this(frameCount, ticksPerFrame, false);
    }

    public static final PetAnimationSpec SINGLE_FRAME = new PetAnimationSpec(1, 0);

    public int frameAtTick(int tickCount) {
        // One frame or a non-positive tempo always shows frame 0, which also avoids dividing by
        // zero.
        if (frameCount <= 1 || ticksPerFrame <= 0) {
            return 0;
        }

        int frameIndex = tickCount / ticksPerFrame;
        if (!pingPong) {
            return frameIndex % frameCount;
        }

        // Example: frameCount 4 gives cycleLength 6, shown as frames 0,1,2,3,2,1.
        int cycleLength = frameCount * 2 - 2;
        if (cycleLength <= 0) {
            return 0;
        }

        frameIndex %= cycleLength;
        if (frameIndex < frameCount) {
            return frameIndex;
        }

        return cycleLength - frameIndex;
    }

    /**
     * Ticks in one full cycle, at least 10 for one frame or no tempo; e.g. ping-pong 10 frames at
     * 2 ticks gives 36.
     */
    public int durationTicks() {
        if (frameCount <= 1) {
            return Math.max(ticksPerFrame, 10);
        }
        if (ticksPerFrame <= 0) {
            return 10;
        }
        if (pingPong) {
            return (frameCount * 2 - 2) * ticksPerFrame;
        }
        return frameCount * ticksPerFrame;
    }
}
