package contract;

import app.article.contract.ClassmateWorksView;

/**
 * The classmate's page with its player; see {@link ClassmateWorksView}.
 */
public interface ClassmateUserListView extends ClassmateWorksView {
}
