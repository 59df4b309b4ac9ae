package o6;

import com.tellario.vision.ui.article.fragment.TaggedDispatchHolder;

import org.commonmark.internal.InlineParserImpl;
import org.commonmark.node.LinkReferenceDefinition;
import org.commonmark.parser.InlineParserContext;
import org.commonmark.parser.delimiter.DelimiterProcessor;

import java.util.List;
import java.util.Map;

/**
 * The inline parser of a markdown parser configuration. The context (TaggedDispatchHolder kind 9)
 * holds the delimiter processors in value and the link reference definitions in target; building
 * the parser fails at once on a conflicting configuration (e.g. two processors for one delimiter).
 */
public final class q_2 {
    public final InlineParserImpl parser;

    public q_2(final TaggedDispatchHolder context) {
        parser = new InlineParserImpl(new InlineParserContext() {
            @Override
            public List<DelimiterProcessor> getCustomDelimiterProcessors() {
                return (List<DelimiterProcessor>) context.value;
            }

            @Override
            public LinkReferenceDefinition getLinkReferenceDefinition(String label) {
                Map definitions = (Map) context.target;
                return definitions == null ? null : (LinkReferenceDefinition) definitions.get(label);
            }
        });
    }
}
