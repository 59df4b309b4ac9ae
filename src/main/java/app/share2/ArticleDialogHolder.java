/*
 * Static slots shared across screens: ChapterPlayCallback reads chapterListDialog for the page
 * number and chapterPlayer to push page changes.
 */
package app.share2;

import app.ui.adapter.TaggedDispatcher;

import com.tellario.vision.ui.article.dialog.ArticleChapterListDialog;

public class ArticleDialogHolder {

    public static ArticleChapterListDialog chapterListDialog;
    public static ArticleChapterListDialog previousChapterListDialog;
    public static TaggedDispatcher chapterPlayer;
}
