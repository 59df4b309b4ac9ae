/*
 * Abstract renderer whose subclasses build the view result and style state; the attach, detach and
 * text hooks do nothing by default.
 */
package app.ui.base;

import app.render.RenderResult;
import app.ui.core.ContainerRenderer;
import app.ui.core.ParentState;
import app.ui.core.RenderView;
import app.ui.state.RenderState;

/**
 * 基础渲染器
 */
public abstract class BaseRenderer {

    /**
     * 创建视图
     */
    public abstract RenderResult createView(ParentState parent);

    /**
     * 创建样式
     */
    public abstract RenderState createState();
  
    /**
     * 判断是否可以处理该样式
     */
    public boolean canHandle(RenderState style) {
        // The style is ignored: this returns true only for ContainerRenderer subclasses, the same
        // test as isEnabled.
        return this instanceof ContainerRenderer;
    }
 
    public boolean isEnabled() {
        return this instanceof ContainerRenderer;
    }
     
    public void onAttached(RenderView view) {
    }
   
    public void onDetached() {
    }
    
    public void onTextChanged(CharSequence text) {
    }
}
