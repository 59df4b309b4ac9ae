/*
 * Holds commonmark's core block parsing setup as two shared constants. q lists the default block
 * parser types in parsing order. r maps each of those node classes to a fresh parser factory. The
 * private constructor keeps the class from being instantiated.
 */
package o6;

import org.commonmark.internal.BlockQuoteParser;
import org.commonmark.internal.DocumentParser;
import org.commonmark.internal.FencedCodeBlockParser;
import org.commonmark.internal.HeadingParser;
import org.commonmark.internal.HtmlBlockParser;
import org.commonmark.internal.IndentedCodeBlockParser;
import org.commonmark.internal.ListBlockParser;
import org.commonmark.internal.ThematicBreakParser;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.ListBlock;
import org.commonmark.node.ThematicBreak;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * commonmark's core block types: q = the types in parsing order, r = the parser factory of each.
 */
public final class h_2 {
    /**
     * The LinkedHashSet keeps DocumentParser's default order, so iterating q tries the block types
     * in that order.
     */
    public static final LinkedHashSet q = new LinkedHashSet(DocumentParser.getDefaultBlockParserTypes());
    public static final Map r;

    static {
        // Each of the seven block types gets its own factory instance. The map is wrapped
        // unmodifiable below, so callers cannot add or replace factories.
        Map map = new HashMap();
        map.put(BlockQuote.class, new BlockQuoteParser.Factory());
        map.put(Heading.class, new HeadingParser.Factory());
        map.put(FencedCodeBlock.class, new FencedCodeBlockParser.Factory());
        map.put(HtmlBlock.class, new HtmlBlockParser.Factory());
        map.put(ThematicBreak.class, new ThematicBreakParser.Factory());
        map.put(ListBlock.class, new ListBlockParser.Factory());
        map.put(IndentedCodeBlock.class, new IndentedCodeBlockParser.Factory());
        r = Collections.unmodifiableMap(map);
    }

    private h_2() {
    }
}
