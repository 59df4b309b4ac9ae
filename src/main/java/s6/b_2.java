package s6;

import org.commonmark.internal.DocumentParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Settings of a markdown parser before it is built (SpannableRenderer kind 6): b = extra block
 * parser factories, c = delimiter processors, d = post processors, e = enabled core block types
 * (all of commonmark's by default).
 */
public final class b_2 {
    public final ArrayList b = new ArrayList();
    public final ArrayList c = new ArrayList();
    public final ArrayList d = new ArrayList();
    public Set e = new LinkedHashSet(DocumentParser.getDefaultBlockParserTypes());
}
