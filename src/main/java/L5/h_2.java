package L5;

/** Another compiled name of the lazy value {@link c_2}. */
public interface h_2 extends c_2 {
}
