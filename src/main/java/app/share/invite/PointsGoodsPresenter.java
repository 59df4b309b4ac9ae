/*
 * Presenter holding its own ApiFacade; the view field the consumers read is inherited.
 */
package app.share.invite;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class PointsGoodsPresenter extends BasePresenter {

	public final ApiFacade api = new ApiFacade();
}
