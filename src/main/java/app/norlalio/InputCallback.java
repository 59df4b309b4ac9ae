/*
 * A callback that takes one submitted string through onSubmit.
 */
package app.norlalio;

public interface InputCallback {
	void onSubmit(String string);
}
