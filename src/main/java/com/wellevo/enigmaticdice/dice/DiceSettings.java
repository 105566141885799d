package com.wellevo.enigmaticdice.dice;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.util.ExtraCodecs;

/** The fields every event carries, alongside its type-specific action fields. */
public record DiceSettings(
        boolean enabled,
        int rarity,
        DiceCategory category,
        Optional<String> message,
        int messageVariants,
        int claimRadius) {
    public static final MapCodec<DiceSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.BOOL.optionalFieldOf("enabled", true).forGetter(DiceSettings::enabled),
            ExtraCodecs.f_144629_.fieldOf("rarity").forGetter(DiceSettings::rarity),
            DiceCategory.CODEC.optionalFieldOf("category", DiceCategory.POSITIVE).forGetter(DiceSettings::category),
            Codec.STRING.optionalFieldOf("message").forGetter(DiceSettings::message),
            ExtraCodecs.f_144628_.optionalFieldOf("message_variants", 0).forGetter(DiceSettings::messageVariants),
            ExtraCodecs.f_144628_.optionalFieldOf("claim_radius", 0).forGetter(DiceSettings::claimRadius)
    ).apply(i, DiceSettings::new));

    /**
     * The weight of this event, boosted by the player's luck for positive/negative events. Each whole point of
     * luck in the event's direction adds one extra roll at a tenth of the event's base chance.
     */
    public double chance(float luck) {
        // Rarity 10 gives a base chance of 0.1.
        double base = 1.0 / rarity;
        int rolls = switch (category) {
            // The cast truncates toward zero, so luck 0.9 gives no extra rolls and 2.7 gives 2.
            case POSITIVE -> luck > 0 ? (int) luck : 0;
            case NEGATIVE -> luck < 0 ? (int) -luck : 0;
            case NEUTRAL -> 0;
        };
        if (rolls == 0) {
            return base;
        }

        // Probability that the base roll or any of the `rolls` extra rolls (each with chance base * 0.1) hits
        return 1 - (1 - base) * Math.pow(1 - 0.1 * base, rolls);
    }
}
