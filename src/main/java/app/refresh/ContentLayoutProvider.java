/*
 * Supplies the ViewGroup that refresh header and footer callbacks receive as their layout.
 */
package app.refresh;

import android.view.ViewGroup;

public interface ContentLayoutProvider {
    ViewGroup getLayout();
}
