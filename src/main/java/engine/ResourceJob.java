package engine;

/** Glide's EngineJob under its renamed name: one running load, as a load status holds it. */
public interface ResourceJob {
}
