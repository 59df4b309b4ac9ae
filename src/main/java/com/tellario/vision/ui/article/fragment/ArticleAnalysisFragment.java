/*
 * Shows an article's text in a vertical list and streams an analysis answer below it. It also
 * requests a list of article titles through the AnalysisRequester presenter. newInstance stores
 * the text in the arguments, onAttach reads it back, and initView puts it in titleItems at index 0
 * before building both adapters. onLazyLoad starts a new StreamParser, and each of its updates
 * runs showAnswer, which keeps the answer so far at index 1. createBinding fails at once when
 * either recycler is missing from the layout.
 */
package com.tellario.vision.ui.article.fragment;

import app.ui.adapter.BindingItemAdapter;
import app.ui.adapter.MixedItemAdapter;
import api.facade.ShiwenApi;
import app.article.dialog.DelegatingCallback;
import contract.AnalysisView;
import databinding.ArticleAnalysisBinding;
import mvp.BasePresenter;
import app.article.reading.AnalysisRequester;
import app.article.reading.ArticleAnalysisConsumer;
import stream.StreamParser;
import progress.ProgressHelper;
import app.util.StringUtil2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleTitleBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class ArticleAnalysisFragment extends BaseFragment<AnalysisRequester, ArticleAnalysisBinding> implements AnalysisView {
    
    public String category;
    
    public String model="doubao-seed-2-0-mini-260428";
    
    public int index;
    public MixedItemAdapter titleAdapter;
    public BindingItemAdapter analysisAdapter;
    
    public String articleContent;
    /**
     * Item 0 is the article text and item 1, once present, is the streamed answer; showAnswer
     * depends on that order.
     */
    public final ArrayList titleItems=new ArrayList<>();
    /**
     * Starts empty here and backs the horizontal recycler.
     */
    public final ArrayList analysisItems =new ArrayList<>();
    
    public String currentPageKey="";
    public StreamParser chatSession;
    /** Key of the AI chat endpoint the analysis requests are sent to. */
    public String apiKey;
    public boolean isLoading = false;

    /** The article text travels in the arguments as "content", read back in onAttach. */
    public static ArticleAnalysisFragment newInstance(String content) {
        ArticleAnalysisFragment fragment = new ArticleAnalysisFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public final void onLazyLoad() {
        showLoading();
        
        // Replaces any earlier session, and every update it reports runs showAnswer.
        chatSession=new StreamParser();
        chatSession.onUpdate = this::showAnswer;
        
        // Asks the presenter for analysis only when the model name or the key is blank.
        if(StringUtil2.isBlank(model) || StringUtil2.isBlank(apiKey)) {
            ((AnalysisRequester) presenter).requestAnalysis();
        }
        
        // 请求文章标题列表并订阅结果
        AnalysisRequester requester = (AnalysisRequester) presenter;
        // The titles request is subscribed with ioScheduler and observed on mainScheduler with the
        // shared buffer size. It is then mapped through a DelegatingCallback bound to the
        // presenter's view. Two ArticleAnalysisConsumer instances subscribe to it, code 0 for
        // success and code 1 for error.
        W4.e<BaseResponse<List<ArticleTitleBean>>> request = ((ShiwenApi) androidx.constraintlayout.core.motion.key.b_2.h(requester.apiFactory))
                .getArticleTitles();
        Object view = requester.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        // Both checks guard values read from static fields: a null scheduler, or a buffer size of
        // 0 or less, stops the load with an exception before anything is subscribed.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        ArticleAnalysisConsumer onSuccess = new ArticleAnalysisConsumer(requester, 0);
        ArticleAnalysisConsumer onError = new ArticleAnalysisConsumer(requester, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        // Hands the observer to the presenter through addDisposable, so the subscription is
        // tracked there.
        requester.addDisposable(observer);
    }
    
    /** Shows the answer streamed so far below the sentence; an error is shown as a message. */
    public final void showAnswer() {
        // Progress is dismissed on every update, the error case included.
        ProgressHelper.dismiss();
        if (chatSession.error != null) {
            showToast(chatSession.error);
            return;
        }
        // For example, the first update sees size 1 (the article only) and appends, so the answer
        // becomes item 1. Later updates see size 2 and overwrite item 1 with the current answer.
        if (titleItems.size() > 1) {
            titleItems.set(1, chatSession.answer.toString());
        } else {
            titleItems.add(chatSession.answer.toString());
        }
        // The whole list is refreshed on each streamed update.
        titleAdapter.notifyDataSetChanged();
    }

    @Override
    public final BasePresenter createPresenter(){
        return new AnalysisRequester();
    }
    
    @Override
    public final void initView() {
        // The left and right padding uses one of two dimensions, chosen by the stored
        // app_landscape flag, which defaults to false; top and bottom stay 0.
        int padding = (int) (MMKV.defaultMMKV().decodeBool("app_landscape",false)?
                getResources().getDimension(2131165649):getResources().getDimension(2131165389));
        binding.rootLayout.setPadding(padding,0,padding,0);
        
        // This relies on onAttach having read the arguments; if no content was passed, null
        // becomes item 0.
        titleItems.add(articleContent);
        binding.titleRecycler.setLayoutManager(new LinearLayoutManager(context));
        titleAdapter = new MixedItemAdapter(2131492917, titleItems, 0);
        titleAdapter.context = context;
        binding.titleRecycler.setAdapter(titleAdapter);
        // Child clicks on this view id and item clicks go to AnalysisClickListener with code 0,
        // while the analysis list uses code 1.
        titleAdapter.addChildClickViewIds(2131297901);
        titleAdapter.onItemClickListener = new AnalysisClickListener(this,0);
        
        binding.analysisRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        analysisAdapter = new BindingItemAdapter(2131492920, analysisItems, 0);
        binding.analysisRecycler.setAdapter(analysisAdapter);
        analysisAdapter.onItemClickListener = new AnalysisClickListener(this,1);
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if(getArguments()!=null){
            articleContent =getArguments().getString("content");
        }
    }
    
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(2131492918, container, false);
        // The inflated root must be a LinearLayout, and it is passed as both the binding's root
        // and its rootLayout.
        LinearLayout rootLayout = (LinearLayout) root;
        int id = 2131297415;
        RecyclerView titleRecycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (titleRecycler != null) {
            id = 2131297479;
            RecyclerView analysisRecycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (analysisRecycler != null) {
                return new ArticleAnalysisBinding(rootLayout, rootLayout, titleRecycler, analysisRecycler);
            }
        }
        // id still holds the recycler lookup that failed, so the message names that view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
