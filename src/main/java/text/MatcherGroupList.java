/*
 * Presents a regex Matcher's groups as a list, with the Matcher held in holder.first and read on
 * every call. Size is groupCount plus one, so index 0 is the whole match. The search methods turn
 * down non-String elements before delegating to the base list.
 */
package text;

import app.holder.TypedHolder;

import collection.BaseList;

import java.util.regex.Matcher;

public final class MatcherGroupList extends BaseList {
    public final TypedHolder holder;

    public MatcherGroupList(TypedHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof String)) {
            return false;
        }
        return super.contains((String) element);
    }

    @Override
    public final Object get(int index) {
        String group = ((Matcher) this.holder.first).group(index);
        // A group that took no part in the match reads as an empty string instead of null.
        return (group != null) ? group : "";
    }

    @Override
    public final int getSize() {
        // For example, a pattern with two groups gives size 3: the whole match plus groups 1 and
        // 2.
        return ((Matcher) this.holder.first).groupCount() + 1;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.indexOf((String) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) element);
    }
}
