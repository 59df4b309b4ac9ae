/*
 * Holds one Bundle made at construction; the reference is fixed, its contents are not.
 */
package app.crop;

import android.os.Bundle;

public class ArgsHolder {

    public final Bundle args = new Bundle();
}
