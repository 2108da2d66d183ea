// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;

    protected LivingEntity(Level level, float maxHealth) {
        super(level);
        this.maxHealth = maxHealth;
        health = maxHealth;
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public float getHealth() { return health; }
    public float getMaxHealth() { return maxHealth; }
    @Override
    public boolean isAlive() { return health > 0; }
    /**
     * Ignored here, unlike the game, which stores the body and head yaw.
     */
    public void setYBodyRot(float yBodyRot) { }
    public void setYHeadRot(float yHeadRot) { }

    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    /**
     * Tries only the given block, where the game searches downward for ground.
     */
    public boolean randomTeleport(double x, double y, double z, boolean broadcast) {
        BlockPos pos = BlockPos.containing(x, y, z);
        if (collides(pos) || !collides(pos.below())) return false;
        setPos(x, pos.y(), z);
        return true;
    }
}
