/*
 * Tests the mod through the stubbed game, with a fresh level, a sneaking player with shears and a
 * watched enderman at the origin for each test, since JUnit builds a new instance per test.
 * loadMod runs before any instance exists, so the registration events that startGame posts reach a
 * loaded mod, and join adds the player afterwards. Each test drives the mod with shear and level
 * ticks, then reads the server side (drops, persistent data, targets, health) and the client side
 * (ScreamState, rendered corners). ScreamState and the Minecraft instance are static, but each
 * test brings new endermen as keys and hands the client a new level.
 */
package com.example.endermod;

import static com.example.endermod.EnderModExample.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.example.endermod.client.ScreamState;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.*;

class EnderModTest {
    private static final long ESCAPE_SEED = 2;

    private final ServerLevel level = startGame();
    private final ServerPlayer player = sneaking(new ServerPlayer(level));
    /**
     * Spawned during field setup, before join, so the player already sees it when it enters the
     * level.
     */
    private final EnderMan enderman = spawn(level, player, 0, 0);

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.load();
    }

    @BeforeEach
    void join() {
        level.addFreshEntity(player);
    }

    /**
     * Returns the same shearer under its own type, so it serves both ServerPlayer and a plain
     * client Player.
     */
    private static <P extends Player> P sneaking(P shearer) {
        shearer.setItemInHand(MAIN_HAND, new ItemStack(Items.SHEARS));
        shearer.setShiftKeyDown(true);
        return shearer;
    }

    /**
     * Sets the tag directly, without a shear, so the enderman counts as sheared but has no Shearer
     * UUID.
     */
    private static EnderMan tag(EnderMan target) {
        target.getPersistentData().putBoolean(EnderMod.BALLS_CUT_TAG, true);
        return target;
    }

    private List<String> messages() {
        return player.messages.stream().map(Component::getString).toList();
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    @Test
    void shearDropsNamedPearlsAndMarksTheEnderman() {
        shear(player, enderman, SHEAR_SEED);
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, enderman.getBoundingBox(), e -> true);
        ItemStack pearls = drops.get(0).getItem();
        assertEquals(List.of(1, Items.ENDER_PEARL, 2, "Enderman Balls", 16), List.of(drops.size(), pearls.getItem(),
                pearls.getCount(), pearls.get(DataComponents.ITEM_NAME).getString(),
                player.getItemInHand(MAIN_HAND).getDamageValue()));
        assertEquals(player.getUUID(), enderman.getPersistentData().getUUID("Shearer"));
        assertTrue(ScreamState.isSheared(enderman) && enderman.goalSelector.getAvailableGoals().isEmpty()
                && enderman.targetSelector.getAvailableGoals().isEmpty());
    }

    @Test
    void refusedShearsChangeNothing() {
        // Four refusals in turn: standing, holding pearls, a plain client Player and an already
        // tagged enderman; only the first one sends a message.
        player.setShiftKeyDown(false);
        shear(player, enderman, SHEAR_SEED);
        player.setShiftKeyDown(true);
        player.setItemInHand(MAIN_HAND, new ItemStack(Items.ENDER_PEARL));
        shear(player, enderman, SHEAR_SEED);
        shear(sneaking(new Player(Minecraft.getInstance().level)), enderman, SHEAR_SEED);
        // sneaking gives shears back, so this try is refused for the tag alone, and the damage
        // check reads these fresh shears.
        shear(sneaking(player), tag(spawn(level, player, 3, 3)), SHEAR_SEED);
        assertEquals(List.of("Sneak to shear an enderman"), messages());
        assertEquals(0, player.getItemInHand(MAIN_HAND).getDamageValue());
        assertFalse(ScreamState.isSheared(enderman));
    }

    @Test
    void cooldownShowsTheSecondsLeftRoundedUp() {
        EnderMan second = spawn(level, player, 3, 3);
        shear(player, enderman, SHEAR_SEED);
        tick(1);
        shear(player, second, SHEAR_SEED);
        tick(1198);
        shear(player, second, SHEAR_SEED);
        tick(1);
        shear(player, second, ESCAPE_SEED);
        shear(player, spawn(level, player, -3, 3), SHEAR_SEED);
        assertEquals(List.of("Your shears need 60 more seconds", "Your shears need 1 more seconds",
                "The enderman got away!", "Your shears need 60 more seconds"), messages());
    }

    @Test
    void escapeSetsTheEndermenAroundOnThePlayer() {
        EnderMan idle = spawn(level, player, 10, 10);
        EnderMan busy = spawn(level, player, -10, 10);
        EnderMan sheared = tag(spawn(level, player, 10, -10));
        busy.setTarget(sheared);
        shear(player, enderman, ESCAPE_SEED);
        assertTrue(enderman.getX() != 0 && messages().equals(List.of("The enderman got away!")));
        assertEquals(Arrays.asList(player, player, sheared, null),
                Arrays.asList(enderman.getTarget(), idle.getTarget(), busy.getTarget(), sheared.getTarget()));
    }

    @Test
    void shearedEndermanRunsBleedsAndScreamsUntilDead() {
        EnderMan watcher = spawn(level, player, 8, 8);
        shear(player, enderman, SHEAR_SEED);
        List<Integer> screams = new ArrayList<>();
        // Records the distance moved each tick and every tick that adds a sound.
        for (int tick = 1; tick < 900; tick++) {
            double x = enderman.getX();
            double z = enderman.getZ();
            int heard = level.sounds.size();
            level.tick();
            if (level.sounds.size() > heard) screams.add(tick);
            if (tick == 5) assertEquals(0.3, Math.hypot(enderman.getX() - x, enderman.getZ() - z), 1e-9);
            // Integer division: at tick 420 health is 40 - 20 = 20, and at tick 840 it reaches 0.
            if (tick % 21 == 0) assertEquals(Math.max(0, 40 - tick / 21), enderman.getHealth());
        }
        // Screams come 21 ticks apart or more at full health, 12 or fewer near death, and end with it.
        int last = screams.size() - 1;
        assertTrue(screams.get(1) - screams.get(0) > 20 && screams.get(last) - screams.get(last - 1) < 13
                && screams.get(last) <= 840);
        assertEquals(player, watcher.getTarget());
    }

    @Test
    void onlyAnUnshearedEndermanTeleports() {
        EnderMan other = spawn(level, player, 5, 5);
        shear(player, enderman, SHEAR_SEED);
        assertEquals(List.of(false, true, 0.0, 3.0),
                List.of(enderman.teleport(3, 0, 3), other.teleport(3, 0, 3), enderman.getX(), other.getX()));
    }

    @Test
    void endermanJoiningWithTheTagBleedsAgain() {
        // Facing +z, it turns away from the drop deeper than 3 blocks ahead.
        level.setBlockAndUpdate(new BlockPos(0, -1, 1), BlockState.AIR);
        EnderMan rejoined = tag(new EnderMan(level));
        rejoined.getRandom().setSeed(SHEAR_SEED);
        level.addFreshEntity(rejoined);
        tick(10);
        assertTrue(Math.cos(Math.toRadians(rejoined.getYRot())) < 0);
        tick(11);
        assertTrue(rejoined.goalSelector.getAvailableGoals().isEmpty() && rejoined.getHealth() == 39);
    }

    @Test
    void playerWhoStartsTrackingLearnsOfTheShear() {
        EnderMan unseen = spawn(level, null, 3, 3);
        EnderMan unsheared = spawn(level, null, -3, 3);
        shear(player, unseen, SHEAR_SEED);
        assertFalse(ScreamState.isSheared(unseen));
        player.startSeeing(unseen);
        player.startSeeing(unsheared);
        assertTrue(ScreamState.isSheared(unseen) && !ScreamState.isSheared(unsheared));
    }

    @Test
    void screamRaisesTheNearestShearedEndermanWithin2Blocks() {
        // Three tagged endermen at x 0, 1 and 10 and an untagged one at -10. The scream at the
        // origin raises only the nearest one, though the one at x 1 is also within 2; the one at
        // 10 is 3 blocks from its scream, and the untagged one is not sheared, so both stay at 0.
        List<EnderMan> endermen = List.of(tag(enderman), tag(spawn(level, null, 1, 0)), tag(spawn(level, null, 10, 0)),
                spawn(level, null, -10, 0));
        endermen.forEach(player::startSeeing);
        for (int x : new int[] {0, 10, -10}) {
            level.playSound(null, x, 0, x == 10 ? 3 : 0, SoundEvents.ENDERMAN_SCREAM, SoundSource.HOSTILE, 1, 1);
        }
        assertEquals(List.of(1.0F, 0.0F, 0.0F, 0.0F),
                endermen.stream().map(e -> ScreamState.update(e, e.tickCount)).toList());
        tick(10);
        // Ten ticks into the 30-tick fade, the strength lies strictly between 0 and 1.
        float later = ScreamState.update(enderman, enderman.tickCount);
        assertTrue(later > 0 && later < 1);
    }

    @Test
    void shearedEndermanIsDrawnScreamingWithBulgingEyes() {
        EnderMan unsheared = spawn(level, player, 5, 5);
        enderman.xRot = 30;
        shear(player, enderman, SHEAR_SEED);
        tick(1);
        List<float[]> justAfter = corners(enderman);
        var model = Minecraft.getInstance().getRenderer(enderman).getModel();
        assertTrue(model.rightArm.xRot > 2.5 && model.leftArm.xRot > 2.5 && model.head.y < 0
                && model.head.xRot > 0 && model.hat.yRot == 0);
        tick(20);
        List<float[]> later = corners(enderman);
        // Corners 0 and 7 of the first eye span its depth.
        assertTrue(justAfter.size() == 16 && justAfter.get(7)[2] - justAfter.get(0)[2] > later.get(7)[2] - later.get(0)[2]);
        assertTrue(corners(unsheared).isEmpty() && model.rightArm.xRot == 0 && model.head.y == 0);
    }
}
