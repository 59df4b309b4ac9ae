/*
 * Routes one reply of a classmate-works request to the ClassmateWorksView held by the presenter,
 * choosing the handler by kind. Kinds 0, 2 and 5 treat the value as a BaseResponse and show its
 * result or message. Kinds 1, 3 and 4, and any other value, treat it as a Throwable and show its
 * message. The view is cast when each call is made, not when the callback is built.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ClassmateWorksBean;

import app.article.contract.ClassmateWorksView;

public final class ClassmateWorksCallback implements a5.b_2 {
  public final int kind;
  public final ClassmateWorksPresenter presenter;

  public ClassmateWorksCallback(ClassmateWorksPresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object value) {
    Object target;
    // A value of the wrong type for its kind fails with ClassCastException. A null response is
    // passed on as null, while a null error becomes an empty string.
    switch (kind) {
      case 0:
        BaseResponse response = (BaseResponse) value;
        ((ClassmateWorksView) presenter.view)
            .showClassmateWorks(response != null ? (ClassmateWorksBean) response.getResult() : null);
        break;
      case 1:
        Throwable error = (Throwable) value;
        target = presenter.view;
        ((ClassmateWorksView) target).showError(error != null ? error.getMessage() : "");
        break;
      case 2:
        BaseResponse response2 = (BaseResponse) value;
        target = presenter.view;
        ((ClassmateWorksView) target).showMessage(response2 != null ? response2.getMsg() : null);
        break;
      case 3:
        Throwable error2 = (Throwable) value;
        target = presenter.view;
        ((ClassmateWorksView) target).showError(error2 != null ? error2.getMessage() : "");
        break;
      case 4:
        Throwable throwable = (Throwable) value;
        target = presenter.view;
        ((ClassmateWorksView) target)
                .showErrorMessage(throwable != null ? throwable.getMessage() : "");
        break;
      case 5:
        BaseResponse response3 = (BaseResponse) value;
        target = presenter.view;
        ((ClassmateWorksView) target).showActionMessage(response3 != null ? response3.getMsg() : null);
        break;
      default:
        Throwable error3 = (Throwable) value;
        target = presenter.view;
        ((ClassmateWorksView) target).showError(error3 != null ? error3.getMessage() : "");
        break;
    }
  }
}
