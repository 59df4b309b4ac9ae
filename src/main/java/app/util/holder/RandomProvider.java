/*
 * RandomSource whose subclasses supply a java.util.Random through getRandom.
 */
package app.util.holder;

import java.util.Random;

public abstract class RandomProvider extends RandomSource {
    public abstract Random getRandom();
}
