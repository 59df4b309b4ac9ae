/*
 * Handles taps on items in the article analysis screen, and the int mode passed to the constructor
 * picks what a tap does. Mode 0 copies the text of the tapped message's body view to the system
 * clipboard and confirms with a toast. Any other mode joins the tapped analysis item's tips with
 * the article content into a one-message streaming chat request, then starts it on a new thread
 * through DispatchRunnable. After a request is sent, the fragment's chat session gets a mode-0
 * instance as its click listener.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleTitleBean;
import com.tellario.vision.databean.ChatMessageBean;
import com.tellario.vision.databean.ChatRequestBean;

import adapter.AdapterItemView;
import app.ui.adapter.DispatchRunnable;
import listener.InputCallback;
import app.article.reading.AnalysisRequester;
import app.util.StringUtil2;

import java.util.ArrayList;

public final class AnalysisClickListener implements InputCallback {
    /**
     * 0 selects the copy branch. Every other value selects the request branch.
     */
    public final int mode;
    public final ArticleAnalysisFragment fragment;

    public AnalysisClickListener(ArticleAnalysisFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterItemView view, View childView, int position) {
        switch (mode) {
            case 0:
                RecyclerView recyclerView = view.recyclerView;
                View messageView = null;
                if (recyclerView != null) {
                    // findViewHolderForLayoutPosition returns null for a row that is not laid out,
                    // so such a tap copies nothing.
                    BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                    if (holder != null) {
                        messageView = holder.getViewOrNull(R.id.body);
                    }
                }
                // The single null check below covers a missing recycler view, a missing holder and
                // a missing body view.
                TextView textView = (TextView) messageView;
                if (textView != null) {
                    ArticleAnalysisFragment fragment = this.fragment;
                    // The whole visible text of the message is copied, under the clip label "copy
                    // content".
                    String charSequence = textView.getText().toString();
                    ((ClipboardManager) fragment.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("copy content", charSequence));
                    fragment.showToast(fragment.getString(R.string.copy_complete));
                }
                return;
            default:
                ArticleAnalysisFragment fragment2 = this.fragment;
                // While the fragment is loading, taps do nothing, so only one request is started
                // at a time.
                if (!fragment2.isLoading) {
                    fragment2.showLoading();
                    // The prompt is the item's tips, a space, then the article text: tips
                    // "Summarize" and content "Body" give "Summarize Body".
                    String analysisContent = ((ArticleTitleBean) fragment2.analysisItems.get(position)).getTips() + " " + fragment2.articleContent;
                    // Without a key and model, the API settings are requested again and this
                    // click sends nothing.
                    if (StringUtil2.isBlank(fragment2.apiKey) || StringUtil2.isBlank(fragment2.model)) {
                        ((AnalysisRequester) fragment2.presenter).requestAnalysis();
                        fragment2.showToast("未获取到解析API内容，请稍后重试");
                        return;
                    }
                    ChatRequestBean request = new ChatRequestBean();
                    ArrayList<ChatMessageBean> messages = new ArrayList<>();
                    ChatMessageBean chatMessageBean = new ChatMessageBean();
                    chatMessageBean.setRole("user");
                    chatMessageBean.setContent(analysisContent);
                    messages.add(chatMessageBean);
                    request.setMessages(messages);
                    // The request streams its reply, asks for reasoning effort "none" and uses the
                    // model stored on the fragment.
                    request.setStream(Boolean.TRUE);
                    request.setReasoning_effort("none");
                    request.setModel(fragment2.model);
                    // The request is handed to DispatchRunnable with code 10 on a new thread
                    // rather than run on the calling one.
                    new Thread(new DispatchRunnable(10, fragment2, request, false)).start();
                    // After a send, chat clicks go to a mode-0 listener, which takes the copy
                    // branch, not the request branch.
                    fragment2.chatSession.itemClickListener = new AnalysisClickListener(fragment2, 0);
                    return;
                }
                return;
        }
    }
}
