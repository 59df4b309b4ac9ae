/*
 * Handles one node class during visitNode and receives the renderer that dispatched it.
 */
package app.spannable;

import org.commonmark.node.Node;

public interface NodeVisitor {

    void visit(SpannableRenderer spannableRenderer, Node node);
}
