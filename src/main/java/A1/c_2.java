package A1;

import app.spannable.RendererTable;

/**
 * Configuration of the markdown renderer (SpannableRenderer kind 0): f is the table of span
 * renderers by node class that SpannableRenderer.renderNode looks nodes up in.
 */
public final class c_2 {
    public final RendererTable f;

    public c_2(RendererTable renderers) {
        this.f = renderers;
    }
}
