// Stand-in for the game: an effect given for a duration at an amplifier.
package unnamed;

public record MobEffectInstance(MobEffects effect, int duration, int amplifier) {
}
