package listeners;

import app.article.contract.ClassmateWorksView;

/**
 * The classmate list inside the speak page; see {@link ClassmateWorksView}.
 */
public interface ClassmateListListener extends ClassmateWorksView {
}
