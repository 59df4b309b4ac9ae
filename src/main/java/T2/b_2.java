/*
 * Callback interface that passes one untyped value to b.
 */
package T2;

public interface b_2 {
    void b(Object value);
}
