package app.ui.state;

/**
 * The style a renderer creates and checks ({@link app.ui.base.BaseRenderer#createState}).
 */
public class RenderState {
}
