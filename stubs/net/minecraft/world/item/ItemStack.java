// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.*;

public class ItemStack {
    private final Items item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private final int count;
    private int damage;

    public ItemStack(Items item) { this(item, 1); }

    public ItemStack(Items item, int count) { this.item = item; this.count = count; }

    public Items getItem() { return item; }
    public int getCount() { return count; }
    public int getDamageValue() { return damage; }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    /**
     * Only adds to the damage, never breaking or shrinking the stack as the game does.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) { damage += amount; }
}
