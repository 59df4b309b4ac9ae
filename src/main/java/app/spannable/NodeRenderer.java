/*
 * Creates the span, span array or null that renderNode records for a node.
 */
package app.spannable;

public interface NodeRenderer {

    Object render(A1.c_2 renderContext, VisitorRegistry visitorRegistry);
}
