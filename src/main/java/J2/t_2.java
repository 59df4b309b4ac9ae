package J2;

/** Another compiled name of the popup holder {@link o_2}. */
public class t_2 extends o_2 {
}
