package book;

/**
 * Where a page's content came from (app.model.page.PageState.source); nothing reads its members.
 */
public class BookSource {
}
