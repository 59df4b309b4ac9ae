/*
 * Empty subclass of ClickListener that adds no members.
 */
package text;

public class BaseClickListener extends ClickListener {
}
