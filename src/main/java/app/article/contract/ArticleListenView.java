package app.article.contract;

public interface ArticleListenView {
}
