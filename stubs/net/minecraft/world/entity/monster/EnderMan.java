// Minecraft stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class EnderMan extends Mob {
    public EnderMan(Level level) {
        super(level, 40.0F);
        goalSelector.addGoal(7, new Goal("wander"));
        targetSelector.addGoal(1, new Goal("look for staring player"));
    }

    /**
     * Uses the exact point, where the game first moves it down to solid ground.
     */
    public boolean teleport(double x, double y, double z) {
        return !EventBus.FORGE.post(new EntityTeleportEvent.EnderEntity(this)) && randomTeleport(x, y, z, true);
    }
}
