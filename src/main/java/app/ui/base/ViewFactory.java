/*
 * Base for factories that build a CreatedView from a ParentState and an e argument.
 */
package app.ui.base;

import com.google.android.material.button.e;

import app.ui.core.CreatedView;
import app.ui.core.ParentState;

/**
 * 视图工厂基类
 */
public abstract class ViewFactory {
    public abstract CreatedView createView(ParentState parent, e shape);
}
