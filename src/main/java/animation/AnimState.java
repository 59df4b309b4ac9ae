package animation;

/** The frame timing of a running animation task, in milliseconds. */
public class AnimState {
    /** Time between two frames while animating. */
    public long frameInterval;
    /** Time between checks while nothing changes. */
    public long idleInterval;
    /** The shortest wait between two runs. */
    public long minInterval;
}
