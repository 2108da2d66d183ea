// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();

    /**
     * The priority is dropped here, unlike the game, which keeps it with each goal.
     */
    public void addGoal(int priority, Goal goal) { goals.add(goal); }
    public void removeAllGoals(Predicate<Goal> filter) { goals.removeIf(filter); }
    public List<Goal> getAvailableGoals() { return goals; }
}
