/*
 * Keeps encoder entries and answers which resource classes a given data class can be turned into.
 */
package app.share.poster;

import java.util.ArrayList;

public class EncoderRegistry {

    public final ArrayList<EncoderEntry> encoders = new ArrayList<>();

    /**
     * If dataClass already is a resourceClass, only resourceClass is returned. Otherwise each
     * entry that accepts dataClass and produces a subtype of resourceClass adds its resource class
     * once, in list order. No match gives an empty list.
     */
    public final synchronized ArrayList<Class> getResourceClasses(Class<?> dataClass, Class<?> resourceClass) {
        ArrayList<Class> result = new ArrayList();
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        for(EncoderEntry entry: encoders) {
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                if (!result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass);
                }
            }
        }
        return result;
    }
}
