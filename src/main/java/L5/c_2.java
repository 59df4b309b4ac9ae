package L5;

/** A value computed on first use (Kotlin's Lazy under its compiled name): getValue() returns it. */
public interface c_2 {
    Object getValue();
}
