package app.render;

import app.ui.core.CreatedView;

/** The view a renderer made for its parent (see BaseRenderer#createView). */
public interface RenderResult extends CreatedView {
}
