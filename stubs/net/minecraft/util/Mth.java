// Minecraft stand-in.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;

    public static float sin(float radians) { return (float) Math.sin(radians); }
    public static float cos(float radians) { return (float) Math.cos(radians); }

    /**
     * Gives 180 for 180, where the game's wrapDegrees gives -180.
     */
    public static float wrapDegrees(float degrees) { return (float) Math.IEEEremainder(degrees, 360.0); }

    public static float approachDegrees(float current, float target, float maxStep) {
        return current + Math.max(-maxStep, Math.min(maxStep, wrapDegrees(target - current)));
    }
}
