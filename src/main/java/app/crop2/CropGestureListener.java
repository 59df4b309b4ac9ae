/*
 * Routes GestureDetector callbacks to one of several unrelated targets, chosen by the kind code
 * given at construction. Kind 0 zooms and pans a GestureCropImageView, kind 4 highlights and looks
 * up the word under a double tap in a PosterTask's TextView, and kinds 1, 2 and 5 forward long
 * presses. Kind 3 hit-tests danmaku items on a single tap, kind 6 clicks a
 * SubsamplingScaleImageView, and kind 7 serves a BottomSheetDragHandleView. Each case casts target
 * to the type its kind expects, so a target of another type throws ClassCastException when a
 * handled gesture arrives. Kinds without a case fall back to the default SimpleOnGestureListener
 * behaviour.
 */
package app.crop2;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.danmaku.DanmakuViewInterface;
import app.danmaku.collection.DanmakuArrayList;
import app.danmaku.collection.DanmakuIterator;
import app.danmaku.model.DanmakuItem;
import app.danmaku.model.DanmakuList;
import app.photo.PhotoViewAttacher;
import app.player.PlayerCallback;
import app.share.invite.ShareInvitePresenter;
import app.share.poster.PosterTask;

import cc.shinichi.library.view.subsampling.SubsamplingScaleImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenListener;
import com.yalantis.ucrop.view.GestureCropImageView;

import master.flame.danmaku.ui.widget.b_2;

public final class CropGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Selects which case of each callback runs, and must match the runtime type of target.
     */
    public final int kind;

    public final Object target;

    public CropGestureListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                GestureCropImageView gestureCropImageView = (GestureCropImageView) this.target;
                float doubleTapTargetScale = gestureCropImageView.getDoubleTapTargetScale();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Clamps the configured double-tap scale to the view's maximum; e.g. target 3.0
                // with max 2.5 and current 1.0 yields an animator starting at 1.0 with a delta of
                // 1.5, centred on the tap point.
                float targetScale = doubleTapTargetScale > gestureCropImageView.getMaxScale() ? gestureCropImageView.getMaxScale() : doubleTapTargetScale;
                float currentScale = gestureCropImageView.getCurrentScale();
                CropWrapAnimator cropWrapAnimator = new CropWrapAnimator(gestureCropImageView, currentScale, targetScale - currentScale, x, y);
                // The animator is kept in the view's z field and then posted to the view's message
                // queue, where it re-posts itself each frame until its time is up.
                gestureCropImageView.z = cropWrapAnimator;
                gestureCropImageView.post(cropWrapAnimator);
                return super.onDoubleTap(motionEvent);
            }
            case 4: {
                PosterTask posterTask = (PosterTask) this.target;
                TextView textView = (TextView) posterTask.payload;
                Layout layout = textView.getLayout();
                // Without a layout, for example before the text has been laid out, nothing
                // happens, but the double tap is still consumed.
                if (layout != null) {
                    int touchX = (int) motionEvent.getX();
                    int touchY = (int) motionEvent.getY();
                    // Converts the touch point to layout coordinates by removing the total padding
                    // and adding the scroll offset, then maps it to a line and to a character
                    // offset on that line.
                    int totalPaddingLeft = touchX - textView.getTotalPaddingLeft();
                    int totalPaddingTop = touchY - textView.getTotalPaddingTop();
                    int scrollX = totalPaddingLeft + textView.getScrollX();
                    int lineForVertical = layout.getLineForVertical(totalPaddingTop + textView.getScrollY());
                    int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, scrollX);
                    CharSequence text = textView.getText();
                    // Only offsets inside the text continue; an offset at or past the end selects
                    // no word.
                    if (text != null && offsetForHorizontal >= 0 && offsetForHorizontal < text.length()) {
                        String word = null;
                        if (offsetForHorizontal >= 0) {
                            String string = text.toString();
                            if (offsetForHorizontal < string.length()) {
                                // Expands left and right from the tapped offset until a character
                                // for which PosterTask.isBoundaryChar is true; e.g. in an
                                // 11-character text whose only boundary character is at index 5,
                                // offset 7 gives start 6 and end 11, so the word is substring(6,
                                // 11).
                                int start = offsetForHorizontal;
                                while (start > 0 && !PosterTask.isBoundaryChar(string.charAt(start - 1))) {
                                    start--;
                                }
                                int end = offsetForHorizontal;
                                while (end < string.length() && !PosterTask.isBoundaryChar(string.charAt(end))) {
                                    end++;
                                }
                                // When the tapped character is itself a boundary, end stays put
                                // while start still walks left, so the word before it is chosen;
                                // start equals end only at offset 0 or when the preceding
                                // character is also a boundary.
                                if (start >= 0 && end <= string.length() && start < end) {
                                    word = string.substring(start, end);
                                }
                            }
                        }
                        if (word != null && !word.isEmpty()) {
                            String string2 = text.toString();
                            int wordStart = offsetForHorizontal;
                            while (wordStart > 0 && !PosterTask.isBoundaryChar(string2.charAt(wordStart - 1))) {
                                wordStart--;
                            }
                            String string3 = text.toString();
                            int wordEnd = offsetForHorizontal;
                            while (wordEnd < string3.length() && !PosterTask.isBoundaryChar(string3.charAt(wordEnd))) {
                                wordEnd++;
                            }
                            CharSequence text2 = textView.getText();
                            // Every existing BackgroundColorSpan is removed first so only the
                            // latest word stays highlighted; 33 is
                            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the highlight does not grow
                            // when text is inserted at its edges.
                            if (text2 instanceof Spannable) {
                                Spannable spannable = (Spannable) text2;
                                for (BackgroundColorSpan backgroundColorSpan : (BackgroundColorSpan[]) spannable.getSpans(0, text2.length(), BackgroundColorSpan.class)) {
                                    spannable.removeSpan(backgroundColorSpan);
                                }
                                spannable.setSpan(new BackgroundColorSpan(1714664933), wordStart, wordEnd, 33);
                            } else {
                                // Text that is not Spannable is copied into a SpannableString
                                // carrying the highlight and set back on the view.
                                SpannableString spannableString = new SpannableString(text2);
                                spannableString.setSpan(new BackgroundColorSpan(1714664933), wordStart, wordEnd, 33);
                                textView.setText(spannableString);
                            }
                            // The lookup runs only when a listener is attached and its fragment is
                            // not already loading; loading is set before searchWord, so further
                            // double taps start no lookup while the flag stays set.
                            ArticleListenListener articleListenListener = (ArticleListenListener) posterTask.extra;
                            if (articleListenListener != null) {
                                ArticleListenFragment articleListenFragment = articleListenListener.fragment;
                                if (!articleListenFragment.loading) {
                                    articleListenFragment.loading = true;
                                    ArticleListenFragment.searchWord(articleListenFragment, word);
                                }
                            }
                        }
                    }
                }
                // Kind 4 consumes the double tap whether or not a word was found.
                return true;
            }
            case 7: {
                BottomSheetBehavior bottomSheetBehavior = ((BottomSheetDragHandleView) this.target).c;
                boolean handled;
                // A null behavior or a cleared E flag leaves the double tap to the default
                // handling.
                if (bottomSheetBehavior != null && bottomSheetBehavior.E) {
                    bottomSheetBehavior.t(5);
                    handled = true;
                } else {
                    handled = super.onDoubleTap(motionEvent);
                }
                return handled;
            }
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public boolean onDown(MotionEvent motionEvent) {
        switch (this.kind) {
            // Kind 3 reports the down event as unhandled whether or not c is set.
            case 3: {
                View danmakuView = ((b_2) this.target).c;
                if (danmakuView != null) {
                    ((DanmakuViewInterface) danmakuView).getOnDanmakuClickListener();
                }
                return false;
            }
            // Returning true makes GestureDetector.onTouchEvent report the down event as handled;
            // a view that returns that value keeps receiving the rest of the gesture, which
            // double-tap detection needs.
            case 4:
                return true;
            case 7:
                // The handle accepts the gesture only while it is clickable.
                return ((BottomSheetDragHandleView) this.target).isClickable();
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Kinds 1, 2 and 5 leave flings unhandled by returning false; the getClass calls only
        // dereference the target, throwing on null.
        switch (this.kind) {
            case 1:
                ((PlayerCallback) this.target).getClass();
                break;
            case 2:
                ((ShareInvitePresenter) this.target).getClass();
                break;
            case 5:
                ((PhotoViewAttacher) this.target).getClass();
                break;
            default:
                return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
        }
        return false;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public void onLongPress(MotionEvent motionEvent) {
        switch (this.kind) {
            // Kinds 1, 2 and 5 forward the long press to the target's own long-click listener with
            // the target's view as argument; with no listener set nothing happens.
            case 1:
                PlayerCallback playerCallback = (PlayerCallback) this.target;
                View.OnLongClickListener onLongClickListener = playerCallback.longClickListener;
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(playerCallback.view);
                    return;
                }
                return;
            case 2:
                ShareInvitePresenter shareInvitePresenter = (ShareInvitePresenter) this.target;
                View.OnLongClickListener onLongClickListener2 = shareInvitePresenter.longClickListener;
                if (onLongClickListener2 != null) {
                    onLongClickListener2.onLongClick(shareInvitePresenter.view);
                    return;
                }
                return;
            case 3:
                super.onLongPress(motionEvent);
                return;
            case 4:
                super.onLongPress(motionEvent);
                return;
            case 5:
                PhotoViewAttacher photoViewAttacher = (PhotoViewAttacher) this.target;
                View.OnLongClickListener onLongClickListener3 = photoViewAttacher.longClickListener;
                if (onLongClickListener3 != null) {
                    onLongClickListener3.onLongClick(photoViewAttacher.photoView);
                    return;
                }
                return;
            case 6:
                super.onLongPress(motionEvent);
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        switch (this.kind) {
            // GestureDetector reports scroll distance as previous minus current position, so the
            // negation passes the finger's movement for this step to the view's e method; the
            // scroll is always consumed.
            case 0:
                ((GestureCropImageView) this.target).e(-distanceX, -distanceY);
                return true;
            default:
                return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return super.onSingleTapConfirmed(motionEvent);
            case 1:
                return super.onSingleTapConfirmed(motionEvent);
            case 2:
                return super.onSingleTapConfirmed(motionEvent);
            case 3: {
                // Collects every visible, non-null danmaku item whose bounds contain the tap,
                // reusing the target's d rectangle for each test; it is cleared first and
                // afterwards holds the last tested item's bounds, or stays empty.
                b_2 touchHelper = (b_2) this.target;
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                DanmakuArrayList hitDanmakus = new DanmakuArrayList();
                RectF rectF = touchHelper.d;
                rectF.setEmpty();
                DanmakuList currentVisibleDanmakus = ((DanmakuViewInterface) touchHelper.c).getCurrentVisibleDanmakus();
                // A null or empty visible list produces no hits.
                if (currentVisibleDanmakus != null) {
                    DanmakuArrayList visibleDanmakus = (DanmakuArrayList) currentVisibleDanmakus;
                    if (!visibleDanmakus.isEmpty()) {
                        DanmakuIterator iterator = visibleDanmakus.iterator();
                        while (iterator.hasNext()) {
                            DanmakuItem danmakuItem = iterator.next();
                            if (danmakuItem != null) {
                                rectF.set(danmakuItem.getLeft(), danmakuItem.getTop(), danmakuItem.getRight(), danmakuItem.getBottom());
                                if (rectF.contains(x, y)) {
                                    hitDanmakus.add(danmakuItem);
                                }
                            }
                        }
                    }
                }
                if (!hitDanmakus.isEmpty()) {
                    ((DanmakuViewInterface) touchHelper.c).getOnDanmakuClickListener();
                }
                ((DanmakuViewInterface) touchHelper.c).getOnDanmakuClickListener();
                // Kind 3 returns false whether or not any item was hit.
                return false;
            }
            case 5:
                return super.onSingleTapConfirmed(motionEvent);
            case 6:
                SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) this.target;
                // Kind 6 turns the confirmed single tap into a view click, which runs any attached
                // OnClickListener, and consumes it.
                subsamplingScaleImageView.performClick();
                return true;
            case 7:
                BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
                int viewConstant = BottomSheetDragHandleView.k;
                // Whether the tap counts as handled is decided by the handle's b() result.
                return bottomSheetDragHandleView.b();
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }
}
