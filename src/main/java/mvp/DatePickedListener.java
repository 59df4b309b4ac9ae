package mvp;

/**
 * The base screens' view contract under its other name; see {@link BaseView}.
 */
public interface DatePickedListener extends BaseView {
}
