package R5;

/**
 * The input a decode step works on: {@link #v} is the options value the decode settings last
 * reported, {@link #n} the number of bytes still to decode (0 once a handler took over).
 */
public class c_2 {
    public Object v;
    public int n;
}
