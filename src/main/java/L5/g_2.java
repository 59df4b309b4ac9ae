package L5;

/** Something that holds a shown popup or other resource and lets it go on release(). */
public interface g_2 {
    void release();
}
