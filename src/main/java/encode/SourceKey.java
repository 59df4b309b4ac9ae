package encode;

/** The key of the data a load came from (Glide's LoadData.sourceKey). */
public interface SourceKey extends q0.g_2 {
}
