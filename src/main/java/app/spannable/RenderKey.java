/*
 * Key for VisitorRegistry entries. get and set read and write the registry's map under this key,
 * and equality and hashing use only name, so two keys with the same name address the same entry.
 */
package app.spannable;

import util.ObjectHelper;

public final class RenderKey {

    public final String name;

    public RenderKey(final  String name) {
        this.name = name;
    }

    /**
     * Throws a NullPointerException carrying name when no value is stored, so it suits required
     * values only.
     */
    public final Object get(final VisitorRegistry builder) {

        Object obj = builder.entries.get(this);

        if(obj == null) {
            throw new NullPointerException(name);
        }

        return obj;
    }

    public final void set(final VisitorRegistry builder , final Object value) {

        // Null removes the entry instead of storing null, so a get after set(null) throws.
        if (value == null) {

            builder.entries.remove(this);

        } else {

            builder.entries.put(this, value);
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && RenderKey.class == other.getClass()) {
            return this.name.equals(((RenderKey) other).name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return ObjectHelper.concat(new StringBuilder("Prop{name='"), this.name, "'}");
    }
}
