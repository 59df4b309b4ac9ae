package app.ui.core;

import app.ui.base.BaseRenderer;

/**
 * A renderer of a container view: the renderers that handle every style ({@link BaseRenderer#canHandle}).
 */
public abstract class ContainerRenderer extends BaseRenderer {
}
