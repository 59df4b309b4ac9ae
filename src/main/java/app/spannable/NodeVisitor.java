package app.spannable;

import r6.s_2;

public interface NodeVisitor {

    /**
     * A visitor replaces visitChildren for its node type. Children are visited only if it calls
     * that itself.
     */
    void visit(SpannableRenderer spannableRenderer, s_2 node);
}
