// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.world.item;

public class ItemStack {
    private final boolean edible;
    private int count;

    public ItemStack(int count, boolean edible) {
        this.count = count;
        this.edible = edible;
    }

    /**
     * Unlike Minecraft, also needs a positive count.
     */
    public boolean m_41614_() {
        return edible && count > 0;
    }

    public void m_41774_(int amount) {
        count = Math.max(0, count - amount);
    }

    public int getCount() {
        return count;
    }
}
