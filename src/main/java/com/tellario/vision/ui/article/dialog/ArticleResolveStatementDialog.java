/*
 * Builds a centered popup with five text actions for one article sentence: listen, collect,
 * analysis, copy and report. When the popup's view is ready, m() finds those children and binds
 * them. It then sets the collect icon from the current subtitles and hides the analysis action
 * when the stored is_hidden_analysis flag equals 1. Each action gets a
 * ResolveStatementClickListener with its own code: copy 0, analysis 1, collect 2, report 3 and
 * listen 4. The subtitles field has to be set before m() runs for the icon to reflect it.
 */
package com.tellario.vision.ui.article.dialog;

import callback.ItemClickListener;
import app.article.dialog.ResolveStatementClickListener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.core.CenterPopupView;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tencent.mmkv.MMKV;

import common.PermissionRequest2;

/** 文章语段操作弹窗 */
public class ArticleResolveStatementDialog extends CenterPopupView {
    /**
     * Holds the root and the five action views; it stays null until m() has found all of them.
     */
    public PermissionRequest2 binding;
    
    /** 文章子标题 */
    public ArticleSubtitlesBean subtitles;
    
    public ArticleResolveStatementDialog(@NonNull Context context) {
        super(context);
    }
    
    /**
     * The int argument is ignored, so this behaves the same as the one-argument constructor.
     */
    public ArticleResolveStatementDialog(Context context, int ignored) {
        super(context);
    }
    
    @Override
    public int getImplLayoutId(){
        return 2131492952;
    }
    
    @Override
    public final void m(){
        View popupImplView = getPopupImplView();
        int id = 2131297926;
        // id always holds the resource currently being looked up, so when a lookup returns null
        // the nested checks fall through and the exception below names that exact view.
        TextView listenView = (TextView) ViewBindings.findChildViewById(popupImplView, id);
        if (listenView != null) {
            id = 2131297927;
            TextView collectView = (TextView) ViewBindings.findChildViewById(popupImplView, id);
            if (collectView != null) {
                id = 2131297928;
                TextView analysisView = (TextView) ViewBindings.findChildViewById(popupImplView, id);
                if (analysisView != null) {
                    id = 2131297929;
                    TextView copyView = (TextView) ViewBindings.findChildViewById(popupImplView, id);
                    if (copyView != null) {
                        id = 2131297930;
                        TextView reportView = (TextView) ViewBindings.findChildViewById(popupImplView, id);
                        if (reportView != null) {
                            // The popup root is cast to ShapeLinearLayout, so the layout's root
                            // must be of that type or this line throws.
                            binding = new PermissionRequest2((ShapeLinearLayout) popupImplView,
                                    listenView, collectView, analysisView, copyView, reportView,
                                    4);
                            
                            // While subtitles is null the collect icon keeps its layout default;
                            // otherwise is_collect equal to 1 selects the first drawable and any
                            // other value the second.
                            if(subtitles!=null){
                                collectView
                                        .setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                                subtitles.getIs_collect()==1?2131230871:2131230870,
                                                0, 0);
                            }
                            
                            ((TextView)binding.analysisText).setVisibility(MMKV.mmkvWithID("first").getInt("is_hidden_analysis",0)==1?GONE:VISIBLE);
                            
                            ((TextView)binding.copyText).setOnClickListener(new ResolveStatementClickListener(this,0));
                            ((TextView)binding.analysisText).setOnClickListener(new ResolveStatementClickListener(this,1));
                            ((TextView)binding.collectText).setOnClickListener(new ResolveStatementClickListener(this,2));
                            ((TextView)binding.reportText).setOnClickListener(new ResolveStatementClickListener(this,3));
                            ((TextView)binding.listenText).setOnClickListener(new ResolveStatementClickListener(this,4));
                            return;
                        }
                    }
                }
            }
        }
        // This is reached only when one of the five lookups failed, and the name comes from the id
        // left from that lookup.
        String resourceName = popupImplView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /** 弹窗item点击监听 */
    public ItemClickListener itemClickListener;
    /**
     * Replaces any listener set before, and a null argument clears it.
     */
    public void setOnItemClickListener(ItemClickListener onItemClickListener){
        itemClickListener=onItemClickListener;
    }
}
