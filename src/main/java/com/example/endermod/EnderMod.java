/*
 * A Forge mod that, on the server, lets a sneaking player use shears on an enderman, limited by a
 * per-player cooldown. The outcome is either an escape, where the enderman teleports away and
 * nearby endermen turn on the player, or a success, which drops a renamed pair of ender pearls,
 * flags the enderman in its persistent data and starts its bleeding state. Bleeding endermen are
 * held in a weak map that the end-of-tick server handler walks each tick. It steers them on a
 * wandering run, makes them scream at shorter intervals as health drops, and damages them until
 * death removes them. The persistent flag restores the state when the enderman joins a level,
 * cancels its teleports, and is sent to clients in a ShearedPacket.
 */
package com.example.endermod;

import com.example.endermod.network.ModNetwork;
import com.example.endermod.network.ShearedPacket;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod(EnderMod.MODID)
public class EnderMod {

    public static final String MODID = "endermod";
    public static final String BALLS_CUT_TAG = "BallsCut";

    /**
     * Registers the network channel at construction, before any handler below can send a
     * ShearedPacket.
     */
    public EnderMod() {
        ModNetwork.register();
    }

    @Mod.EventBusSubscriber(modid = MODID)
    public static class EndermanShearHandler {

        /**
         * Horizontal speed in blocks per tick, written into the enderman's velocity on every tick
         * by run.
         */
        private static final double RUN_SPEED = 0.3;
        /**
         * Largest heading change in degrees per tick, so a full reversal takes about 8 ticks (180
         * / 25 = 7.2).
         */
        private static final float MAX_TURN_PER_TICK = 25f;
        private static final float ESCAPE_CHANCE = 0.3f;
        private static final String SHEARER_TAG = "Shearer";
        private static final String SHEAR_COOLDOWN_TAG = "EndermodShearTime";
        private static final long SHEAR_COOLDOWN_TICKS = 1200L; // 60 seconds
        private static final float END_ROD_CHANCE = 0.05f;
        private static final double REVENGE_RADIUS = 32.0;

        /**
         * Keys are held weakly, so an enderman object that nothing else references can leave the
         * map. The state is not saved, which is why onJoinLevel rebuilds it from the persistent
         * flag.
         */
        private static final WeakHashMap<EnderMan, BleedState> BLEED_TIMER = new WeakHashMap<>();

        /**
         * Per-enderman counters in ticks, plus the current heading and the heading it is turning
         * toward. avoidCooldown stops obstacle checks while a turn is in progress.
         */
        private static class BleedState {
            int damageTimer = 0;
            int screamCooldown = 0;
            float yaw;
            float targetYaw;
            int turnTimer = 0;
            int avoidCooldown = 0;

            BleedState(float yaw) {
                this.yaw = yaw;
                this.targetYaw = yaw;
            }
        }

        @SubscribeEvent
        public static void onShearEnderman(PlayerInteractEvent.EntityInteract event) {
            Level level = event.getLevel();
            if (level.isClientSide()) return;
            if (!(event.getTarget() instanceof EnderMan enderman)) return;

            CompoundTag data = enderman.getPersistentData();
            // Returning without cancelling leaves an already-sheared enderman's interaction to run
            // as normal.
            if (data.getBoolean(BALLS_CUT_TAG)) return;

            if (event.getItemStack().getItem() != Items.SHEARS) return;

            Player player = event.getEntity();
            if (!player.isShiftKeyDown()) {
                player.displayClientMessage(Component.translatable("message.endermod.sneak"), true);
                return;
            }

            CompoundTag playerData = player.getPersistentData();
            long currentTime = level.getGameTime();
            long lastShear = playerData.getLong(SHEAR_COOLDOWN_TAG);
            long elapsed = currentTime - lastShear;
            // The contains check is needed because a missing tag reads as 0, which would otherwise
            // block a first shear during a world's first 1200 ticks. A negative elapsed, where the
            // stored time is ahead of the game clock, counts as expired.
            if (playerData.contains(SHEAR_COOLDOWN_TAG) && elapsed >= 0 && elapsed < SHEAR_COOLDOWN_TICKS) {
                // Rounds the remaining seconds up: elapsed 1190 gives (10 + 19) / 20 = 1, and
                // elapsed 0 gives 60.
                long remainingSec = (SHEAR_COOLDOWN_TICKS - elapsed + 19) / 20;
                player.displayClientMessage(Component.translatable("message.endermod.cooldown", remainingSec), true);
                return;
            }
            // The time is stamped before the outcome is known, so an escape also uses up the
            // cooldown.
            playerData.putLong(SHEAR_COOLDOWN_TAG, currentTime);

            // Costs 10 to 20 durability, since nextInt(11) returns 0 to 10.
            event.getItemStack().hurtAndBreak(10 + enderman.getRandom().nextInt(11), player,
                    LivingEntity.getSlotForHand(event.getHand()));

            // A 30% escape comes after the durability loss and cooldown have already been applied.
            if (enderman.getRandom().nextFloat() < ESCAPE_CHANCE) {
                fightBack(enderman, player);
                return;
            }

            // Success
            ItemStack balls = new ItemStack(Items.ENDER_PEARL, 2);
            balls.set(DataComponents.ITEM_NAME, Component.translatable("item.endermod.enderman_balls"));
            ItemEntity drop = new ItemEntity(level, enderman.getX(),
                    enderman.getY() + 1.0, enderman.getZ(), balls);
            level.addFreshEntity(drop);

            if (enderman.getRandom().nextFloat() < END_ROD_CHANCE) {
                level.addFreshEntity(new ItemEntity(level, enderman.getX(),
                        enderman.getY() + 1.0, enderman.getZ(),
                        new ItemStack(Items.END_ROD)));
            }

            // The shearer's UUID is saved so that later screams can find this player again through
            // angerNearbyEndermen.
            data.putBoolean(BALLS_CUT_TAG, true);
            data.putUUID(SHEARER_TAG, player.getUUID());

            // The run starts in the direction the player is facing, so the enderman flees away
            // from them.
            startBleeding(enderman, player.getYRot());

            // This reaches only players already tracking the enderman; players who start tracking
            // later get the packet from onStartTracking.
            ModNetwork.CHANNEL.send(new ShearedPacket(enderman.getId()),
                    PacketDistributor.TRACKING_ENTITY.with(enderman));

            if (level instanceof ServerLevel sl) {
                sl.sendParticles(ParticleTypes.SMOKE,
                        enderman.getX(), enderman.getY() + 1, enderman.getZ(),
                        20, 0.3, 0.5, 0.3, 0.05);
                sl.sendParticles(ParticleTypes.END_ROD,
                        enderman.getX(), enderman.getY() + 1, enderman.getZ(),
                        10, 0.3, 0.5, 0.3, 0.1);
            }
            level.playSound(null, enderman.getX(), enderman.getY(), enderman.getZ(),
                    SoundEvents.ENDER_DRAGON_HURT, SoundSource.PLAYERS, 1.0f, 1.5f);
        }

        private static void fightBack(EnderMan enderman, Player player) {
            double oldX = enderman.getX(), oldY = enderman.getY(), oldZ = enderman.getZ();
            // Tries up to 16 random spots within ±8 blocks horizontally and ±4 vertically,
            // stopping at the first success. If every try fails, the enderman stays in place but
            // still targets the player.
            for (int i = 0; i < 16; i++) {
                double teleX = oldX + (enderman.getRandom().nextDouble() - 0.5) * 16.0;
                double teleY = oldY + (enderman.getRandom().nextInt(9) - 4);
                double teleZ = oldZ + (enderman.getRandom().nextDouble() - 0.5) * 16.0;
                if (enderman.randomTeleport(teleX, teleY, teleZ, true)) {
                    // The teleport sound plays at the old position, where the player last saw the
                    // enderman.
                    enderman.level().playSound(null, oldX, oldY, oldZ,
                            SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 1.0f, 1.0f);
                    break;
                }
            }
            enderman.setTarget(player);
            enderman.level().playSound(null, enderman.getX(), enderman.getY(), enderman.getZ(),
                    SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 2.5f, 1.0f);
            if (enderman.level() instanceof ServerLevel sl) {
                alarmEndermen(sl, enderman, player);
            }
            player.displayClientMessage(Component.translatable("message.endermod.escaped"), true);
        }

        // The screamer uses the same alarm as an escape, with the same fixed 32-block radius.
        private static void angerNearbyEndermen(ServerLevel level, EnderMan screamer) {
            // Does nothing if no shearer was recorded, or if no player with that UUID is found in
            // this level.
            CompoundTag data = screamer.getPersistentData();
            if (!data.hasUUID(SHEARER_TAG)) return;
            Player shearer = level.getPlayerByUUID(data.getUUID(SHEARER_TAG));
            if (shearer == null) return;
            alarmEndermen(level, screamer, shearer);
        }

        private static void alarmEndermen(ServerLevel level, EnderMan source, Player player) {
            // Dead, creative and spectator players are never given as targets.
            if (!player.isAlive() || player.isCreative() || player.isSpectator()) return;
            // The box reaches 32 blocks past the source's bounding box on every side. The filter
            // leaves out the source itself and any sheared endermen.
            AABB box = source.getBoundingBox().inflate(REVENGE_RADIUS);
            for (EnderMan other : level.getEntitiesOfClass(EnderMan.class, box,
                    o -> o != source && !o.getPersistentData().getBoolean(BALLS_CUT_TAG))) {
                // Only idle endermen are redirected; one already chasing something keeps its
                // target.
                if (other.getTarget() == null) {
                    other.setTarget(player);
                }
            }
        }

        private static void startBleeding(EnderMan enderman, float runYaw) {
            // Clearing every goal stops vanilla AI from competing with the manual steering. The
            // goals are gone only from this instance, so a reloaded enderman needs onJoinLevel to
            // clear them again.
            enderman.goalSelector.removeAllGoals(g -> true);
            enderman.targetSelector.removeAllGoals(g -> true);
            enderman.setTarget(null);
            BLEED_TIMER.put(enderman, new BleedState(runYaw));
        }

        @SubscribeEvent
        public static void onJoinLevel(EntityJoinLevelEvent event) {
            if (event.getLevel().isClientSide()) return;
            if (!(event.getEntity() instanceof EnderMan enderman)) return;
            // The containsKey check keeps an instance that is already bleeding from having its
            // heading and timers reset.
            if (enderman.getPersistentData().getBoolean(BALLS_CUT_TAG) && !BLEED_TIMER.containsKey(enderman)) {
                startBleeding(enderman, enderman.getYRot());
            }
        }

        @SubscribeEvent
        public static void onStartTracking(PlayerEvent.StartTracking event) {
            if (!(event.getTarget() instanceof EnderMan enderman)) return;
            if (!enderman.getPersistentData().getBoolean(BALLS_CUT_TAG)) return;
            // Only a ServerPlayer can be addressed by PacketDistributor.PLAYER.
            if (!(event.getEntity() instanceof ServerPlayer player)) return;
            ModNetwork.CHANNEL.send(new ShearedPacket(enderman.getId()),
                    PacketDistributor.PLAYER.with(player));
        }

        @SubscribeEvent
        public static void onEndermanTeleport(EntityTeleportEvent.EnderEntity event) {
            if (!(event.getEntityLiving() instanceof EnderMan enderman)) return;
            // Only flagged endermen are blocked; the escape in fightBack happens before the flag
            // is ever set.
            if (enderman.getPersistentData().getBoolean(BALLS_CUT_TAG)) {
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
            // Runs once per tick, in the END phase only.
            if (event.phase != TickEvent.Phase.END) return;

            Iterator<Map.Entry<EnderMan, BleedState>> it = BLEED_TIMER.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<EnderMan, BleedState> e = it.next();
                EnderMan enderman = e.getKey();
                BleedState state = e.getValue();

                // Dead entries are removed through the iterator, which avoids a
                // ConcurrentModificationException during the walk.
                if (enderman == null || !enderman.isAlive()) {
                    it.remove();
                    continue;
                }

                Level level = enderman.level();
                run(enderman, state);

                if (state.screamCooldown <= 0) {
                    // hpRatio is 0 at full health and nears 1 close to death. At 10 of 40 health
                    // it is 0.75, which gives a pitch of 1.3 ± 0.1 and a volume of 2.25.
                    float hpRatio = 1.0f - enderman.getHealth() / enderman.getMaxHealth();
                    float pitch = 1.0f + hpRatio * 0.4f + (enderman.getRandom().nextFloat() - 0.5f) * 0.2f;
                    level.playSound(null, enderman.getX(), enderman.getY(), enderman.getZ(),
                            SoundEvents.ENDERMAN_SCREAM, SoundSource.HOSTILE, 1.5f + hpRatio, pitch);

                    // Random interval that shrinks as health drops: 20–35 ticks at full
                    // health, 5–10 ticks near death.
                    int minI = Math.round(20f - 15f * hpRatio); // 20 → 5 ticks
                    int maxI = Math.round(35f - 25f * hpRatio); // 35 → 10 ticks
                    // At hpRatio 0.75, minI is round(8.75) = 9 and maxI is round(16.25) = 16, so
                    // the cooldown is 9 to 16. A new state starts at 0, so the first scream
                    // happens on the first tick. Each later scream follows cooldown + 1 ticks
                    // after the previous one.
                    state.screamCooldown = minI + enderman.getRandom().nextInt(maxI - minI + 1);

                    if (level instanceof ServerLevel sl) {
                        // Every scream also alerts idle, unsheared endermen near this one against
                        // the recorded shearer.
                        angerNearbyEndermen(sl, enderman);
                    }
                } else {
                    state.screamCooldown--;
                }

                if (level instanceof ServerLevel sl) {
                    sl.sendParticles(ParticleTypes.DRAGON_BREATH,
                            enderman.getX(), enderman.getY() + 0.5, enderman.getZ(),
                            6, 0.15, -0.4, 0.15, 0.01);
                    sl.sendParticles(ParticleTypes.ENCHANT,
                            enderman.getX(), enderman.getY() + 0.5, enderman.getZ(),
                            4, 0.12, -0.3, 0.12, 0.01);
                }

                // The timer counts 0 to 20 and the hit lands on the next tick, so the enderman
                // takes 1 damage every 21 ticks.
                if (state.damageTimer >= 20) {
                    enderman.hurt(enderman.damageSources().generic(), 1.0f);
                    state.damageTimer = 0;
                } else {
                    state.damageTimer++;
                }

                // Clearing navigation and target on every tick undoes any target set elsewhere
                // during the tick, keeping the enderman on its scripted run.
                enderman.getNavigation().stop();
                enderman.setTarget(null);
            }
        }

        private static void run(EnderMan enderman, BleedState state) {
            RandomSource random = enderman.getRandom();

            // Pre-decrementing from an initial 0 picks a new heading on the first tick. Each new
            // target is within ±120° of the current heading and is held for 10 to 30 ticks.
            if (--state.turnTimer <= 0) {
                state.targetYaw = state.yaw + (random.nextFloat() - 0.5f) * 240f;
                state.turnTimer = 10 + random.nextInt(21);
            }

            if (state.avoidCooldown > 0) {
                state.avoidCooldown--;
            } else if (enderman.horizontalCollision || (enderman.onGround() && isDangerAhead(enderman, state.yaw))) {
                state.targetYaw = state.yaw + 180f + (random.nextFloat() - 0.5f) * 120f;
                state.turnTimer = 15 + random.nextInt(16);
                state.avoidCooldown = 8;
            }

            // approachDegrees limits the step to 25°, and wrapDegrees keeps the heading in the
            // range -180 to 180.
            state.yaw = Mth.wrapDegrees(
                    Mth.approachDegrees(state.yaw, state.targetYaw, MAX_TURN_PER_TICK));

            // Uses the yaw convention where 0 faces +Z and 90 faces -X, so yaw 90 gives a velocity
            // of (-0.3, y, 0). The vertical velocity is kept so gravity and jumps still apply.
            double rad = Math.toRadians(state.yaw);
            enderman.setDeltaMovement(
                    -Math.sin(rad) * RUN_SPEED,
                    enderman.getDeltaMovement().y,
                    Math.cos(rad) * RUN_SPEED);
            // All three rotations follow the heading so the model faces where it is running.
            enderman.setYRot(state.yaw);
            enderman.setYBodyRot(state.yaw);
            enderman.setYHeadRot(state.yaw);
        }

        private static boolean isDangerAhead(EnderMan enderman, float yaw) {
            Level level = enderman.level();
            double rad = Math.toRadians(yaw);
            // The probe point is 1.5 blocks ahead along the heading, at foot level.
            BlockPos ahead = BlockPos.containing(
                    enderman.getX() - Math.sin(rad) * 1.5,
                    enderman.getY(),
                    enderman.getZ() + Math.cos(rad) * 1.5);
            // Fluid at the probe point or directly below it counts as danger.
            if (!level.getFluidState(ahead).isEmpty() || !level.getFluidState(ahead.below()).isEmpty()) {
                return true;
            }
            // Any block with a collision shape within 3 blocks below the probe means there is
            // footing. A deeper drop counts as danger. Walls ahead are handled by
            // horizontalCollision rather than here.
            for (int i = 1; i <= 3; i++) {
                BlockPos below = ahead.below(i);
                if (!level.getBlockState(below).getCollisionShape(level, below).isEmpty()) {
                    return false;
                }
            }
            return true;
        }
    }
}
