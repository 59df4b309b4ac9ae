/*
 * Holds one page's state: a title that starts empty, an optional book source, and five lists
 * created empty along with the object.
 */
package app.model.page;

import java.util.ArrayList;

import book.BookSource;

public final class PageState {
    public String title = "";
    public final ArrayList items = new ArrayList();
    public BookSource source;
    public final ArrayList tags = new ArrayList();
    public final ArrayList selected = new ArrayList();
    public final ArrayList history = new ArrayList();
    public final ArrayList pending = new ArrayList();
}
