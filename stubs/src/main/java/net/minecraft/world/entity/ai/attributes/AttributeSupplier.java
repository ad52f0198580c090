// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public final class AttributeSupplier {
    private AttributeSupplier() {
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /**
         * Minecraft's builder has no such lookup and gives its values out only through build().
         */
        public Double get(Attribute attribute) {
            return values.get(attribute);
        }
    }
}
