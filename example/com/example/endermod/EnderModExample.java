/*
 * Loads the mod before startGame, so the client setup that startGame posts reaches it. It then
 * runs one shear from plain Java: a player with shears, a victim at the origin and two onlookers,
 * all seen by the player so the client hears of each shear. main prints the chat, the drops and
 * the shears' damage, then ticks until the victim is gone, reading the client side through
 * ScreamState and corners.
 */
package com.example.endermod;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

import java.util.ArrayList;
import java.util.List;

import com.example.endermod.client.ScreamState;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoader;

/* Does the game's part: loads the mod, starts the client and prints a shear until the enderman dies. */
public final class EnderModExample {
    // Fixes the shear's rolls: 16 durability, no escape.
    static final long SHEAR_SEED = 3;

    public static void main(String[] args) throws Exception {
        System.out.println("Loaded " + ModLoader.load());
        ServerLevel level = startGame();
        ServerPlayer player = new ServerPlayer(level);
        player.setItemInHand(MAIN_HAND, new ItemStack(Items.SHEARS));
        level.addFreshEntity(player);
        EnderMan victim = spawn(level, player, 0, 0);
        List<EnderMan> others = List.of(spawn(level, player, 10, 5), spawn(level, player, -8, 12));
        // Unsneaking, then sneaking, then at once on another.
        for (EnderMan target : List.of(victim, victim, others.get(0))) {
            shear(player, target, SHEAR_SEED);
            player.setShiftKeyDown(true);
        }
        player.messages.forEach(message -> System.out.println(message.getString()));
        // Only the victim's own box is searched; with SHEAR_SEED the test finds one stack of 2
        // pearls there.
        for (ItemEntity drop : level.getEntitiesOfClass(ItemEntity.class, victim.getBoundingBox(), d -> true)) {
            System.out.println("Dropped " + drop.getItem().getCount() + " " + drop.getItem().getItem().name()
                    + " named " + drop.getItem().get(DataComponents.ITEM_NAME).getString() + "; shears' damage "
                    + player.getItemInHand(MAIN_HAND).getDamageValue());
        }
        // Runs until the victim is dead and gone; the test sees health fall one point every 21
        // ticks from 40, so this lasts about 840 ticks.
        for (int tick = 1; victim.isAlive(); tick++) {
            level.tick();
            // Logs ticks 1, 101, 201 and so on, plus the tick of death; the corner count divided
            // by 8 gives the drawn eye cubes, and an unsheared enderman gives none.
            if (tick % 100 == 1 || !victim.isAlive()) {
                System.out.printf("Tick %d: health %.0f at (%.1f, %.1f) heading %.0f; %d sounds, the last at volume %.2f;"
                        + " others target the player: %s; client: sheared %s, scream %.2f, %d eyes%n", tick,
                        victim.getHealth(), victim.getX(), victim.getZ(), victim.getYRot(), level.sounds.size(),
                        level.sounds.get(level.sounds.size() - 1).getVolume(), others.stream().map(e -> e.getTarget()
                        == player).toList(), ScreamState.isSheared(victim), ScreamState.update(victim, victim.tickCount),
                        corners(victim).size() / 8);
            }
        }
    }

    // A stone floor, which the client joins.
    static ServerLevel startGame() {
        ServerLevel level = new ServerLevel();
        // A 41 by 41 floor at y -1, so endermen placed at y 0 stand on it.
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) level.setBlockAndUpdate(new BlockPos(x, -1, z), BlockState.STONE);
        }
        Minecraft.getInstance().start(level);
        return level;
    }

    static EnderMan spawn(ServerLevel level, ServerPlayer seer, double x, double z) {
        EnderMan enderman = new EnderMan(level);
        enderman.setPos(x, 0, z);
        level.addFreshEntity(enderman);
        // With a null seer no player tracks the enderman, so the client learns of a shear only
        // once someone starts seeing it.
        if (seer != null) seer.startSeeing(enderman);
        return enderman;
    }

    static void shear(Player player, EnderMan enderman, long seed) {
        // Reseeding just before interactOn makes the shear's rolls repeat; the test's ESCAPE_SEED
        // gives the escape instead.
        enderman.getRandom().setSeed(seed);
        player.interactOn(enderman, MAIN_HAND);
    }

    static List<float[]> corners(EnderMan enderman) {
        List<float[]> corners = new ArrayList<>();
        // Uses partial tick 0, and the buffer ignores the render type; the renderer and its model
        // are shared, so this call also leaves the model posed for this enderman.
        Minecraft.getInstance().render(enderman, 0, type -> (x, y, z) -> corners.add(new float[] {x, y, z}));
        return corners;
    }
}
