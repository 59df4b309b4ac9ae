package app.mine.presenter;

import api.facade.ApiFacade;
import mvp.BasePresenter;

/**
 * Each presenter owns its own ApiFacade, created along with it.
 */
public final class EquipmentPresenter extends BasePresenter {
   public final ApiFacade model = new ApiFacade();
}
