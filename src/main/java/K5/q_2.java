package K5;

/** Scope the block of a callback flow runs in (kotlinx's ProducerScope under its compiled name). */
public interface q_2 {
}
