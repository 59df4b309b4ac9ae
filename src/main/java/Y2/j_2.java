package Y2;

/**
 * PhotoView's gesture listener under its compiled name. Implementers apply a scale step with
 * {@code updateImageMatrix(scale, focusX, focusY, dx, dy)} on an {@link o_2}.
 */
public interface j_2 {
}
